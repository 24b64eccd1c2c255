package com.jalriza.lingxin_app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files for the program canvas background.
 */
public class ImageDecodeUtils {

    /**
     * Returns null when the file is missing or cannot be decoded. options may be null.
     */
    public static Bitmap requestDecode(String path, BitmapFactory.Options options) {
        return BitmapFactory.decodeFile(path, options);
    }
}
