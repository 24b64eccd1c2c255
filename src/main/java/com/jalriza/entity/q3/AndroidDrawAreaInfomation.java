/*
 * Tracks the size and line count of a drawing area, running totals of the width and height already
 * drawn, and the height still to draw. It also holds the list of text-to-picture items for that
 * area. It only stores values, so any updating of the totals as drawing proceeds is done by
 * callers.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

/**UI区域配置对象的解析
 */
public class AndroidDrawAreaInfomation implements Serializable {
	
	private static final long serialVersionUID = 9176272007733161999L;
	
	/**
	 * Held by reference and null until set; the getter returns this same list.
	 */
	private List<AndroidTextDrawToPicture> lsTextDrawToPicture;
	
	private int area_width;//区域宽度
	private int area_height;//区域高度
	private int area_showLines;//区域显示行数

	/**
	 * None of the totals are recomputed from the list or the area size; each keeps whatever was
	 * last set.
	 */
	private int drawCharsTotalWidth;//已经绘制字符总宽度
	private int drawCharsTotalHeight;//已经绘制高度
	private int undrawCharsTotalHeight;//未绘制字符总高度

	public int getUndrawCharsTotalHeight() {
		return undrawCharsTotalHeight;
	}

	public void setUndrawCharsTotalHeight(int undrawCharsTotalHeight) {
		this.undrawCharsTotalHeight = undrawCharsTotalHeight;
	}

	public int getDrawCharsTotalHeight() {
		return drawCharsTotalHeight;
	}

	public void setDrawCharsTotalHeight(int drawCharsTotalHeight) {
		this.drawCharsTotalHeight = drawCharsTotalHeight;
	}

	public int getDrawCharsTotalWidth() {
		return drawCharsTotalWidth;
	}

	public void setDrawCharsTotalWidth(int drawCharsTotalWidth) {
		this.drawCharsTotalWidth = drawCharsTotalWidth;
	}

	public int getArea_showLines() {
		return area_showLines;
	}

	public void setArea_showLines(int area_showLines) {
		this.area_showLines = area_showLines;
	}

	public int getArea_width() {
		return area_width;
	}

	public void setArea_width(int area_width) {
		this.area_width = area_width;
	}

	public int getArea_height() {
		return area_height;
	}

	public void setArea_height(int area_height) {
		this.area_height = area_height;
	}

	public List<AndroidTextDrawToPicture> getLsTextDrawToPicture() {
		return lsTextDrawToPicture;
	}

	public void setLsTextDrawToPicture(
			List<AndroidTextDrawToPicture> lsTextDrawToPicture) {
		this.lsTextDrawToPicture = lsTextDrawToPicture;
	}

	

	
	

}
