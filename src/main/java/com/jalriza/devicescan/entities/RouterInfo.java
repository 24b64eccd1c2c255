/*
 * Mutable record of one wireless network entry. Its string fields default to null and its int
 * fields to 0.
 */
package com.jalriza.devicescan.entities;

public class RouterInfo {

    /** 名称 */
    public  String mSsid = null;
    /** 加密方式 */
    public String mSecurity = null;
    /** 频率 */
    public int mFrequence = 0;
    /** MAC地址 */
    public String mMac = null;
    /** 信号强度 */
    public int mStrength = 0;
    /** 信号信道 */
    public int mChannel = 0;

    /**
     * Labels are in Chinese, and a null mSsid, mMac or mSecurity prints as the text null.
     */
    @Override
    public String toString() {
        return "名称：'" + mSsid + '\''+
                ", MAC：'" + mMac + '\'' +
                ", 信道：" + mChannel +
                ", 强度：" + mStrength +
                "'加密：" + mSecurity + '\'' +
                ", 频率：" + mFrequence;
    }
}
