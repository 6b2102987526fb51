/*
 * Plays a three-frame effect at a fixed position. The constructor decodes the frames and starts
 * Control, which moves step from 0 to 2 at 300 ms per frame, while draw paints whichever frame is
 * current.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceView;

public class Special {//特效类
	public int step=0;//步骤
	public int x,y;//显示的位置
	public SurfaceView m_view=null;//SurfaceView对象
	public Bitmap[] img=null;//用来显示特效的图片
	public Fish fish=null;
	Special(SurfaceView m_view,int x,int y,Fish fish){
		this.m_view=m_view;
		this.x=x;
		this.y=y;
		this.fish=fish;
		initobject();
		}
	public void initobject(){
		Resources res=m_view.getResources();
		img=new Bitmap[10];
		img[0]=BitmapFactory.decodeResource(res, R.drawable.special1);
		img[1]=BitmapFactory.decodeResource(res, R.drawable.special2);
		img[2]=BitmapFactory.decodeResource(res, R.drawable.special3);
		new Thread(new Control()).start();
	}
	public void draw(Canvas c){
		c.drawBitmap(img[step], x, y, null);
	}
	class Control implements Runnable{

		@Override
		public void run() {
			// Runs twice, 0 to 1 and then 1 to 2, and exits; step stays at 2, the last decoded
			// frame, out of ten slots of which only three are filled.
			while(step<=1){//这个类说直接启动线程，并执行3个图片
				step++;
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
