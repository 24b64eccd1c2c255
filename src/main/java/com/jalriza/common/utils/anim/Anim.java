/*
 * Base for entrance effects: a subclass keeps the layout it draws on, and startAnimation hands the
 * effect and its duration to that layout's start.
 */
package com.jalriza.common.utils.anim;

import android.graphics.Canvas;

/**
 * 进场动画基类：子类按进度rate(0~1)处理画布
 */
public abstract class Anim {

    protected EnterAnimLayout view;

    public Anim(EnterAnimLayout view) {
        this.view = view;
    }

    public void startAnimation(int duration) {
        view.start(this, duration);
    }

    protected abstract void handleCanvas(Canvas canvas, float rate, float w, float h);
}
