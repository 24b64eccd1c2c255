/*
 * Clips drawing to a rectangle centred in the view, sized rate times w by rate times h; at rate
 * 0.5 a 400 by 200 view shows 100..300 by 50..150.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;

/**
 * 盒状(放大)
 */
public class AnimHeZhuang extends Anim {

    public AnimHeZhuang(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        float cx = w / 2, cy = h / 2;
        canvas.clipRect(cx - w / 2 * rate, cy - h / 2 * rate, cx + w / 2 * rate, cy + h / 2 * rate);
    }
}
