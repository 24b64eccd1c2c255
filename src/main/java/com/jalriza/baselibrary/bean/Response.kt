package com.jalriza.baselibrary.bean

/**
 * Response payload carrying only a tips message string.
 */
data class Response(
    val tips: String
)
