/*
 * Runs the game activity: onCreate keeps the screen bright, starts the orientation sensor and the
 * welcome music, measures the screen and shows the Show start screen. A tap on the start label
 * builds a new Fish and Flash, then switches the content to the game view with an ad banner over
 * it. From then on, orientation readings go to fish.set while control is 1. The fields step,
 * control, m_dialog and m_dialog1 are state shared by the touch, sensor and dialog callbacks.
 * SureListen acts on the code passed to show, win or quit: 0 revives the fish, 1 restarts the game
 * and 2 exits the process.
 */
package com.net.java.wjd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class Main extends Activity implements SensorEventListener{
	
	/**
	 * Set by get(); screenHeight loses a tenth when a network is active, while the hit boxes in
	 * onTouchEvent use the raw dm.heightPixels instead.
	 */
	public int screenWidth,screenHeight;
	public int x,y,z;
	/**
	 * m_dialog1 is set to 1 before win(1) and cleared only by the restart branch of SureListen, so
	 * repeated sensor events after the boss dies raise one victory dialog.
	 */
	public int m_dialog=0,m_dialog1=0;//防止出现多次对话框
	/**
	 * 0 means the start screen and 1 means the game; onTouchEvent branches on it.
	 */
	public int step=0;//控制显示的状态
	/**
	 * Becomes 1 only after fish and flash have been built, so onSensorChanged does not touch them
	 * while they are still null.
	 */
	public int control=0;//控制游戏的excutel函数
	public int m_x=0,m_y=0;//记录鼠标点击时候的坐标
	private SensorManager mSensorMgr=null;//传感器管理器
    public DisplayMetrics dm=null;//获得屏幕宽高的对象
    private Sensor mSensor=null;//方向传感器
    public Flash flash=null;//主游戏界面
    public Fish fish=null;//玩家鱼对象
    public Show show=null;//最开始出现的界面类
    public Music music=null;//音乐类
    public Score score=null;//分数的类
    PowerManager pm=null;
    WakeLock wakeLock=null;
    public AdView adView=null;
    public FrameLayout.LayoutParams params=null;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adView = new AdView(this);
		// The banner fills the width, wraps its height and is pinned bottom-right; it is added
		// over the game view when the game starts.
		params = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		pm=(PowerManager) getSystemService(Context.POWER_SERVICE);
		// The SCREEN_BRIGHT lock keeps the display on and bright; onPause releases it only if it
		// is still held.
		wakeLock=pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "goodev");
		wakeLock.acquire();//禁止锁屏
		music=new Music(Main.this);//获得音乐对象
		mSensorMgr = (SensorManager)getSystemService(SENSOR_SERVICE);//获取传感器管理对象
		mSensor = mSensorMgr.getDefaultSensor(Sensor.TYPE_ORIENTATION);//使用方向传感器
		// Registered at game rate; onPause unregisters the listener and onResume registers it
		// again.
		mSensorMgr.registerListener(Main.this, mSensor, SensorManager.SENSOR_DELAY_GAME);//注册监听器
		get();//获得屏幕的宽高度
		score=new Score(screenWidth,screenHeight);		
		show=new Show(Main.this,screenWidth,screenHeight);//实例化第一个显示并将对象传递控制进去一个线程，不断画					
		// Android requires window features to be requested before setContentView, which is called
		// at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏	
		// This only sets music.step to 0; the welcome track was already started by the Music
		// constructor.
		playmusic(0);
		setContentView(show);
	}
	protected void onPause() {
		super.onPause();
		if(wakeLock.isHeld())
			wakeLock.release();
		mSensorMgr.unregisterListener(Main.this);//暂停时注销监听器
	}
	protected void onResume() {
		super.onResume();
		mSensorMgr.registerListener(Main.this, mSensor, SensorManager.SENSOR_DELAY_GAME);//恢复时重新注册监听器
	}
	protected void onDestroy() {
		super.onDestroy();
		music.relase();//释放音乐
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A repeat count of 0 means holding Back opens one quit dialog rather than one per key
		// repeat.
		if((keyCode==KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount()==0))//实现退出功能自定义的退出方法
		{
			quit(2);
			return true;//返回键已处理，不再关闭Activity
		}			
		return super.onKeyDown(keyCode, event);
	}
	
	public void show(int i){//主要游戏中的弹出对话框
		m_dialog=1;
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确认继续吗");
		builder.setPositiveButton("确认", new SureListen(i));
		builder.setNegativeButton("取消", new CancleListen());
		builder.create().show();
	}
	public void get(){
		//检测网络连接还获得屏幕的宽高，通过改方法获得屏幕宽高,如果有网络则减去底部的广告条高度
		ConnectivityManager cwjManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cwjManager.getActiveNetworkInfo();
		// With no active network the full display height is used; otherwise a tenth is reserved
		// for the ad bar, so 800 px becomes 800 - 80 = 720.
		if(info==null||!info.isAvailable()){
			dm=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth=dm.widthPixels;
			screenHeight=dm.heightPixels;
		}
		else{
			//如果有网络
			dm=new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			screenWidth=dm.widthPixels;		
			screenHeight=dm.heightPixels-(dm.heightPixels/10);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
		
	}
	@Override
	public void onSensorChanged(SensorEvent event) {//传感器事件
		if(control==1){//没有使用方法进行控制
			// For TYPE_ORIENTATION the three values are azimuth, pitch and roll in degrees; they
			// are truncated to int before being passed to fish.set.
			if(fish.FISHLIVE)//方法外控制，如果是真的话就是需要的方向传感器
			{
			x=(int)event.values[0];
			y=(int)event.values[1];
			z=(int)event.values[2];
			fish.set(x,y,z);//设置玩家对象传感器的数值
			m_dialog=0;
			}
			if(fish.fishlive==0)
			{}
			//如果boss消失出现胜利对话框，提示是否重新开始
			if(flash.boss!=null&&flash.boss.boold<0&&m_dialog1==0)
			{
				m_dialog1=1;	
				System.out.println("胜利");
				win(1);
			}
		}
	}
	public void win(int i)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("你已经获得了游戏的胜利是否重新开始");
		builder.setPositiveButton("确认", new SureListen(i));
		builder.setNegativeButton("取消", new CancleListen());
		builder.create().show();
	}
	public boolean onTouchEvent(MotionEvent event){
		m_x=(int)event.getX();
		m_y=(int)event.getY();
		System.out.println(m_y);
		//如果是开始状态
		if(step==0){//开始状态的判断
			params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
			// Start hit box: x is between width/8 and 9/16 of the raw height, and y is between 2/3
			// and 5/6 of it. For 480x800 that is x in (60, 450) and y in (532, 665), which
			// contains the label Show draws at 600.
			if(m_x>screenWidth/8&&m_x<(dm.heightPixels/16*9))
				if(m_y>(dm.heightPixels/3*2)&&m_y<(dm.heightPixels/6*5))
				 {//点击开始游戏状态，将对象销毁，重新实例化对象但是没有启动线程					
					// Clearing live ends Show's redraw loop before the content view is replaced.
					show.live=false;
					fish=new Fish(screenWidth,screenHeight,music,score);//玩家对象
					flash=new Flash(this,fish,screenWidth,screenHeight);//新对象
					step=1;//游戏装载状态
					music.step=1;//更换游戏的音乐
					control=1;//游戏状态控制
					music.playmusic();//播放音乐
					if(show.img[0].isRecycled())//图片销毁
					show.img[0].recycle();					
					Toast.makeText(this, "轻微的左右摆动手机，就能操作潜艇，祝您通关", Toast.LENGTH_LONG).show();
					setContentView(flash);
					addContentView(adView, params);
				}
			// Exit hit box: y is between 41/48 and 45/48 of the raw height, which is 656 to 720
			// for 800 px and contains the exit label drawn at 704.
			if(m_x>screenWidth/8&&m_x<(dm.heightPixels/16*9))
				if(m_y>(dm.heightPixels/48*41)&&m_y<(dm.heightPixels/48*45))
					System.exit(-1);
		}
		if(step==1){
			//如果玩家鱼没有显示状态，并且是发射器导弹的位置状态就让玩家鱼出现
			if(fish.fishlive==0)
				if((m_y>screenHeight/2)&&(m_y<screenHeight/4*3)){
					fish.fishlive=10;
					fish.FISHLIVE=true;
					fish.fishx=0;
					fish.fishy=screenHeight/8*7;
					fish.live=0;
					System.out.println("点击我啊");
				}
		}
		
		return super.onTouchEvent(event);
	}
	public void quit(int i)
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("确认退出吗");
		builder.setPositiveButton("确认", new SureListen(i));
		builder.setNegativeButton("取消", new CancleListen());
		builder.create().show();
	}
	/**
	 * The action is fixed when the dialog is built, by the code i passed in.
	 */
	class SureListen implements DialogInterface.OnClickListener{//提示信息监听
		public int i;
		SureListen(int i){
			this.i=i;
		}
		public void onClick(DialogInterface arg0, int arg1) {
			if(i==0)
			{ 
				// Code 0 revives the fish with fishlive 1 at the horizontal center, 7/8 of the way
				// down.
				fish.fishlive=1;
				fish.FISHLIVE=true;
				fish.fishx=screenWidth/2;
				fish.fishy=screenHeight/8*7;
				m_dialog=1;
			}
			if(i==1){
			// Code 1 repeats the start-tap setup, and also resets m_dialog1 and the score so a new
			// victory can be detected; the ad view is not added again.
			show.live=false;
			fish=new Fish(screenWidth,screenHeight,music,score);//玩家对象
			flash=new Flash(Main.this,fish,screenWidth,screenHeight);//新对象
			step=1;//游戏装载状态
			music.step=1;//更换游戏的音乐
			control=1;//游戏状态控制
			music.playmusic();//播放音乐
			setContentView(flash);
			m_dialog1=0;
			score.score=0;
			}
			if(i==2)
				System.exit(-1);
		}
	}
	class CancleListen implements DialogInterface.OnClickListener{

		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			arg0.dismiss();
		}
	}
	/**
	 * This only records the step; Music.playmusic must be called before the change has any effect.
	 */
	public void playmusic(int chance){
		//播放音乐
		music.step=chance;
	}

}
