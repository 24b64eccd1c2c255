/*
 * Describes one video element: border options, rotation, id and type, position and size,
 * siderType, zIndex, resolution, a src, pauseTime, a list of SrcGroup entries and a volume switch.
 * Position and size are Strings, while id, type, rotation and pauseTime are ints. The
 * twelve-argument constructor fills the layout and source fields, and the border settings,
 * rotation and volume switch come from setters or their defaults.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

public class VideoEle {
    //边框类型
    private String borderType;

    //边框效果
    private String borderEffect;

    //边框速度
    private String borderSpeed;

    //边框开关
    private String borderSW;

    /**
     * Neither constructor sets rotation, so it stays 0 until setRotation is called, and no range
     * is enforced.
     */
    private int rotation;



    private int id;
    private int type;
    private String top;
    private String left;
    private String width;
    private String height;
    private String siderType;
    private String zIndex;
    private String resolution;
    private String src;
    private int pauseTime;
    /**
     * The list is kept by reference from the constructor or setter and is null if never given.
     */
    private List<SrcGroup> srcGroup;


    public String getBorderType() {
        return borderType;
    }

    public void setBorderType(String borderType) {
        this.borderType = borderType;
    }

    public String getBorderEffect() {
        return borderEffect;
    }

    public void setBorderEffect(String borderEffect) {
        this.borderEffect = borderEffect;
    }

    public String getBorderSpeed() {
        return borderSpeed;
    }

    public void setBorderSpeed(String borderSpeed) {
        this.borderSpeed = borderSpeed;
    }

    public String getBorderSW() {
        return borderSW;
    }

    public void setBorderSW(String borderSW) {
        this.borderSW = borderSW;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    /**
     * 视频声音开关，默认 "1"
     */
    private String videoVolumeSW="1";

    /**
     * Leaves every field at its Java default except videoVolumeSW, whose initializer has already
     * set it to "1" before the constructor body runs.
     */
    public VideoEle() {
    }

    /**
     * Assigns the twelve fields in argument order. Field initializers run first, so videoVolumeSW
     * is "1" here too, while the border fields stay null and rotation stays 0.
     */
    public VideoEle(int id, int type, String top, String left, String width, String height, String siderType, String zIndex, String resolution, String src, int pauseTime, List<SrcGroup> srcGroup) {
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

    public String getTop() {
        return top;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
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

    public String getSiderType() {
        return siderType;
    }

    public void setSiderType(String siderType) {
        this.siderType = siderType;
    }

    /**
     * The accessor names keep a lower-case z after the prefix: getzIndex and setzIndex.
     */
    public String getzIndex() {
        return zIndex;
    }

    public void setzIndex(String zIndex) {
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

    public List<SrcGroup> getSrcGroup() {
        return srcGroup;
    }

    public void setSrcGroup(List<SrcGroup> srcGroup) {
        this.srcGroup = srcGroup;
    }

    public String getVideoVolumeSW() {
        return videoVolumeSW;
    }

    /**
     * Overwrites the default "1". Passing null leaves the switch null and does not restore the
     * default.
     */
    public void setVideoVolumeSW(String videoVolumeSW) {
        this.videoVolumeSW = videoVolumeSW;
    }
}
