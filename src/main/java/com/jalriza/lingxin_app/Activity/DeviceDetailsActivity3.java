/*
 * Shows one LED display device's details and sends it control commands over a socket, then reports
 * the outcome from broadcasts that carry the device's JSON replies. User actions and incoming
 * broadcasts become messages on mSettingVoiceHandler. The handler either builds a BasesBean
 * command, sends it through a new SocketUtils and shows a progress dialog, or parses a
 * BackTypeBean reply and updates labels and toasts. Each command type number is written into the
 * JSON "type" field. The same number comes back as the suffix of the reply action and as the
 * reply's type, which is how a reply is matched to its request.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.BrightnessSettingTypeDialog;
import com.jalriza.lingxin_app.DialogActivity.CircleProgress;
import com.jalriza.lingxin_app.DialogActivity.DeviceInstruction;
import com.jalriza.lingxin_app.DialogActivity.VoiceProgress;
import com.jalriza.lingxin_app.DialogActivity.WifiDisplaySwitchDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.ScreenDetailsInfo;
import com.jalriza.lingxin_app.bean.VoiceBrigBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * Acts as its own click listener for every bound row. All work for broadcasts, handler messages
 * and clicks happens on the main thread, so the mutable fields need no locking.
 */
public class DeviceDetailsActivity3 extends Activity implements View.OnClickListener {

    private static final String TAG = "DeviceDetailsActivity3";
    /**
     * Command codes written into BasesBean's type field. Each must equal the numeric suffix of the
     * matching "com.jalriza.x3manage.N" reply action registered below, and the type echoed back
     * inside the reply.
     */
    private static final int SAVE_VOICE = 150;
    private static final int SAVE_BRIGHTNESS = 140;
    /**
     * VOICE_SETTING and BRIGHTNESS_SETTING are handler-only message codes. They carry the
     * requested level in the message Bundle and never go on the wire.
     */
    private static final int VOICE_SETTING = 10;
    private static final int BRIGHTNESS_SETTING = 20;
    /**
     * The *_RETURN codes are handler what values for parsed replies. Their JSON arrives in the
     * Bundle under "backTaskResult", except for GET_CPU_MEMORY_INFO_RETURN, whose JSON arrives in
     * msg.obj.
     */
    private static final int SAVE_VOICE_RETURN = 151;
    private static final int SAVE_BRIGHTNESS_RETURN = 141;
    private static final int SYNC_CLOCK = 210;
    private static final int OPEN_SCREEN = 160;
    private static final int TURN_OFF = 170;
    private static final int DEVICE_RESTART = 180;
    private static final int SWITCH_MODAL = 190;
    /**
     * The SYNC and ASYNC variants are local triggers only. Both send type 190 with content value 1
     * or 2, and both replies come back as action 190.
     */
    private static final int SWITCH_MODAL_SYNC = 191;
    private static final int SWITCH_MODAL_ASYNC = 192;
    private static final int SYNC_CLOCK_RETURN = 211;
    private static final int OPEN_SCREEN_RETURN = 161;
    private static final int TURN_OFF_RETURN = 171;
    private static final int DEVICE_RESTART_RETURN = 181;
    private static final int SWITCH_MODAL_RETURN = 193;
    private static final int GET_CPU_MEMORY_INFO = 610;
    /**
     * Its handler code is 1, even though its request goes out as type 610.
     */
    private static final int GET_CPU_MEMORY_INFO_RETURN = 1;
    private static final int GET_DEVICE_BRIGHTNESS = 620;
    private static final int GET_DEVICE_VOICE = 630;

    private LinearLayout mBackHome;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;
    private Button mBtExit;
    private LinearLayout mLl_voice;
    private LinearLayout mLl_brightness;
    private LinearLayout mLl_aboutScreen;
    private Context mContext;
    private LinearLayout mLl_ap_setting;
    private LinearLayout mLlStrategy;
    private LinearLayout mLl_internet;
    private LinearLayout mLl_instruction;
    private LinearLayout mLl_showManager;
    private TextView mWidth;
    private TextView mHeight;
    private TextView mVolume;
    private TextView mModel;
    private TextView mIp;
    private TextView mBrightness;
    private KProgressHUD mProgressDialog;
    private Gson mGson;
    /**
     * Last voice level sent by setVoiceSend. The SAVE_VOICE_RETURN branch displays it only when
     * the reply confirms success.
     */
    private int mVoice;
    /**
     * Last brightness level sent, kept until the 140 reply decides whether to show it.
     */
    private int mBrightness1;
    /**
     * mBrightValue and mVoiceValue hold the levels reported by the most recent 610 statistics
     * reply.
     */
    private int mBrightValue;
    private CircleProgress mRom;
    private CircleProgress mCpu;
    private TextView mProramNum;
    private int mVoiceValue;
    /**
     * Comes from the launching Intent's "deviceInfo" extra. Successful voice and brightness
     * replies write the new value back into it.
     */
    private ScreenBean mDeviceInfo;
    private TextView mTvRunningStatus;
    private LinearLayout mLl_screenTest;
    private LinearLayout mLlUsbList;
    private LinearLayout mLlSystemSetting;
    /**
     * Device model string. It decides whether the switch-function row is shown and is forwarded to
     * SystemSettingActivity.
     */
    private String mPattern;
    private LinearLayout mLlSwitchFunction;
    /**
     * Text from the last successful 630 reply. When it is set, the volume dialog is opened with
     * it.
     */
    private String mTips;
    private String mBrightnessTips;
    private LinearLayout mLl_refresh;
    private ImageView mIv_refresh;
    private LinearLayout ll_video_controller;
    private LinearLayout mWifiDisplay;

    /**
     * Central dispatcher, bound to the looper of the thread that creates the activity. Broadcasts,
     * clicks and WifiDisplaySwitchDialog post here. Sends and reply handling both run in
     * handleMessage, one message at a time.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // A fresh SocketUtils is built for every message, replies included. arrayList is
                // scratch content that each send helper clears before filling.
                SocketUtils socketUtils = new SocketUtils(mContext);
                ArrayList<ContentBean> arrayList = new ArrayList<>();
                Bundle bundle = msg.getData();
                int what = msg.what;
                switch (what) {
                    case VOICE_SETTING:
                        setVoiceSend(socketUtils, bundle);
                        break;
                    case BRIGHTNESS_SETTING:
                        setBrightnessSend(socketUtils, bundle);
                        break;
                    // Voice reply. For example, setVoiceSend stored 30 and the reply {result:"ok",
                    // type:"150"} arrives, so the volume label becomes "30" and mDeviceInfo's
                    // voice becomes "30".
                    case SAVE_VOICE_RETURN:
                        String stringVoice = msg.getData().getString("backTaskResult");
                        // Gson returns null for a null string, so a reply without "backTaskType"
                        // makes getResult throw. The outer catch then takes it before the dialog
                        // is dismissed, leaving the dialog to its 10-second timer.
                        BackTypeBean backTypeBeanVoic = mGson.fromJson(stringVoice, BackTypeBean.class);
                        String result = backTypeBeanVoic.getResult();
                        String type = backTypeBeanVoic.getType();
                        LogUtil.d("开始解析--> " + stringVoice);

                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Success needs the exact lowercase "ok" and a type equal to "150". Any
                        // other pair, such as "OK", shows the failure toast.
                        if ("ok".equals(result) && String.valueOf(SAVE_VOICE).equals(type)) {
                            mVolume.setText(String.valueOf(mVoice));
                            if (mDeviceInfo != null) {
                                mDeviceInfo.setVoice(String.valueOf(mVoice));
                            }
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case SAVE_BRIGHTNESS_RETURN:
                        String stringBright = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBeanBright = mGson.fromJson(stringBright, BackTypeBean.class);
                        String resultBright = backTypeBeanBright.getResult();
                        String typeBright = backTypeBeanBright.getType();
                        LogUtil.d("开始解析--> " + stringBright);

                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        // Same test for brightness: "ok" plus type "140". Only then is
                        // mBrightness1 shown and stored.
                        if ("ok".equals(resultBright) && String.valueOf(SAVE_BRIGHTNESS).equals(typeBright)) {
                            mBrightness.setText(String.valueOf(mBrightness1));
                            if (mDeviceInfo != null) {
                                mDeviceInfo.setBrightness(String.valueOf(mBrightness1));
                            }
                            MyToast.showToast(mContext, getString(R.string.successfullySet));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    // Open-screen, turn-off, restart, mode and clock replies change no state. They
                    // dismiss the dialog first, then toast according to the same
                    // "ok"-plus-matching-type test.
                    case OPEN_SCREEN_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String stringOpenScreen = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBeanOpenScreen = mGson.fromJson(stringOpenScreen, BackTypeBean.class);
                        String resultOpenScreen = backTypeBeanOpenScreen.getResult();
                        String typeOpenScreen = backTypeBeanOpenScreen.getType();
                        LogUtil.d("开始解析--> " + stringOpenScreen);

                        if ("ok".equals(resultOpenScreen) && String.valueOf(OPEN_SCREEN).equals(typeOpenScreen)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case OPEN_SCREEN:
                        setOpenScreenSend(socketUtils, arrayList);
                        break;
                    case TURN_OFF_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String stringTurnoff = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBeanTurnoff = mGson.fromJson(stringTurnoff, BackTypeBean.class);
                        String resultTurnoff = backTypeBeanTurnoff.getResult();
                        String typeTurnoff = backTypeBeanTurnoff.getType();
                        LogUtil.d("开始解析--> " + stringTurnoff);

                        if ("ok".equals(resultTurnoff) && String.valueOf(TURN_OFF).equals(typeTurnoff)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case TURN_OFF:
                        setTurnOffSend(socketUtils, arrayList);
                        break;
                    case DEVICE_RESTART:
                        setDeviceRestartSend(socketUtils, arrayList);
                        break;
                    case DEVICE_RESTART_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String stringStart = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBeanStar = mGson.fromJson(stringStart, BackTypeBean.class);
                        String resultStar = backTypeBeanStar.getResult();
                        String typeStar = backTypeBeanStar.getType();
                        LogUtil.d("开始解析--> " + stringStart);

                        if ("ok".equals(resultStar) && String.valueOf(DEVICE_RESTART).equals(typeStar)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case SWITCH_MODAL_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String json = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBean = mGson.fromJson(json, BackTypeBean.class);
                        String statusResult = backTypeBean.getResult();
                        String typeResult = backTypeBean.getType();
                        LogUtil.d("开始解析--> " + json);

                        if ("ok".equals(statusResult) && String.valueOf(SWITCH_MODAL).equals(typeResult)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    // Mode switch: value 1 for the sync action and 2 for the async one, both under
                    // type 190.
                    case SWITCH_MODAL_SYNC:
                        setSwitchModalSend(socketUtils, arrayList, 1);
                        break;
                    case SWITCH_MODAL_ASYNC:
                        setSwitchModalSend(socketUtils, arrayList, 2);
                        break;
                    case SYNC_CLOCK:
                        setSyncCLockSend(socketUtils, arrayList);
                        break;
                    case SYNC_CLOCK_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String syncClock = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBeanClock = mGson.fromJson(syncClock, BackTypeBean.class);
                        String result1 = backTypeBeanClock.getResult();
                        String type1 = backTypeBeanClock.getType();
                        LogUtil.d("开始解析--> " + syncClock);

                        if ("ok".equals(result1) && String.valueOf(SYNC_CLOCK).equals(type1)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    // Statistics request. The startup call shows no dialog, while the refresh
                    // click opens one before posting this.
                    case GET_CPU_MEMORY_INFO:
                        getScreenInfo();
                        break;
                    case GET_CPU_MEMORY_INFO_RETURN:
                        // Unlike the other replies, this JSON travels in msg.obj. The dialog is
                        // dismissed before parsing, so a failed parse cannot leave it spinning.
                        String backTaskType = (String) msg.obj;

                        dismissDialog();

                        BackTypeBean backTypeBean1;
                        backTypeBean1 = mGson.fromJson(backTaskType, BackTypeBean.class);
                        // The result is compared ignoring case, so "OK" and "ok" both pass. A
                        // missing result throws into the catch below with the labels left
                        // unchanged.
                        if (backTypeBean1.getResult().equalsIgnoreCase("OK")) {
                            Object response = backTypeBean1.getResponse();
                            // Response is turned back into JSON and parsed again so its fields can
                            // be read as a ScreenDetailsInfo.
                            String json1 = mGson.toJson(response);
                            ScreenDetailsInfo screenDetailsInfo = mGson.fromJson(json1, ScreenDetailsInfo.class);
                            mBrightValue = screenDetailsInfo.getBrightValue();
                            mVoiceValue = screenDetailsInfo.getVoiceValue();
                            int processCpuRate = screenDetailsInfo.getProcessCpuRate();
                            int mobMemory = screenDetailsInfo.getMobProgramNum();
                            int sdCardAvailSizeMemory = screenDetailsInfo.getSdCardAvailSizeMemory();

                            mBrightness.setText(String.valueOf(mBrightValue));
                            mVolume.setText(String.valueOf(mVoiceValue));
                            mCpu.setValue(processCpuRate);
                            // The ROM ring shows the available SD-card figure and the program
                            // label shows the program count, both as the device reports them.
                            mRom.setValue(sdCardAvailSizeMemory);
                            mProramNum.setText(String.valueOf(mobMemory));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.getBasicConfigFail));
                        }
                        break;
                    // Any what value not listed above, including codes posted by holders of this
                    // handler such as the Wi-Fi display dialog, closes the dialog and toasts an
                    // instruction error.
                    default:
                        dismissDialog();
                        MyToast.showToast(mContext, getString(R.string.instructionError));
                        break;
                }
            } catch (Exception e) {
                LogUtil.d("", e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Marks the status label offline in red. Called on a "fail" broadcast or a disconnect
     * broadcast, and nothing in this activity sets it back.
     */
    private void deviceOffLine() {
        mTvRunningStatus.setText(getString(R.string.offLine));
        mTvRunningStatus.setTextColor(getResources().getColor(R.color.colorRed));
    }

    /**
     * Sends type 210 with the phone's current epoch milliseconds as a decimal string, for example
     * "1700000000000".
     */
    private void setSyncCLockSend(SocketUtils socketUtils, ArrayList<ContentBean> arrayList) {
        arrayList.clear();
        BasesBean bean = new BasesBean();
        ContentBean contentBean = new ContentBean();
        long time = System.currentTimeMillis();
        contentBean.setValue(String.valueOf(time));

        arrayList.add(contentBean);
        bean.setContent(arrayList);
        bean.setType(String.valueOf(SYNC_CLOCK));
        bean.setOpFlag("");

        // The Gson output goes through GetLength.getLengthAddJson before being handed to
        // SocketUtils.connect, and every sender here follows the same step.
        String json = GetLength.getLengthAddJson(mGson.toJson(bean));
        LogUtil.d("同步时钟 json\n" + json);
        socketUtils.connect(json);
        // The dialog opens after connect returns. The reply comes back later as a broadcast, not
        // as a return value.
        sendProgressDialog();
    }

    /**
     * Replaces mProgressDialog on every call. An earlier dialog still showing is closed only by
     * its own 10-second timer, since dismissDialog reaches just the newest one.
     */
    private void sendProgressDialog() {
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * num is the mode value carried in the single content entry: 1 or 2 from the handler cases
     * above.
     */
    private void setSwitchModalSend(SocketUtils socketUtils, ArrayList<ContentBean> arrayList, int num) {
        arrayList.clear();
        BasesBean bean = new BasesBean();
        ContentBean contentBean = new ContentBean();
        contentBean.setValue(String.valueOf(num));

        arrayList.add(contentBean);
        bean.setContent(arrayList);
        bean.setType(String.valueOf(SWITCH_MODAL));
        bean.setOpFlag("");

        String json = GetLength.getLengthAddJson(mGson.toJson(bean));
        LogUtil.d("模式切换 json\n" + json);
        socketUtils.connect(json);
        sendProgressDialog();
    }

    /**
     * Restart, turn-off and open-screen commands carry an empty content list; only the type
     * differs.
     */
    private void setDeviceRestartSend(SocketUtils socketUtils, ArrayList<ContentBean> arrayList) {
        arrayList.clear();
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(DEVICE_RESTART));
        bean.setContent(arrayList);

        String json = GetLength.getLengthAddJson(mGson.toJson(bean));
        LogUtil.d("设备重启JSON \n " + json);
        socketUtils.connect(json);
        sendProgressDialog();
    }

    private void setTurnOffSend(SocketUtils socketUtils, ArrayList<ContentBean> arrayList) {
        //关机
        arrayList.clear();
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(TURN_OFF));
        bean.setContent(arrayList);

        String json = GetLength.getLengthAddJson(mGson.toJson(bean));
        LogUtil.d("关机JSON\n" + json);
        socketUtils.connect(json);
        sendProgressDialog();
    }

    private void setOpenScreenSend(SocketUtils socketUtils, ArrayList<ContentBean> arrayList) {
        //开启屏幕
        arrayList.clear();
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(OPEN_SCREEN));
        bean.setContent(arrayList);

        String json = GetLength.getLengthAddJson(mGson.toJson(bean));
        LogUtil.d("开机Json\n" + json);
        socketUtils.connect(json);
        sendProgressDialog();
    }

    /**
     * Reads "brightness" from the Bundle, where a missing key yields 0, and keeps it in
     * mBrightness1 for the reply handler. The literal "140" must stay equal to SAVE_BRIGHTNESS,
     * because the reply check compares against that constant.
     */
    private void setBrightnessSend(SocketUtils socketUtils, Bundle bundle) {
        //保存亮度信息
        mBrightness1 = bundle.getInt("brightness");
        BasesBean basesBean = new BasesBean();
        ArrayList<ContentBean> contentBean = new ArrayList<>();
        ContentBean content = new ContentBean();
        basesBean.setType("140");
        basesBean.setOpFlag("");
        content.setValue(String.valueOf(mBrightness1));
        contentBean.add(content);
        basesBean.setContent(contentBean);

        String jsonBrightness = GetLength.getLengthAddJson(mGson.toJson(basesBean));
        LogUtil.d("亮度Json\n" + jsonBrightness);
        socketUtils.connect(jsonBrightness);
        sendProgressDialog();
    }

    /**
     * Same flow for volume. mVoice is overwritten before sending, so two quick requests leave only
     * the second value to display on either reply. The literal "150" must match SAVE_VOICE.
     */
    private void setVoiceSend(SocketUtils socketUtils, Bundle bundle) {
        //保存音量信息
        this.mVoice = bundle.getInt("voice");
        BasesBean basesBean = new BasesBean();
        ArrayList<ContentBean> contentBean = new ArrayList<>();
        ContentBean content = new ContentBean();
        basesBean.setType("150");
        basesBean.setOpFlag("");
        content.setValue(String.valueOf(mVoice));
        contentBean.add(content);
        basesBean.setContent(contentBean);

        String jsonVoice = GetLength.getLengthAddJson(mGson.toJson(basesBean));
        LogUtil.d("音量Json\n" + jsonVoice);
        socketUtils.connect(jsonVoice);
        sendProgressDialog();
    }

    /**
     * Closes only the dialog most recently created by sendProgressDialog.
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Backstop for lost replies: closes the given dialog after 10 seconds. The dialog is captured
     * rather than the field, so a newer dialog is unaffected. Posting through the handler lets
     * onDestroy cancel it.
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10 * 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        registerReceiver();
        setContentView(R.layout.activity_device_details3);
        mContext = this;
        mSp = getSharedPreferences("listen", MODE_PRIVATE);
        mEditor = mSp.edit();
        mGson = new Gson();
        // Views must be bound before setDeviceInfo writes to them and before the first statistics
        // reply can arrive.
        findViewById();
        setOnClickListener();
        setDeviceInfo();
        // Queues the startup statistics request. It runs after onCreate returns.
        mSettingVoiceHandler.sendEmptyMessage(GET_CPU_MEMORY_INFO);
    }

    /**
     * Sends type 610 with empty content and no dialog. The reply returns as action
     * "com.jalriza.x3manage.610".
     */
    private void getScreenInfo() {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(String.valueOf(GET_CPU_MEMORY_INFO));
        ArrayList<ContentBean> contentBeans = new ArrayList<>();
        basesBean.setContent(contentBeans);
        basesBean.setOpFlag("");

        SocketUtils socketUtils = new SocketUtils(mContext);
        String json = GetLength.getLengthAddJson(mGson.toJson(basesBean));
        Log.d(TAG, "获取屏幕信息 = " + json);
        socketUtils.connect(json);
    }

    /**
     * Fills the labels from the "deviceInfo" extra. The Intent must carry extras, because a null
     * Bundle makes getParcelable throw. Brightness is not shown here and waits for the 610 or 620
     * reply.
     */
    private void setDeviceInfo() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mDeviceInfo = bundle.getParcelable("deviceInfo");
        if (mDeviceInfo != null) {
            mPattern = mDeviceInfo.getPattern();
            if (mPattern != null) {
                // Model "q5s", in any letter case, hides the switch-function row. Any other
                // non-null model only sets the model label.
                if (checkPattern(mPattern)) {
                    mLlSwitchFunction.setVisibility(View.GONE);
                }
                mModel.setText(mPattern);
            }
            String ip = mDeviceInfo.getIp();
            mIp.setText(ip);
            String voice = mDeviceInfo.getVoice();
            mVolume.setText(voice);
            String width = mDeviceInfo.getWidth();
            mWidth.setText(width);
            String height = mDeviceInfo.getHeight();
            mHeight.setText(height);
        }
    }

    /**
     * Null-safe, case-insensitive test: "Q5S" and "q5s" return true, and null returns false.
     */
    private boolean checkPattern(String pattern) {
        if (pattern != null) {
            return pattern.equalsIgnoreCase("q5s");
        }
        return false;
    }

    /**
     * Two groups of actions. Local command actions post a handler message and return early.
     * Everything else is a device reply or a connection event, read with its "backTaskType" extra.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Message message = mSettingVoiceHandler.obtainMessage();

            String action = intent.getAction();
            if ("com.jalriza.action.voice".equals(action)) {
                // A missing extra sends level 0.
                int voice = intent.getIntExtra("voice", 0);
                message.what = VOICE_SETTING;
                Bundle bundle = new Bundle();
                bundle.putInt("voice", voice);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
                return;
            } else if ("com.jalriza.action.brightness".equals(action)) {
                int brightness = intent.getIntExtra("brightness", 0);
                message.what = BRIGHTNESS_SETTING;
                Bundle bundle = new Bundle();
                bundle.putInt("brightness", brightness);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
                return;
            } else if ("com.jalriza.action.sync_clock".equals(action)) {
                mSettingVoiceHandler.sendEmptyMessage(SYNC_CLOCK);
                return;
            } else if ("com.jalriza.action.open_screen".equals(action)) {
                mSettingVoiceHandler.sendEmptyMessage(OPEN_SCREEN);
                return;
            } else if ("com.jalriza.action.turn_off".equals(action)) {
                mSettingVoiceHandler.sendEmptyMessage(TURN_OFF);
                return;
            } else if ("com.jalriza.action.device_restart".equals(action)) {
                mSettingVoiceHandler.sendEmptyMessage(DEVICE_RESTART);
                return;
            } else if ("com.jalriza.action.async_modal".equals(action)) {
                mSettingVoiceHandler.sendEmptyMessage(SWITCH_MODAL_ASYNC);
                return;
            } else if ("com.jalriza.action.sync_modal".equals(action)) {
                mSettingVoiceHandler.sendEmptyMessage(SWITCH_MODAL_SYNC);
                return;
            }

            // Null for actions that carry no such extra, such as "fail" or a disconnect.
            String backJson = intent.getStringExtra("backTaskType");
            LogUtil.d("网络设置收到广播 -->" + backJson);
            // Connection failure: closes the newest dialog, toasts and marks the device offline.
            if ("fail".equals(action)) {
                dismissDialog();
                MyToast.showToast(DeviceDetailsActivity3.this, getString(R.string.connectionTerminalFailed));
                deviceOffLine();
            } else if ("com.jalriza.x3manage.150".equals(action)) {
                LogUtil.d("保存音量消息返回  -->" + backJson);
                message.what = SAVE_VOICE_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backJson);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
                // For an ordered broadcast this stops lower-priority receivers from also handling
                // the voice reply. The 140 branch does the same for brightness.
                abortBroadcast();
            } else if ("com.jalriza.x3manage.140".equals(action)) {
                LogUtil.d("保存亮度消息返回  -->" + backJson);
                message.what = SAVE_BRIGHTNESS_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backJson);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
                abortBroadcast();
            } else if ("com.jalriza.x3manage.160".equals(action)) {
                LogUtil.d("打开屏幕消息返回 -->" + backJson);
                message.what = OPEN_SCREEN_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backJson);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.x3manage.170".equals(action)) {
                LogUtil.d("关机消息返回 --> " + backJson);
                message.what = TURN_OFF_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backJson);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.x3manage.180".equals(action)) {
                LogUtil.d("设备重启消息返回 -->" + backJson);
                message.what = DEVICE_RESTART_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backJson);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.x3manage.190".equals(action)) {
                LogUtil.d("切换模式消息返回 --> " + backJson);
                message.what = SWITCH_MODAL_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backJson);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.x3manage.210".equals(action)) {
                LogUtil.d("同步时钟消息返回 -->" + backJson);
                message.what = SYNC_CLOCK_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backJson);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.action.disconnected".equals(intent.getAction())) {
                deviceOffLine();
            } else if ("com.jalriza.x3manage.610".equals(intent.getAction())) {
                LogUtil.d("获取CPU和内存返回 -->" + backJson);
                message.what = GET_CPU_MEMORY_INFO_RETURN;
                message.obj = backJson;
                mSettingVoiceHandler.sendMessage(message);
            } else if (intent.getAction().equals("com.jalriza.x3manage.630")) {
                String backTaskType = intent.getStringExtra("backTaskType");
                BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                    Object response = backTypeBean.getResponse();
                    String tips = mGson.toJson(response);
                    VoiceBrigBean voiceBrigBean = mGson.fromJson(tips, VoiceBrigBean.class);
                    mTips = voiceBrigBean.getTips();
                    if (!TextUtils.isEmpty(mTips)) {
                        mVolume.setText(mTips);
                    }
                }
            } else if (intent.getAction().equals("com.jalriza.x3manage.620")) {
                String backTaskType = intent.getStringExtra("backTaskType");
                BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                    Object response = backTypeBean.getResponse();
                    String tips = mGson.toJson(response);
                    VoiceBrigBean voiceBrigBean = mGson.fromJson(tips, VoiceBrigBean.class);
                    mBrightnessTips = voiceBrigBean.getTips();
                    if (!TextUtils.isEmpty(mBrightnessTips)) {
                        mBrightness.setText(mBrightnessTips);
                    }
                }
            }
        }
    };

    /**
     * Listens for exactly the 20 actions that onReceive tests, with the receiver not exported.
     * Removing an action here silently stops its branch in onReceive.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalriza.action.voice");
        filter.addAction("com.jalriza.action.brightness");
        filter.addAction("com.jalriza.x3manage.150");
        filter.addAction("com.jalriza.x3manage.140");
        filter.addAction("fail");
        filter.addAction("com.jalriza.action.sync_clock");
        filter.addAction("com.jalriza.x3manage.210");
        filter.addAction("com.jalriza.action.open_screen");
        filter.addAction("com.jalriza.x3manage.160");
        filter.addAction("com.jalriza.action.turn_off");
        filter.addAction("com.jalriza.x3manage.170");
        filter.addAction("com.jalriza.action.device_restart");
        filter.addAction("com.jalriza.x3manage.180");
        filter.addAction("com.jalriza.x3manage.190");
        filter.addAction("com.jalriza.action.async_modal");
        filter.addAction("com.jalriza.action.sync_modal");
        filter.addAction("com.jalriza.action.disconnected");
        filter.addAction("com.jalriza.x3manage.610");
        filter.addAction("com.jalriza.x3manage.630");
        filter.addAction("com.jalriza.x3manage.620");
        // Android 13 and above take the not-exported flag directly on Context.registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below 13 ContextCompat limits the receiver to senders holding this app's own permission.
            ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Binds views and wires the listeners for refresh, video controller, USB list, wireless screen
     * and system settings. setOnClickListener wires the rest.
     */
    private void findViewById() {
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        mTvRunningStatus = (TextView) findViewById(R.id.tv_running_status);

        mLl_voice = ((LinearLayout) findViewById(R.id.ll_voice));
        mLl_brightness = ((LinearLayout) findViewById(R.id.ll_brightness));
        mLl_aboutScreen = ((LinearLayout) findViewById(R.id.ll_about_screen));
        mLl_ap_setting = ((LinearLayout) findViewById(R.id.ll_ap_setting));
        mLlStrategy = ((LinearLayout) findViewById(R.id.ll_strategy));
        mLlSwitchFunction = findViewById(R.id.switchFunction);
        mLl_internet = ((LinearLayout) findViewById(R.id.ll_internet));
        mLl_instruction = ((LinearLayout) findViewById(R.id.ll_instruction));
        mLl_showManager = ((LinearLayout) findViewById(R.id.ll_show_manager));
        mWidth = ((TextView) findViewById(R.id.tv_width_details));
        mHeight = ((TextView) findViewById(R.id.tv_height_details));
        mVolume = ((TextView) findViewById(R.id.tv_volume_details));
        mModel = ((TextView) findViewById(R.id.tv_model_details));
        mIp = ((TextView) findViewById(R.id.tv_ip_details));
        mBrightness = ((TextView) findViewById(R.id.tv_brightness_details));
        mRom = (CircleProgress) findViewById(R.id.circle_rom_progress_bar);
        mCpu = (CircleProgress) findViewById(R.id.circle_cpu_progress_bar);
        mLl_screenTest = ((LinearLayout) findViewById(R.id.ll_screen_test));
        mProramNum = ((TextView) findViewById(R.id.tv_program_name));
        mLl_refresh = ((LinearLayout) findViewById(R.id.refresh));
        mLl_refresh.setOnClickListener(this);
        mIv_refresh = ((ImageView) findViewById(R.id.refresh_img));
        ll_video_controller = ((LinearLayout) findViewById(R.id.ll_video_controller));
        ll_video_controller.setOnClickListener(this);
        mLlUsbList = (LinearLayout) findViewById(R.id.ll_usb_list);
        mLlUsbList.setOnClickListener(this);
        mWifiDisplay = (LinearLayout) findViewById(R.id.ll_wire_screen);
        mWifiDisplay.setOnClickListener(this);
        mLlSystemSetting = (LinearLayout) findViewById(R.id.ll_system_setting);
        mLlSystemSetting.setOnClickListener(this);
    }

    private void setOnClickListener() {
        mLl_voice.setOnClickListener(this);
        mLl_brightness.setOnClickListener(this);
        mLl_aboutScreen.setOnClickListener(this);
        mLl_ap_setting.setOnClickListener(this);
        mLlStrategy.setOnClickListener(this);
        mLl_internet.setOnClickListener(this);
        mLl_instruction.setOnClickListener(this);
        mLl_showManager.setOnClickListener(this);
        mBackHome.setOnClickListener(this);
        mLl_internet.setOnClickListener(this);
        mLl_screenTest.setOnClickListener(this);
    }

    /**
     * Routes each bound view id to finishing, a dialog, another activity or a refresh. Ids with no
     * case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
            case R.id.exit:
                finish();
                break;
            case R.id.ll_voice:
                // When a 630 reply has supplied tips, the volume dialog is opened with them;
                // otherwise it uses the plain constructor.
                if (mTips != null) {
                    new VoiceProgress(mContext, mTips, getString(R.string.VolumeTweaking), R.style.dialog).show();
                } else {
                    new VoiceProgress(mContext, getString(R.string.VolumeTweaking), R.style.dialog).show();
                }
                break;
            case R.id.ll_brightness:
                new BrightnessSettingTypeDialog(mContext, R.style.dialog).show();
                break;
            case R.id.ll_about_screen:
                startActivity(new Intent(mContext, AboutScreenActivity.class));
                break;
            case R.id.ll_ap_setting:
                startActivity(new Intent(mContext, HotspotActivity.class));
                break;
            case R.id.ll_strategy:
                startActivity(new Intent(this, StrategyActivity.class));
                break;
            case R.id.ll_internet:
                startActivity(new Intent(this, InternetActivity.class));
                break;
            case R.id.ll_instruction:
                // With device info, the instruction dialog gets the model string; otherwise it
                // opens without one.
                DeviceInstruction dialog;
                if (mDeviceInfo != null) {
                    dialog = new DeviceInstruction(this, mDeviceInfo.getPattern(), R.style.dialog);
                } else {
                    dialog = new DeviceInstruction(this, R.style.dialog);
                }
                dialog.show();
                break;
            case R.id.ll_screen_test:
                Intent intentTest = new Intent(this, GrayLevelTestActivity.class);
                if (mDeviceInfo != null) {
                    intentTest.putExtra("pattern", mDeviceInfo.getPattern());
                    intentTest.putExtra("ip", mDeviceInfo.getIp());
                }
                startActivity(intentTest);
                break;
            case R.id.ll_show_manager:
                startActivity(new Intent(this, HistoryProgramActivity.class));
                break;
            case R.id.ll_usb_list:
                Intent intentUsb = new Intent(mContext, VideoAndPictureListActivity.class);
                startActivity(intentUsb);
                break;
            // Refresh spins the icon, opens a dialog that the 610 reply or the 10-second timer
            // closes, and queues a new statistics request.
            case R.id.refresh:
                showRefreshAnimation(mIv_refresh);
                sendProgressDialog();
                mSettingVoiceHandler.sendEmptyMessage(GET_CPU_MEMORY_INFO);
                break;
            case R.id.ll_video_controller:
                Intent videoController = new Intent(DeviceDetailsActivity3.this, VideoProcessorActivity.class);
                startActivity(videoController);
                break;
            case R.id.ll_wire_screen:
                // Receives this activity's handler, so messages it sends are handled by
                // handleMessage.
                WifiDisplaySwitchDialog wifiDisplaySwitchDialog = new WifiDisplaySwitchDialog(mContext, R.style.dialog, mSettingVoiceHandler);
                wifiDisplaySwitchDialog.show();
                break;
            case R.id.ll_system_setting:
                Intent intentSystem = new Intent(mContext, SystemSettingActivity.class);
                // mPattern may be null when the device info or its model is missing.
                intentSystem.putExtra("pattern", mPattern);
                startActivity(intentSystem);
                break;
        }
    }

    /**
     * Clears any running spin, stores the given view in the field, attaches the refresh animation
     * and schedules a clear after 1000 ms through the handler.
     */
    private void showRefreshAnimation(ImageView mIv_refresh) {
        // 显示刷新动画
        hideRefreshAnimation();
        this.mIv_refresh = mIv_refresh;
        ImageView imageView = (ImageView) getLayoutInflater().inflate(
                R.layout.action_view, null);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        mIv_refresh.setAnimation(rotation);
        imageView.startAnimation(rotation);

        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);
    }

    /**
     * No-op until a refresh view has been stored.
     */
    private void hideRefreshAnimation() {
        // 隐藏刷新动画
        if (mIv_refresh != null) {
            mIv_refresh.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        mSettingVoiceHandler.removeCallbacksAndMessages(null);
    }
}
