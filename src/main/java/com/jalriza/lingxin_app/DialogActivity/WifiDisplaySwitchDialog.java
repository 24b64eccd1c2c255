/*
 * Dialog that switches a wireless screen mode on or off on a connected device and waits for the
 * device's reply by broadcast. onCreate registers the reply receiver, sizes the window to full
 * width and a third of the screen height, binds the views, and prepares a BasesBean request of
 * type 889 whose single content item carries the on/off flag mFlag. Tapping the switch icon flips
 * mFlag and its views locally, and tapping the confirm text serializes the request with Gson and
 * sends it through SocketUtils. On a successful reply the shared Constant.WIRELESS_SWITCH takes
 * the new flag and the dialog closes, which also unregisters the receiver.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.Constant;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;

import java.util.ArrayList;

public class WifiDisplaySwitchDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = "WifiDisplaySwitchDialog";
    /**
     * Serves as the request type and as the suffix of the reply action "com.jalriza.x3manage.889".
     */
    private static final int WIRELESS_SCREEN = 889;
    private TextView mTitle;
    private Context mContext;
    private Handler mHandler;
    private TextView mSure;
    private ImageView mIvGpsSwitch;
    private TextView mTvGpsSwitch;
    /**
     * Spinner built at the end of onCreate. It is closed by the reply receiver or, through
     * scheduleDismiss, after 5 seconds.
     */
    private KProgressHUD mProgressDialog;
    /**
     * "1" means on and "0" off. This string is what goes out as the request's content value.
     */
    private String mFlag;
    /**
     * Request object reused for every send. getData swaps its content list each time.
     */
    private BasesBean mTypeBean;
    private Gson mGson;
    private String mStrTitle;

    public WifiDisplaySwitchDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public WifiDisplaySwitchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public WifiDisplaySwitchDialog(@NonNull Context context, int themeResId, Handler handler) {
        super(context, themeResId);
        mContext = context;
        mHandler = handler;
    }

    public WifiDisplaySwitchDialog(@NonNull Context context, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mStrTitle = strTitle;
    }

    public WifiDisplaySwitchDialog(@NonNull Context context, String value, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mStrTitle = strTitle;
    }

    public WifiDisplaySwitchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wifi_display);
        mGson = new Gson();
        //初始化广播
        registerReceiver();
        setCanceledOnTouchOutside(true);
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        Window window = getWindow();
        // getWindow can return null, hence the guard before sizing.
        if (window != null) {
            window.setLayout(widthPixels, heightPixels / 3);
        }
        initView();
        initListener();
        initData();
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(mContext.getString(R.string.pleaseWait));


    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage." + WIRELESS_SCREEN);
        mContext.registerReceiver(mGpsReceiver, intentFilter);

    }

    @Override
    public void show() {
        super.show();
    }

    private void sendProgressDialog() {
        mProgressDialog.show();
        // The 5000 ms delay closes the spinner when no reply arrives in time.
        scheduleDismiss(mProgressDialog);
    }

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

    /**
     * Created in the field initializer, so it binds to the looper of the thread running the
     * constructor. It only serves postDelayed and adds no message handling of its own.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };


    private void initView() {
        mTitle = findViewById(R.id.title);
        mSure = findViewById(R.id.tv_gps_setting);
        mTvGpsSwitch = findViewById(R.id.tv_gps_switch);
        mIvGpsSwitch = findViewById(R.id.iv_gps_switch);
    }

    @Override
    public void dismiss() {
        Log.d("VoiceProgress", "取消广播");
        // Each dismiss unregisters the receiver, including the dismiss triggered from the
        // receiver's own success branch.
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

        mTypeBean = new BasesBean();
        // The type string "889" is the same number as the reply action suffix.
        mTypeBean.setType(String.valueOf(WIRELESS_SCREEN));
        //设置无线投屏状态
        wirelessScreenSwitch();
        //设置flag
        getData(mFlag);
    }

    private void wirelessScreenSwitch() {
        // Maps a false global to "0" with the off text and icon, and a true global to "1" with the
        // on text and icon.
        if (!Constant.WIRELESS_SWITCH) {
            mTvGpsSwitch.setText(mContext.getString(R.string.off));
            mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_off);
            mFlag = "0";
        } else {
            mTvGpsSwitch.setText(mContext.getString(R.string.on));
            mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_on);
            mFlag = "1";

        }
    }


    /**
     * Builds a one-element list holding flag and replaces the request's content with it, so the
     * request always carries only the latest flag.
     */
    private void getData(String flag) {
        ContentBean contentBean = new ContentBean();
        contentBean.setValue(flag);
        ArrayList<ContentBean> contentBeans = new ArrayList<>();
        contentBeans.add(contentBean);
        mTypeBean.setContent(contentBeans);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gps_switch:
                //切换无线投屏开关状态
                // Only mFlag and the views change here; the global flag is set after a successful reply.
                boolean saved = Constant.WIRELESS_SWITCH;
                // Trace with mFlag "1": the global is set to false, wirelessScreenSwitch shows off
                // and sets mFlag to "0", and then the saved value is put back.
                Constant.WIRELESS_SWITCH = !"1".equals(mFlag);
                wirelessScreenSwitch();
                Constant.WIRELESS_SWITCH = saved;

                break;
            case R.id.tv_gps_setting:
                // Rebuilds the content because switch taps may have changed mFlag since initData.
                getData(mFlag);
                String json = mGson.toJson(mTypeBean);
                SocketUtils socketUtils = new SocketUtils(mContext);
                // The JSON passes through GetLength.getLengthAddJson, and the resulting string is
                // what SocketUtils sends.
                String lengthAddJson = GetLength.getLengthAddJson(json);
                Log.e(TAG, "wireless = " + lengthAddJson);
                // A new SocketUtils is made for each tap. The dialog stays open until the reply
                // broadcast arrives.
                socketUtils.connect(lengthAddJson);
                break;
            default:
                break;
        }
    }

    private BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String backTaskType = intent.getStringExtra("backTaskType");
            // Gson turns a missing extra into null. The getResult call below then throws, and the
            // catch swallows it, leaving the dialog open.
            BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
            if (mProgressDialog != null) {
                // Closed before the result is checked, so the spinner goes away on both outcomes.
                mProgressDialog.dismiss();
            }
            try {
                if (action != null) {
                    if (action.equals("com.jalriza.x3manage." + WIRELESS_SCREEN)) {
                        // Any result other than exactly "fail" counts as success.
                        if (backTypeBean.getResult().equals("fail")) {
                            MyToast.showToast(mContext, mContext.getString(R.string.settingFail));
                        } else {
                            MyToast.showToast(mContext, mContext.getString(R.string.successfullySet));
                            // Only here does the new flag become the shared state that later
                            // dialogs read in wirelessScreenSwitch.
                            Constant.WIRELESS_SWITCH = "1".equals(mFlag);
                            mTvGpsSwitch.setText(mContext.getString(R.string.on));
                            mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_on);
                            // Also unregisters this receiver through the overridden dismiss.
                            dismiss();
                        }

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
