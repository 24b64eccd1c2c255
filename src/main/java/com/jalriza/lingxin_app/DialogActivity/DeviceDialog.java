/*
 * Shows a confirm-or-close dialog built from the dialog_delete layout, with an optional title and
 * a callback supplied by the caller. The caller sets the title and listener before showing the
 * dialog. onCreate inflates the layout, and initView wires both buttons to onClick, which reports
 * the user's choice through OnCloseListener. The close button dismisses the dialog itself, while
 * the confirm button leaves dismissal to the listener.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class DeviceDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = "DeviceDialog";
    private Context mContext;
    private OnCloseListener listener;
    private String title;
    private TextView titleTxt;
    private LinearLayout mClose;
    private TextView mSure;
    private String content;

    public DeviceDialog(Context context) {
        super(context);
        mContext = context;
    }

    public DeviceDialog(Context context, int themeResId, String str) {
        super(context, themeResId);
        mContext = context;
        content = str;
    }

    /**
     * Only this constructor sets the listener; with the other constructors, the close button just
     * dismisses and the confirm button does nothing.
     */
    public DeviceDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    protected DeviceDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Returns this for chaining. The title is read once in initView, so it only takes effect when
     * set before the dialog is first shown.
     */
    public DeviceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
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

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Dismisses before notifying, so the listener receives an already-dismissed dialog
            // with confirm set to false.
            case R.id.icon_close_btn:
                dismiss();
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.tv_brigSetting:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
        }
    }
}
