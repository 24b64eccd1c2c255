/*
 * Holds one picture entry as plain serializable state: two path strings, an id, in and out effect
 * and speed settings and a remain value, all kept as strings, plus a list of PictureDetail
 * records. Each getter returns its field and each setter overwrites it with no checks, so unset
 * strings and the list read as null.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class Picture implements Serializable {

	/**
	 * 图片
	 */
	private static final long serialVersionUID = 5394562192563813916L;
	private String filePath;
	private String orgFilePath;
	private String effect_in;
	private String movespeed_in;
	private String remain;
	private String effect_out;
	private String movespeed_out;
	private String id;
	/**
	 * The list is stored and returned by reference, so changes a caller makes to it show through
	 * this object.
	 */
	private List<PictureDetail> lsPictureDetail;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getOrgFilePath() {
		return orgFilePath;
	}

	public void setOrgFilePath(String orgFilePath) {
		this.orgFilePath = orgFilePath;
	}

	public String getEffect_in() {
		return effect_in;
	}

	public void setEffect_in(String effect_in) {
		this.effect_in = effect_in;
	}

	public String getMovespeed_in() {
		return movespeed_in;
	}

	public void setMovespeed_in(String movespeed_in) {
		this.movespeed_in = movespeed_in;
	}

	public String getRemain() {
		return remain;
	}

	public void setRemain(String remain) {
		this.remain = remain;
	}

	public String getEffect_out() {
		return effect_out;
	}

	public void setEffect_out(String effect_out) {
		this.effect_out = effect_out;
	}

	public String getMovespeed_out() {
		return movespeed_out;
	}

	public void setMovespeed_out(String movespeed_out) {
		this.movespeed_out = movespeed_out;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<PictureDetail> getLsPictureDetail() {
		return lsPictureDetail;
	}

	public void setLsPictureDetail(List<PictureDetail> lsPictureDetail) {
		this.lsPictureDetail = lsPictureDetail;
	}
}
