/*
 * Clips drawing to a full-width band anchored at the bottom edge whose height is rate times h, so
 * the view is uncovered upward.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;

/**
 * 擦除(自底部)
 */
public class AnimCaChu extends Anim {

    public AnimCaChu(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        canvas.clipRect(0, h * (1 - rate), w, h);
    }
}
