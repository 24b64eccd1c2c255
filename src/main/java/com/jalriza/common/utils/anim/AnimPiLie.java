/*
 * Clips drawing to a full-height band centred horizontally, spanning w/2*(1-rate) to w/2*(1+rate),
 * so the view opens toward both sides.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;

/**
 * 劈裂(中央向左右展开)
 */
public class AnimPiLie extends Anim {

    public AnimPiLie(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        canvas.clipRect(w / 2 * (1 - rate), 0, w / 2 * (1 + rate), h);
    }
}
