package com.jalriza.baselibrary.bean

/**
 * Operation request with a numeric type and an optional content list and password, both null by
 * default.
 */
data class OperateType(
    val type: Int,
    val content: List<Any>? = null,
    val passwd: String? = null
)
