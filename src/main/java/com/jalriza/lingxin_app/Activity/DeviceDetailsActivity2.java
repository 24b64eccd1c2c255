/*
 * Drives a device-details screen that sends commands to a connected display over a socket and
 * shows its replies. Each command (volume, brightness, clock sync, power on and off, restart, mode
 * switch, status query) is built as a BasesBean with a type code and a ContentBean list. It is
 * turned into JSON with Gson, passed through GetLength.getLengthAddJson, and sent with a new
 * SocketUtils. Replies and voice triggers arrive as broadcasts, and mReceiver turns them into
 * messages for mSettingVoiceHandler. That handler sends requests and decodes replies on the UI
 * looper. The shared KProgressHUD is shown when a request goes out and is dismissed by the next
 * broadcast, by the matching reply or by a 10-second timer.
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
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.VideoAndPictureList;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.ScreenDetailsInfo;
import com.jalriza.lingxin_app.bean.VoiceBrigBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class DeviceDetailsActivity2 extends Activity implements View.OnClickListener {

    private static final String TAG = "DeviceDetailsActivity2";
    private Context mContext;
    private ScreenBean mDeviceInfo;
    private LinearLayout mBackHome;
    private LinearLayout mLl_voice;
    private LinearLayout mLl_brightness;
    private LinearLayout mLl_aboutScreen;
    private LinearLayout mLl_ap_setting;
    private LinearLayout mLlStrategy;
    private LinearLayout mLlSwitchFunction;
    private LinearLayout mLl_internet;
    private LinearLayout mLl_instruction;
    private LinearLayout mLl_screenTest;
    private LinearLayout mLl_refresh;
    private LinearLayout ll_video_controller;
    private LinearLayout mLlSystemSetting;
    private LinearLayout mLl_showManager;
    private View remote_control, mMeetingMark, mWire_screen;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;
    private TextView mVolume, mWidth, mHeight, mModel, mIp, mBrightness, mTvRunningStatus;
    private TextView mProramNum;
    private Button mBtExit;
    /**
     * Brightness from the last brightness request, stored when it is sent so the
     * SAVE_BRIGHTNESS_RETURN branch can show it once the reply reports success; the reply's own
     * value is never read.
     */
    private int mBrightness1;
    /**
     * Volume from the last volume request, kept so the SAVE_VOICE_RETURN branch can display and
     * store it after a successful reply.
     */
    private int mVoice;
    private CircleProgress mRom, mCpu;
    /**
     * Shared Gson used by the handler, the receiver and every send method; it is created in
     * onCreate before the first message is queued.
     */
    private Gson mGson;
    //任务分发标识常量
    private static final int TURN_OFF = 170;
    /**
     * Most reply codes are the request code plus one, but the mode switch sends wire type 190 and
     * uses 191 and 192 only as internal triggers, with 193 as its reply. The status reply uses
     * what code 1.
     */
    private static final int TURN_OFF_RETURN = 171;
    private static final int SAVE_VOICE = 150;
    private static final int SAVE_VOICE_RETURN = 151;
    private static final int DEVICE_RESTART = 180;
    private static final int DEVICE_RESTART_RETURN = 181;
    private static final int SAVE_BRIGHTNESS = 140;
    private static final int SAVE_BRIGHTNESS_RETURN = 141;
    private static final int OPEN_SCREEN = 160;
    private static final int OPEN_SCREEN_RETURN = 161;
    /**
     * Internal message codes only. The receiver writes the literals 10 and 20 into message.what,
     * so these values must stay equal to them.
     */
    private static final int VOICE_SETTING = 10;
    private static final int BRIGHTNESS_SETTING = 20;
    private static final int SWITCH_MODAL_SYNC = 191;
    private static final int SWITCH_MODAL = 190;
    private static final int SWITCH_MODAL_ASYNC = 192;
    private static final int SWITCH_MODAL_RETURN = 193;
    private static final int SYNC_CLOCK = 210;
    private static final int SYNC_CLOCK_RETURN = 211;
    /**
     * The handler reads this reply from msg.obj, unlike the other replies, which carry their JSON
     * in the Bundle under backTaskResult.
     */
    private static final int GET_CPU_MEMORY_INFO_RETURN = 1;
    private static final int GET_DEVICE_VOICE = 630;
    private static final int GET_DEVICE_BRIGHTNESS = 620;
    private static final int GET_CPU_MEMORY_INFO = 610;
    /**
     * One HUD is shared by all commands. sendProgressDialog shows it, and nearly every incoming
     * broadcast and reply dismisses it.
     */
    private KProgressHUD mProgressDialog;
    private String mPattern;
    /**
     * Tips text from the 630 volume reply. The ll_voice click passes it to VoiceProgress when
     * non-null, so the dialog only gets it after that reply has arrived.
     */
    private String mTips;
    /**
     * Filled from the status reply (610) and shown in the volume and brightness labels.
     */
    private int mVoiceValue;
    private int mBrightValue;
    private String mBrightnessTips;
    private ImageView mIv_refresh;

    /**
     * Looper.myLooper() is read when the activity object is constructed, so messages run on that
     * thread. Both outgoing requests and decoded replies go through this handler, and the receiver
     * and click handlers only post to it. Runnables posted with postDelayed carry their own
     * callback and never reach handleMessage or its default branch.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any parse failure is caught below and only logged. That includes a null reply
            // string, for which Gson returns null and the getResult call then throws, so a bad
            // reply shows no toast.
            try {
                // A new SocketUtils and an empty list are made for every message, so no connection
                // or content list carries over between requests.
                SocketUtils utils = new SocketUtils(mContext);
                ArrayList<ContentBean> list = new ArrayList();
                Bundle data = msg.getData();
                switch (msg.what) {
                    case GET_CPU_MEMORY_INFO_RETURN:
                        String result = (String) msg.obj;
                        dismissDialog();
                        // Unlike the other replies, the status reply accepts OK in any letter
                        // case.
                        BackTypeBean backTypeBean = mGson.fromJson(result, BackTypeBean.class);
                        if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                            Object response = backTypeBean.getResponse();
                            // getResponse returns a plain Object, so it is serialized back to JSON
                            // and parsed again to get a typed ScreenDetailsInfo.
                            String toJson = mGson.toJson(response);
                            ScreenDetailsInfo screenDetailsInfo = mGson.fromJson(toJson, ScreenDetailsInfo.class);
                            mBrightValue = screenDetailsInfo.getBrightValue();
                            mVoiceValue = screenDetailsInfo.getVoiceValue();
                            int processCpuRate = screenDetailsInfo.getProcessCpuRate();
                            int mobProgramNum = screenDetailsInfo.getMobProgramNum();
                            int sdCardAvailSizeMemory = screenDetailsInfo.getSdCardAvailSizeMemory();
                            mBrightness.setText(String.valueOf(mBrightValue));
                            mVolume.setText(String.valueOf(mVoiceValue));
                            mCpu.setValue(processCpuRate);
                            // The ROM gauge shows the available SD card size from the reply; the
                            // CPU gauge above shows the process CPU rate.
                            mRom.setValue(sdCardAvailSizeMemory);
                            mProramNum.setText(String.valueOf(mobProgramNum));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.getBasicConfigFail));
                        }
                        break;
                    // The next eight cases send requests. The two setting cases read their value
                    // from the Bundle that mReceiver built.
                    case VOICE_SETTING:
                        setVoiceSend(utils, data);
                        break;
                    case BRIGHTNESS_SETTING:
                        setBrightnessSend(utils, data);
                        break;
                    case GET_CPU_MEMORY_INFO:
                        getScreenInfo();
                        break;
                    case DEVICE_RESTART:
                        setDeviceRestartSend(utils, list);
                        break;
                    // Both mode triggers send wire type 190 and differ only in the content value:
                    // 1 for SWITCH_MODAL_SYNC and 2 for SWITCH_MODAL_ASYNC.
                    case SWITCH_MODAL_SYNC:
                        setSwitchModalSend(utils, list, 1);
                        break;
                    case SWITCH_MODAL_ASYNC:
                        setSwitchModalSend(utils, list, 2);
                        break;
                    case SYNC_CLOCK:
                        setSyncCLockSend(utils, list);
                        break;
                    case OPEN_SCREEN:
                        setOpenScreenSend(utils, list);
                        break;
                    case TURN_OFF:
                        setTurnOffSend(utils, list);
                        break;
                    // Each reply case below follows the same rule: success needs the result to
                    // equal lower-case ok exactly and the type to echo the request code. Anything
                    // else, including OK in upper case, shows the failure toast.
                    case DEVICE_RESTART_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String backTaskResult2 = msg.getData()
                                .getString("backTaskResult");
                        BackTypeBean backTypeBean2 = mGson.fromJson(backTaskResult2, BackTypeBean.class);
                        String result2 = backTypeBean2.getResult();
                        String type = backTypeBean2.getType();
                        LogUtil.d("开始解析--> " + backTaskResult2);
                        // For example, a reply whose result is ok and whose type is 180 counts as
                        // a restart success; the same result with type 170 counts as a failure.
                        if ("ok".equals(result2) && String.valueOf(180).equals(type)) {
                            MyToast.showToast(mContext, getString(R.string.DeviceRestartSuccess));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.DeviceRestartFailed));
                        }
                        break;
                    case TURN_OFF_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String backTaskResult1 = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBean1 = mGson.fromJson(backTaskResult1, BackTypeBean.class);
                        String result1 = backTypeBean1.getResult();
                        String type1 = backTypeBean1.getType();
                        LogUtil.d("开始解析--> " + backTaskResult1);
                        if ("ok".equals(result1) && String.valueOf(170).equals(type1)) {
                            MyToast.showToast(mContext, getString(R.string.DeviceShutdownSuccessful));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.DeviceShutdownDefault));
                        }
                        break;
                    case OPEN_SCREEN_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String backTaskResult3 = msg.getData()
                                .getString("backTaskResult");
                        BackTypeBean backTypeBean3 = mGson.fromJson(backTaskResult3, BackTypeBean.class);
                        String result3 = backTypeBean3.getResult();
                        String type2 = backTypeBean3.getType();
                        LogUtil.d("开始解析--> " + backTaskResult3);
                        if ("ok".equals(result3) && String.valueOf(160).equals(type2)) {
                            MyToast.showToast(mContext, getString(R.string.BootUp));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.BootFailure));
                        }
                        break;
                    // This case and the volume case parse before dismissing the HUD. If parsing
                    // throws, the dismissal here is skipped, but mReceiver has already dismissed
                    // it on receipt.
                    case SAVE_BRIGHTNESS_RETURN:
                        String backTaskResult4 = msg.getData()
                                .getString("backTaskResult");
                        BackTypeBean backTypeBean4 = mGson.fromJson(backTaskResult4, BackTypeBean.class);
                        String result4 = backTypeBean4.getResult();
                        String type3 = backTypeBean4.getType();
                        LogUtil.d("开始解析--> " + backTaskResult4);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if ("ok".equals(result4) && String.valueOf(140).equals(type3)) {
                            // Shows the value that was sent, not one from the reply. A request of
                            // 80 followed by an ok reply with type 140 sets the label and
                            // mDeviceInfo brightness to 80.
                            mBrightness.setText(String.valueOf(mBrightness1));
                            if (mDeviceInfo != null) {
                                mDeviceInfo.setBrightness(String.valueOf(mBrightness1));
                            }
                            MyToast.showToast(mContext, getString(R.string.setBrightnessSuccess));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setBrightnessFailure));
                        }
                        break;
                    case SAVE_VOICE_RETURN:
                        String backTaskResult5 = msg.getData()
                                .getString("backTaskResult");
                        BackTypeBean backTypeBean5 = mGson.fromJson(backTaskResult5, BackTypeBean.class);
                        String result5 = backTypeBean5.getResult();
                        String type4 = backTypeBean5.getType();
                        LogUtil.d("开始解析--> " + backTaskResult5);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if ("ok".equals(result5) && String.valueOf(150).equals(type4)) {
                            // mVoice was set in setVoiceSend; if another volume request went out
                            // before this reply, the newer value is shown.
                            mVolume.setText(String.valueOf(mVoice));
                            MyToast.showToast(mContext, getString(R.string.SetVolumeSuccess));
                            if (mDeviceInfo != null) {
                                mDeviceInfo.setVoice(String.valueOf(mVoice));
                            }
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setVolumeFailure));
                        }
                        break;
                    case SYNC_CLOCK_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String backTaskResult6 = msg.getData()
                                .getString("backTaskResult");
                        BackTypeBean backTypeBean6 = mGson.fromJson(backTaskResult6, BackTypeBean.class);
                        String result6 = backTypeBean6.getResult();
                        String type5 = backTypeBean6.getType();
                        LogUtil.d("开始解析--> " + backTaskResult6);
                        if ("ok".equals(result6) && String.valueOf(210)
                                .equals(type5)) {
                            MyToast.showToast(mContext, getString(R.string.SynchronousClockSuccess));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.SynchronousClockFailed));
                        }
                        break;
                    case SWITCH_MODAL_RETURN:
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        String backTaskResult7 = msg.getData()
                                .getString("backTaskResult");
                        BackTypeBean backTypeBean7 = mGson.fromJson(backTaskResult7, BackTypeBean.class);
                        String result7 = backTypeBean7.getResult();
                        String type6 = backTypeBean7.getType();
                        LogUtil.d("开始解析--> " + backTaskResult7);
                        if ("ok".equals(result7) && String.valueOf(190)
                                .equals(type6)) {
                            MyToast.showToast(mContext, getString(R.string.SwitchingModeSuccess));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.SwitchingModeFailed));
                        }
                        break;
                    // Reached by any what code not listed above. It closes the HUD and shows an
                    // instruction-error toast.
                    default:
                        dismissDialog();
                        MyToast.showToast(mContext, getString(R.string.instructionError));
                }

            } catch (Exception e) {
                LogUtil.d("", e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Requests a clock sync: one content entry holding the phone's current time in milliseconds,
     * as a string, under type 210.
     */
    private void setSyncCLockSend(SocketUtils utils, ArrayList<ContentBean> list) {
        list.clear();
        BasesBean basesBean = new BasesBean();
        ContentBean contentBean = new ContentBean();
        contentBean.setValue(String.valueOf(System.currentTimeMillis()));
        list.add(contentBean);
        basesBean.setContent(list);
        basesBean.setType(String.valueOf(SYNC_CLOCK));
        basesBean.setOpFlag("");
        String json = mGson.toJson(basesBean);
        // The JSON is passed through GetLength.getLengthAddJson before sending. Every request in
        // this class goes out in that wrapped form.
        String lengthAddJson = GetLength.getLengthAddJson(json);
        LogUtil.d("同步时钟 json\n" + lengthAddJson);
        // The HUD is shown after connect is called; its reply is matched in SYNC_CLOCK_RETURN.
        utils.connect(lengthAddJson);
        sendProgressDialog();
    }

    /**
     * Shows the HUD and starts its 10-second auto-dismiss, so the dialog closes even when no reply
     * arrives.
     */
    private void sendProgressDialog() {
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * Builds the mode-switch request. value is 1 or 2 from the handler, and the wire type is
     * always SWITCH_MODAL (190), which the reply must echo.
     */
    private void setSwitchModalSend(SocketUtils utils, ArrayList<ContentBean> list, int value) {
        list.clear();
        BasesBean basesBean = new BasesBean();
        ContentBean contentBean = new ContentBean();
        contentBean.setValue(String.valueOf(value));
        list.add(contentBean);
        basesBean.setContent(list);
        basesBean.setType(String.valueOf(SWITCH_MODAL));
        basesBean.setOpFlag("");
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        LogUtil.d("模式切换 json\n" + lengthAddJson);
        utils.connect(lengthAddJson);
        sendProgressDialog();
    }

    /**
     * Restart, power-off and power-on requests carry only a type code and an empty content list.
     */
    private void setDeviceRestartSend(SocketUtils utils, ArrayList<ContentBean> list) {
        list.clear();
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(DEVICE_RESTART));
        basesBean.setContent(list);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        LogUtil.d("设备重启JSON \n " + lengthAddJson);
        utils.connect(lengthAddJson);
        sendProgressDialog();
    }

    //关闭
    private void setTurnOffSend(SocketUtils utils, ArrayList<ContentBean> list) {
        // The list comes fresh from handleMessage, so clear only ensures the power-off request has
        // empty content.
        list.clear();
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(TURN_OFF));
        basesBean.setContent(list);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        LogUtil.d("关机JSON\n" + lengthAddJson);
        utils.connect(lengthAddJson);
        sendProgressDialog();
    }

    //开机
    private void setOpenScreenSend(SocketUtils utils, ArrayList<ContentBean> list) {
        // Power-on request with type 160; OPEN_SCREEN_RETURN checks the reply against the same
        // code.
        list.clear();
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(OPEN_SCREEN));
        basesBean.setContent(list);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        LogUtil.d("开机Json\n" + lengthAddJson);
        utils.connect(lengthAddJson);
        sendProgressDialog();
    }

    //亮度
    private void setBrightnessSend(SocketUtils utils, Bundle data) {
        // The brightness comes from the Bundle built in mReceiver and defaults to 0 when the
        // broadcast lacked the extra. It is stored in mBrightness1 for the reply handler.
        mBrightness1 = data.getInt("brightness");
        BasesBean basesBean = new BasesBean();
        ArrayList<ContentBean> list = new ArrayList();
        ContentBean contentBean = new ContentBean();
        // The literal 140 is the same value as SAVE_BRIGHTNESS, and the reply check compares
        // against that code.
        basesBean.setType("140");
        basesBean.setOpFlag("");
        contentBean.setValue(String.valueOf(mBrightness1));
        list.add(contentBean);
        basesBean.setContent(list);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        LogUtil.d("亮度Json\n" + lengthAddJson);
        utils.connect(lengthAddJson);
        sendProgressDialog();
    }

    //音量
    private void setVoiceSend(SocketUtils utils, Bundle data) {
        // Same flow as brightness: the volume is stored in mVoice, sent as a string under type
        // 150, and confirmed by SAVE_VOICE_RETURN.
        mVoice = data.getInt("voice");
        BasesBean basesBean = new BasesBean();
        ArrayList<ContentBean> list = new ArrayList();
        ContentBean contentBean = new ContentBean();
        basesBean.setType("150");
        basesBean.setOpFlag("");
        contentBean.setValue(String.valueOf(mVoice));
        list.add(contentBean);
        basesBean.setContent(list);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        LogUtil.d("音量Json\n" + lengthAddJson);
        utils.connect(lengthAddJson);
        sendProgressDialog();
    }

    /**
     * Null-guarded dismissal used by the status reply, the default case and the fail broadcast.
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 10 秒后自动关闭等待框
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        // Posts on the same handler. Each call adds its own timer, and only onDestroy's
        // removeCallbacksAndMessages clears pending timers.
        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10000L);
    }

    /**
     * Routes every registered action. Voice-trigger actions become send messages. Reply actions
     * ending in a request code become *_RETURN messages carrying the raw JSON. The 620 and 630
     * replies are decoded right here.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A message is obtained for every broadcast, but only some branches send it; the
            // sync-clock and power branches use sendEmptyMessage instead.
            Message message = mSettingVoiceHandler.obtainMessage();
            // Every broadcast closes the HUD before routing. This includes replies with no branch
            // of their own, such as the 363 and 364 actions in the filter, which is what closes
            // the HUD shown for the meeting-mark click.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            String action = intent.getAction();
            if ("com.jalriza.action.voice".equals(action)) {//音量 接收语音广播
                int voice = intent.getIntExtra("voice", 0);
                // Must equal VOICE_SETTING. A missing voice extra sends 0.
                message.what = 10;
                Bundle bundle = new Bundle();
                bundle.putInt("voice", voice);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.action.brightness".equals(action)) {//亮度 接收语音广播
                int brightness = intent.getIntExtra("brightness", 0);
                // Must equal BRIGHTNESS_SETTING; a missing extra sends 0.
                message.what = 20;
                Bundle bundle = new Bundle();
                bundle.putInt("brightness", brightness);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.action.sync_clock".equals(action)) {//同步时钟 接收语音广播
                mSettingVoiceHandler.sendEmptyMessage(SYNC_CLOCK);
            } else if ("com.jalriza.action.open_screen".equals(action)) {//开机 接收语音广播
                mSettingVoiceHandler.sendEmptyMessage(OPEN_SCREEN);
            } else if ("com.jalriza.action.turn_off".equals(action)) {//关机 接收语音广播
                mSettingVoiceHandler.sendEmptyMessage(TURN_OFF);
            } else if ("com.jalriza.action.device_restart".equals(action)) {//设备重启 接收语音广播
                mSettingVoiceHandler.sendEmptyMessage(DEVICE_RESTART);
            } else if ("com.jalriza.action.async_modal".equals(action)) {//模式：异步调度 接收语音广播
                mSettingVoiceHandler.sendEmptyMessage(SWITCH_MODAL_ASYNC);
            } else if ("com.jalriza.action.sync_modal".equals(action)) {//模式：同步调度 接收语音广播
                mSettingVoiceHandler.sendEmptyMessage(SWITCH_MODAL_SYNC);
            } else {
                // From here on, each action is a socket reply or status broadcast, and the reply
                // JSON is read from the backTaskType extra.
                String backTaskType = intent.getStringExtra("backTaskType");
                LogUtil.d("网络设置收到广播 -->" + backTaskType);
                // A connection failure closes the HUD, shows a toast and marks the device offline
                // in the status label.
                if ("fail".equals(action)) {
                    dismissDialog();
                    MyToast.showToast(DeviceDetailsActivity2.this, getString(R.string.connectionTerminalFailed));
                    deviceOffLine();
                } else if ("com.jalriza.x3manage.150".equals(action)) {//保存音量消息返回
                    LogUtil.d("保存音量消息返回  -->" + backTaskType);
                    message.what = SAVE_VOICE_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                    // Only the volume and brightness replies call abortBroadcast, which stops
                    // lower-priority receivers when the broadcast is ordered.
                    abortBroadcast();
                } else if ("com.jalriza.x3manage.140".equals(action)) {//保存亮度消息返回
                    LogUtil.d("保存亮度消息返回  -->" + backTaskType);
                    message.what = SAVE_BRIGHTNESS_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                    abortBroadcast();
                } else if ("com.jalriza.x3manage.160".equals(action)) {//打开屏幕消息返回
                    LogUtil.d("打开屏幕消息返回 -->" + backTaskType);
                    message.what = OPEN_SCREEN_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                } else if ("com.jalriza.x3manage.170".equals(action)) {//关机消息返回
                    LogUtil.d("关机消息返回 --> " + backTaskType);
                    message.what = TURN_OFF_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                } else if ("com.jalriza.x3manage.180".equals(action)) {//设备重启消息返回
                    LogUtil.d("设备重启消息返回 -->" + backTaskType);
                    message.what = DEVICE_RESTART_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                } else if ("com.jalriza.x3manage.190".equals(action)) {//切换模式消息返回
                    LogUtil.d("切换模式消息返回 --> " + backTaskType);
                    message.what = SWITCH_MODAL_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                } else if ("com.jalriza.x3manage.210".equals(action)) {//同步时钟广播消息返回
                    LogUtil.d("同步时钟消息返回 -->" + backTaskType);
                    message.what = SYNC_CLOCK_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                } else if (("com.jalriza.action.disconnected").equals(intent.getAction())) {
                    deviceOffLine();
                } else if (("com.jalriza.x3manage.610").equals(intent.getAction())) {
                    // 获取CPU和内存返回
                    LogUtil.d("获取CPU和内存返回 -->" + backTaskType);
                    message.what = GET_CPU_MEMORY_INFO_RETURN;
                    message.obj = backTaskType;
                    mSettingVoiceHandler.sendMessage(message);
                } else if (intent.getAction().equals("com.jalriza.x3manage.630")) {//音量返回
                    String response = intent.getStringExtra("backTaskType");
                    BackTypeBean backTypeBean = mGson.fromJson(response, BackTypeBean.class);
                    if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                        Object res = backTypeBean.getResponse();
                        String s = mGson.toJson(res);
                        VoiceBrigBean configDetailsBean = mGson.fromJson(s, VoiceBrigBean.class);
                        mTips = configDetailsBean.getTips();
                        // An empty or missing tips value leaves the label as it was, but mTips is
                        // still overwritten.
                        if (!TextUtils.isEmpty(mTips)) {
                            mVolume.setText(mTips);
                        }
                    }
                } else if (intent.getAction().equals("com.jalriza.x3manage.620")) { //亮度返回
                    String response = intent.getStringExtra("backTaskType");
                    BackTypeBean backTypeBean = mGson.fromJson(response, BackTypeBean.class);
                    if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                        Object res = backTypeBean.getResponse();
                        String s = mGson.toJson(res);
                        VoiceBrigBean configDetailsBean = mGson.fromJson(s, VoiceBrigBean.class);
                        mBrightnessTips = configDetailsBean.getTips();
                        if (!TextUtils.isEmpty(mBrightnessTips)) {
                            mBrightness.setText(mBrightnessTips);
                        }
                    }
                }
            }
        }
    };

    /**
     * Only the status label changes to the offline text in red; no other state is reset.
     */
    private void deviceOffLine() {
        mTvRunningStatus.setText(getString(R.string.offLine));
        mTvRunningStatus.setTextColor(getResources().getColor(R.color.colorRed));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // registerReceiver runs before setContentView and findViewById, so the view fields are
        // still null until the layout is bound a few lines later.
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        registerReceiver();
        setContentView(R.layout.activity_device_details2);
        mContext = this;
        mSp = getSharedPreferences("listen", Activity.MODE_PRIVATE);
        mEditor = mSp.edit();
        mGson = new Gson();
        findViewById();
        // The HUD must exist before any request runs, because sendProgressDialog calls show on it
        // without a null check.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        setOnClickListener();
        setDeviceInfo();
        // Queued rather than called directly, so the first status request is sent after onCreate
        // returns. It runs without the HUD, while the refresh click shows it.
        mSettingVoiceHandler.sendEmptyMessage(GET_CPU_MEMORY_INFO);
    }

    /**
     * Sends the status request (type 610) with empty content; its reply is routed through
     * mReceiver to GET_CPU_MEMORY_INFO_RETURN.
     */
    private void getScreenInfo() {
        /*发送获取屏幕CPU和内存*/
        BasesBean basesBean = new BasesBean();
        basesBean.setType(String.valueOf(GET_CPU_MEMORY_INFO));
        ArrayList<ContentBean> contentBeen = new ArrayList<>();
        basesBean.setContent(contentBeen);
        basesBean.setOpFlag("");
        SocketUtils utils = new SocketUtils(mContext);
        String s = mGson.toJson(basesBean);
        String ss = GetLength.getLengthAddJson(s);
        Log.d(TAG, "获取屏幕信息 = " + ss);
        utils.connect(ss);
    }

    /**
     * 设置设备信息
     */
    private void setDeviceInfo() {
        // getExtras returns null for an intent without extras, so whoever launches this screen
        // must supply a bundle. A bundle without deviceInfo only leaves the labels empty.
        mDeviceInfo = getIntent().getExtras().getParcelable("deviceInfo");
        if (mDeviceInfo != null) {
            mPattern = mDeviceInfo.getPattern();
            if (mPattern != null) {
                // The switch-function row is hidden only when the pattern is q5s in any letter
                // case.
                if (checkPattern(mPattern))
                    mLlSwitchFunction.setVisibility(View.GONE);
                // The pattern is stored under the key mode through Hawk as well as kept in
                // mPattern for the AP and system-setting screens.
                Hawk.put("mode",mPattern);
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
     * Returns true only for a non-null pattern equal to q5s ignoring case. For example, Q5S
     * matches and q5 does not.
     */
    private boolean checkPattern(String pattern) {
        if (pattern != null && pattern.equalsIgnoreCase("q5s")) {
            return true;
        }
        return false;
    }

    /**
     * Every action handled in mReceiver must be added here, or its broadcast never arrives.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalriza.action.voice");
        filter.addAction("com.jalriza.action.brightness");
        filter.addAction("com.jalriza.x3manage.150");
        filter.addAction("com.jalriza.x3manage.140");
        filter.addAction("fail");//连接终端失败
        filter.addAction("com.jalriza.action.sync_clock");
        filter.addAction("com.jalriza.x3manage.210");
        filter.addAction("com.jalriza.action.open_screen");
        filter.addAction("com.jalriza.x3manage.160");
        filter.addAction("com.jalriza.action.turn_off");
        filter.addAction("com.jalriza.x3manage.170");
        filter.addAction("com.jalriza.action.device_restart");
        filter.addAction("com.jalriza.x3manage.180");
        filter.addAction("com.jalriza.x3manage.190");
        filter.addAction("com.jalriza.x3manage.363");
        filter.addAction("com.jalriza.x3manage.364");
        filter.addAction("com.jalriza.action.async_modal");
        filter.addAction("com.jalriza.action.sync_modal");
        filter.addAction("com.jalriza.action.disconnected");
        filter.addAction("com.jalriza.x3manage.610");
        filter.addAction("com.jalriza.x3manage.630");
        filter.addAction("com.jalriza.x3manage.620");
        // API level 33 is the first release with the exported-flag overload on Context.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below 13 ContextCompat limits the receiver to senders holding this app's own permission.
            ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Besides binding views, this method also sets the click listeners for refresh, the video
     * controller and system settings; setOnClickListener covers the others.
     */
    private void findViewById() {
        mBackHome = findViewById(R.id.back_home);
        mTvRunningStatus = findViewById(R.id.tv_running_status);
        mLl_voice = findViewById(R.id.ll_voice);
        mLl_brightness = findViewById(R.id.ll_brightness);
        mLl_aboutScreen = findViewById(R.id.ll_about_screen);
        mLl_ap_setting = findViewById(R.id.ll_ap_setting);
        mLlStrategy = findViewById(R.id.ll_strategy);
        mLlSwitchFunction = findViewById(R.id.switchFunction);
        mLl_internet = findViewById(R.id.ll_internet);
        mLl_instruction = findViewById(R.id.ll_instruction);
        mLl_showManager = findViewById(R.id.ll_show_manager);
        mWidth = findViewById(R.id.tv_width_details);
        mHeight = findViewById(R.id.tv_height_details);
        mVolume = findViewById(R.id.tv_volume_details);
        mModel = findViewById(R.id.tv_model_details);
        mIp = findViewById(R.id.tv_ip_details);
        mBrightness = findViewById(R.id.tv_brightness_details);
        mRom = findViewById(R.id.circle_rom_progress_bar);
        mCpu = findViewById(R.id.circle_cpu_progress_bar);
        mLl_screenTest = findViewById(R.id.ll_screen_test);
        mProramNum = findViewById(R.id.tv_program_name);
        mLl_refresh = findViewById(R.id.refresh);
        mLl_refresh.setOnClickListener(this);
        mIv_refresh = findViewById(R.id.refresh_img);
        ll_video_controller = findViewById(R.id.ll_video_controller);
        ll_video_controller.setOnClickListener(this);
        remote_control = findViewById(R.id.remote_control);
        mMeetingMark = findViewById(R.id.ll_meeting_mark);
        mWire_screen = findViewById(R.id.ll_wire_screen);
        mLlSystemSetting = findViewById(R.id.ll_system_setting);
        mLlSystemSetting.setOnClickListener(this);
    }

    /**
     * Every view here routes to onClick through this activity, so a new row needs both a listener
     * here and a case there.
     */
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
        remote_control.setOnClickListener(this);
        mMeetingMark.setOnClickListener(this);
        mWire_screen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brightness:/*亮度设置*/
                BrightnessSettingTypeDialog brightnessSetting = new BrightnessSettingTypeDialog(mContext, R.style.dialog);
                brightnessSetting.show();
                break;

            case R.id.ll_voice:/*声音属性*/
                // mTips is non-null only after a 630 reply with tips has been received; otherwise
                // the dialog opens without it.
                if (mTips != null) {
                    VoiceProgress voiceProgress = new VoiceProgress(mContext, mTips, getString(R.string.VolumeTweaking), R.style.dialog);
                    voiceProgress.show();
                } else {
                    VoiceProgress voiceProgress = new VoiceProgress(mContext, getString(R.string.VolumeTweaking), R.style.dialog);
                    voiceProgress.show();
                }
                break;
            case R.id.ll_about_screen:/*关于屏幕*/
                startActivity(new Intent(mContext, AboutScreenActivity.class));
                break;
            case R.id.ll_ap_setting:/*AP设置*/
                // mPattern is null when the device info had no pattern, and the AP and
                // system-setting screens then receive a null extra.
                Intent intent = new Intent(mContext, HotspotActivity.class);
                intent.putExtra("pattern", mPattern);
                startActivity(intent);
                break;
            case R.id.ll_strategy:/*广播策略*/
                startActivity(new Intent(this, StrategyActivity.class));
                break;
            case R.id.ll_internet:/*网络设置*/
                startActivity(new Intent(this, InternetActivity.class));
                break;
            case R.id.ll_instruction:/*设备指令*/
                DeviceInstruction deviceInstruction = null;
                if (mDeviceInfo != null) {
                    deviceInstruction = new DeviceInstruction(mContext, mDeviceInfo.getPattern(), R.style.dialog);
                } else {
                    deviceInstruction = new DeviceInstruction(mContext, R.style.dialog);
                }
                deviceInstruction.show();
                break;
            case R.id.ll_show_manager:/*历史节目*/
                startActivity(new Intent(this, HistoryProgramActivity.class));
                break;
            case R.id.exit:/*退出*/
                finish();
                break;
            case R.id.back_home:/*返回主页*/
                finish();
                break;
            case R.id.ll_screen_test:/*屏幕测试*/
                Intent intent1 = new Intent(mContext, VideoAndPictureList.class);
                startActivity(intent1);
                break;
            // Refresh spins the icon for about a second, shows the HUD with its 10-second timer
            // and queues a new status request. The status reply closes the HUD through
            // dismissDialog.
            case R.id.refresh:/*刷新*/
                showRefreshAnimation(mIv_refresh);
                sendProgressDialog();
                mSettingVoiceHandler.sendEmptyMessage(GET_CPU_MEMORY_INFO);
                break;
            case R.id.ll_video_controller:
                startActivity(new Intent(this, VideoProcessorActivity.class));
                break;
            // Opens the remote-control screen and then sends type 361 with the current time in
            // milliseconds as its single content value.
            case R.id.remote_control:
                startActivity(new Intent(this, RemoteControlActivity.class));
                BasesBean basesBean = new BasesBean();
                List<ContentBean> contentBeans = new ArrayList<>();
                SocketUtils socketUtils = new SocketUtils(mContext);
                ContentBean contentBean = new ContentBean();
                contentBean.setValue(String.valueOf(System.currentTimeMillis()));
                contentBeans.add(contentBean);
                basesBean.setContent(contentBeans);
                basesBean.setType("361");
                basesBean.setOpFlag("");
                socketUtils.connect(GetLength.getLengthAddJson(mGson.toJson(basesBean)));
                break;
            case R.id.ll_meeting_mark:
                // The HUD is shown without the auto-dismiss timer, so it stays open until a
                // broadcast reaches mReceiver.
                mProgressDialog.show();
                sendStartUpType("363");
                break;
            case R.id.ll_system_setting:
                Intent intent1s = new Intent(mContext, SystemSettingActivity.class);
                intent1s.putExtra("pattern", mPattern);
                startActivity(intent1s);
                break;
            case R.id.ll_wire_screen:
                // Unlike the meeting mark, this request shows no HUD.
                sendStartUpType("364");
                break;
            default:
                break;
        }
    }

    /**
     * Sends a request whose only field set is the type; content and opFlag keep whatever defaults
     * BasesBean gives them.
     */
    private void sendStartUpType(String type) {
        SocketUtils socketUtils = new SocketUtils(this);
        BasesBean basesBean = new BasesBean();
        basesBean.setType(type);
        socketUtils.connect(GetLength.getLengthAddJson(mGson.toJson(basesBean)));
    }

    /**
     * Clears any running animation on the refresh icon, then loads R.anim.refresh and attaches it.
     * The posted runnable clears it again after 1000 ms.
     */
    private void showRefreshAnimation(ImageView iv_refresh) {
        hideRefreshAnimation();
        mIv_refresh = iv_refresh;
        ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.action_view, null);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        mIv_refresh.setAnimation(animation);
        imageView.startAnimation(animation);
        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000L);
    }

    /**
     * Reads the field rather than a parameter, so it clears whichever icon showRefreshAnimation
     * last stored.
     */
    private void hideRefreshAnimation() {
        ImageView imageView = mIv_refresh;
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops new broadcasts from queueing work. Removing all callbacks and
        // messages with a null token then drops pending HUD timers, the refresh runnable and
        // queued sends before the activity is torn down.
        unregisterReceiver(mReceiver);
        mSettingVoiceHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
