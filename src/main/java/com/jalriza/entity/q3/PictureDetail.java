/*
 * Records one detail entry of a picture: a size kept as a long, an operation type and an id as
 * ints, and a path string, each behind a plain getter and setter.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class PictureDetail implements Serializable {

	private static final long serialVersionUID = 2060295189673580795L;
	/**
	 * Being a long rather than an int, it holds values above 2147483647 without overflow.
	 */
	private long picturedetail_size;
	private int picturedetail_OpType;
	private int picturedetail_id;
	private String picturedetail_path;

	public int getPicturedetail_OpType() {
		return picturedetail_OpType;
	}

	public void setPicturedetail_OpType(int picturedetail_OpType) {
		this.picturedetail_OpType = picturedetail_OpType;
	}

	public long getPicturedetail_size() {
		return picturedetail_size;
	}

	public void setPicturedetail_size(long picturedetail_size) {
		this.picturedetail_size = picturedetail_size;
	}

	public int getPicturedetail_id() {
		return picturedetail_id;
	}

	public void setPicturedetail_id(int picturedetail_id) {
		this.picturedetail_id = picturedetail_id;
	}

	public String getPicturedetail_path() {
		return picturedetail_path;
	}

	public void setPicturedetail_path(String picturedetail_path) {
		this.picturedetail_path = picturedetail_path;
	}
}
