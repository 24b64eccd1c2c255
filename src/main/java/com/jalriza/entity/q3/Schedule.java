/*
 * Groups an int priority, a weekday string, begin and end date strings and a TimePeriod, with
 * plain accessors.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class Schedule implements Serializable {

	/**
	 * 计划
	 */
	private static final long serialVersionUID = 7394810507462265250L;
	private int s_priority;
	private String s_weekday;
	/**
	 * Dates are plain strings that are never parsed here, so their order is not checked, and an
	 * end before the begin is stored as given.
	 */
	private String s_begindate;
	private String s_enddate;
	private TimePeriod timePeriod;
	
	public int getS_priority() {
		return s_priority;
	}
	public void setS_priority(int s_priority) {
		this.s_priority = s_priority;
	}
	public String getS_weekday() {
		return s_weekday;
	}
	public void setS_weekday(String s_weekday) {
		this.s_weekday = s_weekday;
	}
	public String getS_begindate() {
		return s_begindate;
	}
	public void setS_begindate(String s_begindate) {
		this.s_begindate = s_begindate;
	}
	public String getS_enddate() {
		return s_enddate;
	}
	public void setS_enddate(String s_enddate) {
		this.s_enddate = s_enddate;
	}
	public TimePeriod getTimePeriod() {
		return timePeriod;
	}
	public void setTimePeriod(TimePeriod timePeriod) {
		this.timePeriod = timePeriod;
	}
	
	
}
