/*
 * Adds nothing to ArrayAdapter of strings; it only forwards the context and row layout.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class TimedAdater  extends ArrayAdapter<String> {

    public TimedAdater(Context context, int resource) {
        super(context, resource);
    }
}
