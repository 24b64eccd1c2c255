/*
 * Pairs the imageToBase64 string with process, the only field that can be reassigned.
 */
package com.jalriza.baselibrary.bean.dibbling

data class DibblingThumbnail(
    val imageToBase64: String,
    var process: Int
)
