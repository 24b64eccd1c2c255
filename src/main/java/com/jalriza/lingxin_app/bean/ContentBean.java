package com.jalriza.lingxin_app.bean;

/**
 * Content entry {"value": ...} of many device requests.
 */
public class ContentBean {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
