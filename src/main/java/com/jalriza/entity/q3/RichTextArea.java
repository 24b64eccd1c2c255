/*
 * Describes a rich-text area: a string id, integer position and size, type, OSD flag and name
 * strings, edge and background objects, and a list of Richtext items. Each accessor reads or
 * replaces one field without checks.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class RichTextArea implements Serializable {

	/**
	 * 富文本区域
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * PictureArea holds its id as an int, but here the id is a String, so code handling both kinds
	 * of area cannot share one id type.
	 */
	private String area_ID;
	private int area_x;
	private int area_y;
	private int area_width;
	private int area_height;
	private String area_type;
	private String area_osd_flag;
	private String area_name;
	/**
	 * Serializing the area also serializes this edge and the background, so each non-null one must
	 * be Serializable.
	 */
	private AreaEdge area_Edge;
	private AreaBackground area_background;
	/**
	 * The list is stored and returned by reference, so edits made through getLsRichtext change
	 * this area's contents directly.
	 */
	private List<Richtext> lsRichtext;

	public String getArea_ID() {
		return area_ID;
	}

	public void setArea_ID(String area_ID) {
		this.area_ID = area_ID;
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

	public String getArea_osd_flag() {
		return area_osd_flag;
	}

	public void setArea_osd_flag(String area_osd_flag) {
		this.area_osd_flag = area_osd_flag;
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

	public List<Richtext> getLsRichtext() {
		return lsRichtext;
	}

	public void setLsRichtext(List<Richtext> lsRichtext) {
		this.lsRichtext = lsRichtext;
	}
}
