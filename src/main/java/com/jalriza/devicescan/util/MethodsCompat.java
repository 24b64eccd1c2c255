/*
 * Returns the app's external cache directory straight from Context, which is null when shared
 * storage is unavailable.
 */
package com.jalriza.devicescan.util;

import android.content.Context;

import java.io.File;

public class MethodsCompat {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
