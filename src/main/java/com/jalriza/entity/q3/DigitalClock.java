/*
 * Holds the display settings of one digital clock. These cover which date, time and lunar items to
 * show, how hours and years are formatted, the word shown for each weekday, an optional clock
 * offset given as a direction plus day, hour, minute and second amounts, and the display mode with
 * the RTF file for text mode. Show flags and the offset direction are String codes (Y/N and
 * N/I/D), not booleans or enums, so any other string, or null when unset, can be stored and must
 * be handled by readers. The int style fields start at 0, which their comments define as 12-hour
 * clock, four-digit year and numeric mode.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;

/** 数字钟 ***/
public class DigitalClock implements Serializable{

	private static final long serialVersionUID = -281801737946777411L;
	/** 调整时间：天 ***/
	private int dc_differ_d;
	/** 时钟UI编号 **/
	private String dc_id;
	/** 0：12小时制式
      1：24小时制式 ***/
	private int dc_hourstyle;
	/** 时间调整类型
     N：关闭调整
     I：增加
     D：减少 ***/
	private String dc_differ_type; 
	/** 调整时间：小时 **/
	private int dc_differ_h;
	/** 调整时间：分钟 ***/
	private int dc_differ_m;
	/** 调整时间：秒  **/
	private int dc_differ_s;
	/** 农历年：
    N：不显示
    Y：显示 ***/
	private String dc_showitem_ly;
	/** 农历月：
	    N：不显示
	    Y：显示 ***/
	private String dc_showitem_lm;
	/** 农历日：
	    N：不显示
	    Y：显示 ***/
	private String dc_showitem_ld;
	/** 年份：
    N：不显示
    Y：显示 ***/
	private String dc_showitem_year;
	/** 月份：
    N：不显示
    Y：显示 ***/
	private String dc_showitem_month;
	/** 日期：
    N：不显示
    Y：显示 ***/
	private String dc_showitem_day;
	/** 星期：
    N：不显示
    Y：显示 ***/
	private String dc_showitem_week;
	/** 小时：
    N：不显示
    Y：显示 ***/
	private String dc_showitem_hour;
	/** 分钟：
    N：不显示
    Y：显示  **/
	private String dc_showitem_minute;
	/** 秒钟：
    N：不显示
    Y：显示 ***/
	private String dc_showitem_second;
	/** 星期日显示语言  **/
	private String dc_weeklang_sun;
	/** 星期一  **/
	private String dc_weeklang_mon;
	/** 星期二  **/
	private String dc_weeklang_tue;
	/** 星期三 **/
	private String dc_weeklang_wed;
	/** 星期四  **/
	private String dc_weeklang_thu;
	/** 星期五  **/
	private String dc_weeklang_fri;
	/** 星期六  **/
	private String dc_weeklang_sat;
	/**年份显示样式：
	    0：2009年
	    1：09年**/
	private int dc_yearstyle;
	/** 显示模式：
        0：数字模式 
        1：文字模式 
        2：液晶模式**/
	private int dc_showmode;
	
	/** 文字模式保存的RTF文件路径 **/
	private String strRtfFilePath;
	
	public int getDc_showmode() {
		return dc_showmode;
	}

	/**
	 * Modes are 0 numeric, 1 text and 2 liquid-crystal; strRtfFilePath is described as the file
	 * saved for text mode, so it matters only when this is 1.
	 */
	public void setDc_showmode(int dc_showmode) {
		this.dc_showmode = dc_showmode;
	}

	public int getDc_yearstyle() {
		return dc_yearstyle;
	}

	/**
	 * 0 shows the full four-digit year and 1 only its last two digits; other values are stored
	 * without a check.
	 */
	public void setDc_yearstyle(int dc_yearstyle) {
		this.dc_yearstyle = dc_yearstyle;
	}

	public int getDc_hourstyle() {
		return dc_hourstyle;
	}

	/**
	 * Only 0 (12-hour) and 1 (24-hour) are listed; the setter accepts any int.
	 */
	public void setDc_hourstyle(int dc_hourstyle) {
		this.dc_hourstyle = dc_hourstyle;
	}

	public String getDc_differ_type() {
		return dc_differ_type;
	}

	public void setDc_differ_type(String dc_differ_type) {
		this.dc_differ_type = dc_differ_type;
	}

	public int getDc_differ_h() {
		return dc_differ_h;
	}

	public void setDc_differ_h(int dc_differ_h) {
		this.dc_differ_h = dc_differ_h;
	}

	public int getDc_differ_m() {
		return dc_differ_m;
	}

	public void setDc_differ_m(int dc_differ_m) {
		this.dc_differ_m = dc_differ_m;
	}

	public int getDc_differ_s() {
		return dc_differ_s;
	}

	public void setDc_differ_s(int dc_differ_s) {
		this.dc_differ_s = dc_differ_s;
	}

	public String getDc_showitem_ly() {
		return dc_showitem_ly;
	}

	/**
	 * Each show flag, lunar or solar, is an independent Y/N string, so for example hour and minute
	 * on with second off is a valid mix; null means the flag was never set.
	 */
	public void setDc_showitem_ly(String dc_showitem_ly) {
		this.dc_showitem_ly = dc_showitem_ly;
	}

	public String getDc_showitem_lm() {
		return dc_showitem_lm;
	}

	public void setDc_showitem_lm(String dc_showitem_lm) {
		this.dc_showitem_lm = dc_showitem_lm;
	}

	public String getDc_showitem_ld() {
		return dc_showitem_ld;
	}

	public void setDc_showitem_ld(String dc_showitem_ld) {
		this.dc_showitem_ld = dc_showitem_ld;
	}

	public String getDc_showitem_year() {
		return dc_showitem_year;
	}

	public void setDc_showitem_year(String dc_showitem_year) {
		this.dc_showitem_year = dc_showitem_year;
	}

	public String getDc_showitem_month() {
		return dc_showitem_month;
	}

	public void setDc_showitem_month(String dc_showitem_month) {
		this.dc_showitem_month = dc_showitem_month;
	}

	public String getDc_showitem_day() {
		return dc_showitem_day;
	}

	public void setDc_showitem_day(String dc_showitem_day) {
		this.dc_showitem_day = dc_showitem_day;
	}

	public String getDc_showitem_week() {
		return dc_showitem_week;
	}

	public void setDc_showitem_week(String dc_showitem_week) {
		this.dc_showitem_week = dc_showitem_week;
	}

	public String getDc_showitem_hour() {
		return dc_showitem_hour;
	}

	public void setDc_showitem_hour(String dc_showitem_hour) {
		this.dc_showitem_hour = dc_showitem_hour;
	}

	public String getDc_showitem_minute() {
		return dc_showitem_minute;
	}

	public void setDc_showitem_minute(String dc_showitem_minute) {
		this.dc_showitem_minute = dc_showitem_minute;
	}

	public String getDc_showitem_second() {
		return dc_showitem_second;
	}

	public void setDc_showitem_second(String dc_showitem_second) {
		this.dc_showitem_second = dc_showitem_second;
	}

	public String getDc_weeklang_sun() {
		return dc_weeklang_sun;
	}

	/**
	 * The seven weekday strings are free text, each holding the label to display for its day and
	 * each set separately, so a clock can use any language or abbreviation.
	 */
	public void setDc_weeklang_sun(String dc_weeklang_sun) {
		this.dc_weeklang_sun = dc_weeklang_sun;
	}

	public String getDc_weeklang_mon() {
		return dc_weeklang_mon;
	}

	public void setDc_weeklang_mon(String dc_weeklang_mon) {
		this.dc_weeklang_mon = dc_weeklang_mon;
	}

	public String getDc_weeklang_tue() {
		return dc_weeklang_tue;
	}

	public void setDc_weeklang_tue(String dc_weeklang_tue) {
		this.dc_weeklang_tue = dc_weeklang_tue;
	}

	public String getDc_weeklang_wed() {
		return dc_weeklang_wed;
	}

	public void setDc_weeklang_wed(String dc_weeklang_wed) {
		this.dc_weeklang_wed = dc_weeklang_wed;
	}

	public String getDc_weeklang_thu() {
		return dc_weeklang_thu;
	}

	public void setDc_weeklang_thu(String dc_weeklang_thu) {
		this.dc_weeklang_thu = dc_weeklang_thu;
	}

	public String getDc_weeklang_fri() {
		return dc_weeklang_fri;
	}

	public void setDc_weeklang_fri(String dc_weeklang_fri) {
		this.dc_weeklang_fri = dc_weeklang_fri;
	}

	public String getDc_weeklang_sat() {
		return dc_weeklang_sat;
	}

	public void setDc_weeklang_sat(String dc_weeklang_sat) {
		this.dc_weeklang_sat = dc_weeklang_sat;
	}

	public String getDc_id() {
		return dc_id;
	}

	public void setDc_id(String dc_id) {
		this.dc_id = dc_id;
	}

	public String getStrRtfFilePath() {
		return strRtfFilePath;
	}

	public void setStrRtfFilePath(String strRtfFilePath) {
		this.strRtfFilePath = strRtfFilePath;
	}

	public int getDc_differ_d() {
		return dc_differ_d;
	}

	/**
	 * The day part of the offset is kept apart from hour, minute and second, so a caller combining
	 * them must convert; for example 1 day plus 2 h is 26 h in total.
	 */
	public void setDc_differ_d(int dc_differ_d) {
		this.dc_differ_d = dc_differ_d;
	}
	
	

}
