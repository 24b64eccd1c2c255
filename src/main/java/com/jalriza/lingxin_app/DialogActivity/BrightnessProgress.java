/*
 * Shows a brightness slider dialog. The slider starts from a value the caller passes in, is
 * refreshed from the device's reply to a type 620 socket request, and on confirm the value the
 * user dragged to is broadcast. show() registers the reply receiver before the dialog is created,
 * so the receiver is live by the time onCreate sends the request. dismiss() unregisters it, so
 * dismiss must only follow a show. While the request is pending a spinner is shown, and it closes
 * on the reply or after ten seconds, whichever comes first.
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
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.VoiceBrigBean;

import java.util.ArrayList;

public class BrightnessProgress extends AlertDialog implements SeekBar.OnSeekBarChangeListener,View.OnClickListener {

    private SeekBar mSeekBar;
    private TextView mTitle;
    private String mStrTitle;
    private Context mContext;
    private String mBrig;
    private TextView mSure;
    private TextView mProgressValue;
    private KProgressHUD mProgressDialog;
    /**
     * Message type code for the request; the reply's broadcast action ends with the same number.
     */
    private static final int GET_DEVICE_BRIGHTNESS = 620;
    private Gson mGson;
    private String mTips;
    private int mParseInt;
    /**
     * Set only when the user finishes a drag, so a confirm without dragging sends nothing. Values
     * set by code or by the reply never set it.
     */
    private boolean isDrag = false;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;
    /**
     * Last position the user released the slider at; it only matters while isDrag is true.
     */
    private int seekBarProgress;

    public BrightnessProgress(Context context) {
        super(context);
        mContext = context;
    }

    public BrightnessProgress(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
    public BrightnessProgress(Context context, String title , int themeResId) {
        super(context, themeResId);
        mContext = context;
        mStrTitle = title;
    }

    public BrightnessProgress(Context context, String brig, String title , int themeResId) {
        super(context, themeResId);
        mContext = context;
        mBrig = brig;
        mStrTitle = title;
    }

    public BrightnessProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brightness_dialog_progress);
        //点击外部区域关闭
        setCanceledOnTouchOutside(true);
        mGson = new Gson();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int deviceWidth = dm.widthPixels;
        int deviceHeight = dm.heightPixels;
        // The dialog spans the full screen width and one third of its height; for example,
        // 1080x1920 pixels gives 1080x640.
        getWindow().setLayout(deviceWidth, deviceHeight / 3);
        initView();
        initListener();
        initData();
    }

    public void show() {
        // Registering before super.show() matters because the first show runs onCreate, which
        // sends the request whose reply this receiver must catch.
        IntentFilter getBrig = new IntentFilter("com.jalriza.x3manage.620");
        mContext.registerReceiver(mGetBrightnessReceiver, getBrig);
        super.show();
    }
    @Override
    public void dismiss() {
        LogUtil.d("BrightnessProgress","取消广播");
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so calling dismiss twice, or without a prior show, fails.
        mContext.unregisterReceiver(mGetBrightnessReceiver);
        super.dismiss();
    }
    private void initView() {

        mSeekBar = (SeekBar) findViewById(R.id.sb_brig);
        mTitle = (TextView) findViewById(R.id.title);
        mSure = (TextView) findViewById(R.id.tv_brigSetting);
        mProgressValue = (TextView) findViewById(R.id.progressValue);

    }

    private void initListener() {

        mSeekBar.setOnSeekBarChangeListener(this);
        mSure.setOnClickListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user and programmatic changes alike, so the label also tracks values set from
        // mBrig or from the device reply.
        mProgressValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Records the released position as the value to send on confirm.
        isDrag = true;
        int progress = seekBar.getProgress();
        seekBarProgress = progress;


    }


    private void initData() {
        // A non-numeric mBrig makes Integer.parseInt throw NumberFormatException; an empty or null
        // one starts the slider at 0.
        if (!TextUtils.isEmpty(mBrig)) {
            mSeekBar.setProgress(Integer.parseInt(mBrig));
        }else {
            mSeekBar.setProgress(0);
        }
        if (!TextUtils.isEmpty(mStrTitle)) {
            if (mTitle != null) {
                mTitle.setText(mStrTitle);
            }
        }
        //获取设备亮度
        BasesBean basesBean = new BasesBean();
        // Request type 620 with an empty content list. The reply arrives as the broadcast
        // "com.jalriza.x3manage.620", which mGetBrightnessReceiver handles.
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(GET_DEVICE_BRIGHTNESS));
        ArrayList content = new ArrayList<>();
        basesBean.setContent(content);
        String jsonString = mGson.toJson(basesBean);
        //计算json串的长度并拼接成新的json串
        String lengthAddJson = GetLength.getLengthAddJson(jsonString);
        SocketUtils socket = new SocketUtils(mContext);
        // The length-framed string, not the raw json, is what goes to the socket.
        socket.connect(lengthAddJson);
        LogUtil.d("BrightnessProgress","生成的json \r\n = " + lengthAddJson);
        sendProgressDialog();

    }

    /**
     * Handles no messages itself; it only runs the delayed spinner dismissal on the looper of the
     * thread that builds this dialog.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

        }
    };
    private BroadcastReceiver mGetBrightnessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The spinner is closed on any broadcast that carries an action, before the action
            // itself is checked.
            if (intent.getAction() != null) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                if (intent.getAction().equals("com.jalriza.x3manage.620")) {
                    String backTaskType = intent.getStringExtra("backTaskType");
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                    if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                        Object response = backTypeBean.getResponse();
                        // The response is serialised back to json and parsed again so the generic
                        // object can be read as a VoiceBrigBean.
                        String rep = mGson.toJson(response);
                        VoiceBrigBean voiceBrigBean = mGson.fromJson(rep, VoiceBrigBean.class);
                        mTips = voiceBrigBean.getTips();
                        if (!TextUtils.isEmpty(mTips)) {
                            // tips must be numeric. It sets both the label and the slider, and
                            // setting the slider also fires onProgressChanged without setting
                            // isDrag.
                            mParseInt = Integer.parseInt(mTips);
                            mProgressValue.setText(mTips);
                            mSeekBar.setProgress(mParseInt);
                        }

                    }
                }
            }

        }
    };

    private void sendProgressDialog() {
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(mContext.getString(R.string.pleaseWait));
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }
    private void scheduleDismiss(KProgressHUD progressDialog) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };
        // Ten-second fallback, so the spinner closes even if no reply arrives.
        mSettingVoiceHandler.postDelayed(runnable, 10000);//毫秒数
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brigSetting:
                // 发送广播
                if (isDrag) {
                    Intent intent = new Intent("com.jalriza.action.brightness");
                    intent.putExtra("brightness",seekBarProgress);
                    mContext.sendBroadcast(intent);
                }
                dismiss();
                break;
        }
    }
}
