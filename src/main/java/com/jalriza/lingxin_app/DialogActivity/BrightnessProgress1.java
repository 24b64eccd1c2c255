/*
 * Shows a brightness slider dialog that hands the chosen value to a listener and takes the current
 * value from the caller through setBrightness, with no device messaging of its own. The label
 * follows every progress change. The setting button reports the slider position each time it is
 * pressed and leaves the dialog open.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalriza.lingxin_app.R;

public class BrightnessProgress1 extends AlertDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private SeekBar mSbBrig;
    private TextView mTitle;
    private Context mContext;
    private TextView mSetting;
    private TextView mProgressValue;
    private OnBrightnessChange mBrightnessListner;

    public BrightnessProgress1(Context context) {
        super(context);
        mContext = context;
    }
    public BrightnessProgress1(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    public BrightnessProgress1(Context context, int theme, OnBrightnessChange brightness) {
        super(context, theme);
        mContext = context;
        mBrightnessListner = brightness;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brightness_dialog_progress);
        //点击外部区域关闭
        setCanceledOnTouchOutside(true);

        try {
            int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
            // Example: a 1080x1920 screen gives a 972x960 window. Any failure here is only logged,
            // and the dialog keeps its default size.
            p.width = widthPixels * 9 / 10;    //宽度设置为屏幕的9/10
            p.height = heightPixels / 2;    //高度设置为屏幕的一半
            dialogWindow.setAttributes(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mSbBrig = (SeekBar) findViewById(R.id.sb_brig);
        mProgressValue = (TextView) findViewById(R.id.progressValue);
        mSetting = (TextView) findViewById(R.id.setting);

        mSbBrig.setOnSeekBarChangeListener(this);
        mSetting.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mProgressValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 亮度设置
     */
    public interface OnBrightnessChange {

        public void value(int brightness);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:
               if (mBrightnessListner != null) {
                    // Reports the current position, whether the user set it or setBrightness did.
                    mBrightnessListner.value(mSbBrig.getProgress());
                }
                break;
        }
    }

    /**
     * 设置亮度（从设备获取设备亮度显示）
     * @param brig 亮度
     */
    public void setBrightness(int brig) {
        // Views are bound in onCreate, so this must be called after the dialog has been shown;
        // otherwise mSbBrig is null. Setting the progress also fires onProgressChanged, which
        // writes the same label text.
        mSbBrig.setProgress(brig);
        mProgressValue.setText(String.valueOf(brig));
    }

    public void setOnBrightnessChangeListener(OnBrightnessChange change) {
        // Replaces any listener passed to the constructor; with none set, the setting button does
        // nothing.
        this.mBrightnessListner = change;
    }
}
