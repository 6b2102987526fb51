package com.net.java.wjd;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Show extends SurfaceView implements SurfaceHolder.Callback{
	public SurfaceHolder surfaceHolder=null;
	private Resources res=null;
	public Bitmap[] img=null;
	public int screenWidth,screenHeight;
	public boolean live=true;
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
		setFocusableInTouchMode(true);
	}
	public void draw(){
		Canvas c=this.surfaceHolder.lockCanvas();
		if(surfaceHolder!=null&&c!=null){
			c.drawBitmap(this.img[0], 0, 0, null);
			surfaceHolder.unlockCanvasAndPost(c);
		}
	}
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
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
