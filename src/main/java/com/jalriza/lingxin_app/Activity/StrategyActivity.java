/*
 * A screen of settings entries for a terminal. Most entries open other activities, and one entry
 * checks the terminal's network. That check runs in order: a confirm dialog, then a progress
 * dialog and a socket request of type 131, then a broadcast reply, then a Handler message, and
 * finally a toast. The receiver, the Handler and the progress dialog are shared between these
 * steps. onDestroy tears down both the receiver and the Handler's queue.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import org.xutils.common.util.LogUtil;

public class StrategyActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "StrategyActivity";

    /**
     * Used both as the Handler message code and as the reply type. It must stay 131 to match the
     * request body, the "com.jalriza.x3manage.131" action and the type check in handleMessage.
     */
    private static final int GET_NETWORK_STATUS = 131;

    private Toolbar mToolbar;

    private ImageView mLog;
    private RelativeLayout mLogSetting;
    private ImageView mWifiImg;
    private RelativeLayout mWifiSetting;
    private ImageView mUpgrade;
    private RelativeLayout mFirmwareSetting;
    private ImageView mCache;
    private RelativeLayout mSoftwareSetting;
    private ImageView mSystem;
    private RelativeLayout mSystemSetting;
    private ImageView mIconHotspot;
    private RelativeLayout mPersonalHotspot;
    private ImageView mRebootImg;
    private RelativeLayout mReboot;
    private ImageView mIconNet;
    private RelativeLayout mCheckNetworkStatus;
    /**
     * Holds only the most recent progress dialog. Either the Handler or the 8-second runnable from
     * scheduleDismiss dismisses it, whichever runs first.
     */
    private ProgressDialog mProgressDialog;
    private Context mContext;
    private LinearLayout mBackHome;
    /**
     * Parses replies in handleMessage, so it must be set before any reply can arrive.
     */
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        //检测是否被调试
        SecurityUtils.checkDebug(this);
        setContentView(R.layout.activity_strategy);
        initView();
        // mGson is created before registerReceiver so that no reply can reach handleMessage while
        // mGson is still null.
        mGson = new Gson();
        registerReceiver();
    }

    /**
     * Listens for the connection-failure action and the type-131 reply action. It is registered on
     * the activity itself, and onDestroy unregisters it.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage.131");
        mContext.registerReceiver(mGetTerminalReceiver, intentFilter);
    }

    private void initView() {
        mBackHome = findViewById(R.id.back_home);
        mToolbar = findViewById(R.id.toolbar);
        mLog = findViewById(R.id.log);
        mLogSetting = findViewById(R.id.log_setting);
        mWifiImg = findViewById(R.id.wifi_img);
        mWifiSetting = findViewById(R.id.wifi_setting);
        mUpgrade = findViewById(R.id.upgrade);
        mFirmwareSetting = findViewById(R.id.firmware_setting);
        mCache = findViewById(R.id.cache);
        mSoftwareSetting = findViewById(R.id.software_setting);
        mSystem = findViewById(R.id.system);
        mSystemSetting = findViewById(R.id.system_setting);
        mIconHotspot = findViewById(R.id.icon_hotspot);
        mPersonalHotspot = findViewById(R.id.personalHotspot);
        mRebootImg = findViewById(R.id.reboot_img);
        mReboot = findViewById(R.id.reboot);
        mIconNet = findViewById(R.id.icon_net);
        mCheckNetworkStatus = findViewById(R.id.checkNetworkStatus);

        mBackHome.setOnClickListener(this);
        mCheckNetworkStatus.setOnClickListener(this);
        mLogSetting.setOnClickListener(this);
        mSoftwareSetting.setOnClickListener(this);
        mWifiSetting.setOnClickListener(this);
        mFirmwareSetting.setOnClickListener(this);
    }

    /**
     * Only the views given this listener in initView reach here. The network check sends nothing
     * until the user confirms in showDialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.wifi_setting:
                //网络设置
                startActivity(new Intent(mContext, NetWorkActivity.class));
                break;
            case R.id.software_setting:
                startActivity(new Intent(mContext, SoftwareActivity.class));
                break;
            case R.id.firmware_setting:
                //固件升级
                startActivity(new Intent(mContext, FirmwareActivity.class));
                break;
            case R.id.log_setting:
                //日志收集
                startActivity(new Intent(mContext, UploadActivity.class));
                break;
            case R.id.checkNetworkStatus:
                //获取网络连接状态
                String content = "{\"type\":\"131\"}";
                // The body carries type "131" as a string, the same text that handleMessage
                // compares against String.valueOf(GET_NETWORK_STATUS).
                String contentAddJson = GetLength.getLengthAddJson(content);
                showDialog(getString(R.string.startCheckNetworkStatus), contentAddJson, getString(R.string.getNetworkStatus));
                break;
        }
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. A null msg leaves it
     * without a message. The socket request is sent only from the positive button.
     */
    private void showDialog(String msg, final String contentAddJson, final String waiting) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        if (msg != null) {
            builder.setMessage(msg);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Each confirmation builds a new progress dialog and overwrites the field, so the
                // Handler dismisses only the latest one.
                mProgressDialog = new ProgressDialog(mContext, R.style.dialog);
                mProgressDialog.setMessage(waiting);
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();

                // The timeout is scheduled before connecting, so the progress dialog still closes
                // if no reply ever arrives.
                scheduleDismiss(mProgressDialog);

                SocketUtils socketUtils = new SocketUtils(mContext);
                socketUtils.connect(contentAddJson);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * It accepts any AlertDialog, and ProgressDialog is a subclass of it. It dismisses after 8000
     * ms. The isShowing check makes the call a no-op if the Handler already dismissed the dialog.
     * Because the runnable is posted to mRebootTerminalHandler, removeCallbacksAndMessages in
     * onDestroy cancels it.
     */
    private void scheduleDismiss(AlertDialog alertDialog) {
        mRebootTerminalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        }, 8000L);
    }

    /**
     * The reply JSON arrives in the "backTaskType" extra. On the 131 action it is moved into a
     * Handler message under the key "backTaskResult". The failure action only shows a toast.
     */
    private BroadcastReceiver mGetTerminalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String backTaskType = intent.getStringExtra("backTaskType");
            Log.d(TAG, "网络设置收到广播 -->" + backTaskType);
            // A message is obtained for every broadcast, but only the 131 branch sends it.
            Message msgTemp = mRebootTerminalHandler.obtainMessage();
            if ("fail".equals(intent.getAction())) {
                //连接终端失败
                MyToast.showToast(mContext, getString(R.string.connectionTerminalFailed));
            } else if ("com.jalriza.x3manage.131".equals(intent.getAction())) {
                //获取网络连接状态
                LogUtil.d("获取网络状态");
                msgTemp.what = GET_NETWORK_STATUS;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backTaskType);
                msgTemp.setData(bundle);
                mRebootTerminalHandler.sendMessage(msgTemp);
            }
        }
    };

    //与终端通信Handler
    private Handler mRebootTerminalHandler = new Handler(Looper.myLooper()) {
        // The Handler is bound to the looper of the thread that constructs the activity. It acts
        // only on GET_NETWORK_STATUS: it closes the progress dialog and then judges the reply.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();

            if (msg.what == GET_NETWORK_STATUS) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                String backTaskResult = data.getString("backTaskResult");
                BackTypeBean backTypeBean = mGson.fromJson(backTaskResult, BackTypeBean.class);
                String result = backTypeBean.getResult();
                String type = backTypeBean.getType();
                // Both conditions must hold. For example, result "ok" with type "131" shows the
                // normal toast. Result "ok" with type "130", or result "error" with type "131",
                // shows the exception toast.
                if ("ok".equals(result) && (String.valueOf(GET_NETWORK_STATUS).equals(type))) {
                    //网络正常
                    MyToast.showToast(mContext, getString(R.string.networkNormal));
                } else {
                    //网络异常
                    MyToast.showToast(mContext, getString(R.string.networkException));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistering stops new replies from arriving. Clearing the queue drops pending reply
        // messages and the 8-second dismiss runnable.
        unregisterReceiver(mGetTerminalReceiver);
        mRebootTerminalHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
