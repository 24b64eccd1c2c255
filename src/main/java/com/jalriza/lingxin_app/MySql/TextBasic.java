/*
 * Maps one text_basic row through xUtils annotations, holding the plain text of an area together
 * with its play settings and its styling. area_id ties the row to its area, and text_id is a
 * second string key. The font is held twice, as a family name and as a file path. Every accessor
 * passes values through untouched, so parsing the number strings and handling nulls is left to
 * callers.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Text of one rich-text area (area type 8). Effect, speed and pause values are kept as strings
 * of their numbers, as WordOperatingSql writes them.
 */
@Table(name = "text_basic")
public class TextBasic {
    /**
     * Primary key with xUtils' default generation.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * String link to the owning area; no foreign key is declared.
     */
    @Column(name = "area_id")
    private String area_id;
    /**
     * Second string key of the row; this class sets no format for it.
     */
    @Column(name = "text_id")
    private String text_id;
    @Column(name = "text")
    private String text;
    /**
     * pauseTime, siderType and scrollSpeed hold numbers as strings. An empty or null value is
     * stored as is and only fails where a caller parses it.
     */
    @Column(name = "pauseTime")
    private String pauseTime;
    @Column(name = "siderType")
    private String siderType;
    @Column(name = "scrollSpeed")
    private String scrollSpeed;
    /**
     * String flag whose values are not fixed by this class.
     */
    @Column(name = "colorful")
    private String colorful;
    /**
     * "1" for a single line, "2" for several lines.
     */
    @Column(name = "textShow")
    private String textShow;
    /**
     * Text size as an integer string.
     */
    @Column(name = "fontSize")
    private String fontSize;
    /**
     * fontFamily and font_path both describe the font. Rows stored before the version 12 upgrade
     * have no value in font_path, so they read back null there.
     */
    @Column(name = "fontFamily")
    private String fontFamily;
    /**
     * Column added by the version 12 upgrade in MyApplication.
     */
    @Column(name = "font_path")
    private String fontPath;
    /**
     * Per-character styles as JSON, written by SpannableUtils.
     */
    @Column(name = "richText")
    private String richText;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getText_id() {
        return text_id;
    }

    public void setText_id(String text_id) {
        this.text_id = text_id;
    }

    /**
     * Plain characters only; their styles sit apart in richText.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(String pauseTime) {
        this.pauseTime = pauseTime;
    }

    public String getSiderType() {
        return siderType;
    }

    public void setSiderType(String siderType) {
        this.siderType = siderType;
    }

    public String getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(String scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public String getColorful() {
        return colorful;
    }

    public void setColorful(String colorful) {
        this.colorful = colorful;
    }

    public String getTextShow() {
        return textShow;
    }

    public void setTextShow(String textShow) {
        this.textShow = textShow;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontPath() {
        return fontPath;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }
}
