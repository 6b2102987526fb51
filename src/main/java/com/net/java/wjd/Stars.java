/*
 * Draws a blinking star at a random x and at y equal to 7/8 of the screen height. Starts cycles
 * step through frames 0 to 4 every 10 ms while live is true. Timer hides the star by clearing
 * STARTLIVE and live, and getrect returns its bounds as a Rectangle.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceView;

public class Stars {//星星类
	public int x;
	public int y;
	public int step=0;//星星显示哪张图片
	public boolean live=true;//启动线程的因子
	public Resources res=null;//获得res对象
	public SurfaceView m_view=null;//获得游戏的主表面对象
	public Bitmap[] img=null;//存储星星的图片
	public Thread start=null;//开始的闪烁线程
	public int screenWidth,screenHeight;
	public boolean STARTLIVE=true;
	Stars(SurfaceView m_view,int screenWidth,int screenHeight){
		img=new Bitmap[10];
		this.m_view=m_view;
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		res=m_view.getResources();//初始化数据获得界面对象
		addimage();//添加位图信息
		// Casting Math.random()*200 gives 0 to 199, whatever the screen width.
		x=(int)(Math.random()*200);//这是得随机数的产生
		start=new Thread(new Starts());
		start.start();
	}
	public  void addimage(){
		img[0]=BitmapFactory.decodeResource(res, R.drawable.start1);
		img[1]=BitmapFactory.decodeResource(res, R.drawable.start2);
		img[2]=BitmapFactory.decodeResource(res, R.drawable.start3);
		img[3]=BitmapFactory.decodeResource(res, R.drawable.start4);
		img[4]=BitmapFactory.decodeResource(res, R.drawable.start5);
	}
	public void drawstars(Canvas c){
		if(STARTLIVE)
		c.drawBitmap(img[step], x, screenHeight/8*7, null);
	}
	/**
	 * The width comes from the current frame and the height from frame 0.
	 */
	public Rectangle getrect(){
		return new Rectangle(
				x, // X
				screenHeight/8*7, // Y
				img[step].getWidth(),
				img[0].getHeight());
		
	}
	class Starts implements Runnable{
		//不断的切换显示的图片
		public void run() {
			while(live){
				// Wrapping from 4 back to 0 keeps step within the five decoded images.
				if(step>=4)step=0;
				else step++;
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}	
}
