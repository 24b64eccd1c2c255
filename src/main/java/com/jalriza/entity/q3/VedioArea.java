/*
 * Serializable bean for one video area: int id and bounds, string descriptors, and the list of
 * Vedio entries it holds, each behind plain getters and setters.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

/**
 * The fixed serialVersionUID of 1 keeps older serialized instances loadable after compatible field
 * additions.
 */
public class VedioArea implements Serializable {

	/**
	 * 视频区域
	 */
	private static final long serialVersionUID = 1L;
	private int area_id;
	/**
	 * area_x, area_y, area_width and area_height are plain ints, so negative or zero sizes are
	 * stored as given.
	 */
	private int area_x;
	private int area_y;
	private int area_width;
	private int area_height;
	private String area_type;
	private String area_name;
	private String area_videovivid;
	/**
	 * null until setLsVedio is called; the setter keeps the caller's list object rather than a
	 * copy.
	 */
	private List<Vedio> lsVedio;

	public int getArea_id() {
		return area_id;
	}

	public void setArea_id(int area_id) {
		this.area_id = area_id;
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

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	public String getArea_videovivid() {
		return area_videovivid;
	}

	public void setArea_videovivid(String area_videovivid) {
		this.area_videovivid = area_videovivid;
	}

	public List<Vedio> getLsVedio() {
		return lsVedio;
	}

	public void setLsVedio(List<Vedio> lsVedio) {
		this.lsVedio = lsVedio;
	}
}
