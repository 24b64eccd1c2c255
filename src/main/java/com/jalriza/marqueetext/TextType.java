package com.jalriza.marqueetext;

/**
 * These are plain int constants, so any int compiles as a type; only 0 to 9 are defined.
 */
public interface TextType {
    int STATIC_DISPLAY = 0;// 不滚动 是静态显示

    int LEFT = 1;// 左滚动 是空格
    int LEFT_CONTINUE = 2;// 左连滚动
    int RIGHT = 3;// 右滚动 空格
    int RIGHT_CONTINUE = 4;// 右连滚动
    int UP = 5;// 上滚动 空格
    int UP_CONTINUE = 6;// 上连滚动
    int DOWN = 7;// 下滚动 空格
    int DOWN_CONTINUE = 8;// 下连滚动
    int END_TO_END = 9;// 首至尾滚动
}
