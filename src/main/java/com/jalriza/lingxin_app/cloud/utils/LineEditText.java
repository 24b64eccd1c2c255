/*
 * Draws an EditText with a line along its bottom edge. The constructors read an optional lineColor
 * attribute and set a 5px stroke, and each onDraw paints the normal text first and the line over
 * it.
 */
package com.jalriza.lingxin_app.cloud.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jalriza.lingxin_app.R;

/**
 * 带有底部横线的EditText
 */
public class LineEditText extends EditText{

    /**画笔*/
    private Paint mPaint;

    /**横线颜色*/
    private int mLineColor;
    public LineEditText(Context context) {
        super(context);
        initData(context,null);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context,attrs);
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context,attrs);
    }

    private void initData(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LineEditText);
        mPaint = new Paint();
        //宽度
        int strokeWidth = 5;
        mPaint.setStrokeWidth(strokeWidth);

        int count = array.getIndexCount();
        // Only attributes actually set in XML are visited by the loop below, so without lineColor
        // this default is kept.
        int defColor = 0xFF91D7EA;
        mLineColor = defColor;
        //取出自定义属性
        for (int index = 0; index < count; index++) {
            int attrIndex = array.getIndex(index);
            switch (attrIndex) {
                case R.styleable.LineEditText_lineColor:
                    mLineColor = array.getColor(attrIndex, defColor);
                    break;
            }
        }
        // Returns the TypedArray to the framework pool; it must not be read after this.
        array.recycle();
    }

    /**
     * 添加线,绘制画布时会调用他
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
    }

    /**绘制线*/
    private void drawLines(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mLineColor);
        // The y value is getHeight()-1, the last pixel row. For example, a 48px-tall view draws at
        // y=47 from x=0 to width-1. The 5px stroke is centred on that row, so part of it lies past
        // the bottom bound.
        canvas.drawLine(0,getHeight()-1,getWidth()-1,getHeight()-1,mPaint);

    }
}
