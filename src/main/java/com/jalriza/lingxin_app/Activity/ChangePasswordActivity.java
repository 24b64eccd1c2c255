/*
 * Dialog-styled screen that edits a device hotspot's SSID and password and sends them as a type
 * "110" command through SocketUtils. Text watchers check the field whose focus last changed and
 * show errors and a strength label. The set button repeats those checks and then calls send. The
 * reply broadcast com.jalriza.x3manage.110 either schedules a delayed success message on mHandler,
 * which dismisses the overlay, toasts and finishes, or dismisses the overlay with a failure toast
 * so the user can retry. Back is consumed and outside touches do not close the window, so in this
 * code the screen finishes only after an ok reply.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.ApSetInfo;
import com.jalriza.lingxin_app.bean.ModifyHotspot;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;

/**
 * The activity serves as the text watcher and focus listener for all three fields and as the
 * button's click listener.
 */
public class ChangePasswordActivity extends Activity implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
    private static final String TAG = "ChangePasswordActivity";
    private EditText mEtSsid;
    private EditText mEtPassword;
    private EditText mEtConfirmPassword;
    private TextView mTvTips;
    private Button mBtnSetting;
    /**
     * The view whose focus last changed, whether gained or lost. afterTextChanged uses its id to
     * pick which rules to run. It stays null until the first focus change, so text set before then
     * is not checked.
     */
    private View mEdit;
    private KProgressHUD mDialog;
    /**
     * Handles only what 255, which is posted 8000 ms after an ok reply; the overlay stays up
     * during that wait. Returning false lets Handler's own handleMessage run as well, which does
     * nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 255) {
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                ToastUtils.showTextToast(getApplicationContext(),
                        getString(R.string.setSuccessfully));
                finish();
            }
            return false;
        }
    });
    private LinearLayout mLinearIsHide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        try{
            // Opens with the keyboard shown and pans the window so the focused field stays
            // visible. A failure here is only logged.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Throwable e){
            e.printStackTrace();
        }
        // Touching outside the window does not close this dialog.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_dialog_change_password);
        // Sizes the window from the display metrics. heightPixel holds the display width and
        // widthPixels the height. In landscape a 1920x1080 display gives 960 wide by 900 high
        // (1080*5/6). In portrait a 1080x1920 display gives 972 by 960.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            try {
                int heightPixel = getResources().getDisplayMetrics().widthPixels;
                int widthPixels = getResources().getDisplayMetrics().heightPixels;
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = heightPixel / 2;
                lp.height = widthPixels * 5 / 6;
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (Configuration.ORIENTATION_PORTRAIT == orientation) {
            try {
                int heightPixel = getResources().getDisplayMetrics().widthPixels;
                int widthPixels = getResources().getDisplayMetrics().heightPixels;
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = heightPixel * 9 / 10;
                lp.height = widthPixels / 2;
                window.setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // initView must run before initData, which writes into mEtSsid. The strength row is then
        // hidden until a password passes the checks or the button is pressed.
        initView();
        initData();
        mLinearIsHide.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(mReceiver);
    }

    /**
     * Registers the receiver for the hotspot reply and "fail", not exported from API 33. It then
     * fills only the SSID from the ScreenBean passed as "screen" and moves focus to the password
     * field. setText fires afterTextChanged while mEdit is still null, so no check runs.
     */
    private void initData() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalriza.x3manage.110");
        filter.addAction("fail");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            ScreenBean screenBean = extras.getParcelable("screen");
            if (screenBean != null) {
                String ssid = screenBean.getSsid();
                String password = screenBean.getApPasswd();
                mEtSsid.setText(ssid);
                mEtPassword.requestFocus();
            }
        }
    }

    /**
     * backTaskType carries the reply JSON. A result of "ok" in any letter case counts as success.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "com.jalriza.x3manage.110":
                        String backTaskType = intent.getStringExtra("backTaskType");
                        Log.d(TAG, "返回的ap信息" + backTaskType);
                        BackTypeBean backTypeBean = new Gson().fromJson(backTaskType, BackTypeBean.class);
                        String result = backTypeBean.getResult();
                        if ("ok".equalsIgnoreCase(result)) {
                            // Success is not shown at once: message 255 fires 8000 ms later and
                            // finishes the screen.
                            mHandler.sendEmptyMessageDelayed(255, 8000);
                        } else {
                            // On failure the overlay is dismissed and the screen stays open for
                            // another try.
                            if (mDialog != null) {
                                mDialog.dismiss();
                            }
                            ToastUtils.showTextToast(context,
                                    getString(R.string.settingFail));
                        }
                        break;
                    // The "fail" action gets the same toast and dismissal as a rejected reply.
                    case "fail":
                        ToastUtils.showTextToast(context,
                                getString(R.string.settingFail));
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        break;
                }
            }
        }
    };

    /**
     * All three fields report focus and text changes to this activity. The overlay is built here,
     * before send can show it.
     */
    private void initView() {
        mEtSsid = (EditText) findViewById(R.id.et_HotspotName);
        mEtPassword = (EditText) findViewById(R.id.et_HotspotPassword);
        mEtConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        mTvTips = (TextView) findViewById(R.id.tips);
        mBtnSetting = (Button) findViewById(R.id.btm_setting);
        mLinearIsHide = (LinearLayout) findViewById(R.id.linear_is_hide);
        mEtPassword.setOnFocusChangeListener(this);
        mEtConfirmPassword.setOnFocusChangeListener(this);
        mEtPassword.addTextChangedListener(this);
        mEtConfirmPassword.addTextChangedListener(this);
        mEtSsid.setOnFocusChangeListener(this);
        mEtSsid.addTextChangedListener(this);
        mBtnSetting.setOnClickListener(this);
        mDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
    }

    /**
     * Back is consumed on both key down and key up, so it never reaches the default handling that
     * would close the activity. All other keys pass through.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back 键被拦截, 不做处理
        } else {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * 检测密码强度.
     *
     * @param str 要检测的字符串
     * @return 弱/中/强的提示文字, 字符串为空时返回 null
     */

    private String passwordStrong(String str) {
        String text = str;
        String mCharacter = text;
        // Java matches() tests the whole string, and the first pattern that fits wins. "12345678"
        // and "abcdefgh" are weak. "abc!@#xy" has no digit and is medium, and "123!@#45" (digits
        // and symbols) and "abc12345" (letters and digits) are medium. "abc123!@" reaches the last
        // pattern and is strong. That pattern matches any string, so every non-empty input gets
        // one of the three labels.
        if (TextUtils.isEmpty(text)) {
            return null;
        } else if (text.matches("\\d*")) {            //纯数字
            mCharacter = getString(R.string.cureent_password_weak);
        } else if (text.matches("[a-zA-Z]+")) {        // 纯英文字母
            mCharacter = getString(R.string.cureent_password_weak);
        } else if (text.matches("\\W+$")) {                  //纯特殊符号
            mCharacter = getString(R.string.cureent_password_weak);
        } else if (text.matches("\\D*")) {          // 不含数字
            mCharacter = getString(R.string.cureent_password_medium);
        } else if (text.matches("[\\d\\W]*")) {
            mCharacter = getString(R.string.cureent_password_medium);
        } else if (text.matches("\\w*")) {
            mCharacter = getString(R.string.cureent_password_medium);
        } else if (text.matches("[\\w\\W]*")) {           //数字、字母、特殊字符的组合
            mCharacter = getString(R.string.cureent_password_strong);
        }
        return mCharacter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The rules come from the field whose focus last changed, not from the field whose text
        // changed. mEdit being null skips every check.
        if (mEdit != null) {
            switch (mEdit.getId()) {
                case R.id.et_HotspotName:
                    String name = mEtSsid.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        mEtSsid.setError(getString(R.string.ssid_length_cannot_be_0));
                    }
                    break;
                case R.id.et_HotspotPassword:
                    try {
                        String password = mEtPassword.getText().toString().trim();
                        // Fewer than 8 characters after trimming, including empty, shows this
                        // error on the field and in the tips line, then stops before any strength
                        // is computed.
                        if (password.length() < 8) {
                            mEtPassword.setError(getString(R.string.theWiFiPasswordCannotBeEmpty));
                            mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));
                            return;
                        } else {
                            // The exact value 12345678 is refused with its own message.
                            if ("12345678".equals(password)) {
                                mEtPassword.setError(getString(R.string.no_be_set_factory_password));
                                mTvTips.setText(getString(R.string.no_be_set_factory_password));
                                return;
                            }
                        }
                        // Only a password that passes both checks reveals the strength row and its
                        // label.
                        mLinearIsHide.setVisibility(View.VISIBLE);
                        String s1 = passwordStrong(password);
                        mTvTips.setText(s1);
                        String newPassword = mEtConfirmPassword.getText().toString().trim();
                        // The confirm field is compared only once it has text, so typing the
                        // password first does not flag a mismatch.
                        if (!TextUtils.isEmpty(newPassword) && !newPassword.equals(password)) {
                            mEtConfirmPassword.setError(getString(R.string.entered_passwrods_differ));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.et_confirm_password:
                    try {
                        String password = mEtPassword.getText().toString().trim();
                        String newPassword = mEtConfirmPassword.getText().toString().trim();
                        // Length is checked before the match, so a short password reports the
                        // length error even when both fields agree.
                        if (password.length() < 8) {
                            mEtPassword.setError(getString(R.string.theWiFiPasswordCannotBeEmpty));
                            mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));
                            return;
                        }
                        if (!password.equals(newPassword)) {
                            mEtConfirmPassword.setError(getString(R.string.entered_passwrods_differ));
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mEdit = v;
    }

    @Override
    public void onClick(View v) {
        // Repeats the watcher checks in a fixed order: SSID not empty, length, factory value, then
        // match. It stops at the first failure before reaching send.
        if (v.getId() == R.id.btm_setting) {
            try {
                // Reveals the strength row on every press, even when a check then fails.
                mLinearIsHide.setVisibility(View.VISIBLE);
                String name = mEtSsid.getText().toString().trim();
                String newPassword = mEtConfirmPassword.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    mEtSsid.setError(getString(R.string.ssid_length_cannot_be_0));
                    return;
                }
                String password = mEtPassword.getText().toString().trim();
                if (password.length() < 8) {
                    mEtPassword.setError(getString(R.string.theWiFiPasswordCannotBeEmpty));
                    mTvTips.setText(getString(R.string.theWiFiPasswordCannotBeEmpty));
                    return;
                } else {
                    if ("12345678".equals(password)) {
                        mEtPassword.setError(getString(R.string.no_be_set_factory_password));
                        mTvTips.setText(getString(R.string.no_be_set_factory_password));
                        return;
                    }
                }
                if (!password.equals(newPassword)) {
                    mEtConfirmPassword.setError(getString(R.string.entered_passwrods_differ));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            send();
        }
    }

    /**
     * Shows the overlay, then sends type "110" with an empty opFlag and one ApSetInfo holding the
     * trimmed SSID and password. These are the same trimmed values onClick validated. The reply
     * returns as the com.jalriza.x3manage.110 broadcast that mReceiver handles.
     */
    private void send() {
        mDialog.show();
        ModifyHotspot modifyHotspot = new ModifyHotspot();
        ArrayList<ApSetInfo> apSetInfos = new ArrayList<>();
        ApSetInfo apSetInfo = new ApSetInfo();
        String name = mEtSsid.getText().toString().trim();
        apSetInfo.setSsid(name);
        String password = mEtPassword.getText().toString().trim();
        apSetInfo.setPassword(password);
        apSetInfos.add(apSetInfo);
        modifyHotspot.setOpFlag("");
        modifyHotspot.setType("110");
        modifyHotspot.setContent(apSetInfos);
        Gson gson = new Gson();
        String json = gson.toJson(modifyHotspot);
        new SocketUtils(this).connect(GetLength.getLengthAddJson(json));
    }
}
