/*
 * Holds a resolution as int width, height and frame rate, for example 1920, 1080 and 60. Any field
 * never set stays 0.
 */
package com.jalriza.lingxin_app.bean;

/**
 * EDID output resolution: width, height and frame rate.
 */
public class OutputResolutionBean {
    private int width;
    private int height;
    private int fps;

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

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }
}
