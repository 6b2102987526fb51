/*
 * Keeps the running score and draws it, together with a fixed hint line, near the top of the
 * canvas; draw sets both paints again on each call.
 */
package com.net.java.wjd;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Score {
	public int score=0;//记录程序的得分
	public int screenWidth,screenHeight;//屏幕的宽高
	public Paint m_paint=null;//画笔对象
	public Paint m_paint1=null;
	Score(int screenWidth,int screenHeight){
		this.screenWidth=screenWidth;
		this.screenHeight=screenHeight;
		m_paint=new Paint();
		m_paint1=new Paint();
	}
	public void draw(Canvas c){
		m_paint.setARGB(200, 255, 230, 9);
		m_paint.setTextSize(15);
		m_paint1.setARGB(200, 255, 230, 9);
		m_paint1.setTextSize(15);
		// Both lines sit at screenHeight/15, which is 48 for a height of 720; the score starts at
		// three quarters of the width.
		c.drawText("到达500分BOSS就会出现", 10, screenHeight/15, m_paint1);
		c.drawText("得分"+Integer.toString(score), screenWidth/4*3, screenHeight/15, m_paint);
	}
}
