package com.jalriza.lingxin_app.bean;

/**
 * Date range of a play plan, in epoch milliseconds.
 */
public class DateBean {
    private long dateStart;
    private long dateEnd;

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }

    public void setDateEnd(long dateEnd) {
        this.dateEnd = dateEnd;
    }
}
