/*
 * Carries a Long position, a return code, two size counts and error text, all read-only.
 */
package com.jalriza.baselibrary.bean.dibbling

data class Response(
    val position: Long,
    val returnCode: Int,
    val uPanAllSize: Int,
    val uPanFreeSize: Int,
    val errorText: String
)
