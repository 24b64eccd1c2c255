/*
 * A FrameLayout that lets an Anim reshape the canvas before its children draw while an animation
 * runs. start stores the Anim, duration and start time and requests a redraw; each dispatchDraw
 * turns elapsed time into a rate, passes it with the view size to handleCanvas, draws the children
 * between save and restore, then invalidates again so frames keep coming. Once rate reaches 1 it
 * clears the flag and draws normally.
 */
package com.jalriza.common.utils.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 进场动画容器：动画进行时按当前进度裁剪/变换画布后再绘制子View
 */
public class EnterAnimLayout extends FrameLayout {

    private Anim mAnim;
    private long mStartTime;
    private long mDuration;
    private boolean isAnimating = false;

    public EnterAnimLayout(Context context) {
        this(context, null);
    }

    public EnterAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void start(Anim anim, long duration) {
        mAnim = anim;
        // A divisor of at least 1 keeps rate finite, so a zero or negative duration ends on a
        // later frame instead of producing NaN.
        mDuration = Math.max(1, duration);
        mStartTime = SystemClock.uptimeMillis();
        isAnimating = true;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!isAnimating || mAnim == null) {
            super.dispatchDraw(canvas);
            return;
        }
        float rate = (SystemClock.uptimeMillis() - mStartTime) / (float) mDuration;
        if (rate >= 1f) {
            isAnimating = false;
            super.dispatchDraw(canvas);
            return;
        }
        // save and restore confine the Anim's clip or translate to this frame's children.
        canvas.save();
        mAnim.handleCanvas(canvas, rate, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restore();
        invalidate();
    }
}
