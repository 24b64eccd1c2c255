/*
 * Discovers display devices on the local Wi-Fi network, lists them, and sends brightness, volume,
 * special-effect and test commands to the ones the user checks. Each resume or scan starts a
 * UdpDevicesScanBroadCast thread and runs a UdpPTPScanBroadCast on a new thread. Discovered
 * devices arrive as com.jalriza.devices broadcasts in mUpdDevicesScanReceiver, which removes
 * duplicates by MAC into datas and copies them into two xUtils tables. Setting buttons send a
 * broadcast that the same receiver turns into mSettingVoiceHandler messages, which build and send
 * the packets; device replies come back as broadcasts and are parsed in the receiver or the
 * handler. Wi-Fi state broadcasts clear the list, and a delayed runnable hides the progress HUD
 * and shows the error panel when a scan finds nothing.
 */
package com.jalriza.lingxin_app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.jalriza.dibbling.ui.activity.DibblingActivity;
import com.getbase.floatingactionbutton.FloatingActionButton1;
import com.getbase.floatingactionbutton.FloatingActionsMenu1;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.common.utils.DisplayUtils;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.NetworkUtil;
import com.jalriza.lingxin_app.Activity.ChangePasswordActivity;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity2;
import com.jalriza.lingxin_app.Activity.DeviceDetailsActivity3;
import com.jalriza.lingxin_app.Activity.GrayLevelTestActivity;
import com.jalriza.lingxin_app.Activity.NavigationActivity;
import com.jalriza.lingxin_app.Business.DensityUtil;
import com.jalriza.lingxin_app.DialogActivity.DeviceScreenInfo;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.DevicesListAdapter;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.SpecialEffectsBean;
import com.jalriza.lingxin_app.bean.VoiceBrigBean;
import com.jalriza.udp.UdpDevicesScanBroadCast;
import com.jalriza.udp.UdpPTPScanBroadCast;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.CircleLightShape;

/**
 * 屏幕扫描页面
 */

public class DeviceScanFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private Toolbar toolbar;
    private LinearLayout mIcon_openWifi;
    private LinearLayout mIcon_scanDevice;
    private Gson mGson;
    /**
     * Message codes for mSettingVoiceHandler: a BRIGHTNESS_SETTING or VOICE_SETTING message makes
     * the handler build a set packet and send it to every checked device.
     */
    private static final int BRIGHTNESS_SETTING = 20;
    private static final int VOICE_SETTING = 10;

    private ImageView iconNoSearch;
    private ImageView icon_checkAll;
    private boolean isSelectAll;
    private TextView tvSelectedDevice;
    private ListView rvDevicesList;
    private RelativeLayout mRl_devices;
    /**
     * Created and started by startUdpScanDevices, interrupted and nulled by stopUdpScanDevices; a
     * null or interrupted value tells startUdpScanDevices to build a fresh instance, because a
     * Java thread cannot be started twice.
     */
    private UdpDevicesScanBroadCast mUdpBroadCast;
    /**
     * Devices shown in the list, in arrival order. DevicesListAdapter is built on this same list
     * object, so every reset clears and refills it in place and then calls notifyDataSetChanged
     * instead of assigning a new list.
     */
    ArrayList<ScreenBean> datas = new ArrayList<>();
    /**
     * MAC addresses already present in datas; the receiver uses the boolean from add to tell a new
     * device from a repeat announcement. The list and this set are cleared together wherever the
     * device list is reset.
     */
    LinkedHashSet<String> mHashSet = new LinkedHashSet<>();
    private Context mContext;
    private RelativeLayout mError;
    private SocketUtils mSocketUtils;
    private FloatingActionButton1 mActionBrightness;
    private FloatingActionButton1 mActionVoice;
    private FloatingActionsMenu1 mMultipleActions;
    private FloatingActionButton1 mFbSpecialEffects;
    private FloatingActionButton1 mFbScreenTest;
    private LinearLayout mLlSnoflake;
    private LinearLayout mLlShowMoney;
    private LinearLayout mLlPetal;
    private LinearLayout mLlClear;
    /**
     * Type codes of the read-brightness and read-volume requests; the reply comes back under the
     * action com.jalriza.x3manage plus the same number, and the receiver parses it into the open
     * dialog.
     */
    private static final int GET_DEVICE_BRIGHTNESS = 620;
    private static final int GET_DEVICE_VOICE = 630;
    /**
     * Type put into every brightness set packet. It is static and mutable, so a switch made
     * through the hardwareBrightness or softwareBrightness click cases persists into later
     * instances of this fragment in the same process.
     */
    private static String BRIGHTNESS_SETTING_TYPE = "140";
    private TextView mTv_noChoose;
    private EditText mScreenWidth;
    private EditText mScreenHeight;
    private TextView mSure;
    private AlertDialog mDialog;
    private RelativeLayout mContainer;
    private int mBrightness;
    private WifiManager mWifiManager;
    private int mVoice;
    private AlertDialog mBrigDialog;
    private AlertDialog mVoiceDialog;
    private SeekBar mBrigSeekBar;
    private SeekBar mVoiceSeekBar;
    private TextView mBrighValue;
    private TextView mVoiceValue;
    private static final int SAVE_BRIGHTNESS = 140;  //保存亮度
    private static final int SAVE_BRIGHTNESS_RETURN = 141;  //保存亮度返回
    private static final int SAVE_VOICE = 150;  //保存音量
    private static final int SAVE_VOICE_RETURN = 151;  //保存音量返回
    private boolean mIsSettingVoiceSuccess;
    private boolean mIsSettingBrigSuccess;
    private static final int SPECIAL_EFFECTS = 600;
    private LinearLayout mCheckAll;
    private LinearLayout mll_icon_noChoose;
    private LinearLayout mIconCloseBtn;
    /**
     * Set only when onViewCreated itself switches Wi-Fi on; the next Wi-Fi-enabled broadcast then
     * opens the Wi-Fi settings screen once and clears it.
     */
    private boolean openWifi1;
    /**
     * Holds the most recent runnable posted by scheduleDismiss; earlier ones are not removed when
     * it is replaced, and all of them are dropped together by removeCallbacksAndMessages in
     * onDestroyView.
     */
    private Runnable mR;
    private long systemTime = 0L;
    private KProgressHUD mKProgressHUD;
    /**
     * Pending scan-timeout runnable. scheduleDismiss1 and onHiddenChanged remove it by this
     * reference, so at most one scan timeout is waiting at a time.
     */
    private DevicesDelayedThread mThread ;
    private EditText mScreenModel;
    private TextView mTv_model;
    private static final String TAG = "DeviceScanFragment";
    /**
     * Handler code for scanning the device list for a password change; the receiver removes any
     * queued copy before sending a new one, so a burst of announcements triggers one check.
     */
    private static final int CHECK_PASSWD_IS_PASS = 1;
    /**
     * Request code for the system Wi-Fi settings screen; onActivityResult only delegates to the
     * superclass, so the result is not inspected.
     */
    private static final int RETURN_WIFI_CODE = 0xff00;
    private DeviceScreenInfo mDeviceScreenInfo;
    /**
     * Guide overlay built by showNextTipViewOnCreated; it stays null when the guide is not active,
     * and getHightLight returns it as is.
     */
    private HighLight mHightLight;
    /**
     * 是否发送下雪特效
     */
    private boolean isSendSnowflakeSpecialEffects = true;
    /**
     * 是否发送下钱特效
     */
    private boolean isSendShowMoneySpecialEffects = true;
    /**
     * 是否发送下花瓣特效
     */
    private boolean isSendShowPetalSpecialEffects = true;
    /**
     * Preferences file getIp: key ip holds the address of the first auto-checked or last tapped
     * device, key pattern the pattern of the first listed device.
     */
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    /**
     * Single handler for delayed work and the steps between broadcasts and sockets. Created with
     * Looper.myLooper() during field initialisation, so it runs on the looper of the thread that
     * constructs the fragment; handleMessage updates views, which requires that thread to be the
     * main thread. Each message gets a new SocketUtils.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SocketUtils socketUtils = new SocketUtils(mContext);
            Bundle data = msg.getData();
            switch (msg.what) {
                case VOICE_SETTING:
                    setVoiceSend(socketUtils, data);
                    break;
                case BRIGHTNESS_SETTING:
                    setBrightnessSend(socketUtils, data);
                    break;
                // Recounts the checked devices from datas rather than reading a count from the
                // message. Example: three devices with two checked shows 2 and the unchecked icon;
                // all three checked shows 3, the checked icon, and sets isSelectAll so the next
                // check-all tap clears every box.
                case 34:
                    //勾选状态变化，刷新选中数量和全选图标
                    int selectedCount = 0;
                    for (ScreenBean screenBean : datas) {
                        if (screenBean.isChecked()) {
                            selectedCount++;
                        }
                    }
                    tvSelectedDevice.setText(String.valueOf(selectedCount));
                    // With an empty list the count is 0 and equals the size, so the checked icon
                    // is shown and isSelectAll becomes true.
                    if (datas.size() == selectedCount) {
                        icon_checkAll.setBackgroundResource(R.drawable.icon_choose);
                        isSelectAll = true;
                    } else {
                        icon_checkAll.setBackgroundResource(R.drawable.icon_no_choose);
                        isSelectAll = false;
                    }
                    break;
                // The receiver maps replies to both brightness types, 140 and 143, to this one
                // case, so both are judged only by the result field.
                case SAVE_BRIGHTNESS_RETURN:
                    /**
                     * 解析服务器返回的亮度设置结果
                     */
                    String savaBrigSeetTingResult = msg.getData().getString("backTaskResult");
                    BackTypeBean backTypeBeanBright =
                            mGson.fromJson(savaBrigSeetTingResult,
                                    BackTypeBean.class);

                    String result = backTypeBeanBright.getResult();
                    LogUtil.d(TAG, "开始解析--> " + savaBrigSeetTingResult);
                    // The HUD is dismissed for every reply; when isFastClick returns false the
                    // toast, the success flag and the list values are all left unchanged.
                    dismissDialog();
                    if (KeyDownUtil.isFastClick(3000)) {
                        if ("ok".equals(result)) {
                            MyToast.showToast(mContext, getString(R.string.setBrightnessSuccess));
                            mIsSettingBrigSuccess = true;
                            // On success the slider position, not any value from the reply, is
                            // copied into each checked device, so the list shows it and
                            // brightnessSetting presets the slider from it next time.
                            for (ScreenBean screenBean : datas) {
                                boolean checked = screenBean.isChecked();
                                if (checked) {
                                    //将亮度设置值赋给选中的设备，用于在列表中显示
                                    screenBean.setBrightness(String.valueOf(mBrigSeekBar.getProgress()));
                                    Log.d(TAG, "screenBean:" + screenBean);
                                }
                            }
                        } else {
                            mIsSettingBrigSuccess = false;
                            MyToast.showToast(mContext, getString(R.string.setBrightnessFailure));
                        }
                    }
                    break;
                case SAVE_VOICE_RETURN:

                    /**
                     * 解析服务器返回的音量设置结果
                     */
                    String savaVoiceSeetTingResult = msg.getData().getString("backTaskResult");
                    BackTypeBean backTypeBean = mGson.fromJson(savaVoiceSeetTingResult,
                            BackTypeBean.class);
                    String result1 = backTypeBean.getResult();
                    String type1 = backTypeBean.getType();
                    LogUtil.d(TAG, "开始解析--> " + savaVoiceSeetTingResult);
                    dismissDialog();
                    if (KeyDownUtil.isFastClick(3000)) {
                        // Unlike the brightness reply, success also requires the reply type to
                        // equal 150, so an ok carrying any other type is reported as a failure.
                        if ("ok".equals(result1) && String.valueOf(SAVE_VOICE).equals(type1)) {
                            MyToast.showToast(mContext, getString(R.string.setVolumeSuccess));
                            mIsSettingVoiceSuccess = true;
                            for (ScreenBean screenBean : datas) {
                                boolean checked = screenBean.isChecked();
                                if (checked) {
                                    // mVoiceSeekBar exists only after voiceSetting has built a
                                    // dialog; without it the checked devices keep their previous
                                    // volume even on success.
                                    if (mVoiceSeekBar != null) {
                                        //将音量设置值赋给选中的设备，用于在列表中显示
                                        screenBean.setVoice(String.valueOf(mVoiceSeekBar.getProgress()));
                                        Log.d(TAG, "screenBean:" + screenBean);
                                    }
                                }
                            }
                        } else {
                            mIsSettingVoiceSuccess = false;
                            MyToast.showToast(mContext, getString(R.string.setVolumeFailure));
                        }
                    }
                    break;
                // Opens ChangePasswordActivity for the first device whose IP has 43 and 1 as its
                // third and fourth parts and whose AP password equals the compared literal; the
                // return stops after one launch.
                case CHECK_PASSWD_IS_PASS:
                    try {
                        //检测到默认密码
                        if (datas != null && datas.size() > 0) {
                            for (ScreenBean bean : datas) {
                                String ip = bean.getIp();
                                // An IP with fewer than four dot-separated parts throws
                                // ArrayIndexOutOfBoundsException and a null IP throws
                                // NullPointerException; both land in the catch below, which ends
                                // the whole loop, not just that device.
                                String[] split = ip.split("\\.");
                                if ("43".equals(split[2])
                                        && "1".equals(split[3])
                                        && "12345678".equals(bean.getApPasswd())) {
                                    Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("screen", bean);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    return;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    private ExecutorService pool = Executors.newFixedThreadPool(2);

    /**
     * 停止UDP线程
     */
    private void stopUdpScanDevices() {

        // Interrupts the scan thread and drops the reference so startUdpScanDevices builds a new
        // one; a thread that is already interrupted keeps its reference, which startUdpScanDevices
        // also treats as needing a replacement.
        try {
            if (mUdpBroadCast != null && !mUdpBroadCast.isInterrupted()) {
                try {
                    mUdpBroadCast.interrupt();
                    mUdpBroadCast = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送Wi-Fi断开广播
     */
    private void sendBroadcastReceiver() {
        // Other components listening for com.jalriza.action.disconnected are notified when Wi-Fi
        // drops.
        Intent it = new Intent("com.jalriza.action.disconnected");
        mContext.sendBroadcast(it);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the host activity and is used for the rest of the fragment's life.
        // Registering here pairs with the unregister in onDestroyView, so the receiver lives
        // exactly as long as a view is being created or shown.
        mContext = getActivity();
        registerReceiver();
        mGson = new Gson();
        mSp = mContext.getSharedPreferences("getIp",Context.MODE_PRIVATE);
        mEditor = mSp.edit();
        mSocketUtils = new SocketUtils(mContext);
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_device_scan, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // setListView needs rvDevicesList found by initView, so these two calls must stay in this
        // order.
        setListView();
        mWifiManager = (WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        /**
         * 清空上一次的数据
         */
        DbManager db = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
        try {
            db.delete(SelectEquipmentBasic.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        boolean wifiConnected = isWifiConnected(getContext());
        // Built once and reused: sendProgressDialog and scheduleDismiss1 switch its label between
        // please-wait and scanning before each show.
        mKProgressHUD = KProgressHUD.create(mContext, false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.scanningDevices));
        // While the guide is active Wi-Fi is left alone. Otherwise, when not connected, Wi-Fi is
        // switched on after one second if it is off, and openWifi1 records that so the enabled
        // broadcast can open the Wi-Fi settings.
        if (NavigationActivity.isUser_guide()) {
            showNextTipViewOnCreated();
        } else {
            if (!wifiConnected) {
                mSettingVoiceHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        boolean wifiEnabled = mWifiManager.isWifiEnabled();
                        if (!wifiEnabled) {
                            openWifi1 = true;
                            mWifiManager.setWifiEnabled(true);
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Stores the first device's pattern under pattern; the receiver calls it only after adding or
     * updating a device, when datas has at least one entry.
     */
    private void setFirstPattern() {
        String pattern = datas.get(0).getPattern();
        mEditor.putString("pattern",pattern).apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume()");
        Log.i("接收到广播", "onresume");
        // Every resume restarts the scan thread if needed and sends a fresh UDP broadcast, so
        // returning from a detail screen rescans; the current list is kept and updated by new
        // announcements.
        startUdpScanDevices();
        try {
            sendUdpBroadCast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Collapses the floating action menu so it is closed when the fragment is shown again.
        if (mMultipleActions.isExpanded()) {
            mMultipleActions.toggle();
        }
        super.onPause();
    }

    /**
     * 停止线程
     */
    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView");
        try {
            // Unregistering a receiver that is not registered throws; the exception is only
            // printed so the rest of the teardown still runs.
            getActivity().unregisterReceiver(mUpdDevicesScanReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopUdpScanDevices();
        // The list is cleared so the next view starts empty, and removeCallbacksAndMessages with a
        // null token then drops every pending HUD dismissal, scan timeout, password check and
        // effect-reply parse so none of them runs against the destroyed view.
        datas.clear();
        mAdapter.notifyDataSetChanged();
        mSettingVoiceHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Both getters return the same HUD instance built in onViewCreated, or null before that.
     */
    public KProgressHUD getKProgressHUD() {
        return mKProgressHUD;
    }
    public KProgressHUD getKProgressHUD1() {
        return mKProgressHUD;
    }

    public HighLight getHightLight() {
        return mHightLight;
    }

    private void dismissDialog() {
        if (mKProgressHUD != null) {
            mKProgressHUD.dismiss();
        }
    }

    /**
     * Shows the please-wait HUD, builds one packet and sends the same string to the IP of each
     * checked device; with nothing checked no packet goes out but the HUD still shows until its
     * five-second dismissal.
     */
    private void setBrightnessSend(SocketUtils socketUtils, Bundle data) {
        sendProgressDialog();
        String brightness = getBrightness(data);
        for (ScreenBean bean : datas) {
            boolean checked = bean.isChecked();
            if (checked) {
                String ip = bean.getIp();
                Log.d("SendBrightness",
                        "发送亮度报文 \n --> " +
                                bean.getName() +
                                ",ip = " + ip);
                socketUtils.connect(brightness, ip);
            }
        }
    }

    /**
     * The bundle value is saved in mBrightness, but the packet carries the slider's current
     * progress, so the dialog from brightnessSetting must already exist. Example: slider at 60
     * with type 140 gives a BasesBean of type 140, empty opFlag and one ContentBean with value 60,
     * which GetLength.getLengthAddJson then wraps.
     */
    private String getBrightness(Bundle data) {
        mBrightness = data.getInt("brightness");
        BasesBean bean = new BasesBean();
        ArrayList<ContentBean> content = new ArrayList<>();
        ContentBean contentBean = new ContentBean();
        bean.setType(BRIGHTNESS_SETTING_TYPE);
        //固定值为空
        bean.setOpFlag("");
        //将亮度的设置值放入内容Bean
        contentBean.setValue(String.valueOf(mBrigSeekBar.getProgress()));
        content.add(contentBean);
        bean.setContent(content);
        String s = mGson.toJson(bean);
        String lengthAddJson = GetLength.getLengthAddJson(s);
        LogUtil.d(TAG, "亮度Json\n" + lengthAddJson);
        return lengthAddJson;
    }

    /**
     * Same flow as setBrightnessSend: HUD first, then one packet sent to each checked device's IP.
     */
    private void setVoiceSend(SocketUtils socketUtils, Bundle data) {
        sendProgressDialog();
        String voice = getVoice(data);
        for (ScreenBean bean : datas) {
            boolean checked = bean.isChecked();
            if (checked) {
                String ip = bean.getIp();
                Log.d("SendVoice",
                        "发送音量报文 \n --> " +
                                bean.getName() +
                                ",ip = " + ip);
                socketUtils.connect(voice, ip);
            }
        }
    }

    /**
     * Unlike the brightness packet, the value comes from the bundle; the slider value reaches it
     * through the tv_voice_setting broadcast. Example: voice 30 gives type 150 with one content
     * value 30.
     */
    private String getVoice(Bundle data) {
        mVoice = data.getInt("voice");
        BasesBean bean = new BasesBean();
        ArrayList<ContentBean> content = new ArrayList<>();
        ContentBean contentBean = new ContentBean();
        bean.setType("150");
        bean.setOpFlag("");
        //将音量的设置值放入内容Bean
        contentBean.setValue(String.valueOf(mVoice));
        content.add(contentBean);
        bean.setContent(content);
        String s = mGson.toJson(bean);
        String lengthAddJson = GetLength.getLengthAddJson(s);
        LogUtil.d(TAG, "音量Json\n" + lengthAddJson);
        return lengthAddJson;
    }

    /**
     * One filter covers device announcements, set and read replies, the fail signal, the app's own
     * round-trip actions and Wi-Fi state changes. RECEIVER_NOT_EXPORTED keeps broadcasts from
     * other apps out while system broadcasts still arrive; the priority only affects ordered
     * broadcasts.
     */
    private void registerReceiver() {
        IntentFilter ift = new IntentFilter();
        ift.addAction("com.jalriza.devices");
        ift.addAction("com.jalriza.action.voice1");
        ift.addAction("com.jalriza.action.brightness1");
        ift.addAction("com.jalriza.x3manage.140");
        ift.addAction("com.jalriza.x3manage.150");
        ift.addAction("fail");
        ift.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        ift.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        ift.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        ift.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        ift.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        ift.setPriority(Integer.MIN_VALUE);
        ift.addAction("com.jalriza.action.wifi_connect");
        ift.addAction("com.jalriza.action.WifiActivityDestroy");
        ift.addAction("com.jalriza.x3manage.600");
        ift.addAction("com.jalriza.x3manage.630");
        ift.addAction("com.jalriza.x3manage.620");
        ift.addAction("com.jalriza.x3manage.143");
        ContextCompat.registerReceiver(getActivity(), mUpdDevicesScanReceiver, ift,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Finds the views and routes their clicks to this fragment's onClick; dialog buttons and
     * effect rows are wired later, when their dialogs are built.
     */
    private void initView(View view) {
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mIcon_openWifi = view.findViewById(R.id.icon_wifi);
        mIcon_openWifi.setOnClickListener(this);
        mIcon_scanDevice = (LinearLayout) view.findViewById(R.id.icon_scan_devices);
        mIcon_scanDevice.setOnClickListener(this);
        iconNoSearch = (ImageView) view.findViewById(R.id.icon_noSearch);
        icon_checkAll = (ImageView) view.findViewById(R.id.icon_noChoose);
        mCheckAll = (LinearLayout) view.findViewById(R.id.checkAll);
        mCheckAll.setOnClickListener(this);
        mTv_noChoose = (TextView) view.findViewById(R.id.tv_noChoose);
        tvSelectedDevice = (TextView) view.findViewById(R.id.tv_selected_device);
        rvDevicesList = (ListView) view.findViewById(R.id.rv_devices_list);
        mRl_devices = (RelativeLayout) view.findViewById(R.id.rl_devices);
        mError = (RelativeLayout) view.findViewById(R.id.error);
        mError.setVisibility(View.GONE);
        mActionBrightness = view.findViewById(R.id.action_brightness);
        mActionBrightness.setOnClickListener(this);
        mActionVoice = view.findViewById(R.id.action_voice);
        mActionVoice.setOnClickListener(this);
        mMultipleActions = view.findViewById(R.id.multiple_actions);
        mContainer = view.findViewById(R.id.container);
        mFbSpecialEffects = view.findViewById(R.id.fb_special_effects);
        mFbSpecialEffects.setOnClickListener(this);

        mFbScreenTest = view.findViewById(R.id.fb_screen_test);

        mFbScreenTest.setOnClickListener(this);}

    /**
     * Receives the same datas list, mHashSet set and handler objects that the receiver changes, so
     * notifyDataSetChanged is enough to show updates.
     */
    private DevicesListAdapter mAdapter;
    private void setListView() {
        mAdapter = new DevicesListAdapter(mContext, datas, mHashSet, mSettingVoiceHandler);
        rvDevicesList.setAdapter(mAdapter);
        // Dibbling gets the device under the same "screen" parcelable key that ChangePasswordActivity
        // receives. Started directly: ARouter's route table comes from generated classes that this
        // build has none of.
        mAdapter.setOnDeviceDibblingListener(screenBean -> {
            startActivity(new Intent(mContext, DibblingActivity.class).putExtra("screen", screenBean));
        });
        // The datas parameter shadows the field. Tapping a device saves its IP under ip, stops
        // scanning and opens a detail screen chosen by pattern, ignoring case: H2 opens
        // DeviceDetailsActivity3, VP1000U or VP-U opens DeviceDetailsActivity2, and anything else,
        // null included, opens DeviceDetailsActivity.
        mAdapter.setOnDeviceSelectListener(new DevicesListAdapter.OnDeviceSelectListener() {
            @Override
            public void deviceSelectListener(List<ScreenBean> datas, int position) {
                Log.e(TAG, "lhtest--deviceSelectListener: "+datas.get(position).getIp() );
                Log.e(TAG, "onReceive---3333: " + datas.get(position).getIp());
                mEditor.putString("ip",datas.get(position).getIp()).apply();
                //点击设备后停止UDP扫描
                stopUdpScanDevices();
                if ("H2".equalsIgnoreCase(datas.get(position).getPattern())){
                    //点击设备后跳转至设备详情,将设备数据带到设备详情页面
                    Intent intent = new Intent(getActivity(), DeviceDetailsActivity3.class);
                    // 将数据放入Bundle中
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("deviceInfo", datas.get(position));
                    // 将Bundle放入Intent中
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else if ("VP1000U".equalsIgnoreCase(datas.get(position).getPattern()) ||
                        "VP-U".equalsIgnoreCase(datas.get(position).getPattern())){
                    //点击设备后跳转至设备详情,将设备数据带到设备详情页面
                    Intent intent = new Intent(getActivity(), DeviceDetailsActivity2.class);
                    // 将数据放入Bundle中
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("deviceInfo", datas.get(position));
                    // 将Bundle放入Intent中
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    //点击设备后跳转至设备详情,将设备数据带到设备详情页面
                    Intent intent = new Intent(getActivity(), DeviceDetailsActivity.class);
                    // 将数据放入Bundle中
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("deviceInfo", datas.get(position));
                    // 将Bundle放入Intent中
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Builds a two-step highlight overlay over the Wi-Fi and scan buttons. The steps are added and
     * shown only in onLayouted, after the layout has been measured, and autoRemove(false) keeps
     * the overlay from closing on a background tap.
     */
    public void showNextTipViewOnCreated() {
        //显示第一个Tip View---wifi
        mHightLight = new HighLight(mContext)
                .autoRemove(false)//设置背景点击高亮布局自动移除为false 默认为true
                .enableNext()
                .intercept(true)
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        mHightLight.addHighLight(R.id.icon_wifi
                                        , R.layout.info_known_wifi
                                        , new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        //第一个引导提示控件位置
                                        marginInfo.leftMargin = DensityUtil.px2dip(getContext(), DisplayUtils.getScreenWidth(getContext()) * 5 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(getContext(), DisplayUtils.getScreenHeight(getContext()) * 7 / 10);
                                    }
                                }
                                , new CircleLightShape())
                                //显示第二个Tip View---扫描
                                .addHighLight(R.id.icon_scan_devices
                                        , R.layout.info_known_scan_device
                                        , new OnBaseCallback(45) {
                                    @Override
                                    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
                                        //第2个引导提示控件位置
                                        marginInfo.leftMargin = DensityUtil.px2dip(getContext(), DisplayUtils.getScreenWidth(getContext()) * 5 / 10);
                                        marginInfo.topMargin = DensityUtil.px2dip(getContext(), DisplayUtils.getScreenHeight(getContext()) * 7 / 10);
                                    }
                                }
                                , new CircleLightShape());
                        mHightLight.show();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding collapses the menu, stops the scan thread and cancels the pending scan timeout so
        // it cannot show the error panel while hidden.
        if (hidden) {
            if (mMultipleActions.isExpanded()) {
                mMultipleActions.toggle();
            }
            stopUdpScanDevices();
            try {
                if (mThread != null) {
                    mSettingVoiceHandler.removeCallbacks(mThread);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sendUdpBroadCast();
            startUdpScanDevices();
            // After showing again with Wi-Fi connected and no devices, both panels are hidden and
            // the HUD shows for up to five seconds; if nothing arrives by then the delayed
            // runnable shows the error panel.
            if (isWifiConnected(mContext) && datas.size() == 0){
                mError.setVisibility(View.GONE);
                mRl_devices.setVisibility(View.GONE);
                if (mKProgressHUD!=null){
                    mKProgressHUD.show();
                    scheduleDismiss1(mKProgressHUD, 5000);
                }
            }
        }
    }

    private void startUdpScanDevices() {
        try {
            // Starts a new scan thread only when none is running, so repeated resume and show
            // calls do not stack threads.
            if (mUdpBroadCast == null || mUdpBroadCast.isInterrupted()) {
                mUdpBroadCast = new UdpDevicesScanBroadCast(getActivity());
                mUdpBroadCast.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the fragment's buttons plus the buttons of the dialogs it builds, since each dialog
     * wires its views back to this same listener.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        int count = 0;
        boolean check;
        switch (v.getId()) {
            /**
             * 跳转到wifi设置
             */
            case R.id.icon_wifi:
                // The Wi-Fi settings screen opens only when Wi-Fi is enabled; otherwise a toast
                // asks the user to turn it on.
                if (mWifiManager.isWifiEnabled()) {
                    jumpWifi();
                } else {
                    MyToast.showToast(mContext, getString(R.string.pleaseOpenWIFI));
                }
                break;
            /**
             * 扫描设备
             */
            case R.id.icon_scan_devices:
                // A manual scan resets everything first, database table, list, MAC set, count and
                // check-all icon, then restarts the scan thread, sends a broadcast and shows the
                // HUD with a five-second scan timeout.
                if (isWifiConnected(mContext)) {
                    /**
                     * 清空上一次的数据
                     */
                    DbManager db = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
                    try {
                        db.delete(SelectEquipmentBasic.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    mError.setVisibility(View.GONE);
                    datas.clear();
                    mHashSet.clear();
                    icon_checkAll.setBackgroundResource(R.drawable.icon_no_choose);
                    tvSelectedDevice.setText("0");
                    mContainer.setVisibility(View.GONE);
                    startUdpScanDevices();
                    sendUdpBroadCast();
                    mKProgressHUD.show();
                    mAdapter.notifyDataSetChanged();
                    scheduleDismiss1(mKProgressHUD, 5000);
                } else {
                    MyToast.showToast(mContext, getString(R.string.pleaseOpenWIFI));
                }
                break;
            case R.id.action_brightness:
                // brightnessSetting dismisses its own dialog when no device is checked, so
                // isShowing is false and no read request goes out; otherwise the current
                // brightness is requested to preset the slider.
                brightnessSetting();
                if (mBrigDialog.isShowing()) {
                    getBrightness();
                }
                mMultipleActions.toggle();
                break;
            case R.id.action_voice:
                // Same pattern for volume: the read request is sent only if the dialog survived
                // the checked-device test.
                voiceSetting();
                if (mVoiceDialog.isShowing()) {
                    getVoice();
                }
                mMultipleActions.toggle();
                break;

            case R.id.checkAll:
                // Flips the flag and applies it to every device, sets the count to the list size
                // or zero, and redraws the list so the checkboxes match.
                isSelectAll = !isSelectAll;
                if (isSelectAll) {
                    for (ScreenBean screenBean : datas) {
                        screenBean.setChecked(true);
                    }
                    icon_checkAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.icon_choose));
                    tvSelectedDevice.setText(String.valueOf(datas.size()));
                } else {
                    for (ScreenBean screenBean : datas) {
                        screenBean.setChecked(false);
                    }
                    tvSelectedDevice.setText("0");
                    icon_checkAll.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.icon_no_choose));
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.fb_special_effects:
                //特效设置
                for (ScreenBean s : datas) {
                    if (s.isChecked()) {
                        count++;
                    }
                }
                if (count > 0) {
                    // The four rows are wired back to this onClick, so their cases below send the
                    // effects; the dialog stays open between choices.
                    mDialog = new AlertDialog.Builder(mContext, R.style.dialog2).create();
                    mDialog.show();
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.special_effects, null);
                    mDialog.setContentView(inflate);
                    dialogSize(mDialog);
                    mLlSnoflake = (LinearLayout) inflate.findViewById(R.id.ll_snowflake);
                    mLlShowMoney = (LinearLayout) inflate.findViewById(R.id.ll_show_money);
                    mLlPetal = (LinearLayout) inflate.findViewById(R.id.ll_petal);
                    mLlClear = (LinearLayout) inflate.findViewById(R.id.ll_clear);
                    mLlSnoflake.setOnClickListener(this);
                    mLlShowMoney.setOnClickListener(this);
                    mLlPetal.setOnClickListener(this);
                    mLlClear.setOnClickListener(this);


                } else {
                    MyToast.showToast(mContext, getString(R.string.pleaseSelectDevices));
                }
                mMultipleActions.toggle();
                break;
            /**
             * 动态下雪
             */
            case R.id.ll_snowflake:
                sendSnowFlake();
                break;
            case R.id.ll_show_money:
                sendShowMoney();
                break;
            case R.id.ll_petal:
                sendShowPetal();
                break;
            case R.id.ll_clear:
                sendClearEffects();
                break;
            // These ids change the type used by the next brightness set packet; replies to either
            // type end in SAVE_BRIGHTNESS_RETURN.
            case R.id.hardwareBrightness:
                BRIGHTNESS_SETTING_TYPE = "143";
                break;
            case R.id.softwareBrightness:
                BRIGHTNESS_SETTING_TYPE = "140";
                break;
            case R.id.icon_close_btn:
                if (mDeviceScreenInfo != null) {
                    mDeviceScreenInfo.dismiss();
                }
                break;
            case R.id.tv_voice_setting:
                // The volume is not sent from here: the broadcast reaches this fragment's
                // receiver, which posts VOICE_SETTING to the handler, which sends the packet to
                // each checked device.
                Intent intent3 = new Intent("com.jalriza.action.voice1");
                intent3.putExtra("voice", mVoiceSeekBar.getProgress());
                mContext.sendBroadcast(intent3);
                mVoiceDialog.dismiss();
                break;
            // This makes the same round trip as the voice button. The action
            // com.jalriza.action.brightness1 becomes a BRIGHTNESS_SETTING message that is sent to
            // each checked device.
            case R.id.setting:
                Intent intent6 = new Intent("com.jalriza.action.brightness1");
                intent6.putExtra("brightness", mBrigSeekBar.getProgress());
                mContext.sendBroadcast(intent6);
                try {
                    mBrigDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A default label placed before another case does not affect matching; fb_screen_test
            // is still reached by its id.
            default:
                break;
            case R.id.fb_screen_test:
                // Only the first checked device is used: its pattern, when not null, and its IP go
                // into the intent, and the loop stops after starting GrayLevelTestActivity.
                check = false;
                intent = new Intent(getActivity(), GrayLevelTestActivity.class);
                for (ScreenBean screenBean : datas) {
                    if (screenBean.isChecked()){
                        check = true;
                        String pattern = screenBean.getPattern();
                        if (pattern!=null){
                            intent.putExtra("pattern",pattern);
                        }
                        LogUtil.e(TAG, "onReceive---4444: " + screenBean.getIp());
                        intent.putExtra("ip", screenBean.getIp());
                        startActivity(intent);
                        break;
                    }
                }
                if(!check){
                    MyToast.showToast(mContext, getString(R.string.pleaseSelectDevices));
                }
                // Collapses the menu only if it is expanded, so the toast path and the launch path
                // both leave it closed.
                if (mMultipleActions.isExpanded()) {
                    mMultipleActions.toggle();
                }

                break;

        }
    }

    private void jumpWifi() {
        // Opens the system Wi-Fi settings with a fade transition; the transition is skipped when
        // the fragment is detached.
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent, RETURN_WIFI_CODE);
        if (getActivity() != null) {
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /**
     * The request carries type 620 with empty content. The reply comes back as
     * com.jalriza.x3manage.620 and is parsed in the receiver.
     */
    private void getBrightness() {
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(GET_DEVICE_BRIGHTNESS));
        bean.setContent(new ArrayList<ContentBean>());
        String s = mGson.toJson(bean);
        String lengthAddJson = GetLength.getLengthAddJson(s);
        // Uses the connect overload without an IP, unlike set packets, which go to each checked
        // device. The please-wait HUD after it is closed by the reply broadcast or by the
        // five-second dismissal.
        SocketUtils socketUtils = new SocketUtils(mContext);
        socketUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的获取亮度报文 json \r\n = " + lengthAddJson);
        sendProgressDialog();
    }

    /**
     * 发送udp广播扫描周围x3
     */
    private void sendUdpBroadCast() {
        // Each call starts a new thread running a fresh UdpPTPScanBroadCast; onResume,
        // onHiddenChanged and the scan button all call it.
        UdpPTPScanBroadCast udpScanBroadCastPTP = new UdpPTPScanBroadCast(getActivity());
        new Thread(udpScanBroadCastPTP).start();
        Log.i("接收到广播", "sendUdpBroadCast，开始线程");
    }

    /**
     * 清除所有特效
     */
    private void sendClearEffects() {
        // Sets all three effect flags back to true so the next tap on any effect sends it as on,
        // then sends switch 1 with type 0.
        if (!isSendShowMoneySpecialEffects) {
            isSendShowMoneySpecialEffects = true;
        }
        if (!isSendSnowflakeSpecialEffects) {
            isSendSnowflakeSpecialEffects = true;
        }
        if (!isSendShowPetalSpecialEffects) {
            isSendShowPetalSpecialEffects = true;
        }
        String screenShowSW = "1";
        String screenShowType = "0";
        sendSpecialEffects(screenShowSW, screenShowType);
    }

    /**
     * 调节选中设备的亮度
     */
    private void brightnessSetting() {
        // Builds a new dialog on every call. The slider is preset from the first checked device's
        // stored brightness; with no device checked the dialog closes at once and a toast is
        // shown.
        mBrigDialog = new AlertDialog.Builder(mContext, R.style.dialog2).create();
        mBrigDialog.show();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.brightness_dialog_progress, null);
        mBrigDialog.setContentView(inflate);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Full width and half the height; on a 1080 by 1920 screen the dialog is 1080 by 960
        // pixels.
        mBrigDialog.getWindow().setLayout(width, height / 2);
        mBrigSeekBar = inflate.findViewById(R.id.sb_brig);
        TextView mSetting = (TextView) inflate.findViewById(R.id.setting);
        mBrighValue = inflate.findViewById(R.id.progressValue);
        boolean have = false;
        for (ScreenBean screenBean : datas) {
            boolean checked = screenBean.isChecked();
            if (checked) {
                have = true;
                //从获取到的亮度bean对象获取亮度值
                String brightness = screenBean.getBrightness();
                if (!TextUtils.isEmpty(brightness)){
                    mBrighValue.setText(brightness);
                    mBrigSeekBar.setProgress(Integer.parseInt(brightness));
                }
                break;
            }
        }
        if (!have) {
            mBrigDialog.dismiss();
            MyToast.showToast(mContext,getString(R.string.pleaseSelectDevices));
        }
        // Listeners are attached even when the dialog was closed, and mBrigSeekBar and mBrighValue
        // stay set for the read reply handled by the receiver.
        mBrigSeekBar.setOnSeekBarChangeListener(this);
        mSetting.setOnClickListener(this);

    }

    /**
     * The request carries type 630 with empty content. The reply comes back as
     * com.jalriza.x3manage.630.
     */
    private void getVoice() {
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(GET_DEVICE_VOICE));
        bean.setContent(new ArrayList<ContentBean>());
        String s = mGson.toJson(bean);
        String lengthAddJson = GetLength.getLengthAddJson(s);
        // Read request without an IP, like the brightness read; the reply updates mVoiceValue and
        // mVoiceSeekBar in the receiver.
        SocketUtils socketUtils = new SocketUtils(mContext);
        socketUtils.connect(lengthAddJson);
        Log.d("VoiceProgress", "生成的获取音量报文 json \r\n = " + lengthAddJson);
        sendProgressDialog();
    }

    /**
     * 调节选中设备的音量
     */
    private void voiceSetting() {
        Log.e(TAG, "voiceSetting: " );
        mVoiceDialog = new AlertDialog.Builder(mContext, R.style.dialog2).create();
        mVoiceDialog.show();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.voice_dialog_progress, null);
        mVoiceDialog.setContentView(inflate);
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        mVoiceDialog.getWindow().setLayout(width, height / 2);
        mVoiceSeekBar = inflate.findViewById(R.id.sb_voice);
        Log.e(TAG, "mVoiceSeekBar: "+mVoiceSeekBar );
        TextView mSetting = (TextView) inflate.findViewById(R.id.tv_voice_setting);
        mVoiceValue = inflate.findViewById(R.id.tv_voice_value);
        // The label starts from the slider's layout default and is replaced by the first checked
        // device's stored volume when that value is not empty.
        mVoiceValue.setText(String.valueOf(mVoiceSeekBar.getProgress()));
        boolean have = false;
        if (datas.size() != 0) {
            for (ScreenBean screenBean : datas) {
                boolean checked = screenBean.isChecked();
                if (checked) {
                    have = true;
                    //从获取到的音量bean对象获取音量值
                    String voice = screenBean.getVoice();
                    if (!TextUtils.isEmpty(voice)){
                        mVoiceValue.setText(voice);
                        mVoiceSeekBar.setProgress(Integer.parseInt(voice));
                    }
                    break;
                }
            }
        }
        if (!have) {
            mVoiceDialog.dismiss();
            MyToast.showToast(mContext, getString(R.string.pleaseSelectDevices));
        }
        mVoiceSeekBar.setOnSeekBarChangeListener(this);
        mSetting.setOnClickListener(this);
    }

    /**
     * Sizes a dialog to full screen width and half screen height, the same as the brightness and
     * volume dialogs.
     */
    private void dialogSize(AlertDialog mDialog) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        mDialog.getWindow().setLayout(width, height / 2);
    }

    /**
     * 花瓣特效
     */
    private void sendShowPetal() {
        // Each effect flag means the next tap turns that effect on. Tapping petals resets the
        // other two flags, sends switch 1 or 0 with type 3, then flips its own flag. Example:
        // petal, petal sends 1 then 0; petal, snow, petal sends 1 for both petal taps, since snow
        // reset the petal flag.
        if (!isSendShowMoneySpecialEffects) {
            isSendShowMoneySpecialEffects = true;
        }
        if (!isSendSnowflakeSpecialEffects) {
            isSendSnowflakeSpecialEffects = true;
        }
        String screenShowSW;
        if (isSendShowPetalSpecialEffects) {
            screenShowSW = "1";//打开
        } else {
            screenShowSW = "0";//关闭
        }
        String screenShowType = "3";//花瓣
        sendSpecialEffects(screenShowSW, screenShowType);
        isSendShowPetalSpecialEffects = !isSendShowPetalSpecialEffects;
    }

    /**
     * 挣钱特效
     * "screenShowSW": "0",
     * <p>
     * "screenShowType": "2"
     */
    private void sendShowMoney() {
        // Same toggle rule as petals with type 2: the other two flags are reset, the current flag
        // picks 1 or 0, and the flag flips after sending.
        if (!isSendSnowflakeSpecialEffects) {
            isSendSnowflakeSpecialEffects = true;
        }
        if (!isSendShowPetalSpecialEffects) {
            isSendShowPetalSpecialEffects = true;
        }
        String screenShowSW;
        if (isSendShowMoneySpecialEffects) {
            screenShowSW = "1";//打开
        } else {
            screenShowSW = "0";//关闭
        }
        String screenShowType = "2";//赚钱
        sendSpecialEffects(screenShowSW, screenShowType);
        isSendShowMoneySpecialEffects = !isSendShowMoneySpecialEffects;
    }

    /**
     * 下雪特效
     */
    private void sendSnowFlake() {

        // Same toggle rule with type 1: the other two flags are reset, the current flag picks 1 or
        // 0, and the flag flips after sending.
        if (!isSendShowMoneySpecialEffects) {
            isSendShowMoneySpecialEffects = true;
        }
        if (!isSendShowPetalSpecialEffects) {
            isSendShowPetalSpecialEffects = true;
        }
        String screenShowSW;
        if (isSendSnowflakeSpecialEffects) {
            screenShowSW = "1";//打开
        } else {
            screenShowSW = "0";//关闭
        }
        String screenShowType = "1";//下雪
        sendSpecialEffects(screenShowSW, screenShowType);
        isSendSnowflakeSpecialEffects = !isSendSnowflakeSpecialEffects;
    }

    /**
     * Builds one type-600 packet holding a single SpecialEffectsBean and sends the same string to
     * every checked device through the shared mSocketUtils; the reply arrives as
     * com.jalriza.x3manage.600 and is parsed one second later.
     */
    private void sendSpecialEffects(String screenShowSW, String screenShowType) {
        BasesBean bean = new BasesBean();
        bean.setType("600");
        bean.setOpFlag("");
        ArrayList<SpecialEffectsBean> list = new ArrayList<>();
        SpecialEffectsBean specialEffectsBean = new SpecialEffectsBean();
        specialEffectsBean.setScreenShowSW(screenShowSW);
        specialEffectsBean.setScreenShowType(screenShowType);
        list.add(specialEffectsBean);
        bean.setContent(list);
        String s = mGson.toJson(bean);
        String lengthAddJson = GetLength.getLengthAddJson(s);
        Log.d("SpecialEffectsBean", "生成的特效报文" + lengthAddJson);
        for (ScreenBean screenBean : datas) {
            boolean checked = screenBean.isChecked();
            if (checked) {
                mSocketUtils.connect(lengthAddJson, screenBean.getIp());
            }
        }
        sendProgressDialog();
    }

    /**
     * Shows the please-wait HUD and posts a five-second dismissal; each call posts another one
     * without removing earlier ones, so the earliest still pending closes the HUD, even one shown
     * by a later call.
     */
    private void sendProgressDialog() {
        mKProgressHUD.setLabel(getString(R.string.pleaseWait));
        mKProgressHUD.show();
        scheduleDismiss(mKProgressHUD);
    }

    /**
     * 是否连上了wifi
     *
     * @param context
     * @return
     */
    public boolean isWifiConnected(Context context) {
        // Reads the Wi-Fi network info from ConnectivityManager and returns its connected state.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean connected = networkInfo.isConnected();
        if (connected) {
            return true;
        } else
            return false;
    }

    /**
     * Handles every registered action. It fetches the database and dismisses the HUD before
     * branching, so any broadcast, including the app's own setting actions, closes the progress
     * HUD. Setting actions become handler messages, set replies are forwarded to the handler as
     * the backTaskType string, and read and effect replies are parsed here.
     */
    private BroadcastReceiver mUpdDevicesScanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DbManager db = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
            Log.d(TAG, "接收到广播 -->" + intent.getAction());
            if (mKProgressHUD != null) {
                mKProgressHUD.dismiss();
            }
            if ("com.jalriza.devices".equals(intent.getAction())) {
                if (mError != null) {
                    mError.setVisibility(View.GONE);
                }
                if (mContainer != null) {
                    mContainer.setVisibility(View.VISIBLE);
                }
                mRl_devices.setVisibility(View.VISIBLE);
                // Announcement path: both panels switch to the list, the device is saved into
                // DataMessage, and while Wi-Fi is connected one password check is queued.
                ScreenBean screen = intent.getParcelableExtra("screen");
                String mac = intent.getStringExtra("mac");
                Log.d(TAG, "接收到广播:" + screen);
                if (screen != null) {
                    saveConnectDevice(screen);
                    boolean wifiConnected = isWifiConnected(mContext);
                    if (wifiConnected) {
                        mSettingVoiceHandler.removeMessages(CHECK_PASSWD_IS_PASS);
                        mSettingVoiceHandler.sendEmptyMessage(CHECK_PASSWD_IS_PASS);
                    }
                }
                // The first device of an empty list is checked automatically. Later devices are
                // appended when their MAC is new; a repeat MAC updates the stored entry field by
                // field, so its checked state survives. Example: a known MAC announcing an empty
                // brightness stores 0.
                if (datas.size() == 0) {
                    screen.setChecked(true);
                    datas.add(screen);
                    mHashSet.add(mac);
                    icon_checkAll.setBackgroundResource(R.drawable.icon_choose);
                    Log.e(TAG, "onReceive---111111: " + screen.getIp());
                    // commit writes synchronously, unlike the apply calls elsewhere, so the ip key
                    // is saved before the receiver continues.
                    mEditor.putString("ip",screen.getIp()).commit();
                } else {
                    boolean add = mHashSet.add(mac);
                    if (add) {
                        datas.add(screen);
                        icon_checkAll.setBackgroundResource(R.drawable.icon_no_choose);
                    } else {
                        //判断mac是否与已添加的对比
                        for (int i = 0; i < datas.size(); i++) {
                            boolean equals = mac.equals(datas.get(i).getMac());
                            if (equals) {
                                ScreenBean screenBean = datas.get(i);
                                screenBean.setHeight(screen.getHeight());
                                screenBean.setWidth(screen.getWidth());
                                screenBean.setRom(screen.getRom());
                                screenBean.setName(screen.getName());
                                screenBean.setIp(screen.getIp());
                                screenBean.setVoice(screen.getVoice());
                                screenBean.setSdCardMemory(screen.getSdCardMemory());
                                if (TextUtils.isEmpty(screen.getBrightness())) {
                                    screenBean.setBrightness("0");
                                } else {
                                    screenBean.setBrightness(screen.getBrightness());
                                }
                                screenBean.setProgram(screen.getProgram());
                                screenBean.setPattern(screen.getPattern());
                            }
                        }
                    }
                }
                // Recounts the checked devices after the change so the counter matches the list
                // even when a repeat announcement changed nothing.
                int spinnerCount = 0;
                for (ScreenBean screenBean : datas) {
                    boolean checked = screenBean.isChecked();
                    if (checked) {
                        spinnerCount++;
                    }
                }
                tvSelectedDevice.setText(String.valueOf(spinnerCount));
                mAdapter.notifyDataSetChanged();
                setFirstPattern();
                try {
                    // Insert or update of SelectEquipmentBasic keyed by the announcement's MAC
                    // extra; a DbException is only printed and the list keeps the device.
                    SelectEquipmentBasic basic = db.selector(SelectEquipmentBasic.class).where("mac", "=", mac).findFirst();
                    if (basic != null) {
                        basic.setMac(mac);
                        basic.setIp(screen.getIp());
                        basic.setWidth(screen.getWidth());
                        basic.setHeight(screen.getHeight());
                        basic.setDeviceName(screen.getName());
                        basic.setPattern(screen.getPattern());
                        db.update(basic);
                    } else {
                        basic = new SelectEquipmentBasic();
                        basic.setMac(mac);
                        basic.setIp(screen.getIp());
                        basic.setHeight(screen.getHeight());
                        basic.setWidth(screen.getWidth());
                        basic.setDeviceName(screen.getName());
                        basic.setPattern(screen.getPattern());
                        db.save(basic);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // State 1 is WifiManager.WIFI_STATE_DISABLED and 3 is WIFI_STATE_ENABLED; other
                // states, including the default 0 for a missing extra, match neither branch and
                // are ignored.
                int wifi_state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifi_state == 1) {
                    // Wi-Fi off: the effects dialog closes, the toast and disconnect broadcast are
                    // gated by isFastClick, and the table, list and selection are cleared, the
                    // error panel shown and scanning stopped.
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    if (KeyDownUtil.isFastClick(3000)) {
                        if (isResumed()) {
                            MyToast.showToast(mContext, getString(R.string.wifiIsDisconnected));
                            mError.setVisibility(View.VISIBLE);
                        }
                        //发送   Wi-Fi 断开   广播
                        sendBroadcastReceiver();
                    }
                    try {
                        db.delete(SelectEquipmentBasic.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    datas.clear();
                    mHashSet.clear();
                    tvSelectedDevice.setText("0");
                    icon_checkAll.setBackgroundResource(R.drawable.icon_no_choose);
                    mAdapter.notifyDataSetChanged();
                    // This shows the error panel regardless of isResumed or isFastClick, so the
                    // panel is visible when the user returns.
                    mError.setVisibility(View.VISIBLE);
                    mRl_devices.setVisibility(View.GONE);
                    stopUdpScanDevices();
                } else if (wifi_state == 3) {
                    // wifi已经打开
                    if (mKProgressHUD != null) {
                        mKProgressHUD.dismiss();
                    }
                    if (KeyDownUtil.isFastClick(5000)) {
                        MyToast.showToast(mContext, getString(R.string.wifiIsOn));
                    }
                    try {
                        db.delete(SelectEquipmentBasic.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    datas.clear();
                    mHashSet.clear();
                    tvSelectedDevice.setText("0");
                    icon_checkAll.setBackgroundResource(R.drawable.icon_no_choose);
                    mAdapter.notifyDataSetChanged();
                    if (mContainer != null) {
                        mContainer.setVisibility(View.GONE);
                    }

                    if (openWifi1) {
                        jumpWifi();
                        openWifi1 = false;
                    }
                }
            } else if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                // android.net.wifi.STATE_CHANGE is the value of
                // WifiManager.NETWORK_STATE_CHANGED_ACTION and networkInfo that of
                // EXTRA_NETWORK_INFO; only a DISCONNECTED state clears the list here, and scanning
                // keeps running on this path.
                NetworkInfo netinfo = intent.getParcelableExtra("networkInfo");
                if (mKProgressHUD != null) {
                    mKProgressHUD.dismiss();
                }
                if (netinfo != null && netinfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    if (KeyDownUtil.isFastClick(5000)) {
                        if (isResumed()) {
                            MyToast.showToast(mContext, getString(R.string.wifiIsDisconnected));
                            mError.setVisibility(View.VISIBLE);
                        }
                        //发送   Wi-Fi 断开   广播
                        sendBroadcastReceiver();
                    }
                    try {
                        db.delete(SelectEquipmentBasic.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    datas.clear();
                    mHashSet.clear();
                    if (mContainer != null) {
                        mContainer.setVisibility(View.GONE);
                    }
                    tvSelectedDevice.setText("0");
                    icon_checkAll.setBackgroundResource(R.drawable.icon_no_choose);
                    if (mMultipleActions.isExpanded()) {
                        mMultipleActions.toggle();
                    }
                    mAdapter.notifyDataSetChanged();
                }
            } else if ("com.jalriza.action.voice1".equals(intent.getAction())) {
                // The round-trip actions from the dialog buttons become handler messages; a
                // missing extra sends 0.
                Message message = mSettingVoiceHandler.obtainMessage();
                int voice = intent.getIntExtra("voice", 0);
                message.what = VOICE_SETTING;
                Bundle bundle = new Bundle();
                bundle.putInt("voice", voice);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else if ("com.jalriza.action.brightness1".equals(intent.getAction())) {
                Message message = mSettingVoiceHandler.obtainMessage();
                int bright = intent.getIntExtra("brightness", 0);
                message.what = BRIGHTNESS_SETTING;
                Bundle bundle = new Bundle();
                bundle.putInt("brightness", bright);
                message.setData(bundle);
                mSettingVoiceHandler.sendMessage(message);
            } else {
                // Every remaining action: backTaskType carries the device's JSON reply as a
                // string.
                Message message = mSettingVoiceHandler.obtainMessage();
                String backTaskType = intent.getStringExtra("backTaskType");
                LogUtil.d(TAG, "网络设置收到广播 -->" + backTaskType);
                // fail closes the HUD and reports that the terminal could not be reached.
                if ("fail".equals(intent.getAction())) {
                    dismissDialog();
                    MyToast.showToast(getActivity(), getString(R.string.connectionTerminalFailed));
                } else if ("com.jalriza.x3manage.150".equals(intent.getAction())) {
                    LogUtil.d(TAG, "保存音量消息返回  -->" + backTaskType);
                    message.what = SAVE_VOICE_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                } else if ("com.jalriza.x3manage.140".equals(intent.getAction())
                        || "com.jalriza.x3manage.143".equals(intent.getAction())) {
                    LogUtil.d(TAG, "保存亮度消息返回  -->" + backTaskType);
                    message.what = SAVE_BRIGHTNESS_RETURN;
                    Bundle bundle = new Bundle();
                    bundle.putString("backTaskResult", backTaskType);
                    message.setData(bundle);
                    mSettingVoiceHandler.sendMessage(message);
                } else if (intent.getAction().equals("com.jalriza.action.wifi_connect")) {
                    // On this action the list and table are reset and the HUD shown only when
                    // connected; the scan timeout is scheduled either way, so it later shows the
                    // error panel if no device arrived.
                    if (isWifiConnected(mContext)) {
                        mKProgressHUD.show();
                    }
                    if (mContainer != null) {
                        mContainer.setVisibility(View.GONE);
                    }
                    mError.setVisibility(View.GONE);
                    datas.clear();
                    mHashSet.clear();
                    mAdapter.notifyDataSetChanged();
                    try {
                        db.delete(SelectEquipmentBasic.class);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    scheduleDismiss1(mKProgressHUD, 5000);
                } else if (intent.getAction().equals("com.jalriza.action.WifiActivityDestroy")) {
                    // Returning from the Wi-Fi screen with no devices hides both panels; when
                    // connected the HUD shows for three seconds, after which the scan timeout
                    // decides whether to show the error panel.
                    if (datas.size() == 0) {
                        if (mContainer != null) {
                            mContainer.setVisibility(View.GONE);
                        }
                        mError.setVisibility(View.GONE);
                    }
                    //从Wifi页面返回，显示扫描进度，3秒后关闭
                    if (isWifiConnected(mContext)) {
                        mKProgressHUD.show();
                        scheduleDismiss1(mKProgressHUD, 3000);
                    }
                } else if ("com.jalriza.x3manage.600".equals(intent.getAction())) {
                    //特效
                    try {
                        // The reply is parsed one second later on the handler, so the please-wait
                        // HUD stays at least that long; the surrounding try covers only the
                        // posting, not the parse inside the runnable.
                        mSettingVoiceHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dismissDialog();
                                BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
                                String result = backTypeBean.getResult();
                                LogUtil.d(TAG, "开始解析--> " + backTypeBean.getType());
                                if (result.equalsIgnoreCase("ok")) {
                                    MyToast.showToast(mContext, getString(R.string.sendSuccessfully));
                                } else {
                                    MyToast.showToast(mContext, getString(R.string.sendingFailure));
                                }
                            }
                        }, 1000);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "" + e);
                        e.printStackTrace();
                    }
                } else if ("com.jalriza.x3manage.630".equals(intent.getAction())) {
                    //获取音量
                    try {
                        // Read-volume reply: response is typed Object, so it is serialised back to
                        // JSON and parsed as VoiceBrigBean, whose tips holds the value. Example:
                        // tips 45 sets the label and slider to 45. A non-numeric tips still sets
                        // the label, then parseInt throws into the catch and the slider stays.
                        dismissDialog();
                        String backTaskType1 = intent.getStringExtra("backTaskType");
                        BackTypeBean backTypeBean = mGson.fromJson(backTaskType1, BackTypeBean.class);
                        if (backTypeBean.getResult().equalsIgnoreCase("OK")) {
                            //开始解析
                            Object response = backTypeBean.getResponse();
                            String s = mGson.toJson(response);
                            VoiceBrigBean voiceBrigBean = mGson.fromJson(s, VoiceBrigBean.class);
                            String tips = voiceBrigBean.getTips();
                            if (!TextUtils.isEmpty(tips)) {
                                if (mVoiceValue!=null){
                                    mVoiceValue.setText(tips);
                                }
                                if (mVoiceSeekBar!=null){
                                    mVoiceSeekBar.setProgress(Integer.parseInt(tips));
                                }
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "" + e);
                        e.printStackTrace();
                    }
                } else if ("com.jalriza.x3manage.620".equals(intent.getAction())) {
                    //获取亮度
                    try {
                        // Same parse for brightness, but tips is converted first, so a non-numeric
                        // value changes neither label nor slider; both views are null-checked
                        // because the dialog may never have been built.
                        dismissDialog();
                        String backTaskType1 = intent.getStringExtra("backTaskType");
                        BackTypeBean backTypeBean = mGson.fromJson(backTaskType1, BackTypeBean.class);
                        if ("OK".equalsIgnoreCase(backTypeBean.getResult())) {
                            //开始解析
                            Object response = backTypeBean.getResponse();
                            String s = mGson.toJson(response);
                            VoiceBrigBean voiceBrigBean = mGson.fromJson(s, VoiceBrigBean.class);
                            String tips = voiceBrigBean.getTips();
                            try {
                                if (!TextUtils.isEmpty(tips)) {
                                    int i = Integer.parseInt(tips);
                                    if (mBrighValue!=null) {
                                        mBrighValue.setText(String.valueOf(i));
                                    }
                                    if (mBrigSeekBar!=null){
                                        mBrigSeekBar.setProgress(i);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        LogUtil.e(TAG, "" + e);
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Upserts the device into DataMessage keyed by MAC. A new row gets a random UUID as screen_id,
     * eqtype 1, empty SSID, subnet mask and time, and the current gateway IP. An existing row is
     * updated only in the listed columns, so its screen_id and eqtype are kept.
     */
    public void saveConnectDevice(ScreenBean bean) {
        DbManager db = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
        DataMessage test = null;
        try {
            test = db.selector(DataMessage.class).where("mac", "=", bean.getMac()).findFirst();
            if (test == null) {
                test = new DataMessage();
                String screenId = UUID.randomUUID().toString();
                test.setSsid("");
                test.setScreen_id(screenId);
                test.setName(bean.getName());
                test.setGateway(NetworkUtil.getGateWayIp(mContext));
                test.setSubnetMask("");
                test.setIpaddress(bean.getIp());
                test.setMac(bean.getMac());
                test.setVersion(bean.getSystemVersion());
                test.setPattern(bean.getPattern());
                test.setTime("");
                test.setEqtype(1);
                try {
                    db.save(test);
                    Log.e("储存数据", test.toString());
                } catch (DbException e) {
                    e.printStackTrace();
                }
            } else {
                test.setSsid("");
                test.setGateway(NetworkUtil.getGateWayIp(mContext));
                test.setSubnetMask("");
                test.setIpaddress(bean.getIp());
                test.setVersion(bean.getSystemVersion());
                test.setPattern(bean.getPattern());
                test.setTime("");
                test.setWidth(bean.getWidth());
                test.setHeight(bean.getHeight());
                test.setName(bean.getName());
                db.update(test, WhereBuilder.b("mac", "=", bean.getMac()),
                        "gateway",
                        "width",
                        "height",
                        "subnetMask",
                        "ipaddress",
                        "version",
                        "pattern",
                        "time",
                        "name");
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void scheduleDismiss(KProgressHUD progressDialog) {
        // Each call builds and posts a new five-second dismissal and overwrites mR, so earlier
        // dismissals still run at their own times.
        mR = new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };

        mSettingVoiceHandler.postDelayed(mR, 5000);
    }

    private void scheduleDismiss1(KProgressHUD progressDialog, int time) {
        // Relabels the HUD as scanning and replaces any pending scan timeout with a new one after
        // time milliseconds, so a second call restarts the wait instead of adding another.
        progressDialog.setLabel(getString(R.string.scanningDevices));
        if (mThread != null) {
            mSettingVoiceHandler.removeCallbacks(mThread);
        }
        mThread = new DevicesDelayedThread(progressDialog);
        mSettingVoiceHandler.postDelayed(mThread, time);
    }

    /**
     * A Runnable posted to the handler, not a thread: it closes the HUD and shows the error panel
     * if no device has arrived, or hides it otherwise.
     */
    private class DevicesDelayedThread implements Runnable{
        private KProgressHUD mProgressHUD;

        public DevicesDelayedThread(KProgressHUD hud){
            mProgressHUD = hud;
        }

        @Override
        public void run() {
            if (mProgressHUD!=null){
                mProgressHUD.dismiss();
            }
            if (datas.size() <= 0) {
                mError.setVisibility(View.VISIBLE);
            } else {
                mError.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empty, so the value labels do not follow the slider while dragging; they update only when
     * the finger lifts.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Both sliders share this listener, so the slider id picks which label to update with the
        // final position.
        switch (seekBar.getId()) {
            case R.id.sb_voice:
                mVoiceValue.setText(String.valueOf(seekBar.getProgress()));
                break;
            case R.id.sb_brig:
                mBrighValue.setText(String.valueOf(seekBar.getProgress()));
                break;
            default:
                break;
        }
    }

    /**
     * Only delegates to the superclass; the Wi-Fi settings request code is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
