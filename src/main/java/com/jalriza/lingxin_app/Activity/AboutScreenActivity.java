/*
 * Shows a detail screen about a remote terminal, built from a single request and its reply.
 * onCreate registers a broadcast receiver, binds the views, creates a spinner and queues message
 * 100 on the main-thread handler. That message sends a type "50" JSON request through SocketUtils
 * and schedules the spinner to close after 8 seconds. Replies come back as broadcasts; the
 * receiver forwards a matching one as message 200 carrying the raw JSON, or on "fail" closes the
 * spinner and shows a toast. Message 200 parses the JSON with Gson and fills the TextViews, mostly
 * from the first element of each nested list. onDestroy undoes the registration and clears pending
 * handler work.
 */
package com.jalriza.lingxin_app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.AboutDeviceBean;
import com.jalriza.devicescan.entities.AboutDeviceBean.DeviceResponseBean.DataListBean.BaseInfoListBean;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.List;

/**
 * 关于设备
 */
public class AboutScreenActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Log tag passed to every LogUtil.d call in this class.
     */
    private static final String TAG = "AboutScreenActivity";
    private TextView base_name;
    private TextView base_Operators;
    private TextView base_id;
    private TextView base_cust;
    private TextView base_group;
    private TextView base_cpuRate;
    private TextView base_memoryRate;
    private TextView base_distRate;
    private TextView base_latitude;
    private TextView base_longitude;
    private TextView base_channelCount;
    private TextView base_channel;
    private TextView base_programCount;
    private TextView base_program;
    private TextView base_updateTime;
    private TextView base_authFlag;
    private TextView base_authCode;
    private TextView base_networkType;
    private TextView base_distinguish;
    private TextView base_cacheSize;
    private TextView base_logSize;
    private TextView base_playerStatus;
    private TextView mBase_4g_ip;
    private TextView mBase_sim_status;


    private TextView system_sysVersion;

    private TextView system_screen_state;
    private TextView system_runtime;
    private TextView system_bootup_count;

    private TextView system_cpu;
    private TextView system_hardDisk;
    private TextView system_memory;

    private TextView system_ip;
    private TextView system_mac;
    private TextView system_mask;
    private TextView system_gate;
    private TextView system_dns;
    private TextView system_dns1;
    private Context mContext;
    private KProgressHUD mProgressDialog1;
    private Gson mGson;
    private Handler handlers;
    private String jsons;
    private String returnJson;
    private String message;
    private TextView mTv_networkStatus;
    private LinearLayout mBackHome;
    private TextView mBase_4G_signal;


    /**
     * Request type code. Its value appears as the "type" in the request literal, as the suffix of
     * the registered broadcast action, and is compared against the reply's type before any field
     * is shown.
     */
    public static final String GET_ABOUT_DEVICE = "50";
    private TextView mConfigStatus;
    private TextView mConfigVersion;
    private TextView mMonitorStatus;
    private TextView mMonitorVersion;
    private TextView mPlyaerStatus;
    private TextView mPlayerVersion;
    private TextView mAddress;
    private TextView mDisplay;
    private TextView mFmt;
    private TextView mGpsSignal;
    private TextView mSatellite;
    private TextView mSystemUpdateTime;
    private TextView mSystemVersion;
    private com.google.android.material.card.MaterialCardView mCardView;
    private LinearLayout mHeartInfo;
    private LinearLayout mLl_g4_signal;
    private ImageView mIvUserGuideSwitch;


    /**
     * Runs on the main thread because it is registered without a handler. Its only job is to route
     * the two registered actions: a device reply goes to the handler as message 200, and a failure
     * is handled in place.
     */
    private BroadcastReceiver mAboutDeviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("backTaskType");
            String ip = intent.getStringExtra("ip");
            // The message is obtained before the action is checked; in the "fail" branch it is
            // never sent, so nothing reaches the handler from that path.
            Message message = mAboutDeviceHandler.obtainMessage();
            // This literal must stay equal to the action built in registerReceiver from
            // GET_ABOUT_DEVICE; otherwise replies are received but silently ignored.
            if (("com.jalriza.x3manage.50").equals(intent.getAction())) {
                LogUtil.d(TAG, "回显成功，收到广播 \r\n " + msg);
                message.what = 200;
                // The reply JSON travels in the bundle under "backTaskType", which is the key
                // handleMessage reads back; the "ip" extra is copied along but the handler does
                // not read it.
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", msg);
                bundle.putString("ip", ip);
                message.setData(bundle);
                mAboutDeviceHandler.sendMessage(message);
            } else if ("fail".equals(intent.getAction())) {
                LogUtil.d(TAG, "广播----> 连接失败");
                // The spinner is created in onCreate after registration, so a broadcast arriving
                // earlier would find it null; the check keeps that case from failing.
                if (mProgressDialog1 != null) {
                    mProgressDialog1.dismiss();
                }
                MyToast.showToast(mContext, getString(R.string.connectionTerminalFailed));
            }
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so Looper.myLooper() binds it
     * to the main looper and every view update below happens on the UI thread. The same handler
     * also carries the delayed spinner dismissal, which lets onDestroy cancel both at once.
     */
    private Handler mAboutDeviceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 100 is sent with sendEmptyMessage, so its bundle is empty and backTaskType
            // is null there; only message 200 carries the reply JSON.
            Bundle data = msg.getData();
            String backTaskType = data.getString("backTaskType");

            LogUtil.d(TAG, "获取关于设备json ---->\n " + backTaskType);

            // Two steps share this switch. 100 sends the request, and 200 renders the reply. Any
            // other code is ignored.
            switch (msg.what) {
                case 100:
                    try {
                        // show() is called without a null check, which relies on onCreate creating
                        // the spinner before queuing message 100.
                        mProgressDialog1.show();
                        // Request body: the "type" value matches GET_ABOUT_DEVICE and "value" is a
                        // one-element array holding an empty string.
                        String messte = "{\"type\": \"50\"," +
                                "\"value\": [\"\"]}";

                        // The JSON is passed through GetLength.getLengthAddJson, and the result is
                        // what SocketUtils sends.
                        String lengthAddJson = GetLength.getLengthAddJson(messte);

                        new SocketUtils(mContext).connect(lengthAddJson);

                        // Caps the spinner at 8 seconds when no reply or failure broadcast
                        // arrives; if a reply closes it first, the later dismiss finds it already
                        // closed.
                        scheduleDismiss(mProgressDialog1);

                    } catch (Exception e) {

                    }
                    break;
                case 200:
                    if (mProgressDialog1 != null) {
                        mProgressDialog1.dismiss();
                    }
                    // The reply is parsed twice. This first pass only reads type and result, to
                    // decide whether the full AboutDeviceBean parse is worth doing.
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                    String type = backTypeBean.getType();
                    String result = backTypeBean.getResult();
                    // Both conditions must hold. For example, a reply with type "50" and result
                    // "fail" falls through to the getConfigFail toast, and so does a type "51"
                    // reply with result "ok".
                    if (type.equals(GET_ABOUT_DEVICE) && result.equals("ok")) {
                        LogUtil.d(TAG, "关于设备");

                        AboutDeviceBean aboutDeviceBean = mGson.fromJson(backTaskType, AboutDeviceBean.class);
                        AboutDeviceBean.DeviceResponseBean deviceResponse = aboutDeviceBean.getDeviceResponse();
                        // Only index 0 of dataList is read, so the reply must contain at least one
                        // data entry. The same first-element rule applies to sysInfoList,
                        // netInfoList and baseInfoList below.
                        AboutDeviceBean.DeviceResponseBean.DataListBean dataListBean = deviceResponse.getDataList().get(0);

                        AboutDeviceBean.DeviceResponseBean.DataListBean.SysInfoListBean sysInfoListBean = dataListBean.getSysInfoList().get(0);
                        int screenState = sysInfoListBean.getScreenState();

                        // A screen state of 0 maps to the "on" string; every other value, such as
                        // 1 or 2, shows "off".
                        if (screenState == 0) {
                            system_screen_state.setText(mContext.getResources().getString(R.string.on));
                        } else {
                            system_screen_state.setText(mContext.getResources().getString(R.string.off));
                        }


                        system_runtime.setText(sysInfoListBean.getRunTime());
                        // The boot count is numeric, so it is concatenated with "" to produce text
                        // for setText.
                        system_bootup_count.setText(sysInfoListBean.getBootCount() + "");
                        system_sysVersion.setText(sysInfoListBean.getSysVersion());
                        system_cpu.setText(sysInfoListBean.getCpu());
                        system_hardDisk.setText(sysInfoListBean.getHardDisk());
                        system_memory.setText(sysInfoListBean.getMemory());

                        // Network details come from the first entry of netInfoList, which sits
                        // inside the system info, not the base info.
                        AboutDeviceBean.DeviceResponseBean.DataListBean.SysInfoListBean.NetInfoListBean netInfoListBean = sysInfoListBean.getNetInfoList().get(0);

                        system_ip.setText(netInfoListBean.getIp());

                        system_mac.setText(netInfoListBean.getMac());

                        system_mask.setText(netInfoListBean.getMask());

                        system_gate.setText(netInfoListBean.getGate());

                        system_dns.setText(netInfoListBean.getDns());

                        system_dns1.setText(netInfoListBean.getDns1());

                        // Most of the remaining fields come from this first base-info entry.
                        AboutDeviceBean.DeviceResponseBean.DataListBean.BaseInfoListBean baseInfoListBean = dataListBean.getBaseInfoList().get(0);
                        // Operator codes "1", "2" and "3" pick one of three carrier strings; an
                        // empty or unknown code leaves the view's existing text unchanged.
                        String opreator = baseInfoListBean.getOpreator();
                        if (!TextUtils.isEmpty(opreator)) {
                            try {
                                if ("1".equals(opreator)) {
                                    base_Operators.setText(getString(R.string.chinaMobile4G));
                                } else if ("2".equals(opreator)) {
                                    base_Operators.setText(getString(R.string.chinaTelecom));
                                } else if ("3".equals(opreator)) {
                                    base_Operators.setText(getString(R.string.chinaUnicom));
                                }
                            } catch (Exception e) {

                            }
                        }

                        String ip4G = baseInfoListBean.getIp4G();
                        // An empty 4G IP keeps whatever text the layout already shows instead of
                        // blanking it.
                        if (!TextUtils.isEmpty(ip4G)) {
                            mBase_4g_ip.setText(ip4G);
                        }

                        // Only "1" counts as a normal network. Any other value, or an empty or
                        // null one, shows the exception text and turns it red; nothing here resets
                        // the color back.
                        String networkStatus = baseInfoListBean.getNetworkStatus();
                        if (!TextUtils.isEmpty(networkStatus)) {
                            if ("1".equals(networkStatus)) {
                                mTv_networkStatus.setText(getString(R.string.networkNormal));
                            } else {
                                mTv_networkStatus.setText(getString(R.string.networkException));
                                mTv_networkStatus.setTextColor(Color.RED);
                            }
                        } else {
                            mTv_networkStatus.setText(getString(R.string.networkException));
                            mTv_networkStatus.setTextColor(Color.RED);
                        }

                        // These fields are copied straight from the reply with no empty-value
                        // check, unlike the guarded fields above.
                        base_name.setText(baseInfoListBean.getDevName());

                        base_id.setText(baseInfoListBean.getDevNo());
                        base_cust.setText(baseInfoListBean.getCustCode());
                        base_group.setText(baseInfoListBean.getToGroup());

                        base_updateTime.setText(baseInfoListBean.getUpdateTime());
                        // Two encodings mean authorized: the Chinese literal below or "1".
                        // Anything else, including null, shows the abnormal string.
                        String authFlag = baseInfoListBean.getAuthFlag();
                        //根据返回的authFlag 来确定返回的是什么状态
                        if ("已授权".equals(authFlag)) {
                            base_authFlag.setText(getString(R.string.normal));
                        } else if ("1".equals(authFlag)) {
                            base_authFlag.setText(getString(R.string.normal));
                        } else {
                            base_authFlag.setText(getString(R.string.abnormal));
                        }

                        //fpga 信息
                        BaseInfoListBean.FpgaInfoBean fpgaInfo = baseInfoListBean.getFpgaInfo();

                        // FPGA info is optional. When it is missing, its two views keep their
                        // layout text. They are looked up here on each reply rather than bound in
                        // findView.
                        if (fpgaInfo != null) {
                            TextView base_fpga_version_tv = findViewById(R.id.base_fpga_version);
                            TextView base_fpga_brightness_tv = findViewById(R.id.base_fpga_brightness);

                            base_fpga_version_tv.setText(fpgaInfo.getFpgaVersion());
                            base_fpga_brightness_tv.setText(fpgaInfo.getFpgaBrightness());
                        }


                        //根据网络状态
                        List<BaseInfoListBean.NetStatusListBean> netStatusList = baseInfoListBean.getNetStatusList();

                        // Only a null list skips this block. A non-null list must have at least
                        // one element, because get(0) is called unconditionally.
                        if (netStatusList != null) {

                            TextView base_4g_reset_switch_tv = findViewById(R.id.base_4g_reset_switch);
                            TextView base_network_disconnect_restart_switch_tv = findViewById(R.id.base_network_disconnect_restart_switch);
                            TextView base_hot_spot_switch_status_tv = findViewById(R.id.base_hot_spot_switch_status);
                            TextView base_share_4g_network_switch_tv = findViewById(R.id.base_share_4g_network_switch);
                            TextView base_share_wired_network_switch_tv = findViewById(R.id.base_share_wired_network_switch);

                            // Each of the five switches below follows the same rule: "1" shows the
                            // open string, and any other value, including null, shows the closed
                            // string.
                            BaseInfoListBean.NetStatusListBean netStatusListBean = netStatusList.get(0);
                            if (netStatusListBean != null) {
                                //4g重启开关
                                String reset4gSwitch = netStatusListBean.getReset4gSwitch();

                                if ("1".equals(reset4gSwitch)) {
                                    base_4g_reset_switch_tv.setText(getString(R.string.open_sw));
                                } else {
                                    base_4g_reset_switch_tv.setText(getString(R.string.close_sw));
                                }

                                //断网重启开关
                                String noNetRestartSwitch = netStatusListBean.getNoNetRestartSwitch();

                                if ("1".equals(noNetRestartSwitch)) {
                                    base_network_disconnect_restart_switch_tv.setText(getString(R.string.open_sw));
                                } else {
                                    base_network_disconnect_restart_switch_tv.setText(getString(R.string.close_sw));
                                }

                                //wifi 热点
                                String apSwitchStatus = netStatusListBean.getApSwitchStatus();

                                if ("1".equals(apSwitchStatus)) {
                                    base_hot_spot_switch_status_tv.setText(getString(R.string.open_sw));
                                } else {
                                    base_hot_spot_switch_status_tv.setText(getString(R.string.close_sw));
                                }

                                //4g共享
                                String share4gNetworkSwitch = netStatusListBean.getShare4gNetworkSwitch();
                                if ("1".equals(share4gNetworkSwitch)) {
                                    base_share_4g_network_switch_tv.setText(getString(R.string.open_sw));
                                } else {
                                    base_share_4g_network_switch_tv.setText(getString(R.string.close_sw));
                                }

                                //有线网络共享
                                String etherNetworkShare = netStatusListBean.getEtherNetworkShare();
                                if ("1".equals(etherNetworkShare)) {
                                    base_share_wired_network_switch_tv.setText(getString(R.string.open_sw));
                                } else {
                                    base_share_wired_network_switch_tv.setText(getString(R.string.close_sw));
                                }
                            }

                        }


                        base_authCode.setText(baseInfoListBean.getAuthCode());


                        base_distinguish.setText(baseInfoListBean.getDistinguish());

                        // The network type code is read here but used after the SIM status block.
                        String androidNetworkType = baseInfoListBean.getNetworkType();
                        String simStatus = baseInfoListBean.getSimStatus();

                        // SIM status "1" shows mounted and "0" shows unmounted in red; any other
                        // non-empty value, or an empty one, leaves the view as it was.
                        if (!TextUtils.isEmpty(simStatus)) {
                            if (simStatus.equals("1")) {


                                mBase_sim_status.setText(getString(R.string.mount));
                            } else if (simStatus.equals("0")) {
                                mBase_sim_status.setText(getString(R.string.unmount));
                                mBase_sim_status.setTextColor(Color.RED);
                            }
                        }
                        // 设备网络类型(1=有线, 2=4G网络, 3=WiFi)
                        if ("1".equals(androidNetworkType)) {
                            base_networkType.setText(getString(R.string.wired));
                        } else if ("2".equals(androidNetworkType)) {
                            // The 4G signal value is an int, so it is converted with
                            // String.valueOf before display.
                            int dev4GInfo = baseInfoListBean.getDev4GInfo();
                            base_networkType.setText(G4);
                            mBase_4G_signal.setText(String.valueOf(dev4GInfo));
                            mLl_g4_signal.setVisibility(View.VISIBLE);
                        } else if ("3".equals(androidNetworkType)) {
                            base_networkType.setText(WIFI);
                        } else {
                            base_networkType.setText(androidNetworkType);
                        }


                        // A null appStatusInfo hides the whole app-status card. Otherwise each
                        // entry writes to the same views, so with several entries the last
                        // non-empty value wins: versions "1.0" then "" leave "1.0" shown.
                        List<BaseInfoListBean.AppStatusInfoBean> appStatusInfo = baseInfoListBean.getAppStatusInfo();
                        if (appStatusInfo != null) {
                            for (BaseInfoListBean.AppStatusInfoBean statusInfoBean : appStatusInfo) {
                                String configStatus = statusInfoBean.getConfigStatus();
                                String configVersion = statusInfoBean.getConfigVersion();
                                String monitorStatus = statusInfoBean.getMonitorStatus();
                                String monitorVersion = statusInfoBean.getMonitorVersion();
                                String playerStatus = statusInfoBean.getPlayerStatus();
                                String playerVersion = statusInfoBean.getPlayerVersion();

                                //播放器版本
                                if (!TextUtils.isEmpty(playerVersion)) {
                                    mPlayerVersion.setText(playerVersion);
                                }
                                //播放器状态
                                if (!TextUtils.isEmpty(playerStatus)) {
                                    // Each app status field is normal when it equals the Chinese
                                    // literal or "1", abnormal for any other non-empty value, and
                                    // left unchanged when empty.
                                    if ("正常".equals(playerStatus)) {
                                        mPlyaerStatus.setText(getString(R.string.normal));
                                    } else if ("1".equals(playerStatus)) {
                                        mPlyaerStatus.setText(getString(R.string.normal));
                                    } else {
                                        mPlyaerStatus.setText(getString(R.string.abnormal));
                                    }
                                }
                                //监控版本
                                if (!TextUtils.isEmpty(monitorVersion)) {
                                    mMonitorVersion.setText(monitorVersion);
                                }

                                //监控状态
                                if (!TextUtils.isEmpty(monitorStatus)) {
                                    if ("正常".equals(monitorStatus)) {
                                        mMonitorStatus.setText(getString(R.string.normal));
                                    } else if ("1".equals(monitorStatus)) {
                                        mMonitorStatus.setText(getString(R.string.normal));
                                    } else {
                                        mMonitorStatus.setText(getString(R.string.abnormal));
                                    }
                                }
                                //配置管理版本
                                if (!TextUtils.isEmpty(configVersion)) {
                                    mConfigVersion.setText(configVersion);
                                }
                                //配置管理状态
                                if (!TextUtils.isEmpty(configStatus)) {
                                    if ("正常".equals(configStatus)) {
                                        mConfigStatus.setText(getString(R.string.normal));
                                    } else if ("1".equals(configStatus)) {
                                        mConfigStatus.setText(getString(R.string.normal));
                                    } else {
                                        mConfigStatus.setText(getString(R.string.abnormal));
                                    }
                                }

                                // The upgrade fields use the same empty-skip and normal/abnormal
                                // rule as the other app status fields; their views are bound at
                                // the end of findView.
                                String upgradeStatus = statusInfoBean.getUpgradeStatus();
                                String upgradeVersion = statusInfoBean.getUpgradeVersion();
                                //升级版本
                                if (!TextUtils.isEmpty(upgradeVersion)) {
                                    mTvUpgradeVersion.setText(upgradeVersion);
                                }
                                //升级状态
                                if (!TextUtils.isEmpty(upgradeStatus)) {
                                    if ("正常".equals(upgradeStatus)) {
                                        mTvUpgradeStatus.setText(getString(R.string.normal));
                                    } else if ("1".equals(upgradeStatus)) {
                                        mTvUpgradeStatus.setText(getString(R.string.normal));
                                    } else {
                                        mTvUpgradeStatus.setText(getString(R.string.abnormal));
                                    }
                                }
                            }

                        } else {
                            mCardView.setVisibility(View.GONE);
                        }


                        // A null heart-info list hides its section. Otherwise, as with app status,
                        // every entry overwrites the same views and empty values are skipped, so
                        // the last non-empty value of each field stays on screen.
                        List<BaseInfoListBean.HeartInfoBean> heartInfo = baseInfoListBean.getHeartInfo();
                        if (heartInfo != null) {
                            for (BaseInfoListBean.HeartInfoBean heartInfoBean : heartInfo) {
                                String address = heartInfoBean.getAddress();
                                String display = heartInfoBean.getDisplay();
                                String fmt = heartInfoBean.getFmt();
                                String gpsStrenght = heartInfoBean.getGpsStrenght();
                                String satellite = heartInfoBean.getSatellite();
                                String systemIncremental = heartInfoBean.getSystemIncremental();
                                String systemVersion = heartInfoBean.getSystemVersion();

                                if (!TextUtils.isEmpty(systemVersion)) {
                                    mSystemVersion.setText(systemVersion);
                                }
                                if (!TextUtils.isEmpty(systemIncremental)) {
                                    // The systemIncremental value is the one shown in the view
                                    // bound to the base_systemIncremental id.
                                    mSystemUpdateTime.setText(systemIncremental);
                                }
                                if (!TextUtils.isEmpty(satellite)) {
                                    mSatellite.setText(satellite);
                                }
                                if (!TextUtils.isEmpty(gpsStrenght)) {
                                    mGpsSignal.setText(gpsStrenght);
                                }
                                if (!TextUtils.isEmpty(fmt)) {
                                    mFmt.setText(fmt);
                                }
                                if (!TextUtils.isEmpty(display)) {
                                    mDisplay.setText(display);
                                }
                                if (!TextUtils.isEmpty(address)) {
                                    mAddress.setText(address);
                                }

                            }
                        } else {
                            mHeartInfo.setVisibility(View.GONE);
                        }

                        // sysStatusList, appStatusList, gisPositionList, channelInfoList and
                        // programInfoList are each read at index 0 without a null or empty check,
                        // so the reply must carry at least one entry in each.
                        BaseInfoListBean.SysStatusListBean sysStatusListBean = baseInfoListBean.getSysStatusList().get(0);

                        base_cpuRate.setText(sysStatusListBean.getCpuRate());
                        base_distRate.setText(sysStatusListBean.getDistRate());
                        base_memoryRate.setText(sysStatusListBean.getMemoryRate());

                        BaseInfoListBean.AppStatusListBean appStatusListBean = baseInfoListBean.getAppStatusList().get(0);
                        base_cacheSize.setText(appStatusListBean.getCacheSize());
                        base_logSize.setText(appStatusListBean.getLogSize());

                        // This player status comes from appStatusList, not the appStatusInfo loop
                        // above. It uses the play_normal and play_abnormal strings with the same
                        // two normal encodings, and null falls to abnormal.
                        String playerStatus = appStatusListBean.getPlayerStatus();
                        if (("正常").equals(playerStatus)) {
                            base_playerStatus.setText(mContext.getString(R.string.play_normal));
                        } else if ("1".equals(playerStatus)) {
                            base_playerStatus.setText(mContext.getString(R.string.play_normal));
                        } else {
                            base_playerStatus.setText(mContext.getString(R.string.play_abnormal));
                        }

                        BaseInfoListBean.GisPositionListBean gisPositionListBean = baseInfoListBean.getGisPositionList().get(0);

                        base_latitude.setText(gisPositionListBean.getLatitude());
                        base_longitude.setText(gisPositionListBean.getLongitude());

                        BaseInfoListBean.ChannelInfoListBean channelInfoListBean = baseInfoListBean.getChannelInfoList().get(0);

                        base_channelCount.setText(channelInfoListBean.getCount());
                        base_channel.setText(channelInfoListBean.getChannel());

                        BaseInfoListBean.ProgramInfoListBean programInfoListBean = baseInfoListBean.getProgramInfoList().get(0);
                        base_programCount.setText(programInfoListBean.getCount());
                        base_program.setText(programInfoListBean.getProgram());
                    } else {
                        // Reached whenever the type is not "50" or the result is not "ok"; no view
                        // is changed in that case.
                        MyToast.showToast(mContext, getString(R.string.getConfigFail));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The runnable is posted on mAboutDeviceHandler rather than a separate handler, so
     * removeCallbacksAndMessages in onDestroy also cancels a pending dismissal. The null check
     * covers a spinner that was never created.
     */
    private void scheduleDismiss(KProgressHUD kProgressHUD) {
        mAboutDeviceHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            }
        }, 8000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here. mContext must be set before registerReceiver uses it, and the
        // receiver is registered before the request goes out so a fast reply is not missed. Views
        // are bound before any handler message runs, and the spinner exists before message 100
        // calls show().
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_screen);
        mContext = this;
        //进行安全检查
        SecurityUtils.checkDebug(this);
        //注册广播
        registerReceiver();

        mGson = new Gson();
        findView();

        init();

        mProgressDialog1 = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        // The message is only queued, so the request is sent after onCreate returns, once the
        // steps above have finished.
        mAboutDeviceHandler.sendEmptyMessage(100);

    }
    /**
     * Registers through mContext, which onDestroy also uses to unregister, so the two calls stay
     * paired on the same context.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // This builds "com.jalriza.x3manage.50", the same literal compared in onReceive. Changing
        // GET_ABOUT_DEVICE alone would stop replies from matching there.
        filter.addAction("com.jalriza.x3manage." + GET_ABOUT_DEVICE);
        // A bare "fail" action is the failure signal; the receiver shows the connection-failed
        // toast for it.
        filter.addAction("fail");
        mContext.registerReceiver(mAboutDeviceReceiver, filter);
    }
    private void init() {
        mBackHome.setOnClickListener(this);
    }

    /**
     * Unregistering here must match the registration in onCreate. Clearing the handler drops a
     * still-queued message 100 and the 8-second dismiss runnable, so neither touches the activity
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        //解绑广播
        mContext.unregisterReceiver(mAboutDeviceReceiver);
        mAboutDeviceHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * Binds every field view by id before any reply is rendered; several ids differ from the field
     * names only in letter case. The FPGA and network-switch views are not bound here but looked
     * up when a reply is rendered.
     */
    private void findView() {
        base_name = (TextView) findViewById(R.id.base_name);
        base_Operators = (TextView) findViewById(R.id.base_Operators);
        base_id = (TextView) findViewById(R.id.base_id);
        base_cust = (TextView) findViewById(R.id.base_cust);
        base_group = (TextView) findViewById(R.id.base_group);
        base_cpuRate = (TextView) findViewById(R.id.base_CpuRate);
        base_memoryRate = (TextView) findViewById(R.id.base_MemoryRate);
        base_distRate = (TextView) findViewById(R.id.base_DistRate);
        base_latitude = (TextView) findViewById(R.id.base_Latitude);
        base_longitude = (TextView) findViewById(R.id.base_Longitude);

        base_channelCount = (TextView) findViewById(R.id.base_ChannelCount);
        base_channel = (TextView) findViewById(R.id.base_Channel);
        base_programCount = (TextView) findViewById(R.id.base_programCount);
        base_program = (TextView) findViewById(R.id.base_Program);
        base_updateTime = (TextView) findViewById(R.id.base_updateTime);
        base_authFlag = (TextView) findViewById(R.id.base_AuthFlag);
        base_authCode = (TextView) findViewById(R.id.base_AuthCode);
        base_networkType = (TextView) findViewById(R.id.base_NetworkType);
        base_distinguish = (TextView) findViewById(R.id.base_Distinguish);
        base_cacheSize = (TextView) findViewById(R.id.base_CacheSize);
        base_logSize = (TextView) findViewById(R.id.base_LogSize);
        base_playerStatus = (TextView) findViewById(R.id.base_PlayerStatus);
        mBase_4g_ip = (TextView) findViewById(R.id.base_4g_ip);
        mBase_sim_status = (TextView) findViewById(R.id.base_sim_status);

        system_sysVersion = (TextView) findViewById(R.id.system_SysVersion);
        system_screen_state = (TextView) findViewById(R.id.system_screen_state);
        system_runtime = (TextView) findViewById(R.id.system_runtime);
        system_bootup_count = (TextView) findViewById(R.id.system_bootup_count);
        system_cpu = (TextView) findViewById(R.id.system_CPU);
        system_hardDisk = (TextView) findViewById(R.id.system_HardDisk);
        system_memory = (TextView) findViewById(R.id.system_Memory);

        system_ip = (TextView) findViewById(R.id.system_ip);
        system_mac = (TextView) findViewById(R.id.system_mac);
        system_mask = (TextView) findViewById(R.id.system_mask);
        system_gate = (TextView) findViewById(R.id.system_gate);
        system_dns = (TextView) findViewById(R.id.system_DNS);
        system_dns1 = (TextView) findViewById(R.id.system_DNS1);

        mTv_networkStatus = (TextView) findViewById(R.id.base_NetworkStatus);
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        mBase_4G_signal = (TextView) findViewById(R.id.base_4G_signal);

        //App 状态信息
        mConfigStatus = (TextView) findViewById(R.id.configStatus);
        mConfigVersion = (TextView) findViewById(R.id.configVersion);
        mMonitorStatus = (TextView) findViewById(R.id.monitorStatus);
        mMonitorVersion = (TextView) findViewById(R.id.monitorVersion);
        mPlyaerStatus = (TextView) findViewById(R.id.playerStatus);
        mPlayerVersion = (TextView) findViewById(R.id.playerVersion);

        //心跳信息
        mAddress = (TextView) findViewById(R.id.address);
        mDisplay = (TextView) findViewById(R.id.display);
        mFmt = (TextView) findViewById(R.id.fmt);
        mGpsSignal = (TextView) findViewById(R.id.base_GPS_signal);
        mSatellite = (TextView) findViewById(R.id.base_satellite);
        mSystemUpdateTime = (TextView) findViewById(R.id.base_systemIncremental);
        mSystemVersion = (TextView) findViewById(R.id.base_systemVersion);

        //需要做显示隐藏的控件
        mCardView = (com.google.android.material.card.MaterialCardView) findViewById(R.id.cv_appStatusInfo);
        mHeartInfo = (LinearLayout) findViewById(R.id.heartInfo);

        mLl_g4_signal = (LinearLayout) findViewById(R.id.ll_4g_signal);

        //升级信息
        mTvUpgradeStatus = (TextView) findViewById(R.id.tv_upgrade_status);
        mTvUpgradeVersion = (TextView) findViewById(R.id.tv_upgrade_version);

    }
    /**
     * Bound at the end of findView and filled from the upgrade fields of each appStatusInfo entry.
     */
    private TextView mTvUpgradeVersion;
    private TextView mTvUpgradeStatus;
    //Wi-Fi
    public static final String WIFI = "WIFI";
    //4G
    public static final String G4 = "4G";

    /**
     * Only the back row gets this listener, in init, so any click routed here that matches
     * back_home closes the screen, which in turn runs onDestroy.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_home) {
            finish();
        }
    }
}
