package com.jalriza.baselibrary

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.jalriza.baselibrary.app.BaseApplication
import com.jalriza.baselibrary.di.appModule
import com.jalriza.dibbling.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

object AppInjector {

    /**
     * Starts Koin with appModule. Each Injectable activity then gets its ARouter extras and its
     * initInjected call while it is created, before its views are set up.
     */
    fun init(application: BaseApplication) {
        startKoin {
            androidContext(application)
            modules(appModule)
        }
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is Injectable) {
                    ARouter.getInstance().inject(activity)
                    activity.initInjected()
                }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {}

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Shows or hides the toolbar's back key as the activity asks.
     */
    fun initToolbar(activity: AppCompatActivity) {
        val injectable = activity as? Injectable ?: return
        activity.findViewById<View>(R.id.back_home)?.visibility =
            if (injectable.isShowBackKey()) View.VISIBLE else View.GONE
    }
}
