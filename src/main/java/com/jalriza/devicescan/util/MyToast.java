/*
 * Keeps the last Toast in a static field and cancels it before showing a new short one, so
 * messages replace rather than queue.
 */
package com.jalriza.devicescan.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 单例Toast：新消息替换正在显示的消息
 */
public class MyToast {

    private static Toast mToast;

    public static void showToast(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
