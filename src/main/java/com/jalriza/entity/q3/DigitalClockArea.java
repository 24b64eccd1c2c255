/*
 * Describes one screen region that shows digital clocks: its id and name, pixel position and size,
 * a type code, an optional border and background, and the list of DigitalClock settings placed in
 * it. All values are stored as given, and the border, background and clock list stay null until
 * set.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class DigitalClockArea implements Serializable {
	
 
	private static final long serialVersionUID = 1L;
	/**区域ID**/
	private int area_id;
	
	/**区域名称**/
	private String area_name;
	
	/** 处理X坐标(像素) ***/
	private int area_x;
	
	/** 处理Y坐标(像素) ***/
	private int area_y;
	
	/** 处理宽度(像素) ***/
	private int area_width;
	
	/** 处理高度(像素) ***/
	private int area_height;
	
	/** 区域类型
      t:文本区
      p:图片区
      v:视频区
      k:数字钟显示区
      a:模拟表盘显示区 ***/
	private String area_type;
	
	/** 区域边框 **/
	private AreaEdge area_Edge;
	
	/** 区域背景 **/
	private AreaBackground area_background;
	
	/** 列数字钟 ***/
	private List<DigitalClock> lsDigitalClock;

	public List<DigitalClock> getLsDigitalClock() {
		return lsDigitalClock;
	}

	public void setLsDigitalClock(List<DigitalClock> lsDigitalClock) {
		this.lsDigitalClock = lsDigitalClock;
	}

	public int getArea_x() {
		return area_x;
	}

	public void setArea_x(int area_x) {
		this.area_x = area_x;
	}

	public int getArea_y() {
		return area_y;
	}

	public void setArea_y(int area_y) {
		this.area_y = area_y;
	}

	public int getArea_width() {
		return area_width;
	}

	/**
	 * Width and height are plain ints; zero or negative values are accepted here.
	 */
	public void setArea_width(int area_width) {
		this.area_width = area_width;
	}

	public int getArea_height() {
		return area_height;
	}

	public void setArea_height(int area_height) {
		this.area_height = area_height;
	}

	public String getArea_type() {
		return area_type;
	}

	/**
	 * The type is a one-letter string code, with k listed for digital-clock areas, but the setter
	 * accepts any string, so the code is not tied to this class.
	 */
	public void setArea_type(String area_type) {
		this.area_type = area_type;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public AreaEdge getArea_Edge() {
		return area_Edge;
	}

	public void setArea_Edge(AreaEdge area_Edge) {
		this.area_Edge = area_Edge;
	}

	public AreaBackground getArea_background() {
		return area_background;
	}

	public void setArea_background(AreaBackground area_background) {
		this.area_background = area_background;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

 
}
