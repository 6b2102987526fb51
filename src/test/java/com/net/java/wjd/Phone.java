/*
 * Every helper works on the static main, app, sensors and sensor fields that launch sets, so
 * launch must come before any other call. Each user action (touch, tilt, back, press) sends its
 * event and then drains the main looper. play advances real time and the looper clock together in
 * 20 ms slices, and until repeats play until a condition holds. Drawing goes through Screen's
 * Holder, whose Frame canvases record each string drawn, so shown can return the text of the last
 * posted frame.
 */
package com.net.java.wjd;

/* The phone's stand-in, not part of the game: it runs Main under Robolectric as a phone would.
 * Each SurfaceView gets a screen-sized canvas and its surfaceCreated when it is shown, the
 * orientation sensor reports the tilt every 20 ms, MediaPlayer is told about the sounds, and
 * System.exit from the app ends the app, not the JVM. Run with -Dtest=Phone -Dmoves=FILE, it
 * reads the player's moves, one a line (touch X Y, tilt Z, back, ok, cancel, pause, resume,
 * wait MS), and prints after each one what the screen shows. The tests launch Main through it too. */

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows=Phone.Screen.class)
public class Phone {
	public static Main main=null;//手机上运行的Main
	/**
	 * Controller kept from launch; moves uses it for pause and resume, and tests use it for the
	 * rest of the lifecycle.
	 */
	public static ActivityController<Main> app=null;
	/**
	 * Sent as the third value of every orientation event and kept between events, so each report
	 * from play repeats the last tilt.
	 */
	public static int tilt=0;//手机当前的倾斜(values[2])
	static Sensor sensor=null;//方向传感器
	static SensorManager sensors=null;

	@Implements(SurfaceView.class)
	public static class Screen extends ShadowSurfaceView {//屏幕：画布和surface的回调
		@RealObject SurfaceView view;
		/**
		 * There is one holder per shadowed view, so each SurfaceView keeps its own bitmap and its
		 * own recorded text.
		 */
		Holder holder=new Holder();
		@Implementation
		protected SurfaceHolder getHolder(){
			return holder;
		}
		@Implementation
		protected void onAttachedToWindow(){//显示时surface被创建
			DisplayMetrics dm=view.getResources().getDisplayMetrics();
			// The bitmap is made only here; before attach, lockCanvas returns null, as a surface
			// does before it is created.
			holder.screen=Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
			// Callbacks are copied to an array first, so a callback that adds or removes callbacks
			// while it runs can't break the loop.
			for(SurfaceHolder.Callback c:holder.getCallbacks().toArray(new SurfaceHolder.Callback[0]))
				c.surfaceCreated(holder);
		}
		@Implementation
		protected void onDetachedFromWindow(){//被替换时surface被销毁
			for(SurfaceHolder.Callback c:holder.getCallbacks().toArray(new SurfaceHolder.Callback[0]))
				c.surfaceDestroyed(holder);
		}
	}
	static class Holder extends ShadowSurfaceView.FakeSurfaceHolder {
		Bitmap screen=null;
		/**
		 * volatile because the drawing thread replaces the set while test threads read it. Each
		 * post installs a new set object instead of changing the old one, which QuitTest relies on
		 * when it compares sets by identity.
		 */
		volatile Set<String> shown=new LinkedHashSet<String>();//上一帧画出的文字
		@Override
		public Canvas lockCanvas(){
			// Each lock gives a new Frame over the same bitmap, so earlier pixels stay while the
			// text record starts empty.
			return screen==null?null:new Frame(screen);
		}
		@Override
		public void unlockCanvasAndPost(Canvas c){
			// Expects the canvas to come from lockCanvas; any other Canvas fails the cast.
			shown=((Frame)c).texts;
		}
	}
	static class Frame extends Canvas {//一帧，记下画的文字
		Set<String> texts=new LinkedHashSet<String>();
		Frame(Bitmap screen){
			super(screen);
		}
		@Override
		public void drawText(String text,float x,float y,Paint paint){
			// Repeated strings within one frame collapse to one entry, and LinkedHashSet keeps
			// first-drawn order, which screen prints.
			texts.add(text);
			super.drawText(text, x, y, paint);
		}
	}
	/**
	 * Thrown from checkExit instead of ending the JVM; status keeps the exit code, which QuitTest
	 * and WelcomeTest expect to be -1.
	 */
	static class Exit extends SecurityException {//应用调用了System.exit
		int status;
		Exit(int status){
			super("System.exit("+status+")");
			this.status=status;
		}
	}

	public static Main launch(){//开机并启动Main
		//每个声音长一小时：Robolectric里循环的音乐每播完一遍，待处理的事件就翻一倍
		ShadowMediaPlayer.setMediaInfoProvider(source->new ShadowMediaPlayer.MediaInfo(3600000, 0));
		sensors=(SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// A new orientation sensor is registered on each launch, so sense always has a sensor to
		// report from.
		sensor=ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).addSensor(sensor);
		// Reset so a tilt from an earlier test in the same JVM doesn't carry over.
		tilt=0;
		// Captured before setup, so only System.exit on this thread becomes Exit; an exit from any
		// other thread passes through.
		final Thread uiThread=Thread.currentThread();//应用的主线程
		System.setSecurityManager(new SecurityManager(){
			// Left empty, so installing the manager blocks no other operation.
			public void checkPermission(Permission p){
			}
			public void checkExit(int status){
				if(Thread.currentThread()==uiThread)
					throw new Exit(status);
			}
		});
		// setup takes the activity through create, start, resume and visible before launch
		// returns.
		app=Robolectric.buildActivity(Main.class).setup();
		main=app.get();
		return main;
	}
	public static void touch(int x,int y){//点一下：按下再抬起
		// Down and up use the same position, so the game sees a tap with no movement; idle then
		// runs whatever the tap posted.
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}
	public static void tilt(int z){//倾斜手机，传感器马上报告一次
		tilt=z;
		// Reporting at once means one call moves the submarine exactly one step, which SteerTest
		// counts.
		sense();
		idle();
	}
	public static void back(){//按下再松开返回键
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}
	public static void press(int which){//点对话框的按钮
		AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
		// When no dialog is showing, the move is ignored, so a stray ok or cancel in a moves file
		// does nothing.
		if(d!=null&&d.isShowing()){
			d.getButton(which).performClick();
			idle();
		}
	}
	public static void play(int ms){//等待，传感器每20毫秒报告一次
		// Runs ceil(ms/20) slices: play(100) runs 5, play(30) runs 2, and play(0) runs none.
		for(int t=0;t<ms;t+=20){
			try {
				// The real sleep lets the game's own threads run. idleFor then moves the looper
				// clock by the same 20 ms, so posted delays come due.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			sense();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
	public static boolean until(BooleanSupplier done,int ms){//等到条件成立，最多ms毫秒
		// The condition is checked before each slice, so one that is already true costs no time.
		// ms 500 allows up to 25 slices, and the check after the loop decides the result.
		for(int t=0;t<ms&&!done.getAsBoolean();t+=20)
			play(20);
		return done.getAsBoolean();
	}
	public static Set<String> shown(SurfaceView view){//屏幕上一帧的文字
		// Returns the set from the last posted frame, not a copy, so callers can compare it by
		// identity to spot a newer frame.
		return ((Screen)Shadow.extract(view)).holder.shown;
	}
	static void sense(){
		// The timestamp comes from SystemClock, which Robolectric advances along with the looper.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[]{0, 0, tilt}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}
	static void idle(){
		// Runs every task that is due now without moving the clock, unlike play.
		shadowOf(Looper.getMainLooper()).idle();
	}
	public static String screen(){//屏幕上显示的内容
		StringBuilder s=new StringBuilder();
		// A null or detached flash is reported as the welcome screen.
		if(main.flash==null||!main.flash.isAttachedToWindow())
			s.append("welcome screen");
		else{
			Fish fish=main.fish;
			s.append("game screen: score "+main.score.score+", power "+fish.live+", lives "+fish.fishlive+", x "+fish.fishx);
			s.append(", boats "+main.flash.ememy.size()+", stars "+main.flash.stars.size());
			// Boss HP appears only once m_bossout is 1, the value BossTest sees when the boss
			// arrives.
			if(main.flash.m_bossout==1)
				s.append(", boss HP "+main.flash.boss.boold);
			for(String text:shown(main.flash))
				s.append(", \""+text+"\"");
		}
		AlertDialog d=ShadowAlertDialog.getLatestAlertDialog();
		if(d!=null&&d.isShowing())
			s.append(", dialog \""+shadowOf(d).getMessage()+"\"");
		if(main.isFinishing())
			s.append(", app finishing");
		if(!main.wakeLock.isHeld())
			s.append(", screen may sleep");
		// The latest toast stays set once shown, so every later line repeats it.
		if(ShadowToast.getTextOfLatestToast()!=null)
			s.append(", toast \""+ShadowToast.getTextOfLatestToast()+"\"");
		return s.toString();
	}

	@Test
	public void moves() throws Exception{//按文件里的动作玩
		launch();
		System.out.println("start: "+screen());
		for(String line:Files.readAllLines(Paths.get(System.getProperty("moves")))){
			// A blank line splits to one empty word, which falls to default and is skipped. A
			// touch, tilt or wait without its number throws and stops the run.
			String[] m=line.trim().split("\\s+");
			try {
				switch(m[0]){
				case "touch": touch(Integer.parseInt(m[1]), Integer.parseInt(m[2])); break;
				case "tilt": tilt(Integer.parseInt(m[1])); break;
				case "back": back(); break;
				case "pause": app.pause(); break;
				case "resume": app.resume(); break;
				case "ok": press(DialogInterface.BUTTON_POSITIVE); break;
				case "cancel": press(DialogInterface.BUTTON_NEGATIVE); break;
				case "wait": play(Integer.parseInt(m[1])); break;
				// continue skips the screen print for lines that aren't moves.
				default: continue;
				}
			} catch (Exit e) {
				// After an Exit, the app is gone, so the run stops once the status is printed.
				System.out.println(line+": app ended, "+e.getMessage());
				return;
			}
			System.out.println(line+": "+screen());
		}
	}
}
