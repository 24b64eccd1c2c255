// Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here, written from the app's calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A dialog with one wheel for each shown field of year, month, day, hour, minute and second.
 * OK hands the picked date to the listener; fields not shown keep their values from when the
 * dialog was first shown.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private final int mTitleSize;
    private final boolean mOutSideCancelable;
    private final boolean mCyclic;
    private final boolean mDialogStyle;
    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private Dialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int titleSize,
                          boolean outSideCancelable, boolean cyclic, boolean dialog) {
        mContext = context;
        mListener = listener;
        mType = type;
        mTitleSize = titleSize;
        mOutSideCancelable = outSideCancelable;
        mCyclic = cyclic;
        mDialogStyle = dialog;
    }

    public void show() {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        mDialog.show();
    }

    private Dialog createDialog() {
        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout top = new LinearLayout(mContext);
        top.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(mContext);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> mDialog.dismiss());
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
        Button ok = new Button(mContext);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> confirm());
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        top.addView(ok);
        root.addView(top);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= mType.length || !mType[i]) {
                continue;
            }
            // Each wheel here is a platform NumberPicker, unlike Android-PickerView, which draws
            // its own WheelView.
            NumberPicker wheel = new NumberPicker(mContext);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheels);
        for (int i = 0; i < FIELDS.length; i++) {
            if (mWheels[i] != null) {
                mWheels[i].setMinValue(MIN[i]);
                mWheels[i].setMaxValue(MAX[i]);
                mWheels[i].setValue(value(i));
                mWheels[i].setWrapSelectorWheel(mCyclic);
                mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> setDayRange());
            }
        }
        setDayRange();

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(mOutSideCancelable);
        Window window = dialog.getWindow();
        if (window != null && !mDialogStyle) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /** The day wheel ends at the last day of the picked month. */
    private void setDayRange() {
        if (mWheels[2] != null) {
            mWheels[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
            mWheels[2].setWrapSelectorWheel(mCyclic);
        }
    }

    private int value(int i) {
        int v = mCalendar.get(FIELDS[i]);
        return FIELDS[i] == Calendar.MONTH ? v + 1 : v;
    }

    /** The date the wheels show, with the hidden fields from mCalendar. */
    private Calendar picked() {
        Calendar c = (Calendar) mCalendar.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                continue;
            }
            int v = mWheels[i] != null ? mWheels[i].getValue() : value(i);
            c.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? v - 1 : v);
        }
        int day = mWheels[2] != null ? mWheels[2].getValue() : value(2);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    private void confirm() {
        Calendar c = picked();
        mDialog.dismiss();
        if (mListener != null) {
            mListener.onTimeSelect(c.getTime(), null);
        }
    }
}
