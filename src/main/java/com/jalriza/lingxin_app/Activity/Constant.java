package com.jalriza.lingxin_app.Activity;

/**
 * @desc 常量
 */
public class Constant {
    /**
     * 圆环默认长度
     */
    public static final int DEFAULT_SIZE = 150;
    /**
     * 数据默认大小
     */
    public static final int DEFAULT_VALUE_SIZE = 15;
    /**
     * 提示默认大小
     */
    public static final int DEFAULT_HINT_SIZE = 15;

    /**
     * 单位默认大小
     */
    public static final int DEFAULT_UNIT_SIZE = 30;
    /**
     * 默认的数据
     */
    public static final int DEFAULT_VALUE = 50;
    /**
     * 默认的最大数据
     */
    public static final int DEFAULT_MAX_VALUE = 100;
    /**
     * 默认圆弧宽度
     */
    public static final int DEFAULT_ARC_WIDTH = 15;
    /**
     * 默认的起始角
     */
    public static final int DEFAULT_START_ANGLE = 270;
    /**
     * 默认扫过的角度
     */
    public static final int DEFAULT_SWEEP_ANGLE = 360;
    /**
     * 默认的动画时长
     */
    public final static int DEFAULT_ANIM_TIME = 1000;

    /**
     * 默认的波浪高度
     */
    public final static int DEFAULT_WAVE_HEIGHT = 40;
    /**
     * 抗锯齿
     */
    public final static boolean ANTI_ALIAS = true;

    public static final String BASEURL = "http://fonts.example/resources/LedManageFont/";

    /**
     * Command codes sent as strings in the type field. BaseActivity also uses them as handler
     * codes and matches their replies by action suffix, e.g. 260 replies on
     * com.jalriza.x3manage.260.
     */
    public static final int CLEAR_CACHE = 260;
    public static final int CLEAR_DEFAULT_PROGRAM = 261;

    public static final int SET_SETTING_LANGUAGE = 640;
    public static final int GET_SETTING_LANGUAGE = 650;
    /**
     * These codes are kept as strings for the type field.
     */
    public static final String APN_LIST = "363";
    public static final String SET_APN = "364";
    public static final String RESTORE_DEFAULT_SETTINGS = "366";
    public static final String CHANGE_APN = "365";
    public static final String DELETE_APN_ITEM = "367";
    public static final String GET_NUMERIC = "369";
    public static final String SIM_4G = "368";
    /**
     * Mutable shared flag, false until set.
     */
    public static boolean WIRELESS_SWITCH;
}
