package com.jalriza.baselibrary.bean.materiallist.materialitem

/**
 * Describes the play file that follows the 8983 request, with the same keys as FileInfo.
 */
data class Play1File(
    val fileName: String,
    val fileType: String,
    val fileLength: String
)
