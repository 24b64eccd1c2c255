/*
 * Base activity that lazily creates its ViewBinding and sets its root as content. It then passes
 * itself to AppInjector.initToolbar and finally calls initView and initData, in that order.
 */
package com.jalriza.baselibrary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.inject

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), Injectable {

    /**
     * Lazy, so obtainViewBinding first runs when onCreate reads it, after super.onCreate.
     */
    val viewBinding: T by lazy {obtainViewBinding()}

    val mainScope by inject<CoroutineScope>()

    abstract fun obtainViewBinding(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        AppInjector.initToolbar(this)
        initView()
        initData()
    }
}
