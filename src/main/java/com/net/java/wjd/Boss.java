/*
 * Runs a boss opponent through three phases: a fade-in entrance, a fighting phase and a
 * frame-by-frame death animation. All of it is drawn from draw(Canvas) on the caller's drawing
 * thread, while several background threads change the public fields that draw reads. set() starts
 * the portal animation and the alpha fade, and once Alpha sets step to 1 the next draw starts the
 * direction, thunder, firing and movement loops. The FishHit thread, started at construction,
 * lowers boold when the player's bullets overlap the boss, and draw switches to the End animation
 * once boold reaches zero. Boss bullets are reused from a fixed pool of ten.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class Boss 
{
	/**
	 * Direction codes matched against randDir's random roll, which is always 1, 2 or 3.
	 */
	public final int LEFT=1;
	public final int RIGHT=2;
	public final int STOP=3;
	public Direction dir=Direction.L;
	public enum Direction 
	{
		  L, R,U,D, STOP 
	};
	/**
	 * step is the phase: 0 is the entrance, 1 is fighting, and 3 and 4 are the death animation.
	 * alpha1 fades the portal out while alpha2 fades the boss in. boold is the remaining health;
	 * it starts at 400 and drops by one per player bullet hit.
	 */
	public int x,y,speed=2,alpha1=255,alpha2=0,step=0,tpstep=0,thunderx=0,watery=0,
	boold=400,bossend=0,number=0;
	public Flash m_view=null;
	/**
	 * img holds the boss, its thunder-charging pose, the thunder beam and a fourth sprite; tp
	 * holds the six portal frames; end holds the nine death frames, indexed by bossend.
	 */
	public Bitmap[] img=null,tp=null,water=null,end=null;
	public BossBullet[] m_bossbullet=null;
	public ArrayList<BossBullet> bossBullets=null;
	public BossBullet bossbullet=null;
	public Paint m_paint=null,m_paint1=null,m_paint2=null;
	public Fish fish=null;
	public FishBullet fishbullet=null;
	public Thread threadfire=null;
	/**
	 * Several of these flags are loop conditions for the worker threads, so clearing one lets the
	 * matching loop end at its next check.
	 */
	public boolean live=true,tplive=true,thunderlive=false,movethread=false,
	movethreadfish=false,delay=true,fire=true,
	explode=false,thunderstart=false;
	/**
	 * These rectangles are reused each frame for the thunder beam instead of being allocated per
	 * draw.
	 */
	public Rect src=new Rect(), dst=new Rect();
	public int screenWidth,screenHeight;
	Boss(Flash view,int w,int h,Fish f)
	{
		m_view=view;
		screenWidth=w;
		screenHeight=h;
		fish=f;
		initobject();
	}
	/**
	 * This must run before any draw, because draw indexes the bitmap arrays by position. It also
	 * fills the ten-bullet pool and starts FishHit, which begins testing player bullets at once.
	 */
	public void initobject()
	{
		Resources res=m_view.getResources();
		bossBullets=new ArrayList<BossBullet>();
		img= new Bitmap[4];
		tp=new Bitmap[6];
		end= new Bitmap[9];
		m_bossbullet=new BossBullet[10];
		for(int i=0;i<10;i++)
		{
			m_bossbullet[i]=new BossBullet(m_view);
		}
		m_paint = new Paint();
		m_paint1 = new Paint();
		m_paint2 = new Paint();
		m_paint.setARGB(200, 255, 230, 9); //Color
		m_paint.setTextSize(20); //Size
		
		tp[0]=BitmapFactory.decodeResource(res, R.drawable.tp1);
		tp[1]=BitmapFactory.decodeResource(res, R.drawable.tp2);
		tp[2]=BitmapFactory.decodeResource(res, R.drawable.tp3);
		tp[3]=BitmapFactory.decodeResource(res, R.drawable.tp4);
		tp[4]=BitmapFactory.decodeResource(res, R.drawable.tp5);
		tp[5]=BitmapFactory.decodeResource(res, R.drawable.tp6);
		img[0] =	BitmapFactory.decodeResource(res, R.drawable.boss);
		img[1] =	BitmapFactory.decodeResource(res, R.drawable.boss1);
		img[2] =	BitmapFactory.decodeResource(res,R.drawable.thunder);
		img[3] =	BitmapFactory.decodeResource(res,R.drawable.boss2);
		end[0] =	BitmapFactory.decodeResource(res, R.drawable.end1);
		end[1] =	BitmapFactory.decodeResource(res, R.drawable.end2);
		end[2] =	BitmapFactory.decodeResource(res, R.drawable.end3);
		end[3] =	BitmapFactory.decodeResource(res, R.drawable.end4);
		end[4] =	BitmapFactory.decodeResource(res, R.drawable.end5);
		end[5] =	BitmapFactory.decodeResource(res, R.drawable.end6);
		end[6] =	BitmapFactory.decodeResource(res, R.drawable.end7);
		end[7] =	BitmapFactory.decodeResource(res,R.drawable.end8);
		end[8] =	BitmapFactory.decodeResource(res, R.drawable.end9);
		movethreadfish=true;
		new Thread(new FishHit()).start();
	}
	/**
	 * Places the boss and starts the entrance: TpStep advances the portal frame, and Alpha fades
	 * the portal out and the boss in before setting step to 1.
	 */
	public void set(int x1,int y1)
	{
		x=x1;
		y=y1;
		new Thread(new TpStep()).start();
		new Thread(new Alpha()).start();
	}
	/**
	 * draw is synchronized with bossfire and with RandomThunder's clear, so the boss bullet list
	 * is not changed by them while drawfire iterates it.
	 */
	public synchronized void draw(Canvas c)
	{
		// The health text shows only while boold is non-negative, so it disappears once the death
		// branch takes boold below zero.
		if(boold>=0)
			c.drawText("BOSS血量"+Integer.toString(boold), screenWidth/4, screenHeight/15, m_paint);
		m_paint1.setAlpha(alpha1);
		m_paint2.setAlpha(alpha2);
		// During the entrance the portal frame is drawn offset up and left by a tenth of the
		// screen, and the boss shows through m_paint2's rising alpha.
		if(step==0)
		{
			c.drawBitmap(tp[tpstep], x-screenWidth/10, y-screenHeight/10, m_paint1);
			c.drawBitmap(img[0], x, y, m_paint2);
			dir=Direction.STOP;
		}
		// On the first fighting frame, movethread is set before the threads start, so this block
		// runs once; RandomDir and BossMove keep looping while movethread holds.
		if(step==1&&movethread==false)
		{
			movethread=true;
			c.drawBitmap(img[0], x, y, null);
			new Thread(new RandomDir()).start();
			new Thread(new RandomThunder()).start();
			threadfire=new Thread(new Fire());
			threadfire.start();
			new Thread(new BossMove()).start();
		}
		if(step==1&&movethread==true)
		{
			if(thunderlive==false)
			{
				speed=2;
				c.drawBitmap(img[0], x, y, m_paint2);
				drawfire(c);
				for(int i=0;i<6;i++)
				{
					if(tp[i].isRecycled())
						tp[i].recycle();
				}
				thunderstart=false;
			}
			// During a thunder attack the boss stops and its bullets are dropped. delay stays true
			// for two seconds after RandomThunder begins the attack, and during that time only the
			// charging sprite is drawn.
			if(thunderlive==true)
			{
				speed=0;
				bossBullets.clear();
				if(delay==true)
				{
					thunderstart=false;
					c.drawBitmap(img[1], x, y, m_paint2);
				}
				else
				{
					speed=2;
					thunderstart=true;
					c.drawBitmap(img[1], x, y, m_paint2);
					// The beam's source is the whole thunder bitmap, stretched from a third of the
					// way into the sprite down to the screen bottom. Example: a boss at (100,50)
					// with a 90×60 sprite gives the beam a top-left corner of (130,70).
					src.left = 0;
					src.top = 0;
					src.right = img[2].getWidth();
					src.bottom = img[2].getHeight();
					dst.left = x+img[1].getWidth()/3;
					dst.top = y+img[1].getHeight()/3;
					dst.right = x+img[1].getWidth()/3+img[2].getWidth();
					dst.bottom =screenHeight;
					c.drawBitmap(img[2], src, dst, m_paint2);
					// Every frame in which the beam overlaps the fish costs one life; at zero
					// lives the fish is marked dead instead.
					if(thunderstart&&fish.getrect().intersects(new Rectangle(x+img[1].getWidth()/3, y+img[1].getHeight()/3,img[2].getWidth(),screenHeight)))
					{
						if(fish.live>0)
						{
							new Explode(m_view, screenWidth, screenHeight, fish.fishx, fish.fishy).draw(c);
							fish.music.playlost();
							fish.live--;
						}
						else
						{
							fish.FISHLIVE=false;
							new Explode(m_view, screenWidth, screenHeight, fish.fishx, fish.fishy).draw(c);
							fish.music.playexplode();
						}
					}
				}
			}
			// Death: boold goes negative, which ends FishHit's loop and hides the health text.
			// step passes through 2 to 3 within this frame, so End starts once, the loops stop and
			// the current death frame is drawn.
			if(boold<=0)
			{
				boold--;
				step=2;
				if(step==2)
				{
					new Thread(new End()).start();
					step=3;
				}
				if(step==3)
				{
					movethread=false;
					fire=false;
					dir=Direction.STOP;
					end(c);
				}
			}
		}
	}
	/**
	 * Rolls 1 to 3 and turns away from any screen edge the boss touches; STOP is chosen only when
	 * the boss is strictly between the edges. Example: at x==0 a LEFT roll gives R.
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
	 * Steps x by speed toward dir, clamped to the range 0 to screenWidth minus the sprite width.
	 * STOP leaves x unchanged, and speed is 0 while a thunder attack is charging.
	 */
	public void move()
	{
		if(dir==Direction.L)
		{
			if(x-speed<0)
			{
				x=0;
				return;
			}
			x-=speed;
		}
		else if(dir==Direction.R)
		{
			if(x+speed>screenWidth-img[0].getWidth())
			{
				x=screenWidth-img[0].getWidth();
				return;
			}
			x+=speed;
		}
	}
	/**
	 * Draws each boss bullet and drops it once it passes the screen bottom or hits the fish. A hit
	 * costs a life, or kills the fish at zero lives. The explosion is offset left by twice, and up
	 * by once, the size of the fish's current life sprite.
	 */
	public void drawfire(Canvas c)
	{
		for(int i=0;i<bossBullets.size();i++)
		{
			bossbullet=bossBullets.get(i);
			bossbullet.draw(c);
			if(bossbullet.y>screenHeight||fish.getrect().intersects(bossbullet.getrect()))
			{
				if(fish.getrect().intersects(bossbullet.getrect()))
				{
					if(fish.live>0)
					{
						new Explode(m_view, screenWidth, screenHeight, bossbullet.x-fish.img[fish.live].getWidth()*2, bossbullet.y-fish.img[fish.live].getHeight()).draw(c);
						fish.music.playlost();
						fish.live--;
					}
					else
					{
						fish.FISHLIVE=false;
						new Explode(m_view, screenWidth, screenHeight, bossbullet.x-fish.img[fish.live].getWidth()*2, bossbullet.y-fish.img[fish.live].getHeight()).draw(c);
						fish.music.playexplode();
					}
				}
				bossBullets.remove(i);
			}
		}
	}
	/**
	 * Advances the portal frame every 500 ms and stops after frame 5, the last entry in tp.
	 */
	class TpStep implements Runnable
	{
		public void run()
		{
			while(tplive)
			{
				if(tpstep<=4)
					tpstep++;
				else
					tplive=false;
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	class BossMove implements Runnable
	{
		public void run()
		{
			while(movethread)
			{
				move();
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Fires one bullet, then waits 500 to 1499 ms, for as long as fire holds.
	 */
	class Fire implements Runnable
	{
		public void run()
		{
			while(fire)
			{
				bossfire();
				try {
					Thread.sleep(500+(int)(Math.random()*1000));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * In step 0 the portal alpha drops by one every 30 ms; when it reaches 0, a helper thread sets
	 * step to 1 half a second later. Once alpha1 is 120 or less, alpha2 climbs to 254 and the loop
	 * ends. Example: alpha1 reaches 120 after 135 ticks, about 4 s.
	 */
	class Alpha implements Runnable
	{
		public void run()
		{
			while(live)
			{
				if(step==0)
				{
					if(alpha1>=1)
						alpha1--;
					else
					{
						new Thread(){
							public void run() {
								try {
									Thread.sleep(500);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								step=1;
							};
						}.start();
					}
				}
				if(alpha1<=120)
				{
					if(alpha2<254)
						alpha2++;
					else
						live=false;
				}
				try {
					if(step==0)
						Thread.sleep(30);
					else
						Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Polls every 10 ms while boold is at least 0, holding the fish's lock. Each player bullet
	 * that overlaps the boss is stopped, removed and subtracts one health. The hit box uses
	 * img[0]'s size during a thunder attack and img[1]'s otherwise, and a hit outside thunder also
	 * dims m_paint2 to alpha 120.
	 */
	class FishHit implements Runnable
	{
		public void run()
		{
			while(boold>=0)
			{
				if(movethreadfish==true)
				{
					synchronized(m_view.fish)//潜艇的绘制和开火线程也在用子弹集合
					{
						for(int i=0;i<m_view.fish.bullets.size();i++)
						{
							fishbullet=m_view.fish.bullets.get(i);
							if(thunderlive==true)
							{
								if(fishbullet.getrect().intersects(new Rectangle(x, y, img[0].getWidth(),img[0].getHeight())))
								{
									fishbullet.move=false;
									boold--;
									m_view.fish.bullets.remove(i);
								}
							}
							else
							{
								if(fishbullet.getrect().intersects(new Rectangle(x, y, img[1].getWidth(),img[1].getHeight())))
								{
									m_paint2.setAlpha(120);
									boold--;
									fishbullet.move=false;
									m_view.fish.bullets.remove(i);
								}
							}
						}
					}
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
	/**
	 * Rerolls the direction every 2 s while movethread holds.
	 */
	class RandomDir implements Runnable{
		public void run()
		{
			while(movethread)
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
	/**
	 * Takes the next pooled bullet in order, 0 through 9 and then back to 0, and launches it from
	 * a third of the way into the charging sprite.
	 */
	public synchronized void bossfire()
	{
		m_bossbullet[number].set(x+img[1].getWidth()/3, y+img[1].getHeight()/3);
		bossBullets.add(m_bossbullet[number]);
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
	 * Advances bossend every 300 ms up to 8, the last death frame, then sets step to 4 and clears
	 * the fish's firelive.
	 */
	class End implements Runnable
	{
		public void run()
		{
			while(step!=4)
			{
				if(bossend<=7)
				{
					bossend++;
				}
				else
				{					
					step=4;
					fish.firelive=false;
				}
				try {
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

		}
	}
	/**
	 * Each cycle starts a thunder attack. The boss jumps to the right edge, its bullets are
	 * cleared under the Boss lock, a helper clears delay after 2 s, and Thunder sweeps the boss
	 * left. The next cycle then waits 0 to 49999 ms.
	 */
	class RandomThunder implements Runnable
	{
		public void run()
		{
			while(movethread)
			{
				thunderlive=true;
				x=screenWidth-img[1].getWidth();
				// the thunder sweep starts after a short delay
				new Thread()
				{
					public void run()
					{
						try {
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						delay=false;
					}
				}.start();
				synchronized(Boss.this)
				{
					bossBullets.clear();
				}
				new Thread(new Thunder()).start();
				try {
					Thread.sleep((int)(Math.random()*50000));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
		}
	}
	/**
	 * Once delay is false, moves x left 5 px every 50 ms. At the left edge it ends the attack and
	 * sets delay again for the next one. Example: starting from x=400, the sweep takes 80 ticks,
	 * about 4 s.
	 */
	class Thunder implements Runnable
	{
		public void run()
		{
			while(thunderlive)
			{
				if(delay==false)
				{
					if(x-5>0)
					{
						x-=5;
					}
					else
					{
						x=0;
						thunderlive=false;
						delay=true;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Draws death frame bossend at the boss's current position.
	 */
	public void end(Canvas c)
	{
		c.drawBitmap(end[bossend], x, y, null);
	}
}
