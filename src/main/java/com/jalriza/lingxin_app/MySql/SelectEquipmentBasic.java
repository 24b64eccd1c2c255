package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A device seen by the last network scan, keyed by its MAC, offered as a send target.
 */
@Table(name = "SelectEquipmentBasic")
public class SelectEquipmentBasic {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "mac")
    private String mac;
    @Column(name = "ip")
    private String ip;
    @Column(name = "width")
    private String width;
    @Column(name = "height")
    private String height;
    @Column(name = "deviceName")
    private String deviceName;
    @Column(name = "pattern")
    private String pattern;
    /**
     * Column added by the version 7 upgrade in MyApplication; nothing reads or writes it.
     */
    @Column(name = "password", property = "char(18)")
    private String password;
    /**
     * 0 when the last probe reached the device, -1 when it did not. Not stored.
     */
    private int online;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }
}
