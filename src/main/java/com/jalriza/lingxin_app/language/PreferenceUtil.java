package com.jalriza.lingxin_app.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Saves the chosen language and other strings in the app's default shared preferences.
 * init must run before commitString.
 */
public class PreferenceUtil {

    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static void commitString(String key, String value) {
        sPreferences.edit().putString(key, value).commit();
    }
}
