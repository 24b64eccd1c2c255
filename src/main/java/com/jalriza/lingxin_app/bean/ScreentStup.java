/*
 * Holds three String parameters (a value, an adjustment type and a window number) with plain
 * accessors and no checks, so any text, including null, passes through unchanged.
 */
package com.jalriza.lingxin_app.bean;

public class ScreentStup {

    private String value;
    private String adjustmentType;
    private String windowNumber;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAdjustmentType() {
        return adjustmentType;
    }

    public void setAdjustmentType(String adjustmentType) {
        this.adjustmentType = adjustmentType;
    }

    public String getWindowNumber() {
        return windowNumber;
    }

    public void setWindowNumber(String windowNumber) {
        this.windowNumber = windowNumber;
    }
}
