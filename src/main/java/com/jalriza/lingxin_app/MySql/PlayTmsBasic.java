/*
 * Maps a row of play_tms_basic, pairing a screen id with start and end times kept as text rather
 * than as the long values PlayDmdBasic uses, so any time comparison has to parse them first.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "play_tms_basic")
public class PlayTmsBasic {

	@Column(name = "id", isId = true)
	private long id;
	
	/**
	 * The Java field is camelCase screenId while the column stays screen_id, so code calls
	 * getScreenId but SQL must say screen_id.
	 */
	@Column(name = "screen_id")
	private String screenId;

	@Column(name = "start_tms_time")
	private String startTmsTime;

	@Column(name = "end_tms_time")
	private String endTmsTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getScreenId() {
		return screenId;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public String getStartTmsTime() {
		return startTmsTime;
	}

	public void setStartTmsTime(String startTmsTime) {
		this.startTmsTime = startTmsTime;
	}

	public String getEndTmsTime() {
		return endTmsTime;
	}

	public void setEndTmsTime(String endTmsTime) {
		this.endTmsTime = endTmsTime;
	}

	@Override
	public String toString() {
		return "PlayTmsBasic{" +
				"id=" + id +
				", screenId='" + screenId + '\'' +
				", startTmsTime='" + startTmsTime + '\'' +
				", endTmsTime='" + endTmsTime + '\'' +
				'}';
	}
}
