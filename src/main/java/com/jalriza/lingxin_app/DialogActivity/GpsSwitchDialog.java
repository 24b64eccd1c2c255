/*
 * Shows a GPS on/off switch in a dialog that fills the screen width and a third of its height, and
 * talks to a device service over a socket. On creation it registers a broadcast receiver, sends a
 * query request built from a TaskTypeBean, and shows a spinner for up to five seconds. Tapping the
 * switch icon only flips the local state and the pending request type; tapping the settings text
 * sends that request. Replies arrive as broadcasts whose action selects query, open or close
 * handling, and a successful open or close reply dismisses the dialog, which also unregisters the
 * receiver.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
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
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.TaskTypeBean;
import com.jalriza.lingxin_app.bean.Tips;

public class GpsSwitchDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = "GpsSwitchDialog";
    /**
     * Request type codes, sent as decimal strings: 0x84 becomes "132", 0x85 becomes "133" and 0x86
     * becomes "134", the same numbers that end the three broadcast actions the receiver handles.
     */
    private static final int OPEN_GPS = 0x84;
    private static final int CLOSE_GPS = 0x85;
    private static final int GET_GPS = 0x86;

    private Context mContext;
    private TextView mTitle;
    private TextView mSure;
    private TextView mTvGpsSwitch;
    private ImageView mIvGpsSwitch;

    private Gson mGson;
    /**
     * One request object is reused for every send. initData sets it to the query type, and both
     * the switch icon and the query reply overwrite its type. The settings click sends whatever
     * type it holds at that moment.
     */
    private TaskTypeBean mTypeBean;
    private String mStrTitle;
    /**
     * Local switch state. It starts false, is set from the query reply, and is flipped on each
     * icon tap, which decides the type the next tap writes into mTypeBean.
     */
    private boolean isOpenGps;

    private KProgressHUD mProgressDialog;

    public GpsSwitchDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public GpsSwitchDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public GpsSwitchDialog(Context context, String message, int theme) {
        super(context, theme);
        this.mContext = context;
        this.mStrTitle = message;
    }

    public GpsSwitchDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The message argument is not stored; only title becomes the dialog title.
     */
    public GpsSwitchDialog(Context context, String message, String title,
                           int theme) {
        super(context, theme);
        this.mContext = context;
        this.mStrTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gps_switch_dialog);
        mGson = new Gson();
        // Registered before initData sends the query, so the reply broadcast can be received as
        // soon as it comes.
        registerReceiver();
        setCanceledOnTouchOutside(true);
        //获取屏幕的长和宽
        DisplayMetrics display = mContext.getResources().getDisplayMetrics();
        int height = display.heightPixels;
        int weight = display.widthPixels;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            //设置窗口大小
            dialogWindow.setLayout(weight, height / 3);
        }

        initView();
        initListener();
        // initData must run after initView and after mGson is created, because it writes the title
        // view and serializes with mGson.
        initData();
    }

    // 初始化监听广播
    private void registerReceiver() {
        // The actions map to the receiver's three branches: 132 is the open reply, 133 the close
        // reply and 134 the query reply.
        IntentFilter filter = new IntentFilter("com.jalriza.x3manage.134");
        filter.addAction("com.jalriza.x3manage.132");
        filter.addAction("com.jalriza.x3manage.133");
        mContext.registerReceiver(mGpsReceiver, filter);
    }

    @Override
    public void show() {
        super.show();
    }

    // 发送等待窗口
    private void sendProgressDialog() {
        // Kept in a field so the receiver can hide it as soon as any reply arrives; each call
        // replaces the field with a new HUD.
        mProgressDialog = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(mContext.getString(R.string.pleaseWait));
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * Fallback that hides the given HUD after 5000 ms even if no reply broadcast arrives. It is
     * posted on mSettingVoiceHandler, so it runs on the looper of the thread that constructed the
     * dialog.
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        mSettingVoiceHandler.postDelayed(new Runnable() {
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
        mTvGpsSwitch = (TextView) findViewById(R.id.tv_gps_switch);
        mIvGpsSwitch = (ImageView) findViewById(R.id.iv_gps_switch);
    }

    @Override
    public void dismiss() {
        // Unregisters the receiver that onCreate registered, before the window closes; both
        // success branches of mGpsReceiver end up here.
        Log.d("VoiceProgress", "取消广播");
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
        // When no title was passed to the constructor, the title view keeps its layout text.
        if (!TextUtils.isEmpty(mStrTitle) && mTitle != null) {
            mTitle.setText(mStrTitle);
        }
        mTypeBean = new TaskTypeBean();
        // Query request: with GET_GPS the type string is "134".
        mTypeBean.setType(String.valueOf(GET_GPS));      // get gps
        String json = mGson.toJson(mTypeBean);
        String jsonFomart = GetLength.getLengthAddJson(json);          //com adj len
        SocketUtils utils = new SocketUtils(mContext);
        utils.connect(jsonFomart);
        Log.d(TAG, "dev 0417 生成的json \r\n = " + jsonFomart);
        sendProgressDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sends mTypeBean as it stands. After an icon tap it holds the toggled open or close
            // type; with no tap it still holds the type set by initData or by the last query
            // reply.
            case R.id.tv_gps_setting:       //gps set
                String json = mGson.toJson( mTypeBean);
                SocketUtils utils = new SocketUtils(mContext);
                String jsonFormat = GetLength.getLengthAddJson(json);           //com adj len
                Log.e(TAG,"gps = " + jsonFormat);
                utils.connect(jsonFormat);
                break;
            case R.id.iv_gps_switch:
                // Only the UI and the pending type change here, and nothing is sent until the
                // settings text is tapped. For example, with isOpenGps false the type becomes
                // "132", the label shows on, and isOpenGps then becomes true.
                if (!isOpenGps) {
                    mTypeBean.setType(String.valueOf(OPEN_GPS));
                    mTvGpsSwitch.setText(mContext.getString(R.string.on));
                    mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_on);
                } else {
                    mTypeBean.setType(String.valueOf(CLOSE_GPS));
                    mTvGpsSwitch.setText(mContext.getString(R.string.off));
                    mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_off);
                }
                isOpenGps = !isOpenGps;
                break;
        }
    }

    /**
     * The message handler does nothing beyond the default; the handler is used only to post the
     * delayed HUD dismissal.
     */
    private Handler mSettingVoiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    // 获取广播，需要针对三种情况的广播进行处理
    private BroadcastReceiver mGpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String json = intent.getStringExtra("backTaskType");
            // The backTaskType extra is parsed before the action is checked, so parsing happens
            // for every broadcast this receiver gets.
            BackTypeBean backTypeBean = mGson.fromJson(json, BackTypeBean.class);
            // Any reply hides the spinner, so the five-second fallback only matters when no reply
            // comes.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            try {
                if (action == null) {
                    return;
                }
                // Open reply: any result other than "fail" counts as success, shows the on state
                // and closes the dialog.
                if (action.equals("com.jalriza.x3manage.132")) {
                    if (backTypeBean.getResult().equals("fail")) {
                        MyToast.showToast(mContext, mContext.getString(R.string.settingFail));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.successfullySet));
                        mTvGpsSwitch.setText(mContext.getString(R.string.on));
                        mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_on);
                        dismiss();
                    }
                } else if (action.equals("com.jalriza.x3manage.133")) {
                    if (backTypeBean.getResult().equals("fail")) {
                        MyToast.showToast(mContext, mContext.getString(R.string.settingFail));
                    } else {
                        MyToast.showToast(mContext, mContext.getString(R.string.successfullySet));
                        mTvGpsSwitch.setText(mContext.getString(R.string.off));
                        mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_off);
                        dismiss();
                    }
                } else if (action.equals("com.jalriza.x3manage.134")) {
                    // Query reply: the response object is re-serialized and parsed as Tips. A tips
                    // value of "1" means on and any other value means off. Both branches also set
                    // isOpenGps and mTypeBean, so the next tap and send start from the device's
                    // state. A "fail" result leaves the UI unchanged.
                    try {
                        Object response = backTypeBean.getResponse();
                        String json1 = mGson.toJson(response);
                        if (!backTypeBean.getResult().equals("fail")) {
                            Tips gpsSettingBean = mGson.fromJson(json1, Tips.class);
                            if (gpsSettingBean.getTips().equals("1")) {   //1 is open
                                isOpenGps = true;
                                mTvGpsSwitch.setText(mContext.getString(R.string.on));
                                if (mTypeBean != null) {
                                    mTypeBean.setType(String.valueOf(OPEN_GPS));
                                }
                                mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_on);
                            } else {
                                isOpenGps = false;
                                mTvGpsSwitch.setText(mContext.getString(R.string.off));
                                mIvGpsSwitch.setBackgroundResource(R.drawable.icon_switch_off);
                                if (mTypeBean != null) {
                                    mTypeBean.setType(String.valueOf(CLOSE_GPS));
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

}
