package com.jalriza.baselibrary.app

import android.app.Application

/**
 * Application base: makes the application context available through AppContext.
 */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
    }
}
