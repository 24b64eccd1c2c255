/*
 * Carries a nullable DeviceResponse plus non-null result and type strings.
 */
package com.jalriza.baselibrary.bean.about

data class SysDetails(
    var deviceResponse: DeviceResponse?,
    val result: String,
    val type: String
)
