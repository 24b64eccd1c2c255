/*
 * Clips drawing to a pie slice around the view's centre that sweeps clockwise from twelve o'clock
 * through 360*rate degrees.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 轮子(1轮辐图案)
 */
public class AnimLunZi extends Anim {

    public AnimLunZi(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        float cx = w / 2, cy = h / 2;
        // Half the diagonal reaches all four corners, so a full sweep covers the whole view.
        float r = (float) Math.hypot(w, h) / 2;
        Path path = new Path();
        // Starting at the centre makes arcTo draw a line out to the arc start, and close returns
        // to the centre, giving a closed slice.
        path.moveTo(cx, cy);
        path.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), -90, 360 * rate);
        path.close();
        canvas.clipPath(path);
    }
}
