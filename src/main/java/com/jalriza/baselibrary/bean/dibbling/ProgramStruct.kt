/*
 * Wraps a Response together with a result string and an integer type, all read-only.
 */
package com.jalriza.baselibrary.bean.dibbling

data class ProgramStruct(
    val Response: Response,
    val result: String,
    val type: Int
)
