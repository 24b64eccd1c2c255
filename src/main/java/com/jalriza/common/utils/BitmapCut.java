/*
 * Cuts a rectangle out of a bitmap and passes null through unchanged.
 */
package com.jalriza.common.utils;

import android.graphics.Bitmap;

public class BitmapCut {

    /**
     * 按位置和大小裁剪图片
     */
    public static Bitmap ImageCutBySize(Bitmap bitmap, int x, int y, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        // The rectangle x, y, width, height must lie inside the source bitmap.
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }
}
