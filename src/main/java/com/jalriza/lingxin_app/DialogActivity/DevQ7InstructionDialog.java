/*
 * Shows a menu of eight rows and turns a tap on each into one of the Q7_ position codes 0 to 7,
 * which it passes to the OnItemClick callback. The dialog does not close itself on a tap, so what
 * happens next is left to the callback. The codes follow the constant list, not the order the rows
 * are bound or switched in, so callers should compare the received position with the public
 * constants. A tap on any other view passes nothing to the callback.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class DevQ7InstructionDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private String mModel;
    private static final String TAG = "DevQ7InstructionDialog";
    private LinearLayout mAsyncMode;
    private LinearLayout mSyncMode;
    private LinearLayout mCustomResolution;
    private LinearLayout mWindowSetting;
    private LinearLayout mMultiMachineMosaic;
    private LinearLayout mMultiMachineFineTuning;
    private LinearLayout mRestoreFactory;
    /**
     * Codes sent to OnItemClick. Each is distinct, so the callback can switch on them; for
     * example, the brightness row sends Q7_RRIGHTNESS, which is 7.
     */
    public static final int Q7_CUSTOM_RESOLUTION = 0;
    public static final int Q7_WINDOW_SETTINGS = 1;
    public static final int Q7_MULTI_MACHINE_MOSAIC = 2;
    public static final int Q7_MULTI_MACHINE_FINE_TUNING = 3;
    public static final int Q7_ASYNC_MODE = 4;
    public static final int Q7_SYNC_MODE = 5;
    public static final int Q7_RESTORE_FACTORY = 6;
    public static final int Q7_RRIGHTNESS = 7;
    private OnItemClick mOnItemClick;
    private LinearLayout mBrightness;
    private TextView mTvGpsSwitch;

    public DevQ7InstructionDialog(Context context, int themeResId, OnItemClick onItemClick) {
        super(context, themeResId);
        mContext = context;
        // The callback is called in onClick with no null check, so it must be non-null before any
        // row is tapped.
        mOnItemClick = onItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_q7_instruction);
        // The rows are bound only here, so taps reach onClick only once the dialog has been shown.
        initView();
    }

    private void initView() {

        mAsyncMode = (LinearLayout) findViewById(R.id.ll_async_mode);
        mSyncMode = (LinearLayout) findViewById(R.id.ll_sync_mode);
        mCustomResolution = (LinearLayout) findViewById(R.id.ll_custom_resolution);
        mWindowSetting = (LinearLayout) findViewById(R.id.ll_window_settings);
        mMultiMachineMosaic = (LinearLayout) findViewById(R.id.ll_multi_machine_mosaic);
        mMultiMachineFineTuning = (LinearLayout) findViewById(R.id.ll_multi_machine_fine_tuning);
        mRestoreFactory = (LinearLayout) findViewById(R.id.ll_restore_factory);
        mBrightness = (LinearLayout) findViewById(R.id.ll_brightness);
        mAsyncMode.setOnClickListener(this);
        mSyncMode.setOnClickListener(this);
        mCustomResolution.setOnClickListener(this);
        mWindowSetting.setOnClickListener(this);
        mMultiMachineMosaic.setOnClickListener(this);
        mMultiMachineFineTuning.setOnClickListener(this);
        mRestoreFactory.setOnClickListener(this);
        mBrightness.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_async_mode:
                // The async and sync rows are bound first but send 4 and 5, which shows that the
                // codes do not follow binding order.
                mOnItemClick.onPositionClick(Q7_ASYNC_MODE);
                break;
            case R.id.ll_brightness:
                mOnItemClick.onPositionClick(Q7_RRIGHTNESS);
                break;
            case R.id.ll_custom_resolution:
                mOnItemClick.onPositionClick(Q7_CUSTOM_RESOLUTION);
                break;
            case R.id.ll_multi_machine_fine_tuning:
                mOnItemClick.onPositionClick(Q7_MULTI_MACHINE_FINE_TUNING);
                break;
            case R.id.ll_multi_machine_mosaic:
                mOnItemClick.onPositionClick(Q7_MULTI_MACHINE_MOSAIC);
                break;
            case R.id.ll_restore_factory:
                mOnItemClick.onPositionClick(Q7_RESTORE_FACTORY);
                break;
            case R.id.ll_sync_mode:
                mOnItemClick.onPositionClick(Q7_SYNC_MODE);
                break;
            case R.id.ll_window_settings:
                mOnItemClick.onPositionClick(Q7_WINDOW_SETTINGS);
                break;
        }


    }

    public void setOnItemClick(OnItemClick onItemClick) {
        // Replaces the constructor's callback; the new one receives every later tap.
        mOnItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onPositionClick(int position);
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
