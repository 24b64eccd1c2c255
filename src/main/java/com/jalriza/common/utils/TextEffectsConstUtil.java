/*
 * Integer codes 0 to 9 for text animation effects: 0 shows the text at once, each odd code from 1
 * to 7 enters from one side and the even code after it moves that way, and 9 closes in from both
 * ends.
 */
package com.jalriza.common.utils;

public class TextEffectsConstUtil {
    /**
     * 文字动画
     */
    public static final int TEXT_EFFECTS_IMMEDIATELY_DISPLAY = 0; // 立即显示

    public static final int TEXT_EFFECTS_LEFT = 1;             // 向左进入->左进入
    public static final int TEXT_EFFECTS_MOVE_LEFT = 2;        // 向左移动
    public static final int TEXT_EFFECTS_RIGTH = 3;            // 向右进入->右进入
    public static final int TEXT_EFFECTS_MOVE_RIGTH = 4;       // 向右移动
    public static final int TEXT_EFFECTS_UP = 5;               // 向上进入-> 上进入
    public static final int TEXT_EFFECTS_MOVE_UP = 6;          // 向上移动
    public static final int TEXT_EFFECTS_DOWN = 7;             // 向下进入->下进入
    public static final int TEXT_EFFECTS_MOVE_DOWN = 8;        // 向下移动
    public static final int TEXT_EFFECTS_HEAD_TAIL = 9;        // 两头进入/两头合拢->两头合拢
}
