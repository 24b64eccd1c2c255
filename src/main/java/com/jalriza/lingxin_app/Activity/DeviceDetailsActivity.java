/*
 * Shows one device's details and sends control commands to it over a socket, then reports the
 * results from the device's replies. Commands arrive as broadcasts in mReceiver, which turns each
 * into a Message for mSettingVoiceHandler. The handler builds a BasesBean with a numeric type code
 * and ContentBean values, serializes it with Gson, passes it through GetLength.getLengthAddJson
 * and hands it to a new SocketUtils. Replies come back as broadcasts whose action ends in the same
 * code (com.jalriza.x3manage.150 answers type 150) and carry JSON in the backTaskType extra; the
 * handler checks them and then updates the views. The receiver, the handler and the single
 * KProgressHUD are set up in onCreate and torn down together in onDestroy.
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
import com.jalriza.lingxin_app.DialogActivity.CircleProgress;
import com.jalriza.lingxin_app.DialogActivity.DeviceInstruction;
import com.jalriza.lingxin_app.DialogActivity.GpsSwitchDialog;
import com.jalriza.lingxin_app.DialogActivity.SyncPlayDialog;
import com.jalriza.lingxin_app.DialogActivity.VoiceProgress;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.ScreenDetailsInfo;
import com.jalriza.lingxin_app.bean.TaskTypeBean;
import com.jalriza.lingxin_app.bean.VoiceBrigBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;

import org.xutils.common.util.LogUtil;

/**
 * Activity that shows one device's details and hosts its command round trips. It is also the click
 * listener for every row that initView and setOnClickListener wire up.
 */
public class DeviceDetailsActivity extends Activity implements View.OnClickListener {
    /**
     * Matches the suffix of the com.jalriza.x3manage.620 reply action, whose tips text replaces
     * the brightness label.
     */
    private static final int GET_DEVICE_BRIGHTNESS = 620;
    /**
     * Matches the suffix of the com.jalriza.x3manage.630 reply action, whose tips text replaces
     * the volume label and is later passed to the volume dialog.
     */
    private static final int GET_DEVICE_VOICE = 630;
    /**
     * Handler-only message code for a volume change requested by broadcast. It is never sent to
     * the device, so it only has to differ from the other handler cases.
     */
    private static final int VOICE_SETTING = 10;
    /**
     * Handler-only message code for a brightness change requested by broadcast.
     */
    private static final int BRIGHTNESS_SETTING = 20;
    private static final String TAG = "DeviceDetailsActivity";

    /**
     * 音量
     **/
    private static final int SAVE_VOICE = 150;
    /**
     * Each *_RETURN code is the request code plus one and only routes a reply inside the handler.
     * The device itself echoes the request code (150) in the reply's type field.
     */
    private static final int SAVE_VOICE_RETURN = 151;

    /**
     * 亮度
     **/
    private static final int SAVE_BRIGHTNESS = 140;
    private static final int SAVE_BRIGHTNESS_RETURN = 141;

    /**
     * 同步时钟
     **/
    private static final int SYNC_CLOCK = 210;
    private static final int SYNC_CLOCK_RETURN = 211;

    /**
     * 开启屏幕
     **/
    private static final int OPEN_SCREEN = 160;
    private static final int OPEN_SCREEN_RETURN = 161;

    /**
     * 关机
     **/
    private static final int TURN_OFF = 170;
    private static final int TURN_OFF_RETURN = 171;

    /**
     * 设备重启
     **/
    private static final int DEVICE_RESTART = 180;
    private static final int DEVICE_RESTART_RETURN = 181;

    /**
     * 切换模式
     **/
    private static final int SWITCH_MODAL = 190;
    /**
     * The sync and async codes only pick the value sent with type SWITCH_MODAL: 1 for sync, 2 for
     * async.
     */
    private static final int SWITCH_MODAL_SYNC = 191;
    private static final int SWITCH_MODAL_ASYNC = 192;
    private static final int SWITCH_MODAL_RETURN = 193;

    /**
     * Request type for CPU, storage and program-count info. Its reply arrives as action
     * com.jalriza.x3manage.610.
     */
    private static final int GET_CPU_MEMORY_INFO = 610;
    /**
     * Equals 1, which is the literal the handler's switch uses for the CPU and memory reply. All
     * handler codes must stay distinct from each other.
     */
    private static final int GET_CPU_MEMORY_INFO_RETURN = 1;

    private LinearLayout ll_video_controller;

    //亮度返回信息
    private String mBrightnessTips;
    //音量
    private String mTips;

    private LinearLayout mLl_voice;
    private LinearLayout mLl_brightness;
    private LinearLayout mLl_aboutScreen;
    private LinearLayout mLl_ap_setting;
    private LinearLayout mBackHome;
    private LinearLayout mLlStrategy;
    private LinearLayout mLlSwitchFunction;
    private LinearLayout mLl_internet;
    private LinearLayout mLl_instruction;
    private LinearLayout mLl_refresh;


    private TextView mTvRunningStatus;
    private TextView mModel;
    private TextView mIp;
    private TextView mWidth;
    private TextView mHeight;
    private TextView mVolume;
    private TextView mBrightness;
    private Button mBtExit;
    private TextView mProramNum;
    private LinearLayout mLl_screenTest;

    private CircleProgress mRom;
    private CircleProgress mCpu;
    private ImageView mIv_refresh;


    /**
     * Preferences file "listen", opened in private mode.
     */
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private LinearLayout mLl_showManager;
    /**
     * Device passed in by the starting intent. After a successful volume or brightness change the
     * new value is written back into this object.
     */
    private ScreenBean mDeviceInfo;
    /**
     * Model pattern of the device. It hides the switch-function row for Q5S and is forwarded to
     * the system settings screen.
     */
    private String mPattern;
    private Gson mGson;
    private TaskTypeBean mTypeBean;
    private LinearLayout mLlGpsSwitch;
    private LinearLayout mLlSyncPlay;
    private LinearLayout mLlSystemSetting;


    /**
     * Registers the receiver before the layout is set. This works because broadcasts are delivered
     * on the main thread only after onCreate returns, by which time initView has bound every view
     * the receiver touches.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        //注册广播
        registerReceiver();
        // Must come before initView, since every findViewById there reads this layout.
        setContentView(R.layout.activity_device_details);
        mContext = this;
        mSp = getSharedPreferences("listen",MODE_PRIVATE);
        mEditor = mSp.edit();
        mGson = new Gson();
        mTypeBean = new TaskTypeBean();
        mTypeBean.setType("134");
        initView();
        //设置点击监听
        setOnClickListener();
        //设置从设备列表传递过来的值
        setDeviceInfo();
        // The HUD has to exist before any command is sent, because every send path calls
        // mProgressDialog.show() without a null check.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        //获取CPU和内存信息
        mSettingVoiceHandler.sendEmptyMessage(GET_CPU_MEMORY_INFO);
        mTypeBean = new TaskTypeBean();
        mTypeBean.setType("132");
    }

    //发送设置命令并处理返回结果的handler
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        // Runs on the main thread because the handler is built with the looper of the thread that
        // constructs the activity. Even-hundred codes build and send a request; *_RETURN codes
        // parse a reply JSON and toast success or failure. Any exception, for example a null bean
        // when Gson gets null input, is caught and logged at the end.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // A new SocketUtils is created for each message, and each send path uses its own
                // instance.
                SocketUtils socketUtils = new SocketUtils(mContext);
                // Shared scratch list for the sync-clock, screen, power, restart and mode senders;
                // each of them clears it before use.
                ArrayList<ContentBean> list = new ArrayList<>();
                Bundle data = msg.getData();
                switch (msg.what) {
                    case VOICE_SETTING://设置音量
                        setVoiceSend(socketUtils, data);
                        break;
                    case BRIGHTNESS_SETTING://设置亮度
                        setBrightnessSend(socketUtils, data);
                        break;
                    case SAVE_VOICE_RETURN://保存音量返回消息
                        // Success needs result exactly "ok" (case-sensitive) and a type field
                        // echoing "150". A reply for any other command counts as a failure here.
                        String backVoiceInfo = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBean1 = mGson.fromJson(backVoiceInfo, BackTypeBean.class);
                        String result1 = backTypeBean1.getResult();
                        String type1 = backTypeBean1.getType();
                        LogUtil.d("开始解析--> " + backVoiceInfo);
                        dismissDialog();
                        if ("ok".equals(result1) && String.valueOf(SAVE_VOICE).equals(type1)) {
                            // The reply carries no value, so the label shows mVoice, the last
                            // value setVoiceSend sent. Example: sending 35 and getting
                            // {"result":"ok","type":"150"} back sets the label to 35.
                            mVolume.setText(String.valueOf(mVoice));
                            if (mDeviceInfo != null)
                                mDeviceInfo.setVoice(String.valueOf(mVoice));
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case SAVE_BRIGHTNESS_RETURN://保存亮度返回信息
                        String backBrightnessInfo = msg.getData().getString("backTaskResult");
                        BackTypeBean backTypeBean3 = mGson.fromJson(backBrightnessInfo, BackTypeBean.class);
                        String result3 = backTypeBean3.getResult();
                        String type3 = backTypeBean3.getType();
                        LogUtil.d("开始解析--> " + backBrightnessInfo);
                        dismissDialog();
                        if ("ok".equals(result3) && String.valueOf(SAVE_BRIGHTNESS).equals(type3)) {
                            // As with volume, the label shows mBrightness1, the last brightness
                            // sent, not a value read from the reply.
                            mBrightness.setText(String.valueOf(mBrightness1));
                            if (mDeviceInfo != null) mDeviceInfo.setBrightness(String.valueOf(mBrightness1));
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case SYNC_CLOCK:
                        setSyncCLockSend(socketUtils, list);
                        break;
                    case SYNC_CLOCK_RETURN:
                        // Closes the HUD before parsing, so it also closes if parsing throws.
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        String backSyncClock = msg.getData().getString("backTaskResult");
                        BackTypeBean syncClockBackBean = mGson.fromJson(backSyncClock, BackTypeBean.class);
                        String syncClockResult = syncClockBackBean.getResult();
                        String syncClockType = syncClockBackBean.getType();
                        LogUtil.d("开始解析--> " + backSyncClock);
                        if ("ok".equals(syncClockResult) && String.valueOf(SYNC_CLOCK).equals(syncClockType)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case OPEN_SCREEN:
                        setOpenScreenSend(socketUtils, list);
                        break;
                    case OPEN_SCREEN_RETURN:
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        String openBackTask = msg.getData().getString("backTaskResult");
                        BackTypeBean openBackBean = mGson.fromJson(openBackTask, BackTypeBean.class);
                        String openScreenResult = openBackBean.getResult();
                        String openScreenType = openBackBean.getType();
                        LogUtil.d("开始解析--> " + openBackTask);
                        if ("ok".equals(openScreenResult) && String.valueOf(OPEN_SCREEN).equals(openScreenType)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case TURN_OFF:
                        setTurnOffSend(socketUtils, list);
                        break;
                    case TURN_OFF_RETURN:
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        String backTurnOff = msg.getData().getString("backTaskResult");
                        BackTypeBean backTurnOffTypeBean = mGson.fromJson(backTurnOff, BackTypeBean.class);
                        String resultTurnOff = backTurnOffTypeBean.getResult();
                        String typeTurnOff = backTurnOffTypeBean.getType();
                        LogUtil.d("开始解析--> " + backTurnOff);
                        if ("ok".equals(resultTurnOff) && String.valueOf(TURN_OFF).equals(typeTurnOff)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    case DEVICE_RESTART:
                        setDeviceRestartSend(socketUtils, list);
                        break;
                    case DEVICE_RESTART_RETURN:
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        String backDeviceRestart = msg.getData().getString("backTaskResult");
                        BackTypeBean backDeviceRestartBean = mGson.fromJson(backDeviceRestart, BackTypeBean.class);
                        String deviceRestartResult = backDeviceRestartBean.getResult();
                        String deviceRestartType = backDeviceRestartBean.getType();
                        LogUtil.d("开始解析--> " + backDeviceRestart);
                        if ("ok".equals(deviceRestartResult) && String.valueOf(DEVICE_RESTART).equals(deviceRestartType)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    // Both codes send type 190; only the content value differs (1 for sync, 2 for
                    // async), and both replies are checked against "190".
                    case SWITCH_MODAL_SYNC:
                        setSwitchModalSend(socketUtils, list, 1);
                        break;
                    case SWITCH_MODAL_ASYNC:
                        setSwitchModalSend(socketUtils, list, 2);
                        break;
                    case SWITCH_MODAL_RETURN:
                        if (mProgressDialog != null)
                            mProgressDialog.dismiss();
                        String backSwitchModal = msg.getData().getString("backTaskResult");
                        BackTypeBean backSwitchModalBean = mGson.fromJson(backSwitchModal, BackTypeBean.class);
                        String switchModalResult = backSwitchModalBean.getResult();
                        String switchModalType = backSwitchModalBean.getType();
                        LogUtil.d("开始解析--> " + backSwitchModal);
                        if ("ok".equals(switchModalResult) && String.valueOf(SWITCH_MODAL).equals(switchModalType)) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                        break;
                    // Only sends the request; the HUD is shown by the caller only on the refresh
                    // path.
                    case GET_CPU_MEMORY_INFO:
                        getScreenInfo();

                        break;
                    // Reply to GET_CPU_MEMORY_INFO. The receiver puts the JSON in msg.obj rather
                    // than in the Bundle.
                    case 1:
                        String cpuMemoryInfo = (String) msg.obj;
                        dismissDialog();
                        BackTypeBean getBackType = mGson.fromJson(cpuMemoryInfo, BackTypeBean.class);
                        // Here the result check ignores case, unlike the other replies, which need
                        // exactly "ok".
                        if (getBackType.getResult().equalsIgnoreCase("OK")) {
                            Object o = getBackType.getResponse();
                            // getResponse() returns an untyped object, so it is turned back into
                            // JSON and parsed again to obtain a typed ScreenDetailsInfo.
                            String o1 = mGson.toJson(o);
                            ScreenDetailsInfo screenDetailsInfo = mGson.fromJson(o1, ScreenDetailsInfo.class);
                            // Brightness and volume are kept in fields and shown as numbers. The
                            // CPU ring gets processCpuRate and the storage ring gets
                            // sdCardAvailSizeMemory.
                            mBrightValue = screenDetailsInfo.getBrightValue();
                            int volumeValue = screenDetailsInfo.getVoiceValue();
                            mVoiceValue = volumeValue;
                            int processCpuRate = screenDetailsInfo.getProcessCpuRate();
                            int mobProgramNum = screenDetailsInfo.getMobProgramNum();
                            int sdCardAvailSizeMemory = screenDetailsInfo.getSdCardAvailSizeMemory();
                            mBrightness.setText(String.valueOf(mBrightValue));
                            mVolume.setText(String.valueOf(mVoiceValue));
                            mCpu.setValue(processCpuRate);
                            mRom.setValue(sdCardAvailSizeMemory);
                            mProramNum.setText(String.valueOf(mobProgramNum));
                        } else {
                            MyToast.showToast(mContext, getString(R.string.getBasicConfigFail));
                        }
                        break;
                    // Any message code not handled above closes the HUD and shows the
                    // instruction-error toast.
                    default:
                        dismissDialog();
                        MyToast.showToast(mContext, getString(R.string.instructionError));
                        break;
                }
            } catch (Exception e) {
                // Catches failures from any case, such as a null bean or null result, so a bad
                // reply is logged and does not crash the activity.
                LogUtil.d("", e);
                e.printStackTrace();
            }
        }
    };

    /**
     * Sorts broadcasts into two groups. com.jalriza.action.* command actions become handler
     * messages that send requests. All other actions go to the else branch, which reads the reply
     * JSON from the backTaskType extra.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播后处理下面逻辑
            //handler发送消息
            Message msg = mSettingVoiceHandler.obtainMessage();
            // The message is obtained before the action is inspected and is sent only in the
            // branches that fill it in.
            String action = intent.getAction();
            // The int extra defaults to 0 when missing, so a voice broadcast without a value sends
            // volume 0.
            if ("com.jalriza.action.voice".equals(action)) {
                int voice = intent.getIntExtra("voice", 0);
                msg.what = VOICE_SETTING;
                Bundle bundle = new Bundle();
                bundle.putInt("voice", voice);
                msg.setData(bundle);
                mSettingVoiceHandler.sendMessage(msg);
            } else if ("com.jalriza.action.brightness".equals(action)) {
                //获取亮度，发送handler进行设置亮度
                int brightness = intent.getIntExtra("brightness", 0);
                msg.what = BRIGHTNESS_SETTING;
                Bundle bundle = new Bundle();
                bundle.putInt("brightness", brightness);
                msg.setData(bundle);
                mSettingVoiceHandler.sendMessage(msg);
            } else if ("com.jalriza.action.sync_clock".equals(action)) {
                //同步时钟
                mSettingVoiceHandler.sendEmptyMessage(SYNC_CLOCK);
            } else if ("com.jalriza.action.open_screen".equals(action)) {
                //开启屏幕
                mSettingVoiceHandler.sendEmptyMessage(OPEN_SCREEN);
            } else if ("com.jalriza.action.turn_off".equals(action)) {
                //关机
                mSettingVoiceHandler.sendEmptyMessage(TURN_OFF);
            } else if ("com.jalriza.action.device_restart".equals(action)) {
                //重启
                mSettingVoiceHandler.sendEmptyMessage(DEVICE_RESTART);
            } else if ("com.jalriza.action.async_modal".equals(action)) {
                //设置切换模式
                mSettingVoiceHandler.sendEmptyMessage(SWITCH_MODAL_ASYNC);
            } else if ("com.jalriza.action.sync_modal".equals(action)) {
                // Sync mode sends value 1 and async mode sends value 2 (see setSwitchModalSend).
                mSettingVoiceHandler.sendEmptyMessage(SWITCH_MODAL_SYNC);
            } else {
                //解析返回的json
                String backTaskType = intent.getStringExtra("backTaskType");
                // Every non-command action lands here, including "fail" and disconnected, which
                // carry no reply data.
                LogUtil.d("网络设置收到广播 -->" + backTaskType);
                // A failed connection closes the HUD, shows a toast and marks the device offline.
                if ("fail".equals(action)) {
                    dismissDialog();
                    MyToast.showToast(DeviceDetailsActivity.this, getString(R.string.connectionTerminalFailed));
                    deviceOffLine();
                } else if ("com.jalriza.x3manage.150".equals(action)) {//收到保存音量的消息回调
                    // Reply actions end with the request code they answer: x3manage.150 answers
                    // SAVE_VOICE, and it is forwarded as SAVE_VOICE_RETURN with the JSON under
                    // "backTaskResult".
                    LogUtil.d("保存音量消息返回  -->" + backTaskType);
                    msg.what = SAVE_VOICE_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    msg.setData(bundle);
                    mSettingVoiceHandler.sendMessage(msg);
                } else if ("com.jalriza.x3manage.140".equals(action)) {//收到保存亮度的消息回调
                    LogUtil.d("保存亮度消息返回  -->" + backTaskType);
                    msg.what = SAVE_BRIGHTNESS_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    msg.setData(bundle);
                    mSettingVoiceHandler.sendMessage(msg);
                    abortBroadcast();
                } else if ("com.jalriza.x3manage.160".equals(action)) {//收到开启屏幕的消息回调
                    LogUtil.d("打开屏幕消息返回 -->" + backTaskType);
                    msg.what = OPEN_SCREEN_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    msg.setData(bundle);
                    mSettingVoiceHandler.sendMessage(msg);
                } else if ("com.jalriza.x3manage.170".equals(action)) {//收到关机的消息回调
                    LogUtil.d("关机消息返回 --> " + backTaskType);
                    msg.what = TURN_OFF_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    msg.setData(bundle);
                    mSettingVoiceHandler.sendMessage(msg);
                } else if ("com.jalriza.x3manage.180".equals(action)) {//收到设备重启的消息回调
                    LogUtil.d("设备重启消息返回 -->" + backTaskType);
                    msg.what = DEVICE_RESTART_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    msg.setData(bundle);
                    mSettingVoiceHandler.sendMessage(msg);
                } else if ("com.jalriza.x3manage.190".equals(action)) {//收到切换模式的消息返回
                    LogUtil.d("切换模式消息返回 --> " + backTaskType);
                    msg.what = SWITCH_MODAL_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    msg.setData(bundle);
                    mSettingVoiceHandler.sendMessage(msg);
                } else if ("com.jalriza.x3manage.210".equals(action)) {//收到同步时钟的消息回调
                    LogUtil.d("同步时钟消息返回 -->" + backTaskType);
                    msg.what = SYNC_CLOCK_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    msg.setData(bundle);
                    mSettingVoiceHandler.sendMessage(msg);
                } else if ("com.jalriza.action.disconnected".equals(intent.getAction())) {//断开连接
                    // Only the status label changes; no request is retried.
                    deviceOffLine();
                } else if ("com.jalriza.x3manage.610".equals(intent.getAction())) {//获取CPU和内存信息
                    LogUtil.d("获取CPU和内存返回 -->" + backTaskType);
                    // Sent through msg.obj instead of a Bundle, which matches the handler case
                    // that reads msg.obj.
                    msg.what = GET_CPU_MEMORY_INFO_RETURN;
                    msg.obj = backTaskType;
                    mSettingVoiceHandler.sendMessage(msg);
                } else if (intent.getAction().equals("com.jalriza.x3manage.630")) {//获取音量
                    // The 630 and 620 replies are parsed right here on the receiver thread, not in
                    // the handler, and so fall outside the handler's try/catch.
                    String resultJson = intent.getStringExtra("backTaskType");
                    BackTypeBean backTypeBean = mGson.fromJson(resultJson, BackTypeBean.class);
                    if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                        Object o = backTypeBean.getResponse();
                        String o1 = mGson.toJson(o);
                        VoiceBrigBean voiceBrigBean = mGson.fromJson(o1, VoiceBrigBean.class);
                        // mTips stays set after this, and later volume-dialog clicks pass it to
                        // VoiceProgress. An empty tips string is stored but leaves the label
                        // unchanged.
                        mTips = voiceBrigBean.getTips();
                        if (!TextUtils.isEmpty(mTips)) mVolume.setText(mTips);
                    }
                } else if (intent.getAction().equals("com.jalriza.x3manage.620")) {//获取亮度
                    String resultJson = intent.getStringExtra("backTaskType");
                    BackTypeBean backTypeBean = mGson.fromJson(resultJson, BackTypeBean.class);
                    if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                        Object o = backTypeBean.getResponse();
                        String o1 = mGson.toJson(o);
                        VoiceBrigBean voiceBrigBean = mGson.fromJson(o1, VoiceBrigBean.class);
                        // Same as the volume case, but the tips text goes to mBrightnessTips and
                        // the brightness label.
                        mBrightnessTips = voiceBrigBean.getTips();
                        if (!TextUtils.isEmpty(mBrightnessTips)) mBrightness.setText(mBrightnessTips);
                    }
                }
            }
        }
    };

    private boolean isOpenGps=false;

    /**
     * Shows the offline text in red. Nothing in this class switches the status back to online.
     */
    private void deviceOffLine() {
        mTvRunningStatus.setText(getString(R.string.offLine));
        mTvRunningStatus.setTextColor(getResources().getColor(R.color.colorRed));
    }

    //同步时钟
    private void setSyncCLockSend(SocketUtils socketUtils, ArrayList<ContentBean> list) {
        //同步时间
        list.clear();
        // Sends the phone's current time as milliseconds since the epoch in decimal text, the only
        // content entry of a type-210 request.
        BasesBean basesBean = new BasesBean();
        ContentBean bean = new ContentBean();
        bean.setValue(String.valueOf(System.currentTimeMillis()));
        list.add(bean);
        basesBean.setContent(list);
        basesBean.setType(String.valueOf(SYNC_CLOCK));
        basesBean.setOpFlag("");
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        LogUtil.d("同步时钟 json\n" + jsonInfo);
        socketUtils.connect(jsonInfo);
        // The HUD closes on the reply or after 2 seconds, whichever comes first.
        sendProgressDialog();
    }

    /**
     * Single HUD shared by every command. Opening one request's HUD while another is pending
     * reuses the same dialog.
     */
    private KProgressHUD mProgressDialog;

    //弹框
    private void sendProgressDialog() {
        // Every send closes the HUD by itself after 2 seconds, so the dialog never waits longer
        // than that for a slow reply.
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    //模式切换
    private void setSwitchModalSend(SocketUtils socketUtils, ArrayList<ContentBean> list, int type) {
        // The caller's list is cleared so that no entries from a previous command leak into this
        // request.
        list.clear();
        BasesBean basesBean = new BasesBean();
        ContentBean bean = new ContentBean();
        // Type code 1 or 2 becomes the single content value "1" or "2".
        bean.setValue(String.valueOf(type));
        list.add(bean);
        basesBean.setContent(list);
        basesBean.setType(String.valueOf(SWITCH_MODAL));
        basesBean.setOpFlag("");
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        LogUtil.d("模式切换 json\n" + jsonInfo);
        socketUtils.connect(jsonInfo);
        sendProgressDialog();
    }

    //设备重启
    private void setDeviceRestartSend(SocketUtils socketUtils, ArrayList<ContentBean> list) {
        // Restart, power-off and open-screen requests carry an empty content list; only the type
        // code matters.
        list.clear();
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(DEVICE_RESTART));
        basesBean.setContent(list);
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        LogUtil.d("设备重启JSON \n " + jsonInfo);
        socketUtils.connect(jsonInfo);
        sendProgressDialog();
    }

    //关机
    private void setTurnOffSend(SocketUtils socketUtils, ArrayList<ContentBean> list) {
        list.clear();
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(TURN_OFF));
        basesBean.setContent(list);
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        LogUtil.d("关机JSON\n" + jsonInfo);
        socketUtils.connect(jsonInfo);
        sendProgressDialog();
    }

    //开启屏幕
    private void setOpenScreenSend(SocketUtils socketUtils, ArrayList<ContentBean> list) {
        list.clear();
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(OPEN_SCREEN));
        basesBean.setContent(list);
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        LogUtil.d("开机Json\n" + jsonInfo);
        socketUtils.connect(jsonInfo);
        sendProgressDialog();
    }

    /**
     * Last brightness sent. It is shown only when the device confirms with an ok type-140 reply.
     */
    private int mBrightness1;
    /**
     * Last volume sent. It is shown only when the device confirms with an ok type-150 reply.
     */
    private int mVoice;
    /**
     * Brightness and volume from the latest CPU and memory reply. They are kept apart from the
     * values the user has sent.
     */
    private int mBrightValue;
    private int mVoiceValue;

    //亮度发送
    private void setBrightnessSend(SocketUtils socketUtils, Bundle data) {
        // The key is missing if the message did not come from the brightness broadcast;
        // Bundle.getInt then returns 0.
        mBrightness1 = data.getInt("brightness");
        BasesBean basesBean = new BasesBean();
        ArrayList<ContentBean> list = new ArrayList<>();
        ContentBean bean = new ContentBean();
        // Type 140 as a literal string, the same as SAVE_BRIGHTNESS, which the reply check
        // compares against.
        basesBean.setType("140");
        basesBean.setOpFlag("");
        bean.setValue(String.valueOf(mBrightness1));
        list.add(bean);
        basesBean.setContent(list);
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        LogUtil.d("亮度Json\n" + jsonInfo);
        socketUtils.connect(jsonInfo);
        sendProgressDialog();
    }

    //音量发送
    private void setVoiceSend(SocketUtils socketUtils, Bundle data) {
        Log.e(TAG, "setVoiceSend: " );
        // The value is stored before sending so that the SAVE_VOICE_RETURN case can show it once
        // the device confirms.
        mVoice = data.getInt("voice");
        BasesBean basesBean = new BasesBean();
        ArrayList<ContentBean> list = new ArrayList<>();
        ContentBean bean = new ContentBean();
        // Type 150 as a literal string, the same as SAVE_VOICE.
        basesBean.setType("150");
        basesBean.setOpFlag("");
        bean.setValue(String.valueOf(mVoice));
        list.add(bean);
        basesBean.setContent(list);
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        LogUtil.d("音量Json\n" + jsonInfo);
        Log.e(TAG, "setVoiceSend: " + jsonInfo);
        Log.e(TAG, "setVoiceSend: " + socketUtils);
        socketUtils.connect(jsonInfo);
        sendProgressDialog();
    }

    /**
     * Safe to call when the HUD is not showing; it only dismisses.
     */
    private void dismissDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Posted on mSettingVoiceHandler, so onDestroy's removeCallbacksAndMessages also cancels a
     * pending dismissal.
     */
    private void scheduleDismiss(KProgressHUD pd) {
        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pd != null)
                    pd.dismiss();
            }
        }, 2000);
    }

    /**
     * Builds a type-610 request with empty content and sends it over a new SocketUtils; the reply
     * is handled in case 1 of the handler.
     */
    private void getScreenInfo() {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(String.valueOf(GET_CPU_MEMORY_INFO));
        ArrayList<ContentBean> list = new ArrayList<>();
        basesBean.setContent(list);
        basesBean.setOpFlag("");
        SocketUtils socketUtils = new SocketUtils(mContext);
        String s = mGson.toJson(basesBean);
        String jsonInfo = GetLength.getLengthAddJson(s);
        Log.d(TAG, "获取屏幕信息 = " + jsonInfo);
        socketUtils.connect(jsonInfo);
    }

    /**
     * Fills the info rows from the intent. The activity must be started with extras, because
     * getExtras() is dereferenced without a null check; a missing "deviceInfo" only leaves the
     * rows unset.
     */
    private void setDeviceInfo() {
        mDeviceInfo = getIntent().getExtras().getParcelable("deviceInfo");
        if (mDeviceInfo != null) {//设置详情
            mPattern = mDeviceInfo.getPattern();
            if (mPattern != null) {
                // Q5S (matched without regard to case) hides the switch-function row, and the
                // pattern is still shown as the model.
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
     * True only for a non-null pattern equal to "Q5S" in any case.
     */
    private boolean checkPattern(String pattern) {
        return pattern != null && pattern.equalsIgnoreCase("Q5S");
    }

    /**
     * Subscribes to both groups of actions: com.jalriza.action.* commands that start a request,
     * and com.jalriza.x3manage.<code> replies plus "fail" and disconnected. An action missing from
     * this list never reaches onReceive.
     */
    private void registerReceiver() {
        // 实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        //音量
        intentFilter.addAction("com.jalriza.action.voice");//进行控制音量调节
        intentFilter.addAction("com.jalriza.action.brightness");//进行控制亮度调节
        intentFilter.addAction("com.jalriza.x3manage.150");//保存音量的返回
        intentFilter.addAction("com.jalriza.x3manage.140");//保存亮度的返回
        intentFilter.addAction("fail");//连接失败
        intentFilter.addAction("com.jalriza.action.sync_clock");//接收同步时钟广播
        intentFilter.addAction("com.jalriza.x3manage.210");//返回同步时钟广播
        intentFilter.addAction("com.jalriza.action.open_screen");//接收开启屏幕广播
        intentFilter.addAction("com.jalriza.x3manage.160");//返回开启屏幕广播
        intentFilter.addAction("com.jalriza.action.turn_off");//接收关机广播
        intentFilter.addAction("com.jalriza.x3manage.170");//返回关机广播
        intentFilter.addAction("com.jalriza.action.device_restart");//接收设备重启广播
        intentFilter.addAction("com.jalriza.x3manage.180");//返回设备重启广播
        intentFilter.addAction("com.jalriza.x3manage.190");//返回切换模式广播
        intentFilter.addAction("com.jalriza.action.async_modal");//异步模式广播
        intentFilter.addAction("com.jalriza.action.sync_modal");//同步模式广播
        intentFilter.addAction("com.jalriza.action.disconnected");//断开连接
        intentFilter.addAction("com.jalriza.x3manage.610");//接收获取CPU和内存广播
        intentFilter.addAction("com.jalriza.x3manage.630");
        intentFilter.addAction("com.jalriza.x3manage.620");
        /// 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 the platform method accepts the not-exported flag directly.
            registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Below 13 ContextCompat limits the receiver to senders holding this app's own permission.
            ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * Binds every view. The refresh, video, GPS, sync-play and system-setting rows get their click
     * listener here; the remaining rows get theirs in setOnClickListener.
     */
    private void initView() {
        //设备详情
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        mTvRunningStatus = (TextView) findViewById(R.id.tv_running_status);

        mLl_voice = (LinearLayout) findViewById(R.id.ll_voice);
        mLl_brightness = (LinearLayout) findViewById(R.id.ll_brightness);
        mLl_aboutScreen = (LinearLayout) findViewById(R.id.ll_about_screen);
        mLl_ap_setting = (LinearLayout) findViewById(R.id.ll_ap_setting);
        mLlStrategy = (LinearLayout) findViewById(R.id.ll_strategy);
        mLlSwitchFunction = findViewById(R.id.switchFunction);
        mLl_internet = (LinearLayout) findViewById(R.id.ll_internet);
        mLl_instruction = (LinearLayout) findViewById(R.id.ll_instruction);
        mLl_showManager = (LinearLayout) findViewById(R.id.ll_show_manager);

        mWidth = (TextView) findViewById(R.id.tv_width_details);
        mHeight = (TextView) findViewById(R.id.tv_height_details);
        mVolume = (TextView) findViewById(R.id.tv_volume_details);
        mModel = (TextView) findViewById(R.id.tv_model_details);
        mIp = (TextView) findViewById(R.id.tv_ip_details);
        mBrightness = (TextView) findViewById(R.id.tv_brightness_details);
        mRom = (CircleProgress) findViewById(R.id.circle_rom_progress_bar);
        mCpu = (CircleProgress) findViewById(R.id.circle_cpu_progress_bar);
        mLl_screenTest = (LinearLayout) findViewById(R.id.ll_screen_test);
        mProramNum = (TextView) findViewById(R.id.tv_program_name);
        mLl_refresh = (LinearLayout) findViewById(R.id.refresh);
        mLl_refresh.setOnClickListener(this);
        mIv_refresh = (ImageView) findViewById(R.id.refresh_img);

        ll_video_controller = (LinearLayout) findViewById(R.id.ll_video_controller);
        ll_video_controller.setOnClickListener(this);

        mLlGpsSwitch = (LinearLayout) findViewById(R.id.ll_gps_switch);
        mLlGpsSwitch.setOnClickListener(this);
        mLlSyncPlay = (LinearLayout) findViewById(R.id.ll_sync_play);
        mLlSyncPlay.setOnClickListener(this);
        mLlSystemSetting = (LinearLayout) findViewById(R.id.ll_system_setting);
        mLlSystemSetting.setOnClickListener(this);

    }

    /**
     * Must run after initView, since it dereferences the views bound there.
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
    }

    /**
     * Rows open other screens or dialogs. Only the refresh row sends a request from here: it
     * re-runs the CPU and memory query.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_voice://音量
                // Uses the tips text from the last 630 reply when there is one, otherwise the
                // dialog's two-argument form.
                if (mTips != null) {
                    VoiceProgress voiceProgress = new VoiceProgress(mContext, mTips, getString(R.string.VolumeTweaking), R.style.dialog);
                    voiceProgress.show();
                } else {
                    VoiceProgress voiceProgress = new VoiceProgress(mContext, getString(R.string.VolumeTweaking), R.style.dialog);
                    voiceProgress.show();
                }
                break;
            case R.id.ll_brightness://亮度
                Intent intent = new Intent(this, BrightnessSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_about_screen://关于屏幕
                Intent aboutScreenIntent = new Intent(mContext, AboutScreenActivity.class);
                startActivity(aboutScreenIntent);
                break;
            case R.id.ll_ap_setting:
                Intent intent1 = new Intent(mContext, HotspotActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_internet:
                Intent intent3 = new Intent(this, InternetActivity.class);
                startActivity(intent3);
                break;
            case R.id.ll_strategy:
                Intent intent4 = new Intent(this, StrategyActivity.class);
                startActivity(intent4);
                break;

            case R.id.ll_instruction:
                DeviceInstruction deviceInstruction = null;
                if (mDeviceInfo != null) {
                    // Passes the device pattern when details exist, so the instruction dialog can
                    // match the model.
                    deviceInstruction = new DeviceInstruction(mContext, mDeviceInfo.getPattern(), R.style.dialog);
                } else
                    deviceInstruction = new DeviceInstruction(mContext, R.style.dialog);
                deviceInstruction.show();
                break;
            case R.id.ll_show_manager:
                Intent intent2 = new Intent(this, HistoryProgramActivity.class);
                startActivity(intent2);
                break;
            case R.id.exit:
                finish();
                break;
            case R.id.back_home:
                finish();
                break;
            case R.id.ll_screen_test://屏幕检测
                Intent intent5 = new Intent(this, GrayLevelTestActivity.class);
                // Pattern and IP are added only when the intent supplied device details.
                if (mDeviceInfo!=null){
                    intent5.putExtra("pattern", mDeviceInfo.getPattern());
                    intent5.putExtra("ip", mDeviceInfo.getIp());
                }
                startActivity(intent5);
                break;
            case R.id.refresh:
                // The icon spins for 1 second and the HUD closes after at most 2 seconds; the
                // refreshed values arrive through the 610 reply.
                showRefreshAnimation(mIv_refresh);
                sendProgressDialog();
                mSettingVoiceHandler.sendEmptyMessage(GET_CPU_MEMORY_INFO);
                break;

            //视频处理
            case R.id.ll_video_controller:
                Intent intent7 = new Intent(this, VideoProcessorActivity.class);
                startActivity(intent7);
                break;

            case R.id.ll_gps_switch:
                GpsSwitchDialog gpsSwitchDialog=new GpsSwitchDialog(mContext,R.style.dialog);
                gpsSwitchDialog.show();
                break;

            case R.id.ll_sync_play:
                new SyncPlayDialog(mContext,getString(R.string.sync_play),R.style.dialog).show();
                break;
            case R.id.ll_system_setting:
                Intent intent8 = new Intent(mContext, SystemSettingActivity.class);
                intent8.putExtra("pattern", mPattern);
                startActivity(intent8);
                break;
        }
    }

    /**
     * 用于展示刷新动画
     */
    private void showRefreshAnimation(ImageView ivLoading) {
        // Clears the old animation first so that repeated taps don't stack rotations.
        hideRefreshAnimation();
        mIv_refresh = ivLoading;

        ImageView loadingView = (ImageView) getLayoutInflater().inflate(R.layout.action_view, null);

        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh);

        // The rotation from R.anim.refresh is attached to the icon, and the post below clears it
        // after 1000 ms.
        mIv_refresh.setAnimation(rotateAnimation);

        loadingView.startAnimation(rotateAnimation);
        // Posted on the command handler, so destroying the activity also cancels the pending stop.
        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);
    }

    /**
     * 用于隐藏刷新动画
     */
    private void hideRefreshAnimation() {
        // Does nothing before the icon is bound.
        if (mIv_refresh != null) {
            mIv_refresh.clearAnimation();
        }
    }

    /**
     * The receiver is unregistered first so that no new messages are queued once the handler has
     * been cleared.
     */
    @Override
    protected void onDestroy() {
        /// 记得在Activity的性命周期方法里注销广播接收器
        unregisterReceiver(mReceiver);
        // Drops queued commands, replies and delayed runnables (HUD dismissal, refresh stop) so
        // that none of them touch a destroyed activity.
        mSettingVoiceHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
