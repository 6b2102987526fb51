/*
 * Holds an axis-aligned box by its top-left corner and size; intersects needs strict overlap, so
 * boxes that only touch at an edge don't count.
 */
package com.net.java.wjd;

public class Rectangle {//碰撞检测用的矩形
	public int x,y;//左上角坐标
	public int width,height;//宽高
	Rectangle(int x,int y,int width,int height){
		this.x=x;
		this.y=y;
		this.width=width;
		this.height=height;
	}
	public boolean intersects(Rectangle r){//两个矩形是否相交
		return x<r.x+r.width&&r.x<x+width&&y<r.y+r.height&&r.y<y+height;
	}
}
