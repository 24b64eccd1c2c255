/*
 * Presents a menu of device commands and turns each tap into an app-wide broadcast. onCreate
 * inflates dialog_device_instruction, and initView binds six clickable rows to onClick. initView
 * then uses the model string passed to the constructor to decide whether the asynchronous and
 * synchronous mode rows are shown. Each handled tap builds a fresh Intent carrying only an action
 * string, sends it through the stored context and then dismisses the dialog, so whatever receives
 * those actions does the actual work.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.TaskTypeBean;

public class DeviceInstruction extends Dialog implements View.OnClickListener {

    private static final String TAG = "DeviceInstruction";
    private Context mContext;
    private OnCloseListener listener;
    private String mModel;
    private boolean isOpenGps;
    private TaskTypeBean mTypeBean;
    private Gson mGson;
    private LinearLayout mLlClockSync;
    private TextView mTvClockSync;
    private LinearLayout mLlTurnOff;
    private TextView mTvTurnOff;
    private LinearLayout mLlOpenScreen;
    private TextView mTvOpenScreen;
    private LinearLayout mLlDeviceRestart;
    private TextView mTvDeviceRestart;
    private LinearLayout mLlAsyncModal;
    private LinearLayout mLlSyncModal;
    private TextView mTvGpsSwitch;

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public DeviceInstruction(Context context) {
        super(context);
        mContext = context;
    }

    public DeviceInstruction(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Only this constructor supplies a model; with the others, the mode rows keep the visibility
     * and focusability defined in the layout.
     */
    public DeviceInstruction(Context context, String model, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mModel = model;
    }

    protected DeviceInstruction(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_device_instruction);

        initView();
    }

    private void initView() {
        mLlClockSync = (LinearLayout) findViewById(R.id.ll_clock_sync);
        mLlClockSync.setOnClickListener(this);
        mTvClockSync = (TextView) findViewById(R.id.tv_clock_sync);

        mLlTurnOff = (LinearLayout) findViewById(R.id.ll_turn_off);
        mLlTurnOff.setOnClickListener(this);
        mTvTurnOff = (TextView) findViewById(R.id.tv_turn_off);

        mLlOpenScreen = (LinearLayout) findViewById(R.id.ll_open_screen);
        mLlOpenScreen.setOnClickListener(this);
        mTvOpenScreen = (TextView) findViewById(R.id.tv_open_screen);

        mLlDeviceRestart = (LinearLayout) findViewById(R.id.ll_device_restart);
        mLlDeviceRestart.setOnClickListener(this);
        mTvDeviceRestart = (TextView) findViewById(R.id.tv_device_restart);

        mLlAsyncModal = (LinearLayout) findViewById(R.id.ll_async_modal);
        mLlAsyncModal.setOnClickListener(this);
        mLlSyncModal = (LinearLayout) findViewById(R.id.ll_sync_modal);
        mLlSyncModal.setOnClickListener(this);

        mTvGpsSwitch = (TextView) findViewById(R.id.tv_gps_switch);

        // A null or empty model skips the whole check and leaves the two mode rows as the layout
        // defines them.
        if (!TextUtils.isEmpty(mModel)) {
            // Matching ignores case. "q5 pro" contains Q5 and is not Q5S, so the rows show. "q5s"
            // is excluded here and, lacking Q7, falls to the hidden branch. "Q5S2" still contains
            // Q5 and is not exactly Q5S, so it shows the rows.
            if (mModel.toUpperCase().contains("Q5") && !mModel.equalsIgnoreCase("Q5S")) {
                mLlAsyncModal.setFocusable(true);
                mLlSyncModal.setFocusable(true);
                mLlAsyncModal.setVisibility(View.VISIBLE);
                mLlSyncModal.setVisibility(View.VISIBLE);
            } else  if (mModel.toUpperCase().contains("Q7")) {
                mLlAsyncModal.setFocusable(true);
                mLlSyncModal.setFocusable(true);
                mLlAsyncModal.setVisibility(View.VISIBLE);
                mLlSyncModal.setVisibility(View.VISIBLE);
            } else {
                mLlAsyncModal.setFocusable(false);
                mLlSyncModal.setFocusable(false);
                // INVISIBLE keeps the rows' space in the layout, and turning off focusability
                // keeps them out of keyboard or D-pad focus.
                mLlAsyncModal.setVisibility(View.INVISIBLE);
                mLlSyncModal.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A new Intent per tap means no action or extras carry over between clicks. It names no
        // target component, so delivery depends on receivers registered for that action.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_clock_sync://时钟同步
                intent.setAction("com.jalriza.action.sync_clock");
                mContext.sendBroadcast(intent);
                dismiss();
                break;
            case R.id.ll_turn_off://关机
                intent.setAction("com.jalriza.action.turn_off");
                mContext.sendBroadcast(intent);
                dismiss();
                break;
            case R.id.ll_open_screen://开机
                intent.setAction("com.jalriza.action.open_screen");
                mContext.sendBroadcast(intent);
                dismiss();
                break;
            case R.id.ll_device_restart://重启
                intent.setAction("com.jalriza.action.device_restart");
                mContext.sendBroadcast(intent);
                dismiss();
                break;
            case R.id.ll_async_modal://异步
                intent.setAction("com.jalriza.action.async_modal");
                mContext.sendBroadcast(intent);
                dismiss();
                break;
            case R.id.ll_sync_modal://同步
                intent.setAction("com.jalriza.action.sync_modal");
                mContext.sendBroadcast(intent);
                dismiss();
                break;
            // A tap on any view not listed above sends nothing and leaves the dialog open.
            default:
                break;
        }
    }
}
