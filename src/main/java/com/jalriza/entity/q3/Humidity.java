/*
 * Holds the settings for a humidity reading: an enable flag, a colour-row code, hardware mode, an
 * error value and a precision. All values except the int precision are strings, so codes such as
 * Y/N and 0 to 4 are stored as text and not checked.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/** 湿度 ***/
public class Humidity implements Serializable {

	 
	private static final long serialVersionUID = 8291560429807038285L;
	/** 湿度使能
	    N：关闭
	    Y：启用 ***/ 
	private String h_valve_enb;
	
	/** 颜色行选择
    0：终端默认
    1：矩阵泄露
    2：红色泄露
    3：绿色泄露
    4：蓝色泄露 ***/
	private String h_valve_col;
	
	/** 硬件模式 ***/
	private String h_hardwaremode;
	
	/** 误差**/
	private String h_error;
	
	/** 湿度精度 ***/
	private int h_precision;

	public int getH_precision() {
		return h_precision;
	}
	public void setH_precision(int h_precision) {
		this.h_precision = h_precision;
	}
	public String getH_error() {
		return h_error;
	}
	public void setH_error(String h_error) {
		this.h_error = h_error;
	}
	public String getH_hardwaremode() {
		return h_hardwaremode;
	}
	public void setH_hardwaremode(String h_hardwaremode) {
		this.h_hardwaremode = h_hardwaremode;
	}
	public String getH_valve_enb() {
		return h_valve_enb;
	}
	public void setH_valve_enb(String h_valve_enb) {
		this.h_valve_enb = h_valve_enb;
	}
	public String getH_valve_col() {
		return h_valve_col;
	}
	public void setH_valve_col(String h_valve_col) {
		// Colour codes 0 to 4 are kept as text; an unset field is null, not "0".
		this.h_valve_col = h_valve_col;
	}
 
	
	
}
