/*
 * Hosts the game on a SurfaceView. The constructor wires in the player, start screen, lists and
 * boss, and the surface callbacks start or stop two worker threads. PaintView calls draw about
 * every 10 ms; draw moves through the start screen, spawns enemies once, swaps them for the boss
 * when the score reaches 500, and checks star pickups. ComeOut adds a Stars and Timer pair at
 * random intervals. Both threads lock this view while touching the shared lists and poll START to
 * stop.
 */
package com.net.java.wjd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;

public class Flash extends SurfaceView implements SurfaceHolder.Callback {
	public int x=0;//x坐标保存
	public int y=0;//y坐标保存
	/**
	 * Stays 0 until the boss has been brought in, then becomes 1, so the swap in draw runs only
	 * once.
	 */
	public int m_bossout=0;//Boss是否已出现
	private SensorManager mSensorMgr = null;
	public SurfaceHolder surfaceholder=null;//SurfaceHolder对象，用于控制Surface的大小和格式，以及编辑像素
	public boolean START=true;//控制绘制线程和星星出现线程的运行或者结束
	public Bitmap[] img=null;//图片数组
	public ArrayList<Enemy> ememy=null;//敌机对象
	public ArrayList<Stars> stars=null;//星形
	public ArrayList<Timer> timers=null;
	public Enemy enemy=null;//敌机对象
	public Fish fish=null;//飞机对象
	public Stars starts=null;//星形对象
	public Thread paint=null;//线程
	public Thread view=null;//线程
	public Special special=null;//特效对象
	public Context context=null;//上下文对象
	public Timer timer=null;//计时器
	public Timer time=null;//计时器
	public StartView startview=null;//STARTView对象
	public Boss boss=null;//大boss
	/**
	 * Holds 1 while the start screen runs and enemies are still to be spawned. draw sets it to 2
	 * on the first pass that finds the start screen finished.
	 */
	public int m_startview=0;//开始画面步骤序号
	public Rect src= new Rect();//Rect定义一个矩形，画笔定位
	public Rect dst= new Rect();//画笔定位
	public int screenWidth;//屏幕窗口宽
	public int screenHeight;//屏幕窗口高

	public Flash(Context context,Fish fishs,int screenWidth,int screenHeight) {
		super(context);//调用表示所在Activity的Context对象
		this.fish=fishs;
		this.context=context;
		this.screenWidth=screenWidth;//屏幕窗口宽，高
		this.screenHeight=screenHeight;
		setFocusableInTouchMode(true);//是否获得焦点的属性为真，在屏幕触摸模式下
		surfaceholder=getHolder();//初始化holder对象
		surfaceholder.addCallback(this);//为surfaceHolder增加本类，回调
		startview=new StartView(this,screenWidth,screenHeight,fishs.music);
		// Fish.init needs this view for its resources. It runs here, before initobject creates the
		// boss with this fish.
		fishs.init(this);
		initobject();
	}
	
	public void set(int x,int y ){
		this.x=x;
		this.y=y;
		
	}
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {		
		
	}
	
	public void surfaceCreated(SurfaceHolder holder) {//SurfaceView被创建时
		// The flag is reset so a recreated surface restarts both loops. addImage must run before
		// PaintView's first draw reads img[0].
		START=true;//重新开始绘制循环
		addImage();//添加图片方法
		paint=new Thread(new PaintView());//绘制线程
		paint.start();//线程开始
		view=new Thread(new ComeOut());//星星出现线程
		view.start();//新的线程
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) {//销毁时
		START=false;//停止绘制循环
		// Interrupting wakes both threads from sleep so they see START false; the draw thread may
		// still finish the pass it is in.
		paint.interrupt();//线程停止
		view.interrupt();//星星出现线程停止
	}
	
    public void addImage(){//加载背景图片
    	Resources res=getResources();//获得Resources对象
    	img[0]=BitmapFactory.decodeResource(res,R.drawable.image256);
    }//将图片文件加载进img
    
    public synchronized void draw(){//绘制图片,画布对象
     
      // If locking fails, c is null and the whole frame, including the unlock, is skipped.
      Canvas c=surfaceholder.lockCanvas();//返回Canvas对象
      if (surfaceholder!=null&&c!=null){
    	  if(fish.fishlive==0){//当fishlive为0
  			System.out.println(fish.fishlive);
  		}
    	  
    	  drawbackground(c);//画背景
    	  // Start screen phase: step 0 triggers start once, after which frames are drawn until
    	  // step exceeds 3.
    	  if(startview.step<=3&&m_startview==1){
    	   if(startview.step==0){
    	   startview.start();
    	   startview.draw(c);
    	   }else{
    	   startview.draw(c);
    	   }
    		   
    	  }
    	   if(startview.live==false){//开始画面结束后
    		if(m_startview==1){
    			
    		  // Example on a 480-wide screen: enemies are placed at x 60, 180 and 300, all at y
    		  // screenHeight/15.
    		  for(int i=0;i<3;i++){
    			enemy=new Enemy(this, screenWidth, screenHeight,fish,time);//初始化
       			 enemy.set(screenWidth/8+(screenWidth/4)*i, screenHeight/15);//调用方法，并设置坐标
       			 	ememy.add(enemy);//添加敌机个数
    		  }
    		}
    		m_startview=2;
    		if(fish.score.score>=500&&m_bossout==0){//飞机积分达到500时boss出现
    			    for(int p=0;p<4;p++){
    			    	if(startview.img[p].isRecycled()){
			    			startview.img[p].recycle();
			    		}
	    			   }
    			    for(int m=0;m<ememy.size();m++){
			    		   Enemy d=ememy.get(m);
					    		for(int n=0;n<1;n++){
					    				if(d.img[n].isRecycled()){
						    				d.img[n].recycle();
						    			}
					    		}
					    	}
	    		m_bossout=1;      		
	    		// Example: on a 480-wide screen the boss is placed at x 60 + 96 = 156.
	    		boss.set(screenWidth/8+(screenWidth/5),screenHeight/15);//初始化boss并赋坐标
	    		for(int i=0;i<ememy.size();i++){

		    		Enemy current=ememy.get(i);
		    		// Enemies are stopped and their bullets dropped before the list is emptied, so
		    		// none keep acting after the boss arrives.
		    		current.MOVE=false;//如果boss出现关闭敌人状态
		    		current.FIRE=false;//敌人不能开火
		    		current.bullet.clear();
	    		}
	    		ememy.clear();//清空集合
    		
	    	}//Boss出现后，敌人就没有了
    		
    		drawEnemy(c);//画敌人
    		fish.draw(c);
    		drawstarts(c);//画星
    		startTimer();//开始计时
    		 
    		// The boss is drawn on every frame from the 500 threshold on, independent of
    		// m_bossout.
    		if(fish.score.score>=500){
    		drawboss(c);//画boss
    		}
    		for(int i=0;i<stars.size();i++){
    			starts=stars.get(i);//取stars一个
    			// Each star touched while still live scores 10, raises live by one up to 3, plays
    			// a sound and shows a Special effect once before the star is removed.
    			if(fish.getrect().intersects(starts.getrect())){
    				if(starts.STARTLIVE==true){
    					fish.score.score=fish.score.score+10;
    					if(fish.live<3){
							fish.live=fish.live+1;
						}
    			
    					// The effect is placed left of the star by the width of the fish frame for
    					// the new live level, 10 pixels above the fish's starting row.
    					special=new Special(this,starts.x-fish.img[fish.live].getWidth(),(screenHeight/8)*7-10,fish);
    					fish.music.playspecil();
    					special.draw(c);
    					starts.STARTLIVE=false;
    					starts.live=false;
    					stars.remove(i);
    				}	
    			}	
    		}
    	}
      surfaceholder.unlockCanvasAndPost(c);//释放对象
      }
    
  }
    public void  drawbackground(Canvas c){//绘制背景
    	src.left=0;
		src.top=0;
		// The whole background bitmap is scaled to fill the screen.
		src.right=img[0].getWidth();
		src.bottom=img[0].getHeight();
		
		dst.left=0;
		dst.top=0;
		dst.right=screenWidth;
		dst.bottom=screenHeight;
    	c.drawBitmap(img[0], src,dst, null);
    }
    public void drawstarts(Canvas c){//绘画Stars
    	for(int i=0;i<stars.size();i++){
    		starts=stars.get(i);
    		if(starts.STARTLIVE==true){
    			starts.drawstars(c);
    		}else{
    			stars.remove(i);
    		}
    	}
    }
   
    public void drawboss(Canvas c){
    	boss.draw(c);
    }
    public void initobject(){//初始化
      ememy=new ArrayList<Enemy>();
      stars=new ArrayList<Stars>();
      timers=new ArrayList<Timer>();
      m_startview=1;
      time=new Timer();
      boss=new Boss(this, screenWidth, screenHeight,fish);
      img=new Bitmap[1];
     
    }
    class PaintView implements Runnable{//画背景的内部类
    	public void run(){
    		while(START){//当START为true,相连画图
    		draw();
    		
    		try {
				Thread.sleep(10);//每10毫秒画一次
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    		}
    	}
    	
    }
    class ComeOut implements Runnable{//间隔时间出现,内部类
    	
    	public void run(){
    		while(START){
    			// This is the same lock as the synchronized draw, so a star and its timer are
    			// added between frames, not during one.
    			synchronized(Flash.this){//绘制线程也在用这些集合
    				starts=new Stars(Flash.this,screenWidth,screenHeight);//初始化starts并传入当前对象
    				timer=new Timer(starts);//初始化timer并传入starts对象
    				stars.add(starts);//集合中添加starts
    				timers.add(timer);//集合中添加timer
    			}
    			try {
    				// The delay is random: up to 10 s normally, and up to 50 s once the score
    				// reaches 500.
    				if(fish.score.score>=500){//飞机积分大于500后，boss出现，星出现间隔更长
    				Thread.sleep((int)(Math.random()*50000));
    				}else{
    				Thread.sleep((int)(Math.random()*10000));//随机间隔，最多10秒
    				}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}
    	}
    }
    
    public void startTimer(){
    	for(int i=0;i<timers.size();i++){
    		timer=timers.get(i);
    		// Every timer created for a star is checked on each frame.
    		timer.judge();
    	}
    }
    
    public void drawEnemy(Canvas c){//绘制敌机
    	for(int	i=0;i<ememy.size();i++){//遍历敌机
    		enemy=ememy.get(i);
    		enemy.draw(c);
    	}
    }
	
}
