/*
 * Carries an audio file's size, duration, title and location through plain getters and setters.
 * time is a long, so a value of 185000 means 3 min 5 s.
 */
package com.jalriza.lingxin_app.bean;

/**
 * An audio file found in the media store.
 */
public class MusicInfo {
    private long size;
    /**
     * Duration in milliseconds.
     */
    private long time;
    private String title;
    /**
     * url is a plain string with no format check.
     */
    private String url;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
