/*
 * Reuses one static Toast: the first call creates it from the application context, and later calls
 * change its text and duration and show it again, so rapid messages update a single toast.
 */
package com.jalriza.devicescan.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private static Toast mToast;

    /**
     * 短时显示文字，连续调用时只更新内容
     */
    public static void showTextToast(Context context, String msg) {
        showMessage(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * The resource id is resolved with the caller's context before showing.
     */
    public static void showTextToast(Context context, int resId) {
        showTextToast(context, context.getString(resId));
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public static void showMessage(Context context, String msg, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            mToast.setText(msg);
            mToast.setDuration(duration);
        }
        mToast.show();
    }
}
