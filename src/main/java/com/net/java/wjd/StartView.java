/*
 * Shows a start countdown. draw paints img[step], and start launches Control, which plays the
 * timer sound and advances step from 0 to 3 every 500 ms. A second thread then waits 500 ms, plays
 * the start sound and clears live, so live stays true until that final sound.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceView;

public class StartView {
	public int screenWidth,screenHeight;//宽高度
	public Resources res=null;
	public SurfaceView m_view=null;
	public Bitmap[] img=null;//数据图片文件
	public int step=0;//控制图片的step
	public boolean live=true;//线程使用因子
	public Music music=null;
	StartView(SurfaceView m_view,int screenWidth,int screenHeight,Music music){
		this.m_view=m_view;
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		this.music=music;
		initobject();
	}
	public void initobject(){
		Resources res=m_view.getResources();
		img=new Bitmap[4];
		img[0]=BitmapFactory.decodeResource(res, R.drawable.startgame3);//倒计时的图片
		img[1]=BitmapFactory.decodeResource(res, R.drawable.startgame2);
		img[2]=BitmapFactory.decodeResource(res, R.drawable.startgame1);
		img[3]=BitmapFactory.decodeResource(res, R.drawable.startgame0);
	}
	public void draw(Canvas c){
		// Frames 0 to 2 are drawn at a third of the width and the last frame at a quarter; for a
		// width of 480 that is x 160 versus 120.
		if(this.step<=2)
		c.drawBitmap(img[step], screenWidth/3, screenHeight/3,null);
		else
			c.drawBitmap(img[step], screenWidth/4, screenHeight/3,null);
	}
	public void start(){
		new Thread(new Control()).start();
	}
	class Control implements Runnable{

		@Override
		public void run() {
			while(live){
				// Three ticks each play the timer sound and advance step, which brings it to 3.
				if(step<=2){
					music.playtimer();
					step++;
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				else
					{//结束了
					// The break leaves the loop at once, so live is cleared only by the inner
					// thread 500 ms later, after playstart.
					step=3;
					new Thread(){
						public void run() {
							try {
								Thread.sleep(500);
								music.playstart();
								live=false;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						};
					}.start();
					break;
					}			
			}
		}
		
	}
}
