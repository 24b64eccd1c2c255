/*
 * Presents a dialog-sized language picker built on BaseActivity's hooks. initHandler hands over
 * the Handler used for requests, getIntentFilter lists the reply actions for codes 650 and 640,
 * and setSelectLanguage moves the spinner to the device's value. Opening sends 650, saving sends
 * 640 with the chosen item, and a connection failure closes the screen.
 */
package com.jalriza.lingxin_app.Activity;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.LanguageAdapter1;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {


    private TextView mTv_save;
    private Spinner mSpinner;
    private ImageView close;
    private Handler mHandler;


    @Override
    protected void initView() {
        // Tapping outside the window closes it. The window is sized below to 90% of the width and
        // half the height.
        setFinishOnTouchOutside(true);
        try {
            //设置对话框的宽高
            try {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                Window dialogWindow = getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = width * 9 / 10;
                lp.height = height / 2;
                dialogWindow.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTv_save = findViewById(R.id.tv_save);
            mSpinner = findViewById(R.id.sp_language);
            close = findViewById(R.id.close);
            close.setOnClickListener(this);
            mTv_save.setOnClickListener(this);
            mSpinner.setAdapter(new LanguageAdapter1(this));

            // Relies on initHandler having run first, since mHandler is only assigned there. Any
            // throwable during setup is only logged.
            mHandler.sendEmptyMessage(650);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_save:
                Message message = mHandler.obtainMessage(640);
                // The adapter's items must be Integers; the selected one travels in arg1.
                message.arg1 = (Integer) mSpinner.getAdapter().getItem(mSpinner.getSelectedItemPosition());

                message.sendToTarget();

                break;
            case R.id.close:
                finish();
                break;
        }
    }

    @Override
    protected void setSelectLanguage(String tips) {
        Log.d("LanguageActivity", "tips"+tips);
        super.setSelectLanguage(tips);

        // "1" selects the first spinner entry. Any other value, including null, selects the
        // second.
        if ("1".equals(tips)) {
            mSpinner.setSelection(0);
        } else {
            mSpinner.setSelection(1);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_language;
    }


    @Override
    protected void connectFailed() {
        MyToast.showToast(this,getString(R.string.connectionTerminalFailed));
        finish();
    }

    @Override
    protected void initHandler(Handler mHandler) {
        // Stores the handler that initView and onClick send their requests through.
        this.mHandler = mHandler;
    }

    @Override
    protected IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Reply actions for the two codes sent through mHandler, 650 on open and 640 on save.
        intentFilter.addAction("com.jalriza.x3manage."+650);
        intentFilter.addAction("com.jalriza.x3manage."+640);
        return intentFilter;
    }

    @Override
    protected void initData() {

    }

}
