// Stand-in for Matisse (com.zhihu.matisse), which is not served here, written from the app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the media picker: from(activity).choose(types, ...)...forResult(code), then
 * obtainPathResult(data) in onActivityResult.
 */
public final class Matisse {

    static final String EXTRA_RESULT_PATHS = "extra_result_selection_path";

    final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * @param mimeTypes the media types the list offers
     * @param mediaTypeExclusive true if images and videos may not be picked together
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    /** The file paths the user picked, in the order they were ticked; empty if there are none. */
    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_PATHS);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
