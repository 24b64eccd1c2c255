/*
 * Holds one row of the clock_basic table through xUtils ORM annotations: each annotated field maps
 * to the column named in its annotation, and the getters and setters let the ORM and callers fill
 * and read it. A row names a clock by clock_id, area_id and type, and its other columns carry the
 * analog dial look, hand colors, a time offset, top and bottom text styling, date and lunar
 * display switches and seven weekday labels. ClockOperatingSql.addClockInfo builds one with the
 * no-argument constructor and sets only the three naming fields before saving, so every styling
 * column starts as null for strings and 0 for ints. No setter checks or converts its value.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 时钟基本信息
 * */
@Table(name = "clock_basic")
public class ClockBasic {
    /**
     * Primary key column, flagged by isId = true; the shown save path never sets it, so the object
     * handed to save carries the Java default 0 in this field.
     */
    @Column(name = "id",isId = true)
    private int id;
    /**
     * Clock identifier kept as text; no constraint is declared on this column, so nothing here
     * stops two rows from sharing one clock_id.
     */
    @Column(name = "clock_id")
    private String clock_id;
    /**
     * Area identifier, also text with no declared constraint; with clock_id and type it is one of
     * only three fields that the three-argument constructor and addClockInfo fill.
     */
    @Column(name = "area_id")
    private String area_id;
    /**
     * Clock type as an int code; no code in this class reads or checks it, so its meaning rests
     * with the callers that store it.
     */
    @Column(name = "type")
    private int type;
    //模拟钟表形状 ---> "ac_analogcp_shape"
    @Column(name = "ac_analogcp_shape")
    private String ac_analogcp_shape;
    //模拟钟表为中空形状时的背景颜色 --->"ac_analogcp_bkclr"
    @Column(name = "ac_analogcp_bkclr")
    private String ac_analogcp_bkclr;
    //小时标记形状 ---> "ac_hourmark_shape"
    @Column(name = "ac_hourmark_shape")
    private int ac_hourmark_shape;
    //小时标记大小 ---> "ac_hourmark_size"
    @Column(name = "ac_hourmark_size")
    private int ac_hourmark_size;
    //小时标记颜色 ---> "ac_hourmark_color"
    @Column(name = "ac_hourmark_color")
    private String ac_hourmark_color;
    //分钟标记形状 ---> "ac_minmark_shape"
    @Column(name = "ac_minmark_shape")
    private int ac_minmark_shape;
    //分钟标记大小---> "ac_minmark_size"
    @Column(name = "ac_minmark_size")
    private int ac_minmark_size;
    //分钟标记颜色 ---> "ac_minmark_color"
    @Column(name = "ac_minmark_color")
    private String ac_minmark_color;
    //时针颜色 ---> "ac_ptclr_hourpt"
    @Column(name = "ac_ptclr_hourpt")
    private String ac_ptclr_hourpt;
    //分针颜色 ---> "ac_ptclr_minpt"
    @Column(name = "ac_ptclr_minpt")
    private String ac_ptclr_minpt;
    //秒针颜色 ---> "ac_ptclr_secpt"
    @Column(name = "ac_ptclr_secpt")
    private String ac_ptclr_secpt;
    //时间差类型 ---> "ac_timediff_type"
    @Column(name = "ac_timediff_type")
    private int ac_timediff_type;
    /**小时*/
    @Column(name = "ac_timediff_hour")
    private int ac_timediff_hour;
    /**分钟*/
    @Column(name = "ac_timediff_minute")
    private int ac_timediff_minute;
    /**秒钟*/
    @Column(name = "ac_timediff_second")
    private int ac_timediff_second;
    /**天*/
    @Column(name = "ac_timediff_day")
    private int ac_timediff_day;
    //上部文字字体 ---> "ac_topstr_face"
    @Column(name = "ac_topstr_face")
    private String ac_topstr_face;
    //上部文字字号 ---> "ac_topstr_size"
    @Column(name = "ac_topstr_size")
    private int ac_topstr_size;
    //上部文字斜体 ---> "ac_topstr_italic"
    @Column(name = "ac_topstr_italic")
    private int ac_topstr_italic;
    //上部文字粗细 ---> "ac_topstr_weight"
    @Column(name = "ac_topstr_weight")
    private int ac_topstr_weight;
    //上部文字字符集 ---> "ac_topstr_charset"
    @Column(name = "ac_topstr_charset")
    private int ac_topstr_charset;
    //上部文字颜色 ---> "ac_topstr_color"
    @Column(name = "ac_topstr_color")
    private String ac_topstr_color;
    //上部文字内容 ---> "ac_topstr_context"
    @Column(name = "ac_topstr_context")
    private String ac_topstr_context;
    //下部文字字体 ---> "ac_bottomstr_face"
    @Column(name = "ac_bottomstr_face")
    private String ac_bottomstr_face;
    //下部文字字号 ---> "ac_bottomstr_size"
    @Column(name = "ac_bottomstr_size")
    private int ac_bottomstr_size;
    //下部文字斜体 ---> "ac_bottomstr_italic"
    @Column(name = "ac_bottomstr_italic")
    private int ac_bottomstr_italic;
    //下部文字粗细 ---> "ac_bottomstr_weight"
    @Column(name = "ac_bottomstr_weight")
    private int ac_bottomstr_weight;
    //下部文字字符集 ---> "ac_bottomstr_charset"
    @Column(name = "ac_bottomstr_charset")
    private int ac_bottomstr_charset;
    //下部文字颜色 ---> "ac_bottomstr_color"
    @Column(name = "ac_bottomstr_color")
    private String ac_bottomstr_color;
    //下部文字内容 ---> "ac_bottomstr_context"
    @Column(name = "ac_bottomstr_context")
    private String ac_bottomstr_context;
    //时钟显示模式-日期 ---> "ac_showmode_date"
    @Column(name = "ac_showmode_date")
    private int ac_showmode_date;
    //时钟显示模式-星期 ---> "ac_showmode_week"
    @Column(name = "ac_showmode_week")
    private int ac_showmode_week;
    //时钟显示模式-农历年份 ---> "ac_showmode_lunary"
    @Column(name = "ac_showmode_lunary")
    private int ac_showmode_lunary;
    //时钟显示模式-农历月份 ---> "ac_showmode_lunarm"
    @Column(name = "ac_showmode_lunarm")
    private int ac_showmode_lunarm;
    //时钟显示模式-农历日期 ---> "ac_showmode_lunard"
    @Column(name = "ac_showmode_lunard")
    private int ac_showmode_lunard;
    /*周语言*/
    @Column(name = "ac_weeklang_sun")
    private String ac_weeklang_sun;
    /**
     * Monday label, the second of seven per-day text columns that start with the Sunday one above;
     * each is stored exactly as given and stays null until set.
     */
    @Column(name = "ac_weeklang_mon")
    private String ac_weeklang_mon;
    @Column(name = "ac_weeklang_tue")
    private String ac_weeklang_tue;
    @Column(name = "ac_weeklang_wed")
    private String ac_weeklang_wed;
    @Column(name = "ac_weeklang_thu")
    private String ac_weeklang_thu;
    @Column(name = "ac_weeklang_fri")
    private String ac_weeklang_fri;
    /**
     * Saturday label, the last of the seven weekday columns; none of them appears in toString.
     */
    @Column(name = "ac_weeklang_sat")
    private String ac_weeklang_sat;

    /**
     * Returns the key as held in this object, which is 0 for an instance made by either
     * constructor until something sets it.
     */
    public int getId() {
        return id;
    }

    /**
     * Takes any int, with no check that the key is positive or already present in the table.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getClock_id() {
        return clock_id;
    }

    /**
     * Accepts null or empty text unchanged; addClockInfo passes its clock_id argument straight
     * through here.
     */
    public void setClock_id(String clock_id) {
        this.clock_id = clock_id;
    }

    public String getArea_id() {
        return area_id;
    }

    /**
     * Same pass-through as setClock_id: addClockInfo forwards its area_id argument with no checks.
     */
    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is stored; addClockInfo forwards its type argument here with no range check.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Dial shape comes back as a String, unlike the hour and minute mark shapes, which are int
     * codes, so the two encodings must not be mixed up by readers.
     */
    public String getAc_analogcp_shape() {
        return ac_analogcp_shape;
    }

    public void setAc_analogcp_shape(String ac_analogcp_shape) {
        this.ac_analogcp_shape = ac_analogcp_shape;
    }

    public String getAc_analogcp_bkclr() {
        return ac_analogcp_bkclr;
    }

    /**
     * The color is kept as raw text and never parsed here, so whatever format the caller chooses
     * round-trips unchanged.
     */
    public void setAc_analogcp_bkclr(String ac_analogcp_bkclr) {
        this.ac_analogcp_bkclr = ac_analogcp_bkclr;
    }

    public int getAc_hourmark_shape() {
        return ac_hourmark_shape;
    }

    /**
     * Mark shape is an int code; 0 is the value a row saved by addClockInfo holds until this is
     * called.
     */
    public void setAc_hourmark_shape(int ac_hourmark_shape) {
        this.ac_hourmark_shape = ac_hourmark_shape;
    }

    public int getAc_hourmark_size() {
        return ac_hourmark_size;
    }

    /**
     * Size has no bounds check; zero or negative values are stored as they are.
     */
    public void setAc_hourmark_size(int ac_hourmark_size) {
        this.ac_hourmark_size = ac_hourmark_size;
    }

    public String getAc_hourmark_color() {
        return ac_hourmark_color;
    }

    public void setAc_hourmark_color(String ac_hourmark_color) {
        this.ac_hourmark_color = ac_hourmark_color;
    }

    public int getAc_minmark_shape() {
        return ac_minmark_shape;
    }

    /**
     * Minute marks mirror the hour mark trio of shape, size and color, with the same types for
     * each.
     */
    public void setAc_minmark_shape(int ac_minmark_shape) {
        this.ac_minmark_shape = ac_minmark_shape;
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

    /**
     * The three hand colors are independent strings; setting one leaves the others untouched, and
     * on a row created by addClockInfo they are all null.
     */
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

    /**
     * Type code for the offset; the day, hour, minute and second parts sit in separate int columns
     * and are never combined or normalized here, so 90 minutes stays 90 rather than becoming 1
     * hour and 30 minutes.
     */
    public int getAc_timediff_type() {
        return ac_timediff_type;
    }

    public void setAc_timediff_type(int ac_timediff_type) {
        this.ac_timediff_type = ac_timediff_type;
    }

    public int getAc_timediff_hour() {
        return ac_timediff_hour;
    }

    /**
     * No wrap-around is applied: 25 is stored as 25 and a negative value is kept, so any carry or
     * sign rule belongs to the code that reads it.
     */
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

    /**
     * Day part of the offset, held apart from the hour, minute and second parts just like them.
     */
    public int getAc_timediff_day() {
        return ac_timediff_day;
    }

    public void setAc_timediff_day(int ac_timediff_day) {
        this.ac_timediff_day = ac_timediff_day;
    }

    public String getAc_topstr_face() {
        return ac_topstr_face;
    }

    /**
     * Font face is free text with no check against any list of faces.
     */
    public void setAc_topstr_face(String ac_topstr_face) {
        this.ac_topstr_face = ac_topstr_face;
    }

    public int getAc_topstr_size() {
        return ac_topstr_size;
    }

    public void setAc_topstr_size(int ac_topstr_size) {
        this.ac_topstr_size = ac_topstr_size;
    }

    /**
     * Italic, weight and charset are int codes rather than booleans or enums; a fresh row holds 0
     * in each.
     */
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

    /**
     * Returns the top text itself, so a reader may receive null on a row where it was never set.
     */
    public String getAc_topstr_context() {
        return ac_topstr_context;
    }

    public void setAc_topstr_context(String ac_topstr_context) {
        this.ac_topstr_context = ac_topstr_context;
    }

    /**
     * The bottom text fields mirror the seven top text fields one for one in role, type and column
     * name.
     */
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
     * The date, week and lunar year, month and day switches are five separate int columns; each is
     * 0 on a row saved by addClockInfo.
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

    /**
     * Sunday label, first of the seven weekday strings, returned as stored with no default filled
     * in.
     */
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
     * Leaves every field at its Java default; addClockInfo uses this form and then calls three
     * setters.
     */
    public ClockBasic() {
    }

    /**
     * Fills the same three fields addClockInfo sets, so it gives the same starting object without
     * the setter calls; id stays 0.
     */
    public ClockBasic(String clock_id, String area_id, int type) {
        this.clock_id = clock_id;
        this.area_id = area_id;
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only the key and the three naming fields, so two rows that differ only in styling
        // produce the same text.
        return "ClockBasic [id=" + id + ", clock_id=" + clock_id+", area_id=" + area_id+", type=" + type+"]";
    }
}
