/*
 * Helpers that inspect media files. They detect base64 image data URLs, report a file's size as a
 * "width*height" string, and classify a path as image (2) or anything else (1). getFileResolution
 * reads type 1 through MediaMetadataRetriever and any other type through a full bitmap decode.
 */
package com.jalriza.baselibrary.utils

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import java.io.File

object FileUtils {
    /**
     * 判断是否为base64图片
     */
    fun isBase64Image(imageUrl: String?): Boolean {
        return if (TextUtils.isEmpty(imageUrl)) {
            false
        } else imageUrl!!.startsWith("data:image/png;base64,")
                || imageUrl.startsWith("data:image/*;base64,")
                || imageUrl.startsWith("data:image/jpg;base64,")
    }

    fun getFileResolution(fileType: Int, it: String): String {
        val resolution: String
        if (fileType == 1) {
            // A failed read makes that side "0", giving for example "0*1080". A key with no value
            // gives the text "null".
            resolution =
                getVideoInfo(it, 18) + "*" + getVideoInfo(it, 19)
        } else {
            val options = BitmapFactory.Options()
            // 这里可能会引发OOM
            options.inJustDecodeBounds = false
            val mBitmap = BitmapFactory.decodeFile(it, options)
            // decodeFile returns null for an unreadable file, so the result becomes "0*0".
            resolution = (mBitmap?.width ?: 0).toString() + "*" + (mBitmap?.height ?: 0)
        }
        return resolution
    }

    /**
     * 视频宽高 width 18  height 19
     * MediaMetadataRetriever may throw `RuntimeException` on release, so it is caught.
     */
    fun getVideoInfo(videoPath: String, keyCode: Int): String {
        val mMediaMetadataRetriever: MediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mMediaMetadataRetriever.setDataSource(videoPath)
            return "${mMediaMetadataRetriever.extractMetadata(keyCode)}"
        }catch (e: Exception) {
            e.printStackTrace()
        }
        finally {
            try {
                mMediaMetadataRetriever.release()
            } catch (e: java.lang.RuntimeException) {
                e.printStackTrace()
            }
        }
        // Reached only when setDataSource or extractMetadata threw. The finally block has already
        // released the retriever.
        return "0"
    }
    fun getFileType(file: File): Int {
        // Any path MediaFileUtil does not treat as an image counts as 1, whatever its real kind.
        return if (MediaFileUtil.isImageFileType(file.absolutePath)) {
            2
        } else {
            1
        }
    }


}
