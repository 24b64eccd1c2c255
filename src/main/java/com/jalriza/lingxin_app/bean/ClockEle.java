/*
 * Holds every setting of one clock area as a flat bean. The int fields place and stack the area,
 * and the String fields carry the display options. A caller fills an instance through the setters.
 * Getters exist for width, height and the display options, while id, left, top, zIndex, type,
 * resolution and clockFormatType can only be set.
 */
package com.jalriza.lingxin_app.bean;

/**
 * A clock area in the program script; field names are the script keys.
 */
public class ClockEle {
    /**
     * The placement values are ints, so a new instance has id, left, top, width, height, zIndex
     * and type all 0 until set; the String options start as null instead.
     */
    private int id;
    private int left;
    private int top;
    /**
     * Width and height are the only int fields with getters.
     */
    private int width;
    private int height;
    /**
     * Set through setzIndex, whose lower-case z matches this field name.
     */
    private int zIndex;
    private int type;
    /**
     * Kept as text rather than as width and height numbers.
     */
    private String resolution;
    /**
     * From here on every option is a String, including sizes, flags and colours. Nothing is parsed
     * or range-checked in this class, so each is stored as whatever text was set, and a value
     * never set stays null.
     */
    private String clockType;
    private String clockFormatType;
    /**
     * Font sizes are text; a caller that needs a number must parse them and handle null or
     * non-numeric values.
     */
    private String dateFontSize;
    /**
     * The show fields (dateShow, timeShow, weekShow, yearShow, monthShow, dayShow, lunarShow) are
     * strings too, so they are compared as text rather than tested as booleans.
     */
    private String dateShow;
    /**
     * Colour fields hold colour text as given; no format is enforced here.
     */
    private String fontColor;
    private String timeShow;
    private String layout;
    private String timeFontSize;
    private String weekShow;
    /**
     * Kept as text; this class does no conversion.
     */
    private String timeZoneValue;
    private String clockFormat;
    private String dialType;
    private String dateFormat;
    private String dateColor;
    private String weekFormat;
    private String weekColor;
    private String timeFormat;
    private String timeColor;
    private String lunarColor;
    private String yearShow;
    private String monthShow;
    private String dayShow;
    private String lunarShow;
    private String weekTimeSwap;
    /**
     * Hour and minute marks each have a type, a size and a colour kept as separate strings;
     * setting one leaves the other two as they were.
     */
    private String hourMarkType;
    private String hourMarkSize;
    private String hourMarkColor;
    private String minuteMarkType;
    private String minuteMarkSize;
    private String minuteMarkColor;
    private String hourColor;
    private String minuteColor;
    private String secondColor;
    /**
     * textColor, textSize, textBold, boldSet, textAlign, textVerticalAlign, fontFamily and text
     * are separate from the date, week and time styles above; setting one group does not change
     * another.
     */
    private String textColor;
    private String textSize;
    private String textBold;
    private String backColor;
    /**
     * boldSet is a separate field from textBold; each setter writes only its own field, so keeping
     * the two consistent is up to the caller.
     */
    private String boldSet;
    private String textAlign;
    private String textVerticalAlign;
    private String fontFamily;
    /**
     * Null until setText is called; no default text is supplied.
     */
    private String text;

    /**
     * Setters store the value as given, with no checks, so negative or zero positions and sizes
     * are kept.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Spelled with a lower-case z to match the field zIndex.
     */
    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * type is an int, while clockType and clockFormatType are strings; the two kinds are set
     * independently.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getClockType() {
        return clockType;
    }

    public void setClockType(String clockType) {
        this.clockType = clockType;
    }

    public void setClockFormatType(String clockFormatType) {
        this.clockFormatType = clockFormatType;
    }

    public String getDateFontSize() {
        return dateFontSize;
    }

    public void setDateFontSize(String dateFontSize) {
        this.dateFontSize = dateFontSize;
    }

    public String getDateShow() {
        return dateShow;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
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

    public String getTimeFontSize() {
        return timeFontSize;
    }

    public void setTimeFontSize(String timeFontSize) {
        this.timeFontSize = timeFontSize;
    }

    public String getWeekShow() {
        return weekShow;
    }

    public void setWeekShow(String weekShow) {
        this.weekShow = weekShow;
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

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    /**
     * Returns null when setText was never called.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
