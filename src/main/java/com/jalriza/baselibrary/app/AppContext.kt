package com.jalriza.baselibrary.app

import android.annotation.SuppressLint
import android.content.Context

/**
 * Holds one process-wide Context, set by init. Reading context before init throws.
 */
@SuppressLint("StaticFieldLeak")
object AppContext {

    lateinit var context: Context

    @JvmStatic fun init(context: Context) {
        this.context = context
    }
}
