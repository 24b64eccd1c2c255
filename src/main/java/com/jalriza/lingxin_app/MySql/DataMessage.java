/*
 * Maps one data_message row through xUtils annotations, keeping a screen's size and mode strings
 * beside its network details in the same row, so one lookup by screen_id yields both. eqtype,
 * ssid, gateway and subnetMask have setters but no getters here, so through this class their
 * values come back only in toString. Every accessor copies the field as is, with no parsing or
 * validation.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One screen: a device found on the network (ipaddress and mac set) or a screen created by hand
 * (ipaddress null). Width and height are kept as the strings typed or reported, and callers
 * parse them. screen_id links the programs of the screen.
 */
@Table(name = "data_message")
public class DataMessage {
    /**
     * Primary key with xUtils' default generation. setId can still overwrite it, and xUtils'
     * update and delete of an entity go by this value.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * A string key separate from the int id; PlanWeekDay carries a screen_id of the same form to
     * point at this screen.
     */
    @Column(name = "screen_id")
    private String screen_id;
    @Column(name = "name")
    private String name;
    /**
     * Free-text mode string; this class attaches no meaning to its values.
     */
    @Column(name = "pattern")
    private String pattern;
    /**
     * No check is made here, so an empty or non-numeric string is stored and returned unchanged.
     */
    @Column(name = "width")
    private String width;
    @Column(name = "height")
    private String height;
    /**
     * Kept as a string with no format enforced by this class.
     */
    @Column(name = "time")
    private String time;
    /**
     * 1 for a screen added by hand or found on the network, 2 for one added from gram_dialog.
     */
    @Column(name = "eqtype")
    private int eqtype;
    /**
     * No range is set here; a new object holds 0 until setProgramtype is called.
     */
    @Column(name = "programtype")
    private int programtype;
    /**
     * Null for a screen created by hand; the program tab lists only those rows.
     */
    @Column(name = "ipaddress")
    private String ipaddress;
    @Column(name = "mac")
    private String mac;
    /**
     * ssid, gateway and subnetMask are write-only through this class: they have setters and appear
     * in toString but have no getters.
     */
    @Column(name = "ssid")
    private String ssid;
    @Column(name = "gateway")
    private String gateway;
    @Column(name = "subnetMask")
    private String subnetMask;
    /**
     * Version string stored exactly as set.
     */
    @Column(name = "version")
    private String version;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScreen_id() {
        return screen_id;
    }

    public void setScreen_id(String screen_id) {
        this.screen_id = screen_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setEqtype(int eqtype) {
        this.eqtype = eqtype;
    }

    public int getProgramtype() {
        return programtype;
    }

    public void setProgramtype(int programtype) {
        this.programtype = programtype;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints every column, the write-only ones included; strings are wrapped in quotes, so a null
     * shows as 'null'.
     */
    @Override
    public String toString() {
        return "DataMessage{" +
                "id=" + id +
                ", screen_id='" + screen_id + '\'' +
                ", name='" + name + '\'' +
                ", pattern='" + pattern + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", time='" + time + '\'' +
                ", eqtype=" + eqtype +
                ", programtype=" + programtype +
                ", ipaddress='" + ipaddress + '\'' +
                ", mac='" + mac + '\'' +
                ", ssid='" + ssid + '\'' +
                ", gateway='" + gateway + '\'' +
                ", subnetMask='" + subnetMask + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
