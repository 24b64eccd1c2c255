/*
 * Pairs a lock switch value with a password.
 */
package com.jalriza.lingxin_app.bean;

/**
 * 设备锁定
 */

public class DeviceLock {

    private int sw;    //开关

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    private String passwd;//密码

    public DeviceLock(int sw, String passwd) {
        this.sw = sw;
        this.passwd = passwd;
    }

    /**
     * Leaves sw at 0 and passwd null until the setters are called.
     */
    public DeviceLock() {
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
