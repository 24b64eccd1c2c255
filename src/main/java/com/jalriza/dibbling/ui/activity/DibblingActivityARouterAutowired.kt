/*
 * Fills DibblingActivity's screenBean from its launching intent when ARouter injects the activity,
 * after first looking up the router's SerializationService.
 */
package com.jalriza.dibbling.ui.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.jalriza.baselibrary.bean.ScreenBean

/**
 * 自动生成参数类
 */
class DibblingActivityARouterAutowired : ISyringe {
    private var   serializationService:SerializationService ? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if inject receives anything other than a
        // DibblingActivity.
        val substitute = `object` as DibblingActivity
        // Reads the "screen" extra; a missing extra leaves screenBean unset instead of throwing.
        substitute.getIntent().getParcelableExtra<ScreenBean>("screen")?.let { substitute.screenBean = it }
    }
}
