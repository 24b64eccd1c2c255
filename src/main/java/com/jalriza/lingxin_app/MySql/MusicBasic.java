/*
 * Maps one music_basic row through xUtils annotations. No uniqueness is declared on area_id, so
 * several rows may carry the same area. Size and time are longs, so values beyond the int range
 * are kept whole.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One audio file of the background-music area (area type 10).
 */
@Table(name = "music_basic")
public class MusicBasic {
    @Column(name = "id", isId = true)
    private int id;
    /**
     * String key of the owning area. The link is only by equal strings, not a declared foreign
     * key.
     */
    @Column(name = "area_id")
    private String area_id;
    /**
     * The column name must stay music_neme to match rows already stored under it.
     */
    @Column(name = "music_neme")
    private String music_neme;
    /**
     * Path of the audio file as stored; nothing here checks that the file exists.
     */
    @Column(name = "path")
    private String path;
    /**
     * File size in bytes.
     */
    @Column(name = "size")
    private long size;
    /**
     * Duration in milliseconds.
     */
    @Column(name = "time")
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getMusic_neme() {
        return music_neme;
    }

    public void setMusic_neme(String music_neme) {
        this.music_neme = music_neme;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
