/*
 * Shows a dialog with one on/off switch for a setting on a remote device, and keeps its text, icon
 * and mFlag in step with isOpen. onCreate registers mGpsReceiver, binds the views, creates the
 * progress HUD and queues message 100. The handler then shows the HUD and sends the status request
 * through utils. The receiver clears the HUD, checks the reply's result and reads the first
 * content value, where "1" means on. The icon only flips the local state; the confirm text sends
 * mFlag, and dismiss unregisters the receiver registered in onCreate.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog that reads and sets the device's sync-play switch over SocketUtils. On open it asks for
 * the status (type 1001). The confirm button sends the chosen state (type 1000). Replies come back
 * as broadcasts with action "com.jalriza.x3manage." plus the type number.
 */
public class SyncPlayDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = "SyncPlayDialog";
    /**
     * Request type numbers; registerReceiver builds the broadcast actions from them, so changing
     * one also changes which replies are heard.
     */
    private static final int SYNC_PLAY = 1000;
    private static final int GET_SYNC_PLAY_STATUS = 1001;
    private Context mContext;
    private String mStrTitle;
    private Gson mGson;
    private TextView mTitle;
    private TextView mSure;
    private TextView mTvGpsSwitch;
    private ImageView mIvGpsSwitch;
    /**
     * Current switch state: the icon click flips it and a status reply overwrites it;
     * wirelessScreenSwitch turns it into text, icon and mFlag.
     */
    private boolean isOpen;
    private SocketUtils utils;
    private KProgressHUD mProgressDialog;
    /**
     * Bound to the looper of the thread that builds the dialog; it handles message 100 and also
     * runs the 5-second HUD timeout from scheduleDismiss.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                if (mProgressDialog != null) {
                    // mProgressDialog is null when KProgressHUD creation threw in onCreate, so the
                    // HUD step is skipped and the request is still sent.
                    sendProgressDialog();
                }
                BasesBean basesBean = new BasesBean();
                // The status request has type 1001, an empty opFlag and an empty content list; it
                // goes through GetLength.getLengthAddJson before utils.connect.
                basesBean.setType(String.valueOf(GET_SYNC_PLAY_STATUS));
                basesBean.setOpFlag("");
                basesBean.setContent(new ArrayList<>());
                String json = mGson.toJson(basesBean);
                String lengthAddJson = GetLength.getLengthAddJson(json);
                utils.connect(lengthAddJson);
            }
        }
    };
    /**
     * Flag sent on confirm: "1" for on and "2" for off; the default "2" matches isOpen starting
     * false.
     */
    private String mFlag = "2";
    private BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String backTaskType = intent.getStringExtra("backTaskType");
            // When the extra is missing, Gson returns null here, and the first getResult call
            // inside the try below throws; the catch then returns.
            BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
            // The HUD is cleared for every reply that passes the filter, including failures,
            // before any result check.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            if (action != null) {
                try {
                    // Any result other than "fail" for the set request counts as success: the
                    // dialog toasts, shows the switch as on and closes.
                    if (action.equals("com.jalriza.x3manage.1000")) {
                        if (backTypeBean.getResult().equals("fail")) {
                            MyToast.showToast(mContext, mContext.getString(R.string.settingFail));
                            return;
                        } else {
                            MyToast.showToast(mContext, mContext.getString(R.string.successfullySet));
                            mTvGpsSwitch.setText(mContext.getString(R.string.on));
                            mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_on);
                            dismiss();
                            return;
                        }
                    } else if (action.equals("com.jalriza.x3manage.1001")) {
                        // A failed status reply leaves the switch untouched; other status replies
                        // fall through to the parsing below.
                        if (backTypeBean.getResult().equals("fail")) {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // The response arrives as an untyped Gson object, so it is written back to
                    // JSON and read again as RecMsgConfig to get typed fields.
                    Object response = backTypeBean.getResponse();
                    String s = mGson.toJson(response);
                    RecMsgConfig recMsgConfig = mGson.fromJson(s, RecMsgConfig.class);
                    List<Object> content = recMsgConfig.getContent();
                    // A null content list changes nothing; an empty list makes get(0) throw, and
                    // the empty catch swallows it, so the switch keeps its state.
                    if (content != null) {
                        Object o = content.get(0);
                        String s1 = mGson.toJson(o);
                        ContentBean contentBean = mGson.fromJson(s1, ContentBean.class);
                        String value = contentBean.getValue();
                        // Only the exact string "1" turns the switch on (isOpen true, mFlag "1");
                        // any other value, null included, turns it off with mFlag "2".
                        if ("1".equals(value)) {
                            isOpen = true;
                            wirelessScreenSwitch();
                        } else {
                            isOpen = false;
                            wirelessScreenSwitch();
                        }
                    }

                } catch (Exception e) {

                }
            }
        }
    };

    public SyncPlayDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SyncPlayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public SyncPlayDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public SyncPlayDialog(Context context, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mStrTitle = strTitle;
    }

    public SyncPlayDialog(Context context, String voice, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mStrTitle = strTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_display);
        mGson = new Gson();
        // The receiver is registered before the request is queued, so the reply cannot arrive
        // before anyone is listening; dismiss removes it.
        registerReceiver();
        //设置点击外边区域是否消失
        setCanceledOnTouchOutside(true);

        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // 设置Dialog宽度和高度
        Window window = getWindow();
        if (window != null) {
            // Full width and one third of the height: on a 1080×1920 screen the window becomes
            // 1080×640.
            window.setLayout(width, height / 3);
        }

        initView();
        initListener();
        initData();
        try {
            // On any Throwable, mProgressDialog stays null; the handler and the receiver both
            // check for that.
            mProgressDialog = KProgressHUD.create(mContext).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(mContext.getString(R.string.pleaseWait));
        } catch (Throwable e) {
        }
        // The request is queued, not sent inline, so it runs after onCreate returns, once mGson,
        // the views and utils are all set.
        mSettingVoiceHandler.sendEmptyMessage(100);
    }

    private void registerReceiver() {
        IntentFilter intentStop = new IntentFilter();
        intentStop.addAction("com.jalriza.x3manage." + SYNC_PLAY);
        intentStop.addAction("com.jalriza.x3manage." + GET_SYNC_PLAY_STATUS);
        mContext.registerReceiver(mGpsReceiver, intentStop);
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Shows the HUD and schedules its removal after 5 s, so it clears even if no reply comes.
     */
    private void sendProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.show();
            scheduleDismiss(mProgressDialog);
        }
    }

    /**
     * 延迟 5s 关闭进度框
     *
     * @param progressDialog
     */
    private void scheduleDismiss(KProgressHUD progressDialog) {
        mSettingVoiceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 5000);
    }


    private void initView() {
        mTitle = (TextView) findViewById(R.id.title);
        mSure = (TextView) findViewById(R.id.tv_gps_setting);
        mTvGpsSwitch = findViewById(R.id.tv_gps_switch);
        mIvGpsSwitch = findViewById(R.id.iv_gps_switch);
    }

    @Override
    public void dismiss() {
        // Dialog.cancel also ends here, so tapping outside unregisters the receiver too;
        // mGpsReceiver is set by its field initializer.
        Log.d("VoiceProgress", "取消广播");
        //移除广播
        if (mGpsReceiver != null) {
            mContext.unregisterReceiver(mGpsReceiver);
        }
        super.dismiss();
    }

    private void initListener() {
        mSure.setOnClickListener(this);
        mIvGpsSwitch.setOnClickListener(this);
    }

    private void initData() {
        if (!TextUtils.isEmpty(mStrTitle)) {
            if (mTitle != null) {
                mTitle.setText(mStrTitle);
            }
        }
        utils = new SocketUtils(mContext);
    }

    /**
     * 开关无线同屏
     */
    private void wirelessScreenSwitch() {
        // isOpen false shows off, the off icon and flag "2"; true shows on, the on icon and flag
        // "1".
        if (!isOpen) {
            mTvGpsSwitch.setText(mContext.getString(R.string.off));
            mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_off);
            mFlag = "2";
        } else {
            mTvGpsSwitch.setText(mContext.getString(R.string.on));
            mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_on);
            mFlag = "1";
        }
    }

    /**
     * Builds the set request: type 1000, empty opFlag, and one ContentBean holding flag, so flag
     * "1" gives a one-item list with value "1".
     */
    private BasesBean getData(String flag) {
        ContentBean contentBean = new ContentBean();
        contentBean.setValue(flag);
        ArrayList list = new ArrayList<>();
        list.add(contentBean);
        BasesBean basesBean = new BasesBean();
        basesBean.setType(String.valueOf(SYNC_PLAY));
        basesBean.setOpFlag("");
        basesBean.setContent(list);
        return basesBean;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gps_switch:
                // Only local state changes here; nothing reaches the device until the confirm text
                // is clicked.
                isOpen = !isOpen;
                wirelessScreenSwitch();
                break;
            case R.id.tv_gps_setting:
                // The set request is sent without showing the HUD; its reply is handled by the
                // 1000 branch of mGpsReceiver.
                BasesBean basesBean = getData(mFlag);
                String json = mGson.toJson(basesBean);
                String wireless = GetLength.getLengthAddJson(json);
                Log.e(TAG, "wireless = " + wireless);
                utils.connect(wireless);
                break;

        }
    }
}
