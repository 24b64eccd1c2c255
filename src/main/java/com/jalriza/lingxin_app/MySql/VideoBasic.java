/*
 * Maps one row of the xUtils table video_basic: a primary-key id, plus a video's id, area id, file
 * path, original width and height, duration, stream type, stretch mode and rotation. The DbManager
 * in VideoOperatingSql.addVideo fills an instance through the setters and saves it, and the
 * library matches each field to the column named in its annotation. Because every column name
 * equals its field name, query strings such as "area_id" can use the field names directly.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name="video_basic")
public class VideoBasic {
    /**
     * Primary key column; a new object holds 0 here until a row is loaded into it.
     */
    @Column(name = "id", isId = true)
    private int id;//数据库id
    @Column(name = "video_id")
    private String video_id;//视频的id
    @Column(name = "area_id")
    private String area_id;//所属区域id
    @Column(name = "video_path")
    private String video_path;//视频路径
    @Column(name = "video_org_w")
    private int video_org_w;//原始宽度
    @Column(name = "video_org_h")
    private int video_org_h;//原始高度
    @Column(name = "video_duration")
    private int video_duration;//持续时长
    /**
     * addVideo never sets this, or video_videomode or rotation, so rows it saves hold null, null
     * and 0 for these three columns.
     */
    @Column(name = "video_streamtype")
    private String video_streamtype;//音频流类型
    @Column(name = "video_videomode")
    private String video_videomode;//拉伸模式
    @Column(name = "rotation")
    private int rotation;//旋转

    /**
     * Builds a one-line text of the fields for logging; rotation is not part of the text, so
     * logged rows do not show it.
     */
    @Override
    public String toString() {
        return "VideoBasic{" +
                "id=" + id +
                ", video_id='" + video_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", video_path='" + video_path + '\'' +
                ", video_org_w=" + video_org_w +
                ", video_org_h=" + video_org_h +
                ", video_duration=" + video_duration +
                ", video_streamtype='" + video_streamtype + '\'' +
                ", video_videomode='" + video_videomode + '\'' +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public int getVideo_org_w() {
        return video_org_w;
    }

    public void setVideo_org_w(int video_org_w) {
        this.video_org_w = video_org_w;
    }

    public int getVideo_org_h() {
        return video_org_h;
    }

    public void setVideo_org_h(int video_org_h) {
        this.video_org_h = video_org_h;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public String getVideo_streamtype() {
        return video_streamtype;
    }

    public void setVideo_streamtype(String video_streamtype) {
        this.video_streamtype = video_streamtype;
    }

    public String getVideo_videomode() {
        return video_videomode;
    }

    public void setVideo_videomode(String video_videomode) {
        this.video_videomode = video_videomode;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
