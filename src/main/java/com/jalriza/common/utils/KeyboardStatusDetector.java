/*
 * registerActivity watches the content view, and registerView watches any view. On every global
 * layout the view's root height is compared with the visible window frame. The listener is called
 * only when the keyboard state flips, not on every layout.
 */
package com.jalriza.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 通过布局变化检测软键盘显示/隐藏
 */
public class KeyboardStatusDetector {

    /**
     * In dp; it is multiplied by the screen density before the comparison.
     */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 100;
    private KeyboardVisibilityListener mVisibilityListener;
    /**
     * Last reported state; it starts false, so the first layout with the keyboard up reports true.
     */
    private boolean keyboardVisible = false;

    public void registerActivity(Activity activity) {
        registerView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public void registerView(final View v) {
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                v.getWindowVisibleDisplayFrame(r);
                // Height hidden from the window, e.g. a root of 1920 px and a visible frame of
                // 1200 px give 720.
                int heightDiff = v.getRootView().getHeight() - (r.bottom - r.top);
                // At density 3 the threshold is 300 px, so 720 counts as visible.
                boolean visible = heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT * v.getResources().getDisplayMetrics().density;
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onVisibilityChanged(visible);
                    }
                }
            }
        });
    }

    /**
     * May be set before or after registering; state changes are not reported while it is null.
     */
    public void setmVisibilityListener(KeyboardVisibilityListener listener) {
        mVisibilityListener = listener;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }
}
