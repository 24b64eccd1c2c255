/*
 * Describes how a region's background is painted: a mode switch choosing between a solid colour
 * and a picture, plus the colour string and picture path the two modes use.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/** 区域背景  **/
public class AreaBackground implements Serializable {

	
	private static final long serialVersionUID = -7649336180966789673L;
	/**
	 * 0：纯色背景
    1：背景图片
	 */
	private int area_background_mode;
	
	/**
	 * 区域颜色
	 */
	private String area_background_color;
	
	
	/**
	 * 区域背景图片路径
	 */
	private String area_background_picture;


	public int getArea_background_mode() {
		return area_background_mode;
	}


	/**
	 * Per the field comment, mode 0 pairs with area_background_color and mode 1 with
	 * area_background_picture; an unset int is 0, so a new object starts in solid-colour mode.
	 */
	public void setArea_background_mode(int area_background_mode) {
		this.area_background_mode = area_background_mode;
	}


	public String getArea_background_color() {
		return area_background_color;
	}


	public void setArea_background_color(String area_background_color) {
		this.area_background_color = area_background_color;
	}


	public String getArea_background_picture() {
		return area_background_picture;
	}


	public void setArea_background_picture(String area_background_picture) {
		this.area_background_picture = area_background_picture;
	}
	
	
	
 
	
	
}
