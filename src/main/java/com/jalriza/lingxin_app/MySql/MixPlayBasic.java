/*
 * Maps one material item of a mixed-play program to a row of the xUtils table "mixplay_basic".
 * Each column name matches its field name, and id is the primary key.
 * MixPlayOperatingSql.addResources fills an instance and saves it. It sets the program and
 * resource ids, the file paths, the size and duration, and string defaults for the entry and exit
 * effects and timings. The video_streamtype, video_videomode and picStyle fields have setters
 * here, but addResources never calls them.
 */
package com.jalriza.lingxin_app.MySql;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 混播节目素材
 */
@Table(name = "mixplay_basic")
public class MixPlayBasic {
    /**
     * Primary key column, marked by isId = true; addResources never sets it, so rows it saves
     * carry no id of their own choosing.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * Receives the mixPlayId argument of addResources, so every material saved for one program
     * shares this value.
     */
    @Column(name = "area_id")
    private String area_id;//混播节目id
    /**
     * Receives the resources_id argument of addResources unchanged; no check on duplicates is made
     * when saving.
     */
    @Column(name = "resources_id")
    private String resources_id;//混播节目资源id
    @Column(name = "orgpath")
    private String orgpath;//混播节目原始图片
    @Column(name = "bmppath")
    private String bmppath;//混播节目编辑图片
    /**
     * addResources leaves this and video_videomode unset, so rows it creates hold null here.
     */
    @Column(name = "video_streamtype")
    private String video_streamtype;
    @Column(name = "video_videomode")
    private String video_videomode;
    /**
     * Copied unchanged from the video_duration argument of addResources; stored as an int column,
     * unlike the timing fields below, which are strings.
     */
    @Column(name = "video_duration")
    private int video_duration;//视频时长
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

    public String getResources_id() {
        return resources_id;
    }

    public void setResources_id(String resources_id) {
        this.resources_id = resources_id;
    }

    public String getOrgpath() {
        return orgpath;
    }

    public void setOrgpath(String orgpath) {
        this.orgpath = orgpath;
    }

    public String getBmppath() {
        return bmppath;
    }

    public void setBmppath(String bmppath) {
        this.bmppath = bmppath;
    }

    /**
     * The accessors for the effect, timing, size and picStyle fields sit above the field
     * declarations; the order has no effect on the mapping.
     */
    public String getEffect_in() {
        return effect_in;
    }

    public void setEffect_in(String effect_in) {
        this.effect_in = effect_in;
    }

    public String getMovespeed_in() {
        return movespeed_in;
    }

    public void setMovespeed_in(String movespeed_in) {
        this.movespeed_in = movespeed_in;
    }

    public String getRemain() {
        return remain;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getEffect_out() {
        return effect_out;
    }

    public void setEffect_out(String effect_out) {
        this.effect_out = effect_out;
    }

    public String getMovespeed_out() {
        return movespeed_out;
    }

    public void setMovespeed_out(String movespeed_out) {
        this.movespeed_out = movespeed_out;
    }

    public String getDwellTime() {
        return dwellTime;
    }

    public void setDwellTime(String dwellTime) {
        this.dwellTime = dwellTime;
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
     * Stored as text; addResources writes "0" into both effect_in and effect_out.
     */
    @Column(name = "effect_in")
    private String effect_in;//入场动画
    /**
     * Speeds are strings; addResources writes "5" for both entry and exit speed.
     */
    @Column(name = "movespeed_in")
    private String movespeed_in;//入场速度
    /**
     * remain and dwellTime are separate columns, but addResources gives both the same default "5";
     * dwellTime is text here, while addPicture passes an int to PictureBasic.setDwellTime.
     */
    @Column(name = "remain")
    private String remain;//停留时间
    @Column(name = "effect_out")
    private String effect_out;//出场动画
    @Column(name = "movespeed_out")
    private String movespeed_out;//出场速度
    @Column(name = "dwellTime")
    private String dwellTime;//节目停留时间

    /**
     * Width and height come straight from the video_org_w and video_org_h arguments of
     * addResources; no range is checked.
     */
    @Column(name = "video_org_w")
    private int video_org_w;//实际宽
    @Column(name = "video_org_h")
    private int video_org_h;//实际高

    /*图片的特效动画*/
    @Column(name = "picStyleIn")
    private String picStyleIn;//入场特效
    /**
     * addResources sets none of the four picStyle fields, so mixed-play rows keep null here, while
     * addPicture sets "0" and "5" for the same-named fields of PictureBasic.
     */
    @Column(name = "picStyleOut")
    private String picStyleOut;//出场特效
    @Column(name = "picStyleInTime")
    private String picStyleInTime;//入场速度
    @Column(name = "picStyleOutTime")
    private String picStyleOutTime;//出场速度
}
