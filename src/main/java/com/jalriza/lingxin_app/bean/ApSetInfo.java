/*
 * Carries hotspot settings (channel, password, SSID and enable flag) and implements Parcelable, so
 * it can travel inside Android Intents or Bundles. writeToParcel and the Parcel constructor handle
 * the four fields in one fixed order, the int first and then three strings. CREATOR rebuilds an
 * instance from that stream.
 */
package com.jalriza.lingxin_app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 热点设置的bean
 */

public class ApSetInfo implements Parcelable {
    private int    apChannel;             //AP频道
    private String password;              //密码

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private String ssid;                  //ssid热点名称
    /**
     * Stored as a string, not a boolean, and its allowed values are not checked anywhere in this
     * class.
     */
    private String isAPSwitchFlag;        //ap使能

    public ApSetInfo() {

    }

    /**
     * Reads must follow writeToParcel's order exactly. Adding or reordering a field in one place
     * but not the other shifts every later value into the wrong field.
     */
    protected ApSetInfo(Parcel in) {
        apChannel = in.readInt();
        password = in.readString();
        ssid = in.readString();
        isAPSwitchFlag = in.readString();
    }

    /**
     * The Android framework looks up this static field by name to recreate instances. newArray
     * only allocates an empty array of the requested size.
     */
    public static final Creator<ApSetInfo> CREATOR = new Creator<ApSetInfo>() {
        @Override
        public ApSetInfo createFromParcel(Parcel in) {
            return new ApSetInfo(in);
        }

        @Override
        public ApSetInfo[] newArray(int size) {
            return new ApSetInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(apChannel);
        dest.writeString(password);
        dest.writeString(ssid);
        dest.writeString(isAPSwitchFlag);
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getIsAPSwitchFlag() {
        return isAPSwitchFlag;
    }

    public void setIsAPSwitchFlag(String isAPSwitchFlag) {
        this.isAPSwitchFlag = isAPSwitchFlag;
    }

    public int getApChannel() {
        return apChannel;
    }

    public void setApChannel(int apChannel) {
        this.apChannel = apChannel;
    }

    @Override
    public String toString() {
        return "ApSetInfo{" +
                "apChannel=" + apChannel +
                ", password='" + password + '\'' +
                ", ssid='" + ssid + '\'' +
                ", isAPSwitchFlag='" + isAPSwitchFlag + '\'' +
                '}';
    }
}
