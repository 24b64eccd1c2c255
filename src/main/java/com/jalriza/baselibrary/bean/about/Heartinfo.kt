/*
 * Holds a list of SysVersion entries under a single read-only field.
 */
package com.jalriza.baselibrary.bean.about

data class Heartinfo(
    val heartInfo: List<SysVersion>
)
