/*
 * Holds one update package's download record as a bean that greenDAO stores and that Android can
 * pass between components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: a presence byte and the id, then the six strings, then
 * currentLength. A new field has to be added to both in step. The setters do no checks, so nulls
 * and any length value pass through unchanged.
 */
package com.jalriza.appupdate.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

/**
 * A downloaded or downloading update package, stored by greenDAO (table UPDATE_PACK_INFO) and
 * handed to DownloadIntentService as a Parcelable. currentLength is the number of bytes written
 * so far to filePath.
 */
@Entity
public class UpdatePackInfo implements Parcelable {

    /**
     * Boxed so it can be null; a null id is written to a parcel as a single zero byte and read
     * back as null.
     */
    @Id
    private Long id;
    private String downloadUrl;
    /**
     * Unique in the table, so two rows with the same md5 cannot both be stored.
     */
    @Unique
    private String md5;
    private String message_ch;
    private String message_en;
    private String name;
    private String filePath;
    private long currentLength;

    public UpdatePackInfo(Long id, String downloadUrl, String md5, String message_ch,
            String message_en, String name, String filePath, long currentLength) {
        this.id = id;
        this.downloadUrl = downloadUrl;
        this.md5 = md5;
        this.message_ch = message_ch;
        this.message_en = message_en;
        this.name = name;
        this.filePath = filePath;
        this.currentLength = currentLength;
    }

    public UpdatePackInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any other order would put
     * strings into the wrong fields.
     */
    protected UpdatePackInfo(Parcel in) {
        // A zero marker byte means the id was null, so no long follows it.
        id = in.readByte() == 0 ? null : in.readLong();
        downloadUrl = in.readString();
        md5 = in.readString();
        message_ch = in.readString();
        message_en = in.readString();
        name = in.readString();
        filePath = in.readString();
        currentLength = in.readLong();
    }

    /**
     * Android uses this static CREATOR field to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<UpdatePackInfo> CREATOR = new Creator<UpdatePackInfo>() {
        @Override
        public UpdatePackInfo createFromParcel(Parcel in) {
            return new UpdatePackInfo(in);
        }

        @Override
        public UpdatePackInfo[] newArray(int size) {
            return new UpdatePackInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The marker byte carries a null id through the parcel, since writeLong cannot hold null.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(downloadUrl);
        dest.writeString(md5);
        dest.writeString(message_ch);
        dest.writeString(message_en);
        dest.writeString(name);
        dest.writeString(filePath);
        dest.writeLong(currentLength);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }
}
