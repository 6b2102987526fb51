/*
 * Runs an ordinary enemy that drifts sideways and drops bullets at the fish. It is drawn and moved
 * from draw(Canvas) on the caller's thread, while FireThread and RandomDir run in the background
 * after set. Bullets come from a fixed pool of ten, reused in order. draw raises difficulty from
 * the shared Timer's time: the firing interval shortens at 30 and 60, and bullets in flight switch
 * to 20 ms steps at 60 and 90. A bullet that escapes past the bottom scores a point, and a hit
 * costs the fish a life.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceView;

import java.util.ArrayList;

public class Enemy 
{
	public final int LEFT=1;
	public final int RIGHT=2;
	public final int STOP=3;
	public Direction dir=Direction.L;
	public enum Direction 
	{
		  L, R,U,D, STOP 
	};
	/**
	 * attack is the firing interval in ms read by FireThread; it is lowered from 4000 to 3000 and
	 * then 2000 as time advances.
	 */
	public int x,y,number=0,screenWidth,screenHeight,attack=4000;
	public SurfaceView m_view=null;
	public Bitmap[] img=null;
	public ArrayList<Bullet> bullet=null;
	public Bullet currentBullet=null;
	public Bullet[] m_bullet=null;
	public Fish fish=null;
	public Timer time=null;
	public boolean MOVE=true,FIRE=true;
	Enemy(SurfaceView m_view, int screenWidth,int screenHeight,Fish fish, Timer time)
	{
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		this.m_view=m_view;
		this.fish=fish;
		this.time=time;
		initobject();
	}
	/**
	 * Creating each pooled Bullet starts its mover thread, so ten such threads run from
	 * construction on.
	 */
	public void initobject()
	{
		img=new Bitmap[10];
		addImage();
		bullet=new ArrayList<Bullet>();
		m_bullet=new Bullet[10];
		for(int i=0;i<10;i++)
		{
			m_bullet[i]=new Bullet(m_view);
		}
	}
	public void addImage()
	{
		Resources res=m_view.getResources();
		img[0]=BitmapFactory.decodeResource(res, R.drawable.fla1);
	}
	/**
	 * Places the enemy and starts its firing and direction loops; each call starts another pair of
	 * threads.
	 */
	public void set(int x1,int y1)
	{
		x=x1;
		y=y1;
		new Thread(new FireThread()).start();
		new Thread(new RandomDir()).start();
	}
	/**
	 * Synchronized with fire, so the bullet list is not added to while it is drawn. Movement also
	 * happens here, one 2 px step per frame rather than on a thread.
	 */
	public synchronized void draw(Canvas c)
	{
		drawEnemy(c);
		drawbullet(c);
		move();
		// These checks run on every frame in which time equals the threshold, and only bullets
		// already in the list at that moment get movetime 20.
		if(time.time==30)
			attack=3000;
		if(time.time==60)
		{
			attack=2000;
			for(int i=0;i<bullet.size();i++)
			{
				currentBullet=bullet.get(i);
				currentBullet.movetime=20;
			}
		}
		if(time.time==90)
		{
			for(int i=0;i<bullet.size();i++)
			{
				currentBullet=bullet.get(i);
				currentBullet.movetime=20;
			}
		}
	}
	public void drawbullet(Canvas c)
	{
		for(int i=0;i<bullet.size();i++)
		{
			currentBullet=bullet.get(i);
			// A bullet leaves the list when it passes the bottom or touches the fish, and continue
			// skips drawing it. A hit costs a life only while FISHLIVE is true, and an escape adds
			// one to the score.
			if(currentBullet.y>screenHeight||currentBullet.getrect().intersects(fish.getrect()))
			{
				if(currentBullet.getrect().intersects(fish.getrect())&&fish.FISHLIVE==true)
				{
					if(fish.live>0)
					{
						new Explode(m_view, screenWidth, screenHeight, currentBullet.x-fish.img[fish.live].getWidth()*2, currentBullet.y-fish.img[fish.live].getHeight()).draw(c);
						fish.music.playlost();
						fish.live--;
					}
					else
					{
						fish.FISHLIVE=false;
						new Explode(m_view, screenWidth, screenHeight, currentBullet.x-fish.img[fish.live].getWidth()*2, currentBullet.y-fish.img[fish.live].getHeight()).draw(c);
						fish.music.playexplode();
					}
				}
				if(currentBullet.y>screenHeight)
				{
					fish.score.score++;
				}
				bullet.remove(i);
				continue;
			}
			currentBullet.draw(c);
		}
		fish.score.draw(c);
	}
	public void drawEnemy(Canvas c)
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
	public synchronized void fire()
	{
		// Bullets launch from the sprite's horizontal centre, at a y equal to the sprite height
		// measured from the top of the screen. Example: x=100 with a 40×30 sprite launches at
		// (120,30).
		m_bullet[number].set(x+img[0].getWidth()/2, img[0].getHeight());
		bullet.add(m_bullet[number]);
		if (number < 9) 
		{
			number += 1;
		} 
		else
		{
			number = 0;
		}
	}
	/**
	 * Moves 2 px per call toward dir, clamped to the range 0 to screenWidth minus the sprite
	 * width.
	 */
	public void move()
	{
		if(dir==Direction.L)
		{
			if(x-2<0)
			{
				x=0;
				return;
			}
			x-=2;
		}
		else if(dir==Direction.R)
		{
			if(x+2>screenWidth-img[0].getWidth())
			{
				x=screenWidth-img[0].getWidth();
				return;
			}
			x+=2;
		}
	}
	/**
	 * Rolls 1 to 3; at an edge the choice turns inward, and STOP holds only when the enemy is
	 * strictly between the edges.
	 */
	public void randDir()
	{
		int dir1=1+(int)(Math.random()*3);
		switch(dir1)
		{
			case LEFT:
					if(x==0)
					{
						dir=Direction.R;
						break;
					}
					dir=Direction.L;
					break;
			case RIGHT:
					if(x>=screenWidth-img[0].getWidth())
					{
						dir=Direction.L;
						break;
					}
					dir=Direction.R;
					break;
			case STOP:
					if(x==0)
					{
						dir=Direction.R;
					}
					if(x>=screenWidth-img[0].getWidth())
					{
						dir=Direction.L;
					}
					if(x>0&&x<(screenWidth-img[0].getWidth()))
					{
						dir=Direction.STOP;
					}
					break;
		}
	}
	/**
	 * Calls fire and then sleeps attack ms, so a lowered interval takes effect only after the
	 * current sleep ends.
	 */
	class FireThread implements Runnable
	{
		public void run()
		{
			while(FIRE)
			{
				fire();
				try {
					Thread.sleep(attack);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	class RandomDir implements Runnable
	{
		public void run()
		{
			while(MOVE)
			{
				randDir();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
