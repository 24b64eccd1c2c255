/*
 * Describes one picture element placed on a page: its id and type, position and size, stacking
 * order, a source path or group of sources, display time, in and out transition styles with their
 * times, border settings, rotation and scale type. JsUtils.creatPicDate turns lists of these into
 * JSON with Gson, so each field name becomes a key in the generated script. Gson by default leaves
 * null fields out, while unset int fields are written as 0.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class PictureEle {
    private int id;
    private int type;
    private int top;
    private int left;
    private int width;
    private int height;
    private String siderType;
    private int zIndex;
    private String resolution;
    private String src;
    private int pauseTime;
    /**
     * The list is held by reference; neither the constructor nor the setter copies it.
     */
    private List<SrcGroup> srcGroup;
    private int picStyleIn;
    private int picStyleOut;
    private int picStyleInTime;
    private int picStyleOutTime;

    /**
     * These accessors are declared above the picScaleType field; Java lets methods use a field
     * declared later, so this placement has no effect. The same holds for the border and rotation
     * accessors below.
     */
    public int getPicScaleType() {
        return picScaleType;
    }

    public void setPicScaleType(int picScaleType) {
        this.picScaleType = picScaleType;
    }

    private int picScaleType;

    public String getBorderType() {
        return borderType;
    }

    public void setBorderType(String borderType) {
        this.borderType = borderType;
    }

    /**
     * The border settings are strings, so an unset value is null and is dropped from the Gson
     * output rather than written as an empty value.
     */
    private String borderType;

    public String getBorderEffect() {
        return borderEffect;
    }

    public void setBorderEffect(String borderEffect) {
        this.borderEffect = borderEffect;
    }

    private String borderEffect;

    public String getBorderSpeed() {
        return borderSpeed;
    }

    public void setBorderSpeed(String borderSpeed) {
        this.borderSpeed = borderSpeed;
    }

    private String borderSpeed;

    public String getBorderSW() {
        return borderSW;
    }

    public void setBorderSW(String borderSW) {
        this.borderSW = borderSW;
    }

    private String borderSW;

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * Rotation is an int, so an unset rotation is 0 and appears as 0 in the generated JSON.
     */
    private int rotation;

    public List<SrcGroup> getSrcGroup() {
        return srcGroup;
    }

    public void setSrcGroup(List<SrcGroup> srcGroup) {
        this.srcGroup = srcGroup;
    }

    /**
     * Leaves every int at 0 and every reference, including src and srcGroup, null.
     */
    public PictureEle() {
    }

    /**
     * Sets only the placement, source and timing fields; the transition styles and times, border
     * strings, rotation and picScaleType keep their defaults of 0 or null.
     */
    public PictureEle(int id, int type, int top, int left, int width, int height, String siderType, int zIndex, String resolution, String src, int pauseTime, List<SrcGroup> srcGroup) {
        this.id = id;
        this.type = type;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.siderType = siderType;
        this.zIndex = zIndex;
        this.resolution = resolution;
        this.src = src;
        this.pauseTime = pauseTime;
        this.srcGroup = srcGroup;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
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

    public String getSiderType() {
        return siderType;
    }

    public void setSiderType(String siderType) {
        this.siderType = siderType;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
    }

    public int getPicStyleIn() {
        return picStyleIn;
    }

    public void setPicStyleIn(int picStyleIn) {
        this.picStyleIn = picStyleIn;
    }

    public int getPicStyleOut() {
        return picStyleOut;
    }

    public void setPicStyleOut(int picStyleOut) {
        this.picStyleOut = picStyleOut;
    }

    public int getPicStyleInTime() {
        return picStyleInTime;
    }

    public void setPicStyleInTime(int picStyleInTime) {
        this.picStyleInTime = picStyleInTime;
    }

    public int getPicStyleOutTime() {
        return picStyleOutTime;
    }

    public void setPicStyleOutTime(int picStyleOutTime) {
        this.picStyleOutTime = picStyleOutTime;
    }
}
