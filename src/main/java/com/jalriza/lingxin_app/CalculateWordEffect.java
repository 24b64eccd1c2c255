/*
 * Converts effect and speed codes in both directions between two numbering schemes, using pure
 * static range checks with no shared state. Each value outside a method's accepted range returns
 * 0. The Show methods undo the forward ones on their output ranges.
 */
package com.jalriza.lingxin_app;

/**
 * 类描述：计算字效
 */
public class CalculateWordEffect {

    //计算文字特效
    public static int EffectWord(int Effect) {
        // Codes 7..106 move up by two (7 becomes 9, 106 becomes 108), and 6 becomes 7, so the
        // output skips 6 and 8.
        if (Effect >= 7 && Effect <= 106) {
            Effect += 2;
        } else if (Effect == 6) {
            Effect += 1;
        } else if (Effect >= 0 && Effect <= 5) {
            Effect = Effect;
        } else {
            Effect = 0;
        }
        return Effect;
    }

    //计算图片特效
    public static int Effectimage(int image) {
        // Codes 6..106 move up by three (6 becomes 9), and 0..5 move down by one (0 becomes -1).
        if (image >= 6 && image <= 106) {
            image += 3;
        } else if (image >= 0 && image <= 5) {
            image -= 1;
        } else {
            image = 0;
        }
        return image;
    }

    //反推文字特效
    public static int ShowEffectWord(int Effect) {
        // Inverts EffectWord: 9 becomes 7 and 7 becomes 6, while 6 and 8 fall through to 0.
        if (Effect >= 9 && Effect <= 108) {
            Effect -= 2;
        } else if (Effect == 7) {
            Effect -= 1;
        } else if (Effect >= 0 && Effect <= 5) {
            Effect = Effect;
        } else {
            Effect = 0;
        }
        return Effect;
    }

    //反推图片特效
    public static int ShowEffectimage(int word) {
        // Inverts Effectimage: 9 becomes 6, and -1 becomes 0.
        if (word >= 9 && word <= 109) {
            word -= 3;
        } else if (word >= -1 && word <= 4) {
            word += 1;
        } else {
            word = 0;
        }
        return word;
    }

    //图片特效时间速度
    public static int imagespeed(int speed) {
        // Maps 0..31 to 1..32, for example 31 becomes 32.
        if (speed >= 0 && speed <= 31) {
            speed += 1;
        } else {
            speed = 0;
        }
        return speed;
    }

    //文字特效时间速度
    public static int wordspeed(int speed) {
        if (speed >= 0 && speed <= 31) {
            speed += 1;
        } else {
            speed = 0;
        }
        return speed;
    }
}
