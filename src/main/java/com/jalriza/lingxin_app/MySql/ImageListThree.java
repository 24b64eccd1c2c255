/*
 * Maps one row of the imagelistthree table, laid out like ImageListFour: a key id, an image path,
 * and four int display settings for effect, speed, stay time and clear-screen mode.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name is the only difference from ImageListTwo and ImageListFour; renaming it points
 * the class at a different table and leaves existing rows behind.
 */
@Table(name = "imagelistthree")
public class ImageListThree {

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



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * getImagePath and setImagePath are the only access to the path; a path that was never set
     * reads back null.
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


    public ImageListThree() {

    }

    /**
     * Assigns every column in declaration order; since imageshow through imageclear are all ints,
     * arguments in the wrong order still compile.
     */
    public ImageListThree(int id, String imagepath, int imageshow, int imagespeed, int imagestop, int imageclear) {
        this.id = id;
        this.imagepath = imagepath;
        this.imageshow = imageshow;
        this.imagespeed = imagespeed;
        this.imagestop = imagestop;
        this.imageclear = imageclear;
    }


    @Override
    public String toString() {
        // Prints id, path and the four display ints with Chinese labels; a default instance shows
        // 0 for each int and null for the path.
        return "id：" + id + " 路径：" + imagepath + " 显示特效：" + imageshow + " 速度：" + imagespeed + " 停留时间：" + imagestop +
                " 清屏模式：" + imageclear;
    }
}
