/*
 * An enemy projectile with its own mover thread, started in the constructor, which adds MOVEBULLET
 * to y every movetime ms while MOVE holds. MOVEBULLET is 0 until set places the bullet, so pooled
 * bullets stay put until fired. Enemy speeds bullets up by lowering movetime from 100 to 20.
 * getrect returns the collision box at the current position.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;

public class Bullet 
{
	public int x=0,y=0,movetime=100,MOVEBULLET=0;
	public SurfaceView m_view=null;
	public Bitmap img[]=null;
	public boolean MOVE=true;
	Bullet(SurfaceView view)
	{
		m_view=view;
		img=new Bitmap[10];
		addImage();
		new Thread(new MoveThread()).start();
	}
	public void set(int x1,int y1)
	{
		x=x1;
		y=y1;
		MOVEBULLET=5;
	}
	/**
	 * Draws the whole bitmap unscaled, because src and dst have the same size.
	 */
	public void draw(Canvas c)
	{
		Rect src=new Rect();
		Rect dst=new Rect();
		src.left=0;
		src.top=0;
		src.right=img[0].getWidth();
		src.bottom=img[0].getHeight();
		dst.left=x;
		dst.top=y;
		dst.right=x+img[0].getWidth();
		dst.bottom=y+img[0].getHeight();
		c.drawBitmap(img[0], src, dst, null);
	}
	class MoveThread implements Runnable
	{
		public void run()
		{
			while(MOVE==true)
			{
				y+=MOVEBULLET;
				try {
					Thread.sleep(movetime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public void addImage()
	{
		Resources res=m_view.getResources();
		img[0]=BitmapFactory.decodeResource(res, R.drawable.image299);
	}
	public Rectangle getrect()
	{
		return new Rectangle(x, y, img[0].getWidth(), img[0].getHeight());
	}
}
