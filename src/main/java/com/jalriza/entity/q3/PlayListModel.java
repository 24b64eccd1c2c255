/*
 * Bundles a user id, a Screen, a Group and a language id into one serializable object through
 * plain accessors.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class PlayListModel implements Serializable{

	/**
	 * 播放列表模型
	 */
	private static final long serialVersionUID = 1L;
	private String userid;
	private Screen Screen;
	private Group group;
	private String langID;
		
	public String getLangID() {
		return langID;
	}
	public void setLangID(String langID) {
		this.langID = langID;
	}
	public Group getGroup() {
		return group;
	}
	public void setGroup(Group group) {
		this.group = group;
	}
	public Screen getScreen() {
		return Screen;
	}
	/**
	 * Here the bare name Screen means the field, because a variable takes precedence over a type
	 * with the same simple name.
	 */
	public void setScreen(Screen screen) {
		Screen = screen;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
}
