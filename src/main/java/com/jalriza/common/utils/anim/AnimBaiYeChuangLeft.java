/*
 * Clips the canvas to COUNT equal-width vertical strips, each growing rightward from its own left
 * edge as rate rises.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 百叶窗(垂直)
 */
public class AnimBaiYeChuangLeft extends Anim {

    private static final int COUNT = 10;

    public AnimBaiYeChuangLeft(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        Path path = new Path();
        float sw = w / COUNT;
        for (int i = 0; i < COUNT; i++) {
            // With w = 1000, sw is 100, so at rate 0.3 strip i spans i*100 to i*100+30.
            path.addRect(i * sw, 0, i * sw + sw * rate, h, Path.Direction.CW);
        }
        canvas.clipPath(path);
    }
}
