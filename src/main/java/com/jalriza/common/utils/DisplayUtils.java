/*
 * Reads the screen width and height in pixels from the display metrics of the given context's
 * resources.
 */
package com.jalriza.common.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
