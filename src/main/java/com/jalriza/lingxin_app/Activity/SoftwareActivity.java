/*
 * Shows and edits an update switch plus three start/end time windows, loading the current values
 * from a remote terminal and sending edited values back. Requests leave through SocketUtils after
 * GetLength.getLengthAddJson wraps the JSON, and replies arrive as broadcasts that
 * mGetSoftwareSettingReceiver turns into handler messages: 100 sends the type "102" read, 200
 * parses that read's reply into the views, and 300 checks the type "99" save reply. The switch
 * state lives in switchFlag and isOpen, which only applyOn and applyOff set, and getSoftwareSet
 * reads the six time views and switchFlag to build the save request. A progress HUD is shown for
 * each request and hidden by the reply handling or by a five-second fallback.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.CustomDateDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.UpdateBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class SoftwareActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "SoftwareActivity";
    /**
     * Holds the inverse of the switch: applyOff sets it to true and applyOn sets it to false, so
     * onClick uses it to pick which of the two to call next.
     */
    protected boolean isOpen = false;
    private ImageView apply_self, refresh_img;
    private LinearLayout mSoftwareUpdateStart1, mSoftwareUpdateStart2, mSoftwareUpdateStart3;
    private LinearLayout mSoftwareUpdateEnd1, mSoftwareUpdateEnd2, mSoftwareUpdateEnd3;
    private TextView apply_start_1, apply_start_2, apply_start_3;
    private TextView apply_end_1, apply_end_2, apply_end_3;
    private Button save_bt;
    private LinearLayout mBackHome, refresh;
    /**
     * Either "1" (applyOn) or "0" (applyOff), and sent as the switch flag in every save request
     * built by getSoftwareSet.
     */
    private String switchFlag = "1";
    private InputMethodManager mInputMethodManager;
    /**
     * Keeps the last save request that getSoftwareSet serialized.
     */
    private String json;
    private KProgressHUD mProgressDialog;

    /**
     * Type of the read request and of its reply, which arrives under the action ending in ".102".
     */
    private static final String GET_SOFTWARE_CONFIG_TYPE = "102";
    /**
     * Type of the save request and the type a successful save reply must carry; the save reply
     * arrives under the action ending in ".99".
     */
    private static final String SAVE_CONFIG_RESULT = "99";

    private Gson mGson;
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered and unregistered on this application context, so both calls
        // must go through mContext and not the activity.
        mContext = getApplicationContext();
        mGson = new Gson();

        SecurityUtils.checkDebug(this);
        setContentView(R.layout.software_activity);
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // findView must run before init and applyOff, because both dereference the views it looks
        // up, including mBackHome.
        findView();
        init();
        // Registered before message 100 is sent, so the reply to the first read cannot arrive
        // while no receiver is listening.
        registerReceiver();
        // Starts from the off state; the read reply later calls applyOn or applyOff to match the
        // terminal.
        applyOff();

        // Must exist before message 100 is handled, because case 100 calls show on it without a
        // null check; sendEmptyMessage only queues the message, so it runs after onCreate returns.
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));

        // Hides the keyboard 120 ms later, once the window has been laid out and has a token.
        mSoftwareSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //隐藏软键盘
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        }, 120);

        // Triggers the first load of the stored settings from the terminal.
        mSoftwareSettingHandler.sendEmptyMessage(100);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mContext.unregisterReceiver(mGetSoftwareSettingReceiver);
        // Drops the pending 2-second, 5-second and 1-second runnables, so none of them touches the
        // HUD or views after the activity is gone.
        mSoftwareSettingHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Shows a message that cannot be dismissed by back or outside taps; its only button closes the
     * dialog and finishes the activity.
     */
    private void alertDialogShow1(String message) {
        //创建对话框创建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置消息
        builder.setMessage(message);
        //确定按钮
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setCancelable(false);
        //显示对话框
        builder.show();
    }


    //加载保存数据回显
    private void parseJson(final String SoftwareUpdateJson) {
        // The reply is accepted only when both its type is "102" and its result is "ok"; any other
        // pair shows the fetch-failure toast and leaves the views unchanged.
        BackTypeBean backTypeBean = mGson.fromJson(SoftwareUpdateJson, BackTypeBean.class);
        String type = backTypeBean.getType();
        String result = backTypeBean.getResult();

        if (GET_SOFTWARE_CONFIG_TYPE.equals(type) && ("ok".equals(result))) {
            Object responseJson = backTypeBean.getResponse();
            // The response is an untyped Object after the first parse, so it is turned back into
            // JSON text here and then parsed again as UpdateBean in setSaveDataEcho.
            String json = mGson.toJson(responseJson);
            MyToast.showToast(SoftwareActivity.this, getString(R.string.refreshSuccessfully));
            setSaveDataEcho(json);
        } else {
            MyToast.showToast(SoftwareActivity.this, getString(R.string.getBasicConfigFail));
        }
    }

    private void setSaveDataEcho(String mSoftwareUpdateJson) {
        try {
            // Reads only the first content entry and its first three periods, so the reply must
            // hold at least one entry with three periods; only JsonSyntaxException is caught here.
            UpdateBean updateBean = mGson.fromJson(mSoftwareUpdateJson, UpdateBean.class);
            UpdateBean.ContentBean contentBean = updateBean.getContent().get(0);
            // Any flag value other than "1", including null, leaves the switch off.
            if ("1".equals(contentBean.getIsUpdateSwitchFlag())) {
                applyOn();
            } else {
                applyOff();
            }
            List<UpdateBean.ContentBean.Period> result = contentBean.getPeriod();
            UpdateBean.ContentBean.Period contentBean1 = result.get(0);

            // A slot falls back to "00:00" for both times when either side is null, empty or the
            // literal text "null"; for example start "08:00" with end "" shows "00:00" and
            // "00:00", not "08:00".
            if (contentBean1.getEndTime() == null || contentBean1.getStartTime() == null || contentBean1.getEndTime().equals("") || contentBean1.getStartTime().equals("") || contentBean1.getEndTime().equals("null") || contentBean1.getStartTime().equals("null")) {
                apply_start_1.setText("00:00");
                apply_end_1.setText("00:00");
            } else {
                apply_start_1.setText(contentBean1.getStartTime());
                apply_end_1.setText(contentBean1.getEndTime());
            }

            UpdateBean.ContentBean.Period contentBean2 = result.get(1);
            if (contentBean2.getEndTime() == null || contentBean2.getStartTime() == null || contentBean2.getEndTime().equals("") || contentBean2.getStartTime().equals("") || contentBean2.getEndTime().equals("null") || contentBean2.getStartTime().equals("null")) {
                apply_start_2.setText("00:00");
                apply_end_2.setText("00:00");
            } else {
                apply_start_2.setText(contentBean2.getStartTime());
                apply_end_2.setText(contentBean2.getEndTime());
            }

            UpdateBean.ContentBean.Period contentBean3 = result.get(2);
            if (contentBean3.getEndTime() == null || contentBean3.getStartTime() == null || contentBean3.getEndTime().equals("") || contentBean3.getStartTime().equals("") || contentBean3.getEndTime().equals("null") || contentBean3.getStartTime().equals("null")) {
                apply_start_3.setText("00:00");
                apply_end_3.setText("00:00");
            } else {
                apply_start_3.setText(contentBean3.getStartTime());
                apply_end_3.setText(contentBean3.getEndTime());
            }
        } catch (JsonSyntaxException e) {
            LogUtil.d("解析异常");
            e.printStackTrace();
        }
    }

    /**
     * Same uncancelable one-button dialog as alertDialogShow1, except that the button only
     * dismisses it and the activity stays open.
     */
    private void alertDialogShow(String message) {
        //创建对话框创建器
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //设置消息
        builder.setMessage(message);
        //确定按钮
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        //显示对话框
        builder.show();
    }

    //定义广播
    private BroadcastReceiver mGetSoftwareSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String backTaskType = intent.getStringExtra("backTaskType");
            Message msg = mSoftwareSettingHandler.obtainMessage();
            // Every matching broadcast hides the HUD first, whatever its action.
            if (mProgressDialog != null) mProgressDialog.dismiss();

            if ("fail".equals(intent.getAction())) {
                LogUtil.i("连接终端失败");
                MyToast.showToast(mContext, getString(R.string.connectionTerminalFailed));
                // After a connection failure no handler message is sent, so the views keep their
                // current values.
                abortBroadcast();
            } else if ("com.jalriza.x3manage.102".equals(intent.getAction())) {
                Log.d(TAG, "回显成功，收到广播" + backTaskType);
                msg.what = 200;
                Bundle mDataBundle = new Bundle();
                // The read reply travels under the key "backTaskType", which handleMessage reads
                // for every message.
                mDataBundle.putString("backTaskType", backTaskType);
                msg.setData(mDataBundle);
                mSoftwareSettingHandler.sendMessage(msg);
            } else if ("com.jalriza.x3manage.99".equals(intent.getAction())) {
                Log.d(TAG, "保存成功");
                msg.what = 300;
                Bundle mDataBundle = new Bundle();
                // The save reply is stored under "backTaskResult", a different key, so case 300
                // reads it separately.
                mDataBundle.putString("backTaskResult", backTaskType);
                msg.setData(mDataBundle);
                mSoftwareSettingHandler.sendMessage(msg);
            }
        }
    };

    /**
     * Bound to the looper of the thread that constructs the activity, so the broadcast receiver,
     * click handlers and delayed runnables all run their UI work on that one thread.
     */
    private Handler mSoftwareSettingHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            // Null for messages 100 and 300, whose bundles do not carry this key; only case 200
            // uses it.
            final String softwareUpdateJson = data.getString("backTaskType");

            String saveResultData;
            switch (msg.what) {
                case 100:
                    mProgressDialog.show();
                    // Hides the HUD after five seconds even if no reply ever arrives.
                    scheduleDismiss(mProgressDialog);
                    // A read request for type "102". The reply comes back as the
                    // "com.jalriza.x3manage.102" broadcast.
                    String getSoftwareConfig = "{\"type\": \"102\"}";
                    String lengthAddJson100 = GetLength.getLengthAddJson(getSoftwareConfig);
                    new SocketUtils(mContext).connect(lengthAddJson100);
                    break;
                case 200:
                    // Waits 2 seconds before hiding the HUD and filling the views; the captured
                    // JSON is final so the runnable can use it later.
                    mSoftwareSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog != null) mProgressDialog.dismiss();
                            parseJson(softwareUpdateJson);
                        }
                    }, 2000);
                    break;
                case 300:
                    Log.d(TAG, "【保存数据结果】");
                    saveResultData = data.getString("backTaskResult");
                    try {
                        // The result and type are read now, but the toast and finish are delayed 2
                        // seconds; finish runs only when the result is "ok" and the type is "99",
                        // so a failed save keeps the screen open for another try.
                        BackTypeBean backTypeBean = mGson.fromJson(saveResultData, BackTypeBean.class);
                        String result = backTypeBean.getResult();
                        String type = backTypeBean.getType();
                        mSoftwareSettingHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mProgressDialog != null) mProgressDialog.dismiss();
                                if ("ok".equals(result) && SAVE_CONFIG_RESULT.equals(type)) {
                                    MyToast.showToast(SoftwareActivity.this, getString(R.string.saveSuccess));
                                    finish();
                                } else {
                                    MyToast.showToast(SoftwareActivity.this, getString(R.string.saveFailure));
                                }
                            }
                        }, 2000);
                    } catch (JsonSyntaxException e) {
                        LogUtil.d("解析异常");
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Each call posts its own five-second dismiss, so repeated requests stack several pending
     * dismissals on the handler.
     */
    private void scheduleDismiss(KProgressHUD progressDialog) {
        mSoftwareSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 5 * 1000);
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage.102");
        intentFilter.addAction("com.jalriza.x3manage.99");
        // The flag overload exists only from API 33 on, and RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from within the app; older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mGetSoftwareSettingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mGetSoftwareSettingReceiver, intentFilter);
        }
    }

    private void init() {
        // Only the back row is wired here; every other click listener is set in findView.
        mBackHome.setOnClickListener(this);
    }

    //返回JSON数据
    public String getSoftwareSet() {
        List<UpdateBean.ContentBean.Period> period = new ArrayList<>();
        List<UpdateBean.ContentBean> contentBeans = new ArrayList<>();

        UpdateBean.ContentBean.Period calendarPeri1 = new UpdateBean.ContentBean.Period();
        calendarPeri1.setStartTime(apply_start_1.getText().toString().trim());
        calendarPeri1.setEndTime(apply_end_1.getText().toString().trim());
        period.add(calendarPeri1);

        UpdateBean.ContentBean.Period calendarPeri2 = new UpdateBean.ContentBean.Period();
        calendarPeri2.setStartTime(apply_start_2.getText().toString().trim());
        calendarPeri2.setEndTime(apply_end_2.getText().toString().trim());
        period.add(calendarPeri2);

        UpdateBean.ContentBean.Period calendarPeri3 = new UpdateBean.ContentBean.Period();
        calendarPeri3.setStartTime(apply_start_3.getText().toString().trim());
        calendarPeri3.setEndTime(apply_end_3.getText().toString().trim());
        period.add(calendarPeri3);

        UpdateBean.ContentBean contentBean1 = new UpdateBean.ContentBean();
        contentBean1.setPeriod(period);
        contentBean1.setIsUpdateSwitchFlag(switchFlag);
        contentBeans.add(contentBean1);

        UpdateBean mUpdateBean = new UpdateBean();
        mUpdateBean.setContent(contentBeans);
        mUpdateBean.setOpFlag("2");
        mUpdateBean.setType(SAVE_CONFIG_RESULT);
        // The result is also cached in the json field before being returned.
        json = mGson.toJson(mUpdateBean);
        return json;
    }

    private void findView() {
        mSoftwareUpdateStart1 = (LinearLayout) findViewById(R.id.apply_start1);
        mSoftwareUpdateStart2 = (LinearLayout) findViewById(R.id.apply_start2);
        mSoftwareUpdateStart3 = (LinearLayout) findViewById(R.id.apply_start3);
        // Both the row layouts and their inner text views get the listener, so a tap on either one
        // opens the same time picker.
        mSoftwareUpdateStart1.setOnClickListener(this);
        mSoftwareUpdateStart2.setOnClickListener(this);
        mSoftwareUpdateStart3.setOnClickListener(this);
        mSoftwareUpdateEnd1 = (LinearLayout) findViewById(R.id.apply_end1);
        mSoftwareUpdateEnd2 = (LinearLayout) findViewById(R.id.apply_end2);
        mSoftwareUpdateEnd3 = (LinearLayout) findViewById(R.id.apply_end3);
        mSoftwareUpdateEnd1.setOnClickListener(this);
        mSoftwareUpdateEnd2.setOnClickListener(this);
        mSoftwareUpdateEnd3.setOnClickListener(this);
        apply_start_1 = (TextView) findViewById(R.id.apply_start_1);
        apply_start_2 = (TextView) findViewById(R.id.apply_start_2);
        apply_start_3 = (TextView) findViewById(R.id.apply_start_3);
        apply_start_1.setOnClickListener(this);
        apply_start_2.setOnClickListener(this);
        apply_start_3.setOnClickListener(this);
        apply_end_1 = (TextView) findViewById(R.id.apply_end_1);
        apply_end_2 = (TextView) findViewById(R.id.apply_end_2);
        apply_end_3 = (TextView) findViewById(R.id.apply_end_3);
        apply_end_1.setOnClickListener(this);
        apply_end_2.setOnClickListener(this);
        apply_end_3.setOnClickListener(this);
        apply_self = (ImageView) findViewById(R.id.apply_self);
        apply_self.setOnClickListener(this);
        save_bt = (Button) findViewById(R.id.save_bt);
        save_bt.setOnClickListener(this);
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        refresh_img = (ImageView) findViewById(R.id.refresh_img);
        // The refresh row, not the icon, receives the click; the icon only carries the animation.
        refresh = (LinearLayout) findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
    }

    /**
     * Clears any running rotation, attaches the R.anim.refresh rotation to the given icon and
     * clears it again one second later through the handler.
     */
    private void showRefreshAnimation(ImageView mRefreshImg) {
        // Clearing first keeps a second tap within the same second from stacking a new animation
        // on top of a running one.
        hideRefreshAnimation();
        refresh_img = mRefreshImg;
        ImageView iv = (ImageView) getLayoutInflater().inflate(R.layout.action_view, null);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        refresh_img.setAnimation(rotation);
        iv.startAnimation(rotation);
        mSoftwareSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);
    }

    private void hideRefreshAnimation() {
        if (refresh_img != null) {
            refresh_img.clearAnimation();
        }
    }

    protected void hideInput(View view) {
        if (view == null) {
            return;
        }
        // Closes the keyboard for the window that holds the given view; a null view just returns.
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                showRefreshAnimation(refresh_img);
                // Refresh repeats the same read request as onCreate, so the views are overwritten
                // by whatever the terminal returns.
                mSoftwareSettingHandler.sendEmptyMessage(100);
                break;
            case R.id.apply_self:
                // isOpen is true while the switch is off, so a tap here turns it on, and the other
                // way around.
                if (isOpen) {
                    applyOn();
                } else {
                    applyOff();
                }
                break;
            case R.id.save_bt:
                // The request is sent only when KeyDownUtil.isFastClick() returns true; otherwise
                // the tap does nothing.
                if (KeyDownUtil.isFastClick()) {
                    // The save goes out right away, while the HUD and its five-second fallback
                    // come after the send call.
                    String backSoftwareSet = getSoftwareSet().trim();
                    String lengthAddJson = GetLength.getLengthAddJson(backSoftwareSet);
                    new SocketUtils(mContext).connect(lengthAddJson);
                    mProgressDialog.show();
                    scheduleDismiss(mProgressDialog);
                    hideInput(save_bt);
                }
                break;
            case R.id.back_home:
                finish();
                break;
            case R.id.apply_start_1:
            // Row id and text id both map to the text view id, because starDialog writes the
            // picked time into a TextView.
            case R.id.apply_start1:
                starDialog(R.id.apply_start_1);
                break;

            case R.id.apply_start2:
            case R.id.apply_start_2:
                starDialog(R.id.apply_start_2);
                break;
            case R.id.apply_start3:
            case R.id.apply_start_3:
                starDialog(R.id.apply_start_3);
                break;
            case R.id.apply_end1:
            case R.id.apply_end_1:
                starDialog(R.id.apply_end_1);
                break;
            case R.id.apply_end2:
            case R.id.apply_end_2:
                starDialog(R.id.apply_end_2);
                break;
            case R.id.apply_end3:
            case R.id.apply_end_3:
                starDialog(R.id.apply_end_3);
                break;
        }
    }

    /**
     * Greys out the six time fields and makes them and their rows unclickable, then sets switchFlag to "0".
     */
    private void applyOff() {
        switchFlag = "0";
        apply_self.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        apply_start_3.setTextColor(Color.parseColor("#828282"));
        apply_start_3.setClickable(false);
        apply_start_2.setTextColor(Color.parseColor("#828282"));
        apply_start_2.setClickable(false);
        apply_start_1.setTextColor(Color.parseColor("#828282"));
        apply_start_1.setClickable(false);
        apply_end_1.setTextColor(Color.parseColor("#828282"));
        apply_end_1.setClickable(false);
        apply_end_2.setTextColor(Color.parseColor("#828282"));
        apply_end_2.setClickable(false);
        apply_end_3.setTextColor(Color.parseColor("#828282"));
        apply_end_3.setClickable(false);
        mSoftwareUpdateStart1.setClickable(false);
        mSoftwareUpdateStart2.setClickable(false);
        mSoftwareUpdateStart3.setClickable(false);
        mSoftwareUpdateEnd1.setClickable(false);
        mSoftwareUpdateEnd2.setClickable(false);
        mSoftwareUpdateEnd3.setClickable(false);
        // Leaves isOpen true, so the next tap on the switch calls applyOn.
        isOpen = true;
    }


    /**
     * Sets switchFlag to "1" and makes the six time fields and their rows clickable, in black, again.
     */
    private void applyOn() {
        switchFlag = "1";
        apply_self.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        apply_start_3.setTextColor(Color.parseColor("#000000"));
        apply_start_3.setClickable(true);
        apply_start_2.setTextColor(Color.parseColor("#000000"));
        apply_start_2.setClickable(true);
        apply_start_1.setTextColor(Color.parseColor("#000000"));
        apply_start_1.setClickable(true);
        apply_end_1.setTextColor(Color.parseColor("#000000"));
        apply_end_1.setClickable(true);
        apply_end_2.setTextColor(Color.parseColor("#000000"));
        apply_end_2.setClickable(true);
        apply_end_3.setTextColor(Color.parseColor("#000000"));
        apply_end_3.setClickable(true);
        mSoftwareUpdateStart1.setClickable(true);
        mSoftwareUpdateStart2.setClickable(true);
        mSoftwareUpdateStart3.setClickable(true);
        mSoftwareUpdateEnd1.setClickable(true);
        mSoftwareUpdateEnd2.setClickable(true);
        mSoftwareUpdateEnd3.setClickable(true);
        // Leaves isOpen false, so the next tap on the switch calls applyOff.
        isOpen = false;
    }

    /**
     * Opens a CustomDateDialog and, on success, writes the returned time string unchanged into the
     * TextView with the given id; the id must belong to a TextView, which is why onClick always
     * passes the inner text id and never the row id.
     */
    public void starDialog(int id) {
        final TextView viewById = (TextView) findViewById(id);
        CustomDateDialog dialog = new CustomDateDialog(this, R.style.dialog);
        dialog.setDataListener(new CustomDateDialog.DateDialogListener() {
            @Override
            public void success(String time) {
                viewById.setText(time);
            }
        });
        dialog.show();
    }
}
