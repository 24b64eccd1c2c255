/*
 * Holds a default value as text and a list of PeriodBean entries. Gson or callers fill both
 * fields, and each stays null until it is set.
 */
package com.jalriza.lingxin_app.bean;

import java.util.List;

/**
 * Default value and timed periods of brightness or volume.
 */
public class TimerSetting {
    private String value;
    private List<PeriodBean> period;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<PeriodBean> getPeriod() {
        return period;
    }

    public void setPeriod(List<PeriodBean> period) {
        this.period = period;
    }
}
