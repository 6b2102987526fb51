/*
 * Draws the start screen. When the surface is created, surfaceCreated decodes the background and
 * starts PaintView, which redraws the background and the start and exit labels every 100 ms while
 * live is true. Main clears live when the game starts, and this ends the loop. Taps on the two
 * labels are hit-tested in Main, not here.
 */
package com.net.java.wjd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Show extends SurfaceView implements SurfaceHolder.Callback{
	public SurfaceHolder surfaceHolder=null;
	private Resources res=null;
	public Bitmap[] img=null;
	public int screenWidth,screenHeight;
	public boolean live=true;
	public Paint m_paint=null;//按钮上的字
	public Show(Context context,int screenWidth,int screenHeight) {
		super(context);
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		setFocusableInTouchMode(true);
		initobject();
	}
	public void initobject(){
		//初始化主场景
		img=new Bitmap[1];
		surfaceHolder=getHolder();
		surfaceHolder.addCallback(Show.this);//声明回调对象
		res= getResources();
		m_paint=new Paint();
		m_paint.setARGB(200, 255, 230, 9);
		m_paint.setTextSize(20);
		setFocusableInTouchMode(true);
	}
	public void draw(){
		Canvas c=this.surfaceHolder.lockCanvas();
		// lockCanvas returns null when the surface is not available, and that frame is then
		// skipped.
		if(surfaceHolder!=null&&c!=null){
			c.drawBitmap(this.img[0], 0, 0, null);
			// The label heights come from the canvas height, matching the raw-height hit boxes in
			// Main.
			c.drawText("开始游戏", screenWidth/3, c.getHeight()/4*3, m_paint);//点击开始的位置
			c.drawText("退出游戏", screenWidth/3, c.getHeight()/48*44, m_paint);//点击退出的位置
			surfaceHolder.unlockCanvasAndPost(c);
		}
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The bitmap is decoded before the thread starts, so draw never paints a null img[0].
		img[0]=BitmapFactory.decodeResource(res, R.drawable.startbackground);
		new Thread(new PaintView()).start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	class PaintView implements Runnable{
		public void run() {
			while(live)
				{
				  draw();
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
		}
	}
}
