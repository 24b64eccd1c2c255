/*
 * Reveals the view through COUNT horizontal lines, each h/COUNT tall, added to the clip in a
 * random order fixed at construction, more of them as rate rises.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 随机线条(水平)
 */
public class AnimSuiJiXianTiao extends Anim {

    private static final int COUNT = 100;
    private final List<Integer> order = new ArrayList<>();

    public AnimSuiJiXianTiao(EnterAnimLayout view) {
        super(view);
        for (int i = 0; i < COUNT; i++) {
            order.add(i);
        }
        // Shuffling once keeps the order stable across frames, so lines already shown stay shown.
        Collections.shuffle(order);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        Path path = new Path();
        float sh = h / COUNT;
        // Truncation gives 25 lines at rate 0.257; since dispatchDraw passes rate below 1, shown
        // stays under COUNT.
        int shown = (int) (COUNT * rate);
        for (int i = 0; i < shown; i++) {
            int line = order.get(i);
            path.addRect(0, line * sh, w, (line + 1) * sh, Path.Direction.CW);
        }
        canvas.clipPath(path);
    }
}
