/*
 * Builds a length-prefixed message by putting the payload's length in front of it as four decimal
 * digits. The length is counted as Java chars normally, or as UTF-8 bytes when the application's
 * compatible mode is on; main prints the framed TYPE_50 sample.
 */
package com.jalriza.common.utils;

import com.jalriza.lingxin_app.MyApplication;

import java.nio.charset.StandardCharsets;

public class GetLength {
    private static final String TAG = "GetLength";
    public static String TYPE_50 = "{\"type\": \"50\",\"value\": [\"\"]}";

    // 在数据前加上四位长度前缀，兼容模式下按UTF-8字节数计算长度
    public static String getLengthAddJson(String mSend) {
        String length= "";
        // Outside compatible mode String.length() counts UTF-16 code units, so "中" gives "0001中"
        // here but "0003中" in the branch below, where that character is three UTF-8 bytes.
        if (!MyApplication.getCompatibleModeSwitch()){
             length = Integer.toString(mSend.length());
            // Zeros are padded by range so that the prefix always has four digits, e.g. "abc"
            // becomes "0003abc".
            if (mSend.length() <= 9999 && mSend.length() > 999) {
                length = length + mSend;
            } else if (mSend.length() <= 999 && mSend.length() > 99) {
                length = "0" + length + mSend;

            } else if (mSend.length() <= 99 && mSend.length() > 9) {
                length = "00" + length + mSend;
            }else if (mSend.length() <= 9 && mSend.length() > 0) {
                length = "000" + length + mSend;
            } else {
                // An empty payload, or one longer than 9999 units, yields an empty string rather
                // than a prefixed one.
                length = "";
            }
        }else {
             length = Integer.toString(mSend.getBytes(StandardCharsets.UTF_8).length);
            if (mSend.getBytes(StandardCharsets.UTF_8).length <= 9999 && mSend.getBytes(StandardCharsets.UTF_8).length > 999) {
                length = length + mSend;
            } else if (mSend.getBytes(StandardCharsets.UTF_8).length <= 999 && mSend.getBytes(StandardCharsets.UTF_8).length > 99) {
                length = "0" + length + mSend;

            } else if (mSend.getBytes(StandardCharsets.UTF_8).length <= 99 && mSend.getBytes(StandardCharsets.UTF_8).length > 9) {
                length = "00" + length + mSend;
            }else if (mSend.getBytes(StandardCharsets.UTF_8).length <= 9 && mSend.getBytes(StandardCharsets.UTF_8).length > 0) {
                length = "000" + length + mSend;
            } else {
                length = "";
            }
        }

        return length;
    }

    public static void main(String[] args) {
        System.out.println(getLengthAddJson(TYPE_50));
    }

}
