/*
 * Summarises a file list; uuid is nullable, mutable and optional at construction.
 */
package com.jalriza.baselibrary.bean.dibbling

data class FileList(
    val deviceType: Int,
    val fileSum: Int,
    val updateTime: String,
    var uuid: String?=""
)
