/*
 * Shows a confirmation dialog with a title, a close control and a confirm control. setTitle must
 * be called before the dialog is created, since initView applies the title once. Close dismisses
 * the dialog and reports false. Confirm reports true and leaves dismissal to the listener.
 */
package com.jalriza.lingxin_app.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "DeviceDialog";
    private TextView titleTxt;// 提示框标题
    private TextView mSure;
    private LinearLayout mClose;
    private String title;
    private OnCloseListener listener;

    public CustomDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.listener = listener;
    }
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom);
        // Unlike CacheDialog, a touch outside closes this dialog, and that path never calls the
        // listener.
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        titleTxt = (TextView) findViewById(R.id.title);
        mClose = (LinearLayout) findViewById(R.id.icon_close_btn);
        mSure = (TextView) findViewById(R.id.tv_brigSetting);

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        mClose.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close_btn:
                dismiss();
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
            // Confirm does not dismiss the dialog; the listener decides whether to close it.
            case R.id.tv_brigSetting:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }
}
