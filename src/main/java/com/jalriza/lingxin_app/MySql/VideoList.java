/*
 * Maps one videolist row: a generated key, an int tag and a video path string. There are only two
 * setters plus toString, so values can be written through this class but read back only as
 * toString text.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Legacy video path row keyed by tag.
 */
@Table(name = "videolist")
public class VideoList {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "tag")
    private int tag;
    @Column(name = "videopath")
    private String videopath;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setVideopath(String videopath) {
        this.videopath = videopath;
    }

    @Override
    public String toString() {
        return "VideoList{" +
                "id=" + id +
                ", tag=" + tag +
                ", videopath='" + videopath + '\'' +
                '}';
    }
}
