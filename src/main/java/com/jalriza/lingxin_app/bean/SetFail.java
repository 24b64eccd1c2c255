package com.jalriza.lingxin_app.bean;

/**
 * Response of a failed type 1 reply; errorCode "-1" means a wrong password.
 */
public class SetFail {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }
}
