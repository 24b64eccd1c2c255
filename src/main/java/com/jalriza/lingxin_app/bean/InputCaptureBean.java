/*
 * Plain holder of ten int values used by several video processor requests. Every field has a
 * getter, and all but outWidth and outHeight have setters, so those two keep whatever value they
 * got at creation or from parsing. Unset values read as 0.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Capture, window and splicing values of the video processor (types 1005 to 1015).
 */
public class InputCaptureBean {
    private int x;
    private int y;
    private int w;
    private int h;
    /**
     * Read-only here, like outHeight.
     */
    private int outWidth;
    private int outHeight;
    private int quality;
    private int sw;
    private int totalW;
    private int totalH;

    public int getX() {
        return x;
    }

    /**
     * Setters store any int, including negative values and 0, without checks.
     */
    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getW() {
        return w;
    }

    public void setW(int w) {
        this.w = w;
    }

    public int getH() {
        return h;
    }

    public void setH(int h) {
        this.h = h;
    }

    public int getOutWidth() {
        return outWidth;
    }

    public int getOutHeight() {
        return outHeight;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public int getTotalW() {
        return totalW;
    }

    public void setTotalW(int totalW) {
        this.totalW = totalW;
    }

    public int getTotalH() {
        return totalH;
    }

    public void setTotalH(int totalH) {
        this.totalH = totalH;
    }
}
