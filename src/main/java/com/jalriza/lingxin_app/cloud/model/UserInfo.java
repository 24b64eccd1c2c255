package com.jalriza.lingxin_app.cloud.model;

/**
 * Reply of the cloud login and logout requests.
 */
public class UserInfo {
    /**
     * Greater than 0 on success.
     */
    private int code;
    /**
     * On login, the account as JSON text.
     */
    private String response;

    public int getCode() {
        return code;
    }

    public String getResponse() {
        return response;
    }
}
