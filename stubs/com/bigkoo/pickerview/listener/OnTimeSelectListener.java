// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here, written from the app's calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Receives the date and time confirmed in a TimePickerView. */
public interface OnTimeSelectListener {
    /** v is always null here: the picker is only shown with show(). */
    void onTimeSelect(Date date, View v);
}
