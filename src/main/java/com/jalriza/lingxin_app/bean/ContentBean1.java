/*
 * Groups the state of one window (its number, size, status, input source type and screen status)
 * as strings, with no logic beyond get and set.
 */
package com.jalriza.lingxin_app.bean;

public class ContentBean1 {
    /**
     * Unset fields stay null, since no constructor or setter supplies defaults.
     */
    private String inputSourceType;
    private String screenStatus;
    /**
     * Width and height are strings, so any arithmetic on them needs parsing first.
     * Integer.parseInt throws on null or non-numeric text.
     */
    private String windowHeight;
    private String windowStatus;
    private String windowWidth;
    private String windowNumber;

    public String getInputSourceType() {
        return inputSourceType;
    }

    public void setInputSourceType(String inputSourceType) {
        this.inputSourceType = inputSourceType;
    }

    public String getScreenStatus() {
        return screenStatus;
    }

    public void setScreenStatus(String screenStatus) {
        this.screenStatus = screenStatus;
    }

    public String getWindowHeight() {
        return windowHeight;
    }

    public void setWindowHeight(String windowHeight) {
        this.windowHeight = windowHeight;
    }

    public String getWindowStatus() {
        return windowStatus;
    }

    public void setWindowStatus(String windowStatus) {
        this.windowStatus = windowStatus;
    }

    public String getWindowWidth() {
        return windowWidth;
    }

    public void setWindowWidth(String windowWidth) {
        this.windowWidth = windowWidth;
    }

    public String getWindowNumber() {
        return windowNumber;
    }

    public void setWindowNumber(String windowNumber) {
        this.windowNumber = windowNumber;
    }
}
