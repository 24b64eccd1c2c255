/*
 * Describes a rectangular area by integer position and size, type and name strings, edge and
 * background objects, an integer id and the Picture list it contains. Each accessor only reads or
 * writes one field and nothing is bounds-checked, so the int fields start at 0 and negative sizes
 * are stored as given.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class PictureArea implements Serializable {

	/**
	 * 图片区域
	 */
	private static final long serialVersionUID = 1L;
	private int area_x;
	private int area_y;
	private int area_width;
	private int area_height;
	private String area_type;
	private String area_name;
	/**
	 * Serializing a PictureArea also serializes this edge, the background and every Picture, so
	 * each non-null one must be Serializable or writing fails with NotSerializableException.
	 */
	private AreaEdge area_Edge;
	private AreaBackground area_background;
	private List<Picture> lsPicture;
	private int area_id;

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

	public List<Picture> getLsPicture() {
		return lsPicture;
	}

	public void setLsPicture(List<Picture> lsPicture) {
		this.lsPicture = lsPicture;
	}

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
	}
}
