/*
 * Maps one row of the imagelist table: a key id, an image path, four int display settings and
 * imagetag. The toString labels read the ints as display effect, speed, stay time and clear-screen
 * mode, and imagetag as which control the image belongs to.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "imagelist")
public class ImageList {

    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "imagepath")
    private String imagepath;

    @Column(name = "imageshow")
    private int imageshow;

    @Column(name = "imagespeed")
    private int imagespeed;

    @Column(name = "imagestop")
    private int imagestop;

    @Column(name = "imageclear")
    private int imageclear;

    /**
     * Unlike ImageListTwo, ImageListThree and ImageListFour, this table has this extra column,
     * which comes last in the constructor's parameter list.
     */
    @Column(name = "imagetag")
    private int imagetag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getImagePath/setImagePath and getImagepath/setImagepath below all use the same imagepath
     * field, so either pair works and the last write wins.
     */
    public String getImagePath() {
        return imagepath;
    }

    public void setImagePath(String ImagePath) {
        this.imagepath = ImagePath;
    }

    public int getImageshow() {
        return imageshow;
    }

    public void setImageshow(int imageshow) {
        this.imageshow = imageshow;
    }

    public int getImagespeed() {
        return imagespeed;
    }

    public void setImagespeed(int imagespeed) {
        this.imagespeed = imagespeed;
    }

    public int getImagestop() {
        return imagestop;
    }

    public void setImagestop(int imagestop) {
        this.imagestop = imagestop;
    }

    public int getImageclear() {
        return imageclear;
    }

    public void setImageclear(int imageclear) {
        this.imageclear = imageclear;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public int getImagetag() {
        return imagetag;
    }

    public void setImagetag(int imagetag) {
        this.imagetag = imagetag;
    }

    public ImageList() {

    }

    /**
     * Fields are assigned by name, so setting imagetag second here has no effect on the result;
     * callers must still pass it last.
     */
    public ImageList(int id, String imagepath, int imageshow, int imagespeed, int imagestop, int imageclear, int imagetag) {
        this.id = id;
        this.imagetag = imagetag;
        this.imagepath = imagepath;
        this.imageshow = imageshow;
        this.imagespeed = imagespeed;
        this.imagestop = imagestop;
        this.imageclear = imageclear;
    }


    @Override
    public String toString() {
        // Builds a one-line summary with Chinese labels, printing imagetag second even though it
        // is the last column; a null path shows as null.
        return "id：" + id + " 第几个控件：" + imagetag + " 路径：" + imagepath + " 显示特效：" + imageshow + " 速度：" + imagespeed + " 停留时间：" + imagestop +
                " 清屏模式：" + imageclear;
    }
}
