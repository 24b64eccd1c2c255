package com.jalriza.service.base.inf;

/**
 * Each call addresses one control card by its IP string. Setters return 0 or -1 as documented. The
 * two getters return the queried value itself rather than a status code.
 */
public interface IAbstractCardControlService {

    /**
     * 是否启动屏
     * @param strDeviceIP
     * @param openOrClose
     * @return 0为成功，-1为失败
     */
    public int DSCR_SetOpenOrCloseScreen(String strDeviceIP, int openOrClose);

    /**
     * 定时开关屏
     * @param strDeviceIP
     * @param timerData 时间
     * @return 0为成功，-1为失败
     */
    public int DSCR_SetTimerOpenOrCloseScreen(String strDeviceIP, String timerData);


    /**
     * 设置亮度值
     * @param strDeviceIP
     * @param intBrightness
     * @return 0为成功，-1为失败
     */
    public int DSCR_SetBrightness(String strDeviceIP, int intBrightness);

    /**
     * 设置控制卡时间
     * @param strDeviceIP  控制卡IP
     * @param time 当前服务器日期，如果为空，自己赋值
     * @return 0为成功，-1为失败
     */
    public int DSCR_AdjustTime(String strDeviceIP, String time);


    /**
     * 设置控制卡定时亮度,  设置类
     * @param strDeviceIP
     * @param strTimeData
     * @return -1为失败，0为成功
     */
    public int DSCR_SetTimeBrightness(String strDeviceIP, String strTimeData);

    /**
     * 获取亮度 查询类
     * @param strDeviceIP
     * @return
     */
    public int DSCR_GetBrightness(String strDeviceIP);

    /**
     * 获取控制卡定时亮度 查询类
     * @param strDeviceIP
     * @return
     */
    public String DSCR_GetTimeBrightness(String strDeviceIP);

}
