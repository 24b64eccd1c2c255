/*
 * Reports the outcome of a draw: a status code with a reason text for failure, plus a bitmap and a
 * canvas.
 */
package com.jalriza.entity.q3;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.Serializable;

/**
 * 绘制结果
 */
public class AndroidDrawResult implements Serializable{
	
	private static final long serialVersionUID = -7206323806443649797L;
	
	/**
	 * Unset, this reads 0, the failure value noted beside it, so a result counts as failed until a
	 * caller sets another value.
	 */
	private int retValue;//0表示绘制像素失败
	private String retRemarkDis;//绘制失败的原因
	
	private Bitmap bmp;
	private Canvas canvas;



	public int getRetValue() {
		return retValue;
	}

	public void setRetValue(int retValue) {
		this.retValue = retValue;
	}

	public String getRetRemarkDis() {
		return retRemarkDis;
	}

	public void setRetRemarkDis(String retRemarkDis) {
		this.retRemarkDis = retRemarkDis;
	}

	public Bitmap getBmp() {
		return bmp;
	}

	public void setBmp(Bitmap bmp) {
		this.bmp = bmp;
	}

	public Canvas getCanvas() {
		return canvas;
	}

	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}
	
	
}
