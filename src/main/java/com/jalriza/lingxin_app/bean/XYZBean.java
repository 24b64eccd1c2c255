package com.jalriza.lingxin_app.bean;

/**
 * Content entry with the position and size of a test area.
 */
public class XYZBean {
    private String left;
    private String top;
    private String width;
    private String height;

    public void setLeft(String left) {
        this.left = left;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }
}
