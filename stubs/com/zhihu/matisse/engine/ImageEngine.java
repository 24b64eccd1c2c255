// Stand-in for Matisse (com.zhihu.matisse), which is not served here, written from the app's calls.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads the thumbnails of the picker's list. */
public interface ImageEngine {

    /**
     * @param resize the thumbnail's edge in pixels
     * @param uri a content:// or file:// Uri of an image or video
     */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
