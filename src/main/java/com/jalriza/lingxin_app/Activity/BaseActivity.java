/*
 * Base for screens that send commands to a device through SocketUtils and react to the broadcast
 * replies. A subclass supplies the layout, views, data and an IntentFilter of reply actions, and
 * onCreate adds "fail" to that filter, registers the receiver and hands the shared main-looper
 * handler to initHandler. A request is a handler message whose what is a Constant command code:
 * its method shows the progress dialog, serializes a RecMsgConfig with that code as its type, and
 * connects. Each reply broadcast dismisses the dialog and becomes a handler message with a local
 * result code, whose method parses the JSON and shows a toast or calls an overridable hook.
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

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.Tips;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;

/**
 * @desc 基类
 */
public abstract class BaseActivity extends Activity {
    /**
     * A reply result counts as success when it equals this, compared ignoring case, so "ok" also
     * matches.
     */
    public static final String OK = "OK";

    /**
     * Local result codes for messages built in mReceiver. They differ from the Constant request
     * codes (260, 261, 640, 650), so requests and results share one switch without clashing.
     */
    private static final int CLEAR_CACHE_RESULT = 1;
    private static final int SET_LANGUAGE_RESULT = 2;
    private static final int GET_LANGUAGE_RESULT = 3;
    private static final int SET_ASYNCHRONOUS = 4;
    /**
     * Equals the number at the end of its reply action, com.jalriza.x3manage.1007, as do the
     * literal 1016 and 1017 cases.
     */
    private static final int RESTORE_V56_CHIP = 1007;

    /**
     * Created at the end of onCreate. Each request shows it, and every broadcast the receiver gets
     * dismisses it. dialog() lets subclasses adjust it.
     */
    public KProgressHUD mDialog;
    /**
     * Runs on the main looper, so the result methods can touch the UI. For result codes msg.obj
     * holds the reply JSON. The cast runs before the switch, so obj must be a String or null for
     * any code. Any throwable is caught and printed, so a bad reply does not crash the screen.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                Gson gson = new Gson();
                // A new SocketUtils and RecMsgConfig are built for every message, although only
                // the request cases use them.
                SocketUtils socketUtils = new SocketUtils(BaseActivity.this);
                String s = (String) msg.obj;
                RecMsgConfig config = new RecMsgConfig();
                switch (msg.what) {
                    case CLEAR_CACHE_RESULT://清除缓存返回结果
                        clearCacheResult(gson, s);
                        break;
                    case SET_LANGUAGE_RESULT:
                        setLanguageResult(gson, s);
                        break;
                    case GET_LANGUAGE_RESULT:
                        getLanguageResult(gson, s);
                        break;
                    case SET_ASYNCHRONOUS:
                        setAsyncResult(gson, s);
                        break;
                    // Request codes from Constant: a message with one of these what values starts
                    // the matching command.
                    case Constant.CLEAR_CACHE:// 清除缓存
                        clearCache(gson, socketUtils, config);
                        break;
                    case Constant.SET_SETTING_LANGUAGE:
                        setLanguage(msg, gson, socketUtils, config);
                        break;
                    case Constant.GET_SETTING_LANGUAGE:
                        getLanguageSetting(gson, socketUtils, config);
                        break;
                    case Constant.CLEAR_DEFAULT_PROGRAM:
                        clearDefaultProgram(gson, socketUtils, config);
                        break;
                    case RESTORE_V56_CHIP:
                        restoreV56Chip(gson, s);
                        break;
                    case 1016:
                        setV56BrightnessResult(gson, s);
                        break;
                    case 1017:
                        getV56BrightnessResult(gson, s);
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    private void clearDefaultProgram(Gson gson, SocketUtils socketUtils, RecMsgConfig config) {
        mDialog.show();
        config.setType(String.valueOf(Constant.CLEAR_DEFAULT_PROGRAM));
        String json1 = gson.toJson(config);
        socketUtils.connect(GetLength.getLengthAddJson(json1));
    }

    /**
     * These empty hooks are for subclasses. Each receives the raw reply JSON from its action, here
     * com.jalriza.x3manage.1007.
     */
    protected void restoreV56Chip(Gson gson, String result) {

    }

    protected void setV56BrightnessResult(Gson gson, String json) {

    }

    protected void getV56BrightnessResult(Gson gson, String json) {

    }

    /**
     * The response part is written back to JSON and parsed again as Tips, turning whatever object
     * BackTypeBean holds there into a Tips. If the reply parses to null, the exception reaches
     * handleMessage's catch.
     */
    private void getLanguageResult(Gson gson, String s) {
        BackTypeBean backTypeBean = gson.fromJson(s, BackTypeBean.class);
        String tips = gson.toJson(backTypeBean.getResponse());
        Tips data = gson.fromJson(tips, Tips.class);
        String tipText = data.getTips();
        setSelectLanguage(tipText);
    }

    /**
     * Override to show the language the device reports. The default ignores it.
     */
    protected void setSelectLanguage(String tipText) {

    }

    /**
     * Sends type "650" with no content set. The reply comes back on com.jalriza.x3manage.650.
     */
    private void getLanguageSetting(Gson gson, SocketUtils socketUtils, RecMsgConfig config) {
        mDialog.show();
        config.setType(String.valueOf(Constant.GET_SETTING_LANGUAGE));
        String json1 = gson.toJson(config);
        socketUtils.connect(GetLength.getLengthAddJson(json1));
    }

    /**
     * Toasts the outcome, then closes the screen with a fade whether or not the setting succeeded.
     * A reply that parses to null, such as an empty string, leaves the screen open.
     */
    private void setLanguageResult(Gson gson, String s) {
        try {
            BackTypeBean backTypeBean = gson.fromJson(s, BackTypeBean.class);
            if (backTypeBean != null) {
                String result = backTypeBean.getResult();
                if (OK.equalsIgnoreCase(result)) {
                    ToastUtils.showTextToast(BaseActivity.this,
                            getString(R.string.setSuccessfully));
                } else {
                    ToastUtils.showTextToast(BaseActivity.this,
                            getString(R.string.settingFail));
                }
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * msg.arg1 carries the chosen language as an int. It is sent as the string value of a single
     * ContentBean in the content list, so arg1 = 2 goes out as value "2" under type "640".
     */
    private void setLanguage(Message msg, Gson gson, SocketUtils socketUtils, RecMsgConfig config) {
        mDialog.show();
        config.setType(String.valueOf(Constant.SET_SETTING_LANGUAGE));
        ArrayList<Object> objects = new ArrayList<Object>();
        ContentBean bean = new ContentBean();
        bean.setValue(String.valueOf((msg.arg1)));
        objects.add(bean);
        config.setContent(objects);
        String json1 = gson.toJson(config);
        socketUtils.connect(GetLength.getLengthAddJson(json1));
    }

    /**
     * Hook for replies on com.jalriza.x3manage.190. The default does nothing.
     */
    protected void setAsyncResult(Gson gson, String s) {

    }

    /**
     * Sends type "260" with no content set. The reply comes back on com.jalriza.x3manage.260.
     */
    private void clearCache(Gson gson, SocketUtils socketUtils, RecMsgConfig config) {
        mDialog.show();
        config.setType(String.valueOf(Constant.CLEAR_CACHE));
        String json1 = gson.toJson(config);
        socketUtils.connect(GetLength.getLengthAddJson(json1));
    }

    private void clearCacheResult(Gson gson, String s) {
        try {
            BackTypeBean backTypeBean = gson.fromJson(s, BackTypeBean.class);
            if (backTypeBean != null) {
                String result = backTypeBean.getResult();
                if (OK.equalsIgnoreCase(result)) {
                    ToastUtils.showTextToast(BaseActivity.this,
                            getString(R.string.clean_up_the_success));
                } else {
                    ToastUtils.showTextToast(BaseActivity.this,
                            getString(R.string.Clean_up_the_failure));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Every broadcast dismisses the dialog first, including one that matches no case. Receiver
     * callbacks run on the main thread, so none arrives before onCreate has built mDialog. For
     * reply actions the backTaskType extra becomes msg.obj, and the message is queued rather than
     * handled inline.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mDialog.dismiss();
            String action = intent.getAction();
            if (action != null) {
                try {
                    Message obtain = mHandler.obtainMessage();
                    String backTaskType;
                    switch (action) {
                        // initReceiver adds this action to every filter. The subclass decides how
                        // to react.
                        case "fail":
                            connectFailed();
                            break;
                        // sendMessage here and sendToTarget below both queue the message on
                        // mHandler.
                        case "com.jalriza.x3manage.260":
                            obtain.what = CLEAR_CACHE_RESULT;
                            backTaskType = intent.getStringExtra("backTaskType");
                            obtain.obj = backTaskType;
                            mHandler.sendMessage(obtain);
                            break;
                        case "com.jalriza.x3manage.640":
                            obtain.what = SET_LANGUAGE_RESULT;
                            backTaskType = intent.getStringExtra("backTaskType");
                            obtain.obj = backTaskType;
                            obtain.sendToTarget();
                            break;
                        case "com.jalriza.x3manage.650":
                            obtain.what = GET_LANGUAGE_RESULT;
                            backTaskType = intent.getStringExtra("backTaskType");
                            obtain.obj = backTaskType;
                            obtain.sendToTarget();
                            break;
                        case "com.jalriza.x3manage.190":
                            obtain.what = SET_ASYNCHRONOUS;
                            backTaskType = intent.getStringExtra("backTaskType");
                            obtain.obj = backTaskType;
                            obtain.sendToTarget();
                            break;
                        case "com.jalriza.x3manage.1007":
                            obtain.what = RESTORE_V56_CHIP;
                            backTaskType = intent.getStringExtra("backTaskType");
                            obtain.obj = backTaskType;
                            obtain.sendToTarget();
                            break;
                        case "com.jalriza.x3manage.1016":
                            obtain.what = 1016;
                            backTaskType = intent.getStringExtra("backTaskType");
                            obtain.obj = backTaskType;
                            obtain.sendToTarget();
                            break;
                        case "com.jalriza.x3manage.1017":
                            obtain.what = 1017;
                            backTaskType = intent.getStringExtra("backTaskType");
                            obtain.obj = backTaskType;
                            obtain.sendToTarget();
                            break;
                    }
                } catch (Exception e) {

                }
            }
        }
    };

    /**
     * Called on the main thread for the "fail" action, after the dialog is dismissed.
     */
    protected abstract void connectFailed();

    /**
     * Receives the shared handler before initView and initData run, so both can post to it.
     */
    protected abstract void initHandler(Handler handler);

    /**
     * Must not return null, because initReceiver adds "fail" to the returned filter.
     */
    protected abstract IntentFilter getIntentFilter();

    /**
     * setContentView comes first so initView can find views. mDialog is built last and is still
     * null during initView and initData. Messages they post are handled after onCreate returns, by
     * which time it exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        SecurityUtils.checkDebug(this);
        initReceiver();
        initHandler(mHandler);
        initView();
        initData();
        initDialog();
    }

    /**
     * From API 33 the receiver is registered as not exported, so only broadcasts sent from within
     * this app reach it.
     */
    private void initReceiver() {
        IntentFilter filter = getIntentFilter();
        filter.addAction("fail");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private void initDialog() {
        mDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        dialog(mDialog);
    }

    /**
     * Called once with the newly built dialog so subclasses can change it. The default does
     * nothing.
     */
    public void dialog(KProgressHUD dialog) {

    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract int getLayoutResId();

    /**
     * The receiver is unregistered before the handler is cleared, so no broadcast can post after
     * pending messages are dropped and the field is nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
