/*
 * Clips drawing to a COUNT by COUNT grid in which every cell fills from its left edge as rate
 * rises, with odd rows offset half a cell.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

/**
 * 棋盘(跨越)
 */
public class AnimQiPan extends Anim {

    private static final int COUNT = 8;

    public AnimQiPan(EnterAnimLayout view) {
        super(view);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        Path path = new Path();
        float cw = w / COUNT, ch = h / COUNT;
        // 奇数行错开半格，每格自左向右展开
        for (int r = 0; r < COUNT; r++) {
            float x0 = (r % 2 == 0) ? 0 : -cw / 2;
            // c runs to COUNT inclusive so the shifted odd rows still reach the right edge; in
            // even rows that extra cell starts at w and falls outside the view.
            for (int c = 0; c <= COUNT; c++) {
                float left = x0 + c * cw;
                path.addRect(left, r * ch, left + cw * rate, (r + 1) * ch, Path.Direction.CW);
            }
        }
        canvas.clipPath(path);
    }
}
