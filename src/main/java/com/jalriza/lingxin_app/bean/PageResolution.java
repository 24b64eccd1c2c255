/*
 * Wraps one resolution string, set by the constructor or the setter; there is no getter.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Resolution entry of pageList.js.
 */
public class PageResolution {
    private String resolution;

    public PageResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
