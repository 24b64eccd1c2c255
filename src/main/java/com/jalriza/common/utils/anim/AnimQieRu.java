/*
 * Limits drawing to the view bounds and shifts the children down by h*(1-rate), so they slide up
 * from below the bottom edge into place.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;

/**
 * 切入(自底部)
 */
public class AnimQieRu extends Anim {

    public AnimQieRu(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        canvas.clipRect(0, 0, w, h);
        canvas.translate(0, h * (1 - rate));
    }
}
