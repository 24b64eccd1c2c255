/*
 * Draws the values around mValue, one per row, with the selected one in the centre. A drag shifts
 * mOffset, and scrollBy turns each half row of offset into one value step. On release a fling adds
 * extra steps, settle animates the offset back to zero, and the listener is told once. onDraw
 * reads mValue and mOffset every frame, so the other methods only change state and call
 * invalidate.
 */
package com.jalriza.common.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

/**
 * 竖直滚动的数字选择器：中间一行为当前值，上下各显示两行，手指拖动/快速滑动选择
 */
public class NumberPickerView extends View {

    /**
     * Rows that fit in the height: the selected one and two on each side.
     */
    private static final int SHOW_COUNT = 5;

    private int mMinValue = 0;
    private int mMaxValue = 0;
    /**
     * Kept within min and max by setValue.
     */
    private int mValue = 0;
    /**
     * Optional labels; index 0 labels mMinValue.
     */
    private String[] mDisplayedValues;
    private OnValueChangeListener mOnValueChangeListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTextSizeNormal;
    private final float mTextSizeSelected;
    private final int mDefaultWidth;
    /**
     * Used when measuring and whenever the view has no height yet.
     */
    private final int mDefaultItemHeight;

    // 拖动偏移(像素)，正值表示内容下移
    private float mOffset = 0;
    /**
     * Y of the previous touch event; each move scrolls by the difference.
     */
    private float mLastY;
    /**
     * Value at touch down, compared on release to decide whether to notify.
     */
    private int mValueOnDown;
    private VelocityTracker mVelocityTracker;
    /**
     * Kept so that a new touch can stop a settle that is still running.
     */
    private ValueAnimator mAnimator;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The selected text is 18sp and shrinks toward 14sp as rows move off the centre.
        mTextSizeNormal = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        mTextSizeSelected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        mDefaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        mDefaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    /**
     * 设置显示内容，第index项对应值 minValue + index
     */
    public void setDisplayedValues(String[] displayedValues, boolean needRefresh) {
        mDisplayedValues = displayedValues;
        if (needRefresh) {
            invalidate();
        }
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        // Raises the maximum so that the range never becomes empty.
        if (mMaxValue < mMinValue) {
            mMaxValue = mMinValue;
        }
        // Clamps the current value into the new range.
        setValue(mValue);
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = Math.max(maxValue, mMinValue);
        setValue(mValue);
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setValue(int value) {
        // E.g. with range 0..59, setValue(75) gives 59 and setValue(-3) gives 0.
        mValue = Math.max(mMinValue, Math.min(mMaxValue, value));
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public String getContentByCurrValue() {
        return getContent(mValue);
    }

    private String getContent(int value) {
        int index = value - mMinValue;
        if (mDisplayedValues != null && index >= 0 && index < mDisplayedValues.length) {
            return mDisplayedValues[index];
        }
        // 没有显示内容时按最大值的位数补零，如 0~59 显示 "00"~"59"
        int digits = String.valueOf(Math.abs(mMaxValue)).length();
        return String.format("%0" + digits + "d", value);
    }

    private int getItemHeight() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Splits the inner height into five rows; before layout the height is 0, so the default
        // row height is used.
        return h > 0 ? h / SHOW_COUNT : mDefaultItemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(mDefaultWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Asks for five default rows plus padding unless the parent fixes the size.
        int height = resolveSize(mDefaultItemHeight * SHOW_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Draws three rows on each side, one more than shown, so a row sliding in during a drag is
        // already painted.
        int half = SHOW_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int value = mValue + i;
            if (value < mMinValue || value > mMaxValue) {
                continue;
            }
            float y = cy + i * itemHeight + mOffset;
            // Distance from the centre in rows, capped at 1.
            float distance = Math.min(1f, Math.abs(y - cy) / itemHeight);
            // E.g. half a row away gives 18 - 4 × 0.5 = 16sp.
            mPaint.setTextSize(mTextSizeSelected - (mTextSizeSelected - mTextSizeNormal) * distance);
            mPaint.setColor(distance < 0.5f ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the text vertically on y.
            canvas.drawText(getContent(value), cx, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
        // 选中行上下的分隔线
        mPaint.setColor(Color.LTGRAY);
        // Lines half a row above and below the centre frame the selected row.
        canvas.drawLine(getPaddingLeft(), cy - itemHeight / 2f, getWidth() - getPaddingRight(), cy - itemHeight / 2f, mPaint);
        canvas.drawLine(getPaddingLeft(), cy + itemHeight / 2f, getWidth() - getPaddingRight(), cy + itemHeight / 2f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mAnimator != null) {
                    // Stops a running settle so that it does not fight the new drag.
                    mAnimator.cancel();
                }
                // Keeps a scrolling parent from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastY = event.getY();
                mValueOnDown = mValue;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - mLastY);
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityY = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // 快速滑动时按速度多滚若干行
                int steps = (int) (velocityY * 0.2f / getItemHeight());
                int before = mValue;
                setValue(mValue - steps);
                // Offsets the drawing by the rows actually moved after clamping, so the new value
                // first appears where the old one was; settle then slides it to the centre.
                mOffset += (mValue - before) * getItemHeight();
                settle();
                break;
        }
        return true;
    }

    private void scrollBy(float dy) {
        int itemHeight = getItemHeight();
        mOffset += dy;
        // E.g. with 100 px rows, an offset of 130 steps the value down once and leaves 30.
        while (mOffset > itemHeight / 2f && mValue > mMinValue) {
            mValue--;
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2f && mValue < mMaxValue) {
            mValue++;
            mOffset += itemHeight;
        }
        // 到两端后不再继续拖动
        if (mValue == mMinValue && mOffset > 0 || mValue == mMaxValue && mOffset < 0) {
            mOffset = 0;
        }
        invalidate();
    }

    private void settle() {
        // Animates the leftover offset to zero over 200 ms.
        mAnimator = ValueAnimator.ofFloat(mOffset, 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
        // Runs as the animation starts, once per gesture, with the values at touch down and now;
        // rows passed in between are not reported.
        if (mValue != mValueOnDown && mOnValueChangeListener != null) {
            mOnValueChangeListener.onValueChange(this, mValueOnDown, mValue);
        }
    }
}
