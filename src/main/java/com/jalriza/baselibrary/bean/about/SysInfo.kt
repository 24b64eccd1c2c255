/*
 * Holds one hardDisk string value, read-only once constructed.
 */
package com.jalriza.baselibrary.bean.about

data class SysInfo(
    val hardDisk: String
)
