/*
 * Lets the user view and change a device's hotspot name, password and channel over a socket
 * protocol. onCreate registers a broadcast receiver, then after 500 ms posts message 100, which
 * sends a type 111 request. The reply arrives as a broadcast whose action ends in that type code,
 * and the receiver forwards it to the handler, which fills the form and keeps the parsed config as
 * mApSetInfo. Saving validates the form, asks once for the current hotspot password (checked
 * against mApSetInfo), then sends a type 110 request built by getHotspotSet; a 110 reply with
 * result ok closes the screen. The receiver and the handler share the progress HUD, which any
 * received reply dismisses.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.EditTextDialog1;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.ChannelAdapter;
import com.jalriza.lingxin_app.bean.ApSetInfo;
import com.jalriza.lingxin_app.bean.ModifyHotspot;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the back row, the save button and the password
 * visibility icon, all wired in findView.
 */
public class HotspotPasswdActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "HotspotActivity";
    private LinearLayout mBack;
    private EditText mHotspotName;
    private EditText mHotspotPassword;
    private LinearLayout mRefresh;
    private ImageView mHotspotApPasswordSwitch;
    /**
     * False until the first tap on the visibility icon, which flips it and applies it through
     * isShowPassword.
     */
    private boolean mShowPassword;
    private InputMethodManager mInputManager;
    /**
     * Message code for sending the save request; 0xff (255) keeps it apart from the 100, 200 and
     * 300 codes the handler also uses.
     */
    private static final int CHANGE_AP_SWITCH = 0xff;
    /**
     * Trimmed copies of the form values, refreshed each time getHotspotSet builds a save request.
     */
    private String mPassword;
    private String mSsid;
    /**
     * Turns each reply broadcast into UI work. Every action first dismisses the HUD. The 111 and
     * 110 replies go to the handler as messages 200 and 300, with the raw JSON in the bundle,
     * while an 866 reply is parsed here directly. Each action is the prefix plus a request type
     * code, matching the filter built in registerReceiver.
     */
    private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String backTaskInfo = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            Log.d(TAG, "网络设置收到广播 -->" + action);
            // mProgressDialog is assigned late in onCreate, after the receiver is registered,
            // hence the null check.
            if (mProgressDialog != null) mProgressDialog.dismiss();
            Message msg = mHotspotSettingHandler.obtainMessage();
            if ("fail".equals(action)) {
                MyToast.showToast(mContext ,getString(R.string.connectionTerminalFailed));
                // abortBroadcast only has an effect for ordered broadcasts, where it keeps
                // lower-priority receivers from getting this one.
                abortBroadcast();
            }else if (("com.jalriza.x3manage." + GET_HOTSPOT_CONFIG_TYPE).equals(action)) {
                Log.d(TAG, "回显成功，收到广播");
                msg.what = 200;
                Bundle bundle = new Bundle();
                // The reply JSON travels under the backTaskType key, which case 200 reads back.
                bundle.putString("backTaskType", backTaskInfo);
                msg.setData(bundle);
                mHotspotSettingHandler.sendMessage(msg);
            } else if (("com.jalriza.x3manage." + SAVE_HOTSPOT_CONFIG_RESULT).equals(action)){
                Log.d(TAG, "保存成功");
                msg.what=300;
                Bundle bundle = new Bundle();
                // Stored under backTaskResult, the key case 300 reads.
                bundle.putString("backTaskResult", backTaskInfo);
                msg.setData(bundle);
                mHotspotSettingHandler.sendMessage(msg);
                abortBroadcast();
            }else if (("com.jalriza.x3manage." + GET_APP_SSID).equals(action)){
                try {
                    // An 866 reply holds the SSID in Response. The field is filled only when
                    // result is ok, ignoring case, and a malformed reply is just logged.
                    JSONObject jsonObject=new JSONObject(backTaskInfo);
                    String response = jsonObject.getString("Response");
                    String result0 = jsonObject.getString("result");
                    if (result0.equalsIgnoreCase("ok")){
                        mHotspotName.setText(response);
                    }
                    Log.e(TAG, "onReceive:--SSID "+response );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Read before being flipped, so the first switch click sets the flag to 0 and the second sets
     * it to 1.
     */
    private boolean mIsSwitchOpen = false;

    /**
     * Type codes sent in requests and appended to the broadcast action prefix: 111 reads the
     * hotspot config, 110 saves it and 866 reads the SSID.
     */
    private static final String GET_HOTSPOT_CONFIG_TYPE = "111";
    private static final String SAVE_HOTSPOT_CONFIG_RESULT = "110";
    private static final String GET_APP_SSID = "866";

    /**
     * Maps between channel values and spinner positions: getValue for display, getItem for the
     * save request.
     */
    private ChannelAdapter mAdapter;

    /**
     * Created during field initialisation with the looper of the constructing thread, so every
     * case runs there and may touch views. Message 100 sends the read request, 200 applies its
     * reply, CHANGE_AP_SWITCH sends the save request and 300 handles the save reply.
     */
    private Handler mHotspotSettingHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackTypeBean backTypeBean;
            Bundle data = msg.getData();
            switch (msg.what) {
                case 100:
                    // The request body is just a type field; the reply comes back through the
                    // receiver as the action prefix plus 111.
                    String apInfoOrder = "{\"type\": \"111\"}";
                    String lengthAddJson = GetLength.getLengthAddJson(apInfoOrder);
                    // 获取当前的热点名称和密码
                    SocketUtils socketUtils = new SocketUtils(mContext);
                    // A new SocketUtils on the application context is built for each request.
                    socketUtils.connect(lengthAddJson);
                    break;
                case 200:
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    try {
                        String recvMsg = data.getString("backTaskType");
                        Log.d(TAG, "返回的ap信息");
                        // The reply is decoded in stages: BackTypeBean, then its response
                        // re-serialised as RecMsgConfig, then the first content entry as
                        // ApSetInfo. An empty content list or a missing field throws, and the
                        // catch shows update_failed.
                        backTypeBean = mGson.fromJson(recvMsg, BackTypeBean.class);
                        Object objContent = backTypeBean.getResponse();
                        String strContent = mGson.toJson(objContent);
                        RecMsgConfig apInfo = mGson.fromJson(strContent, RecMsgConfig.class);
                        Object objectApSetInfo = apInfo.getContent().get(0);
                        String strObj = mGson.toJson(objectApSetInfo);
                        // mApSetInfo is assigned before the result check, so even a non-ok reply
                        // replaces the stored config that the password dialog compares against.
                        mApSetInfo = mGson.fromJson(strObj, ApSetInfo.class);
                        if (mApSetInfo == null) break;
                        if (!"ok".equals(backTypeBean.getResult())){
                            MyToast.showToast(mContext,getString(R.string.update_failed));
                            break;
                        }
                        mHotspotName.setText(mApSetInfo.getSsid());
                        // getValue turns the device channel into a spinner position.
                        mSpinner.setSelection(mAdapter.getValue(mApSetInfo.getApChannel()));
                        String apSwitchFlag = mApSetInfo.getIsAPSwitchFlag();
                        // mHotsportSwitchFlag changes only when the reply carries a flag;
                        // otherwise the default 1 stays and is sent on save.
                        if (null != apSwitchFlag) {
                            mHotsportSwitchFlag = apSwitchFlag;
                            if ("1".equals(apSwitchFlag)) {
                                isHotspotSettingSwitchOn(false);
                            } else {
                                isHotspotSettingSwitchOff();
                            }
                        }
                        MyToast.showToast(mContext,getString(R.string.updateSuccessfully));
                    } catch (Exception e) {
                        MyToast.showToast(mContext,getString(R.string.update_failed));
                        e.printStackTrace();
                    }
                    break;
                case CHANGE_AP_SWITCH:
                    // The HUD stays up until a reply reaches the receiver or until scheduleDismiss
                    // fires 5 s later.
                    mProgressDialog.show();
                    String hotspotSet = getHotspotSet();
                    String lengthAddJson1 = GetLength.getLengthAddJson(hotspotSet);
                    Log.d(TAG, "报文 --> type " + SAVE_HOTSPOT_CONFIG_RESULT);
                    SocketUtils socketUtils1 = new SocketUtils(mContext);
                    socketUtils1.connect(lengthAddJson1);
                    // The save button is passed so its window token can close the keyboard.
                    hideInput(mSave);
                    scheduleDismiss();
                    break;
                case 300:// 保存结果
                    Log.d(TAG, "保存结果");
                    String jsonResult = data.getString("backTaskResult");
                    backTypeBean = mGson.fromJson(jsonResult, BackTypeBean.class);
                    String result2 = backTypeBean.getResult();
                    String type = backTypeBean.getType();
                    //服务器返回了消息
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    // Both the result and the echoed type must match. Any other result, or a
                    // missing field, shows saveFailure and keeps the screen open.
                    if ("ok".equals(result2) && "110".equals(type)){
                        MyToast.showToast(mContext,getString(R.string.saveSuccess));
                        finish();
                    }else {
                        MyToast.showToast(mContext,getString(R.string.saveFailure));
                    }
                default:
                    break;
            }
        }
    };
    private Gson mGson;
    /**
     * Last hotspot config read from the device, null until a 200 reply parses. The
     * current-password check depends on it.
     */
    private ApSetInfo mApSetInfo;
    private KProgressHUD mProgressDialog;
    private LinearLayout ll_channel;
    private Spinner mSpinner;
    private Button mSave;
    private Context mContext;
    /**
     * Device model string from the launching intent; VP1000U or VP-U, ignoring case, shows the
     * channel row.
     */
    private String pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pattern must be read before findView, which checks it.
        pattern = getIntent().getStringExtra("pattern");
        SecurityUtils.checkDebug(this);
        // The application context is what toasts and socket calls in the handler and receiver use.
        mContext = this.getApplicationContext();
        mGson = new Gson();
        // Registered before any request is sent, so no reply broadcast can arrive unheard.
        registerReceiver();

        setContentView(R.layout.activity_hotspot_passwd);
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findView();

        isHotspotSettingSwitchOff();
        // Message 100 fires after 500 ms and sends the read request.
        mHotspotSettingHandler.sendEmptyMessageDelayed(100, 500);

        // 防止EditText默认获取焦点弹出键盘
        mHotspotSettingHandler.postDelayed( new Runnable() {
            @Override
            public void run() {
                 // 隐藏输入法
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        },120);

        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        // Shown until the config reply arrives; any broadcast the receiver gets dismisses it.
        mProgressDialog.show();

        if ("VP1000U".equalsIgnoreCase(pattern) || "VP-U".equalsIgnoreCase(pattern)) {
            ll_channel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a type 866 request built from a RecMsgConfig. The reply is handled by the receiver's
     * GET_APP_SSID branch, which fills the name field.
     */
    private void initData() {
        RecMsgConfig content = new RecMsgConfig();
        content.setType("866");
        String jsonStr = mGson.toJson(content);
        String socketGet = GetLength.getLengthAddJson(jsonStr);
        Log.e(TAG, "sendRemote: " + socketGet);
        SocketUtils socketUtils = new SocketUtils(this);
        socketUtils.connect(socketGet);
    }

    /**
     * True shows the password as plain text with the chosen icon; false masks it and shows the
     * unchosen icon.
     */
    private void isShowPassword(boolean shouldStow) {
        if (shouldStow) {
            mHotspotPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mHotspotApPasswordSwitch.setBackgroundResource(R.drawable.icon_choose);
        } else {
            mHotspotPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mHotspotApPasswordSwitch.setBackgroundResource(R.drawable.icon_no_choose);
        }
    }

    /**
     * Filters on fail plus the three prefixed type actions. On API 33 and later the receiver is
     * registered as not exported, so broadcasts from other apps do not reach it.
     */
    private void registerReceiver() {
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("fail");
    	filter.addAction("com.jalriza.x3manage." + HotspotPasswdActivity.GET_HOTSPOT_CONFIG_TYPE);
    	filter.addAction("com.jalriza.x3manage." + HotspotPasswdActivity.SAVE_HOTSPOT_CONFIG_RESULT);
    	filter.addAction("com.jalriza.x3manage." + HotspotPasswdActivity.GET_APP_SSID);
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		registerReceiver(mGetBasicSettingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    	} else {
    		registerReceiver(mGetBasicSettingReceiver, filter);
    	}
	}

    @Override
    protected void onDestroy() {
    	// Removing all callbacks and messages (null token) stops the delayed read request, the
    	// keyboard hide and the HUD dismiss from running after destruction.
    	unregisterReceiver(mGetBasicSettingReceiver);
    	mHotspotSettingHandler.removeCallbacksAndMessages(null);
    	super.onDestroy();
    }

    /**
     * Binds views and click listeners, so it must run after setContentView.
     */
    private void findView() {
        mHotspotName = (EditText) findViewById(R.id.et_HotspotName);
        ll_channel = (LinearLayout) findViewById(R.id.ll_channel);

        mHotspotPassword = (EditText) findViewById(R.id.et_HotspotPassword);
        mBack = (LinearLayout) findViewById(R.id.back_home);
        mRefresh = (LinearLayout) findViewById(R.id.refresh);
        mBack.setOnClickListener(this);
        mSave = (Button) findViewById(R.id.save_bt);
        mSave.setOnClickListener(this);
        mHotspotApPasswordSwitch = (ImageView) findViewById(R.id.hotspot_ap_password_switch);
        mHotspotApPasswordSwitch.setOnClickListener(this);

        mSpinner = (Spinner) findViewById(R.id.sp_channel);
        mAdapter = new ChannelAdapter(this);
        mSpinner.setAdapter(mAdapter);

        if ("VP1000U".equalsIgnoreCase(pattern) || "VP-U".equalsIgnoreCase(pattern)) {
            ll_channel.setVisibility(View.VISIBLE);
        }
    }

    private boolean firstSw=true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                hideInput(v);
                finish();
                break;

            case R.id.hotspot_ap_password_switch:
                mShowPassword = !mShowPassword;
                isShowPassword(mShowPassword);
                break;

            // The first click also opens the current-password dialog, but the flag changes
            // whatever the dialog's outcome.
            case R.id.hotspot_setting_switch:
                if (firstSw) {
                    inputCurrentPasswordDialog();
                }
                if (mIsSwitchOpen) {
                    mHotsportSwitchFlag = "1";
                    isHotspotSettingSwitchOn(true);
                } else {
                    mHotsportSwitchFlag = "0";
                    isHotspotSettingSwitchOff();
                }
                mIsSwitchOpen = !mIsSwitchOpen;
                break;
            case R.id.save_bt:
                String hospotPassword = mHotspotPassword.getText().toString();
                // The save proceeds only when KeyDownUtil.isFastClick returns true.
                if(KeyDownUtil.isFastClick()) {
                    if (TextUtils.isEmpty(mHotspotName.getText())){
                        MyToast.showToast(mContext,getString(R.string.pleaseEnterTheSSID));
                        return;
                    }
                    // The check uses the trimmed length, matching getHotspotSet, which sends the
                    // trimmed password. For example, "  abc1234 " is 7 characters after trimming
                    // and is rejected.
                    if (TextUtils.isEmpty(hospotPassword) || hospotPassword.trim().length() < 8) {
                        MyToast.showToast(mContext,getString(R.string.PleaseCheckPasswordLength));
                        return;
                    }
                    // Until the current password has been confirmed once, saving goes through the
                    // dialog, which sends CHANGE_AP_SWITCH itself on success.
                    if (firstSw) {
                        inputCurrentPasswordDialog();
                    } else {
                        mHotspotSettingHandler.sendEmptyMessage(CHANGE_AP_SWITCH);
                    }
                }
                break;
        }
    }

    /**
     * Compares the entry with the password from the last config reply. A match sends the save and
     * clears firstSw, so later saves in this activity skip the prompt. Without a parsed config it
     * shows getConfigFail.
     */
    private void inputCurrentPasswordDialog() {
            new EditTextDialog1(this, R.style.dialog,
                    getString(R.string.enter_the_current_hotspot_password),
                    null,
                    new EditTextDialog1.OnItemClickListener() {
                        @Override
                        public void onClick(String content) {
                            if (mApSetInfo != null) {
                                // 获取到正确密码之后修改其余参数
                                if (content.equals(mApSetInfo.getPassword())) {
                                    mHotspotSettingHandler.sendEmptyMessage(CHANGE_AP_SWITCH);
                                    firstSw = false;
                                } else {
                                    MyToast.showToast(HotspotPasswdActivity.this,getString(R.string.passwordError));
                                }
                            }else{
                                MyToast.showToast(HotspotPasswdActivity.this,getString(R.string.getConfigFail));
                            }
                        }
                    }).show();
    }

    /**
     * Fallback so the HUD does not spin on if no 110 reply arrives. It is posted on the handler,
     * so onDestroy clears it.
     */
    private void scheduleDismiss() {
        mHotspotSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog != null) mProgressDialog.dismiss();
            }
        },5000);
    }

    /**
     * Sent as isAPSwitchFlag; it stays 1 unless a config reply or a switch click sets it
     * otherwise.
     */
    private String mHotsportSwitchFlag = "1";

    private void isHotspotSettingSwitchOff() {
    }

    private void isHotspotSettingSwitchOn(boolean flag) {
    }

    /**
     * Builds the type 110 save request from the form: trimmed SSID and password, the channel the
     * adapter holds at the spinner's selected position, and the switch flag. These are wrapped as
     * a one-entry content list with an empty opFlag.
     */
    private String getHotspotSet() {
        ModifyHotspot modifyHotspot = new ModifyHotspot();
        ApSetInfo apSetInfo = new ApSetInfo();
        ArrayList<ApSetInfo> apSetInfoList = new ArrayList<>();

        apSetInfo.setIsAPSwitchFlag(mHotsportSwitchFlag);
        mSsid = mHotspotName.getText().toString().trim();
        apSetInfo.setSsid(mSsid);
        mPassword = mHotspotPassword.getText().toString().trim();
        apSetInfo.setPassword(mPassword);

        // getItem must return an Integer here, or the cast throws.
        Integer position = (Integer) mAdapter.getItem(mSpinner.getSelectedItemPosition());
        apSetInfo.setApChannel(position);
        apSetInfo.setIsAPSwitchFlag(mHotsportSwitchFlag);
        apSetInfoList.add(apSetInfo);

        modifyHotspot.setOpFlag("");
        modifyHotspot.setType("110");
        modifyHotspot.setContent(apSetInfoList);
        String modifyHotspotString = mGson.toJson(modifyHotspot);
        return modifyHotspotString;
    }

    /**
     * Same envelope as above, for an ApSetInfo that is already filled.
     */
    private String getHotspotSet(ApSetInfo apSetInfo) {
        ModifyHotspot modifyHotspot = new ModifyHotspot();
        ArrayList<ApSetInfo> apSetInfoList = new ArrayList<>();

        apSetInfoList.add(apSetInfo);

        modifyHotspot.setOpFlag("");
        modifyHotspot.setType("110");
        modifyHotspot.setContent(apSetInfoList);
        String modifyHotspotString = mGson.toJson(modifyHotspot);
        return modifyHotspotString;
    }

    /**
     * A null view is ignored; otherwise its window token is used to close the keyboard.
     */
    protected void hideInput(View v) {
        if (v == null) {
            return;
        }
        mInputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
