/*
 * Plays a one-shot explosion animation at a fixed screen position. The constructor loads the
 * frames and starts a background thread that advances step every 100 ms, while draw paints
 * whichever frame step currently names. The thread and draw share step and live without locking.
 * Once step has passed 7, the thread clears live and exits, leaving step at 8, the last loaded
 * frame.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceView;

public class Explode {
	public int x;//x坐标
	public int y;//y坐标
	public int step=0;//绘制的序号
	public int screenWidth;//屏幕窗口宽
	public int screenHeight;//屏幕窗口高
	public SurfaceView m_view=null;//SurfaceView对象
	public Bitmap[] img=null;//图片数组
	public boolean live=true;//是否是爆炸状态，开始画面或者结束
	
	Explode(SurfaceView view,int screenWidth,int screenHeight,int m_x,int m_y){//构造方法，初始化变量
		x=m_x;
		y=m_y;
		m_view=view;
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		initobject();//为Bitmap分配内存空间 
	}
	
	public void initobject(){//根据id读入图片文件，保存在对应的Bitmap对象中
		Resources res=m_view.getResources();//获得Resources对象，拿到指定资源文件图像信息。	
		// Only indices 0 to 8 receive frames, which matches the highest value step can reach.
		img=new Bitmap[10];//初始化数组
		img[0]=BitmapFactory.decodeResource(res,R.drawable.explode1);//根据指定的id资源读入文件
		img[1]=BitmapFactory.decodeResource(res, R.drawable.explode2);
		img[2]=BitmapFactory.decodeResource(res, R.drawable.explode3);
		img[3]=BitmapFactory.decodeResource(res, R.drawable.explode4);
		img[4]=BitmapFactory.decodeResource(res, R.drawable.explode5);
		img[5]=BitmapFactory.decodeResource(res, R.drawable.explode6);
		img[6]=BitmapFactory.decodeResource(res, R.drawable.explode7);
		img[7]=BitmapFactory.decodeResource(res, R.drawable.explode8);
		img[8]=BitmapFactory.decodeResource(res, R.drawable.explode9);
		new Thread(new Control()).start();//新建Control对象并启动线程
	}
	class Control implements Runnable{//创建Control内部类，实现Runnable接口
		public void run(){
			while(live){
				// Worked example: step climbs from 0 to 8 over about 800 ms. On the next pass step
				// is 8, so live turns false and the loop ends without changing step again.
				if(step<=7){//依次取图，最多到第8帧
					step++;//递增1
				}
				else live=false;//若步骤大于7，置为非活动
				try {
					Thread.sleep(100);//睡眠100毫秒
				} catch (InterruptedException e) {
					e.printStackTrace();}//捕捉运行异常并输出
			}
		}
	}
	
	public void draw(Canvas c){//画布Canvas对象
		c.drawBitmap(img[step],x,y,null);//在x，y坐标处绘制当前帧
	}
}
