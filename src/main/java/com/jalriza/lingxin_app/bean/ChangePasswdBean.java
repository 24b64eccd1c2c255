package com.jalriza.lingxin_app.bean;

/**
 * Content of a type 4 request: old and new lock password, both encoded.
 */
public class ChangePasswdBean {
    private String oldPasswd;
    private String newPasswd;

    public void setOldPasswd(String oldPasswd) {
        this.oldPasswd = oldPasswd;
    }

    public void setNewPasswd(String newPasswd) {
        this.newPasswd = newPasswd;
    }
}
