package com.jalriza.lingxin_app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose pages change only through setCurrentItem (the tabs): swiping is off, and a page
 * change jumps straight to the page without scrolling through the pages between.
 */
public class NoSlidingNoReloadViewPager extends ViewPager {

    public NoSlidingNoReloadViewPager(Context context) {
        super(context);
    }

    public NoSlidingNoReloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
