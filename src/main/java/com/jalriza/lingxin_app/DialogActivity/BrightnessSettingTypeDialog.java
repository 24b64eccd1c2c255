/*
 * Lets the user choose between two brightness kinds, opens BrightnessSettingActivity with the
 * matching brightnessType extra, and then closes. The dialog is half the screen wide and a third
 * as tall; for example, 1080x1920 becomes 540x640.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.jalriza.lingxin_app.Activity.BrightnessSettingActivity;
import com.jalriza.lingxin_app.R;

public class BrightnessSettingTypeDialog extends Dialog implements View.OnClickListener {

    private OnCloseListener listener;
    private Context mContext;
    private LinearLayout mHardwareBrightness;
    private LinearLayout mSoftwareBrightness;
    private static final String TAG = "BrightnessSetting";

    public BrightnessSettingTypeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BrightnessSettingTypeDialog(Context context, int themeResId ) {
        super(context, themeResId);
        mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_brightness_setting_type);
        //点击外部区域关闭
        setCanceledOnTouchOutside(true);
        DisplayMetrics dm= mContext.getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;
        int deviceHeight = dm.heightPixels;
        getWindow().setLayout(deviceWidth / 2, deviceHeight / 3);
        initView();
    }
    private void initView() {

       mHardwareBrightness = (LinearLayout) findViewById(R.id.hardwareBrightness);
       mSoftwareBrightness = (LinearLayout) findViewById(R.id.softwareBrightness);
       mHardwareBrightness.setOnClickListener(this);
       mSoftwareBrightness.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The intent is built for every click but only started for the two rows. The extra, "144"
        // for the hardware row and "141" for the software row, is what lets the activity tell the
        // two cases apart.
        Intent intent = new Intent(mContext,BrightnessSettingActivity.class);
        switch (v.getId()) {
            //硬件亮度
            case R.id.hardwareBrightness:
                intent.putExtra("brightnessType", "144");
                mContext.startActivity(intent);
                // Dismissed after startActivity, so the dialog does not remain over the new
                // screen.
                dismiss();
                break;
            case R.id.softwareBrightness:
                intent.putExtra("brightnessType", "141");
                mContext.startActivity(intent);
                dismiss();
                break;

        }
    }
    public interface OnCloseListener{
        void onClick(Dialog dialog, boolean confirm);
    }
}
