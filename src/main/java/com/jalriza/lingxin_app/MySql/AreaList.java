/*
 * Maps rows of the arealist table through xUtils, one row per area shown in the area grid. Each
 * row has an id key, four integer type tags and left, right, top and bottom bounds.
 * AreaOperatingSql saves rows with a single tag set, reads them all back to draw the grid, and
 * deletes them by id.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "arealist")
public class AreaList {
    /**
     * The long-press delete in AreaOperatingSql builds an AreaList holding only this id and
     * deletes by it.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Each add method in AreaOperatingSql sets just one of the four tags and leaves the others at
     * 0; queryAreaList treats a tag of 1 or more as marking that kind of area.
     */
    @Column(name = "wordtag")
    private int wordtag;
    @Column(name = "clocktag")
    private int clocktag;
    @Column(name = "imagetag")
    private int imagetag;
    @Column(name = "videotag")
    private int videotag;
    @Column(name = "left")
    private int left;
    @Column(name = "right")
    private int right;
    @Column(name = "top")
    private int top;
    @Column(name = "bottom")
    private int bottom;

    public int getVideotag() {
        return videotag;
    }

    public void setVideotag(int videotag) {
        this.videotag = videotag;
    }

    public int getWordtag() {
        return wordtag;
    }

    public void setWordtag(int wordtag) {
        this.wordtag = wordtag;
    }

    public int getClocktag() {
        return clocktag;
    }

    public void setClocktag(int clocktag) {
        this.clocktag = clocktag;
    }

    public int getImagetag() {
        return imagetag;
    }

    public void setImagetag(int imagetag) {
        this.imagetag = imagetag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /**
     * Used by the add methods, which then set a single tag and leave the bounds at 0.
     */
    public AreaList(){

    }

    public AreaList(int id, int wordtag,int clocktag,int imagetag, int videotag, int left, int right, int top, int bottom) {
        this.id = id;
        this.wordtag = wordtag;
        this.clocktag = clocktag;
        this.imagetag = imagetag;
        this.videotag = videotag;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Bounds print as left, top, right, bottom, not in field order; for example left 10, right
     * 200, top 20, bottom 80 prints 10--20--200--80--.
     */
    @Override
    public String toString() {
        return "id："+id+" 文本控件："+wordtag+" 时钟控件："+clocktag+" 图片控件："+imagetag+" 视频控件："+videotag+" 控件位置："+left+"--"+top+"--"+right+"--"+bottom+"--";
    }
}
