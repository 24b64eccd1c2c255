/*
 * Clips drawing to a full-height band starting at the left edge whose width is rate times w,
 * uncovering the view left to right.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;

/**
 * 擦除(自左侧)
 */
public class AnimCaChuLeft extends Anim {

    public AnimCaChuLeft(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        canvas.clipRect(0, 0, w * rate, h);
    }
}
