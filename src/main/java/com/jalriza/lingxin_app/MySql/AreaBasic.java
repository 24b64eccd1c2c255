/*
 * Maps one row of the area_basic table through xUtils annotations, and plain getters and setters
 * fill or read that row. AreaOperatingSql uses it in two ways. It builds complete instances with
 * default values and saves them. It also builds nearly empty instances whose single set field is
 * written to the rows matched by area_id. Each area's geometry, background, border, picture-effect
 * and video settings are held here, and most border and picture settings are strings, not numbers.
 */
package com.jalriza.lingxin_app.MySql;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name ties this class to the rows that addArea, updateAreaTopId and updateAreaType
 * write; changing it points the class at a different table.
 */
@Table(name = "area_basic")
public class AreaBasic implements Serializable {
    /**
     * Primary key column; with no getter or setter here, only xUtils (through the annotation) and
     * toString touch it.
     */
    @Column(name = "id", isId = true) //主键ID
    private int id;
    /**
     * Match key for the single-column updates in AreaOperatingSql, which change every row whose
     * area_id equals the given string; nothing in the annotation makes it unique.
     */
    @Column(name = "area_id")                           //区域ID
    private String area_id;
    /**
     * addArea sets this together with area_id before the row is first saved.
     */
    @Column(name = "program_id")                        //节目ID
    private String program_id;
    @Column(name = "area_top")                          //上边距
    private int area_top;
    @Column(name = "area_left")                         //左边距
    private int area_left;
    @Column(name = "area_width")                        //区域宽度
    private int area_width;
    @Column(name = "area_height")                       //区域高度
    private int area_height;
    /**
     * Written by addArea from its type argument and later, on its own, by updateAreaType; in
     * addArea the type also selects the area_sidertype default.
     */
    @Column(name = "area_type")                         //区域类型
    private int area_type;
    /**
     * updateAreaTopId writes only this column, so the rest of a saved row is left as it was.
     */
    @Column(name = "area_top_id")                      //上层区域ID
    private String area_top_id;
    /**
     * addArea starts both area_degree and rotation at 0.
     */
    @Column(name = "area_degree")                       //旋转角度
    private int area_degree;
    @Column(name = "area_color")                        //区域颜色
    private String area_color;
    @Column(name = "area_background_mode")              //区域背景填充模式
    private int area_background_mode;
    @Column(name = "area_background_color")             //区域背景颜色
    private String area_background_color;
    @Column(name = "area_background_picture")           //区域背景图片路径
    private String area_background_picture;
    @Column(name = "area_videovivid")                   //视频区域视频鲜艳度设置
    private String area_videovivid;
    private String area_osd_flag;
    /**
     * addArea starts every new area at 5.
     */
    @Column(name = "area_pause_time")                   //播放暂停时间
    private int area_pause_time;
    /**
     * Kept as a string: addArea writes "6" for types 4 and 7 and "0" for any type other than 4, 5
     * and 7, and leaves it null for type 5.
     */
    @Column(name = "area_sidertype")
    private String area_sidertype;
    /**
     * addArea saves every new area with true.
     */
    @Column(name = "area_switch")
    private boolean area_switch;
    /**
     * The four border settings are strings; addArea starts them at borderSW "0", borderSpeed "1",
     * borderType "0" and borderEffect "0".
     */
    @Column(name = "borderSW")                          //是否开启电子边框
    private String borderSW;
    @Column(name = "borderSpeed")                       //电子边框速度
    private String borderSpeed;
    @Column(name = "borderType")                        //电子边框样式
    private String borderType;
    @Column(name = "borderEffect")                      //电子边框效果
    private String borderEffect;
    @Column(name = "icon_position")                     //图标位置
    private int icon_position;
    @Column(name = "music_click")
    private boolean music_click;
    @Column(name = "rotation")                          //视频区域旋转角度
    private int rotation;
    /**
     * addArea saves 0 here for every new area.
     */
    @Column(name = "picScaleType")                      //图片缩放类型
    private int picScaleType;
    /**
     * The only field with an initializer, so each new instance already holds "1" before any setter
     * runs, and a saved row keeps "1" unless a caller replaces it.
     */
    @Column(name = "videoVolumeSW")                      //是否开启视频音量
    private String videoVolumeSW ="1";
    /**
     * addArea sets pic_animotion to 6 but never touches sameEffect, so new rows keep the Java
     * default false.
     */
    @Column(name = "sameEffect")                         //图片高级效果是否使用相同效果
    private boolean sameEffect;
    @Column(name = "pic_animotion")                         //图片高级效果编号
    private int pic_animotion;

    public boolean isSameEffect() {
        return sameEffect;
    }

    public void setSameEffect(boolean sameEffect) {
        this.sameEffect = sameEffect;
    }

    public int getPic_animotion() {
        return pic_animotion;
    }

    public void setPic_animotion(int pic_animotion) {
        this.pic_animotion = pic_animotion;
    }

    public String getVideoVolumeSW() {
        return videoVolumeSW;
    }

    public void setVideoVolumeSW(String videoVolumeSW) {
        this.videoVolumeSW = videoVolumeSW;
    }

    public boolean getArea_switch() {
        return area_switch;
    }
    public void setArea_switch(boolean area_switch) {
        this.area_switch = area_switch;
    }

    public String getBorderSW() {
        return borderSW;
    }

    public void setBorderSW(String borderSW) {
        this.borderSW = borderSW;
    }

    public String getBorderSpeed() {
        return borderSpeed;
    }

    public void setBorderSpeed(String borderSpeed) {
        this.borderSpeed = borderSpeed;
    }

    public String getBorderType() {
        return borderType;
    }

    public void setBorderType(String borderType) {
        this.borderType = borderType;
    }

    public String getBorderEffect() {
        return borderEffect;
    }

    public void setBorderEffect(String borderEffect) {
        this.borderEffect = borderEffect;
    }

    public int getIcon_position() {
        return icon_position;
    }

    public void setIcon_position(int icon_position) {
        this.icon_position = icon_position;
    }

    public boolean getMusic_click() {
        return music_click;
    }

    public void setMusic_click(boolean music_click) {
        this.music_click = music_click;
    }


    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getPicScaleType() {
        return picScaleType;
    }

    public void setPicScaleType(int picScaleType) {
        this.picScaleType = picScaleType;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public int getArea_top() {
        return area_top;
    }

    public void setArea_top(int area_top) {
        this.area_top = area_top;
    }

    public int getArea_left() {
        return area_left;
    }

    public void setArea_left(int area_left) {
        this.area_left = area_left;
    }

    public int getArea_width() {
        return area_width;
    }

    public void setArea_width(int area_width) {
        this.area_width = area_width;
    }

    public int getArea_height() {
        return area_height;
    }

    public void setArea_height(int area_height) {
        this.area_height = area_height;
    }

    public int getArea_type() {
        return area_type;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    public String getArea_top_id() {
        return area_top_id;
    }

    public void setArea_top_id(String area_top_id) {
        this.area_top_id = area_top_id;
    }

    public int getArea_degree() {
        return area_degree;
    }

    public void setArea_degree(int area_degree) {
        this.area_degree = area_degree;
    }

    public String getArea_color() {
        return area_color;
    }

    public void setArea_color(String area_color) {
        this.area_color = area_color;
    }

    public int getArea_background_mode() {
        return area_background_mode;
    }

    public void setArea_background_mode(int area_background_mode) {
        this.area_background_mode = area_background_mode;
    }

    public String getArea_background_color() {
        return area_background_color;
    }

    public void setArea_background_color(String area_background_color) {
        this.area_background_color = area_background_color;
    }

    public String getArea_background_picture() {
        return area_background_picture;
    }

    public void setArea_background_picture(String area_background_picture) {
        this.area_background_picture = area_background_picture;
    }

    public String getArea_videovivid() {
        return area_videovivid;
    }

    public void setArea_videovivid(String area_videovivid) {
        this.area_videovivid = area_videovivid;
    }

    public String getArea_osd_flag() {
        return area_osd_flag;
    }

    public void setArea_osd_flag(String area_osd_flag) {
        this.area_osd_flag = area_osd_flag;
    }

    public int getArea_pause_time() {
        return area_pause_time;
    }

    public void setArea_pause_time(int area_pause_time) {
        this.area_pause_time = area_pause_time;
    }

    public String getArea_sidertype() {
        return area_sidertype;
    }

    public void setArea_sidertype(String area_sidertype) {
        this.area_sidertype = area_sidertype;
    }

    /**
     * These five picture-transition fields are declared after the accessors but are still mapped
     * columns, since field position does not affect annotation mapping; addArea leaves all five
     * null.
     */
    @Column(name = "picStyleIn")
    private String picStyleIn;
    @Column(name = "picStyleOut")
    private String picStyleOut;
    @Column(name = "picShowTime")
    private String picShowTime;
    @Column(name = "picStyleInTime")
    private String picStyleInTime;
    @Column(name = "picStyleOutTime")
    private String picStyleOutTime;
    public String getPicStyleIn() {
        return picStyleIn;
    }

    public void setPicStyleIn(String picStyleIn) {
        this.picStyleIn = picStyleIn;
    }
    public String getPicStyleOut() {
        return picStyleOut;
    }

    public void setPicStyleOut(String picStyleOut) {
        this.picStyleOut = picStyleOut;
    }
    public String getPicShowTime() {
        return picShowTime;
    }

    public void setPicShowTime(String picShowTime) {
        this.picShowTime = picShowTime;
    }
    public String getPicStyleInTime() {
        return picStyleInTime;
    }

    public void setPicStyleInTime(String picStyleInTime) {
        this.picStyleInTime = picStyleInTime;
    }
    public String getPicStyleOutTime() {
        return picStyleOutTime;
    }

    public void setPicStyleOutTime(String picStyleOutTime) {
        this.picStyleOutTime = picStyleOutTime;
    }

    /**
     * Dumps every field on one line, including id and the unmapped area_osd_flag, but leaves out
     * videoVolumeSW, sameEffect and pic_animotion; null strings print as null, and addArea logs
     * this text after each successful save.
     */
    @Override
    public String toString() {
        return "AreaBasic{" +
                "id=" + id +
                ", area_id='" + area_id + '\'' +
                ", program_id='" + program_id + '\'' +
                ", area_top=" + area_top +
                ", area_left=" + area_left +
                ", area_width=" + area_width +
                ", area_height=" + area_height +
                ", area_type=" + area_type +
                ", area_top_id='" + area_top_id + '\'' +
                ", area_degree=" + area_degree +
                ", area_color='" + area_color + '\'' +
                ", area_background_mode=" + area_background_mode +
                ", area_background_color='" + area_background_color + '\'' +
                ", area_background_picture='" + area_background_picture + '\'' +
                ", area_videovivid='" + area_videovivid + '\'' +
                ", area_osd_flag='" + area_osd_flag + '\'' +
                ", area_pause_time=" + area_pause_time +
                ", area_sidertype='" + area_sidertype + '\'' +
                ", area_switch=" + area_switch +
                ", borderSW='" + borderSW + '\'' +
                ", borderSpeed='" + borderSpeed + '\'' +
                ", borderType='" + borderType + '\'' +
                ", borderEffect='" + borderEffect + '\'' +
                ", icon_position=" + icon_position +
                ", music_click=" + music_click +
                ", rotation=" + rotation +
                ", picScaleType=" + picScaleType +
                "', picStyleIn=" + picStyleIn +
                "', picStyleOut=" + picStyleOut +
                "', picStyleInTime=" + picStyleInTime +
                "', picStyleOutTime=" + picStyleOutTime +
                "', picShowTime=" + picShowTime +
                '}';
    }
}
