package com.jalriza.lingxin_app.bean;

/**
 * A program kept on the device, as listed by the history screen; rec_time is epoch milliseconds.
 */
public class PhoneProgram {
    private String name;
    private String resolution;
    private String rec_time;

    public String getName() {
        return name;
    }

    public String getResolution() {
        return resolution;
    }

    public String getRec_time() {
        return rec_time;
    }
}
