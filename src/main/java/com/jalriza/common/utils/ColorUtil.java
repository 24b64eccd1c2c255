/*
 * Masking drops the alpha byte, so 0xFF336699 becomes "#336699".
 */
package com.jalriza.common.utils;

public class ColorUtil {

    /**
     * 颜色值转 "#RRGGBB"
     */
    public static String int2Hex(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
