package com.jalriza.lingxin_app.cloud.model;

/**
 * Reply of the cloud QR-code login steps.
 */
public class QRStatus {
    private int code;
    private String response;

    public int getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
