/*
 * Holds one device's stored settings as a row of the deviceProper table, mapped field by field
 * through the xUtils Table and Column annotations. Each column name equals its field name, so
 * renaming a field in Java keeps the schema, while editing a name attribute changes it. The fields
 * fall into a header (id, mac, settime, data, time), the timed-switch flag closeopen with three
 * tag/start/end slots, and two brightness settings, the second with three
 * brightness/value/start/end slots. A row is filled either through the setters after the no-arg
 * constructor or all at once through the thirty-argument constructor, and no field is validated.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * isId on id makes it the key column; the other 29 columns are plain values, so nothing in these
 * annotations stops two rows from holding the same mac.
 */
@Table(name = "deviceProper")
public class DeviceProper {

    // ID
    @Column(name = "id", isId = true)
    private int id;

    // MAC地址
    @Column(name="mac")
    private String mac;

    /**
     * An int column, so it reads 0 on an instance made by the no-arg constructor and never set,
     * and unlike the String columns it cannot hold null.
     */
    @Column(name = "settime")
    private int settime;

    /**
     * Free text that this class neither parses nor checks; it stays null until set.
     */
    @Column(name = "data")
    private String data;

    /**
     * Kept as a String, so whatever time format callers choose is stored unchanged.
     */
    @Column(name = "time")
    private String time;

    //定时开关
    @Column(name = "closeopen")
    private int closeopen;
    /**
     * First of three parallel slots after the closeopen flag, each a tag int plus start and end
     * time strings; slots 2 and 3 repeat this shape with suffixes 2 and 3.
     */
    @Column(name = "closeopentag1")
    private int closeopentag1;

    /**
     * Start and end are independent strings; nothing here checks that both are set together or
     * that start comes before end.
     */
    @Column(name = "closestarttime1")
    private String closestarttime1;
    @Column(name = "closeendtime1")
    private String closeendtime1;

    /**
     * Second slot, stored in separate columns rather than a list, so adding a fourth slot means
     * new fields, accessors, constructor parameters and toString entries.
     */
    @Column(name = "closeopentag2")
    private int closeopentag2;
    @Column(name = "closestarttime2")
    private String closestarttime2;
    @Column(name = "closeendtime2")
    private String closeendtime2;

    @Column(name = "closeopentag3")
    private int closeopentag3;
    @Column(name = "closestarttime3")
    private String closestarttime3;
    @Column(name = "closeendtime3")
    private String closeendtime3;

    /**
     * brightness1 and brightvalue form the first brightness setting, an int pair with no start or
     * end time, unlike the slotted brightness2 setting below.
     */
    @Column(name = "brightness1")
    private int brightness1;
    @Column(name = "brightvalue")
    private int brightvalue;

    /**
     * brightness2 heads the second brightness setting, which owns three slots below, each
     * brightness2_n and value2_n plus start and end time strings.
     */
    @Column(name = "brightness2")
    private int brightness2;

    /**
     * The suffix after the underscore is the slot number, so value2_1 pairs with brightness2_1;
     * keep a slot's four columns together when adding or reordering columns.
     */
    @Column(name = "brightness2_1")
    private int brightness2_1;
    @Column(name = "value2_1")
    private int value2_1;
    @Column(name = "brightstarttime2_1")
    private String brightstarttime2_1;
    @Column(name = "brightendtime2_1")
    private String brightendtime2_1;

    @Column(name = "brightness2_2")
    private int brightness2_2;
    @Column(name = "value2_2")
    private int value2_2;
    @Column(name = "brightstarttime2_2")
    private String brightstarttime2_2;
    @Column(name = "brightendtime2_2")
    private String brightendtime2_2;

    @Column(name = "brightness2_3")
    private int brightness2_3;
    @Column(name = "value2_3")
    private int value2_3;
    @Column(name = "brightstarttime2_3")
    private String brightstarttime2_3;
    @Column(name = "brightendtime2_3")
    private String brightendtime2_3;

    /**
     * The accessors below only pass values through; none checks a range or format, so whatever is
     * set is what the column gets on save.
     */
    public int getSettime() {
        return settime;
    }

    public void setSettime(int settime) {
        this.settime = settime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    /**
     * The address is stored exactly as given, so two spellings of one MAC (case or separators) are
     * different values here.
     */
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * closeopen has no allowed range in this class; a row that was never set reads back 0.
     */
    public int getCloseopen() {
        return closeopen;
    }

    public void setCloseopen(int closeopen) {
        this.closeopen = closeopen;
    }

    public int getCloseopentag1() {
        return closeopentag1;
    }

    public void setCloseopentag1(int closeopentag1) {
        this.closeopentag1 = closeopentag1;
    }

    public String getClosestarttime1() {
        return closestarttime1;
    }

    public void setClosestarttime1(String closestarttime1) {
        this.closestarttime1 = closestarttime1;
    }

    public String getCloseendtime1() {
        return closeendtime1;
    }

    public void setCloseendtime1(String closeendtime1) {
        this.closeendtime1 = closeendtime1;
    }

    public int getCloseopentag2() {
        return closeopentag2;
    }

    public void setCloseopentag2(int closeopentag2) {
        this.closeopentag2 = closeopentag2;
    }

    public String getClosestarttime2() {
        return closestarttime2;
    }

    public void setClosestarttime2(String closestarttime2) {
        this.closestarttime2 = closestarttime2;
    }

    public String getCloseendtime2() {
        return closeendtime2;
    }

    public void setCloseendtime2(String closeendtime2) {
        this.closeendtime2 = closeendtime2;
    }

    public int getCloseopentag3() {
        return closeopentag3;
    }

    public void setCloseopentag3(int closeopentag3) {
        this.closeopentag3 = closeopentag3;
    }

    public String getClosestarttime3() {
        return closestarttime3;
    }

    public void setClosestarttime3(String closestarttime3) {
        this.closestarttime3 = closestarttime3;
    }

    public String getCloseendtime3() {
        return closeendtime3;
    }

    public void setCloseendtime3(String closeendtime3) {
        this.closeendtime3 = closeendtime3;
    }


    public int getBrightness1() {
        return brightness1;
    }

    public void setBrightness1(int brightness1) {
        this.brightness1 = brightness1;
    }



    public int getBrightvalue() {
        return brightvalue;
    }

    public void setBrightvalue(int brightvalue) {
        this.brightvalue = brightvalue;
    }

    public int getBrightness2() {
        return brightness2;
    }

    public void setBrightness2(int brightness2) {
        this.brightness2 = brightness2;
    }

    public int getBrightness2_1() {
        return brightness2_1;
    }

    public void setBrightness2_1(int brightness2_1) {
        this.brightness2_1 = brightness2_1;
    }

    public int getValue2_1() {
        return value2_1;
    }

    public void setValue2_1(int value2_1) {
        this.value2_1 = value2_1;
    }

    public String getBrightstarttime2_1() {
        return brightstarttime2_1;
    }

    public void setBrightstarttime2_1(String brightstarttime2_1) {
        this.brightstarttime2_1 = brightstarttime2_1;
    }

    public String getBrightendtime2_1() {
        return brightendtime2_1;
    }

    public void setBrightendtime2_1(String brightendtime2_1) {
        this.brightendtime2_1 = brightendtime2_1;
    }

    public int getBrightness2_2() {
        return brightness2_2;
    }

    public void setBrightness2_2(int brightness2_2) {
        this.brightness2_2 = brightness2_2;
    }

    public int getValue2_2() {
        return value2_2;
    }

    public void setValue2_2(int value2_2) {
        this.value2_2 = value2_2;
    }

    public String getBrightstarttime2_2() {
        return brightstarttime2_2;
    }

    public void setBrightstarttime2_2(String brightstarttime2_2) {
        this.brightstarttime2_2 = brightstarttime2_2;
    }

    public String getBrightendtime2_2() {
        return brightendtime2_2;
    }

    public void setBrightendtime2_2(String brightendtime2_2) {
        this.brightendtime2_2 = brightendtime2_2;
    }

    public int getBrightness2_3() {
        return brightness2_3;
    }

    public void setBrightness2_3(int brightness2_3) {
        this.brightness2_3 = brightness2_3;
    }

    public int getValue2_3() {
        return value2_3;
    }

    public void setValue2_3(int value2_3) {
        this.value2_3 = value2_3;
    }

    public String getBrightstarttime2_3() {
        return brightstarttime2_3;
    }

    public void setBrightstarttime2_3(String brightstarttime2_3) {
        this.brightstarttime2_3 = brightstarttime2_3;
    }

    public String getBrightendtime2_3() {
        return brightendtime2_3;
    }

    public void setBrightendtime2_3(String brightendtime2_3) {
        this.brightendtime2_3 = brightendtime2_3;
    }


    /**
     * The mapping needs an instance it can create before filling fields from a row; because the
     * full constructor exists, Java supplies no default one, so removing this leaves no no-arg
     * constructor.
     */
    public DeviceProper() {

     }

        /**
         * Takes all thirty columns positionally in field-declaration order; many neighbours share
         * a type (runs of int and of String), so swapped arguments compile and silently land in
         * the wrong column.
         */
        public DeviceProper(int id, String mac, int settime, String data, String time, int closeopen,
                               int closeopentag1, String closestarttime1, String closeendtime1,
                               int closeopentag2, String closestarttime2, String closeendtime2,
                               int closeopentag3, String closestarttime3, String closeendtime3,
                               int brightness1,  int brightvalue, int brightness2, int brightness2_1,
                               int value2_1, String brightstarttime2_1, String brightendtime2_1, int brightness2_2,
                               int value2_2, String brightstarttime2_2, String brightendtime2_2, int brightness2_3,
                               int value2_3, String brightstarttime2_3, String brightendtime2_3) {
        this.id = id;
        this.mac = mac;
        this.settime = settime;
        this.data = data;
        this.time = time;
        this.closeopen = closeopen;
        this.closeopentag1 = closeopentag1;
        this.closestarttime1 = closestarttime1;
        this.closeendtime1 = closeendtime1;
        this.closeopentag2 = closeopentag2;
        this.closestarttime2 = closestarttime2;
        this.closeendtime2 = closeendtime2;
        this.closeopentag3 = closeopentag3;
        this.closestarttime3 = closestarttime3;
        this.closeendtime3 = closeendtime3;
        this.brightness1 = brightness1;
        this.brightvalue = brightvalue;
        this.brightness2 = brightness2;
        this.brightness2_1 = brightness2_1;
        this.value2_1 = value2_1;
        this.brightstarttime2_1 = brightstarttime2_1;
        this.brightendtime2_1 = brightendtime2_1;
        this.brightness2_2 = brightness2_2;
        this.value2_2 = value2_2;
        this.brightstarttime2_2 = brightstarttime2_2;
        this.brightendtime2_2 = brightendtime2_2;
        this.brightness2_3 = brightness2_3;
        this.value2_3 = value2_3;
        this.brightstarttime2_3 = brightstarttime2_3;
        this.brightendtime2_3 = brightendtime2_3;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order inside brackets; a fresh instance prints id=0,
        // mac=null and so on, since null Strings concatenate as the text null.
        return "DeviceProper [" +
                "id=" + id +
                ", mac=" + mac +
                ", settime=" + settime +
                ", data=" + data +
                ", time=" + time +
                ", closeopen=" + closeopen +
                ", closeopentag1=" + closeopentag1 +
                ", closestarttime1=" + closestarttime1 +
                ", closeendtime1=" + closeendtime1 +
                ", closeopentag2=" + closeopentag2 +
                ", closestarttime2=" + closestarttime2 +
                ", closeendtime2=" + closeendtime2 +
                ", closeopentag3=" + closeopentag3 +
                ", closestarttime3=" + closestarttime3 +
                ", closeendtime3=" + closeendtime3 +
                ", brightness1=" + brightness1 +
                ", brightvalue=" + brightvalue +
                ", brightness2=" + brightness2 +
                ", brightness2_1=" + brightness2_1 +
                ", value2_1=" + value2_1 +
                ", brightstarttime2_1=" + brightstarttime2_1 +
                ", brightendtime2_1=" + brightendtime2_1 +
                ", brightness2_2=" + brightness2_2 +
                ", value2_2=" + value2_2 +
                ", brightstarttime2_2=" + brightstarttime2_2 +
                ", brightendtime2_2=" + brightendtime2_2 +
                ", brightness2_3=" + brightness2_3 +
                ", value2_3=" + value2_3 +
                ", brightstarttime2_3=" + brightstarttime2_3 +
                ", brightendtime2_3=" + brightendtime2_3 +
                "]";
    }
}
