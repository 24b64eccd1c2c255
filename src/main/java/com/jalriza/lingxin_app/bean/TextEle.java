/*
 * Holds one rich-text area of a program script: its layout, scroll behaviour, font styling,
 * borders and a list of TextGroup entries. Callers fill it through setters. id, type, zIndex,
 * resolution, siderDirection, fontWeight, textDecoration, fontStyle, lineHeight, background,
 * listType, edit and textGroup have no getter. Its four border fields match those of MixPlayEle.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * A rich-text area in the program script.
 */
public class TextEle {
    /**
     * id, type and zIndex are ints, while the layout values below are strings.
     */
    private int id;
    private int type;
    private int zIndex;
    /**
     * width, height, left and top are strings, which matches MixPlayEle but not MusicEle, where
     * they are ints.
     */
    private String width;
    private String height;
    private String left;
    private String top;
    /**
     * pauseTime is a string here but an int in MixPlayEle and SrcGroup, so values copied between
     * them need conversion.
     */
    private String pauseTime;
    /**
     * siderType is a string with a getter, as it is in MixPlayEle and MusicEle.
     */
    private String siderType;
    /**
     * scrollSpeed is kept as a string with no range check.
     */
    private String scrollSpeed;
    private String resolution;
    private String textShow;
    private String siderDirection;
    /**
     * text holds the area's text as one string next to textGroup, which lists entries separately,
     * and nothing here keeps the two in step.
     */
    private String text;
    /**
     * Font settings are strings, so a size or weight is stored exactly as given; nothing here
     * parses or validates them.
     */
    private String fontSize;
    private String fontWeight;
    private String textDecoration;
    private String fontStyle;
    private String textAlign;
    private String fontFamily;
    private String fontColor;
    private String lineHeight;
    private String background;
    private String listType;
    /**
     * edit is the only boolean field, and it defaults to false.
     */
    private boolean edit;
    private List<TextGroup> textGroup;
    private String borderSW;
    private String borderEffect;
    private String borderType;
    private String borderSpeed;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The lower-case z keeps the JavaBeans property name zIndex.
     */
    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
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

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getTextShow() {
        return textShow;
    }

    public void setTextShow(String textShow) {
        this.textShow = textShow;
    }

    public void setSiderDirection(String siderDirection) {
        this.siderDirection = siderDirection;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontSize() {
        return fontSize;
    }

    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setTextDecoration(String textDecoration) {
        this.textDecoration = textDecoration;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public String getFontFamily() {
        return fontFamily;
    }

    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * The list reference is stored as passed, so later changes to the caller's list also show
     * here.
     */
    public void setTextGroup(List<TextGroup> textGroup) {
        this.textGroup = textGroup;
    }

    public String getBorderSW() {
        return borderSW;
    }

    public void setBorderSW(String borderSW) {
        this.borderSW = borderSW;
    }

    public String getBorderEffect() {
        return borderEffect;
    }

    public void setBorderEffect(String borderEffect) {
        this.borderEffect = borderEffect;
    }

    public String getBorderType() {
        return borderType;
    }

    public void setBorderType(String borderType) {
        this.borderType = borderType;
    }

    public String getBorderSpeed() {
        return borderSpeed;
    }

    public void setBorderSpeed(String borderSpeed) {
        this.borderSpeed = borderSpeed;
    }
}
