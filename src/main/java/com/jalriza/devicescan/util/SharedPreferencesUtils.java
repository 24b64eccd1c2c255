package com.jalriza.devicescan.util;

import android.content.Context;

/**
 * SharedPreferences存取(APN选择等配置), in the file "config"; the typed reading and writing is SpUtils'.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "config";

    public static void put(Context context, String key, Object object) {
        SpUtils.put(context, FILE_NAME, key, object);
    }

    public static Object get(Context context, String key, Object defaultObject) {
        return SpUtils.get(context, FILE_NAME, key, defaultObject);
    }
}
