/*
 * Counts seconds on background threads. The no-argument constructor starts Time, which adds 1 to
 * time each second while TIMELIVE is true. The Stars constructor starts StartsThread, which does
 * the same for startstime while STARTSLIVE is true. The owner must call judge; once startstime
 * reaches 5, it hides the star and stops both the blinking and this counter.
 */
package com.net.java.wjd;

public class Timer {
	public int startstime=0;//记录星星的时间
	public int time=0;
	public boolean STARTSLIVE=true;//控制星星计时线程的因子
	public Thread startshread=null;
	Timer(){
		starttime();
	}
	public Stars starts=null;
	public boolean TIMELIVE=true;
	Timer(Stars starts){
		this.starts=starts;
		startsThreadStart();//启动星星计时线程
	}
	public void startsThreadStart(){
		new Thread(new StartsThread()).start();
	}
	public void starttime()
	{
		new Thread(new Time()).start();
	}
	class Time implements Runnable{//计时线程
		public void run() {
			while(TIMELIVE)
			{
				time=time+1;//不断的写入时间
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Counting 5 ticks of 1 s gives roughly five seconds of star display.
	 */
	public void judge(){
		if(startstime>=5){
			starts.STARTLIVE=false;
			starts.live=false;//星星不再闪烁
			STARTSLIVE=false;//停止计时线程
		}
	}
	class StartsThread implements Runnable{

		@Override
		public void run() {
			while(STARTSLIVE){
				startstime++;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}		
	}
}
