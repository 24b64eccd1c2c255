/*
 * Loads a device's basic configuration over a socket, shows it in editable fields and switches,
 * checks the user's edits and sends them back. onCreate queues message 100 on
 * mBasicSettingHandler, which sends a length-prefixed {"type":"11"} request through SocketUtils.
 * Replies come back as broadcasts; mGetBasicSettingReceiver turns them into handler message 200,
 * which writes the config into the views through setEchoConfig and showSaveEcho, or message 300,
 * which reports the save result. The save button runs the checks in onClick, and getBaseSet packs
 * the views and flag fields into a type "10" RecMsgConfig for sending. Toggle state is kept in
 * boolean/string field pairs and in view selection, which showSaveEcho and onClick write and
 * getBaseSet reads.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.CustomDateDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BaseResultBean;
import com.jalriza.lingxin_app.bean.BasicConfig;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Every tap on this screen goes through onClick. The shutdown and reboot time fields only get this
 * listener once their switch is turned on.
 */
public class BaseSettingActivity extends Activity implements View.OnClickListener {
    private KProgressHUD mProgressDialog;

    /**
     * Used as the type of the outgoing save message and as the type a save reply must carry before
     * the screen reports success and closes.
     */
    private static final String SAVE_CONFIG_RESULT = "10";
    /**
     * Used to build the request in handler case 100 and checked against the reply type in case 200
     * before the reply is shown.
     */
    private static final String GET_BASIC_CONFIG_TYPE = "11";

    private LinearLayout imageView;
    private InputStreamReader isr;
    private BufferedReader br;
    private InputStream is;
    private String buffer;
    private boolean reStartFlag = false;
    private String response;
    private boolean isClientCodeSettingSwitch;
    private boolean isOpen = false;
    /**
     * True while the server IP/port section is off (set by BaseSettingOff) and false while it is
     * on; the base_setting_switch click reads it to choose which way to toggle.
     */
    private boolean isOpen1 = false;
    private Context mContext;
    private static final String TAG = "BaseSettingActivity";
    private ImageView base_setting_switch;
    /**
     * "1" or "0", written only by BaseSettingOn and BaseSettingOff and sent as the base info
     * switch flag.
     */
    private String mIsBaseSettingSwitch = "0";
    private String mServerIp;
    private String mServerPort;
    private String mCustCode;//客户代码
    private JSONObject obj1 = new JSONObject();
    private EditText et_ip, et_port, et_code, et_name, et_accredit;
    private ImageView shutdown_switch, reboot_switch, shutdown_switch2, shutdown_switch3, reboot_switch2, reboot_switch3;
    private Button save;
    private TextView mOpenTime1, mOpenTime2, mOpenTime3;
    private ImageView mOpenSwitch1, mOpenSwitch2, mOpenSwitch3;
    private Button btn;
    private String mDeviceName, mLicenseCode;
    /**
     * This and isRebootSwitchFlag are never reassigned in this class, so getBaseSet always sends
     * "0" for both master flags.
     */
    private String isShutdownSwitchFlag = "0";
    private String isRebootSwitchFlag = "0";
    private LinearLayout mBackHome; //返回首页
    private TextView shutdownTime1, shutdownTime2, shutdownTime3;
    private ImageView refresh_img;
    /**
     * Each boolean mirrors the matching "0"/"1" string flag below. showSaveEcho and the switch
     * clicks update both together: the boolean drives the toggle and the string is what getBaseSet
     * sends.
     */
    private boolean mIsBoolShutdownSwitch1;
    private boolean mIsBoolShutdownSwitch2;
    private boolean mIsBoolShutdownSwitch3;
    private boolean mIsBoolRebootSwitch1;
    private boolean mIsBoolRebootSwitch2;
    private boolean mIsBoolRebootSwitch3;

    private TextView mRebootTime1;
    private TextView mRebootTime2;
    private TextView mRebootTime3;
    private String mShutdownTimer1;
    private String mShutdownTimer2;
    private String mShutdownTimer3;
    private String mRebootTimer1;
    private String mRebootTimer2;
    private String mRebootTimer3;
    private String mIsShutdownSwitchFlag1 = "0";
    private String mIsShutdownSwitchFlag2 = "0";
    private String mIsShutdownSwitchFlag3 = "0";
    private String mIsRebootSwitchFlag1 = "0";
    private String mIsRebootSwitchFlag2 = "0";
    private String mIsRebootSwitchFlag3 = "0";
    Pattern pattern = Pattern
            .compile("(?=(\\b|\\D))(((\\d{1,2})|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))\\.){3}" +
                    "((\\d{1,2})|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))(?=(\\b|\\D))");

    /**
     * A customer code that contains any character in this CJK ideograph range is rejected on save.
     */
    Pattern clientPattern = Pattern.compile("[\u4e00-\u9fa5]");
    private Gson mGson = new Gson();
    private ImageView mIvClientCode;
    /**
     * "1" or "0", set by clientCodeSettingOn and clientCodeSettingOff and sent as the customer
     * switch flag.
     */
    private String isCustSwitchFlag = "0";//客户代码开关
    private InputMethodManager mInputMethodManager;//输入法管理
    private String mSendMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives this screen. It is used for the save request's
        // SocketUtils and for one toast.
        mContext = getApplicationContext();
        setContentView(R.layout.base_activity);
        SecurityUtils.checkDebug(this);
        // The receiver is registered before message 100 is handled, so the reply to the first
        // request has somewhere to go.
        registerReceiver();
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // findView must run before init and before clientCodeSettingOff, because both use the
        // views it looks up.
        findView();
        init();
        // This is created after sendEmptyMessage is queued but before that message is handled,
        // because the handler runs the message on a later loop turn. So case 100 finds the dialog
        // ready.
        mProgressDialog = KProgressHUD
                .create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));


        // The customer code, device name and license fields start greyed out and cannot take focus
        // until the user turns their switch on.
        clientCodeSettingOff();//默认开关
        // Posted 100 ms later instead of run here, so that it acts on the window after onCreate
        // has returned.
        mBasicSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }, 100);
        // Requests the current config as soon as the screen opens. The same message is sent again
        // by the refresh button.
        mBasicSettingHandler.sendEmptyMessage(100);//进来开始刷新数据
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // The same receiver handles all three actions. onReceive tells them apart by getAction.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage.11");
        intentFilter.addAction("com.jalriza.x3manage.10");
        registerReceiver(mGetBasicSettingReceiver, intentFilter);
    }

    /**
     * Reads every field and switch into one BasicConfig, wraps it as the only item of a
     * RecMsgConfig of type SAVE_CONFIG_RESULT, and returns the Gson JSON. Along the way it also
     * refreshes the matching m-prefixed fields with the trimmed text.
     */
    public String getBaseSet() {
        BasicConfig basicConfig = new BasicConfig();
        ArrayList<Object> list = new ArrayList<>();
        RecMsgConfig recMsgConfig = new RecMsgConfig();
        try {
            // Sends whatever the IP/port switch currently shows, not what the server last
            // reported.
            basicConfig.setIsBaseInfoSwitchFlag( mIsBaseSettingSwitch );
            mServerIp = et_ip.getText().toString().trim();
            basicConfig.setServerIp(mServerIp);
            mServerPort = et_port.getText().toString().trim();
            basicConfig.setServerPort(mServerPort);
            mCustCode = et_code.getText().toString().trim();
            basicConfig.setCustCode(mCustCode);
            mDeviceName = et_name.getText().toString().trim();
            basicConfig.setDeviceName(mDeviceName);
            mLicenseCode = et_accredit.getText().toString().trim();
            basicConfig.setLicenseCode(mLicenseCode);
            // The per-slot reboot and shutdown flags come from the string fields that the switch
            // clicks and showSaveEcho keep up to date.
            basicConfig.setIsRebootSwitchFlag(isRebootSwitchFlag);
            mRebootTimer1 = mRebootTime1.getText().toString().trim();
            basicConfig.setRebootTimer1(mRebootTimer1);
            mRebootTimer2 = mRebootTime2.getText().toString().trim();
            basicConfig.setRebootTimer2(mRebootTimer2);
            basicConfig.setIsRebootSwitchFlag1(mIsRebootSwitchFlag1);
            basicConfig.setIsRebootSwitchFlag2(mIsRebootSwitchFlag2);
            basicConfig.setIsRebootSwitchFlag3(mIsRebootSwitchFlag3);
            basicConfig.setIsShutdownSwitchFlag1(mIsShutdownSwitchFlag1);
            basicConfig.setIsShutdownSwitchFlag2(mIsShutdownSwitchFlag2);
            basicConfig.setIsShutdownSwitchFlag3(mIsShutdownSwitchFlag3);
            mRebootTimer3 = mRebootTime3.getText().toString().trim();
            basicConfig.setRebootTimer3(mRebootTimer3);
            basicConfig.setIsShutdownSwitchFlag(isShutdownSwitchFlag);
            mShutdownTimer1 = shutdownTime1.getText().toString().trim();
            basicConfig.setShutdownTimer1(mShutdownTimer1);
            mShutdownTimer2 = shutdownTime2.getText().toString().trim();
            basicConfig.setShutdownTimer2(mShutdownTimer2);
            mShutdownTimer3 = shutdownTime3.getText().toString().trim();
            basicConfig.setShutdownTimer3(mShutdownTimer3);
            basicConfig.setIsCustSwitchFlag(isCustSwitchFlag);
            basicConfig.setStartUpTimer1(mOpenTime1.getText().toString().trim());
            basicConfig.setStartUpTimer2(mOpenTime2.getText().toString().trim());
            basicConfig.setStartUpTimer3(mOpenTime3.getText().toString().trim());
            // The master start-up flag is always sent as "1". Whether each slot is on comes only
            // from the selected state of its switch below.
            basicConfig.setIsStartUpSwitchFlag("1");
            // The start-up switches keep their state in the view's selected flag, not in separate
            // fields, so the saved value is exactly what the switch shows.
            basicConfig.setIsStartUpSwitchFlag1(mOpenSwitch1.isSelected() ? "1" : "0");
            basicConfig.setIsStartUpSwitchFlag2(mOpenSwitch2.isSelected() ? "1" : "0");
            basicConfig.setIsStartUpSwitchFlag3(mOpenSwitch3.isSelected() ? "1" : "0");
            list.add(basicConfig);
            // The content is a one-item list. showSaveEcho loops over the same shape when a reply
            // comes back.
            recMsgConfig.setContent(list);
            recMsgConfig.setType(SAVE_CONFIG_RESULT);
            recMsgConfig.setOpFlag("");
            String recMes = mGson.toJson(recMsgConfig);//转成json字符串
            return recMes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Wires the save button and the six shutdown/reboot switches, then puts the IP/port section
     * into its off state so isOpen1 starts true.
     */
    private void init() {
        save.setOnClickListener(this);
        shutdown_switch.setOnClickListener(this);
        shutdown_switch2.setOnClickListener(this);
        shutdown_switch3.setOnClickListener(this);
        reboot_switch.setOnClickListener(this);
        reboot_switch2.setOnClickListener(this);
        reboot_switch3.setOnClickListener(this);
        base_setting_switch.setOnClickListener(this);//基本设置
        //默认基本设置是关闭情况
        BaseSettingOff();
    }

    /**
     * Looks up all views once. The start-up time fields get a click listener here, which also
     * makes them tappable until openImageSwitch changes that. The shutdown and reboot time fields
     * get no listener here.
     */
    private void findView() {
        et_ip = (EditText) findViewById(R.id.et_ip);
        // Puts the cursor at the end of whatever text the layout gives the IP field.
        et_ip.setSelection(et_ip.getText().toString().length());
        et_port = (EditText) findViewById(R.id.et_port);
        et_code = (EditText) findViewById(R.id.et_code);
        et_name = (EditText) findViewById(R.id.et_name);
        et_accredit = (EditText) findViewById(R.id.et_accredit);
        shutdown_switch = (ImageView) findViewById(R.id.shutdown_switch);
        shutdown_switch2 = (ImageView) findViewById(R.id.shutdown_switch2);
        shutdown_switch3 = (ImageView) findViewById(R.id.shutdown_switch3);
        reboot_switch = (ImageView) findViewById(R.id.reboot_switch);
        reboot_switch2 = (ImageView) findViewById(R.id.reboot_switch2);
        reboot_switch3 = (ImageView) findViewById(R.id.reboot_switch3);
        base_setting_switch = (ImageView) findViewById(R.id.base_setting_switch);
        save = (Button) findViewById(R.id.save_bt);
        shutdownTime1 = (TextView) findViewById(R.id.shutdownTime1);
        shutdownTime2 = (TextView) findViewById(R.id.shutdownTime2);
        shutdownTime3 = (TextView) findViewById(R.id.shutdownTime3);
        mRebootTime1 = (TextView) findViewById(R.id.rebootTime1);
        mRebootTime2 = (TextView) findViewById(R.id.rebootTime2);
        mRebootTime3 = (TextView) findViewById(R.id.rebootTime3);
        mBackHome = (LinearLayout) findViewById(R.id.back_home);//返回键
        mBackHome.setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.refresh)).setOnClickListener(this);//刷新
        refresh_img = (ImageView) findViewById(R.id.refresh_img);
        mIvClientCode = (ImageView) findViewById(R.id.iv_client_code_setting);
        mIvClientCode.setOnClickListener(this);

        //开机的三个时间
        mOpenTime1 = (TextView) findViewById(R.id.openTime1);
        mOpenTime2 = (TextView) findViewById(R.id.openTime2);
        mOpenTime3 = (TextView) findViewById(R.id.openTime3);
        mOpenSwitch1 = (ImageView) findViewById(R.id.open_switch1);
        mOpenSwitch2 = (ImageView) findViewById(R.id.open_switch2);
        mOpenSwitch3 = (ImageView) findViewById(R.id.open_switch3);
        mOpenSwitch1.setOnClickListener(this);
        mOpenSwitch2.setOnClickListener(this);
        mOpenSwitch3.setOnClickListener(this);
        mOpenTime1.setOnClickListener(this);
        mOpenTime2.setOnClickListener(this);
        mOpenTime3.setOnClickListener(this);
    }

    /**
     * @param backTypeBean
     * @describe 解析返回的基本配置并回显
     */
    private void setEchoConfig(BackTypeBean backTypeBean) {
        // getResponse yields a plain Object, so it is turned back into JSON here and parsed again
        // as BaseResultBean in showSaveEcho.
        Object response = backTypeBean.getResponse();
        String s = mGson.toJson(response);
        showSaveEcho(s);
    }

    /**
     * @param valueStr
     * @describe 解析基本配置并回显到界面
     */
    private void showSaveEcho(String valueStr) {
        // Any parse failure, or a missing content list that causes a null dereference, ends in the
        // catch below. Views already updated by then keep their new values.
        try {
            BaseResultBean backTypeBean = mGson.fromJson(valueStr, BaseResultBean.class);
            List<BasicConfig> content = null;
            if (backTypeBean != null) {
                content = backTypeBean.getContent();
                // Each entry overwrites the same views, so with several entries the last one is
                // what stays on screen. An empty list leaves the screen unchanged.
                for (int m = 0; m < content.size(); m++) {
                    BasicConfig basicConfig = content.get(m);
                    String isBaseInfoSwitchFlag = basicConfig.getIsBaseInfoSwitchFlag();
                    String serverIp = basicConfig.getServerIp();
                    String serverPort = basicConfig.getServerPort();
                    LogUtil.d(TAG, "serverPort = " + serverPort);
                    String custCode = basicConfig.getCustCode();
                    String deviceName = basicConfig.getDeviceName();
                    String licenseCode = basicConfig.getLicenseCode();
                    // The return value is thrown away. The same happens for the master reboot flag
                    // and the customer switch flag below, so the server's values for these three
                    // never reach the screen.
                    basicConfig.getIsShutdownSwitchFlag();
                    String isRebootSwitchFlag1 = basicConfig.getIsRebootSwitchFlag1();
                    String isRebootSwitchFlag2 = basicConfig.getIsRebootSwitchFlag2();

                    String isRebootSwitchFlag3 = basicConfig.getIsRebootSwitchFlag3();
                    String isShutdownSwitchFlag1 = basicConfig.getIsShutdownSwitchFlag1();
                    String isShutdownSwitchFlag2 = basicConfig.getIsShutdownSwitchFlag2();
                    String isShutdownSwitchFlag3 = basicConfig.getIsShutdownSwitchFlag3();
                    String shutdownTimer1 = basicConfig.getShutdownTimer1();
                    String shutdownTimer2 = basicConfig.getShutdownTimer2();
                    String shutdownTimer3 = basicConfig.getShutdownTimer3();
                    basicConfig.getIsRebootSwitchFlag();
                    String rebootTimer1 = basicConfig.getRebootTimer1();
                    String rebootTimer2 = basicConfig.getRebootTimer2();
                    String rebootTimer3 = basicConfig.getRebootTimer3();
                    basicConfig.getIsCustSwitchFlag();
                    String startUpTimer1 = basicConfig.getStartUpTimer1();//开机时间1
                    String startUpTimer2 = basicConfig.getStartUpTimer2();//开机时间2
                    String startUpTimer3 = basicConfig.getStartUpTimer3();//开机时间3
                    String isStartUpSwitchFlag1 = basicConfig.getIsStartUpSwitchFlag1();
                    String isStartUpSwitchFlag2 = basicConfig.getIsStartUpSwitchFlag2();
                    String isStartUpSwitchFlag3 = basicConfig.getIsStartUpSwitchFlag3();

                    //默认设置客户代码开关是关闭的
                    clientCodeSettingOff();
                    // Every echo turns the customer code section off and resets its toggle, so the
                    // next tap on that switch turns it on again.
                    isClientCodeSettingSwitch = false;

                    //基本设置是1则开启，否则关闭
                    if ("1".equals(isBaseInfoSwitchFlag)) {
                        BaseSettingOn();
                    } else {
                        BaseSettingOff();
                    }

                    // Empty or missing values clear the field so that an earlier value does not
                    // linger. The cursor is then moved to the end of a non-empty IP.
                    if (TextUtils.isEmpty(serverIp)) {
                        et_ip.setText("");
                    } else {
                        et_ip.setText(serverIp);
                        int length = serverIp.length();
                        et_ip.setSelection(length);
                    }
                    if (TextUtils.isEmpty(serverPort)) {
                        et_port.setText("");
                    } else {
                        et_port.setText(serverPort);
                    }
                    if (TextUtils.isEmpty(custCode)) {
                        et_code.setText("");
                    } else {
                        et_code.setText(custCode);
                    }
                    if (TextUtils.isEmpty(deviceName)) {
                        et_name.setText("");
                    } else {
                        et_name.setText(deviceName);
                    }

                    if (TextUtils.isEmpty(licenseCode)) {
                        et_accredit.setText("");
                    } else {
                        et_accredit.setText(licenseCode);
                    }

                    // Only logs the license text as it ended up in the view.
                    String text = et_accredit.getText().toString();
                    LogUtil.i(TAG, "text = " + text);
                    // Each slot updates the boolean, the string flag and the view together,
                    // keeping the three in step for the next toggle and for getBaseSet.
                    if ("1".equals(isShutdownSwitchFlag1)) {
                        mIsBoolShutdownSwitch1 = true;
                        mIsShutdownSwitchFlag1 = "1";
                        shutdownImageOn(shutdownTime1, shutdown_switch);
                    } else {
                        mIsBoolShutdownSwitch1 = false;
                        mIsShutdownSwitchFlag1 = "0";
                        shutdownImageOff(shutdownTime1, shutdown_switch);
                    }

                    if ("1".equals(isShutdownSwitchFlag2)) {
                        mIsBoolShutdownSwitch2 = true;
                        mIsShutdownSwitchFlag2 = "1";
                        shutdownImageOn(shutdownTime2, shutdown_switch2);
                    } else {
                        mIsBoolShutdownSwitch2 = false;
                        mIsShutdownSwitchFlag2 = "0";
                        shutdownImageOff(shutdownTime2, shutdown_switch2);
                    }
                    if ("1".equals(isShutdownSwitchFlag3)) {
                        mIsBoolShutdownSwitch3 = true;
                        mIsShutdownSwitchFlag3 = "1";
                        shutdownImageOn(shutdownTime3, shutdown_switch3);
                    } else {
                        mIsBoolShutdownSwitch3 = false;
                        mIsShutdownSwitchFlag3 = "0";
                        shutdownImageOff(shutdownTime3, shutdown_switch3);
                    }
                    // The reboot slots use the same on/off helpers as the shutdown slots, because
                    // both only grey out a time field and swap the switch icon.
                    if ("1".equals(isRebootSwitchFlag1)) {
                        mIsBoolRebootSwitch1 = true;
                        mIsRebootSwitchFlag1 = "1";
                        shutdownImageOn(mRebootTime1, reboot_switch);
                    } else {
                        mIsBoolRebootSwitch1 = false;
                        mIsRebootSwitchFlag1 = "0";
                        shutdownImageOff(mRebootTime1, reboot_switch);
                    }

                    if ("1".equals(isRebootSwitchFlag2)) {
                        mIsBoolRebootSwitch2 = true;
                        mIsRebootSwitchFlag2 = "1";
                        shutdownImageOn(mRebootTime2, reboot_switch2);
                    } else {
                        mIsBoolRebootSwitch2 = false;
                        mIsRebootSwitchFlag2 = "0";
                        shutdownImageOff(mRebootTime2, reboot_switch2);
                    }
                    if ("1".equals(isRebootSwitchFlag3)) {
                        mIsBoolRebootSwitch3 = true;
                        mIsRebootSwitchFlag3 = "1";
                        shutdownImageOn(mRebootTime3, reboot_switch3);
                    } else {
                        mIsBoolRebootSwitch3 = false;
                        mIsRebootSwitchFlag3 = "0";
                        shutdownImageOff(mRebootTime3, reboot_switch3);
                    }

                    // A missing timer, an empty one or the literal text "null" shows as "00:00".
                    // For example, a server value of "null" displays "00:00", while "22:30"
                    // displays as is.
                    if (shutdownTimer1 == null || shutdownTimer1.equals("null") || shutdownTimer1.equals("")) {
                        shutdownTime1.setText("00:00");
                    } else {
                        shutdownTime1.setText(shutdownTimer1);
                    }
                    if (shutdownTimer2 == null || shutdownTimer2.equals("null") || shutdownTimer2.equals("")) {
                        shutdownTime2.setText("00:00");
                    } else {
                        shutdownTime2.setText(shutdownTimer2);
                    }
                    if (shutdownTimer3 == null || shutdownTimer3.equals("null") || shutdownTimer3.equals("")) {
                        shutdownTime3.setText("00:00");
                    } else {
                        shutdownTime3.setText(shutdownTimer3);
                    }

                    if (rebootTimer1 == null || rebootTimer1.equals("null") || "".equals(rebootTimer1)) {
                        mRebootTime1.setText("00:00");
                    } else {
                        mRebootTime1.setText(rebootTimer1);
                    }
                    if (rebootTimer2 == null || "null".equals(rebootTimer2) || "".equals(rebootTimer2)) {
                        mRebootTime2.setText("00:00");
                    } else {
                        mRebootTime2.setText(rebootTimer2);
                    }
                    if (rebootTimer3 == null || rebootTimer3.equals("null") || "".equals(rebootTimer3)) {
                        mRebootTime3.setText("00:00");
                    } else {
                        mRebootTime3.setText(rebootTimer3);
                    }
                    // Start-up state is stored only as the switch's selected flag, which
                    // getBaseSet reads back.
                    if ("1".equals(isStartUpSwitchFlag1)) {
                        mOpenSwitch1.setSelected(true);
                    } else {
                        mOpenSwitch1.setSelected(false);
                    }

                    if ("1".equals(isStartUpSwitchFlag2)) {
                        mOpenSwitch2.setSelected(true);
                    } else {
                        mOpenSwitch2.setSelected(false);
                    }
                    if ("1".equals(isStartUpSwitchFlag3)) {
                        mOpenSwitch3.setSelected(true);
                    } else {
                        mOpenSwitch3.setSelected(false);
                    }

                    // Only null or empty is replaced here. Unlike the shutdown and reboot timers,
                    // the text "null" would be shown as is.
                    if (TextUtils.isEmpty(startUpTimer1))
                        mOpenTime1.setText("00:00");
                    else
                        mOpenTime1.setText(startUpTimer1);
                    if (TextUtils.isEmpty(startUpTimer2))
                        mOpenTime2.setText("00:00");
                    else
                        mOpenTime2.setText(startUpTimer2);
                    if (TextUtils.isEmpty(startUpTimer3))
                        mOpenTime3.setText("00:00");
                    else
                        mOpenTime3.setText(startUpTimer3);
                    // This runs after both the selected state and the time text are set, so each
                    // start-up time field's clickability and colour match its switch.
                    openImageSwitch(mOpenTime1, mOpenSwitch1.isSelected());
                    openImageSwitch(mOpenTime2, mOpenSwitch2.isSelected());
                    openImageSwitch(mOpenTime3, mOpenSwitch3.isSelected());
                }
            }

        } catch (Exception e) {
            // The exception is swallowed and logged, so the user gets no error toast from this
            // method.
            e.printStackTrace();
            LogUtil.d(TAG, "解析异常");
        }
    }

    /**
     * 刷新动画
     */
    private void showRefreshAnimation(ImageView refresh_img) {
        // Clears any rotation still running, then starts a new one on refresh_img. The posted
        // runnable stops it after 1 second, whether or not a reply has arrived.
        hideRefreshAnimation();
        this.refresh_img = refresh_img;

        // This view is inflated without a parent and never added to the layout. It only shares the
        // same Animation instance.
        final ImageView actionView = (ImageView) getLayoutInflater()
                .inflate(R.layout.action_view, null);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        // setAnimation attaches the animation so that it runs when the view is next drawn.
        this.refresh_img.setAnimation(rotation);
        actionView.startAnimation(rotation);

        mBasicSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);
    }

    /**
     * The null check covers the case where no refresh icon has been set yet.
     */
    private void hideRefreshAnimation() {
        if (refresh_img != null) {
            refresh_img.clearAnimation();
        }
    }

    /**
     * @describe 接收广播消息
     */
    private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the echo reply and the save reply carry their JSON in the "backTaskType" extra.
            String response = intent.getStringExtra("backTaskType");
            final Message message = mBasicSettingHandler.obtainMessage();
            // Any of the three broadcasts, failure included, hides the progress dialog at once.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();

            // A connection failure only shows a toast. No handler message is sent, so the screen
            // keeps its current values.
            if ("fail".equals(intent.getAction())) {
                Log.d(TAG, "连接终端失败");
                MyToast.showToast(BaseSettingActivity.this, getString(R.string.connectionTerminalFailed));
            } else if ("com.jalriza.x3manage.11".equals(intent.getAction())) {//回显结果
                LogUtil.d(TAG, "回显成功，收到广播" + response);
                // Hands the reply to the handler as message 200. The JSON is copied into the
                // message's Bundle under the same key.
                message.what = 200;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", response);
                message.setData(bundle);
                mBasicSettingHandler.sendMessage(message);
            } else if ("com.jalriza.x3manage.10".equals(intent.getAction())) {//保存结果
                LogUtil.d(TAG, "保存结果");
                message.what = 300;
                Bundle bundle = new Bundle();
                // The save reply is stored under a different key, "backTaskResult", and case 300
                // reads it back from there.
                bundle.putString("backTaskResult", response);
                message.setData(bundle);
                mBasicSettingHandler.sendMessage(message);
            }
        }
    };
    /**
     * Bound to the looper of the thread that creates the activity, which for an Activity is the
     * main thread, so every case may touch views directly.
     */
    private Handler mBasicSettingHandler = new Handler(Looper.myLooper()) {
        public void handleMessage(Message msg) {
            final Bundle bundle = msg.getData();
            switch (msg.what) {
                //请求回显
                case 100:
                    LogUtil.d(TAG, "【请求回显】");
                    try {
                        // A failure to show the dialog is only logged, so the request below is
                        // still sent.
                        mProgressDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Hides the dialog after 5 seconds in case no broadcast ever arrives.
                    scheduleDismiss();
                    //{"type":"11"}
                    String getBasicConfig = "{\"type\":\"" + GET_BASIC_CONFIG_TYPE + "\"}";
                    // GetLength.getLengthAddJson wraps the JSON before sending. The save path in
                    // onClick uses it the same way.
                    String sendMessage = GetLength.getLengthAddJson(getBasicConfig).trim();
                    SocketUtils socketUtils = new SocketUtils(BaseSettingActivity.this);
                    socketUtils.connect(sendMessage);//回显基本配置
                    break;
                //刷新
                case 200:
                    // The reply is handled 2 seconds later. The final bundle keeps the JSON
                    // available to the delayed runnable.
                    mBasicSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                            String backTaskType = bundle.getString("backTaskType");
                            BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                            final String result = backTypeBean.getResult();
                            final String type = backTypeBean.getType();
                            LogUtil.d(TAG, "开始解析--> " + backTaskType);
                            // Both the result and the type must match. An "ok" reply of any other
                            // type counts as a failure.
                            if ("ok".equals(result) && GET_BASIC_CONFIG_TYPE.equals(type)) {
                                setEchoConfig(backTypeBean);
                                MyToast.showToast(BaseSettingActivity.this, getString(R.string.refreshSuccessfully));
                            } else {
                                MyToast.showToast(BaseSettingActivity.this, getString(R.string.getBasicConfigFail));
                            }
                        }
                    }, 2000);
                    break;
                //保存结果
                case 300:
                    final String backTaskResult = bundle.getString("backTaskResult");
                    // The save reply is parsed right away, but the outcome is only acted on after
                    // a 2 second delay.
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskResult, BackTypeBean.class);
                    final String result1 = backTypeBean.getResult();
                    final String type1 = backTypeBean.getType();
                    mBasicSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null)
                                mProgressDialog.dismiss();
                            if ("ok".equals(result1) && SAVE_CONFIG_RESULT.equals(type1)) {
                                MyToast.showToast(BaseSettingActivity.this, getString(R.string.saveSuccess));
                                // Closes the screen only after a confirmed save. A failed save
                                // keeps the user's edits on screen so they can try again.
                                finish();
                            } else {
                                MyToast.showToast(BaseSettingActivity.this, getString(R.string.saveFailure));
                            }
                        }
                    }, 2000);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_setting_switch:
                // isOpen1 true means the section is off, so a tap turns it on, and the reverse.
                if (isOpen1) {
                    BaseSettingOn();
                } else {
                    BaseSettingOff();

                }

                break;
            case R.id.back_home://返回键
                finish();
                break;
            case R.id.refresh:
                // The refresh only goes ahead when KeyDownUtil.isFastClick() returns true.
                if (KeyDownUtil.isFastClick()) {
                    showRefreshAnimation(refresh_img);
                    mBasicSettingHandler.sendEmptyMessage(100);
                    // Message 100 also shows the dialog and schedules its own 5 second dismissal,
                    // so a refresh queues two dismissals.
                    mProgressDialog.show();
                    scheduleDismiss();
                }
                break;
            case R.id.iv_client_code_setting:
                // The icon is set here and set again inside clientCodeSettingOn/Off. The boolean
                // is flipped after the call.
                if (!isClientCodeSettingSwitch) {//开
                    mIvClientCode.setBackgroundResource(R.drawable.icon_switch_on);
                    clientCodeSettingOn();
                } else {//关
                    mIvClientCode.setBackgroundResource(R.drawable.icon_switch_off);
                    clientCodeSettingOff();
                }
                isClientCodeSettingSwitch = !isClientCodeSettingSwitch;
                break;
            case R.id.save_bt: //保存配置
                if (KeyDownUtil.isFastClick()) {
                    // The matcher is built before any check runs, but it is only used in the
                    // customer code check.
                    String customerCode = et_code.getText().toString().trim();
                    Matcher matcher = clientPattern.matcher(customerCode);
                    String trim = et_ip.getText().toString().trim();

                    if (!pattern.matcher(trim).matches()) {
                        MyToast.showToast(this, getString(R.string.pleaseEnterTheCorrectIP));
                    } else if (et_port.getText().toString().trim().equals("")
                            || !et_port.getText().toString().trim().matches("^0*\\d{1,5}$")
                            || Integer.parseInt(et_port.getText().toString().trim()) < 0
                            || Integer.parseInt(et_port.getText().toString().trim()) > 65535) {
                        // Reached when the port is empty, is not optional leading zeros followed
                        // by one to five digits, or is above 65535. The regex keeps parseInt from
                        // overflowing: "0080" becomes 80 and is accepted, while "70000" passes the
                        // regex but fails the range check.
                        MyToast.showToast(this, getString(R.string.pleaseEnterTheCorrectPort));
                    } else if (TextUtils.isEmpty(customerCode) || customerCode.length() > 30 || matcher.find()) {
                        // The customer code must be non-empty, at most 30 characters after
                        // trimming, and contain no character matched by clientPattern.
                        MyToast.showToast(this, getString(R.string.pleaseEnterTheClientCode));
                    } else if (TextUtils.isEmpty(et_name.getText())) {
                        // The device name is not trimmed, so a name made only of spaces passes
                        // this check. getBaseSet then sends it trimmed to empty.
                        MyToast.showToast(this, getString(R.string.pleaseEnterTheNativeName));
                    } else if (et_accredit.getText().toString().trim().length() > 22) {
                        // The license code may be empty but may not be longer than 22 characters
                        // after trimming.
                        MyToast.showToast(this, getString(R.string.pleaseEnterTheAuthorizationCode));
                    } else {
                        String baseSet = getBaseSet();
                        // A null result means getBaseSet hit an exception. Nothing is sent and no
                        // progress dialog is shown.
                        if (TextUtils.isEmpty(baseSet)) {
                            MyToast.showToast(mContext, getString(R.string.illegal_argument_exception));
                            return;
                        }
                        String lengthAddJson = GetLength.getLengthAddJson(baseSet);
                        LogUtil.d(TAG, "get basic value = " + lengthAddJson);
                        // The result of this send comes back as the ".10" broadcast and is handled
                        // in case 300.
                        SocketUtils deviceSend = new SocketUtils(mContext);
                        deviceSend.connect(lengthAddJson);
                        // The IME is hidden before the dialog is shown, so the keyboard does not
                        // stay over the progress dialog.
                        hideInput(save);//隐藏输入法
                        mProgressDialog.show();
                        scheduleDismiss();
                    }
                }
                break;
            case R.id.openTime1:
                // Each time field opens the same picker. The id tells starDialog which TextView
                // should receive the chosen value.
                starDialog(R.id.openTime1);
                break;
            case R.id.openTime2:
                starDialog(R.id.openTime2);
                break;
            case R.id.openTime3:
                starDialog(R.id.openTime3);
                break;
            case R.id.open_switch1:
                // Flips the selected state, then greys out or enables the matching time field to
                // fit.
                mOpenSwitch1.setSelected(!mOpenSwitch1.isSelected());
                openImageSwitch(mOpenTime1, mOpenSwitch1.isSelected());
                break;
            case R.id.open_switch2:
                mOpenSwitch2.setSelected(!mOpenSwitch2.isSelected());
                openImageSwitch(mOpenTime2, mOpenSwitch2.isSelected());
                break;
            case R.id.open_switch3:
                mOpenSwitch3.setSelected(!mOpenSwitch3.isSelected());
                openImageSwitch(mOpenTime3, mOpenSwitch3.isSelected());
                break;

            // These cases are only reached after shutdownImageOn has attached this listener and
            // made the field clickable.
            case R.id.shutdownTime1:
                starDialog(R.id.shutdownTime1);
                break;
            case R.id.shutdownTime2:
                starDialog(R.id.shutdownTime2);
                break;
            case R.id.shutdownTime3:
                starDialog(R.id.shutdownTime3);
                break;
            case R.id.shutdown_switch:

                // The boolean is flipped first and then decides the new string flag and the look,
                // the same way for all six shutdown/reboot switches.
                mIsBoolShutdownSwitch1 = !mIsBoolShutdownSwitch1;
                if (mIsBoolShutdownSwitch1) {
                    mIsShutdownSwitchFlag1 = "1";
                    shutdownImageOn(shutdownTime1, shutdown_switch);
                } else {
                    mIsShutdownSwitchFlag1 = "0";
                    shutdownImageOff(shutdownTime1, shutdown_switch);
                }
                break;
            case R.id.shutdown_switch2:
                mIsBoolShutdownSwitch2 = !mIsBoolShutdownSwitch2;
                if (mIsBoolShutdownSwitch2) {
                    mIsShutdownSwitchFlag2 = "1";
                    shutdownImageOn(shutdownTime2, shutdown_switch2);
                } else {
                    mIsShutdownSwitchFlag2 = "0";
                    shutdownImageOff(shutdownTime2, shutdown_switch2);
                }

                break;
            case R.id.shutdown_switch3:
                mIsBoolShutdownSwitch3 = !mIsBoolShutdownSwitch3;
                if (mIsBoolShutdownSwitch3) {
                    mIsShutdownSwitchFlag3 = "1";
                    shutdownImageOn(shutdownTime3, shutdown_switch3);
                } else {
                    mIsShutdownSwitchFlag3 = "0";
                    shutdownImageOff(shutdownTime3, shutdown_switch3);
                }
                break;
            case R.id.reboot_switch:
                mIsBoolRebootSwitch1 = !mIsBoolRebootSwitch1;
                if (mIsBoolRebootSwitch1) {
                    mIsRebootSwitchFlag1 = "1";
                    shutdownImageOn(mRebootTime1, reboot_switch);
                } else {
                    mIsRebootSwitchFlag1 = "0";
                    shutdownImageOff(mRebootTime1, reboot_switch);
                }
                break;
            case R.id.reboot_switch2:
                mIsBoolRebootSwitch2 = !mIsBoolRebootSwitch2;
                if (mIsBoolRebootSwitch2) {
                    mIsRebootSwitchFlag2 = "1";
                    shutdownImageOn(mRebootTime2, reboot_switch2);
                } else {
                    mIsRebootSwitchFlag2 = "0";
                    shutdownImageOff(mRebootTime2, reboot_switch2);
                }
                break;
            case R.id.reboot_switch3:
                mIsBoolRebootSwitch3 = !mIsBoolRebootSwitch3;
                if (mIsBoolRebootSwitch3) {
                    mIsRebootSwitchFlag3 = "1";
                    shutdownImageOn(mRebootTime3, reboot_switch3);
                } else {
                    mIsRebootSwitchFlag3 = "0";
                    shutdownImageOff(mRebootTime3, reboot_switch3);
                }
                break;

            // Reached only after the reboot switch has been turned on, for the same reason as the
            // shutdown time fields.
            case R.id.rebootTime1:
                starDialog(R.id.rebootTime1);
                break;
            case R.id.rebootTime2:
                starDialog(R.id.rebootTime2);
                break;
            case R.id.rebootTime3:
                starDialog(R.id.rebootTime3);
                break;
            default:
                break;
        }
    }

    /**
     * A 5 second fallback that hides the progress dialog if no broadcast does so first. onDestroy
     * removes it if it is still pending.
     */
    private void scheduleDismiss() {
        mBasicSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
            }
        }, 5000);
    }

    /**
     * Greys out the IP and port fields, makes them unfocusable and records "0". isOpen1 becomes
     * true, so the next switch tap turns the section on.
     */
    private void BaseSettingOff() {
        base_setting_switch.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        mIsBaseSettingSwitch = "0";
        //ip输入框
        et_ip.setTextColor(Color.parseColor("#828282"));
        //端口
        et_port.setTextColor(Color.parseColor("#828282"));
        //输入框取消焦点
        focusUnable(et_ip);
        focusUnable(et_port);
        isOpen1 = true;

    }

    /**
     * Greys out and locks the customer code, device name and license fields, and records "0" for
     * the customer switch flag sent on save.
     */
    private void clientCodeSettingOff(){
        mIvClientCode.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        isCustSwitchFlag = "0";
        //客户代码
        et_code.setTextColor(Color.parseColor("#828282"));
        et_name.setTextColor(Color.parseColor("#828282"));
        et_accredit.setTextColor(Color.parseColor("#828282"));
        focusUnable(et_code);
        focusUnable(et_name);
        focusUnable(et_accredit);
    }

    /**
     * Turns the three customer fields to black text, makes them focusable and records "1".
     */
    private void clientCodeSettingOn(){
        mIvClientCode.setBackground(getResources().getDrawable(
                R.drawable.icon_switch_on));
        isCustSwitchFlag = "1";
        //输入框内容获取焦点
        et_code.setTextColor(Color.parseColor("#000000"));
        et_name.setTextColor(Color.parseColor("#000000"));
        et_accredit.setTextColor(Color.parseColor("#000000"));
        focusAble(et_accredit);
        focusAble(et_name);
        focusAble(et_code);
    }

    /**
     * Does the reverse of BaseSettingOff for the IP and port fields, and sets isOpen1 to false.
     */
    private void BaseSettingOn() {
        base_setting_switch.setBackground(getResources().getDrawable(
                R.drawable.icon_switch_on));
        mIsBaseSettingSwitch = "1";
        //输入框内容获取焦点
        et_ip.setTextColor(Color.parseColor("#000000"));
        et_port.setTextColor(Color.parseColor("#000000"));
        focusAble(et_port);
        focusAble(et_ip);
        isOpen1 = false;
    }


    /**
     * Attaching the listener here is what first lets the shutdown and reboot time fields react to
     * taps at all.
     */
    private void shutdownImageOn(TextView mTextView, View mShutdownSwitchImg) {
        mTextView.setOnClickListener(BaseSettingActivity.this);
        mTextView.setClickable(true);
        mTextView.setTextColor(Color.parseColor("#000000"));
        mShutdownSwitchImg.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
    }

    /**
     * The listener stays attached. Clearing clickable is what stops taps from reaching onClick.
     */
    private void shutdownImageOff(TextView mTextView, View mShutdownSwitchImg) {
        mTextView.setClickable(false);
        mTextView.setTextColor(Color.parseColor("#828282"));
        mShutdownSwitchImg.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
    }

    /**
     * Used by the start-up slots, whose listeners are attached in findView. Only clickability and
     * colour change here.
     */
    private void openImageSwitch(TextView mTextView, Boolean isSwitch) {
        mTextView.setClickable(isSwitch);
        if (!isSwitch) {
            mTextView.setTextColor(Color.parseColor("#828282"));
        } else {
            mTextView.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 展示自定义组合选时dialog
     */
    public void starDialog(int id) {
        // The chosen value is written straight into the tapped TextView. getBaseSet later reads it
        // back from that view.
        final TextView viewById = (TextView) findViewById(id);
        CustomDateDialog customDateDialog = new CustomDateDialog(BaseSettingActivity.this, R.style.dialog);
        customDateDialog.setDataListener(new CustomDateDialog.DateDialogListener() {
            @Override
            public void success(String date) {
                viewById.setText(date);
            }
        });
        customDateDialog.show();
    }

    /*
     * @describe 隐藏输入法
     */
    protected void hideInput(View v) {
        // A null view is ignored.
        if (v == null)
            return;
        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * @param view describe 获取焦点
     */
    private void focusAble(View view) {
        // Both flags are needed so the field can take focus from touch as well as from keys.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * @param view describe 取消焦点
     */
    private void focusUnable(View view) {
        // Also hides the keyboard, because the field that just lost focus may have been the one
        // typing.
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
        hideInput(view);
    }

    @Override
    protected void onDestroy() {
        //注销广播
        unregisterReceiver(mGetBasicSettingReceiver);
        // Removes the pending 2 second reply runnables and 5 second dismissals, so none of them
        // run against a finished screen.
        mBasicSettingHandler.removeCallbacksAndMessages(null);
        // Hides any keyboard still tied to the focused view's window before the activity goes
        // away.
        View view = getCurrentFocus();
        if (view != null) {
            IBinder b = view.getWindowToken();
            if (b != null) {
                mInputMethodManager.hideSoftInputFromWindow(b, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        super.onDestroy();
    }
}
