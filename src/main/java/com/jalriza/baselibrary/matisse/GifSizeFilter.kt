/*
 * Leaves types other than GIF alone. For a GIF it reads only the bounds from disk, tests width,
 * height and byte size, and returns null to accept or a message to refuse.
 */
package com.jalriza.baselibrary.matisse

import android.content.Context
import android.graphics.BitmapFactory
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import java.util.Locale

/**
 * Refuses GIFs smaller than minWidth x minHeight pixels or larger than maxSizeInBytes. Other
 * types pass.
 */
class GifSizeFilter(
    private val minWidth: Int,
    private val minHeight: Int,
    private val maxSizeInBytes: Int
) : Filter() {

    override fun filter(context: Context, type: MimeType, path: String, size: Long): String? {
        if (type != MimeType.GIF) return null
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; if decoding
        // fails they are -1, and the GIF is refused.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth < minWidth || options.outHeight < minHeight || size > maxSizeInBytes) {
            // E.g. maxSizeInBytes 5242880 prints as 5.0 MB.
            return String.format(
                Locale.US, "GIF must be at least %dx%d pixels and at most %.1f MB",
                minWidth, minHeight, maxSizeInBytes / 1024f / 1024f
            )
        }
        return null
    }
}
