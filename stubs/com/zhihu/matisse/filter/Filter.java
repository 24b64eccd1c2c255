// Stand-in for Matisse (com.zhihu.matisse), which is not served here, written from the app's calls.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;

/**
 * A rule the picker checks when the user ticks a file. Subclasses say why a file may not be
 * picked.
 */
public abstract class Filter {

    /**
     * @param type the file's media type
     * @param path the file's path
     * @param size the file's length in bytes
     * @return null if the file may be picked, otherwise the message to show the user
     */
    public abstract String filter(Context context, MimeType type, String path, long size);
}
