/*
 * Runs a dialog-sized screen that reads a device's lock switch, sets it with a password, or
 * changes that password, sending JSON requests through SocketUtils and receiving each reply as a
 * broadcast. On creation it registers mReceiver, loads the saved equipment list into the spinner
 * and posts a message whose handler sends a type 3 lock-state request; that reply picks the open
 * or close radio button and which rows are visible. The setting button takes one of two paths:
 * with the old-password field empty it sends a type 1 request with the switch value and the
 * entered password; otherwise it sends a type 2 request to check the old password, and a
 * successful type 2 reply makes the receiver send a type 4 request carrying the old and new
 * passwords. Replies arrive under the action "com.jalriza.x3manage." followed by the request type,
 * and a success on type 1 or 4 closes the page. One TextWatcher and one focus listener serve all
 * five password fields, with mEdit telling them apart.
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
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.DeviceLockAdapter;
import com.jalriza.lingxin_app.bean.ChangePasswdBean;
import com.jalriza.lingxin_app.bean.DeviceLock;
import com.jalriza.lingxin_app.bean.DeviceLockState;
import com.jalriza.lingxin_app.bean.SetFail;
import com.jalriza.lingxin_app.common.BitOperationUtil;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * Implements the text, focus and click listeners itself, so every listener in initView goes to the
 * methods of this one object.
 */
public class DeviceLockActivity extends Activity implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
    private EditText mEtPassword;
    private EditText et_old_password;//修改密码里的旧密码
    private EditText et_new_password;//修改密码里的新密码
    private EditText et_new_password_again;

    private LinearLayout ll_switch;

    private LinearLayout ll_password;//输入密码
    private LinearLayout mLinearConfirmPasswd;
    private LinearLayout ll_old_password;
    private LinearLayout ll_new_password;
    private LinearLayout ll_new_password_again;

    private TextView tv_change_password;//修改密码
    private RadioButton mRbOpen;
    private RadioButton mRbClose;
    private RadioGroup mRadioGroup;
    private EditText mEtConfirmPassword;
    private Spinner mSpinner;
    private TextView mTvTips;
    private Button mBtnSetting;
    private LinearLayout mLinearIsHide;

    private DeviceLockAdapter mAdapter;
    /**
     * The EditText whose focus changed most recently, set in onFocusChange on both gain and loss
     * of focus; onTextChanged and afterTextChanged use it to decide which field's rules to apply.
     */
    private EditText mEdit;
    private static final String TAG = "ChangePasswordActivity";
    private static final int GET_DEVICES_LOCK_STATE = 3;
    /**
     * Starts as an empty list and is replaced in initData by every SelectEquipmentBasic row read
     * from the database, which also backs the spinner adapter.
     */
    List<SelectEquipmentBasic> selectEquipmentBasic = new ArrayList<>(1);
    private KProgressHUD mDialog;

    /**
     * Created on the main thread during field initialisation, so its messages are handled on the
     * main looper, after onCreate has returned.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            //msg.obj 为node_ip

            if (msg.what == GET_DEVICES_LOCK_STATE) {
                String ui = (String) msg.obj;
                // The progress dialog stays up until mReceiver gets the next broadcast, whatever
                // its action, and dismisses it.
                mDialog.show();

                RecMsgConfig recMsgConfig = new RecMsgConfig();
                // The request type reuses GET_DEVICES_LOCK_STATE (3), so the device's reply
                // arrives as action "com.jalriza.x3manage.3", which onReceive handles. Changing
                // either value breaks that pairing.
                recMsgConfig.setType(String.valueOf(GET_DEVICES_LOCK_STATE));

                // The request object is serialised to JSON, wrapped by GetLength.getLengthAddJson
                // and handed to a new SocketUtils built for this activity; every request in this
                // class is sent this way.
                Gson gsonss = new Gson();
                SocketUtils socketUtil = new SocketUtils(
                        DeviceLockActivity.this);
                socketUtil.connect(GetLength
                        .getLengthAddJson(gsonss
                                .toJson(recMsgConfig)));
            }

            // Returning false lets the Handler's own handleMessage run after this callback as
            // well.
            return false;
        }
    });

    /**
     * 接收Intent广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Each recognised action shares one preamble: dismiss the progress dialog, parse the
        // backTaskType extra into a BackTypeBean and re-serialise its response to JSON as str1,
        // which the type 3 and type 1 cases parse again into their own beans.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                //判断Action是否为空
                if (intent.getAction() != null) {
                    if(mDialog != null){
                        mDialog.dismiss();
                    }

                    Gson sgson = new Gson();
                    String str = intent.getStringExtra("backTaskType");
                    BackTypeBean backTypeBean = sgson.fromJson(
                            str, BackTypeBean.class);
                    // str1 is null when the extra gives no BackTypeBean, and the result checks
                    // below then read from a null bean; the catch at the end of onReceive takes
                    // any such exception and nothing more happens for that broadcast.
                    String str1 = backTypeBean == null ? null : sgson.toJson(backTypeBean
                            .getResponse());
                    Log.d(TAG, str + "");

                    switch (intent.getAction()) {
                        // The "fail" action leaves the screen open but disables its main inputs
                        // through interceptEvents, so no further request can be started from the
                        // setting button.
                        case "fail":
                            ToastUtils.showTextToast(context, getString(R.string.connectionTerminalFailed));
                            interceptEvents();
                            break;
                        // Reply to the type 4 change-password request; a result of "fail" in any
                        // letter case keeps the page open so the user can try again.
                        case "com.jalriza.x3manage.4":
                            if ("fail".equalsIgnoreCase(backTypeBean
                                    .getResult())) {
                                ToastUtils
                                        .showTextToast(context, getString(R.string.setupFailed));
                            } else {
                                //修改密码成功，关闭页面
                                Log.e(TAG, "密码修改成功: ");
                                ToastUtils.showTextToast(context, getString(R.string.modifySuccessfully));
                                finish();
                            }
                            break;
                        // Reply to the type 2 request sent from onClick, which carried only the
                        // old password; a "fail" result means the device rejected it, and no type
                        // 4 request is sent.
                        case "com.jalriza.x3manage.2":
                            if ("fail".equalsIgnoreCase(backTypeBean
                                    .getResult())) {
                                ToastUtils
                                        .showTextToast(context, getString(R.string.passwordError));

                            } else {
                                //密码验证通过，发送修改密码请求
                                RecMsgConfig recMsgConfig = new RecMsgConfig();
                                // The type 4 request reads the old and new password fields again
                                // at this moment, so edits made while the type 2 reply was pending
                                // are the ones sent.
                                recMsgConfig.setType("4");
                                List<Object> passwdList = new ArrayList<>(1);
                                int checkId = mRadioGroup.getCheckedRadioButtonId();

                                ChangePasswdBean changePasswdBean = new ChangePasswdBean();
                                // Both passwords go through BitOperationUtil.getEncryption after
                                // trimming, the same transform used for the password in the type 1
                                // and type 2 requests.
                                changePasswdBean.setOldPasswd(BitOperationUtil.getEncryption(et_old_password
                                        .getText().toString().trim()));
                                changePasswdBean.setNewPasswd(BitOperationUtil.getEncryption(et_new_password.getText()
                                        .toString().trim()));
                                passwdList.add(changePasswdBean);
                                recMsgConfig.setContent(passwdList);
                                Gson sssg = new Gson();
                                SocketUtils sssocketUtil = new SocketUtils(
                                        DeviceLockActivity.this);
                                sssocketUtil.connect(GetLength
                                        .getLengthAddJson(sssg
                                                .toJson(recMsgConfig)));
                            }
                            break;
                        case "com.jalriza.x3manage.3":
                            // A reported sw of 2 checks "open" and hides the confirm row. Any
                            // other value checks "close", shows the confirm row and hides the
                            // change-password link. Requests built here send the same 2 for open and 0
                            // otherwise.
                            if (sgson
                                    .fromJson(str1, DeviceLockState.class)
                                    .getSw() == 2) {
                                mLinearConfirmPasswd.setVisibility(View.GONE);
                                mRadioGroup.check(R.id.rg_open);
                            } else {
                                mRadioGroup.check(R.id.rg_close);
                                mLinearConfirmPasswd.setVisibility(View.VISIBLE);
                                tv_change_password.setVisibility(View.GONE);
                            }
                            break;

                        // Reply to the type 1 request from send(); on failure the response is read
                        // as a SetFail, and only the error code "-1" gives a message, so any other
                        // code fails with no toast once the dialog is gone.
                        case "com.jalriza.x3manage.1":
                            if ("fail".equalsIgnoreCase(backTypeBean
                                    .getResult())) {
                                SetFail setFail = sgson.fromJson(
                                        str1, SetFail.class);
                                if ("-1".equals(setFail.getErrorCode())) {
                                    ToastUtils
                                            .showTextToast(context, getString(R.string.passwordError));
                                }
                            } else {
                                //设置成功，关闭页面
                                ToastUtils
                                        .showTextToast(context, getString(R.string.successfullySet));
                                finish();
                            }
                            break;
                    }
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Disables the radio group and both radio buttons, the set and confirm password fields and the
     * setting button. Because onClick's two request paths both start from mBtnSetting, neither can
     * be started again, while the change-password link stays clickable.
     */
    private void interceptEvents() {
        focusUnable(mRadioGroup);
        focusUnable(mRbClose);
        focusUnable(mRbOpen);
        focusUnable(mEtPassword);
        focusUnable(mEtConfirmPassword);
        focusUnable(mBtnSetting);
    }

    /**
     * Clearing both focus flags and the enabled state stops the view from taking touch focus or
     * key focus and from responding to input.
     */
    private void focusUnable(View view) {
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
        view.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the window size set at the end of onCreate, this makes the activity act
        // like a dialog that closes when the user touches outside it.
        setFinishOnTouchOutside(true);
        SecurityUtils.checkDebug(this);
        try {
            // Asks for the soft keyboard to be shown on entry and for the window to pan rather
            // than resize; any error here is only printed so that the layout still loads.
            DeviceLockActivity.this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        setContentView(R.layout.activity_dialog_device_lock);
        // initView must run before initData, because initData sets the adapter on mSpinner and the
        // posted request relies on mDialog, both created in initView.
        initView();
        initData();

        try {
            int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
            int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
            Window dialogWindow = this.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Sizes the window to 90% of the screen width and half its height; for a 1080 by 1920
            // display, integer arithmetic gives 1080 * 9 / 10 = 972 and 1920 / 2 = 960 pixels.
            lp.width = widthPixels * 9 / 10;
            lp.height = heightPixels / 2;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The filter holds one action per request type plus "fail", matching the cases in
        // mReceiver; a new request type needs its action added here as well as a case there.
        IntentFilter filter = new IntentFilter();
        //修改密码结果的Action
        filter.addAction("com.jalriza.x3manage.4");
        //获取锁状态的Action
        filter.addAction("com.jalriza.x3manage.3");
        filter.addAction("com.jalriza.x3manage.2");
        //设置结果的Action
        filter.addAction("com.jalriza.x3manage.1");
        filter.addAction("fail");
        // On Android 13 and later the receiver is registered with RECEIVER_NOT_EXPORTED, so
        // broadcasts from other apps do not reach it; older versions use the plain overload.
        // onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        MyApplication myApplication = (MyApplication) getApplicationContext();
        DbManager dbManager = x.getDb(myApplication.getDaoConfig());

        try {
            // Any exception from the query, the adapter or the list access below is printed and
            // skipped, and in that case no lock-state request is queued.
            selectEquipmentBasic = dbManager.selector(SelectEquipmentBasic.class).findAll();
            Log.e(TAG, "initData: " + selectEquipmentBasic.size());
            mAdapter = new DeviceLockAdapter(this, selectEquipmentBasic);
            mSpinner.setAdapter(mAdapter);
            // obtainMessage sets what to GET_DEVICES_LOCK_STATE, the only value the handler acts
            // on.
            Message message = mHandler.obtainMessage(GET_DEVICES_LOCK_STATE);
            if (selectEquipmentBasic != null) {
                // Only the first saved device's IP is attached. An empty list makes get(0) throw,
                // so the catch below takes it and no request is sent.
                message.obj = selectEquipmentBasic.get(0).getIp();
                mHandler.sendMessageDelayed(message, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initView() {
        mEtPassword = (EditText) findViewById(R.id.device_program_password);
        et_old_password = (EditText) findViewById(R.id.et_old_password);
        et_new_password = (EditText) findViewById(R.id.et_new_password);
        et_new_password_again = (EditText) findViewById(R.id.et_new_password_again);
        ll_switch = (LinearLayout) findViewById(R.id.ll_switch);
        ll_password = (LinearLayout) findViewById(R.id.ll_password);
        mLinearConfirmPasswd = (LinearLayout) findViewById(R.id.linear_confirm_password);
        ll_old_password = (LinearLayout) findViewById(R.id.ll_old_password);
        ll_new_password = (LinearLayout) findViewById(R.id.ll_new_password);
        ll_new_password_again = (LinearLayout) findViewById(R.id.ll_new_password_again);
        tv_change_password = (TextView) findViewById(R.id.tv_change_password);
        mRbOpen = (RadioButton) findViewById(R.id.rg_open);
        mRbClose = (RadioButton) findViewById(R.id.rg_close);
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_sw);
        mEtConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        mSpinner = (Spinner) findViewById(R.id.sp_device_select);
        mTvTips = (TextView) findViewById(R.id.tips);
        mBtnSetting = (Button) findViewById(R.id.btm_setting);
        mLinearIsHide = (LinearLayout) findViewById(R.id.linear_is_hide);

        // All five password fields share the focus listener, which is how mEdit learns which field
        // the text callbacks belong to.
        mEtPassword.setOnFocusChangeListener(this);
        mEtConfirmPassword.setOnFocusChangeListener(this);


        et_new_password.setOnFocusChangeListener(this);
        et_old_password.setOnFocusChangeListener(this);
        et_new_password_again.setOnFocusChangeListener(this);


        mEtPassword.addTextChangedListener(this);
        mEtConfirmPassword.addTextChangedListener(this);

        et_new_password_again.addTextChangedListener(this);
        et_new_password.addTextChangedListener(this);
        et_old_password.addTextChangedListener(this);


        mBtnSetting.setOnClickListener(this);
        tv_change_password.setOnClickListener(this);



        mDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Removes spaces by splitting on " " and joining the pieces, then writes the result back into
     * mEdit. For example, typing a space at the end of "abc" gives s = "abc " and start = 3; split
     * yields ["abc"], setText puts back "abc", and the cursor goes to 3. setText fires this
     * watcher again, but the new text has no space, so it stops after one more pass.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //去掉输入中的空格
        if (s.toString().contains(" ")) {
            String[] str = s.toString().split(" ");
            String str2 = "";
            for (int i = 0; i < str.length; i++) {
                str2 += str[i];
            }
            // The result is written into mEdit, not into the field whose text changed, so it
            // depends on mEdit having been set by a focus change on the field being typed in.
            mEdit.setText(str2);
            mEdit.setSelection(start);
        }
    }

    /**
     * Validates whichever field mEdit points to after every edit. Each case requires at least 6
     * characters after trimming and shows an error plus a tip, and the confirm-style fields also
     * check that they match their partner field.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (mEdit != null) {
            switch (mEdit.getId()) {
                case R.id.device_program_password:

                    try {
                        String password = mEtPassword.getText().toString().trim();
                        // A password of 6 or more characters also reveals mLinearIsHide; a shorter
                        // one only sets errors and never hides it again.
                        if (password.length() < 6) {
                            mEtPassword.setError(getString(R.string.password_length_be_less_6_digits));
                            mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));
                        } else {
                            mLinearIsHide.setVisibility(View.VISIBLE);
                            // The match check only runs while the confirm row is showing and has
                            // text, so an empty confirm field is not flagged while the user is
                            // still typing.
                            if (mLinearConfirmPasswd.getVisibility() != View.GONE) {
                                String s1 = mEtConfirmPassword.getText().toString().trim();
                                if (!TextUtils.isEmpty(s1)) {
                                    if (!password.equals(s1)) {
                                        mEtConfirmPassword.setError(getString(R.string.entered_passwrods_differ));
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.et_confirm_password:
                    try {
                        String s1 = mEtPassword.getText().toString().trim();
                        String s2 = mEtConfirmPassword.getText().toString().trim();

                        // Changing the confirm field checks the first password's length first, so
                        // its error lands on mEtPassword, not on the confirm field, while that
                        // password has fewer than 6 characters.
                        if (s1.length() < 6) {
                            mEtPassword.setError(getString(R.string.password_length_be_less_6_digits));
                            mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));
                        } else {
                            if (!s1.equals(s2)) {
                                mEtConfirmPassword.setError(getString(R.string.entered_passwrods_differ));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.et_old_password:
                    try {

                        String s1 = et_old_password.getText().toString().trim();
                        if (s1.length() < 6) {
                            et_old_password.setError(getString(R.string.password_length_be_less_6_digits));
                            mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.et_new_password:
                    try {
                        String s1 = et_new_password.getText().toString().trim();
                        if (s1.length() < 6) {
                            et_new_password.setError(getString(R.string.password_length_be_less_6_digits));
                            mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Checks the repeat field's own length first and compares it with the new password
                // only when it has at least 6 characters.
                case R.id.et_new_password_again:
                    try {
                        String s1 = et_new_password_again.getText().toString().trim();
                        String s2 = et_new_password.getText().toString().trim();
                        if (s1.length() < 6) {
                            et_new_password_again.setError(getString(R.string.password_length_be_less_6_digits));
                            mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));
                        } else {
                            if (!s2.equals(s1)) {
                                et_new_password_again.setError(getString(R.string.entered_passwrods_differ));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * The hasFocus flag is ignored, so a field that loses focus is also stored; the cast assumes
     * only EditText views are given this listener, as initView does.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mEdit = (EditText) v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // An empty old-password field picks the set-lock path, and any text there picks the
            // change-password path, whatever rows are currently visible.
            case R.id.btm_setting:


                String oldPw = et_old_password.getText().toString().trim();


                //首先判断旧密码是否为空
                if (TextUtils.isEmpty(oldPw)) {
                    try {
                        // The try covers only the checks; an exception inside it is printed and
                        // control falls through to send().
                        mLinearIsHide.setVisibility(View.VISIBLE);
                        String s1 = mEtPassword.getText().toString().trim();
                        String s2 = mEtConfirmPassword.getText().toString().trim();
                        if (TextUtils.isEmpty(s1)) {
                            mEtPassword.setError(getString(R.string.theWiFiPasswordCannotBeEmpty));
                            return;
                        } else {
                            // A mismatch with a visible confirm row just returns; the error on the
                            // confirm field comes from afterTextChanged, not from here.
                            if (mLinearConfirmPasswd.getVisibility() == View.VISIBLE) {
                                if (!s1.equals(s2)) {
                                    return;
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    send();

                    //判断   旧密码 是否输入，输入则代表修改密码
                } else {
                    //判断新密码框是否有内容
                    if (TextUtils.isEmpty(et_new_password.getText().toString().trim())) {
                        et_new_password.setError(getString(R.string.theWiFiPasswordCannotBeEmpty));
                        return;
                    }
                    if (!et_new_password.getText().toString().trim().equals(et_new_password_again.getText().toString().trim())) {
                        ToastUtils.showTextToast(DeviceLockActivity.this, getString(R.string.entered_passwrods_differ));
                        return;
                    }
                    // The dialog stays up across the type 2 reply and the type 4 request that
                    // mReceiver sends after it, since every broadcast dismisses it.
                    mDialog.show();
                    RecMsgConfig recMsgConfig = new RecMsgConfig();
                    recMsgConfig.setType("2");
                    List<Object> passwdList = new ArrayList<>(1);
                    // The switch value comes from the radio group even though the change-password
                    // form hides ll_switch, so it keeps whatever the lock-state reply or the user
                    // last checked.
                    int checkId = mRadioGroup.getCheckedRadioButtonId();
                    // sw is 2 only when "open" is checked. No selection or "close" sends 0.
                    int sw = 0;
                    if (checkId == R.id.rg_open) {
                        sw = 2;
                    }

                    DeviceLock deviceLock = new DeviceLock();
                    deviceLock.setSw(sw);
                    //发送旧密码给下位机判断
                    deviceLock.setPasswd(BitOperationUtil.getEncryption(et_old_password
                            .getText().toString().trim()));

                    passwdList.add(deviceLock);
                    recMsgConfig.setContent(passwdList);
                    Gson gsss = new Gson();
                    SocketUtils socketUtil = new SocketUtils(
                            this);
                    socketUtil.connect(GetLength
                            .getLengthAddJson(gsss
                                    .toJson(recMsgConfig)));
                }


                break;


            // Swaps the form to change-password mode: it shows the old, new and repeat rows and
            // hides the set-password, confirm, switch and link rows. Nothing switches it back, so
            // from here on onClick takes the change-password path as soon as the old field has
            // text.
            case R.id.tv_change_password:
                Log.e(TAG, "tv_change_password: ");

                ll_new_password_again.setVisibility(View.VISIBLE);
                ll_new_password.setVisibility(View.VISIBLE);
                ll_old_password.setVisibility(View.VISIBLE);

                //输入密码框
                ll_password.setVisibility(View.GONE);
                mLinearConfirmPasswd.setVisibility(View.GONE);
                tv_change_password.setVisibility(View.GONE);
                ll_switch.setVisibility(View.GONE);

                break;

        }
    }


    /**
     * Sends a type 1 request. Its reply arrives as action "com.jalriza.x3manage.1", and success
     * closes the page.
     */
    private void send() {
        // Any exception while building or sending is swallowed with no message, and the progress
        // dialog, if already shown, stays until a broadcast arrives.
        try {
            mDialog.show();

            RecMsgConfig recMsgConfig = new RecMsgConfig();
            recMsgConfig.setType("1");
            List<Object> passwdList = new ArrayList<>(1);
            // Uses the same switch rule as the change-password path: 2 when "open" is checked and
            // 0 otherwise.
            int checkId = mRadioGroup.getCheckedRadioButtonId();
            int sw = 0;
            if (checkId == R.id.rg_open) {
                sw = 2;
            }

            DeviceLock deviceLock = new DeviceLock();
            deviceLock.setSw(sw);
            //密码加密后传递
            deviceLock.setPasswd(BitOperationUtil.getEncryption(mEtPassword.getText().toString().trim()));

            passwdList.add(deviceLock);
            recMsgConfig.setContent(passwdList);
            Gson gsss = new Gson();
            SocketUtils socketUtil = new SocketUtils(
                    this);
            socketUtil.connect(GetLength
                    .getLengthAddJson(gsss
                            .toJson(recMsgConfig)));

        } catch (Exception e) {

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; since that runs on every onCreate, each
        // instance registers and unregisters its own receiver exactly once.
        unregisterReceiver(mReceiver);
    }
}
