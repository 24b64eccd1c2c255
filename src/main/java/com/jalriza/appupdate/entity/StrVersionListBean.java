/*
 * Holds the data of one version entry and can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the six fields in the same
 * order. CREATOR is what Android uses to rebuild instances from a Parcel.
 */
package com.jalriza.appupdate.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 返回的版本实体
 */
public class StrVersionListBean implements Parcelable {

    private String downloadUrl;
    private String md5;
    private String message_ch;
    private String message_en;
    private String name;
    /**
     * The only field written and read as a long instead of a string.
     */
    private long updateTime;

    /**
     * Lets an instance be created blank and then filled through the setters.
     */
    public StrVersionListBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a new field must go at the
     * same position in both, or later values land in the wrong fields.
     */
    protected StrVersionListBean(Parcel in) {
        downloadUrl = in.readString();
        md5 = in.readString();
        message_ch = in.readString();
        message_en = in.readString();
        name = in.readString();
        updateTime = in.readLong();
    }

    public static final Creator<StrVersionListBean> CREATOR = new Creator<StrVersionListBean>() {
        @Override
        public StrVersionListBean createFromParcel(Parcel in) {
            return new StrVersionListBean(in);
        }

        @Override
        public StrVersionListBean[] newArray(int size) {
            return new StrVersionListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(downloadUrl);
        dest.writeString(md5);
        dest.writeString(message_ch);
        dest.writeString(message_en);
        dest.writeString(name);
        dest.writeLong(updateTime);
    }


    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getMessage_ch() {
        return message_ch;
    }

    public void setMessage_ch(String message_ch) {
        this.message_ch = message_ch;
    }

    public String getMessage_en() {
        return message_en;
    }

    public void setMessage_en(String message_en) {
        this.message_en = message_en;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "StrVersionListBean{" +
                "downloadUrl='" + downloadUrl + '\'' +
                ", md5='" + md5 + '\'' +
                ", message_ch='" + message_ch + '\'' +
                ", message_en='" + message_en + '\'' +
                ", name='" + name + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }
}
