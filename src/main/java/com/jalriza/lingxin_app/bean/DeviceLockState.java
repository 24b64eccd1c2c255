/*
 * Holds only the lock switch value, without the password that DeviceLock carries.
 */
package com.jalriza.lingxin_app.bean;

public class DeviceLockState {
    private int sw;    //开关

    public int getSw() {
        return sw;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }
}
