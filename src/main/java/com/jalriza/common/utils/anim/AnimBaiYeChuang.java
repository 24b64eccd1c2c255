/*
 * Reveals the content through ten horizontal strips, which all open downward together as rate
 * grows.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 百叶窗(水平)
 */
public class AnimBaiYeChuang extends Anim {

    private static final int COUNT = 10;

    public AnimBaiYeChuang(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        Path path = new Path();
        float sh = h / COUNT;
        for (int i = 0; i < COUNT; i++) {
            // Each strip is h/10 tall and shows its top rate part, e.g. h 500 and rate 0.4 show
            // the top 20 px of each 50 px strip.
            path.addRect(0, i * sh, w, i * sh + sh * rate, Path.Direction.CW);
        }
        // Later drawing on this canvas is limited to the strips.
        canvas.clipPath(path);
    }
}
