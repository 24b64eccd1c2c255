/*
 * Loads each thumbnail into the given ImageView with Glide. It decodes to a still bitmap, so an
 * animated image shows a single frame, and scales and centre-crops it into a resize by resize
 * square.
 */
package com.jalriza.baselibrary.matisse

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * Matisse image engine on Glide 4: square, centre-cropped thumbnails of resize pixels.
 */
class Glide4Engine : ImageEngine {

    override fun loadThumbnail(context: Context, resize: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
            .asBitmap()
            .load(uri)
            .apply(RequestOptions().override(resize, resize).centerCrop())
            .into(imageView)
    }
}
