/*
 * Describes one rectangular area by ID, position, size, type and name, plus the edge, background
 * and clock settings objects it holds. It stores and returns each value unchanged, so the nested
 * objects are shared by reference rather than copied.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/**实时时钟
 */
public class AnalogClockArea implements Serializable {
	/**
	 * Java serialization compares this fixed value, so changing it rejects areas serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 1L;

	private int area_id;//区域编号
	
	/**
	 * Position and size are plain ints with no range check, so zero or negative values are kept as
	 * given.
	 */
	private int area_x;//区域x坐标
	private int area_y;//区域y坐标
	private int area_width;//区域宽度
	private int area_height;//区域高度

	private String area_type;//区域类型
	private String area_name;//区域名称

	private AreaEdge area_Edge;//区域边缘类
	private AreaBackground area_background;//区域背景类

	/**
	 * Held by reference. setAnalogClock does not copy it, so later changes to that clock object
	 * show through this area.
	 */
	private AnalogClock analogClock;//静态时钟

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

	public AnalogClock getAnalogClock() {
		return analogClock;
	}

	public void setAnalogClock(AnalogClock analogClock) {
		this.analogClock = analogClock;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}

}
