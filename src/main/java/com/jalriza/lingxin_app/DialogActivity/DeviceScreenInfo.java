/*
 * Declares a dialog that keeps its context, an optional close listener and a title. It defines a
 * callback that hands back a confirm flag together with three EditText fields. onCreate only calls
 * the superclass, so no layout is inflated and no clicks are wired in this class.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DeviceScreenInfo extends Dialog {

    private static final String TAG = "DeviceDialog";
    private Context mContext;
    private OnCloseListener listener;
    private String title;
    private LinearLayout mIconCloseBtn;
    private EditText mScreenModel;
    private EditText mScreenWidth;

    private EditText mScreenHeight;
    private TextView mSure;

    public DeviceScreenInfo(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The only constructor that stores a listener.
     */
    public DeviceScreenInfo(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    protected DeviceScreenInfo(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Stores the title and returns this so the call can be chained after construction.
     */
    public DeviceScreenInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm, EditText mScreenModel, EditText mScreenWidth, EditText mScreenHeight);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
