/*
 * Maps a row of play_dmd_basic, pairing a text screen id with a start time and an end time stored
 * as long values in start_mdm_time and end_mdm_time.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "play_dmd_basic")
public class PlayDmdBasic {

	/**
	 * The primary key is held as a long, so unlike the int ids in PictureBasic and ProgramBasic it
	 * can hold row ids beyond the int range.
	 */
	@Column(name = "id", isId = true)
	private long id;

	//屏ID
	@Column(name = "screen_id")
	private String screen_id;

	@Column(name = "start_mdm_time")
	private long startMdmTime;

	@Column(name = "end_mdm_time")
	private long endMdmTime;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getScreen_id() {
		return screen_id;
	}

	public void setScreen_id(String screen_id) {
		this.screen_id = screen_id;
	}

	public long getStartMdmTime() {
		return startMdmTime;
	}

	public void setStartMdmTime(long startMdmTime) {
		this.startMdmTime = startMdmTime;
	}

	public long getEndMdmTime() {
		return endMdmTime;
	}

	public void setEndMdmTime(long endMdmTime) {
		this.endMdmTime = endMdmTime;
	}

	@Override
	public String toString() {
		return "PlayDmdBasic{" +
				"id=" + id +
				", screen_id='" + screen_id + '\'' +
				", startMdmTime='" + startMdmTime + '\'' +
				", endMdmTime='" + endMdmTime + '\'' +
				'}';
	}
}
