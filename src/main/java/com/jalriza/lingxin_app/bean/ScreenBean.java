/*
 * Holds a set of named device values (resolution, MAC and IP address, CPU, volume, brightness,
 * ROM, name, pattern, program, SD card space, system version, SSID and hotspot password) plus a
 * selection flag, and moves them between Android components as a Parcelable. Every value except
 * the flag is an uninterpreted String. CREATOR.createFromParcel calls the Parcel constructor,
 * which must read the sixteen values in exactly the order writeToParcel writes them.
 */
package com.jalriza.lingxin_app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenBean implements Parcelable {
    /**
     * 分辨率
     */
    private String width;
    /**
     * Height pairs with width under the resolution note above; both are free-form Strings, so
     * their unit and format are up to whoever sets them.
     */
    private String height;

    /**
     * MAC地址
     */
    private String mac;

    /**
     * IP地址
     */
    private String ip;

    /**
     * CPU使用率
     */
    private String cpu;


    /**
     * 音量状态
     */
    private String voice;

    /**
     * 背光亮度
     */
    private String brightness;

    /**
     * rom空间
     */
    private String rom;

    /**
     * 名称
     */
    private String name;

    /**
     * 样式
     */
    private String pattern;

    /**
     * 节目
     */
    private String program;

    /**
     * 选中状态
     */
    private boolean isChecked;

    /**
     * sd卡可用空间
     */
    private String sdCardMemory;

    /**
     * 系统版本
     */
    private String systemVersion;

    /**
     * ssid
     */
    private String ssid;
    /**
     * 热点密码
     */
    private String apPasswd;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getApPasswd() {
        return apPasswd;
    }

    public void setApPasswd(String apPasswd) {
        this.apPasswd = apPasswd;
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; adding, removing or reordering a
     * read on one side without the other shifts every later value into the wrong field. As the
     * only constructor, and protected, it leaves no no-argument constructor, so code outside this
     * package and its subclasses gets instances through CREATOR.
     */
    protected ScreenBean(Parcel in) {
        width = in.readString();
        height = in.readString();
        mac = in.readString();
        ip = in.readString();
        cpu = in.readString();
        voice = in.readString();
        brightness = in.readString();
        rom = in.readString();
        name = in.readString();
        pattern = in.readString();
        program = in.readString();
        // The flag travels as one byte and any non-zero byte reads as true, so a 1 written by
        // writeToParcel comes back as true and a 0 as false.
        isChecked = in.readByte() != 0;
        sdCardMemory = in.readString();
        systemVersion=in.readString();
        this.ssid = in.readString();
        this.apPasswd = in.readString();

    }

    /**
     * Writes fifteen Strings and one flag byte in a fixed order. Null Strings survive the round
     * trip, because Parcel.writeString records null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(width);
        dest.writeString(height);
        dest.writeString(mac);
        dest.writeString(ip);
        dest.writeString(cpu);
        dest.writeString(voice);
        dest.writeString(brightness);
        dest.writeString(rom);
        dest.writeString(name);
        dest.writeString(pattern);
        dest.writeString(program);
        // The boolean is stored as a byte, 1 for true and 0 for false, to match the != 0 test on
        // the reading side.
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(sdCardMemory);
        dest.writeString(systemVersion);
        dest.writeString(ssid);
        dest.writeString(apPasswd);

    }

    /**
     * Returning 0 declares that no file descriptors are in the parcelled data, which fits because
     * only Strings and a byte are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unmarshal ScreenBean objects.
     */
    public static final Creator<ScreenBean> CREATOR = new Creator<ScreenBean>() {
        @Override
        public ScreenBean createFromParcel(Parcel in) {
            return new ScreenBean(in);
        }

        @Override
        public ScreenBean[] newArray(int size) {
            // Allocates an array of nulls of the requested size, and createFromParcel fills each
            // element.
            return new ScreenBean[size];
        }
    };

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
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

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }


    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getBrightness() {
        return brightness;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public String getRom() {
        return rom;
    }

    public void setRom(String rom) {
        this.rom = rom;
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

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getSdCardMemory() {
        return sdCardMemory;
    }

    public void setSdCardMemory(String sdCardMemory) {
        this.sdCardMemory = sdCardMemory;
    }

    /**
     * Returns the shared CREATOR instance, not a new one.
     */
    public static Creator<ScreenBean> getCREATOR() {
        return CREATOR;
    }
}
