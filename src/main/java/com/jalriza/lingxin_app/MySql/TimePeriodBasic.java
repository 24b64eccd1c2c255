/*
 * Maps a row of timeperiod_basic: one begin and end time pair tied to a program through
 * program_id, so a program has as many periods as there are rows carrying its id.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "timeperiod_basic")
public class TimePeriodBasic {

	@Column(name = "id", isId = true)
	private int id;

	/**
	 * Both times are stored as text; the class neither parses them nor checks that begin comes
	 * before end.
	 */
	@Column(name = "tpd_begintime")
	private String tpd_begintime;

	@Column(name = "tpd_endtime")
	private String tpd_endtime;

	@Column(name = "program_id")
	private String program_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTpd_begintime() {
		return tpd_begintime;
	}

	public void setTpd_begintime(String tpd_begintime) {
		this.tpd_begintime = tpd_begintime;
	}

	public String getTpd_endtime() {
		return tpd_endtime;
	}

	public void setTpd_endtime(String tpd_endtime) {
		this.tpd_endtime = tpd_endtime;
	}

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	@Override
	public String toString() {
		return "TimePeriodBasic [id=" + id + ", tpd_begintime="
				+ tpd_begintime + ", tpd_endtime=" + tpd_endtime
				+ ", program_id=" + program_id + "]";
	}

}
