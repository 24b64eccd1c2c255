/*
 * Bundles the state of one screen (size, network, temperature, volume, brightness, storage,
 * program, access point) as strings, plus a selection flag, and carries it between Android
 * components as a Parcelable. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them. CREATOR is the field Android uses to rebuild single instances and
 * arrays. Every value except isChecked is a nullable String, so callers must parse any numbers
 * themselves.
 */
package com.jalriza.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenBean implements Parcelable {

    private String width;//屏幕宽
    private String height;//屏幕高
    private String mac;//MAC
    private String ip;//IP
    private String cpu;//温度
    private String voice;//音量
    private String brightness;//屏幕亮度
    private String rom;//ROM
    private String name;//播放器节点名
    private String pattern;//连接模式
    private String program;//节目名
    /**
     * Selection flag; it goes into the parcel as one byte, 1 for true and 0 for false.
     */
    private boolean isChecked;
    private String sdCardMemory;
    private String systemVersion;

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

    public ScreenBean() {
    }

    /**
     * Reads sixteen values in the order writeToParcel wrote them. Changing the order on one side
     * only shifts every later field; for example, swapping the mac and ip writes would load the IP
     * into mac.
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
        // Any non-zero byte reads as true, so the 1 written for a checked bean round-trips.
        isChecked = in.readByte() != 0;
        sdCardMemory = in.readString();
        systemVersion = in.readString();
        // ssid and apPasswd are declared near the end of the class and are read last here, after
        // systemVersion, to mirror the write order.
        ssid = in.readString();
        apPasswd = in.readString();
    }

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
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeString(sdCardMemory);
        dest.writeString(systemVersion);
        dest.writeString(ssid);
        dest.writeString(apPasswd);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and a byte are written, so there are no file descriptors
        // in the contents.
        return 0;
    }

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

    public static Creator<ScreenBean> getCREATOR() {
        return CREATOR;
    }

    /**
     * Android finds this public static field by name when unparcelling. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ScreenBean> CREATOR = new Creator<ScreenBean>() {
        @Override
        public ScreenBean createFromParcel(Parcel in) {
            return new ScreenBean(in);
        }

        @Override
        public ScreenBean[] newArray(int size) {
            return new ScreenBean[size];
        }
    };

    private String ssid;//当前AP名称
    private String apPasswd;//当前AP密码

    @Override
    public String toString() {
        // Prints all sixteen fields in parcel order, with null shown for unset strings.
        return "ScreenBean{" +
                "width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", mac='" + mac + '\'' +
                ", ip='" + ip + '\'' +
                ", cpu='" + cpu + '\'' +
                ", voice='" + voice + '\'' +
                ", brightness='" + brightness + '\'' +
                ", rom='" + rom + '\'' +
                ", name='" + name + '\'' +
                ", pattern='" + pattern + '\'' +
                ", program='" + program + '\'' +
                ", isChecked=" + isChecked +
                ", sdCardMemory='" + sdCardMemory + '\'' +
                ", systemVersion='" + systemVersion + '\'' +
                ", ssid='" + ssid + '\'' +
                ", apPasswd='" + apPasswd + '\'' +
                '}';
    }
}
