/*
 * Setup hooks for the base screens, plus back and wifi key flags that default to true.
 */
package com.jalriza.baselibrary

interface Injectable {
    fun initView()

    fun initData()

    fun initInjected()

    fun isShowBackKey(): Boolean = true

    fun isShowWifiKey(): Boolean = true

}
