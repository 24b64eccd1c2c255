/*
 * Describes one web element. Id, type, zIndex, position and size are ints, and siderType,
 * resolution, src, refreshTime, href and srcGroup are Strings, plus an int refreshType. The
 * thirteen-argument constructor sets every field except refreshType, which stays 0 until
 * setRefreshType is called. The no-argument constructor leaves all ints at 0 and all Strings null.
 */
package com.jalriza.lingxin_app.bean;

public class WebEle {
    private int id;
    private int type;
    private int zIndex;
    private int top;
    private int left;
    private int width;
    private int height;
    private String siderType;
    private String resolution;
    private String src;
    /**
     * refreshTime is a String while refreshType is an int, and this class interprets or checks
     * neither of them.
     */
    private String refreshTime;
    private String href;
    /**
     * srcGroup is a single String here, not the List of SrcGroup entries that VideoEle uses, so
     * this class does not split or parse it.
     */
    private String srcGroup;
    private int refreshType;

    public WebEle(){}

    /**
     * zIndex comes third, ahead of top, left, width and height. All five are ints, so swapping two
     * of these positional arguments still compiles and silently misplaces the element.
     */
    public WebEle(int id, int type, int zIndex, int top, int left, int width, int height, String siderType, String resolution, String src, String refreshTime, String href, String srcGroup) {
        this.id = id;
        this.type = type;
        this.zIndex = zIndex;
        this.top = top;
        this.left = left;
        this.width = width;
        this.height = height;
        this.siderType = siderType;
        this.resolution = resolution;
        this.src = src;
        this.refreshTime = refreshTime;
        this.href = href;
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

    /**
     * The accessor names keep a lower-case z after the prefix: getzIndex and setzIndex.
     */
    public int getzIndex() {
        return zIndex;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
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

    public String getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(String refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getSrcGroup() {
        return srcGroup;
    }

    public void setSrcGroup(String srcGroup) {
        this.srcGroup = srcGroup;
    }


    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }
}
