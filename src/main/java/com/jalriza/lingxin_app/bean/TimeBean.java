package com.jalriza.lingxin_app.bean;

/**
 * Daily time range of a play plan, as HH:mm:ss.
 */
public class TimeBean {
    private String timeStart;
    private String timeEnd;

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }
}
