/*
 * A text view that measures itself with its width constraint passed for both dimensions, so under
 * an exact width its height is asked to match, giving a square.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareRelativeLayout extends androidx.appcompat.widget.AppCompatTextView {


    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing widthMeasureSpec as the height spec drops the parent's height constraint
        // entirely.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
