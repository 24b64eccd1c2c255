package com.jalriza.lingxin_app;

/**
 * 类描述：字体效果类型
 */
public enum EffectEnum {
    /**
     * Used as FontEffect's type; equals compares it by identity.
     */
    FONT, // 字体样式
    FONT_SIZE,  // 字体大小
    FONT_COLOR, // 字体颜色
    FONT_BLOD, // 加粗
    ITALIC,     // 斜体
    UNDERLINE,  // 下划线
    STRIKETHROUGH,  // 删除线
}
