/*
 * Reveals the view block by block: cells of a COUNT by COUNT grid join the clip in a random order
 * shuffled once at construction, their number growing with rate.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 向内溶解
 */
public class AnimXiangNeiRongJie extends Anim {

    private static final int COUNT = 20;
    private final List<Integer> order = new ArrayList<>();

    public AnimXiangNeiRongJie(EnterAnimLayout view) {
        super(view);
        // order holds each cell index from 0 to COUNT*COUNT-1 exactly once.
        for (int i = 0; i < COUNT * COUNT; i++) {
            order.add(i);
        }
        Collections.shuffle(order);
    }

    @Override
    protected void handleCanvas(Canvas canvas, float rate, float w, float h) {
        Path path = new Path();
        float cw = w / COUNT, ch = h / COUNT;
        // At rate 0.5, 200 of the 400 cells are shown; at rate 0 the clip is empty and nothing
        // draws.
        int shown = (int) (COUNT * COUNT * rate);
        for (int i = 0; i < shown; i++) {
            int block = order.get(i);
            // Indexes are row-major: with COUNT 20, block 47 is column 7, row 2.
            float left = (block % COUNT) * cw, top = (block / COUNT) * ch;
            path.addRect(left, top, left + cw, top + ch, Path.Direction.CW);
        }
        canvas.clipPath(path);
    }
}
