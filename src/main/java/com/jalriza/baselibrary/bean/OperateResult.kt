package com.jalriza.baselibrary.bean

/**
 * Generic result holder pairing a response payload with a result string and a numeric type.
 */
data class OperateResult<T>(
    val Response: T,
    val result: String,
    val type: Int
)
