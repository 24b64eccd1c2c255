/*
 * Shows and edits a device's brightness schedule: one default brightness plus three optional time
 * periods, each with its own on/off switch, start and end time and brightness level. On creation
 * it asks for the current settings by sending a length-prefixed JSON request of type 142 through
 * SocketUtils. Replies come back as broadcasts, which mBrightnessReceiver turns into messages for
 * mBrightnessHandler, and that handler fills the views. The setting button checks the enabled
 * periods, builds a JSON of type 141 or 144 from the views and sends it, and an "ok" reply closes
 * the screen. Each period's on state is kept twice, as a boolean used for toggling and checking
 * and as a "0"/"1" string written into the outgoing JSON, and every shown path that changes one
 * also changes the other.
 */
package com.jalriza.lingxin_app.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.BrightDateCompare;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.DialogActivity.CustomDateDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.PeriodBean;
import com.jalriza.lingxin_app.bean.TimerSetting;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click and seek bar listener, so onClick and onProgressChanged each
 * handle all their views by switching on the view id.
 */
public class BrightnessSettingActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private LinearLayout mBackHome;
    private LinearLayout mRefresh;
    private ImageView mRefreshImg;
    private Toolbar mToolbar;
    private TextView mTvDefaultBrightness;
    private SeekBar mSeekBarDefaultBrightness;
    private TextView mTbTvBrightness;
    private ImageView mIvTime1Switch;
    private TextView mTvTime1Brightness;
    private SeekBar mSeekBarTime1Brightness;
    private TextView mTvStartTime1;
    private LinearLayout mLlStartTime1;
    private TextView mTvEndTime1;
    private LinearLayout mLlEndTime1;
    private ImageView mIvTime2Switch;
    private TextView mTvTime2Brightness;
    private SeekBar mSeekBarTime2Brightness;
    private TextView mTvStartTime2;
    private LinearLayout mLlStartTime2;
    private TextView mTvEndTime2;
    private LinearLayout mLlEndTime2;
    private ImageView mIvTime3Switch;
    private TextView mTvTime3Brightness;
    private SeekBar mSeekBarTime3Brightness;
    private TextView mTvStartTime3;
    private LinearLayout mLlStartTime3;
    private TextView mTvEndTime3;
    private LinearLayout mLlEndTime3;
    private Button mBtSetting;

    /**
     * True when the matching period is switched on. The switch toggling in onClick and the period
     * checks in determineTimeIsNormal read these, while the outgoing JSON reads the string flags
     * below instead.
     */
    private boolean isOpenBrightnessSetting1;
    private boolean isOpenBrightnessSetting2;
    private boolean isOpenBrightnessSetting3;

    private Context mContext;
    private static final String TAG = "BrightnessSetting";
    /**
     * Only a local handler message id for "send the read request"; it is never sent to the device.
     */
    private static final int GET_BRIGHTNESS = 0X0001;
    /**
     * Must equal the what value the receiver sets for the save-reply actions, because the
     * handler's save-result case is selected by this constant.
     */
    private static final int SETTING_BRIGHTNESS = 141;
    /**
     * Used twice: as the type field of the read request, and as the handler message id for the
     * read reply that the receiver forwards.
     */
    private static final int GET_BRIGHTNESS_INFO = 142;
    private Gson mGson;

    /**
     * Type written into the save request. onCreate makes sure it holds either "141" or "144".
     */
    public String brightness_type = null;


    /**
     * "1" or "0" for period 1, set only by the switch-on and switch-off helpers, and copied as is
     * into the saved period entry.
     */
    private String isOpenBrightnessSettingFlag1 = "0";
    private String isOpenBrightnessSettingFlag2 = "0";
    private String isOpenBrightnessSettingFlag3 = "0";
    /**
     * Shared wait indicator. It is shown for each request and closed either by any received
     * broadcast or by the 3000 ms timer from scheduleDismiss, whichever comes first.
     */
    private KProgressHUD mProgressDialog;
    private LinearLayout mLl_brightness1;
    private LinearLayout mLl_brightness2;
    private LinearLayout mLl_brightness3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brightness_setting);
        mContext = BrightnessSettingActivity.this;
        SecurityUtils.checkDebug(this);
        mGson = new Gson();
        // The extra chooses which save type is used. "144" shows the hardware title, and anything
        // else is treated as "141".
        brightness_type = getIntent().getStringExtra("brightnessType");
        initView();
        if (brightness_type != null) {
            if (brightness_type.equals("141")) {
                mTbTvBrightness.setText(getString(R.string.softwareBrightness));
            } else if (brightness_type.equals("144")) {
                mTbTvBrightness.setText(getString(R.string.hardwareBrightness));
            } else {
                brightness_type = "141";
                mTbTvBrightness.setText(getString(R.string.softwareBrightness));
            }
        } else {
            brightness_type = "141";
        }


        // The indicator has to exist before any request goes out, because sendProgress and the
        // receiver both use it without a null check in sendProgress.
        mProgressDialog = KProgressHUD.create(this, false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .setCancellable(false);
        // The receiver is registered before the first read request is queued, so a reply that
        // arrives right away still has a listener.
        registerReceiver();
        initSeekBarListener();
        // All three periods start switched off, so the views are gray and locked until the read
        // reply, or the user, turns them on.
        initData();
        // This only queues a message. The request itself is built and sent when the handler runs
        // it on the looper.
        getBrightness();

    }

    /**
     * Listens for the two save-reply actions, the read-reply action and a "fail" action. onDestroy
     * must unregister it.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalriza.x3manage.141");
        filter.addAction("com.jalriza.x3manage.142");
        filter.addAction("com.jalriza.x3manage.144");
        filter.addAction("fail");
        registerReceiver(mBrightnessReceiver, filter);
    }

    private BroadcastReceiver mBrightnessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with an action closes the wait indicator, including "fail", which then
            // does nothing more.
            if (intent.getAction() != null) {
                Message message = mBrightnessHandler.obtainMessage();

                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                String action = intent.getAction();
                switch (action) {
                    case "com.jalriza.x3manage.141":
                    // Both save types, 141 and 144, share one handler case. The raw reply string
                    // goes in the bundle under "backTaskResult", which is the key the handler
                    // reads.
                    case "com.jalriza.x3manage.144":
                        String backTaskType = intent.getStringExtra("backTaskType");
                        LogUtil.d(TAG, "保存亮度消息返回  -->" + backTaskType);
                        message.what = 141;
                        Bundle bundle = new Bundle();
                        bundle.putString("backTaskResult", backTaskType);
                        message.setData(bundle);
                        mBrightnessHandler.sendMessage(message);
                        break;
                    case "com.jalriza.x3manage.142":
                        // The read reply is passed as message.obj instead of a bundle. The handler
                        // casts it back to String.
                        message.obj = intent.getStringExtra("backTaskType");
                        message.what = 142;
                        mBrightnessHandler.sendMessage(message);
                        break;
                    case "fail":
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Puts all three periods into the off state for both the views and the string flags. The
     * booleans are already false at this point as field defaults.
     */
    private void initData() {
        brightnessSettingSwitchOff1();
        brightnessSettingSwitchOff2();
        brightnessSettingSwitchOff3();
    }

    /**
     * One listener serves all four bars. The three period bars stay disabled until their period is
     * switched on.
     */
    private void initSeekBarListener() {
        mSeekBarDefaultBrightness.setOnSeekBarChangeListener(this);
        mSeekBarTime1Brightness.setOnSeekBarChangeListener(this);
        mSeekBarTime2Brightness.setOnSeekBarChangeListener(this);
        mSeekBarTime3Brightness.setOnSeekBarChangeListener(this);

        mSeekBarTime1Brightness.setEnabled(false);
        mSeekBarTime2Brightness.setEnabled(false);
        mSeekBarTime3Brightness.setEnabled(false);
    }

    /**
     * Only the row containers (ll_*) get click listeners for the time fields, not the TextViews
     * inside them.
     */
    private void initView() {
        mBackHome = findViewById(R.id.back_home);
        mBackHome.setOnClickListener(this);
        mRefreshImg = findViewById(R.id.refresh_img);
        mRefreshImg.setOnClickListener(this);
        mRefresh = findViewById(R.id.refresh);
        mRefresh.setOnClickListener(this);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mTvDefaultBrightness = findViewById(R.id.tv_default_brightness);
        mSeekBarDefaultBrightness = findViewById(R.id.seekBar_default_brightness);
        mTbTvBrightness = findViewById(R.id.tb_tv_brightness);
        mIvTime1Switch = findViewById(R.id.iv_time1_switch);
        mIvTime1Switch.setOnClickListener(this);
        mTvTime1Brightness = findViewById(R.id.tv_time1_brightness);
        mSeekBarTime1Brightness = findViewById(R.id.seekBar_time1_brightness);
        mTvStartTime1 = findViewById(R.id.tv_start_time1);
        mLlStartTime1 = findViewById(R.id.ll_start_time1);
        mLlStartTime1.setOnClickListener(this);
        mTvEndTime1 = findViewById(R.id.tv_end_time1);
        mLlEndTime1 = findViewById(R.id.ll_end_time1);
        mLlEndTime1.setOnClickListener(this);
        mIvTime2Switch = findViewById(R.id.iv_time2_switch);
        mIvTime2Switch.setOnClickListener(this);
        mTvTime2Brightness = findViewById(R.id.tv_time2_brightness);
        mSeekBarTime2Brightness = findViewById(R.id.seekBar_time2_brightness);
        mTvStartTime2 = findViewById(R.id.tv_start_time2);
        mLlStartTime2 = findViewById(R.id.ll_start_time2);
        mLlStartTime2.setOnClickListener(this);
        mTvEndTime2 = findViewById(R.id.tv_end_time2);
        mLlEndTime2 = findViewById(R.id.ll_end_time2);
        mLlEndTime2.setOnClickListener(this);
        mIvTime3Switch = findViewById(R.id.iv_time3_switch);
        mIvTime3Switch.setOnClickListener(this);
        mTvTime3Brightness = findViewById(R.id.tv_time3_brightness);
        mSeekBarTime3Brightness = findViewById(R.id.seekBar_time3_brightness);
        mTvStartTime3 = findViewById(R.id.tv_start_time3);
        mLlStartTime3 = findViewById(R.id.ll_start_time3);
        mLlStartTime3.setOnClickListener(this);
        mTvEndTime3 = findViewById(R.id.tv_end_time3);
        mLlEndTime3 = findViewById(R.id.ll_end_time3);
        mLlEndTime3.setOnClickListener(this);
        mBtSetting = findViewById(R.id.bt_setting);
        mBtSetting.setOnClickListener(this);

        mLl_brightness1 = (LinearLayout) findViewById(R.id.ll_brightness1);
        mLl_brightness2 = (LinearLayout) findViewById(R.id.ll_brightness2);
        mLl_brightness3 = (LinearLayout) findViewById(R.id.ll_brightness3);

    }

    @Override
    public void onClick(View v) {
        // All six time texts are read before the switch on every click, even though only the
        // setting button uses them.
        String startTime1 = mTvStartTime1.getText().toString();
        String endTime1 = mTvEndTime1.getText().toString();
        String startTime2 = mTvStartTime2.getText().toString();
        String endTime2 = mTvEndTime2.getText().toString();
        String startTime3 = mTvStartTime3.getText().toString();
        String endTime3 = mTvEndTime3.getText().toString();

        switch (v.getId()) {
            case R.id.refresh:
            case R.id.refresh_img:
                showRefreshAnimation(mRefreshImg);
                getBrightness();
                break;
            case R.id.back_home:
                finish();
                break;
            case R.id.iv_time1_switch:
                // The helper updates the views and the string flag, and the boolean is flipped
                // afterwards. Both must change together or toggling and checking will disagree
                // with what gets sent.
                if (!isOpenBrightnessSetting1) {
                    brightnessSettingSwitchOn1();
                } else {
                    brightnessSettingSwitchOff1();
                }
                isOpenBrightnessSetting1 = !isOpenBrightnessSetting1;
                break;
            case R.id.iv_time2_switch:
                if (!isOpenBrightnessSetting2) {
                    brightnessSettingSwitchOn2();
                } else {
                    brightnessSettingSwitchOff2();
                }
                isOpenBrightnessSetting2 = !isOpenBrightnessSetting2;
                break;
            case R.id.iv_time3_switch:
                if (!isOpenBrightnessSetting3) {
                    brightnessSettingSwitchOn3();
                } else {
                    brightnessSettingSwitchOff3();
                }
                isOpenBrightnessSetting3 = !isOpenBrightnessSetting3;
                break;
            case R.id.bt_setting:
                // If the check fails, nothing is sent and a toast explains why. If it passes, the
                // request is length-prefixed by GetLength and sent, and the wait indicator is
                // shown until a reply broadcast or the 3000 ms timer closes it.
                boolean isNormal = determineTimeIsNormal(startTime1, startTime2, startTime3, endTime1, endTime2, endTime3);
                if (isNormal) {
                    String msgJson = GetLength.getLengthAddJson(getMsgJson());
                    LogUtil.d(TAG, " " + msgJson);
                    new SocketUtils(mContext).connect(msgJson);
                    sendProgress();
                } else {
                    ToastUtils.showTextToast(this, getString(R.string.time_period_error));
                }
                break;
            case R.id.tv_start_time1:
            case R.id.ll_start_time1:
                // Each start or end row opens the time dialog bound to its own TextView id, so the
                // chosen time is written into that field.
                starDialog(R.id.tv_start_time1);
                break;
            case R.id.tv_end_time1:
            case R.id.ll_end_time1:
                starDialog(R.id.tv_end_time1);
                break;
            case R.id.tv_start_time2:
            case R.id.ll_start_time2:
                starDialog(R.id.tv_start_time2);
                break;
            case R.id.tv_end_time2:
            case R.id.ll_end_time2:
                starDialog(R.id.tv_end_time2);
                break;
            case R.id.tv_start_time3:
            case R.id.ll_start_time3:
                starDialog(R.id.tv_start_time3);
                break;
            case R.id.ll_end_time3:
                starDialog(R.id.tv_end_time3);
                break;
        }
    }

    public static final int TIME1_CONFLICT = 1;
    public static final int TIME2_CONFLICT = 2;
    public static final int TIME3_CONFLICT = 3;
    public static final int START_TIME_COFLICT = 4;
    public static final int END_TIME_COFLICT = 5;
    public static final int TIME1_CONFLICTS_WITH_TIME2 = 6;
    public static final int TIME1_CONFLICTS_WITH_TIME3 = 7;
    public static final int TIME2_CONFLICTS_WITH_TIME3 = 8;

    /***
     * 判断时间段设置是否合理
     * @param startTime1
     * @param startTime2
     * @param startTime3
     * @param endTime1
     * @param endTime2
     * @param endTime3
     * @return true：合理     false：不合理
     */
    private boolean determineTimeIsNormal(String startTime1, String startTime2, String startTime3, String endTime1, String endTime2, String endTime3) {
        // The one-period check returns true when the period is NOT valid. An invalid period only
        // blocks saving if that period is switched on.
        boolean time1 = determineTimeIsNormal(startTime1, endTime1);
        if (time1 && isOpenBrightnessSetting1) {
            return false;
        }
        boolean time2 = determineTimeIsNormal(startTime2, endTime2);
        if (time2 && isOpenBrightnessSetting2) {
            return false;
        }
        boolean time3 = determineTimeIsNormal(startTime3, endTime3);
        if (time3 && isOpenBrightnessSetting3) {
            return false;
        }
        // Times are compared as plain numbers after the colons are removed, e.g. "07:30" becomes
        // 730 and "18:00" becomes 1800. All six are parsed, including those of periods that are
        // off, so every time field must hold digits once the colons are gone, or parseInt throws.
        int int1StartTime = Integer.parseInt(startTime1.replace(":", ""));
        int int2StartTime = Integer.parseInt(startTime2.replace(":", ""));
        int int3StartTime = Integer.parseInt(startTime3.replace(":", ""));

        int int1EndTime = Integer.parseInt(endTime1.replace(":", ""));
        int int2EndTime = Integer.parseInt(endTime2.replace(":", ""));
        int int3EndTime = Integer.parseInt(endTime3.replace(":", ""));

        Integer[] intStarts = new Integer[0];
        Integer[] intEnds = new Integer[0];

        ArrayList<Integer> starts = new ArrayList<>();
        ArrayList<Integer> endss = new ArrayList<>();

        // Only switched-on periods are collected, in order 1, 2, 3, so the two lists stay the same
        // length and index i of each belongs to the same period.
        if (isOpenBrightnessSetting1) {
            starts.add(int1StartTime);
            endss.add(int1EndTime);
        }
        if (isOpenBrightnessSetting2) {
            starts.add(int2StartTime);
            endss.add(int2EndTime);
        }
        if (isOpenBrightnessSetting3) {
            starts.add(int3StartTime);
            endss.add(int3EndTime);
        }

        intStarts = starts.toArray(new Integer[starts.size()]);
        intEnds = endss.toArray(new Integer[endss.size()]);

        // The whole result comes from BrightDateCompare.compareDate on the enabled periods. With
        // no period switched on, it receives two empty arrays.
        boolean isNormal = BrightDateCompare.compareDate(intStarts, intEnds);


        return isNormal;
    }

    /***
     * 一个时间段的判断
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @return true:设置不合理  false:设置合理
     */
    private boolean determineTimeIsNormal(String startTime, String endTime) {
        // Example: start "22:00" and end "06:00" give 2200 >= 600, so the result is true, which
        // means not accepted; a period running past midnight is therefore refused. Equal times are
        // refused too. A blank start or end returns false and is accepted.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            int intStartTime = Integer.parseInt(startTime.replace(":", ""));
            int intEndTime = Integer.parseInt(endTime.replace(":", ""));
            return (intStartTime >= intEndTime);
        }
        return false;

    }

    /***
     * 获取
     */
    private void getBrightness() {
        // Goes through the handler so that the request is built and sent on the handler's looper,
        // the same way as the button-driven refresh.
        mBrightnessHandler.sendEmptyMessage(GET_BRIGHTNESS);
    }

    /***
     * 发送消息，显示等待对话框
     */
    private void sendProgress() {
        // The dismiss timer is set on every show, so each request gets at most about three seconds
        // of blocking indicator, even if no reply ever comes.
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * Runs on mBrightnessHandler, so the delayed dismiss happens on the same looper as the rest of
     * the UI work in this class.
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        mBrightnessHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 3000);
    }

    /***
     * 刷新按钮动画
     * @param refreshImg  刷新ImageView
     */
    private void showRefreshAnimation(ImageView refreshImg) {
        // Clears any animation still running from an earlier tap before starting a new one, so
        // quick repeated taps do not pile up.
        hideRefreshAnimation();
        mRefreshImg = refreshImg;
        ImageView iv = (ImageView) getLayoutInflater().inflate(R.layout.action_view, null);
        Animation ra = AnimationUtils.loadAnimation(this, R.anim.refresh);
        mRefreshImg.setAnimation(ra);
        iv.startAnimation(ra);
        // The spin stops after one second no matter how long the read reply takes. The wait
        // indicator is what actually covers the request.
        mBrightnessHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);

    }

    /***
     * 隐藏刷新动画
     */
    private void hideRefreshAnimation() {
        if (mRefreshImg != null) {
            mRefreshImg.clearAnimation();
        }
    }

    /**
     * 初始化Dialog
     */
    public void starDialog(final int id) {
        // Whatever string the dialog returns is stored as is. determineTimeIsNormal later strips
        // colons and parses the rest as an integer, so the dialog must return digits and colons
        // only.
        final TextView tv = (TextView) findViewById(id);
        CustomDateDialog dateDialog = new CustomDateDialog(this, R.style.dialog);
        dateDialog.setDataListener(new CustomDateDialog.DateDialogListener() {
            @Override
            public void success(String date) {
                tv.setText(date);
            }
        });
        dateDialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler mBrightnessHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_BRIGHTNESS:
                    // The read request carries type 142, an empty opFlag and an empty content
                    // list. Its reply is handled in the GET_BRIGHTNESS_INFO case.
                    sendProgress();
                    BasesBean basesBean = new BasesBean();
                    basesBean.setType(GET_BRIGHTNESS_INFO + "");
                    basesBean.setOpFlag("");
                    basesBean.setContent(new ArrayList<>());
                    String json = mGson.toJson(basesBean);
                    String socketMsg = GetLength.getLengthAddJson(json);
                    new SocketUtils(mContext).connect(socketMsg);

                    break;
                case GET_BRIGHTNESS_INFO:
                    try {
                        String response = (String) msg.obj;
                        BackTypeBean backTypeBean = mGson.fromJson(response, BackTypeBean.class);
                        String result = backTypeBean.getResult();
                        backTypeBean.getType();
                        // Only a result of exactly "ok" with a non-null response fills the views.
                        // Every other outcome, including a parse exception, shows the same failure
                        // toast.
                        if (result.equals("ok")) {
                            Object contentObj = backTypeBean.getResponse();
                            if (contentObj != null) {
                                // The success toast is shown before the content is parsed, so a
                                // later exception in this block shows the failure toast as well.
                                MyToast.showToast(mContext, getString(R.string.refreshSuccessfully));
                                // The response is turned back into JSON and parsed again so that
                                // the generic object becomes a TimerSetting.
                                String str = mGson.toJson(contentObj);
                                TimerSetting timeSetting = mGson.fromJson(str, TimerSetting.class);
                                String timeSettingValue = timeSetting.getValue();
                                // The default value is skipped when it is empty or the literal
                                // text "null", which leaves the bar and label unchanged.
                                if (!TextUtils.isEmpty(timeSettingValue) && !timeSettingValue.equals("null")) {
                                    int defaultBrightness = Integer.parseInt(timeSettingValue);
                                    String s = String.valueOf(defaultBrightness);
                                    mTvDefaultBrightness.setText(s);
                                    mSeekBarDefaultBrightness.setProgress(Integer.parseInt(timeSettingValue));
                                }

                                List<PeriodBean> periodList = timeSetting.getPeriod();

                                if (periodList != null) {
                                    // List positions 0, 1 and 2 fill periods 1, 2 and 3. Entries
                                    // past the third are ignored, and missing ones leave their
                                    // period as it was.
                                    for (int i = 0; i < periodList.size(); i++) {
                                        PeriodBean periodBean = periodList.get(i);
                                        String value = periodBean.getValue();
                                        String startTime = periodBean.getStartTime();
                                        String endTime = periodBean.getEndTime();
                                        String isSwitchFlag = periodBean.getIsSwitchFlag();
                                        // A numeric value is cut to a whole number for the label,
                                        // e.g. "75.0" becomes "75". An empty value or "null" is
                                        // kept as it is.
                                        String valueStr = (TextUtils.isEmpty(value) || "null".equals(value)) ? value : String.valueOf(( int ) Double.parseDouble(value));

                                        if (i == 0) {
                                            // Without a switch flag, the period counts as on
                                            // exactly when a value is present. With flag "1" it is
                                            // on, and with any other flag it is off but still
                                            // shows the value. In those last two branches, an
                                            // empty value makes parseDouble throw, which ends up
                                            // in the catch below.
                                            if (isSwitchFlag == null) {
                                                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                                                    brightnessSettingSwitchOff1();
                                                    isOpenBrightnessSetting1 = false;
                                                    // With no value, the label is synced to whatever the
                                                    // bar already holds, so label and bar never
                                                    // disagree.
                                                    mTvTime1Brightness.setText(String.valueOf(mSeekBarTime1Brightness.getProgress()));
                                                } else {
                                                    brightnessSettingSwitchOn1();
                                                    isOpenBrightnessSetting1 = true;
                                                    mTvTime1Brightness.setText(valueStr);
                                                    mSeekBarTime1Brightness.setProgress((int) Double.parseDouble(value));
                                                }
                                            } else if ("1".equals(isSwitchFlag)) {
                                                isOpenBrightnessSetting1 = true;
                                                brightnessSettingSwitchOn1();
                                                mTvTime1Brightness.setText(valueStr);
                                                mSeekBarTime1Brightness.setProgress((int) Double.parseDouble(value));
                                            } else {
                                                isOpenBrightnessSetting1 = false;
                                                brightnessSettingSwitchOff1();
                                                mTvTime1Brightness.setText(valueStr);
                                                mSeekBarTime1Brightness.setProgress((int) Double.parseDouble(value));
                                            }

                                            // Times that are empty or the literal text "null" are
                                            // skipped, so the field keeps its previous text.
                                            if (!TextUtils.isEmpty(startTime) && !"null".equals(startTime)) {
                                                mTvStartTime1.setText(startTime);
                                            }
                                            if (!TextUtils.isEmpty(endTime) && !"null".equals(endTime)) {
                                                mTvEndTime1.setText(endTime);
                                            }
                                        } else if (i == 1) {
                                            if (isSwitchFlag == null) {
                                                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                                                    brightnessSettingSwitchOff2();
                                                    isOpenBrightnessSetting2 = false;
                                                    mTvTime2Brightness.setText(String.valueOf(mSeekBarTime2Brightness.getProgress()));
                                                } else {
                                                    brightnessSettingSwitchOn2();
                                                    isOpenBrightnessSetting2 = true;
                                                    mTvTime2Brightness.setText(valueStr);
                                                    mSeekBarTime2Brightness.setProgress((int) Double.parseDouble(value));
                                                }
                                            } else if ("1".equals(isSwitchFlag)) {
                                                isOpenBrightnessSetting2 = true;
                                                brightnessSettingSwitchOn2();
                                                mTvTime2Brightness.setText(valueStr);
                                                mSeekBarTime2Brightness.setProgress((int) Double.parseDouble(value));
                                            } else {
                                                isOpenBrightnessSetting2 = false;
                                                brightnessSettingSwitchOff2();
                                                mTvTime2Brightness.setText(valueStr);
                                                mSeekBarTime2Brightness.setProgress((int) Double.parseDouble(value));
                                            }
                                            if (!TextUtils.isEmpty(startTime) && !"null".equals(startTime)) {
                                                mTvStartTime2.setText(startTime);
                                            }
                                            if (!TextUtils.isEmpty(endTime) && !"null".equals(endTime)) {
                                                mTvEndTime2.setText(endTime);
                                            }
                                        } else if (i == 2) {
                                            if (isSwitchFlag == null) {
                                                if (TextUtils.isEmpty(value) || "null".equals(value)) {
                                                    brightnessSettingSwitchOff3();
                                                    isOpenBrightnessSetting3 = false;
                                                    mTvTime3Brightness.setText(String.valueOf(mSeekBarTime3Brightness.getProgress()));
                                                } else {
                                                    brightnessSettingSwitchOn3();
                                                    isOpenBrightnessSetting3 = true;
                                                    mTvTime3Brightness.setText(valueStr);
                                                    mSeekBarTime3Brightness.setProgress((int) Double.parseDouble(value));
                                                }
                                            } else if ("1".equals(isSwitchFlag)) {
                                                isOpenBrightnessSetting3 = true;
                                                brightnessSettingSwitchOn3();
                                                mTvTime3Brightness.setText(valueStr);
                                                mSeekBarTime3Brightness.setProgress((int) Double.parseDouble(value));
                                            } else {
                                                isOpenBrightnessSetting3 = false;
                                                brightnessSettingSwitchOff3();
                                                mTvTime3Brightness.setText(valueStr);
                                                mSeekBarTime3Brightness.setProgress((int) Double.parseDouble(value));
                                            }
                                            if (!TextUtils.isEmpty(startTime) && !"null".equals(startTime)) {
                                                mTvStartTime3.setText(startTime);
                                            }
                                            if (!TextUtils.isEmpty(endTime) && !"null".equals(endTime)) {
                                                mTvEndTime3.setText(endTime);
                                            }
                                        }
                                    }
                                }

                            } else {
                                MyToast.showToast(mContext, getString(R.string.getConfigFail));
                            }

                        } else {
                            MyToast.showToast(mContext, getString(R.string.getConfigFail));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.showToast(mContext, getString(R.string.getConfigFail));
                    }
                    break;
                case SETTING_BRIGHTNESS:

                    // The reply string is the one the receiver put in the bundle for either save
                    // action. Only "ok" closes the screen, and any other result keeps the user's
                    // edits so they can try again.
                    String messages = msg.getData().getString("backTaskResult");
                    BackTypeBean result = mGson.fromJson(messages, BackTypeBean.class);
                    String backResult = result.getResult();
                    LogUtil.d(TAG, "开始解析--> " + messages);
                    if ("ok".equals(backResult)) {
                        MyToast.showToast(mContext, getString(R.string.setBrightnessSuccess));
                        finish();
                    } else {
                        MyToast.showToast(mContext, getString(R.string.setBrightnessFailure));
                    }
                    break;
            }
        }


    };

    /***
     *  时间段3开启
     */

    private void brightnessSettingSwitchOn3() {
        // Switches period 3 on in the UI: switch icon, enabled bar, black time text, and
        // focusable, clickable time rows. It also sets the string flag, but callers must set
        // isOpenBrightnessSetting3 themselves.
        isOpenBrightnessSettingFlag3 = "1";
        mIvTime3Switch.setBackgroundResource(R.drawable.icon_switch_on);
        mSeekBarTime3Brightness.setEnabled(true);
        mTvStartTime3.setTextColor(Color.parseColor("#000000"));
        mTvEndTime3.setTextColor(Color.parseColor("#000000"));
        focusAble(mTvStartTime3);
        focusAble(mTvEndTime3);
        focusAble(mLlEndTime3);
        focusAble(mLlStartTime3);
        mLlEndTime3.setClickable(true);
        mLlStartTime3.setClickable(true);
    }

    /**
     * Reverse of the switch-on helper: gray text, a disabled bar and locked time rows, so the
     * period's times cannot be changed while it is off.
     */
    private void brightnessSettingSwitchOff3() {
        isOpenBrightnessSettingFlag3 = "0";
        mIvTime3Switch.setBackgroundResource(R.drawable.icon_switch_off);
        mSeekBarTime3Brightness.setEnabled(false);
        mTvStartTime3.setTextColor(Color.parseColor("#828282"));
        mTvEndTime3.setTextColor(Color.parseColor("#828282"));
        focusUnable(mTvStartTime3);
        focusUnable(mTvEndTime3);
        focusUnable(mLlEndTime3);
        focusUnable(mLlStartTime3);
        mLlEndTime3.setClickable(false);
        mLlStartTime3.setClickable(false);
    }

    private void brightnessSettingSwitchOff2() {
        isOpenBrightnessSettingFlag2 = "0";
        mIvTime2Switch.setBackgroundResource(R.drawable.icon_switch_off);
        mSeekBarTime2Brightness.setEnabled(false);
        mTvStartTime2.setTextColor(Color.parseColor("#828282"));
        mTvEndTime2.setTextColor(Color.parseColor("#828282"));
        focusUnable(mTvStartTime2);
        focusUnable(mTvEndTime2);
        focusUnable(mLlStartTime2);
        focusUnable(mLlEndTime2);
        mLlStartTime2.setClickable(false);
        mLlEndTime2.setClickable(false);
    }

    private void brightnessSettingSwitchOn2() {
        isOpenBrightnessSettingFlag2 = "1";
        mIvTime2Switch.setBackgroundResource(R.drawable.icon_switch_on);
        mSeekBarTime2Brightness.setEnabled(true);
        mTvStartTime2.setTextColor(Color.parseColor("#000000"));
        mTvEndTime2.setTextColor(Color.parseColor("#000000"));
        focusAble(mTvStartTime2);
        focusAble(mTvEndTime2);
        focusAble(mLlStartTime2);
        focusAble(mLlEndTime2);
        mLlStartTime2.setClickable(true);
        mLlEndTime2.setClickable(true);
    }

    private void brightnessSettingSwitchOff1() {
        isOpenBrightnessSettingFlag1 = "0";
        mIvTime1Switch.setBackgroundResource(R.drawable.icon_switch_off);
        mSeekBarTime1Brightness.setEnabled(false);
        mTvStartTime1.setTextColor(Color.parseColor("#828282"));
        mTvEndTime1.setTextColor(Color.parseColor("#828282"));
        focusUnable(mTvStartTime1);
        focusUnable(mLlStartTime1);
        focusUnable(mTvEndTime1);
        focusUnable(mLlEndTime1);
        mLlStartTime1.setClickable(false);
        mLlEndTime1.setClickable(false);
    }

    private void brightnessSettingSwitchOn1() {
        isOpenBrightnessSettingFlag1 = "1";
        mIvTime1Switch.setBackgroundResource(R.drawable.icon_switch_on);
        mSeekBarTime1Brightness.setEnabled(true);
        mTvStartTime1.setTextColor(Color.parseColor("#000000"));
        mTvEndTime1.setTextColor(Color.parseColor("#000000"));
        focusAble(mTvStartTime1);
        focusAble(mTvEndTime1);
        focusAble(mLlStartTime1);
        focusAble(mLlEndTime1);
        mLlStartTime1.setClickable(true);
        mLlEndTime1.setClickable(true);
    }

    /**
     * Makes a view focusable both normally and in touch mode. Used on the time fields and rows of
     * a switched-on period.
     */
    private void focusAble(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * Removes both kinds of focusability. Used on the time fields and rows of a switched-off
     * period.
     */
    private void focusUnable(View view) {
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar_default_brightness:
                mTvDefaultBrightness.setText(String.valueOf(seekBar.getProgress()));
                break;
            case R.id.seekBar_time1_brightness:
                mTvTime1Brightness.setText(String.valueOf(seekBar.getProgress()));
                break;
            case R.id.seekBar_time2_brightness:
                mTvTime2Brightness.setText(String.valueOf(seekBar.getProgress()));
                break;
            case R.id.seekBar_time3_brightness:
                mTvTime3Brightness.setText(String.valueOf(seekBar.getProgress()));
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Builds the save request: type from brightness_type, empty opFlag, and content holding one
     * TimerSetting. That TimerSetting has the default bar value and always three period entries in
     * order 1 to 3, including those that are switched off, which carry flag "0".
     */
    public String getMsgJson() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(brightness_type);

        ArrayList<PeriodBean> periods = new ArrayList<>();
        PeriodBean periodBean1 = getPeriodBean(mTvStartTime1.getText(), mTvEndTime1.getText(), mSeekBarTime1Brightness.getProgress(), isOpenBrightnessSettingFlag1);
        periods.add(periodBean1);
        PeriodBean periodBean2 = getPeriodBean(mTvStartTime2.getText(), mTvEndTime2.getText(), mSeekBarTime2Brightness.getProgress(), isOpenBrightnessSettingFlag2);
        periods.add(periodBean2);
        PeriodBean periodBean3 = getPeriodBean(mTvStartTime3.getText(), mTvEndTime3.getText(), mSeekBarTime3Brightness.getProgress(), isOpenBrightnessSettingFlag3);
        periods.add(periodBean3);

        TimerSetting timerSetting = new TimerSetting();
        timerSetting.setValue(String.valueOf(mSeekBarDefaultBrightness.getProgress()));
        timerSetting.setPeriod(periods);
        ArrayList content = new ArrayList<>();
        content.add(timerSetting);

        basesBean.setContent(content);
        String json = mGson.toJson(basesBean);
        return json;
    }

    @NonNull
    private PeriodBean getPeriodBean(CharSequence start, CharSequence end, int value, String isSwitchFlag) {
        PeriodBean periodBean = new PeriodBean();
        periodBean.setStartTime(start.toString());
        periodBean.setEndTime(end.toString());
        periodBean.setValue(String.valueOf(value));
        periodBean.setIsSwitchFlag(isSwitchFlag);
        return periodBean;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate, so broadcasts stop reaching an activity that
        // has been destroyed.
        unregisterReceiver(mBrightnessReceiver);
        super.onDestroy();
    }
}
