/*
 * Holds the settings for a noise reading: the enable flag and colour-row code as strings, and the
 * hardware mode and precision as ints. Unlike Humidity, which stores hardware mode as a String,
 * this class stores it as an int.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/** 噪音  ***/
public class Noise implements Serializable {

	
	private static final long serialVersionUID = 2862940982827524249L;
	/** 噪音使能
	    N：关闭
	    Y：启用 ***/
	private String n_value_enb;
	/** 颜色行选择
	    0：终端默认
	    1：矩阵泄露
	    2：红色泄露
	    3：绿色泄露
	    4：蓝色泄露 ***/
	private String n_value_col;
	/** 硬件模式 ***/
	private int n_hardwaremode;
	/** 噪音精度  ***/
	private int n_precision;
	
	
	public int getN_precision() {
		return n_precision;
	}
	public void setN_precision(int n_precision) {
		this.n_precision = n_precision;
	}
	public int getN_hardwaremode() {
		return n_hardwaremode;
	}
	public void setN_hardwaremode(int n_hardwaremode) {
		this.n_hardwaremode = n_hardwaremode;
	}
	public String getN_value_enb() {
		return n_value_enb;
	}
	public void setN_value_enb(String n_value_enb) {
		this.n_value_enb = n_value_enb;
	}
	public String getN_value_col() {
		return n_value_col;
	}
	public void setN_value_col(String n_value_col) {
		this.n_value_col = n_value_col;
	}
	
	
}
