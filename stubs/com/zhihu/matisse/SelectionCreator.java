// Stand-in for Matisse (com.zhihu.matisse), which is not served here, written from the app's calls.
package com.zhihu.matisse;

import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the picker's options and starts MatisseActivity. The list shows one row per file, so
 * the grid, toolbar, counter, camera and original-size options have nothing to act on here.
 */
public final class SelectionCreator {

    /** The options of the picker last started; MatisseActivity reads and clears it. */
    static SelectionCreator sCurrent;

    private final Matisse mMatisse;
    final Set<MimeType> mMimeTypes;
    final boolean mMediaTypeExclusive;
    int mMaxSelectable = 1;
    final List<Filter> mFilters = new ArrayList<>();
    ImageEngine mImageEngine;
    int mOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    int mGridExpectedSize;
    float mThumbnailScale = 0.5f;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes.isEmpty() ? EnumSet.noneOf(MimeType.class) : EnumSet.copyOf(mimeTypes);
        mMediaTypeExclusive = mediaTypeExclusive;
    }

    /** No numbering in the list: a ticked row shows a tick. */
    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /** No camera entry in the list. */
    public SelectionCreator capture(boolean enable) {
        return this;
    }

    /** The list shows only the chosen types anyway. */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable < 1 ? 1 : maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        mFilters.add(filter);
        return this;
    }

    /** The thumbnail edge in pixels, scaled by thumbnailScale. */
    public SelectionCreator gridExpectedSize(int size) {
        mGridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        mOrientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        mThumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        mImageEngine = imageEngine;
        return this;
    }

    /** Files are always returned as they are on the device. */
    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    /** Files are always returned as they are on the device. */
    public SelectionCreator maxOriginalSize(int size) {
        return this;
    }

    /** The list has no toolbar to hide. */
    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    /** Starts the picker; the paths come back to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        sCurrent = this;
        mMatisse.mActivity.startActivityForResult(
                new Intent(mMatisse.mActivity, MatisseActivity.class), requestCode);
    }
}
