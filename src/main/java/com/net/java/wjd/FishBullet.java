/*
 * Represents one player bullet that loads its own image. Once positioned with set, it rises on its
 * own thread by speed pixels every 50 ms until move is cleared.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceView;

public class FishBullet {
	
	public int x=0;//子弹的位置坐标
	public int y=0;
	public int screenWidth;//窗口大小
	public int screenHeight;
	public SurfaceView m_view=null;//SurfaceView对象
	public int speed=5;//子弹速度
	/**
	 * Fish.draw clears this once the bullet passes the top, which ends the Move loop.
	 */
	public boolean move=true;//子弹移动权
	public Bitmap[] bullet=null;//子弹图片
	
	FishBullet(SurfaceView view){//构造方法
		this.m_view=view;
		initobject();//bitmap对象初始化，新建初始化图片
	}
	
	public void set(int x,int y){//位置保存
		this.x=x;
		this.y=y;
		new Thread(new Move()).start();//Runnable
	}
	
	public void initobject(){//新建初始化图片
		bullet=new Bitmap[1];
		Resources res=m_view.getResources();//获取Resources对象
		bullet[0]=BitmapFactory.decodeResource(res, R.drawable.fishbullet);//加载R文件中对应的图片
	}

	public void draw(Canvas c) {
		c.drawBitmap(bullet[0], x, y, null);//画出子弹
		
	}
	
	public Rectangle getrect(){
		 return new Rectangle(x, y,bullet[0].getWidth(), bullet[0].getHeight());
	 }
	
	class Move implements Runnable{
		public void run(){
			
			while(move){
				// At speed 5 every 50 ms, the bullet rises about 100 pixels per second.
				y=y-speed;
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
