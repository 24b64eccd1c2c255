/*
 * Holds the background-music area of a program script: an int position and size, a single src path
 * plus a list of MusicGroup audio files, and an audio switch. Values go in through setters, and
 * only width, height, siderType and src can be read back.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * The background-music area in the program script.
 */
public class MusicEle {
    private int id;
    private int type;
    /**
     * Unlike the other area types, this class holds position, size and zIndex as ints.
     */
    private int top;
    private int left;
    private int width;
    private int height;
    private int zIndex;
    private String siderType;
    private String resolution;
    /**
     * src holds a single path next to srcGroup, which lists each file separately, and nothing here
     * keeps the two in step.
     */
    private String src;
    private String audioSW;
    private List<MusicGroup> srcGroup;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTop(int top) {
        this.top = top;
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

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public String getSiderType() {
        return siderType;
    }

    public void setSiderType(String siderType) {
        this.siderType = siderType;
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

    public void setAudioSW(String audioSW) {
        this.audioSW = audioSW;
    }

    public void setSrcGroup(List<MusicGroup> srcGroup) {
        this.srcGroup = srcGroup;
    }
}
