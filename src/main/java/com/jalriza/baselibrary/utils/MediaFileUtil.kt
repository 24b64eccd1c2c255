package com.jalriza.baselibrary.utils

/**
 * Tells image files from others by the file name's extension.
 */
object MediaFileUtil {

    private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "bmp", "wbmp", "webp")

    fun isImageFileType(path: String): Boolean {
        return path.substringAfterLast('.', "").lowercase() in imageExtensions
    }
}
