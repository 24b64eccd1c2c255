package com.jalriza.lingxin_app.ProgramManagement.upgrade28.clock

import android.util.Log

/**
 * Debug log line. A null message (e.localizedMessage) is logged as an empty string.
 */
fun NSLog(tag: String, msg: String?) {
    Log.d(tag, msg ?: "")
}
