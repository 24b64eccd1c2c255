/*
 * onMeasure asks for a square of the default size, and onDraw fits the ring inside the padded area
 * on every frame. setValue drives mShownValue through a ValueAnimator whose updates call
 * invalidate. mShownValue is the only drawing state that changes, and both the arc and the number
 * come from it, so they move together. The animator is cancelled when replaced and when the view
 * is detached.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalriza.lingxin_app.Activity.Constant;

/**
 * Ring that shows a value out of Constant.DEFAULT_MAX_VALUE: a grey track, an arc from the start
 * angle covering value/max of the sweep angle, and the number in the middle. setValue animates
 * from the shown value to the new one.
 */
public class CircleProgress extends View {

    private final Paint mBgPaint = new Paint(Constant.ANTI_ALIAS ? Paint.ANTI_ALIAS_FLAG : 0);
    private final Paint mArcPaint = new Paint(Constant.ANTI_ALIAS ? Paint.ANTI_ALIAS_FLAG : 0);
    private final Paint mTextPaint = new Paint(Constant.ANTI_ALIAS ? Paint.ANTI_ALIAS_FLAG : 0);
    private final RectF mRect = new RectF();
    private final int mDefaultSize;
    private final float mArcWidth;
    private int mMaxValue = Constant.DEFAULT_MAX_VALUE;
    /**
     * Value currently drawn, starting at 0; while an animation runs it trails the value last
     * passed to setValue.
     */
    private float mShownValue;
    private ValueAnimator mAnimator;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The Constant sizes are in dp and converted to pixels once here using the display
        // density.
        mDefaultSize = (int) dp(Constant.DEFAULT_SIZE);
        mArcWidth = dp(Constant.DEFAULT_ARC_WIDTH);
        mBgPaint.setStyle(Paint.Style.STROKE);
        mBgPaint.setStrokeWidth(mArcWidth);
        mBgPaint.setColor(Color.parseColor("#E0E0E0"));
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        // Round caps make each end of the arc reach half the stroke width past the start and sweep
        // angles.
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(Color.parseColor("#3F9FFF"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                Constant.DEFAULT_VALUE_SIZE, getResources().getDisplayMetrics()));
    }

    private float dp(int v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes mDefaultSize when unconstrained, the smaller of it and the limit under
        // AT_MOST, and the given size under EXACTLY.
        setMeasuredDimension(resolveSize(mDefaultSize, widthMeasureSpec),
                resolveSize(mDefaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller padded side is used so the ring stays circular in a non-square view.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so half the width is taken off each side: a size of
        // 200 px with a 20 px arc gives r 90, and the outer edge reaches 100 px from the centre.
        float r = (size - mArcWidth) / 2f;
        mRect.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(mRect, Constant.DEFAULT_START_ANGLE, Constant.DEFAULT_SWEEP_ANGLE, false, mBgPaint);
        // Clamped to 0..1, so a negative value draws no arc and a value of twice the maximum draws
        // only the full sweep.
        float ratio = Math.max(0f, Math.min(1f, mShownValue / mMaxValue));
        canvas.drawArc(mRect, Constant.DEFAULT_START_ANGLE, Constant.DEFAULT_SWEEP_ANGLE * ratio, false, mArcPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Moving the baseline down by half of ascent plus descent centres the glyphs on cy; the
        // value is rounded, so the number counts in whole steps while the arc moves smoothly.
        canvas.drawText(String.valueOf(Math.round(mShownValue)), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
    }

    public void setValue(int value) {
        if (mAnimator != null) {
            // Cancelling leaves mShownValue where the old animation stopped, and the new one
            // starts from there instead of jumping.
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mShownValue, value);
        mAnimator.setDuration(Constant.DEFAULT_ANIM_TIME);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShownValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the updates, and their invalidate calls, once the view is off the window.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
