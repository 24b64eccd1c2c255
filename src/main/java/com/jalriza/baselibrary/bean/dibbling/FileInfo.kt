/*
 * Describes a file in string fields; nameId defaults to md5, which works only because md5 is
 * declared before it.
 */
package com.jalriza.baselibrary.bean.dibbling

data class FileInfo(
    val fileLength: String,
    val fileName: String,
    val fileType: String,
    val formatter: String,
    val md5: String,
    val nameId: String = md5,
    val resolution: String,
    val time: String = "",
    val path: String
)
