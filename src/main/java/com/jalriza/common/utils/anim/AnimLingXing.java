/*
 * Clips drawing to a diamond centred in the view whose points lie w*rate and h*rate from the
 * centre, so the view opens from the middle.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 菱形(放大)
 */
public class AnimLingXing extends Anim {

    public AnimLingXing(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        float cx = w / 2, cy = h / 2;
        Path path = new Path();
        // At rate 0.5 the four points touch the midpoints of the view edges; the corners of the
        // view are covered only as rate nears 1.
        path.moveTo(cx, cy - h * rate);
        path.lineTo(cx + w * rate, cy);
        path.lineTo(cx, cy + h * rate);
        path.lineTo(cx - w * rate, cy);
        path.close();
        canvas.clipPath(path);
    }
}
