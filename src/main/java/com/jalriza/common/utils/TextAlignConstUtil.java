/*
 * Integer codes for text alignment, shared as constants: left 0, center 1, right 2.
 */
package com.jalriza.common.utils;

public class TextAlignConstUtil {
    /**
     * 文本对齐方式
     */
    public static final int TEXT_ALIGN_LEFT = 0;          // 左
    public static final int TEXT_ALIGN_CENTER = 1;        // 居中
    public static final int TEXT_ALIGN_RIGHT = 2;         // 右
}
