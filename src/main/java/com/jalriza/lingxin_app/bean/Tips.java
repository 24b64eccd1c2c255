/*
 * Gson fills the single tips field, and there is no setter.
 */
package com.jalriza.lingxin_app.bean;

/**
 * Response object {"tips": ...}.
 */
public class Tips {
    private String tips;

    public String getTips() {
        return tips;
    }
}
