/*
 * Maps one clock setting record to the xUtils table dclock_basic, linked to its area through the
 * area_id and type columns. Almost all display settings are kept as strings, with a few int
 * columns for show mode, styles and day, hour, minute and second values, and nothing here parses
 * or checks them. Column names match the Java field names except for a group stored under a dc_
 * prefix, so queries must use the column names. DBOperatingSql.deleteDataByAreaIdType removes
 * these rows by area_id when an area's type is 13.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/*
 * 电子钟 Clock，保存区域
 */

@Table(name = "dclock_basic")
public class DClockBasic {
    /**
     * Holds a path string only; no code here opens or reads a file from it.
     */
    @Column(name = "strRtfFilePath")
    private String strRtfFilePath;

    @Column(name = "text")
    private String text;

    /**
     * Primary key column; a Java int, so it reads 0 on any object built by either constructor
     * until it is set.
     */
    @Column(name = "id", isId = true)
    private int id;

    /**
     * Set by the three-argument constructor along with area_id and type.
     */
    @Column(name = "clock_id")
    private String clock_id;

    /**
     * The cascade delete in DBOperatingSql matches this exact column name, so renaming the column
     * would leave clock rows behind when their area is removed.
     */
    @Column(name = "area_id")
    private String area_id;				// 与区域对应的id

    /**
     * Stored as an int and set by the three-argument constructor; nothing in this class compares
     * it with the area's type.
     */
    @Column(name = "type")
    private int type;					// 与区域对应的类型

    /**
     * This and the following style columns are free strings; any value is accepted and saved
     * unchanged, so readers must parse and check them.
     */
    @Column(name = "clockType")
    private String clockType;

    @Column(name = "dialType")
    private String dialType;

    /**
     * Background colour string, not parsed into a colour value here.
     */
    @Column(name = "backColor")
    private String backColor;

    @Column(name = "textVerticalAlign")
    private String textVerticalAlign;

    @Column(name = "textAlign")
    private String textAlign;

    @Column(name = "boldSet")
    private String boldSet;

    @Column(name = "textBold")
    private String textBold;

    @Column(name = "textSize")
    private String textSize;

    @Column(name = "textColor")
    private String textColor;

    @Column(name = "secondColor")
    private String secondColor;

    @Column(name = "minuteColor")
    private String minuteColor;

    @Column(name = "hourColor")
    private String hourColor;

    @Column(name = "minuteMarkColor")
    private String minuteMarkColor;

    /**
     * Mark size kept as a string, not a number, so numeric checks belong to whoever reads it.
     */
    @Column(name = "minuteMarkSize")
    private String minuteMarkSize;

    @Column(name = "minuteMarkType")
    private String minuteMarkType;

    @Column(name = "hourMarkColor")
    private String hourMarkColor;

    @Column(name = "hourMarkSize")
    private String hourMarkSize;

    @Column(name = "hourMarkType")
    private String hourMarkType;

    @Column(name = "weekTimeSwap")
    private String weekTimeSwap;

    /**
     * This and the other show columns are strings, not booleans; the values they take are decided
     * by the code that writes them.
     */
    @Column(name = "lunarShow")
    private String lunarShow;

    @Column(name = "dayShow")
    private String dayShow;

    @Column(name = "monthShow")
    private String monthShow;

    @Column(name = "yearShow")
    private String yearShow;

    @Column(name = "lunarColor")
    private String lunarColor;

    @Column(name = "timeColor")
    private String timeColor;

    @Column(name = "timeFormat")
    private String timeFormat;

    @Column(name = "weekColor")
    private String weekColor;

    @Column(name = "weekFormat")
    private String weekFormat;

    @Column(name = "dateColor")
    private String dateColor;

    @Column(name = "dateFormat")
    private String dateFormat;

    @Column(name = "clockFormat")
    private String clockFormat;

    /**
     * Sits beside timeZone in a separate column; the two are saved independently and nothing here
     * keeps them consistent.
     */
    @Column(name = "timeZoneValue")
    private String timeZoneValue;

    @Column(name = "timeZone")
    private String timeZone;

    /**
     * The field is fontColor but the column is dc_fontColor; selector and WhereBuilder conditions
     * need dc_fontColor.
     */
    @Column(name = "dc_fontColor")
    private String fontColor;

    @Column(name = "fontFamily")
    private String fontFamily;

    /**
     * Field dateFontSize is stored as column dc_dateFontSize.
     */
    @Column(name = "dc_dateFontSize")
    private String dateFontSize;

    /**
     * Field timeFontSize is stored as column dc_timeFontSize.
     */
    @Column(name = "dc_timeFontSize")
    private String timeFontSize;

    /**
     * Field dateShow is stored as column dc_dateShow, separate from dayShow, monthShow and
     * yearShow above.
     */
    @Column(name = "dc_dateShow")
    private String dateShow;

    /**
     * Field weekShow is stored as column dc_weekShow.
     */
    @Column(name = "dc_weekShow")
    private String weekShow;

    /**
     * Field timeShow is stored as column dc_timeShow.
     */
    @Column(name = "dc_timeShow")
    private String timeShow;

    /**
     * Field layout is stored as column dc_layout.
     */
    @Column(name = "dc_layout")
    private String layout;

    /**
     * This and the two style fields below are ints, so a record that never set them saves 0.
     */
    @Column(name = "dc_showmode")
    private int dc_showmode;

    @Column(name = "dc_yearstyle")
    private int dc_yearstyle;

    @Column(name = "dc_hourstyle")
    private int dc_hourstyle;

    /**
     * The kind of difference is a string while its four parts below are separate int columns.
     */
    @Column(name = "dc_differ_type")
    private String dc_differ_type;

    /**
     * Days, hours, minutes and seconds are four independent columns with no range check; 90
     * minutes is saved as 90 rather than carried into hours.
     */
    @Column(name = "dc_differ_d")
    private int dc_differ_d;

    @Column(name = "dc_differ_h")
    private int dc_differ_h;

    @Column(name = "dc_differ_m")
    private int dc_differ_m;

    @Column(name = "dc_differ_s")
    private int dc_differ_s;

    /**
     * Per-item show settings, one string column each: three with short suffixes as named, then
     * year through second.
     */
    @Column(name = "dc_showitem_ly")
    private String dc_showitem_ly;

    @Column(name = "dc_showitem_lm")
    private String dc_showitem_lm;

    @Column(name = "dc_showitem_ld")
    private String dc_showitem_ld;

    @Column(name = "dc_showitem_year")
    private String dc_showitem_year;

    @Column(name = "dc_showitem_month")
    private String dc_showitem_month;

    @Column(name = "dc_showitem_day")
    private String dc_showitem_day;

    @Column(name = "dc_showitem_week")
    private String dc_showitem_week;

    @Column(name = "dc_showitem_hour")
    private String dc_showitem_hour;

    @Column(name = "dc_showitem_minute")
    private String dc_showitem_minute;

    @Column(name = "dc_showitem_second")
    private String dc_showitem_second;

    /**
     * Seven week label columns, one per weekday from Sunday to Saturday; each is an independent
     * string and may be null.
     */
    @Column(name = "dc_weeklang_sun")
    private String dc_weeklang_sun;

    @Column(name = "dc_weeklang_mon")
    private String dc_weeklang_mon;

    @Column(name = "dc_weeklang_tue")
    private String dc_weeklang_tue;

    @Column(name = "dc_weeklang_wed")
    private String dc_weeklang_wed;

    @Column(name = "dc_weeklang_thu")
    private String dc_weeklang_thu;

    @Column(name = "dc_weeklang_fri")
    private String dc_weeklang_fri;

    @Column(name = "dc_weeklang_sat")
    private String dc_weeklang_sat;

    /**
     * Plain getters and setters follow; setting a value changes only this object, and the row is
     * updated only when it is saved through a DbManager.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * timeZone and timeZoneValue have their own getter pairs and are read and written separately.
     */
    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZoneValue() {
        return timeZoneValue;
    }

    public void setTimeZoneValue(String timeZoneValue) {
        this.timeZoneValue = timeZoneValue;
    }

    public String getClockFormat() {
        return clockFormat;
    }
    public void setClockFormat(String clockFormat) {
        this.clockFormat = clockFormat;
    }

    public String getDialType() {
        return dialType;
    }
    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getDateColor() {
        return dateColor;
    }

    public void setDateColor(String dateColor) {
        this.dateColor = dateColor;
    }

    public String getWeekFormat() {
        return weekFormat;
    }

    public void setWeekFormat(String weekFormat) {
        this.weekFormat = weekFormat;
    }

    public String getWeekColor() {
        return weekColor;
    }

    public void setWeekColor(String weekColor) {
        this.weekColor = weekColor;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getTimeColor() {
        return timeColor;
    }

    public void setTimeColor(String timeColor) {
        this.timeColor = timeColor;
    }

    public String getLunarColor() {
        return lunarColor;
    }

    public void setLunarColor(String lunarColor) {
        this.lunarColor = lunarColor;
    }

    public String getYearShow() {
        return yearShow;
    }

    public void setYearShow(String yearShow) {
        this.yearShow = yearShow;
    }

    public String getMonthShow() {
        return monthShow;
    }

    public void setMonthShow(String monthShow) {
        this.monthShow = monthShow;
    }

    public String getDayShow() {
        return dayShow;
    }

    public void setDayShow(String dayShow) {
        this.dayShow = dayShow;
    }

    public String getLunarShow() {
        return lunarShow;
    }

    public void setLunarShow(String lunarShow) {
        this.lunarShow = lunarShow;
    }

    public String getWeekTimeSwap() {
        return weekTimeSwap;
    }

    public void setWeekTimeSwap(String weekTimeSwap) {
        this.weekTimeSwap = weekTimeSwap;
    }

    public String getHourMarkType() {
        return hourMarkType;
    }

    public void setHourMarkType(String hourMarkType) {
        this.hourMarkType = hourMarkType;
    }

    public String getHourMarkSize() {
        return hourMarkSize;
    }

    public void setHourMarkSize(String hourMarkSize) {
        this.hourMarkSize = hourMarkSize;
    }

    public String getHourMarkColor() {
        return hourMarkColor;
    }

    public void setHourMarkColor(String hourMarkColor) {
        this.hourMarkColor = hourMarkColor;
    }

    public String getMinuteMarkType() {
        return minuteMarkType;
    }

    public void setMinuteMarkType(String minuteMarkType) {
        this.minuteMarkType = minuteMarkType;
    }

    public String getMinuteMarkSize() {
        return minuteMarkSize;
    }

    public void setMinuteMarkSize(String minuteMarkSize) {
        this.minuteMarkSize = minuteMarkSize;
    }

    public String getMinuteMarkColor() {
        return minuteMarkColor;
    }

    public void setMinuteMarkColor(String minuteMarkColor) {
        this.minuteMarkColor = minuteMarkColor;
    }

    public String getHourColor() {
        return hourColor;
    }

    public void setHourColor(String hourColor) {
        this.hourColor = hourColor;
    }

    public String getMinuteColor() {
        return minuteColor;
    }

    public void setMinuteColor(String minuteColor) {
        this.minuteColor = minuteColor;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public void setSecondColor(String secondColor) {
        this.secondColor = secondColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSize() {
        return textSize;
    }

    public void setTextSize(String textSize) {
        this.textSize = textSize;
    }

    public String getTextBold() {
        return textBold;
    }

    public void setTextBold(String textBold) {
        this.textBold = textBold;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getBoldSet() {
        return boldSet;
    }

    public void setBoldSet(String boldSet) {
        this.boldSet = boldSet;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public String getTextVerticalAlign() {
        return textVerticalAlign;
    }

    public void setTextVerticalAlign(String textVerticalAlign) {
        this.textVerticalAlign = textVerticalAlign;
    }

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * Reads the field behind the dc_fontColor column; the getter and setter names follow the Java
     * field, not the column.
     */
    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getDateFontSize() {
        return dateFontSize;
    }

    public void setDateFontSize(String dateFontSize) {
        this.dateFontSize = dateFontSize;
    }

    public String getTimeFontSize() {
        return timeFontSize;
    }

    public void setTimeFontSize(String timeFontSize) {
        this.timeFontSize = timeFontSize;
    }

    public String getDateShow() {
        return dateShow;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    public String getWeekShow() {
        return weekShow;
    }

    public void setWeekShow(String weekShow) {
        this.weekShow = weekShow;
    }

    public String getTimeShow() {
        return timeShow;
    }

    public void setTimeShow(String timeShow) {
        this.timeShow = timeShow;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    /**
     * Returns the key column; stays 0 on a new object until it is assigned.
     */
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getClock_id() {
        return clock_id;
    }
    public void setClock_id(String clock_id) {
        this.clock_id = clock_id;
    }
    /**
     * The area link read by the code that cascades deletes by area.
     */
    public String getArea_id() {
        return area_id;
    }
    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }
    /**
     * Returns the stored path string unchanged.
     */
    public String getStrRtfFilePath() {
        return strRtfFilePath;
    }

    public void setStrRtfFilePath(String strRtfFilePath) {
        this.strRtfFilePath = strRtfFilePath;
    }

    /**
     * The int getters below return 0 when a value was never set or saved.
     */
    public int getDc_showmode() {
        return dc_showmode;
    }

    public void setDc_showmode(int dc_showmode) {
        this.dc_showmode = dc_showmode;
    }

    public int getDc_yearstyle() {
        return dc_yearstyle;
    }

    public void setDc_yearstyle(int dc_yearstyle) {
        this.dc_yearstyle = dc_yearstyle;
    }

    public int getDc_hourstyle() {
        return dc_hourstyle;
    }

    public void setDc_hourstyle(int dc_hourstyle) {
        this.dc_hourstyle = dc_hourstyle;
    }

    public String getDc_differ_type() {
        return dc_differ_type;
    }

    public void setDc_differ_type(String dc_differ_type) {
        this.dc_differ_type = dc_differ_type;
    }

    public int getDc_differ_d() {
        return dc_differ_d;
    }

    public void setDc_differ_d(int dc_differ_d) {
        this.dc_differ_d = dc_differ_d;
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

    /**
     * Each weekday label has its own getter and setter pair, Sunday first.
     */
    public String getDc_weeklang_sun() {
        return dc_weeklang_sun;
    }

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

    /**
     * Empty constructor leaves every string null and every int 0; the ORM can build rows through
     * it when loading.
     */
    public DClockBasic() {

    }

    /**
     * Fills only the three link fields; all style strings stay null and all int settings stay 0
     * until set separately.
     */
    public DClockBasic(String clock_id, String area_id, int type) {
        super();
        this.clock_id = clock_id;
        this.area_id = area_id;
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists only id, clock_id, area_id and type, so log output shows none of the style
        // settings.
        return "ClockBasic [id=" + id + ", clock_id=" + clock_id + ", area_id=" + area_id + ", type=" + type + "]";
    }

}
