/*
 * Wraps a nullable, reassignable list of Data with a non-null tips string.
 */
package com.jalriza.baselibrary.bean.about

data class DeviceResponse(
    var dataList: List<Data>?,
    val tips: String
)
