package com.jalriza.lingxin_app.bean;

/**
 * Response object {"tips": ...} with a brightness or volume value.
 */
public class VoiceBrigBean {
    private String tips;

    public String getTips() {
        return tips;
    }
}
