/*
 * Clips drawing to a sector centred at the middle of the bottom edge that opens symmetrically
 * about straight up, becoming a half-disc at full rate.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * 扇形展开(自底部中心)
 */
public class AnimShanXingZhanKai extends Anim {

    public AnimShanXingZhanKai(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        float cx = w / 2;
        float r = (float) Math.hypot(w / 2, h);
        Path path = new Path();
        path.moveTo(cx, h);
        // Start 270-90*rate with sweep 180*rate keeps the sector centred on 270 degrees, straight
        // up; at rate 0.5 it spans 225 to 315, and the radius reaches the top corners.
        path.arcTo(new RectF(cx - r, h - r, cx + r, h + r), 270 - 90 * rate, 180 * rate);
        path.close();
        canvas.clipPath(path);
    }
}
