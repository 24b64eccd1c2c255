/*
 * Holds a region border's line thickness as an int and its colour as a free-form string, both
 * stored exactly as given.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/** 区域边框  **/
public class AreaEdge implements Serializable {

	
	private static final long serialVersionUID = 7555445980527657805L;

	/**
	 * 区域边框线条粗细
	 */
	private int area_degree;
	
	
	/**
	 * 区域边框颜色
	 */
	private String area_color;


	public int getArea_degree() {
		return area_degree;
	}


	/**
	 * Thickness is 0 until set.
	 */
	public void setArea_degree(int area_degree) {
		this.area_degree = area_degree;
	}


	public String getArea_color() {
		return area_color;
	}


	public void setArea_color(String area_color) {
		this.area_color = area_color;
	}
	
	
	
 
	
	
}
