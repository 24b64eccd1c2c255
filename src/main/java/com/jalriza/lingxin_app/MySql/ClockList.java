/*
 * Maps one row of the clocklist table through xUtils column annotations, so each field is read and
 * written under the column name in its annotation. There is no getter for id or tag and no setter
 * for id. Content and the four edges can be read back through getters. toString prints all seven
 * columns.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Legacy clock row keyed by tag, with the last edges of its view.
 */
@Table(name = "clocklist")
public class ClockList {
    /**
     * Primary key. No autoGen=false is given here, so xUtils' default generation applies, unlike
     * the hand-set key of FontLibraryBasic.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "tag")
    private int tag;
    /**
     * Held as an int, unlike the string wordcontent of WordList.
     */
    @Column(name = "clockcontent")
    private int clockcontent;
    /**
     * left, right, top and bottom are plain ints with no range or order check, so any value a
     * caller passes is stored.
     */
    @Column(name = "left")
    private int left;
    @Column(name = "right")
    private int right;
    @Column(name = "top")
    private int top;
    @Column(name = "bottom")
    private int bottom;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getClockcontent() {
        return clockcontent;
    }

    public void setClockcontent(int clockcontent) {
        this.clockcontent = clockcontent;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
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

    @Override
    public String toString() {
        return "ClockList{" +
                "id=" + id +
                ", tag=" + tag +
                ", clockcontent=" + clockcontent +
                ", left=" + left +
                ", right=" + right +
                ", top=" + top +
                ", bottom=" + bottom +
                '}';
    }
}
