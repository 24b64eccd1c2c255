/*
 * Holds one mixed picture and video area of a program script: its placement, layering, transition
 * and border settings, and the list of SrcGroup media it plays. Callers fill it through setters.
 * Several fields, including id, type, left, top, zIndex, resolution and srcGroup, have no getter
 * here.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * A mixed picture and video area in the program script.
 */
public class MixPlayEle {
    private int id;
    private int type;
    /**
     * Position and size are strings here, while MusicEle keeps them as ints, so values copied
     * between the two need conversion.
     */
    private String left;
    private String top;
    private String width;
    private String height;
    private String zIndex;
    private String resolution;
    private String siderType;
    /**
     * rotation and pauseTime are ints, unlike the string layout fields, and both default to 0 when
     * never set.
     */
    private int rotation;
    private int pauseTime;
    private String borderSW;
    /**
     * These are the same four border settings that TextEle carries, all held as strings.
     */
    private String borderEffect;
    private String borderType;
    private String borderSpeed;
    private String videoVolumeSW;
    private List<SrcGroup> srcGroup;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setTop(String top) {
        this.top = top;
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

    /**
     * The lower-case z keeps the JavaBeans property name zIndex, because a name whose second
     * letter is upper case is not decapitalized.
     */
    public void setzIndex(String zIndex) {
        this.zIndex = zIndex;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSiderType() {
        return siderType;
    }

    public void setSiderType(String siderType) {
        this.siderType = siderType;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getPauseTime() {
        return pauseTime;
    }

    public void setPauseTime(int pauseTime) {
        this.pauseTime = pauseTime;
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

    public String getVideoVolumeSW() {
        return videoVolumeSW;
    }

    public void setVideoVolumeSW(String videoVolumeSW) {
        this.videoVolumeSW = videoVolumeSW;
    }

    public void setSrcGroup(List<SrcGroup> srcGroup) {
        this.srcGroup = srcGroup;
    }
}
