/*
 * Holds one period as a string value, start time and end time, plus a switch flag, each with a
 * getter and a setter. Nothing here checks that startTime comes before endTime or that value is
 * numeric.
 */
package com.jalriza.lingxin_app.bean;

/**
 * One timed brightness or volume period.
 */
public class PeriodBean {
    private String value;
    private String startTime;
    private String endTime;
    private String isSwitchFlag;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsSwitchFlag() {
        return isSwitchFlag;
    }

    public void setIsSwitchFlag(String isSwitchFlag) {
        this.isSwitchFlag = isSwitchFlag;
    }
}
