/*
 * Clips drawing to a centred circle whose radius is rate times half the diagonal; a 300 by 400
 * view at rate 0.4 gets radius 100.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 圆形扩展(放大)
 */
public class AnimYuanXingKuoZhan extends Anim {

    public AnimYuanXingKuoZhan(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        float r = (float) Math.hypot(w, h) / 2 * rate;
        Path path = new Path();
        path.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        canvas.clipPath(path);
    }
}
