/*
 * Holds five int settings, t_mode, t_precision, t_hardwaremode, t_valve_enb and t_valve_col, each
 * with a getter and setter.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

public class Temperature implements Serializable {

	/**
	 * 温度
	 */
	private static final long serialVersionUID = -5117362110960829727L;
	/**
	 * No setter limits its value, so any int, including a negative one, is stored, and every field
	 * reads 0 until set.
	 */
	private int t_mode;
	private int t_precision;
	private int t_hardwaremode;
	private int t_valve_enb;
	private int t_valve_col;

	public int getT_mode() {
		return t_mode;
	}

	public void setT_mode(int t_mode) {
		this.t_mode = t_mode;
	}

	public int getT_precision() {
		return t_precision;
	}

	public void setT_precision(int t_precision) {
		this.t_precision = t_precision;
	}

	public int getT_hardwaremode() {
		return t_hardwaremode;
	}

	public void setT_hardwaremode(int t_hardwaremode) {
		this.t_hardwaremode = t_hardwaremode;
	}

	public int getT_valve_enb() {
		return t_valve_enb;
	}

	public void setT_valve_enb(int t_valve_enb) {
		this.t_valve_enb = t_valve_enb;
	}

	public int getT_valve_col() {
		return t_valve_col;
	}

	public void setT_valve_col(int t_valve_col) {
		this.t_valve_col = t_valve_col;
	}
}
