/*
 * Stores and reads typed values in private SharedPreferences, by default the file sp_data and,
 * through the package-private overloads, any named file. put chooses the editor method from the
 * value's runtime type; get chooses the getter from the default's type, so read a key with a
 * default of the type it was written with.
 */
package com.jalriza.devicescan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences存取(设备密码按mac保存)
 */
public class SpUtils {

    private static final String FILE_NAME = "sp_data";

    /**
     * 按值的类型保存(String、Integer、Boolean、Float、Long，其他类型按toString保存)
     */
    public static void put(Context context, String key, Object object) {
        put(context, FILE_NAME, key, object);
    }

    /** Same as put, in the preferences file named file (also used by SharedPreferencesUtils). */
    static void put(Context context, String file, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Anything else, including Double and null, is stored as String.valueOf text, so null
            // becomes the string "null".
            editor.putString(key, String.valueOf(object));
        }
        // apply updates memory at once and writes to disk later, so an immediate get sees the new
        // value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(Context context, String key, Object defaultObject) {
        return get(context, FILE_NAME, key, defaultObject);
    }

    /** Same as get, from the preferences file named file (also used by SharedPreferencesUtils). */
    static Object get(Context context, String file, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // A type mismatch throws ClassCastException: an int saved by put and read with a Long
        // default fails.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null or other default reads as String; a missing key returns the default's text, or
        // null.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }
}
