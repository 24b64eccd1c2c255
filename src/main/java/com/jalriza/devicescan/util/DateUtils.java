/*
 * Formats a Date and parses a string with a new SimpleDateFormat per call in the default locale,
 * so no formatter instance is shared.
 */
package com.jalriza.devicescan.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 日期按格式转字符串
     */
    public static String date2Str(Date date, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * 字符串按格式转毫秒时间，解析失败返回0
     */
    public static long str2time(String str, String format) {
        // Only a ParseException yields 0; an invalid pattern still throws IllegalArgumentException
        // from the constructor.
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
