/*
 * Models the player's sprite: its horizontal position, facing, power level, remaining lives and
 * the stream of bullets it fires. Input arrives through text or set, which pick a direction and
 * then call move to shift the sprite 5 pixels inside the screen bounds. The owning view must call
 * init with itself before draw, move or fire, since these use the bitmaps and bullet list created
 * there. draw and fire are synchronized on this object because both touch the bullet list.
 */
package com.net.java.wjd;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

public class Fish {
	public final int LEFT=-1;//人物的移动方向定义
	public final int RIGHT=1;
	public final int STOP=0;
	/**
	 * DIR is the current motion. OLDDIR remembers the last non-stop direction, so a stopped sprite
	 * keeps facing that way when drawn.
	 */
	public int DIR=STOP;//当前方向
	public int OLDDIR=STOP;//保留方向
	public int staus=0;//状态
	public int fireStarted=0;//开始发射
	public int number=0;//子弹数
	public int x=0;//x坐标
	public int y=0;//y坐标
	public int z=0;//当前的x坐标
	public int attak=0;//动画
	public int fishx=50;//飞机的x坐标
	public int fishy=350;//飞机的y坐标
	/**
	 * Power level used to pick a frame. Flash raises it by one per collected star, stopping at 3,
	 * and fire also uses it directly as an index into img.
	 */
	public int live=0;//命的状态
	/**
	 * Spare lives: draw spends one each time it finds FISHLIVE false while this is non-zero.
	 */
	public int fishlive=2;//命的数目
	public Flash m_view=null;//Flash对象
	public Bitmap[] img=null;//图片数组
	public Bitmap[] bullet=null;//子弹图片数组
	public ArrayList<FishBullet> bullets=null;//子弹集合类
	public FishBullet fishbullet=null;//鱼子弹
	public FishBullet[] m_fishbullet=null;//鱼子弹数组
	public FishBullet m_bullet=null;//子弹对象
	public Rect src=null;//矩形定义
	public Rect dst=null;//Rect为矩形
	public Paint m_paint=null;
	public int screenWidth=0;//屏幕窗口宽
	public int screenHeight=0;//屏幕窗口高
	public boolean firelive=true;//是否可以开火
	public boolean FISHLIVE=true;//是否活动
	public Music music=null;//声音对象
	public Score score=null;//分数
	
	Fish(int screenWidth,int screenHeight,Music m_music,Score m_score){//构造方法
		m_paint=new Paint();//创建画笔
		this.screenWidth=screenWidth;//窗口大小
		this.screenHeight=screenHeight;
		this.music=m_music;
		this.score=m_score;
		// Example: on a 480x800 screen the sprite starts at x 240, y 700.
		fishx=screenWidth/2;//飞机位置初始化
		fishy=(screenHeight/8)*7;		
		DIR=LEFT;//方向向左
		OLDDIR=LEFT;//方向向左
	}
	
	public void init(Flash view){//初始化
		m_view=view;//保存Flash对象
		Resources res=m_view.getResources();//获得Resources对象
		img=new Bitmap[10];//新建图片多个
		bullet=new Bitmap[1];//新建子弹图片一个
		// Ten pre-built bullets fill the slot ring, and fire replaces one slot each time it
		// shoots.
		m_fishbullet=new FishBullet[10];//赋值为10
		for(int i=0;i<10;i++){//将FishBullet传入到数组
			m_fishbullet[i]=new FishBullet(m_view);
		}
		// Even indices face left and odd indices face right, one pair per power level; draw and
		// fire rely on this layout.
		img[0]=BitmapFactory.decodeResource(res, R.drawable.fishleft);//根据id读取图片文件
		img[1]=BitmapFactory.decodeResource(res, R.drawable.fishright);
		img[2]=BitmapFactory.decodeResource(res, R.drawable.fishleft1);
		img[3]=BitmapFactory.decodeResource(res, R.drawable.fishright1);
		img[4]=BitmapFactory.decodeResource(res, R.drawable.fishleft2);
		img[5]=BitmapFactory.decodeResource(res, R.drawable.fishright2);
		img[6]=BitmapFactory.decodeResource(res, R.drawable.fishleft3);
		img[7]=BitmapFactory.decodeResource(res, R.drawable.fishright3);
		bullet[0]=BitmapFactory.decodeResource(res, R.drawable.fishbullet);
		bullets=new ArrayList<FishBullet>();//新建容器子弹集合类
		m_paint.setARGB(200, 255, 230, 9);//设置画笔颜色
		m_paint.setTextSize(15);//设置字体大小
	}
	
	public void text(int staus){//方向控制
		switch(staus){
		case LEFT:
			DIR=LEFT;//当前方向左
			OLDDIR=LEFT;//保留方向为左
			break;
		case RIGHT:
			DIR=RIGHT;//当前方向右
			OLDDIR=RIGHT;//保留方向为右
			break;
		// Any other value only stops motion, leaving OLDDIR unchanged so the stopped sprite keeps
		// its last facing.
		default:
			DIR=STOP;//停止，保留方向不变
		}
		move();//移动方法
	}
	
	public void set(int x,int y,int z){//设置飞机的x，y坐标
		// A zero z stops motion and returns before the coordinates are stored or move runs.
		if(z==0){
			DIR=STOP;
		}else{
			// Direction comes from comparing z with the previous call's z. For example, with a
			// stored 3, a new 5 gives LEFT and a new 2 gives RIGHT; an equal value keeps the
			// current DIR.
			if(z>this.z){
				DIR=LEFT;
			}else if(z<this.z){
				DIR=RIGHT;
			}
		this.x=x;//保存x，y，z坐标
		this.y=y;
		this.z=z;
		move();//移动方法
		}		
	}
	
	public void move(){//飞机位置移动
		switch(DIR){//判断方向移动
		case LEFT:
		if (fishx-5<0){//不可以移出左界
			fishx=0;//飞机坐标为0		
		}else{
			fishx=fishx-5;//x坐标手动更新时移动5
		}
		break;
		case RIGHT:
			// The right edge is measured with the width of img[0]. On a 480-wide screen with a
			// 60-wide image, fishx 418 snaps to 420 instead of moving to 423.
			if (fishx+5>screenWidth-img[0].getWidth()){//不可以移出右界
				fishx=screenWidth-img[0].getWidth();//飞机放到此处不再增加
				
			}else{
				fishx=fishx+5;
			}
			break;
		case STOP:
			
			break;
		default:
			
		}
	}
	
	public synchronized void draw(Canvas c){
		// With no spare lives left and the sprite down, only this message is drawn, because every
		// sprite-drawing branch below needs FISHLIVE true.
		if(fishlive==0&&FISHLIVE==false){
			c.drawText("不好意思你挂了，点击最下方宣传栏再点击我，就可以复活", 0,screenHeight/2, m_paint);
		}
	if(FISHLIVE==true){
		switch(DIR){//根据方向绘制
		case STOP://静止状态
			// When stopped, the frame follows OLDDIR instead of DIR; any live value of 3 or more
			// uses the top frame.
			switch(OLDDIR){//判断方向
			case RIGHT:
				if(live==0){//判断条件的生命值
					c.drawBitmap(img[1], fishx, fishy, null);
						}
					if(live==1){
						c.drawBitmap(img[3], fishx, fishy, null);
					}
					if(live==2){
						c.drawBitmap(img[5], fishx, fishy, null);
					}
					if(live>=3){
						c.drawBitmap(img[7], fishx, fishy, null);
					}
				break;
			case LEFT:
				if(live==0){
					c.drawBitmap(img[0], fishx, fishy, null);
				}
				if(live==1){
					c.drawBitmap(img[2], fishx, fishy, null);
				}
				if(live==2){
					c.drawBitmap(img[4], fishx, fishy, null);
				}
				if(live>=3){
					c.drawBitmap(img[6], fishx, fishy, null);
				}
				break;
			case STOP:
				break;
			}
			break;
		//向左移动状态
		case LEFT:
			
			if(live==0){
				c.drawBitmap(img[0], fishx, fishy, null);
			}
			if(live==1){
				c.drawBitmap(img[2], fishx, fishy, null);
			}
			if(live==2){
				c.drawBitmap(img[4], fishx, fishy, null);
			}
			if(live>=3){
				c.drawBitmap(img[6], fishx, fishy, null);
			}
			break;
			//向右移动状态
		case RIGHT:
			
			if(live==0){
				c.drawBitmap(img[1], fishx, fishy, null);
			}
			if(live==1){
				c.drawBitmap(img[3], fishx, fishy, null);
			}
			if(live==2){
				c.drawBitmap(img[5], fishx, fishy, null);
			}
			if(live>=3){
				c.drawBitmap(img[7], fishx, fishy, null);
			
			}
			break;
		
		}
		// fireStarted keeps this to a single firing thread for the life of the object.
		if(score.score>=500&&fireStarted==0){//判断可以开火的条件已满足
			fireStarted=1;//标记可以开火
			new Thread(new Fire()).start();//开启线程
		}
				
				for(int i=0;i<bullets.size();i++){//遍历鱼子弹数目
					fishbullet=bullets.get(i);//取得i处的fishbullet
					// Bullets whose y has reached 0 or gone above have left the screen. Clearing
					// move ends their movement thread before they are dropped from the list.
					if(fishbullet.y>0){//判断是否仍在屏幕内
						fishbullet.draw(c);//画出fishbullet
					}else{
						fishbullet.move=false;//停止子弹的移动线程
						bullets.remove(i);
					}
					
				}
			}else if(fishlive!=0){//如果生命不为0，复活。若为0，结束，点击复活
				FISHLIVE=true;
				fishlive=fishlive-1;
				fishx=0;//x坐标放在屏幕最左边
				
			}else if(fishlive==0){
				// Moves the sprite to y -100, above the top of the screen.
				fishy=-100;
				
				
			}
			
		}
		
		/**
		 * Fires once every 500 ms for as long as firelive stays true.
		 */
		class Fire implements Runnable{//内部类
			public void run(){
				while(firelive){
					fire();//射击
					try {//睡眠500毫秒
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
	/**
	 * The box always uses img[0]'s size, whatever frame is currently shown.
	 */
	public Rectangle getrect(){//返回矩形的4个坐标和长宽
		 return new Rectangle(fishx, fishy, img[0].getWidth(),img[0].getHeight());
	 }
	
	public synchronized void fire() {//子弹
		m_fishbullet[number]=new FishBullet(m_view);//新建子弹
		// The bullet starts a third of the current frame's width in from fishx and one frame
		// height above fishy. set then starts the bullet's own movement thread.
		m_fishbullet[number].set(fishx+img[live].getWidth()/3, fishy-img[live].getHeight());//在xy坐标处开启
		bullets.add(m_fishbullet[number]);//置于容器内
		// number walks from 0 to 9 and wraps, so the array holds only the ten most recent bullets;
		// the list keeps every bullet still on screen.
		if(number<9){//小于9可继续加
			number=number+1;
		}else{
			number=0;
		}
	}
}
