/*
 * Volume dialog with a SeekBar and a numeric label that mirrors its progress. show registers
 * mGetVoiceReceiver before calling super.show, which runs onCreate on first show, and initData
 * there sends the request and shows a HUD. A reply whose result is OK sets the label and the bar
 * from its tips value. Confirm broadcasts only after the user has finished at least one drag, then
 * dismisses, which always unregisters. So dismiss must only run after show has registered the
 * receiver.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.VoiceBrigBean;

import java.util.ArrayList;

/**
 * Volume dialog. It asks the device for its volume (type 630) when created. Confirming broadcasts
 * "com.jalriza.action.voice" with the dragged value.
 */
public class VoiceProgress extends AlertDialog implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener {

    private Context mContext;
    private String mStrTitle;
    /**
     * Last volume read from the device reply.
     */
    private int mParseInt;
    private String mVoice;
    private static final int GET_DEVICE_VOICE = 630;
    private Gson mGson;
    private TextView mTitle;
    private SeekBar mSeekBar;
    private TextView mSure;
    private TextView mProgressValue;
    /**
     * Becomes true at the end of the first drag and is never reset; it controls whether confirm
     * broadcasts.
     */
    private boolean isDrag = false;
    /**
     * Progress at the end of the last drag; values set by code, such as the device reply, do not
     * update it.
     */
    private int seekBarProgress;
    private String mTips;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    private KProgressHUD mProgressDialog;
    /**
     * Used only to post the HUD timeout; handleMessage does nothing else.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private BroadcastReceiver mGetVoiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                // The HUD is cleared for any broadcast that passes the filter, before the result
                // is checked.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (intent.getAction().equals("com.jalriza.x3manage." + GET_DEVICE_VOICE)) {
                    String backTaskType = intent.getStringExtra("backTaskType");
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                    // The result is compared to OK without regard to case; other results leave the
                    // bar and label as they are.
                    if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                        Object response = backTypeBean.getResponse();
                        String s = mGson.toJson(response);
                        // The untyped response is written back to JSON and read again as
                        // VoiceBrigBean to get the tips field.
                        VoiceBrigBean voiceBrigBean = mGson.fromJson(s, VoiceBrigBean.class);
                        mTips = voiceBrigBean.getTips();
                        if (!TextUtils.isEmpty(mTips)) {
                            // tips must be a decimal integer string: "35" gives progress 35 and
                            // label "35".
                            mParseInt = Integer.parseInt(mTips);
                            // 设置提示框内容
                            mProgressValue.setText(mTips);
                            // setProgress also calls onProgressChanged, which writes the label
                            // again; SeekBar clamps values outside its range.
                            mSeekBar.setProgress(mParseInt);
                        }
                    }
                }
            }
        }
    };

    public VoiceProgress(Context context) {
        super(context);
        mContext = context;
    }

    public VoiceProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public VoiceProgress(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public VoiceProgress(Context context, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mStrTitle = strTitle;
    }

    public VoiceProgress(Context context, String voice, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        // voice is the starting progress, which initData parses before the device reply can
        // overwrite it.
        mVoice = voice;
        mStrTitle = strTitle;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_dialog_progress);
        mGson = new Gson();
        //设置点击外边区域是否消失
        setCanceledOnTouchOutside(true);

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // 设置Dialog宽度和高度
        Window window = getWindow();
        // Full width and one third of the height: a 1080×1920 screen gives a 1080×640 window.
        window.setLayout(width, height / 3);
        initView();
        initListener();
        initData();
    }

    @Override
    public void show() {

        // Registered before super.show, because on first show onCreate sends the request, and the
        // receiver must already be listening.
        IntentFilter intentStop = new IntentFilter("com.jalriza.x3manage." + GET_DEVICE_VOICE);
        mContext.registerReceiver(mGetVoiceReceiver, intentStop);

        super.show();

    }

    private void sendProgressDialog() {
        // A new HUD is created on each call; the field keeps the latest one so the receiver can
        // dismiss it.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(mContext.getString(R.string.pleaseWait));
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * 延迟 10s 关闭进度框
     *
     * @param progressDialog
     */
    private void scheduleDismiss(KProgressHUD progressDialog) {
        // Fallback that closes the HUD after 10 s if no reply arrives.
        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10000);
    }


    private void initView() {
        mSeekBar = (SeekBar) findViewById(R.id.sb_voice);
        mTitle = (TextView) findViewById(R.id.title);
        mSure = (TextView) findViewById(R.id.tv_voice_setting);
        mProgressValue = (TextView) findViewById(R.id.tv_voice_value);
    }

    @Override
    public void dismiss() {
        Log.d("VoiceProgress", "取消广播");
        // Pairs with the registration in show; cancel from an outside tap also reaches here.
        mContext.unregisterReceiver(mGetVoiceReceiver);
        super.dismiss();
    }

    private void initListener() {
        mSeekBar.setOnSeekBarChangeListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The label follows every progress change, whether from the user or from code.
        mProgressValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isDrag = true;
        seekBarProgress = seekBar.getProgress();
    }

    private void initData() {
        // An empty or null voice starts the bar at 0; otherwise "40" gives 40.
        if (TextUtils.isEmpty(mVoice)) {
            mSeekBar.setProgress(0);
        } else {
            mSeekBar.setProgress(Integer.parseInt(mVoice));
        }
        if (!TextUtils.isEmpty(mStrTitle)) {
            if (mTitle != null) {
                mTitle.setText(mStrTitle);
            }
        }
        // Request body: type 630, empty opFlag and empty content, sent through a local SocketUtils
        // after GetLength.getLengthAddJson.
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(GET_DEVICE_VOICE));
        basesBean.setContent(new ArrayList<>());
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        SocketUtils utils = new SocketUtils(mContext);
        utils.connect(lengthAddJson);
        Log.d("VoiceProgress", "生成的json \r\n = " + lengthAddJson);
        // The HUD is shown after the request has left, and the reply or the 10-second timer
        // removes it.
        sendProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_setting:
                // Without a finished drag the dialog only closes; otherwise the "voice" extra
                // carries the int progress from the last drag.
                if (isDrag) {
                    Intent intent = new Intent("com.jalriza.action.voice");
                    intent.putExtra("voice", seekBarProgress);
                    mContext.sendBroadcast(intent);
                }
                dismiss();
                break;
        }
    }
}
