/*
 * Stores six string settings (background colour, selected, space, speed, value and auto) with
 * plain get and set and no checks.
 */
package com.jalriza.lingxin_app.bean;

public class GridTestBean {
    private String bgcolor;
    private String selected;
    /**
     * Numeric-looking fields such as space and speed are strings, so callers must parse them.
     * Unset fields are null.
     */
    private String space;
    private String speed;
    private String value;
    private String auto;

    public String getAuto() {
        return auto;
    }

    public void setAuto(String auto) {
        this.auto = auto;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getSpace() {
        return space;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
