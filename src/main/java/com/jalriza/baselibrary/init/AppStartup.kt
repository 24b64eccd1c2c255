/*
 * Runs as an androidx.startup initializer: create hands the context to initLibraries, which plants
 * a Timber debug tree and then initializes MMKV, ARouter, ObjectBox and the app injector in that
 * order.
 */
package com.jalriza.baselibrary.init

import android.app.Application
import android.content.Context
import android.os.StrictMode
import androidx.startup.Initializer
import com.alibaba.android.arouter.launcher.ARouter
import com.jalriza.baselibrary.AppInjector
import com.jalriza.baselibrary.app.BaseApplication
import com.jalriza.baselibrary.utils.ObjectBox
import com.jalriza.baselibrary.utils.SpUtils
import timber.log.Timber

class AppStartup : Initializer<Unit> {

    override fun create(context: Context) {
        initLibraries(context)
    }

    /**
     * An empty list means no other initializer has to run before this one.
     */
    override fun dependencies() = mutableListOf<Class<out Initializer<*>>>()


    private fun initLibraries(context: Context) {
        Timber.plant(Timber.DebugTree())
        SpUtils.initMMKV(context)
        // This cast and the one below require the startup context to be the application instance,
        // and it must be a BaseApplication for the injector.
        ARouter.init(context as Application)
        ObjectBox.init(context)
        AppInjector.init(context as BaseApplication)
    }

    private fun threadWatcher() {

        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )

        StrictMode.setVmPolicy(
            StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build()
        )
    }
}
