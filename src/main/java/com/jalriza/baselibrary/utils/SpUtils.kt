/*
 * Typed key-value storage on MMKV's default instance. initMMKV must run before any other call, and
 * it returns MMKV's root directory. Each put and get then goes straight to MMKV.defaultMMKV(), so
 * a value is read back with the getter matching the type it was stored with.
 */
package com.jalriza.baselibrary.utils

import android.content.Context
import com.tencent.mmkv.MMKV

object SpUtils {

    fun initMMKV(context: Context): String {
        return MMKV.initialize(context)
    }

    //    保存数据
    fun put(key: String, value: Any): Boolean {
        // The runtime type picks the typed setter. Any other type is not stored and returns false;
        // a Short, for example, does not match Int.
        return when (value) {
            is Int ->      putInt    (key, value)
            is Long ->     putLong   (key, value)
            is Float ->    putFloat  (key, value)
            is Double ->   putDouble (key, value)
            is String ->   putString (key, value)
            is Boolean -> putBoolean(key, value)
            else ->        false
        }
    }

    fun putString(key: String, value: String): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getString(key: String, defValue: String): String {
        return MMKV.defaultMMKV().decodeString(key, defValue)
    }

    fun putInt(key: String, value: Int): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getInt(key: String, defValue: Int): Int {
        // An absent key returns defValue.
        return MMKV.defaultMMKV().decodeInt(key, defValue)
    }


    fun putLong(key: String, value: Long): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getLong(key: String, defValue: Long): Long {
        return MMKV.defaultMMKV().decodeLong(key, defValue)
    }

    fun putDouble(key: String, value: Double): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getDouble(key: String, defValue: Double): Double {
        return MMKV.defaultMMKV().decodeDouble(key, defValue)
    }

    fun putFloat(key: String, value: Float): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return MMKV.defaultMMKV().decodeFloat(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, defValue)
    }
    /**
     * 判断是否有值
     */
    fun contains(key: String): Boolean {
        // True for a key stored with any type.
        return MMKV.defaultMMKV().contains(key)
    }


}
