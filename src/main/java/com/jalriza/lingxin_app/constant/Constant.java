/*
 * Holds the shared int codes the app compares against: handler message types, area type ids,
 * layout lengths, size and text limits, and picture and video playback control codes, plus one
 * string key for the background image path. Nothing here has behaviour, so each value only has
 * meaning where other classes switch on or compare with it.
 */
package com.jalriza.lingxin_app.constant;

public class Constant {
    // handler 消息类型
    public static final int ACLOCK=18;
    public static final int CLOCK_POSITION=666;
    public static final int SHOW_IMAGE_LIST = 1001;
    public static final int SET_LOCATION = 1002;
    public static final int SHOW_LOCATION = 1003;
    public static final int HIDE_LOCATION = 1004;
    public static final int SHOW_VIDEO_LIST=1005;
    public static final int MAKE_WORD_GRAY=1006;
    public static final int MAKE_CLOCK_GRAY=1007;
    public static final int AREA_SWITCH=1008;
    public static final int PICTURE_AUTO_CLICK=1009; // 图片区域 自动 点击事件触发
    public static final int PROGRAM_SEND=1010; // 节目发送
    public static final int PROGRESS_MAX=1011; // 进度条最大值
    public static final int PROGRESS_UPDATE=1012; // 进度条更新
    public static final int PROGRESS_TEXT=1013; // 进度文字
    public static final int PROGRESS_PRECENT=1014; // 进度百分比
    public static final int SHOW_MIXPLAY_LIST=1100; // 显示 混播 列表
    public static final int SHOW_MIXPLAY_LIST_CLICK=1101; // 混播列表 点击事件触发

    // 区域类型标示
    public static final int IMAGE = 4;
    public static final int VIDEO = 5;
    public static final int WEB = 6;
    public static final int MIXPLAY = 7;
    public static final int TEXT = 8;
    /**
     * DCLOCK is 13 while MUSIC is 10, so the area type ids do not form a contiguous or ordered
     * range; match on these names rather than on numeric ranges.
     */
    public static final int DCLOCK = 13;
    public static final int MUSIC = 10;

    //代码中长度标准
    public static final int QL_TOP_VALUE = 280;
    public static final int minwidth = 30;

    public static final int NEXT_PROGRAM_SEND = 39170; // 分区发送下一个
    /**
     * The product is computed in int arithmetic, 500*1024*1024 = 524,288,000, which still fits in
     * an int before being widened to long.
     */
    public static final long VIDEO_MAX_SIZE = 500*1024*1024; // 视频文件 大小 限制为 500M
    public static final int TEXT_AREA_LIMIT = 512; // 文本区域 文字个数限制 512个
    public static final int TEXT_AREA_LIMIT1 = 256;

    public static final int CONNECT_TRE_FAIL = 100;

    // 图片轮播 播放控制参数
    public static final int PIC_PAUSH_TIME_REFRESH = 2000;
    public static final int MIX_PIC_PAUSH_TIME_REFRESH = 2001;
    public static final int PIC_LOOP = 2002;
    public static final int VIDEO_LOOP = 2003;
    public static final int MIX_LOOP = 2004; // 混合播放 轮播
    public static final int UPDATE_BMG = 2005; // 背景 更新
    public static final String UPDATE_BMG_IMG="UPDATE_BMG_IMG"; // 更新背景 路径URI


}
