/*
 * Pairs a count, tp_number, with a list of TimePeriodDetail entries.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

public class TimePeriod implements Serializable {

	/**
	 * 时间段
	 */
	private static final long serialVersionUID = 2593203309053807818L;
	/**
	 * Not derived from the list, so after setting two details tp_number still reads 0 until it is
	 * set to 2.
	 */
	private int tp_number;
	private 	List<TimePeriodDetail>  lsTimePeriodDetail;
	public int getTp_number() {
		return tp_number;
	}
	public void setTp_number(int tp_number) {
		this.tp_number = tp_number;
	}
	public List<TimePeriodDetail> getLsTimePeriodDetail() {
		return lsTimePeriodDetail;
	}
	public void setLsTimePeriodDetail(List<TimePeriodDetail> lsTimePeriodDetail) {
		this.lsTimePeriodDetail = lsTimePeriodDetail;
	}
	
}
