/*
 * Holds a value string and a param string, set through one of three constructors or through
 * setters.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Content entry {"value","param"} of video processor requests.
 */
public class ScreenFzBean {
    private String value;
    private String param;

    public ScreenFzBean() {
    }

    /**
     * This constructor leaves param null.
     */
    public ScreenFzBean(String value) {
        this.value = value;
    }

    public ScreenFzBean(String value, String param) {
        this.value = value;
        this.param = param;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * param has a setter but no getter.
     */
    public void setParam(String param) {
        this.param = param;
    }
}
