/*
 * Serves as a settings hub: clicking a row either opens another settings activity or, for the
 * network-status row, confirms with the user and then sends a JSON command through SocketUtils
 * while a progress dialog is shown. Replies come back as broadcasts whose action is
 * "com.jalriza.x3manage." followed by a type code, or "fail". The receiver repackages the reply
 * JSON into a Message for mRebootTerminalHandler, which dismisses the shared mProgressDialog and
 * toasts the outcome. On creation Wi-Fi is switched on after one second if it is off, and
 * onDestroy unregisters the receiver and drops all pending handler work.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import org.xutils.common.util.LogUtil;

public class SettingServiceActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "SettingServiceActivity";
    /**
     * Clickable rows from activity_setting_service; findView wires each one to this activity, and
     * onClick tells them apart by view id rather than by these fields.
     */
    private RelativeLayout base_setting, download_setting, log_setting, apply_setting, firmware_setting,
            wifi_setting, system_setting, mReboot, mSettingHotspot,
            mCheckNetStatus;
    private LinearLayout mBackHome;
    /**
     * Shared between showDialog, which replaces it with a new dialog on each confirmation, and the
     * handler and receiver, which dismiss it; it stays null until the first confirmation.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Command type for a reboot; with the "com.jalriza.x3manage." prefix it forms the broadcast
     * action "com.jalriza.x3manage.200", and a reply's type field must equal it to count as
     * success.
     */
    private static final String GET_REBOOT_COMMAND_TYPE = "200";
    /**
     * Message.what code for network-status replies; the switch matches this int, while broadcast
     * actions and reply types are compared with the string GET_NETWORK_STATUS.
     */
    public static final int NETWORK_STATUS = 131;
    private static final String GET_NETWORK_STATUS = "131";

    private Context mContext;
    private Gson mGson;
    /**
     * Created during field initialisation, so it uses the looper of the thread that constructs the
     * activity. Every Message it handles carries the reply JSON under the bundle key
     * "backTaskResult".
     */
    private Handler mRebootTerminalHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Bundle mApkBundle = msg.getData();
            switch (msg.what) {
                // Network replies close the progress dialog at once. For example
                // {"result":"ok","type":"131"} shows networkNormal, while "ok" with type "200", or
                // any other result, shows networkException.
                case NETWORK_STATUS:
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    String backNetWorkStatus = mApkBundle.getString("backTaskResult");
                    BackTypeBean mReceiveBack = mGson.fromJson(backNetWorkStatus, BackTypeBean.class);
                    String mNetResult = mReceiveBack.getResult();
                    String mNetType = mReceiveBack.getType();
                    if ("ok".equals(mNetResult) && GET_NETWORK_STATUS.equals(mNetType)) {
                        MyToast.showToast(mContext, getString(R.string.networkNormal));
                    } else {
                        MyToast.showToast(mContext, getString(R.string.networkException));
                    }
                    break;

                // Value the receiver gives to reboot replies.
                case 300:
                    String backTaskResult = mApkBundle.getString("backTaskResult");
                    try {
                        BackTypeBean mReceiveBackType = mGson.fromJson(backTaskResult, BackTypeBean.class);
                        final String result = mReceiveBackType.getResult();
                        final String type = mReceiveBackType.getType();
                        // The parsed result and type are captured as finals and acted on two
                        // seconds later, so the progress dialog stays up for those two seconds. If
                        // parsing throws, the exception is only logged, and the progress dialog is
                        // left for the eight-second fallback in scheduleDismiss.
                        mRebootTerminalHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialog != null) {
                                    mProgressDialog.dismiss();
                                }
                                if ("ok".equals(result) && GET_REBOOT_COMMAND_TYPE.equals(type)) {
                                    MyToast.showToast(mContext, getString(R.string.restartTerminalSuccess));
                                } else {
                                    MyToast.showToast(mContext, getString(R.string.restartTerminalFailed));
                                }
                            }
                        }, 2 * 1000L);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        LogUtil.d("获取网络状态JSON解析异常" + e);
                    }

                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The intent action picks the branch, and the "backTaskType" extra holds the reply JSON,
     * forwarded unchanged. A Message is obtained up front but is sent only in the two
     * success-action branches.
     */
    private BroadcastReceiver mGetRebootTerminalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String getBackTaskDesc = intent.getStringExtra("backTaskType");
            Log.d(TAG, "网络设置收到广播 -->" + getBackTaskDesc);
            Message msg = mRebootTerminalHandler.obtainMessage();
            // After a two-second delay the dialog is dismissed; the toast appears only if a
            // progress dialog was created at some point.
            if ("fail".equals(intent.getAction())) {
                // 发送失败时结束等待框
                mRebootTerminalHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mProgressDialog) {
                            mProgressDialog.dismiss();
                            MyToast.showToast(mContext, getString(R.string.connectionTerminalFailed));
                        }
                    }
                }, 2 * 1000L);
            } else if (("com.jalriza.x3manage." + GET_REBOOT_COMMAND_TYPE).equals(intent.getAction())) {
                Log.d(TAG, "重启成功");
                msg.what = 300;
                Bundle mApkDataBundle = new Bundle();
                mApkDataBundle.putString("backTaskResult", getBackTaskDesc);
                msg.setData(mApkDataBundle);
                mRebootTerminalHandler.sendMessage(msg);
            } else if (("com.jalriza.x3manage." + GET_NETWORK_STATUS).equals(intent.getAction())) {
                LogUtil.d("获取网络状态");
                msg.what = NETWORK_STATUS;
                Bundle mApkDataBundle = new Bundle();
                mApkDataBundle.putString("backTaskResult", getBackTaskDesc);
                msg.setData(mApkDataBundle);
                mRebootTerminalHandler.sendMessage(msg);
            }
        }
    };

    /**
     * The order matters: mContext must be set before registerReceiver uses it, setContentView must
     * run before findView looks up ids, and mGson must exist before any reply reaches the handler.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        // 注册广播
        registerReceiver();
        SecurityUtils.checkDebug(this);
        setContentView(R.layout.activity_setting_service);
        mGson = new Gson();
        findView();
        // When Wi-Fi is disabled it is enabled one second later through the handler; if the
        // activity is destroyed first, onDestroy removes the pending runnable.
        if (!isWifiOpened()) {
            mRebootTerminalHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showWifiDialog();
                }
            }, 1000L);
        }
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        // Unregisters through the same context that registered the receiver. Removing callbacks
        // and messages stops delayed dismissals and toasts from running after destroy.
        mContext.unregisterReceiver(mGetRebootTerminalReceiver);
        mRebootTerminalHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 注册广播
    private void registerReceiver() {
        // Only these three actions reach the receiver; the prefix plus type code must match the
        // actions checked in onReceive.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage." + GET_REBOOT_COMMAND_TYPE);
        intentFilter.addAction("com.jalriza.x3manage." + GET_NETWORK_STATUS);
        mContext.registerReceiver(mGetRebootTerminalReceiver, intentFilter);
    }

    /**
     * Layout id software_setting is stored in apply_setting; base_setting is assigned this
     * activity as listener twice, which leaves the same single listener.
     */
    private void findView() {
        base_setting = (RelativeLayout) findViewById(R.id.base_setting);
        base_setting.setOnClickListener(this);
        download_setting = (RelativeLayout) findViewById(R.id.download_setting);
        download_setting.setOnClickListener(this);
        log_setting = (RelativeLayout) findViewById(R.id.log_setting);
        log_setting.setOnClickListener(this);
        apply_setting = (RelativeLayout) findViewById(R.id.software_setting);
        apply_setting.setOnClickListener(this);
        firmware_setting = (RelativeLayout) findViewById(R.id.firmware_setting);
        firmware_setting.setOnClickListener(this);
        wifi_setting = (RelativeLayout) findViewById(R.id.wifi_setting);
        wifi_setting.setOnClickListener(this);
        system_setting = (RelativeLayout) findViewById(R.id.system_setting);
        system_setting.setOnClickListener(this);
        mReboot = (RelativeLayout) findViewById(R.id.reboot);
        mReboot.setOnClickListener(this);
        mSettingHotspot = (RelativeLayout) findViewById(R.id.personalHotspot);
        mSettingHotspot.setOnClickListener(this);
        mCheckNetStatus = (RelativeLayout) findViewById(R.id.checkNetworkStatus);
        mCheckNetStatus.setOnClickListener(this);
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        mBackHome.setOnClickListener(this);
        base_setting.setOnClickListener(this);
    }

    private void showWifiDialog() {
        toggleWiFi(SettingServiceActivity.this, true);
    }

    /**
     * The application context is used for the WifiManager lookup; a scan is started right after
     * the enable request.
     */
    private void toggleWiFi(Context context, boolean on) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wm.setWifiEnabled(on);
        wm.startScan();
    }

    private boolean isWifiOpened() {
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wm.isWifiEnabled();
    }

    /**
     * Strips the double quotes that wrap an SSID and treats any non-empty result as connected, so
     * "\"abc\"" becomes abc and gives true.
     */
    private boolean isWifiConnect() {
        String wifiSsidStr = "";
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 获取当前链接信息
        final WifiInfo connectionInfo = wm.getConnectionInfo();
        if (null != connectionInfo) {
            wifiSsidStr = connectionInfo.getSSID().replaceAll("\"", "");
        }
        return !wifiSsidStr.equals("");
    }

    @Override
    public void onClick(View view) {
        // A single Intent is reused, and each case sets its target class before starting it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.base_setting:
                intent.setClass(mContext, BaseSettingActivity.class);
                startActivity(intent);
                break;
            case R.id.download_setting:
                intent.setClass(mContext, DownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.log_setting:
                intent.setClass(mContext, UploadActivity.class);
                startActivity(intent);
                break;
            case R.id.software_setting:
                intent.setClass(mContext, SoftwareActivity.class);
                startActivity(intent);
                break;
            case R.id.firmware_setting:
                intent.setClass(mContext, FirmwareActivity.class);
                startActivity(intent);
                break;
            // Opens the network screen only while Wi-Fi is enabled; otherwise it shows a toast and
            // closes this hub as well.
            case R.id.wifi_setting:
                if (isWifiOpened()) {
                    intent.setClass(mContext, NetWorkActivity.class);
                    startActivity(intent);
                } else {
                    MyToast.showToast(mContext, getString(R.string.pleaseOpenWIFI));
                    finish();
                }
                break;
            case R.id.checkNetworkStatus:
                // Proceeds only when KeyDownUtil.isFastClick returns true; otherwise the click
                // does nothing.
                if (KeyDownUtil.isFastClick()) {
                    String startCheckNetworkStatus = getString(R.string.startCheckNetworkStatus);
                    // The type "131" here is what makes the reply arrive as action
                    // "com.jalriza.x3manage.131". The body is passed through
                    // GetLength.getLengthAddJson before sending.
                    String fpgaNetData = "{\"type\":\"131\"}";
                    showDialog(startCheckNetworkStatus, GetLength.getLengthAddJson(fpgaNetData), getString(R.string.getNetworkStatus));
                }
                break;
            default:
        }
    }

    /**
     * A confirmation dialog that cannot be cancelled: "yes" shows a new progress dialog, schedules
     * its eight-second fallback dismissal and sends the command through a new SocketUtils, and
     * "cancel" only closes the prompt. The outcome arrives later as a broadcast.
     */
    private void showDialog(String message, String sendCommand, String progressTitle) {
        final String finalSendCommand = sendCommand;
        final String finalProgressTitle = progressTitle;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Replacing the field means later replies and failures dismiss only the
                        // most recent progress dialog.
                        mProgressDialog = new ProgressDialog(mContext, R.style.dialog);
                        mProgressDialog.setMessage(finalProgressTitle);
                        mProgressDialog.setCanceledOnTouchOutside(false);
                        mProgressDialog.setCancelable(false);
                        mProgressDialog.show();
                        scheduleDismiss(mProgressDialog);
                        SocketUtils socketUtils = new SocketUtils(mContext);
                        socketUtils.connect(finalSendCommand);
                    }
                });
        builder.setNegativeButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * 延迟关闭AlertDialog
     */
    private void scheduleDismiss(final AlertDialog dialog) {
        mRebootTerminalHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 1000 * 8);
    }

}
