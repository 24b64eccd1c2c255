package com.jalriza.baselibrary.utils

import android.content.Context
import com.jalriza.baselibrary.bean.materiallist.materialitem.MyObjectBox
import io.objectbox.BoxStore
import timber.log.Timber

/** Call init once before using boxStore; it builds the BoxStore and starts the ObjectBrowser. */
object ObjectBox {
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var boxStore: BoxStore
        private set

    fun init(context: Context) {
        // Uses the application context so the store does not hold an Activity.
        boxStore = MyObjectBox.builder()
            .androidContext(context.applicationContext)
            .build()
        val started = boxStore.startObjectBrowser()
        Timber.tag("ObjectBrowser").d("Started: $started")
    }
}
