/*
 * Clips drawing to the union of a wide and a tall centred rectangle, a plus sign that grows with
 * rate.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 十字形扩展(放大)
 */
public class AnimShiZiXingKuoZhan extends Anim {

    public AnimShiZiXingKuoZhan(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        float cx = w / 2, cy = h / 2;
        // t doubles rate: at rate 0.5 the wide bar spans the full width and half the height, the
        // tall bar the reverse, and the corners fill only as rate nears 1.
        float t = rate * 2;
        Path path = new Path();
        path.addRect(cx - w * t / 2, cy - h * t / 4, cx + w * t / 2, cy + h * t / 4, Path.Direction.CW);
        path.addRect(cx - w * t / 4, cy - h * t / 2, cx + w * t / 4, cy + h * t / 2, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
