/*
 * A boss projectile drawn from a single bitmap and moved by its own thread, which adds speed to y
 * every 20 ms while move holds. speed is 0 until set places the bullet, so pooled bullets stay
 * still until fired. getrect gives the collision box at the current position.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceView;

public class BossBullet 
{
	public int x,y,speed=0;
	public SurfaceView m_view=null;
	public Bitmap[] img=null;
	public boolean move=true;
	BossBullet(SurfaceView view)
	{
		m_view=view;
		initobject();
		new Thread(new Move()).start();
	}
	public void initobject()
	{
		Resources res=m_view.getResources();
		img=new Bitmap[10];
		img[0]=BitmapFactory.decodeResource(res, R.drawable.bossbullet1);
	}
	public void set(int x1,int y1)
	{
		x=x1;
		y=y1;
		speed=5;
	}
	public void draw(Canvas c)
	{
		c.drawBitmap(img[0], x, y, null);
	}
	public Rectangle getrect()
	{
		return new Rectangle(x, y, img[0].getWidth(), img[0].getHeight());
	}
	class Move implements Runnable
	{
		public void run()
		{
			while(move)
			{
				y+=speed;
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
