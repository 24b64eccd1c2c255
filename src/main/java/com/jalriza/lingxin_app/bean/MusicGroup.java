/*
 * Describes one audio file of a music area by name, size, id and path, filled through setters.
 * size and id can be set but not read back.
 */
package com.jalriza.lingxin_app.bean;

/**
 * One audio file of the music area.
 */
public class MusicGroup {
    private String name;
    private long size;
    private int id;
    private String src;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }
}
