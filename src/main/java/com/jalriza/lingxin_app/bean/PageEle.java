/*
 * Holds the page background colour, image and name, an eqType and a page time, all as strings.
 * Only bgColor and bgImg can be read back; the other fields have setters only.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Page settings in the program script.
 */
public class PageEle {
    private String bgColor;
    private String bgImg;
    private String bgName;
    private String eqType;
    private String pageTime;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setBgName(String bgName) {
        this.bgName = bgName;
    }

    public void setEqType(String eqType) {
        this.eqType = eqType;
    }

    public void setPageTime(String pageTime) {
        this.pageTime = pageTime;
    }
}
