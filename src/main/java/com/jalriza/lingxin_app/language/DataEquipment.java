/*
 * A plain Serializable value holder. ip is fixed once the object is built, while width, height and
 * mac can be changed later through setters.
 */
package com.jalriza.lingxin_app.language;

import java.io.Serializable;

/**
 * A device screen passed between screens in an Intent: address, resolution and MAC.
 */
public class DataEquipment implements Serializable {
    private String ip;
    private int width;
    private int height;
    private String mac;

    /**
     * Stores the values as given, with no checks. A null ip or mac is kept as it is.
     */
    public DataEquipment(String ip, int width, int height, String mac) {
        this.ip = ip;
        this.width = width;
        this.height = height;
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
