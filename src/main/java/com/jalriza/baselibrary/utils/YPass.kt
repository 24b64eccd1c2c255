package com.jalriza.baselibrary.utils

import android.content.Context
import com.jalriza.devicescan.util.SpUtils as DeviceSpUtils
import com.jalriza.lingxin_app.common.BitOperationUtil

/**
 * Device passwords stored per MAC address, their encoding for the "passwd" field, and version
 * comparison. Passwords share the store of the device list, so one entry serves both screens.
 */
object YPass {

    fun get(context: Context, key: String, defaultValue: String): Any {
        return DeviceSpUtils.get(context, key, defaultValue)
    }

    fun put(context: Context, key: String, value: String) {
        DeviceSpUtils.put(context, key, value)
    }

    /**
     * The device checks "passwd" in the same encoding as the rest of the app sends it.
     */
    fun getEncryption(password: String): String {
        return BitOperationUtil.getEncryption(password)
    }

    /**
     * Compares dotted versions part by part as numbers: 1 when a is higher, -1 when lower, 0 when
     * equal. Missing or non-numeric parts count as 0, so "" equals "0".
     */
    fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val y = pb.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (x != y) return if (x > y) 1 else -1
        }
        return 0
    }
}
