/*
 * Carries the settings of an analog clock face in one serializable object. These cover dial shape
 * and fill, the shape, size and color of hour and minute marks, hand colors, and a time offset
 * split into day, hour, minute and second parts. They also cover styled text above and below the
 * dial, which date and lunar parts to show, and seven weekday strings. It holds data only: each
 * setter stores its argument unchanged and each getter returns it, with no validation, conversion
 * or derived value. Unset int fields read as 0, and unset String and List fields read as null.
 */
package com.jalriza.entity.q3;

import java.io.Serializable;
import java.util.List;

/**实时时钟显示
 */
public class AnalogClock  implements Serializable {
	/**
	 * Java serialization compares this fixed stream version. Changing it makes instances
	 * serialized under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -1433741191963152266L;
	
	/**
	 * This is a raw List, so its element type is not checked at compile time. The object keeps the
	 * caller's list reference, so a change made to that list through either side is seen by both.
	 */
	private List lsPicfilepath;//静态时钟

	/**
	 * Dial shape and background color are Strings, while the mark shapes below are ints. Their
	 * encodings therefore differ, and nothing here converts between them.
	 */
	private String ac_analogcp_shape;//时钟表盘外形
	private String ac_analogcp_bkclr;//时钟表盘背景图填充颜色
	/**
	 * Hour and minute marks each have a shape, a size and a color, all stored exactly as set, with
	 * no range check on size.
	 */
	private int ac_hourmark_shape;//时钟表盘小时刻度标记外形
	private int ac_hourmark_size;//时钟表盘小时刻度标记大小
	private String ac_hourmark_color;//时钟表盘小时刻度标记色
	private int ac_minmark_size;//时钟表盘分钟刻度标记大小
	/**
	 * An int like the hour mark shape. Its getter and setter sit after the weekday accessors,
	 * apart from the other minute mark accessors.
	 */
	private int ac_minmark_shape;
	private String ac_minmark_color;//时钟表盘分钟刻度标记色
	
	/**
	 * Hand colors are free-form Strings, and no format is checked when they are set.
	 */
	private String ac_ptclr_hourpt;//时钟指针时针色
	private String ac_ptclr_minpt;//时钟指针分针色
	private String ac_ptclr_secpt;//时钟指针秒针色
	
	/**
	 * The type is stored as any int. This class gives no meaning to particular values and does not
	 * link it to the four offset fields.
	 */
	private int ac_timediff_type;//时间显示方式
	/**
	 * The offset parts are kept separately and never normalized. For example, setting the hour
	 * part to 25 leaves it at 25 rather than adding a day, and negative parts stay as given.
	 */
	private int ac_timediff_hour;//时间差小时
	private int ac_timediff_minute;//时间差分钟
	private int ac_timediff_second;//时间差秒钟
	private int ac_timediff_day;//时间差天钟

	/**
	 * The top and bottom text groups have the same seven fields, in the same order and with the
	 * same types.
	 */
	private String ac_topstr_face;//顶部附加字符的字体名称
	private int ac_topstr_size;//顶部附加字符的字体大小
	/**
	 * Italic, weight and charset are ints, not booleans or names, and any value is accepted.
	 */
	private int ac_topstr_italic;//顶部附加字符是否斜体
	private int ac_topstr_weight;//顶部附加字符字体的粗细
	private int ac_topstr_charset;//顶部附加字符字符集名
	private String ac_topstr_color;//顶部附加字符的字颜色
	private String ac_topstr_context;//顶部内容描述

	/**
	 * Bottom text settings are independent of the top ones, so setting one group leaves the other
	 * at its defaults.
	 */
	private String ac_bottomstr_face;//底部附加字符的字体名称
	private int ac_bottomstr_size;//底部附加字符的字体大小
	private int ac_bottomstr_italic;//底部附加字符的是否斜体
	private int ac_bottomstr_weight;//底部附加字符的字体粗细
	private int ac_bottomstr_charset;//底部附加字符的字符集名
	private String ac_bottomstr_color;//底部附加字符的字颜色
	private String ac_bottomstr_context;//底部附加字符的描述
	
	/**
	 * Each show flag is an int rather than a boolean. The class defines no on or off values, and
	 * an unset flag reads 0.
	 */
	private int ac_showmode_date;//表盘是否显示日期
	private int ac_showmode_week;//表盘是否显示星期
	private int ac_showmode_lunary;//表盘是否显示农历年
	private int ac_showmode_lunarm;//表盘是否显示农历月
	private int ac_showmode_lunard;//表盘是否显示农历日
	
	/**
	 * The seven weekday labels are independent Strings, and any label left unset reads null.
	 */
	private String ac_weeklang_sun;//在日历表里的“星期日”字符串
	private String ac_weeklang_mon;//在日历表里的“星期一”字符串
	private String ac_weeklang_tue;//在日历表里的“星期二”字符串
	private String ac_weeklang_wed;//在日历表里的“星期三”字符串
	private String ac_weeklang_thu;//在日历表里的“星期四”字符串
	private String ac_weeklang_fri;//在日历表里的“星期五”字符串
	private String ac_weeklang_sat;//在日历表里的“星期六”字符串
	

	/**
	 * Returns the stored list itself, not a copy, so a caller that modifies it changes this
	 * object's state.
	 */
	public List getLsPicfilepath() {
		return lsPicfilepath;
	}

	/**
	 * Stores the reference as given, including null.
	 */
	public void setLsPicfilepath(List lsPicfilepath) {
		this.lsPicfilepath = lsPicfilepath;
	}

	public String getAc_analogcp_shape() {
		return ac_analogcp_shape;
	}

	public void setAc_analogcp_shape(String ac_analogcp_shape) {
		this.ac_analogcp_shape = ac_analogcp_shape;
	}

	public String getAc_analogcp_bkclr() {
		return ac_analogcp_bkclr;
	}

	public void setAc_analogcp_bkclr(String ac_analogcp_bkclr) {
		this.ac_analogcp_bkclr = ac_analogcp_bkclr;
	}

	public int getAc_hourmark_shape() {
		return ac_hourmark_shape;
	}

	public void setAc_hourmark_shape(int ac_hourmark_shape) {
		this.ac_hourmark_shape = ac_hourmark_shape;
	}

	public int getAc_hourmark_size() {
		return ac_hourmark_size;
	}

	public void setAc_hourmark_size(int ac_hourmark_size) {
		this.ac_hourmark_size = ac_hourmark_size;
	}

	public String getAc_hourmark_color() {
		return ac_hourmark_color;
	}

	public void setAc_hourmark_color(String ac_hourmark_color) {
		this.ac_hourmark_color = ac_hourmark_color;
	}

	public int getAc_minmark_size() {
		return ac_minmark_size;
	}

	public void setAc_minmark_size(int ac_minmark_size) {
		this.ac_minmark_size = ac_minmark_size;
	}

	public String getAc_minmark_color() {
		return ac_minmark_color;
	}

	public void setAc_minmark_color(String ac_minmark_color) {
		this.ac_minmark_color = ac_minmark_color;
	}

	public String getAc_ptclr_hourpt() {
		return ac_ptclr_hourpt;
	}

	public void setAc_ptclr_hourpt(String ac_ptclr_hourpt) {
		this.ac_ptclr_hourpt = ac_ptclr_hourpt;
	}

	public String getAc_ptclr_minpt() {
		return ac_ptclr_minpt;
	}

	public void setAc_ptclr_minpt(String ac_ptclr_minpt) {
		this.ac_ptclr_minpt = ac_ptclr_minpt;
	}

	public String getAc_ptclr_secpt() {
		return ac_ptclr_secpt;
	}

	public void setAc_ptclr_secpt(String ac_ptclr_secpt) {
		this.ac_ptclr_secpt = ac_ptclr_secpt;
	}

	public int getAc_timediff_type() {
		return ac_timediff_type;
	}

	/**
	 * Stores the value without checking it against the offset parts or any known set of types.
	 */
	public void setAc_timediff_type(int ac_timediff_type) {
		this.ac_timediff_type = ac_timediff_type;
	}

	public int getAc_timediff_hour() {
		return ac_timediff_hour;
	}

	public void setAc_timediff_hour(int ac_timediff_hour) {
		this.ac_timediff_hour = ac_timediff_hour;
	}

	public int getAc_timediff_minute() {
		return ac_timediff_minute;
	}

	public void setAc_timediff_minute(int ac_timediff_minute) {
		this.ac_timediff_minute = ac_timediff_minute;
	}

	public int getAc_timediff_second() {
		return ac_timediff_second;
	}

	public void setAc_timediff_second(int ac_timediff_second) {
		this.ac_timediff_second = ac_timediff_second;
	}

	public int getAc_timediff_day() {
		return ac_timediff_day;
	}

	/**
	 * The day part is stored on its own; it is not combined with the hour part or checked against
	 * it.
	 */
	public void setAc_timediff_day(int ac_timediff_day) {
		this.ac_timediff_day = ac_timediff_day;
	}

	public String getAc_topstr_face() {
		return ac_topstr_face;
	}

	public void setAc_topstr_face(String ac_topstr_face) {
		this.ac_topstr_face = ac_topstr_face;
	}

	public int getAc_topstr_size() {
		return ac_topstr_size;
	}

	public void setAc_topstr_size(int ac_topstr_size) {
		this.ac_topstr_size = ac_topstr_size;
	}

	public int getAc_topstr_italic() {
		return ac_topstr_italic;
	}

	public void setAc_topstr_italic(int ac_topstr_italic) {
		this.ac_topstr_italic = ac_topstr_italic;
	}

	public int getAc_topstr_weight() {
		return ac_topstr_weight;
	}

	public void setAc_topstr_weight(int ac_topstr_weight) {
		this.ac_topstr_weight = ac_topstr_weight;
	}

	public int getAc_topstr_charset() {
		return ac_topstr_charset;
	}

	public void setAc_topstr_charset(int ac_topstr_charset) {
		this.ac_topstr_charset = ac_topstr_charset;
	}

	public String getAc_topstr_color() {
		return ac_topstr_color;
	}

	public void setAc_topstr_color(String ac_topstr_color) {
		this.ac_topstr_color = ac_topstr_color;
	}

	public String getAc_topstr_context() {
		return ac_topstr_context;
	}

	public void setAc_topstr_context(String ac_topstr_context) {
		this.ac_topstr_context = ac_topstr_context;
	}

	public String getAc_bottomstr_face() {
		return ac_bottomstr_face;
	}

	public void setAc_bottomstr_face(String ac_bottomstr_face) {
		this.ac_bottomstr_face = ac_bottomstr_face;
	}

	public int getAc_bottomstr_size() {
		return ac_bottomstr_size;
	}

	public void setAc_bottomstr_size(int ac_bottomstr_size) {
		this.ac_bottomstr_size = ac_bottomstr_size;
	}

	public int getAc_bottomstr_italic() {
		return ac_bottomstr_italic;
	}

	public void setAc_bottomstr_italic(int ac_bottomstr_italic) {
		this.ac_bottomstr_italic = ac_bottomstr_italic;
	}

	public int getAc_bottomstr_weight() {
		return ac_bottomstr_weight;
	}

	public void setAc_bottomstr_weight(int ac_bottomstr_weight) {
		this.ac_bottomstr_weight = ac_bottomstr_weight;
	}

	public int getAc_bottomstr_charset() {
		return ac_bottomstr_charset;
	}

	public void setAc_bottomstr_charset(int ac_bottomstr_charset) {
		this.ac_bottomstr_charset = ac_bottomstr_charset;
	}

	public String getAc_bottomstr_color() {
		return ac_bottomstr_color;
	}

	public void setAc_bottomstr_color(String ac_bottomstr_color) {
		this.ac_bottomstr_color = ac_bottomstr_color;
	}

	public String getAc_bottomstr_context() {
		return ac_bottomstr_context;
	}

	public void setAc_bottomstr_context(String ac_bottomstr_context) {
		this.ac_bottomstr_context = ac_bottomstr_context;
	}

	/**
	 * Returns the raw int as stored; how a nonzero value is read is up to the caller.
	 */
	public int getAc_showmode_date() {
		return ac_showmode_date;
	}

	public void setAc_showmode_date(int ac_showmode_date) {
		this.ac_showmode_date = ac_showmode_date;
	}

	public int getAc_showmode_week() {
		return ac_showmode_week;
	}

	public void setAc_showmode_week(int ac_showmode_week) {
		this.ac_showmode_week = ac_showmode_week;
	}

	public int getAc_showmode_lunary() {
		return ac_showmode_lunary;
	}

	public void setAc_showmode_lunary(int ac_showmode_lunary) {
		this.ac_showmode_lunary = ac_showmode_lunary;
	}

	public int getAc_showmode_lunarm() {
		return ac_showmode_lunarm;
	}

	public void setAc_showmode_lunarm(int ac_showmode_lunarm) {
		this.ac_showmode_lunarm = ac_showmode_lunarm;
	}

	public int getAc_showmode_lunard() {
		return ac_showmode_lunard;
	}

	public void setAc_showmode_lunard(int ac_showmode_lunard) {
		this.ac_showmode_lunard = ac_showmode_lunard;
	}

	public String getAc_weeklang_sun() {
		return ac_weeklang_sun;
	}

	public void setAc_weeklang_sun(String ac_weeklang_sun) {
		this.ac_weeklang_sun = ac_weeklang_sun;
	}

	public String getAc_weeklang_mon() {
		return ac_weeklang_mon;
	}

	public void setAc_weeklang_mon(String ac_weeklang_mon) {
		this.ac_weeklang_mon = ac_weeklang_mon;
	}

	public String getAc_weeklang_tue() {
		return ac_weeklang_tue;
	}

	public void setAc_weeklang_tue(String ac_weeklang_tue) {
		this.ac_weeklang_tue = ac_weeklang_tue;
	}

	public String getAc_weeklang_wed() {
		return ac_weeklang_wed;
	}

	public void setAc_weeklang_wed(String ac_weeklang_wed) {
		this.ac_weeklang_wed = ac_weeklang_wed;
	}

	public String getAc_weeklang_thu() {
		return ac_weeklang_thu;
	}

	public void setAc_weeklang_thu(String ac_weeklang_thu) {
		this.ac_weeklang_thu = ac_weeklang_thu;
	}

	public String getAc_weeklang_fri() {
		return ac_weeklang_fri;
	}

	public void setAc_weeklang_fri(String ac_weeklang_fri) {
		this.ac_weeklang_fri = ac_weeklang_fri;
	}

	public String getAc_weeklang_sat() {
		return ac_weeklang_sat;
	}

	public void setAc_weeklang_sat(String ac_weeklang_sat) {
		this.ac_weeklang_sat = ac_weeklang_sat;
	}

	/**
	 * Accessors for the minute mark shape, placed apart from the other minute mark accessors.
	 */
	public int getAc_minmark_shape() {
		return ac_minmark_shape;
	}

	public void setAc_minmark_shape(int ac_minmark_shape) {
		this.ac_minmark_shape = ac_minmark_shape;
	}
	
	

}
