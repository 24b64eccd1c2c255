/*
 * Describes one picture or video of an area: id, name, size, path, times, and the in and out
 * transition styles with their durations, all set through setters. id, size and time have no
 * getter, while the pause and transition values can be read back.
 */
package com.jalriza.lingxin_app.bean;

/**
 * One picture or video of an area in the program script.
 */
public class SrcGroup {
    private int id;
    private String name;
    private long size;
    private String src;
    /**
     * time and pauseTime are ints here; MixPlayEle holds its own pauseTime as an int and TextEle
     * holds it as a string.
     */
    private int time;
    private int pauseTime;
    /**
     * The transition styles and their times are plain ints with no range check.
     */
    private int picStyleIn;
    private int picStyleOut;
    private int picStyleInTime;
    private int picStyleOutTime;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setTime(int time) {
        this.time = time;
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
