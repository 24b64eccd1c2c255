/*
 * Serializable pair of begin and end times kept as strings, so neither their format nor their
 * order is checked here.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class TimePeriodDetail implements Serializable {

	/**
	 * 时间段明细
	 */
	private static final long serialVersionUID = 1L;
	private String tpd_begintime;
	private String tpd_endtime;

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
}
