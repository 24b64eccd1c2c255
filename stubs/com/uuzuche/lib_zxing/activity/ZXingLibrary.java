// Stand-in for lib_zxing (com.uuzuche.lib_zxing), which is not served here, written from the app's calls.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

/** Set-up of the scanner: records the screen's density, which CaptureActivity lays out with. */
public final class ZXingLibrary {

    static float sDensity = 1f;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sDensity = metrics.density;
    }
}
