/*
 * Serializable bean for one video entry: string identifiers and settings plus int placement and
 * size fields, each behind a plain getter and setter that accept any value.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/**
 * The fixed serialVersionUID of 1 keeps older serialized instances loadable after compatible field
 * additions.
 */
public class Vedio implements Serializable {

	/**
	 * 视频
	 */
	private static final long serialVersionUID = 1L;
	private String video_id;
	private String video_filepath;
	/**
	 * video_x, video_y, video_w and video_h are kept apart from video_org_w and video_org_h, so
	 * the two sizes can differ; nothing here relates or scales them.
	 */
	private int video_x;
	private int video_y;
	private int video_w;
	private int video_h;
	private int video_org_w;
	private int video_org_h;
	/**
	 * video_videomode and video_streamtype are free strings, so any text is accepted.
	 */
	private String video_videomode;
	private String video_streamtype;

	public String getVideo_id() {
		return video_id;
	}

	public void setVideo_id(String video_id) {
		this.video_id = video_id;
	}

	public String getVideo_filepath() {
		return video_filepath;
	}

	public void setVideo_filepath(String video_filepath) {
		this.video_filepath = video_filepath;
	}

	public int getVideo_x() {
		return video_x;
	}

	public void setVideo_x(int video_x) {
		this.video_x = video_x;
	}

	public int getVideo_y() {
		return video_y;
	}

	public void setVideo_y(int video_y) {
		this.video_y = video_y;
	}

	public int getVideo_w() {
		return video_w;
	}

	public void setVideo_w(int video_w) {
		this.video_w = video_w;
	}

	public int getVideo_h() {
		return video_h;
	}

	public void setVideo_h(int video_h) {
		this.video_h = video_h;
	}

	public int getVideo_org_w() {
		return video_org_w;
	}

	public void setVideo_org_w(int video_org_w) {
		this.video_org_w = video_org_w;
	}

	public int getVideo_org_h() {
		return video_org_h;
	}

	public void setVideo_org_h(int video_org_h) {
		this.video_org_h = video_org_h;
	}

	public String getVideo_videomode() {
		return video_videomode;
	}

	public void setVideo_videomode(String video_videomode) {
		this.video_videomode = video_videomode;
	}

	public String getVideo_streamtype() {
		return video_streamtype;
	}

	public void setVideo_streamtype(String video_streamtype) {
		this.video_streamtype = video_streamtype;
	}
}
