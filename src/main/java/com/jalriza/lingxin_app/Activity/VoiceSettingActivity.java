/*
 * Lets the user set a default volume plus up to three timed volume periods, loads the current
 * values from a device and saves edits back over a socket connection. Requests go out through
 * SocketUtils as Gson-serialised BasesBean objects passed through GetLength.getLengthAddJson.
 * Replies come back as broadcasts whose actions end in 143 or 144; the receiver turns them into
 * messages for mVoiceHandler, which updates the screen or finishes the activity. Each period slot
 * has an on/off switch, and the isOpenVoiceSetting booleans decide which slots are sent. A
 * progress HUD covers each request until a broadcast arrives or an 8 second timer dismisses it.
 */
package com.jalriza.lingxin_app.Activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.CustomDateDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.PeriodBean;
import com.jalriza.lingxin_app.bean.TimerSetting;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Acts as the click listener for the toolbar, switches and time rows and as the change listener
 * for all four seek bars, dispatching on view id in onClick and onProgressChanged.
 */
public class VoiceSettingActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private static final String TAG = "VoiceSettingActivity";
    private LinearLayout mBackHome;
    private ImageView mRefreshImg;
    private LinearLayout mRefresh;
    private Toolbar mToolbar;
    private TextView mTvDefaultVoice;
    private SeekBar mSeekBarDefaultVoice;
    private ImageView mIvTime1Switch;
    private TextView mTvTime1Voice;
    private TextView mTvTime2Voice;
    private TextView mTvTime3Voice;
    private SeekBar mSeekBarTime1Voice;
    private SeekBar mSeekBarTime2Voice;
    private SeekBar mSeekBarTime3Voice;
    private TextView mTvStartTime1;
    private LinearLayout mLlStartTime1;
    private TextView mTvEndTime1;
    private LinearLayout mLlEndTime1;
    private LinearLayout mLlBrightness1;
    private ImageView mIvTime2Switch;
    private TextView mTvStartTime2;
    private LinearLayout mLlStartTime2;
    private TextView mTvEndTime2;
    private LinearLayout mLlEndTime2;
    private LinearLayout mLlBrightness2;
    private ImageView mIvTime3Switch;
    private TextView mTvStartTime3;
    private LinearLayout mLlStartTime3;
    private TextView mTvEndTime3;
    private LinearLayout mLlEndTime3;
    private LinearLayout mLlBrightness3;
    private Button mBtSetting;
    /**
     * Source of truth for which period slots are switched on; getMsgJson only sends slots whose
     * flag is true, and onClick flips each one right after calling the matching switch method.
     */
    private boolean isOpenVoiceSetting1;
    private boolean isOpenVoiceSetting2;
    private boolean isOpenVoiceSetting3;
    /**
     * Set to "1" or "0" by the voiceSettingSwitchOn and voiceSettingSwitchOff methods alongside
     * the visual switch state.
     */
    private String isOpenVoiceSettingFlag1 = "0";
    private String isOpenVoiceSettingFlag2 = "0";
    private String isOpenVoiceSettingFlag3 = "0";
    private Context mContext;
    /**
     * Holds the most recently created HUD, so the receiver and the SETTING_VOICE handler dismiss
     * only the latest one; older HUDs are closed by their own scheduleDismiss timer.
     */
    private KProgressHUD mProgressDialog;
    /**
     * One Gson instance is shared by request building and reply parsing; it is created before any
     * message can reach the handler.
     */
    private Gson mGson;
    /**
     * GET_VOICE is only an internal message code. SETTING_VOICE and GET_VOICE_INFO serve twice: as
     * the request types of getMsgJson and GET_VOICE and as the reply types checked in the handler.
     */
    private final static int GET_VOICE = 1;
    private final static int SETTING_VOICE = 143;
    private final static int GET_VOICE_INFO = 144;

    /**
     * The call order matters: initView must run before initSeekBarListener and initData because
     * both dereference the views it looks up, and the receiver is registered here and unregistered
     * in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_setting);
        //检测是否被调试
        SecurityUtils.checkDebug(this);
        mGson = new Gson();
        registerReceiver();
        mContext = this;
        initView();
        initSeekBarListener();
        initData();
    }

    @SuppressLint("HandlerLeak")
    private final Handler mVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int i = msg.what;
            switch (i) {
                // Reply to the load request: msg.obj carries the raw broadcast text. Any
                // exception, such as a null result, a null period list or a non-numeric value, is
                // caught and printed, and fields already written before the failure stay on
                // screen.
                case GET_VOICE_INFO:
                    try {
                        String bugKote = (String) msg.obj;
                        BackTypeBean backTypeBean = mGson.fromJson(bugKote, BackTypeBean.class);
                        String result = backTypeBean.getResult();
                        String type = backTypeBean.getType();
                        //声音设置
                        if (result.equals("ok")) {
                            Object response = backTypeBean.getResponse();
                            String response1 = mGson.toJson(response);
                            // The response is re-serialised to JSON and parsed again because Gson
                            // leaves the untyped response object as generic maps, and this round
                            // trip turns it into a TimerSetting.
                            TimerSetting timerSetting = mGson.fromJson(response1, TimerSetting.class);
                            String value = timerSetting.getValue();
                            // An empty field leaves the current label and seek bar as they are
                            // rather than clearing them. Loading switches on each slot that
                            // receives a period entry; other slots keep the state the user left.
                            if (!TextUtils.isEmpty(value)) {
                                mTvDefaultVoice.setText(value);
                                // setProgress may call onProgressChanged, which rewrites the label
                                // from the bar's own progress, so after loading the label follows
                                // the bar rather than the raw text.
                                mSeekBarDefaultVoice.setProgress(Integer.parseInt(value));
                            }
                            List<PeriodBean> period = timerSetting.getPeriod();
                            // Entries are matched to slots by list position only: index 0 fills
                            // slot 1, index 1 slot 2, index 2 slot 3, and any further entries are
                            // ignored. Because getMsgJson skips switched-off slots, a save with
                            // only slot 3 on returns one entry that loads into slot 1.
                            for (int i1 = 0; i1 < period.size(); i1++) {
                                PeriodBean periodBean = period.get(i1);
                                String value1 = periodBean.getValue();
                                String startTime = periodBean.getStartTime();
                                String endTime = periodBean.getEndTime();
                                if (i1 == 0) {
                                    voiceSettingSwitchOn1();
                                    isOpenVoiceSetting1 = true;
                                    if (!TextUtils.isEmpty(value1)) {
                                        mTvTime1Voice.setText(value1);
                                        mSeekBarTime1Voice.setProgress(Integer.parseInt(value1));
                                    }
                                    if (!TextUtils.isEmpty(startTime)) {
                                        mTvStartTime1.setText(startTime);
                                    }
                                    if (!TextUtils.isEmpty(endTime)) {
                                        mTvEndTime1.setText(endTime);
                                    }
                                } else if (i1 == 1) {
                                    voiceSettingSwitchOn2();
                                    isOpenVoiceSetting2 = true;
                                    if (!TextUtils.isEmpty(value1)) {
                                        mTvTime2Voice.setText(value1);
                                        mSeekBarTime2Voice.setProgress(Integer.parseInt(value1));
                                    }
                                    if (!TextUtils.isEmpty(startTime)) {
                                        mTvStartTime2.setText(startTime);
                                    }
                                    if (!TextUtils.isEmpty(endTime)) {
                                        mTvEndTime2.setText(endTime);
                                    }
                                } else if (i1 == 2) {
                                    voiceSettingSwitchOn3();
                                    isOpenVoiceSetting3 = true;
                                    if (!TextUtils.isEmpty(value1)) {
                                        mTvTime3Voice.setText(value1);
                                        mSeekBarTime3Voice.setProgress(Integer.parseInt(value1));
                                    }
                                    if (!TextUtils.isEmpty(startTime)) {
                                        mTvStartTime3.setText(startTime);
                                    }
                                    if (!TextUtils.isEmpty(endTime)) {
                                        mTvEndTime3.setText(endTime);
                                    }
                                }
                            }
                        } else {
                            MyToast.showToast(mContext, getString(R.string.getConfigFail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Reply to a save: the text arrives in the Bundle under backTaskResult rather than
                // in msg.obj, and unlike the load branch this parsing is not wrapped in a try
                // block.
                case SETTING_VOICE:
                    //获取数据返回的任务类型
                    String backTaskResult = msg.getData().getString("backTaskResult");
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskResult, BackTypeBean.class);
                    String result = backTypeBean.getResult();
                    //当前返回的任务类型
                    String type = backTypeBean.getType();
                    LogUtil.d("开始解析--> " + backTaskResult);
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    //调用成功之后
                    if ("ok".equals(result) && (String.valueOf(SETTING_VOICE).equals(type))) {
                        MyToast.showToast(mContext, getString(R.string.setBrightnessSuccess));
                        finish();
                    } else {
                        MyToast.showToast(mContext, getString(R.string.setBrightnessFailure));
                    }
                    break;
                case GET_VOICE:
                    // This request has type GET_VOICE_INFO (144) and an empty content list; 142
                    // asks for the brightness timers. The screen is filled when the 144 broadcast
                    // arrives and is turned into GET_VOICE_INFO.
                    BasesBean basesBean = new BasesBean();
                    basesBean.setType(String.valueOf(GET_VOICE_INFO));
                    basesBean.setOpFlag("");
                    List<TimerSetting> timerSettingList = new ArrayList<>();
                    basesBean.setContent(timerSettingList);
                    String json = mGson.toJson(basesBean);
                    String lengthAddJson = GetLength.getLengthAddJson(json);
                    SocketUtils socketUtils = new SocketUtils(mContext);
                    // A new SocketUtils is created for every request; the reply comes back as a
                    // broadcast, not through this object.
                    socketUtils.connect(lengthAddJson);
                    // The spinner is shown after connect is called, so it covers the wait for the
                    // broadcast reply.
                    sendProgress();
                    break;
            }
        }
    };

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // Only these three actions reach mVoiceReceiver; the numeric suffixes match the
        // SETTING_VOICE and GET_VOICE_INFO values the handler dispatches on.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage.143");
        intentFilter.addAction("com.jalriza.x3manage.144");
        intentFilter.addAction("fail");
        registerReceiver(mVoiceReceiver, intentFilter);
    }

    /**
     * Creates a fresh non-cancellable HUD on every call and stores it in mProgressDialog,
     * replacing the reference to any earlier one.
     */
    private void sendProgress() {
        mProgressDialog = KProgressHUD.create(this, false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .setCancellable(false);
        mProgressDialog.show();
        // Without this timer the non-cancellable HUD would stay up for good if neither a reply nor
        // a fail broadcast ever arrives.
        scheduleDismiss(mProgressDialog);
    }

    private BroadcastReceiver mVoiceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early on a null action so the string switch below never sees null, since
            // switching on a null String throws.
            if (intent.getAction() == null) {
                return;
            }
            // The message is obtained before knowing the action; in the fail and default branches
            // it is never sent.
            Message msg = mVoiceHandler.obtainMessage();
            // Any registered broadcast, reply or failure, ends the current wait, so the spinner is
            // dismissed before the action is examined.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            switch (intent.getAction()) {
                case "fail":
                    if (mProgressDialog != null)
                        mProgressDialog.dismiss();
                    break;
                case "com.jalriza.x3manage.143":
                    // Both reply actions carry their JSON in the backTaskType extra; this one is
                    // forwarded in a Bundle, the 144 one in msg.obj, matching how each handler
                    // case reads it.
                    String stringExtra1 = intent.getStringExtra("backTaskType");
                    LogUtil.d("保存亮度消息返回  -->" + stringExtra1);
                    msg.what = SETTING_VOICE;
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("backTaskResult", stringExtra1);
                    msg.setData(bundle1);
                    mVoiceHandler.sendMessage(msg);
                    break;
                case "com.jalriza.x3manage.144":
                    String stringExtra = intent.getStringExtra("backTaskType");
                    msg.obj = stringExtra;
                    msg.what = GET_VOICE_INFO;
                    mVoiceHandler.sendMessage(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Dismisses the dialog passed in, not the field, so each HUD gets its own 8000 ms timeout even
     * after a newer HUD has replaced mProgressDialog. onDestroy cancels pending timers.
     */
    private void scheduleDismiss(KProgressHUD dialog) {
        mVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 8000);
    }

    /**
     * setOnClickListener also makes each view clickable, which is why initData later has to switch
     * the slots off to make their time rows unclickable again.
     */
    private void initView() {
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        mBackHome.setOnClickListener(this);
        mRefreshImg = (ImageView) findViewById(R.id.refresh_img);
        mRefreshImg.setOnClickListener(this);
        mRefresh = (LinearLayout) findViewById(R.id.refresh);
        mRefresh.setOnClickListener(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mTvDefaultVoice = (TextView) findViewById(R.id.tv_default_voice);
        mTvDefaultVoice.setOnClickListener(this);
        mSeekBarDefaultVoice = (SeekBar) findViewById(R.id.seekBar_default_voice);
        mSeekBarDefaultVoice.setOnClickListener(this);
        mIvTime1Switch = (ImageView) findViewById(R.id.iv_time1_switch);
        mIvTime1Switch.setOnClickListener(this);
        mTvTime1Voice = (TextView) findViewById(R.id.tv_time1_voice);
        // The period volume labels get no click listener; they only display the value mirrored by
        // onProgressChanged.
        mSeekBarTime1Voice = (SeekBar) findViewById(R.id.seekBar_time1_voice);
        mSeekBarTime1Voice.setOnClickListener(this);
        mTvStartTime1 = (TextView) findViewById(R.id.tv_start_time1);
        mLlStartTime1 = (LinearLayout) findViewById(R.id.ll_start_time1);
        mLlStartTime1.setOnClickListener(this);
        mTvEndTime1 = (TextView) findViewById(R.id.tv_end_time1);
        mTvEndTime1.setOnClickListener(this);
        mLlEndTime1 = (LinearLayout) findViewById(R.id.ll_end_time1);
        mLlEndTime1.setOnClickListener(this);
        mLlBrightness1 = (LinearLayout) findViewById(R.id.ll_brightness1);
        mLlBrightness1.setOnClickListener(this);
        mIvTime2Switch = (ImageView) findViewById(R.id.iv_time2_switch);
        mIvTime2Switch.setOnClickListener(this);
        mTvTime2Voice = (TextView) findViewById(R.id.tv_time2_voice);
        mSeekBarTime2Voice = (SeekBar) findViewById(R.id.seekBar_time2_voice);
        mSeekBarTime2Voice.setOnClickListener(this);
        mTvStartTime2 = (TextView) findViewById(R.id.tv_start_time2);
        mLlStartTime2 = (LinearLayout) findViewById(R.id.ll_start_time2);
        mLlStartTime2.setOnClickListener(this);
        mTvEndTime2 = (TextView) findViewById(R.id.tv_end_time2);
        mTvEndTime2.setOnClickListener(this);
        mLlEndTime2 = (LinearLayout) findViewById(R.id.ll_end_time2);
        mLlEndTime2.setOnClickListener(this);
        mLlBrightness2 = (LinearLayout) findViewById(R.id.ll_brightness2);
        mLlBrightness2.setOnClickListener(this);
        mIvTime3Switch = (ImageView) findViewById(R.id.iv_time3_switch);
        mIvTime3Switch.setOnClickListener(this);
        mTvTime3Voice = (TextView) findViewById(R.id.tv_time3_voice);
        mSeekBarTime3Voice = (SeekBar) findViewById(R.id.seekBar_time3_voice);
        mSeekBarTime3Voice.setOnClickListener(this);
        mTvStartTime3 = (TextView) findViewById(R.id.tv_start_time3);
        mLlStartTime3 = (LinearLayout) findViewById(R.id.ll_start_time3);
        mLlStartTime3.setOnClickListener(this);
        mTvEndTime3 = (TextView) findViewById(R.id.tv_end_time3);
        mTvEndTime3.setOnClickListener(this);
        mLlEndTime3 = (LinearLayout) findViewById(R.id.ll_end_time3);
        mLlEndTime3.setOnClickListener(this);
        mLlBrightness3 = (LinearLayout) findViewById(R.id.ll_brightness3);
        mLlBrightness3.setOnClickListener(this);
        mBtSetting = (Button) findViewById(R.id.bt_setting);
        mBtSetting.setOnClickListener(this);
    }

    /**
     * 音量监听
     */
    private void initSeekBarListener() {
        mSeekBarDefaultVoice.setOnSeekBarChangeListener(this);
        mSeekBarTime1Voice.setOnSeekBarChangeListener(this);
        mSeekBarTime2Voice.setOnSeekBarChangeListener(this);
        mSeekBarTime3Voice.setOnSeekBarChangeListener(this);
        //不可拖拽
        mSeekBarTime1Voice.setEnabled(false);
        mSeekBarTime2Voice.setEnabled(false);
        mSeekBarTime3Voice.setEnabled(false);
    }

    /**
     * 加载本地数据初始化
     */
    private void initData() {
        //设置声音的隐
        voiceSettingSwitchOff1();
        voiceSettingSwitchOff2();
        voiceSettingSwitchOff3();
    }


    @Override
    public void onClick(View v) {
        // Refresh starts the spinning icon and queues a load. Each switch toggles its slot's
        // visual state and then flips its boolean. Each time row opens a picker that writes into
        // its text view. The save button sends the current screen state.
        switch (v.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.refresh_img:
            case R.id.refresh:
                showRefreshAnimation(mRefreshImg);
                getVoice();
                break;
            case R.id.iv_time2_switch:
                // The visual change is made from the old boolean value, and the flip comes after,
                // so both end in the same state; reversing these steps would invert the switch
                // against its flag.
                if (!isOpenVoiceSetting2) {
                    voiceSettingSwitchOn2();
                } else {
                    voiceSettingSwitchOff2();
                }
                isOpenVoiceSetting2 = !isOpenVoiceSetting2;
                break;
            case R.id.iv_time1_switch:
                if (!isOpenVoiceSetting1) {
                    voiceSettingSwitchOn1();
                } else {
                    voiceSettingSwitchOff1();
                }
                isOpenVoiceSetting1 = !isOpenVoiceSetting1;
                break;
            case R.id.iv_time3_switch:
                if (!isOpenVoiceSetting3) {
                    voiceSettingSwitchOn3();
                } else {
                    voiceSettingSwitchOff3();
                }
                isOpenVoiceSetting3 = !isOpenVoiceSetting3;
                break;
            case R.id.ll_start_time2:
            case R.id.tv_start_time2:
                starDialog(R.id.tv_start_time2);
                break;
            case R.id.ll_end_time2:
            case R.id.tv_end_time2:
                starDialog(R.id.tv_end_time2);
                break;
            case R.id.ll_start_time3:
            case R.id.tv_start_time3:
                starDialog(R.id.tv_start_time3);
                break;
            case R.id.ll_end_time3:
            case R.id.tv_end_time3:
                starDialog(R.id.tv_end_time3);
                break;
            case R.id.ll_start_time1:
            case R.id.tv_start_time1:
                starDialog(R.id.tv_start_time1);
                break;
            case R.id.ll_end_time1:
            case R.id.tv_end_time1:
                starDialog(R.id.tv_end_time1);
                break;
            case R.id.bt_setting:
                // The save reply arrives as the 143 broadcast and is handled by the SETTING_VOICE
                // case, which closes the screen on success.
                String msgJson = getMsgJson();
                String lengthAddJson = GetLength.getLengthAddJson(msgJson);
                Log.d(TAG, lengthAddJson);
                SocketUtils socketUtils = new SocketUtils(mContext);
                socketUtils.connect(lengthAddJson);
                sendProgress();
                break;
            default:
                break;
        }
    }

    //保存设置
    public String getMsgJson() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(SETTING_VOICE));
        List<PeriodBean> periodList = new ArrayList<>();

        if (isOpenVoiceSetting1) {
            PeriodBean period1 = new PeriodBean();
            // Times are whatever text the view currently shows, whether loaded, picked or left at
            // its layout default; nothing checks the format or that the end comes after the start.
            String startTime1 = mTvStartTime1.getText().toString();
            String endTime1 = mTvEndTime1.getText().toString();
            // Progress is read from the bar, not from the label, so the bar is what gets saved.
            int mProgress1 = mSeekBarTime1Voice.getProgress();
            period1.setStartTime(startTime1);
            period1.setEndTime(endTime1);
            period1.setValue(String.valueOf(mProgress1));
            periodList.add(period1);
        }

        if (isOpenVoiceSetting2) {
            PeriodBean period2 = new PeriodBean();
            String startTime2 = mTvStartTime2.getText().toString();
            String endTime2 = mTvEndTime2.getText().toString();
            int mProgress2 = mSeekBarTime2Voice.getProgress();
            period2.setStartTime(startTime2);
            period2.setEndTime(endTime2);
            period2.setValue(String.valueOf(mProgress2));
            periodList.add(period2);
        }

        if (isOpenVoiceSetting3) {
            PeriodBean period3 = new PeriodBean();
            String startTime3 = mTvStartTime3.getText().toString();
            String endTime3 = mTvEndTime3.getText().toString();
            int mProgress3 = mSeekBarTime3Voice.getProgress();
            period3.setStartTime(startTime3);
            period3.setEndTime(endTime3);
            period3.setValue(String.valueOf(mProgress3));
            periodList.add(period3);
        }

        int mProgress00 = mSeekBarDefaultVoice.getProgress();

        TimerSetting timerSetting = new TimerSetting();
        timerSetting.setValue(String.valueOf(mProgress00));
        timerSetting.setPeriod(periodList);

        List<TimerSetting> timerSettingList = new ArrayList<>();
        timerSettingList.add(timerSetting);

        basesBean.setContent(timerSettingList);
        String basesJson = mGson.toJson(basesBean);

        return basesJson;
    }

    private void getVoice() {
        // Sends the load through the handler so the request is built and sent by the GET_VOICE
        // case on the handler's thread, like every other request.
        mVoiceHandler.sendEmptyMessage(GET_VOICE);
    }

    /**
     * 打开 定时设置1
     */
    @SuppressLint("ClickableViewAccessibility")
    private void voiceSettingSwitchOn1() {
        isOpenVoiceSettingFlag1 = "1";
        mIvTime1Switch.setBackgroundResource(R.drawable.icon_switch_on);
        mSeekBarTime1Voice.setEnabled(true);
        mTvStartTime1.setTextColor(Color.parseColor("#000000"));
        mTvEndTime1.setTextColor(Color.parseColor("#000000"));

        focusAble(mTvStartTime1);
        focusAble(mTvEndTime1);

        focusAble(mLlStartTime1);
        focusAble(mLlEndTime1);

        // Making the rows clickable again is what lets taps reach onClick and open the time
        // picker; the off method clears this.
        mLlStartTime1.setClickable(true);
        mLlEndTime1.setClickable(true);
        mTvEndTime1.setClickable(true);
    }

    /**
     * Clears any running spin and starts the refresh animation on the given image, then stops it
     * after 1000 ms whether or not the reply has arrived.
     */
    private void showRefreshAnimation(ImageView refreshImg) {
        hideRefreshAnimation();
        mRefreshImg = refreshImg;
        ImageView refreshActionView = (ImageView) getLayoutInflater().inflate(R.layout.action_view, null);
        Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        mRefreshImg.setAnimation(rotateAnimation);
        refreshActionView.startAnimation(rotateAnimation);
        mVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);
    }

    private void hideRefreshAnimation() {
        if (mRefreshImg != null) {
            mRefreshImg.clearAnimation();
        }
    }

    /**
     * 关闭 定时设置1
     */
    private void voiceSettingSwitchOff1() {
        isOpenVoiceSettingFlag1 = "0";
        mIvTime1Switch.setBackgroundResource(R.drawable.icon_switch_off);
        mSeekBarTime1Voice.setEnabled(false);
        mTvStartTime1.setTextColor(Color.parseColor("#828282"));
        mTvEndTime1.setTextColor(Color.parseColor("#828282"));

        focusUnable(mTvStartTime1);
        focusUnable(mLlStartTime1);
        focusUnable(mTvEndTime1);
        focusUnable(mLlEndTime1);

        mLlStartTime1.setClickable(false);
        mLlEndTime1.setClickable(false);
        mTvEndTime1.setClickable(false);
    }

    /**
     * 打开 定时设置2
     */
    @SuppressLint("ClickableViewAccessibility")
    private void voiceSettingSwitchOn2() {
        isOpenVoiceSettingFlag2 = "1";
        mIvTime2Switch.setBackgroundResource(R.drawable.icon_switch_on);
        mSeekBarTime2Voice.setEnabled(true);
        mTvStartTime2.setTextColor(Color.parseColor("#000000"));
        mTvEndTime2.setTextColor(Color.parseColor("#000000"));

        focusAble(mTvStartTime2);
        focusAble(mTvEndTime2);

        focusAble(mLlStartTime2);
        focusAble(mLlEndTime2);

        mLlStartTime2.setClickable(true);
        mLlEndTime2.setClickable(true);
        mTvEndTime2.setClickable(true);
    }

    /**
     * 关闭 定时设置2
     */
    private void voiceSettingSwitchOff2() {
        isOpenVoiceSettingFlag2 = "0";
        mIvTime2Switch.setBackgroundResource(R.drawable.icon_switch_off);
        mSeekBarTime2Voice.setEnabled(false);
        mTvStartTime2.setTextColor(Color.parseColor("#828282"));
        mTvEndTime2.setTextColor(Color.parseColor("#828282"));

        focusUnable(mTvStartTime2);
        focusUnable(mTvEndTime2);
        focusUnable(mLlStartTime2);
        focusUnable(mLlEndTime2);

        mLlStartTime2.setClickable(false);
        mLlEndTime2.setClickable(false);
        mTvEndTime2.setClickable(false);
    }

    /**
     * 打开 定时设置3
     */
    @SuppressLint("ClickableViewAccessibility")
    private void voiceSettingSwitchOn3() {
        isOpenVoiceSettingFlag3 = "1";
        mIvTime3Switch.setBackgroundResource(R.drawable.icon_switch_on);
        mSeekBarTime3Voice.setEnabled(true);
        mTvStartTime3.setTextColor(Color.parseColor("#000000"));
        mTvEndTime3.setTextColor(Color.parseColor("#000000"));

        focusAble(mTvStartTime3);
        focusAble(mTvEndTime3);
        focusAble(mLlEndTime3);
        focusAble(mLlStartTime3);

        mLlEndTime3.setClickable(true);
        mLlStartTime3.setClickable(true);
        mTvEndTime3.setClickable(true);
    }

    /**
     * 关闭 定时设置3
     */
    private void voiceSettingSwitchOff3() {
        isOpenVoiceSettingFlag3 = "0";
        mIvTime3Switch.setBackgroundResource(R.drawable.icon_switch_off);
        mSeekBarTime3Voice.setEnabled(false);
        mTvStartTime3.setTextColor(Color.parseColor("#828282"));
        mTvEndTime3.setTextColor(Color.parseColor("#828282"));

        focusUnable(mTvStartTime3);
        focusUnable(mTvEndTime3);
        focusUnable(mLlEndTime3);
        focusUnable(mLlStartTime3);

        mLlEndTime3.setClickable(false);
        mLlStartTime3.setClickable(false);
        mTvEndTime3.setClickable(false);
    }

    /**
     * 文本框/线性布局 可点击/获取焦点
     *
     * @param tvOrLl 文本框或者线性布局
     */
    private void focusAble(View tvOrLl) {
        tvOrLl.setFocusable(true);
        tvOrLl.setFocusableInTouchMode(true);
    }

    /**
     * 文本框/线性布局 不可获取焦点
     *
     * @param tvOrLl 文本框或者线性布局
     */
    private void focusUnable(View tvOrLl) {
        tvOrLl.setFocusableInTouchMode(false);
        tvOrLl.setFocusable(false);
    }

    /**
     * 时间选择弹窗，选中的时间写入指定的文本框
     */
    public void starDialog(int id) {
        // The id is looked up again here instead of passing the field, so one method serves all
        // six time labels; the picked string is written unchanged, and nothing is written if the
        // dialog never calls success.
        TextView tvStarTime = (TextView) findViewById(id);
        CustomDateDialog date = new CustomDateDialog(this, R.style.dialog);
        date.setDataListener(new CustomDateDialog.DateDialogListener() {
            @Override
            public void success(String data) {
                tvStarTime.setText(data);
            }
        });
        date.show();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar_default_voice:
                int defaultVoiceProgress = seekBar.getProgress();
                mTvDefaultVoice.setText(String.valueOf(defaultVoiceProgress));
                break;
            case R.id.seekBar_time1_voice:
                int time1VoiceProgress = seekBar.getProgress();
                mTvTime1Voice.setText(String.valueOf(time1VoiceProgress));
                break;
            case R.id.seekBar_time2_voice:
                int time2VoiceProgress = seekBar.getProgress();
                mTvTime2Voice.setText(String.valueOf(time2VoiceProgress));
                break;
            case R.id.seekBar_time3_voice:
                int time3VoiceProgress = seekBar.getProgress();
                mTvTime3Voice.setText(String.valueOf(time3VoiceProgress));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(mVoiceReceiver);
        // Removing all callbacks and messages cancels pending HUD timeouts, the animation stop and
        // any queued reply, so none of them touch views after the activity is gone.
        mVoiceHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
