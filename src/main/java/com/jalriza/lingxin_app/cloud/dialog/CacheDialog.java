/*
 * Shows a confirmation dialog with a title, a close control, a confirm control and a checkable
 * option, sized relative to the screen. The choice is reported through two optional listeners.
 * setTitle must run before the dialog is first created, because initView copies the title into the
 * view only once, during onCreate. Confirm does not dismiss the dialog, so the OnCloseListener
 * must do so if needed.
 */
package com.jalriza.lingxin_app.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.R;

public class CacheDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "CacheDialog";
    private TextView titleTxt;// 提示框标题
    private TextView mSure;
    private LinearLayout mClose;
    private CheckedTextView mCtvDefaultProgram;
    private String title;
    private OnCloseListener listener;
    private OnCheckedListener mOnCheckedListener;

    public CacheDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    public CacheDialog(Context context, int theme, OnCloseListener listener, OnCheckedListener onCheckedListener) {
        super(context, theme);
        this.listener = listener;
        this.mOnCheckedListener = onCheckedListener;
    }

    /**
     * Only stores the text and returns this for chaining. It overloads rather than overrides
     * Dialog.setTitle, and calls made after onCreate do not update the shown title.
     */
    public CacheDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cache);
        // Touches outside the window do not close this dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Integer math on display pixels: a 1080x1920 screen gives 1080*4/5 = 864 wide and
        // 1920*2/5 = 768 high.
        lp.width = (int) (screenWidth * 4 / 5);
        lp.height = (int) (screenHeight * 2/5);
        dialogWindow.setAttributes(lp);

        titleTxt = (TextView) findViewById(R.id.title);
        mClose = (LinearLayout) findViewById(R.id.icon_close_btn);
        mSure = (TextView) findViewById(R.id.tv_brigSetting);
        mCtvDefaultProgram = (CheckedTextView) findViewById(R.id.ctv_default_program);
        // A plain CheckedTextView does not flip its own state on click, so onClick toggles it.
        mCtvDefaultProgram.setOnClickListener(this);

        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        mClose.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    public interface OnCloseListener {
        public void onClick(Dialog dialog, boolean confirm);
    }

    public interface OnCheckedListener {
        public void onCheck(boolean check);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_close_btn:
                // Closing dismisses first, then tells the listener confirm is false.
                dismiss();
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.tv_brigSetting:
                // Confirm reports true without dismissing, then passes the current check state.
                // The check listener fires only here, not on close or on toggling.
                if (listener != null) {
                    listener.onClick(this, true);
                }
                if (mOnCheckedListener != null) {
                    boolean selected = mCtvDefaultProgram.isChecked();
                    LogUtil.d(TAG,"selected:" + selected);
                    mOnCheckedListener.onCheck(selected);
                }
                break;
            case R.id.ctv_default_program:
                mCtvDefaultProgram.toggle();
                break;
        }
    }
}
