package com.jalriza.baselibrary.utils

import android.content.Context
import com.jalriza.baselibrary.app.AppContext
import kotlin.jvm.JvmStatic

object  GetLength {
    private const val TAG: String = "GetLength"
    var TYPE_50 = """{"type": "50","value": [""]}"""
    /**
     * 传输时要加上内容长度，4位数，长度不足四位要用0补齐
     */
    fun getLengthAddJson(str: String): String {
        // Compatibility mode, on by default, counts UTF-8 bytes. Otherwise it counts UTF-16 chars,
        // so a Chinese character counts 3 in the first mode and 1 in the second. The About tab's
        // switch keeps it in the "getIp" preferences.
        return if (AppContext.context.getSharedPreferences("getIp", Context.MODE_PRIVATE)
                .getBoolean("compatibleModeSwitch", true)){
            val length = str.toByteArray(charset("UTF-8")).size
            val lengthStr: String = length.toString()
            var result = ""
            // The prefix is always four digits. TYPE_50 is 28 bytes, so it is sent as "0028"
            // followed by the JSON. A length of 0 or over 9999 gives "".
            if (length in 1000..9999) {
                result = lengthStr + str
            } else if (length in 100..999) {
                result = "0$lengthStr$str"
            } else if (length in 10..99) {
                result = "00$lengthStr$str"
            } else if (length in 1..9) {
                result = "000$lengthStr$str"
            }
            result
        }else{
            val length = str.length
            val lengthStr: String = length.toString()
            var result = ""
            if (length in 1000..9999) {
                result = lengthStr + str
            } else if (length in 100..999) {
                result = "0$lengthStr$str"
            } else if (length in 10..99) {
                result = "00$lengthStr$str"
            } else if (length in 1..9) {
                result = "000$lengthStr$str"
            }
            result
        }

    }

    @JvmStatic
    fun main(args: Array<String>) {
        val json = getLengthAddJson(TYPE_50)
        println(json)
    }
}
