/*
 * Serializable pair of a screen name and its list of ScreenDetail entries.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class Screen implements Serializable {

	/**
	 * 屏幕
	 */
	private static final long serialVersionUID = 1L;
	private String screenName;
	private List<ScreenDetail> lsScreenDetail;

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public List<ScreenDetail> getLsScreenDetail() {
		return lsScreenDetail;
	}

	/**
	 * The setter keeps the caller's list object, so later edits to it show through
	 * getLsScreenDetail.
	 */
	public void setLsScreenDetail(List<ScreenDetail> lsScreenDetail) {
		this.lsScreenDetail = lsScreenDetail;
	}
}
