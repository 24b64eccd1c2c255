/*
 * Edits a hotspot (access point) configuration held on a remote device, exchanging JSON messages
 * through SocketUtils and getting replies back as broadcasts. onCreate registers the receiver and
 * shows a progress HUD, then after 500 ms sends a type "111" request. The receiver passes each
 * reply by action to a main-thread Handler: what 200 fills the form, and what 300 handles the save
 * result. Saving sends the edited fields as a type "110" message. Toggling the switch asks for the
 * current password, and a match sends what 255, which resends the loaded configuration with the
 * new switch flag.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.LogUtil;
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

public class HotspotActivity extends Activity implements View.OnClickListener {
    /**
     * Message type codes; the same codes are appended to "com.jalriza.x3manage." to form the
     * broadcast actions the receiver listens for.
     */
    private static final String GET_HOTSPOT_CONFIG_TYPE = "111";
    private static final String SAVE_HOTSPOT_CONFIG_RESULT = "110";
    private static final String GET_APP_SSID = "866";
    private static final String TAG = "HotspotActivity";
    /**
     * Equals 255, so sending it reaches the handler's case 255, which pushes only the switch
     * change.
     */
    private static final int CHANGE_AP_SWITCH = 0xff;

    private String mSsid;
    private String mPassword;
    private boolean mShowPassword;
    private ImageView mHotspotApPasswordSwitch;

    private Spinner mSpinner;
    private ChannelAdapter mAdapter;
    /**
     * Static, so the "1"/"0" switch flag outlives one activity instance and is shared by all of
     * them; both the save paths read it when building the outgoing message.
     */
    private static String mHotsportSwitchFlag = "1";
    private Gson mGson;
    private Context mContext;
    private InputMethodManager mInputManager;
    private LinearLayout mBack;
    private LinearLayout mRefresh;
    private EditText mHotspotName;
    private EditText mHotspotPassword;
    private Button mSave;
    private EditTextDialog1 mDialog;
    private KProgressHUD mProgressDialog;

    private ImageView mHotspotSettingSwitch;
    private LinearLayout ll_channel;
    private RelativeLayout mNameAndPasswdSetting;
    private boolean mIsSwitchOpen = false;
    /**
     * Configuration parsed from the last "111" reply; stays null until one arrives, which blocks
     * the password check and the case 255 resend.
     */
    private ApSetInfo mApSetInfo;
    private String pattern;

    /**
     * Runs on the main thread when a reply broadcast arrives; every reply dismisses the progress
     * HUD before it is handled.
     */
    private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String backTaskType = intent.getStringExtra("backTaskType");
            Log.d(TAG, "网络设置收到广播 -->" + intent.getAction());
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }

            Message msg = mHotspotSettingHandler.obtainMessage();

            // "fail" reports a failed connection and sends nothing to the handler.
            if ("fail".equals(intent.getAction())) {
                MyToast.showToast(mContext, getString(R.string.connectionTerminalFailed));
                abortBroadcast();
            } else if (("com.jalriza.x3manage." + GET_HOTSPOT_CONFIG_TYPE).equals(intent.getAction())) {
                Log.d(TAG, "回显成功，收到广播");
                msg.what = 200;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", backTaskType);
                msg.setData(bundle);
                mHotspotSettingHandler.sendMessage(msg);
            } else if (("com.jalriza.x3manage." + SAVE_HOTSPOT_CONFIG_RESULT).equals(intent.getAction())) {
                Log.d(TAG, "保存成功");
                msg.what = 300;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backTaskType);
                msg.setData(bundle);
                mHotspotSettingHandler.sendMessage(msg);
            } else if (("com.jalriza.x3manage." + GET_APP_SSID).equals(intent.getAction())) {
                  try {
                      JSONObject jsonObject = new JSONObject(backTaskType);
                      String  Response = jsonObject.getString("Response");
                      String result = jsonObject.getString("result");
                      if (result.equalsIgnoreCase("ok")) {
                          mHotspotName.setText(Response);

                      }
                      Log.e(TAG, "onReceive:--SSID "+Response );
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
            }
        }
    };
    /**
     * Built during field initialisation, so it runs on the looper of the thread that constructs
     * the activity; all UI updates from replies pass through it.
     */
    private Handler mHotspotSettingHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            switch (msg.what) {
                // Posted 500 ms after onCreate so the views from findView exist before any reply
                // can fill them.
                case 100://获取热点信息
                    //请求获取热点信息
                    String getHotspotConfig = GetLength.getLengthAddJson("{\"type\": \"111\"}");
                    new SocketUtils(mContext).connect(getHotspotConfig);
                    break;
                case 200:
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                    try {
                        String backTaskType = bundle.getString("backTaskType");
                        Log.d(TAG, "返回的ap信息");
                        // The reply is unwrapped in stages, each re-serialised with Gson: the
                        // generic response object becomes RecMsgConfig, and its first content
                        // element becomes ApSetInfo.
                        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                        Object o = backTypeBean.getResponse();
                        String hotspot = mGson.toJson(o);
                        RecMsgConfig recmsgConfig = mGson.fromJson(hotspot, RecMsgConfig.class);
                        // If content is empty, get(0) throws; the catch below then shows the
                        // update_failed toast and mApSetInfo keeps its earlier value.
                        o = recmsgConfig.getContent().get(0);
                        hotspot = mGson.toJson(o);
                        mApSetInfo = mGson.fromJson(hotspot, ApSetInfo.class);
                        if (mApSetInfo != null) {
                            if ("ok".equals(backTypeBean.getResult())) {
                                mHotspotName.setText(mApSetInfo.getSsid());
                                // The channel is mapped to a spinner position by the adapter's
                                // getValue rather than used directly as an index.
                                mSpinner.setSelection(mAdapter.getValue(mApSetInfo.getApChannel()));
                                // A null flag leaves the switch as it was; "1" opens it without
                                // popping the keyboard (false), and any other value closes it.
                                String isAPSwitchFlag = mApSetInfo.getIsAPSwitchFlag();
                                if (isAPSwitchFlag != null) {
                                    if ("1".equals(isAPSwitchFlag)) {
                                        mIsSwitchOpen = true;
                                        isHotspotSettingSwitchOn(false);
                                    } else {
                                        mIsSwitchOpen = false;
                                        isHotspotSettingSwitchOff();
                                    }
                                }
                                MyToast.showToast(mContext, getString(R.string.updateSuccessfully));
                            } else {
                                MyToast.showToast(mContext, getString(R.string.update_failed));
                            }
                        }
                    } catch (Exception e) {
                        MyToast.showToast(mContext, getString(R.string.update_failed));
                        e.printStackTrace();
                    }
                    break;
                // Pushes only the switch change: it reuses the SSID, password and channel from the
                // last fetched config, not the text typed into the form. With no config loaded
                // nothing is sent.
                case 255:
                    if (mApSetInfo != null) {
                        mProgressDialog.show();
                        // Copies the flag chosen by the toggle into the loaded config; the HUD
                        // shown above is cleared by the receiver when the "110" reply comes.
                        mApSetInfo.setIsAPSwitchFlag(mHotsportSwitchFlag);
                        final String hotspotSet = GetLength.getLengthAddJson(getHotspotSet(mApSetInfo));
                        LogUtil.d(TAG, "报文 --> ");
                        new SocketUtils(mContext).connect(hotspotSet);
                        break;
                    }
                    break;
                // Closes the screen only when the result is "ok" and the echoed type is "110"; any
                // other reply shows saveFailure and keeps the form open.
                case 300:
                    Log.d(TAG, "保存结果");
                    String backTaskResult = bundle.getString("backTaskResult");
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskResult, BackTypeBean.class);
                    String result = backTypeBean.getResult();
                    String type = backTypeBean.getType();
                    if (null != mProgressDialog) {
                        mProgressDialog.dismiss();
                    }
                    if ("ok".equals(result) && SAVE_HOTSPOT_CONFIG_RESULT.equals(type)) {
                        MyToast.showToast(mContext, getString(R.string.saveSuccess));
                        finish();
                    } else {
                        MyToast.showToast(mContext, getString(R.string.saveFailure));
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Never cleared in this class, so each toggle of the hotspot switch is followed by the
     * password dialog.
     */
    private boolean firstSw = true;
    /**
     * Set by the password dialog when it has settled the toggle itself, so its dismiss listener
     * does not undo it again.
     */
    private boolean mSwitchHandled;

    /**
     * Order matters: the receiver is registered before the request is queued, the switch starts
     * off until a reply says otherwise, the keyboard is hidden at 120 ms, and the HUD shown here
     * stays up until a reply or the fallback dismissal.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pattern = intent.getStringExtra("pattern");
        SecurityUtils.checkDebug(this);
        mContext = getApplicationContext();
        mGson = new Gson();
        registerReceiver();
        setContentView(R.layout.activity_hotspot);
        mInputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findView();
        isHotspotSettingSwitchOff();
        //获取热点信息
        mHotspotSettingHandler.sendEmptyMessageDelayed(100, 500);
        // 隐藏输入法
        mHotspotSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) HotspotActivity.this.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(HotspotActivity.this.getWindow().getDecorView().getWindowToken(), 0);
            }
        }, 120);

        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        mProgressDialog.show();
    }

    /**
     * Builds a type "866" request through RecMsgConfig; its reply is the GET_APP_SSID broadcast
     * that writes the SSID field directly.
     */
    private void initData() {
        RecMsgConfig recMsgConfig = new RecMsgConfig();
        recMsgConfig.setType(GET_APP_SSID);
        String s = mGson.toJson(recMsgConfig);
        String msg = GetLength.getLengthAddJson(s);
        Log.e(TAG, "sendRemote: " + msg);
        new SocketUtils(this).connect(msg);
    }


    /**
     * true shows the password as plain text with the checked icon; false masks it again with the
     * unchecked icon.
     */
    private void isShowPassword(boolean bl) {
        if (bl) {
            mHotspotPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mHotspotApPasswordSwitch.setBackgroundResource(R.drawable.icon_choose);
        } else {
            mHotspotPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mHotspotApPasswordSwitch.setBackgroundResource(R.drawable.icon_no_choose);
        }
    }

    /**
     * The same four actions are matched in onReceive; an action not added here is never delivered.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("fail");
        filter.addAction("com.jalriza.x3manage." + GET_HOTSPOT_CONFIG_TYPE);
        filter.addAction("com.jalriza.x3manage." + SAVE_HOTSPOT_CONFIG_RESULT);
        filter.addAction("com.jalriza.x3manage." + GET_APP_SSID);
        // From Android 13 (API 33) a receiver registered at runtime must declare whether it is
        // exported; here it is not, so only this app's own broadcasts reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mGetBasicSettingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mGetBasicSettingReceiver, filter);
        }
    }

    /**
     * Removing all callbacks and messages drops a pending "111" request, the 5 s HUD dismissal and
     * any queued reply, so none runs after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mDialog) {
            mDialog.dismiss();
        }

        unregisterReceiver(mGetBasicSettingReceiver);
        mHotspotSettingHandler.removeCallbacksAndMessages(null);
    }

    private void findView() {
        mHotspotName = findViewById(R.id.et_HotspotName);
        ll_channel = findViewById(R.id.ll_channel);
        mHotspotPassword = findViewById(R.id.et_HotspotPassword);
        mNameAndPasswdSetting = findViewById(R.id.rl_change_user_and_password_setting);
        mNameAndPasswdSetting.setOnClickListener(this);
        mBack = findViewById(R.id.back_home);
        mRefresh = findViewById(R.id.refresh);
        mBack.setOnClickListener(this);
        mSave = findViewById(R.id.save_bt);
        mSave.setOnClickListener(this);
        mHotspotSettingSwitch = findViewById(R.id.hotspot_setting_switch);
        mHotspotSettingSwitch.setOnClickListener(this);
        mHotspotApPasswordSwitch = findViewById(R.id.hotspot_ap_password_switch);
        mHotspotApPasswordSwitch.setOnClickListener(this);
        mSpinner = findViewById(R.id.sp_channel);
        // The spinner's items come from ChannelAdapter; getHotspotSet casts the selected item to
        // Integer as the channel.
        mAdapter = new ChannelAdapter(this);
        mSpinner.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                hideInput(v);
                finish();
                break;
            // The switch and its UI flip at once; the password dialog that follows can revert them
            // if it is dismissed unconfirmed.
            case R.id.hotspot_setting_switch:
                mIsSwitchOpen = !mIsSwitchOpen;
                if (mIsSwitchOpen) {
                    mHotsportSwitchFlag = "1";
                    isHotspotSettingSwitchOn(true);
                } else {
                    mHotsportSwitchFlag = "0";
                    isHotspotSettingSwitchOff();
                }

                // 检测是否是第一次开启关闭操作
                if (firstSw) {
                    inputCurrentPasswordDialog();
                }
                break;

            case R.id.hotspot_ap_password_switch:
                mShowPassword = !mShowPassword;
                isShowPassword(mShowPassword);
                break;
            case R.id.save_bt:
                String hotspotPassword = mHotspotPassword.getText().toString();
                // The save goes ahead only when KeyDownUtil.isFastClick() returns true; otherwise
                // the click does nothing.
                if (KeyDownUtil.isFastClick()) {
                    if (TextUtils.isEmpty(mHotspotName.getText())) {
                        MyToast.showToast(mContext, getString(R.string.pleaseEnterTheSSID));
                        return;
                    }
                    // The length is checked after trimming: " 1234567" trims to 7 characters and
                    // is rejected, while "abc 1234" keeps its inner space and passes with 8.
                    if (TextUtils.isEmpty(hotspotPassword) || hotspotPassword.trim().length() < 8) {
                        MyToast.showToast(mContext, getString(R.string.PleaseCheckPasswordLength));
                        return;
                    }
                    // Unlike case 255, this sends the current form fields, so SSID, password and
                    // channel edits are saved as well.
                    final String hotspotSet = GetLength.getLengthAddJson(getHotspotSet());
                    Log.d(TAG, "报文 --> ");
                    new SocketUtils(mContext).connect(hotspotSet);
                    mProgressDialog.show();
                    hideInput(mSave);
                    // Hides the HUD after 5 s in case no "110" reply arrives to dismiss it.
                    scheduleDismiss();
                    break;
                }
                break;
            case  R.id.rl_change_user_and_password_setting:
                //跳转新页面
                Intent intent = new Intent(HotspotActivity.this, HotspotPasswdActivity.class);
                // Passes the "pattern" extra received in onCreate on to the password screen
                // unchanged.
                intent.putExtra("pattern",pattern);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for the current password after a toggle. A match sends CHANGE_AP_SWITCH; a mismatch
     * leaves mSwitchHandled false, so dismissing the dialog reverts the toggle. With no config
     * loaded it reverts the toggle at once and marks it handled.
     */
    private void inputCurrentPasswordDialog() {
        mSwitchHandled = false;
        mDialog = new EditTextDialog1(this, R.style.dialog, getString(R.string.enter_the_current_hotspot_password)
                , null, new EditTextDialog1.OnItemClickListener() {
            @Override
            public void onClick(String result) {
                if (null != mApSetInfo) {
                    // Compared exactly against the password from the last "111" reply; whitespace
                    // is not trimmed.
                    if (result.equals(mApSetInfo.getPassword())) {
                        mSwitchHandled = true;
                        mHotspotSettingHandler.sendEmptyMessage(CHANGE_AP_SWITCH);
                    } else {
                        MyToast.showToast(HotspotActivity.this, getString(R.string.passwordError));
                    }
                } else {
                    MyToast.showToast(HotspotActivity.this, getString(R.string.getConfigFail));
                    mSwitchHandled = true;
                    mIsSwitchOpen = !mIsSwitchOpen;
                    if (mIsSwitchOpen) {
                        mHotsportSwitchFlag = "1";
                        isHotspotSettingSwitchOn(true);
                    } else {
                        mHotsportSwitchFlag = "0";
                        isHotspotSettingSwitchOff();
                    }
                }
            }
        });
        mDialog.show();
        // The listener is attached after show(); any dismissal not marked handled flips
        // mIsSwitchOpen back and restores the earlier switch state.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSwitchHandled) {
                    return;
                }
                mIsSwitchOpen = !mIsSwitchOpen;
                if (mIsSwitchOpen) {
                    mHotsportSwitchFlag = "1";
                    isHotspotSettingSwitchOn(true);
                } else {
                    mHotsportSwitchFlag = "0";
                    isHotspotSettingSwitchOff();
                }
            }
        });
    }

    /**
     * Fallback only: a reply reaching the receiver normally dismisses the HUD sooner.
     */
    private void scheduleDismiss() {
        mHotspotSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != mProgressDialog) {
                    mProgressDialog.dismiss();
                }
            }
        }, 5000);
    }

    /**
     * Also forces the shared flag to "0" and hides the name/password row; text colour and
     * focusability are left unchanged.
     */
    private void isHotspotSettingSwitchOff() {
        mHotspotSettingSwitch.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        mHotsportSwitchFlag = "0";
        mNameAndPasswdSetting.setVisibility(View.GONE);
    }

    /**
     * Sets the flag to "1", makes both fields black and focusable again, and shows the
     * name/password row; only when bl is true does it focus the SSID field and pop up the
     * keyboard.
     */
    private void isHotspotSettingSwitchOn(boolean bl) {
        mHotspotSettingSwitch.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        mHotsportSwitchFlag = "1";
        mHotspotName.setTextColor(Color.parseColor("#000000"));
        mHotspotPassword.setTextColor(Color.parseColor("#000000"));
        focusAble(mHotspotPassword);
        focusAble(mHotspotName);
        mNameAndPasswdSetting.setVisibility(View.VISIBLE);
        if (bl)
            showInput(mHotspotName);
    }

    private void focusAble(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * The keyboard request waits 200 ms after the focus request.
     */
    protected void showInput(final View v) {
        v.requestFocus();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(v, 2);
            }
        }, 200);
    }

    /**
     * A null view is ignored, since its window token is needed.
     */
    protected void hideInput(View v) {
        if (v == null) {
            return;
        }
        mInputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Builds a type "110" save message with one ApSetInfo taken from the form; SSID and password
     * are trimmed and also stored in mSsid and mPassword.
     */
    private String getHotspotSet() {
        ModifyHotspot modifyHotspot = new ModifyHotspot();
        ArrayList<ApSetInfo> arrayList = new ArrayList<>();
        ApSetInfo content = new ApSetInfo();
        content.setIsAPSwitchFlag(mHotsportSwitchFlag);
        content.setSsid(mSsid = mHotspotName.getText().toString().trim());
        content.setPassword(mPassword = mHotspotPassword.getText().toString().trim());
        content.setApChannel((Integer) mAdapter.getItem(mSpinner.getSelectedItemPosition()));
        content.setIsAPSwitchFlag(mHotsportSwitchFlag);
        arrayList.add(content);
        modifyHotspot.setOpFlag("");
        modifyHotspot.setType(SAVE_HOTSPOT_CONFIG_RESULT);
        modifyHotspot.setContent(arrayList);
        String s = mGson.toJson(modifyHotspot);
        return s;
    }


    /**
     * Wraps the given config as the only content element of a type "110" message, without copying
     * it; used by case 255.
     */
    private String getHotspotSet(ApSetInfo apSetInfo) {
        ModifyHotspot modifyHotspot = new ModifyHotspot();
        ArrayList<ApSetInfo> arrayList = new ArrayList<>();
        arrayList.add(apSetInfo);
        modifyHotspot.setOpFlag("");
        modifyHotspot.setType(SAVE_HOTSPOT_CONFIG_RESULT);
        modifyHotspot.setContent(arrayList);
        String s = mGson.toJson(modifyHotspot);
        return s;
    }
}
