/*
 * Holds one systemVersion string; Heartinfo keeps a list of these.
 */
package com.jalriza.baselibrary.bean.about

data class SysVersion(
    val systemVersion: String
)
