package com.jalriza.lingxin_app.Business;

import android.content.Context;

/**
 * Converts a length in pixels to density-independent pixels, rounded to the nearest whole dp.
 */
public class DensityUtil {

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
