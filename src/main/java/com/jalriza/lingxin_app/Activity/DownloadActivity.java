/*
 * Shows and edits a device's download settings: a resource-server address with its own switch, and
 * three download periods, each with a start time, end time, rate and switch. On creation it
 * registers a broadcast receiver, greys out the three periods and sends a type "41" read request
 * through SocketUtils. The receiver hands each reply to a main-thread Handler, which after 2
 * seconds either fills the views or judges a save result. Switch taps and the echo both go through
 * the On/Off helpers, which keep the views, the isOpen flags and the "1"/"0" strings in step. Save
 * checks the fields, sends the type "40" JSON built by getDownloadSet, and closes the screen when
 * a matching "ok" reply arrives.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.CustomDateDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.DownloadResultBean;
import com.jalriza.lingxin_app.bean.DownloadTypeBean;
import com.jalriza.lingxin_app.bean.TypeJsonBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.xutils.common.util.LogUtil;

/**
 * Serves as the click listener for every interactive view; onClick tells them apart by id.
 */
public class DownloadActivity extends Activity implements View.OnClickListener{
    private static final String TAG = "DownloadActivity";

    /**
     * Type code of the read request and of its reply; the receiver's action
     * com.jalriza.x3manage.41 ends in the same code.
     */
    private static final String GET_DOWNLOAD_CONFIG_TYPE = "41";
    /**
     * Type code of the save request written by getDownloadSet and required in the save reply.
     */
    private static final String SAVE_CONFIG_RESULT = "40";
    private ImageView time_interval_1, time_interval_2, time_interval_3;
    /**
     * Each isOpen flag is true while its switch is off, meaning the next tap turns it on: the Off
     * helpers set it true and the On helpers false. isOpen starts false, so before any echo the
     * first tap on the server switch turns it off.
     */
    protected boolean isOpen = false, isOpen1 = false, isOpen2 = false, isOpen3 = false;
    private KProgressHUD mDialog;
    private TextView tv_start, tv_end;
    private TextView down_star_1, down_star_2, down_star_3;
    private TextView down_end_1, down_end_2, down_end_3;
    private EditText download_ip, download_port;
    private ImageView download_resource_img;
    private EditText et_1, et_2, et_3;
    private Button download_bt;
    Pattern pattern = Pattern.compile("(?=(\\b|\\D))(((\\d{1,2})|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))\\.){3}((\\d{1,2})|(1\\d{1,2})|(2[0-4]\\d)|(25[0-5]))(?=(\\b|\\D))");
    /**
     * Sent as isResServerSwitchFlag; its start value "1" agrees with isOpen starting false.
     */
    private String resServerSwitchFlag = "1";
    /**
     * These strings go into the saved JSON as "1" or "0". The On/Off helpers set them together
     * with the views, so they follow the switches as shown after a tap or an echo.
     */
    private String downloadFlag1 = "1";
    private String downloadFlag2 = "1";
    private String downloadFlag3 = "1";
    private LinearLayout mBackHome;
    private Button save_bt;
    private Gson mGson;
    /**
     * Holds the last JSON built by getDownloadSet.
     */
    private String json;
    private Context mContext;
    private Handler handlers;
    /**
     * Spinner HUD created in onCreate; the request, save and receiver paths show or dismiss it,
     * with scheduleDismiss as the fallback.
     */
    private KProgressHUD mProgressDialog1;
    private ImageView refresh_img;
    private InputMethodManager mInputManager;

    /**
     * Hides the HUD 5000 ms after a request in case no reply broadcast arrives to dismiss it
     * sooner.
     */
    private void scheduleDismiss() {
        mDownloadSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mProgressDialog1 != null) {
                    mProgressDialog1.dismiss();
                }
            }
        }, 5000L);
    }

    /**
     * Bound to the looper of the thread that builds the activity, which is the main thread, so its
     * cases may touch views. what 100 sends the read request, 200 applies a read reply and 300
     * judges a save reply.
     */
    private Handler mDownloadSettingHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    Log.d(TAG, "请求数据");
                    // The HUD already exists here, because onCreate creates it before it sends
                    // message 100.
                    mProgressDialog1.show();
                    scheduleDismiss();
                    // Fixed read request whose type matches GET_DOWNLOAD_CONFIG_TYPE; it passes
                    // through GetLength.getLengthAddJson before being sent.
                    String json = "{\"type\": \"41\"}";
                    String lengthAddJson = GetLength.getLengthAddJson(json);
                    new SocketUtils(mContext).connect(lengthAddJson);
                    break;
                case 200:
                    Log.d(TAG, "返回请求数据");
                    // Waits 2000 ms, then dismisses the HUD and applies the reply; data is the
                    // Bundle the receiver filled under backTaskType.
                    mDownloadSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog1 != null) {
                                mProgressDialog1.dismiss();
                            }
                            parseJson(data);
                        }
                    }, 2000);
                    break;
                case 300:
                    Log.d(TAG, "返回发送的数据");
                    String backTaskResult = data.getString("backTaskResult");
                    // The save reply arrives under backTaskResult. Result and type are read now,
                    // and the decision waits 2000 ms like case 200.
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskResult, BackTypeBean.class);
                    final String result1 = backTypeBean.getResult();
                    final String type1 = backTypeBean.getType();
                    mDownloadSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog1 != null) {
                                mProgressDialog1.dismiss();
                            }
                            // Success needs both result "ok" and type "40". Anything else, even an
                            // ok reply of another type, shows the failure toast and keeps the
                            // screen open for another try.
                            if ("ok".equals(result1) && SAVE_CONFIG_RESULT.equals(type1)) {
                                TypeJsonBean typeJsonBean = new TypeJsonBean();
                                typeJsonBean.type = SAVE_CONFIG_RESULT;
                                typeJsonBean.json = getDownloadSet().trim();
                                MyToast.showToast(DownloadActivity.this, getString(R.string.saveSuccess));
                                // Closing on success ends the flow; onDestroy then unregisters the
                                // receiver.
                                finish();
                            } else {
                                MyToast.showToast(DownloadActivity.this, getString(R.string.saveFailure));
                            }
                        }
                    }, 2000);
            }
        }
    };

    /**
     * Registered in onCreate for three actions and unregistered in onDestroy. For both reply
     * actions the backTaskType extra holds the reply JSON; this receiver only repackages it into a
     * message and leaves parsing to the handler.
     */
    private BroadcastReceiver mGetDownloadSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String backTaskType = intent.getStringExtra("backTaskType");
            Log.d(TAG, "下载设置收到广播 -->" + backTaskType);
            Message message = mDownloadSettingHandler.obtainMessage();
            // Any broadcast hides the HUD at once; an exception from dismissing is ignored.
            try {
                if (mProgressDialog1 != null) {
                    mProgressDialog1.dismiss();
                }
            }catch (Exception e){
            }
            // A fail action only shows the connection toast and sends no message, so the views
            // keep their current values.
            if ("fail".equals(intent.getAction())) {
                MyToast.showToast(DownloadActivity.this, getString(R.string.connectionTerminalFailed));
                abortBroadcast();
            } else if ("com.jalriza.x3manage.41".equals(intent.getAction())) {
                Log.d(TAG, "回显成功，收到广播" + backTaskType);
                message.what = 200;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", backTaskType);
                message.setData(bundle);
                mDownloadSettingHandler.sendMessage(message);
            } else if ("com.jalriza.x3manage.40".equals(intent.getAction())) {
                Log.d(TAG, "保存结果");
                message.what = 300;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backTaskType);
                message.setData(bundle);
                mDownloadSettingHandler.sendMessage(message);
            }
        }
    };

    /**
     * Accepts a reply only when its type is "41" and its result "ok". The response object is
     * turned back into JSON with Gson so setSaveDataEcho can parse it as a DownloadTypeBean. Any
     * other reply shows the fetch-failure toast and changes no view.
     */
    private void parseJson(Bundle data) {
        final String backTaskType = data.getString("backTaskType");
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String type = backTypeBean.getType();
        String result = backTypeBean.getResult();
        if (type.equals(GET_DOWNLOAD_CONFIG_TYPE) && "ok".equals(result)) {
            Object response = backTypeBean.getResponse();
            String s = mGson.toJson(response);
            setSaveDataEcho(s);
            MyToast.showToast(DownloadActivity.this, getString(R.string.refreshSuccessfully));
        } else {
            Log.d(TAG, "错误");
            MyToast.showToast(DownloadActivity.this, getString(R.string.getBasicConfigFail));
        }
    }

    /**
     * Copies the first content entry into the views. A null period list leaves all three rows as
     * they were. Any exception, such as a period list shorter than three, is caught and logged,
     * and the rows already written stay in place.
     */
    private void setSaveDataEcho(String s) {
        try {
            DownloadTypeBean downloadTypeBean = mGson.fromJson(s, DownloadTypeBean.class);
            List<DownloadTypeBean.Value> content = downloadTypeBean.getContent();
            DownloadTypeBean.Value value = content.get(0);
            // The switch goes through the On/Off helpers so that resServerSwitchFlag and isOpen
            // follow the echoed value; any value but "1" counts as off.
            String isResServerSwitchFlag = value.getIsResServerSwitchFlag();
            if ("1".equals(isResServerSwitchFlag)) {
                timeIntervalOn();
            } else {
                timeIntervalOff();
            }
            // An empty string or the literal text "null" in either IP or port blanks both fields
            // together.
            if ("".equals(value.getResServerIp()) || "".equals(value.getResServerPort())
                    || "null".equals(value.getResServerIp()) || "null".equals(value.getResServerPort())) {
                download_ip.setText("");
                download_port.setText("");
            } else {
                download_ip.setText(value.getResServerIp());
                // Moves the cursor to the end of the echoed IP.
                download_ip.setSelection(value.getResServerIp().length());
                download_port.setText(value.getResServerPort());
            }
            List<DownloadTypeBean.Value.Bean> period = value.getPeriod();
            if (period != null) {
                DownloadTypeBean.Value.Bean bean = period.get(0);
                String IsDownloadFlag = bean.getIsDownloadFlag();
                // Rows 1 to 3 follow one pattern: the helper sets the row from "1" or anything
                // else, and an empty or "null" start, end or rate resets the row to 00:00, 00:00
                // and 0.
                if ("1".equals(IsDownloadFlag)) {
                    timeInterval1On();
                } else {
                    timeInterval1Off();
                }
                if ("".equals(bean.getStartTime()) || "".equals(bean.getEndTime() ) || "".equals(bean.getRate())
                        || "null".equals(bean.getStartTime()) || "null".equals(bean.getEndTime())|| "null".equals(bean.getRate())) {
                    down_star_1.setText("00:00");
                    down_end_1.setText("00:00");
                    et_1.setText("0");
                } else {
                    down_star_1.setText(bean.getStartTime());
                    down_end_1.setText(bean.getEndTime());
                    et_1.setText(bean.getRate());
                }

                DownloadTypeBean.Value.Bean bean2 = period.get(1);
                String IsDownloadFlag2 = bean2.getIsDownloadFlag();
                if ("1".equals(IsDownloadFlag2)) {
                    timeInterval2On();
                } else {
                    timeInterval2Off();
                }
                if ("".equals(bean2.getStartTime()) || "".equals(bean2.getEndTime())  || "".equals(bean2.getRate())
                        || "null".equals(bean2.getStartTime()) || "null".equals(bean2.getEndTime())|| "null".equals(bean2.getRate())) {
                    down_star_2.setText("00:00");
                    down_end_2.setText("00:00");
                    et_2.setText("0");
                } else {
                    down_star_2.setText(bean2.getStartTime());
                    down_end_2.setText(bean2.getEndTime());
                    et_2.setText(bean2.getRate());
                }

                DownloadTypeBean.Value.Bean bean3 = period.get(2);
                String IsDownloadFlag3 = bean3.getIsDownloadFlag();
                if ("1".equals(IsDownloadFlag3)) {
                    timeInterval3On();
                } else {
                    timeInterval3Off();
                }
                if ("".equals(bean3.getStartTime()) || "".equals(bean3.getEndTime()) || "".equals(bean3.getRate())
                        || "null".equals(bean3.getStartTime()) || "null".equals(bean3.getEndTime())|| "null".equals(bean3.getRate())) {
                    down_star_3.setText("00:00");
                    down_end_3.setText("00:00");
                    et_3.setText("0");
                } else {
                    down_star_3.setText(bean3.getStartTime());
                    down_end_3.setText(bean3.getEndTime());
                    et_3.setText(bean3.getRate());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("解析异常");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        mContext = getApplicationContext();
        mGson = new Gson();
        setContentView(R.layout.download_activity);
        // Registering before message 100 is sent means the receiver is in place when the reply
        // broadcast comes.
        registerReceiver();
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        findView();
        // Must run before the Off calls below: setOnClickListener makes a view clickable, which
        // would undo their setClickable(false) on the time fields.
        init();
        // This starts all three period rows off.
        timeInterval1Off();
        timeInterval2Off();
        timeInterval3Off();
        // Created before message 100 is sent, since case 100 calls show() on it without a null
        // check.
        mProgressDialog1 = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        mDownloadSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //强制隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        },120);
        // Starts the first read; the handler runs it on a later loop pass, after onCreate returns.
        mDownloadSettingHandler.sendEmptyMessage(100);
    }

    /**
     * The two reply actions end in the type codes 41 and 40 used by the requests; fail signals a
     * connection error.
     */
    private void registerReceiver() {
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.jalriza.x3manage.41");
        intent.addAction("com.jalriza.x3manage.40");
        intent.addAction("fail");
        registerReceiver(mGetDownloadSettingReceiver, intent);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mGetDownloadSettingReceiver);
        // If a view still has focus, it is made unfocusable and the keyboard is hidden through its
        // window token; with HIDE_NOT_ALWAYS a keyboard the user opened explicitly stays open.
        View v = getCurrentFocus();
        if (v != null) {
            focusUnable(v);
            IBinder token = v.getWindowToken();
            if (token != null) {
                mInputManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        super.onDestroy();
    }

    /**
     * Refresh and back get their listeners in findView instead of here.
     */
    private void init() {
        down_end_1.setOnClickListener(this);
        down_end_2.setOnClickListener(this);
        down_end_3.setOnClickListener(this);
        down_star_1.setOnClickListener(this);
        down_star_2.setOnClickListener(this);
        down_star_3.setOnClickListener(this);
        time_interval_1.setOnClickListener(this);
        time_interval_2.setOnClickListener(this);
        time_interval_3.setOnClickListener(this);
        download_ip.setOnClickListener(this);
        download_port.setOnClickListener(this);
        download_resource_img.setOnClickListener(this);
        save_bt.setOnClickListener(this);
    }

    private void findView() {
        //时间间隔的图片
        time_interval_1 = (ImageView) this.findViewById(R.id.time_interval_1);
        time_interval_2 = (ImageView) this.findViewById(R.id.time_interval_2);
        time_interval_3 = (ImageView) this.findViewById(R.id.time_interval_3);
        //开始时间
        down_star_1 = (TextView) this.findViewById(R.id.down_star_1);
        down_star_2 = (TextView) this.findViewById(R.id.down_star_2);
        down_star_3 = (TextView) this.findViewById(R.id.down_star_3);
        //结束时间
        down_end_1 = (TextView) this.findViewById(R.id.down_end_1);
        down_end_2 = (TextView) this.findViewById(R.id.down_end_2);
        down_end_3 = (TextView) this.findViewById(R.id.down_end_3);
        //下载速率
        et_1 = (EditText) this.findViewById(R.id.et_1);
        et_2 = (EditText) this.findViewById(R.id.et_2);
        et_3 = (EditText) this.findViewById(R.id.et_3);
        //IP地址
        download_ip = (EditText) this.findViewById(R.id.download_ip);
        // Puts the cursor after any text the layout provides.
        download_ip.setSelection(download_ip.getText().toString().trim().length());
        //端口号
        download_port = (EditText) this.findViewById(R.id.download_port);
        //资源服务器开关
        download_resource_img = (ImageView) this.findViewById(R.id.download_resource_img);
        //保存按钮
        save_bt = (Button) this.findViewById(R.id.save_bt);
        //返回键
        mBackHome = (LinearLayout) this.findViewById(R.id.back_home);
        LinearLayout refresh = (LinearLayout) this.findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        refresh_img = (ImageView) this.findViewById(R.id.refresh_img);
        mBackHome.setOnClickListener(this);
    }

    /**
     * Builds the save request from the views and flag fields: type "40", an empty opFlag and a
     * content list with one entry holding IP, port, switch flag and the three periods in row
     * order. All text is trimmed but nothing is validated here; the save branch of onClick checks
     * the fields first.
     */
    public String getDownloadSet() {
      List<DownloadResultBean.Value> result=new ArrayList<>();
      List<DownloadResultBean.Value.Bean> beans=new ArrayList<>();
      DownloadResultBean.Value.Bean  bean1=new DownloadResultBean.Value.Bean();
      bean1.setStartTime(down_star_1.getText().toString().trim());
      bean1.setEndTime(down_end_1.getText().toString().trim());
      bean1.setRate(et_1.getText().toString().trim());
      // Each row's switch comes from its downloadFlag field, not from the view, so it reflects the
      // last On/Off helper call.
      bean1.setIsDownloadFlag(downloadFlag1);
      beans.add(bean1);
      DownloadResultBean.Value.Bean  bean2=new DownloadResultBean.Value.Bean();
      bean2.setStartTime(down_star_2.getText().toString().trim());
      bean2.setEndTime(down_end_2.getText().toString().trim());
      bean2.setRate(et_2.getText().toString().trim());
      bean2.setIsDownloadFlag(downloadFlag2);
      beans.add(bean2);
      DownloadResultBean.Value.Bean  bean3=new DownloadResultBean.Value.Bean();
      bean3.setStartTime(down_star_3.getText().toString().trim());
      bean3.setEndTime(down_end_3.getText().toString().trim());
      bean3.setRate(et_3.getText().toString().trim());
      bean3.setIsDownloadFlag(downloadFlag3);
      beans.add(bean3);
      DownloadResultBean.Value values=new DownloadResultBean.Value();
      values.setResServerIp(download_ip.getText().toString().trim());
      values.setResServerPort(download_port.getText().toString().trim());
      values.setIsResServerSwitchFlag(resServerSwitchFlag);
      values.setPeriod(beans);
      result.add(values);
      DownloadResultBean downloadResultBean=new DownloadResultBean();
        downloadResultBean.setType("40");
        downloadResultBean.setOpFlag("");
        downloadResultBean.setContent(result);
        json = mGson.toJson(downloadResultBean);
        return json;
    }

    /**
     * Clears any running rotation, starts the refresh rotation and clears it again after 1000 ms,
     * whether or not a request is sent.
     */
    private void showRefreshAnimation(ImageView refresh_img) {
        hideRefreshAnimation();
        this.refresh_img= refresh_img;
        ImageView iv = (ImageView) getLayoutInflater().inflate(
                R.layout.action_view, null);
        Animation rotation = AnimationUtils.loadAnimation(this,
                R.anim.refresh);
        this.refresh_img.setAnimation(rotation);
        iv.startAnimation(rotation);
        mDownloadSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);
    }

    private void hideRefreshAnimation() {
        if (this.refresh_img != null) {
            refresh_img.clearAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.down_star_1:
                starDialog(R.id.down_star_1);
                break;

            case R.id.down_star_2:
                starDialog(R.id.down_star_2);
                break;

            case R.id.down_star_3:
                starDialog(R.id.down_star_3);
                break;

            case R.id.down_end_1:
                starDialog(R.id.down_end_1);
                break;

            case R.id.down_end_2:
                starDialog(R.id.down_end_2);
                break;

            case R.id.down_end_3:
                starDialog(R.id.down_end_3);
                break;

            case R.id.time_interval_1://下载时段的开关
                if (isOpen1) {
                    timeInterval1On();
                    downloadFlag1 = "1";

                } else {
                    timeInterval1Off();
                    downloadFlag1 = "0";
                }
                break;
            case R.id.time_interval_2://下载时段的开关
                if (isOpen2) {
                    timeInterval2On();
                    downloadFlag2 = "1";
                } else {
                    timeInterval2Off();
                    downloadFlag2 = "0";
                }
                break;
            case R.id.time_interval_3://下载时段的开关
                if (isOpen3) {
                    timeInterval3On();
                    downloadFlag3 = "1";
                } else {
                    timeInterval3Off();
                    downloadFlag3 = "0";
                }
                break;
            case R.id.download_resource_img:
                if (isOpen) {
                    timeIntervalOn();
                    resServerSwitchFlag = "1";
                } else {
                    timeIntervalOff();
                    resServerSwitchFlag = "0";
                }
                break;
            case R.id.refresh:
                showRefreshAnimation(refresh_img);
                // The request goes out only when KeyDownUtil.isFastClick() returns true; the
                // animation runs either way.
                if (KeyDownUtil.isFastClick()) {
                    mDownloadSettingHandler.sendEmptyMessage(100);
                }
                break;
            case R.id.save_bt:
                if (KeyDownUtil.isFastClick()) {
                    // Checks run in order, and the first failure shows its toast and stops the
                    // save before anything is sent.
                    boolean ip = pattern.matcher(download_ip.getText().toString().trim()).matches();
                    if(!ip){
                        MyToast.showToast(DownloadActivity.this, getString(R.string.pleaseEnterTheCorrectServerIP));
                        return;
                    }
                    // isEmpty tests the untrimmed text, and the regex then rejects blanks after
                    // trimming and non-digits. parseInt therefore sees only leading zeros plus at
                    // most five digits and cannot overflow. The < 0 test cannot fire; > 65535
                    // rejects "70000", while "0080" parses to 80 and passes.
                    if(TextUtils.isEmpty(download_port.getText())
                            ||!download_port.getText().toString().trim().matches("^0*\\d{1,5}$")
                            ||Integer.parseInt(download_port.getText().toString().trim())<0
                            ||Integer.parseInt(download_port.getText().toString().trim())>65535){
                        MyToast.showToast(DownloadActivity.this, getString(R.string.pleaseEnterTheCorrectServerPortNumber));
                        return;
                    }
                    // An empty string also fails ^\d+$, so each row's rate must be one or more
                    // digits whether its switch is on or off; no upper bound is checked. The
                    // downloadFlag fields hold only "1" or "0", so parseInt cannot fail.
                    if((Integer.parseInt(downloadFlag1)==1&&et_1.getText().toString().trim().equals(""))
                            || !et_1.getText().toString().trim().matches("^\\d+$")){
                        MyToast.showToast(DownloadActivity.this, getString(R.string.pleaseEnterTheCorrectDownloadRate));
                        return;
                    }
                    if((Integer.parseInt(downloadFlag2)==1&&et_2.getText().toString().trim().equals(""))
                            || !et_2.getText().toString().trim().matches("^\\d+$")){
                        MyToast.showToast(DownloadActivity.this, getString(R.string.pleaseEnterTheCorrectDownloadRate));
                        return;
                    }
                    if((Integer.parseInt(downloadFlag3)==1&&et_3.getText().toString().trim().equals(""))
                            || !et_3.getText().toString().trim().matches("^\\d+$")){
                        MyToast.showToast(DownloadActivity.this, getString(R.string.pleaseEnterTheCorrectDownloadRate));
                        return;
                    }
                    // Case 300 rebuilds this same JSON from the views once the reply comes.
                    String json = "{}";
                    json = getDownloadSet();
                    json = json.trim();
                    String lengthAddJson = GetLength.getLengthAddJson(json);
                    LogUtil.d("------------发送" + lengthAddJson);
                         // The HUD and its 5-second fallback follow the send; the reply comes back
                         // as the com.jalriza.x3manage.40 broadcast and case 300 handles it.
                         new SocketUtils(this).connect(lengthAddJson);
                         hideInput(save_bt);
                    try {
                        if(mProgressDialog1!=null){
                            mProgressDialog1.show();
                        }

                    }catch (Exception e){
                    }
                    scheduleDismiss();
                }
                break;

            case R.id.back_home:
                finish();
                hideInput(v);
                break;
        }
    }

    /**
     * 下载资源服务器设置开关
     * 判断状态
     */
    private void timeIntervalOff() {
        download_resource_img.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        // Off makes IP and port unfocusable so they cannot be edited, and focusUnable also hides
        // the keyboard.
        focusUnable(download_ip);
        focusUnable(download_port);
        isOpen = true;
        resServerSwitchFlag = "0";
    }

    /**
     * Sets focusable first, then focusable in touch mode, so a tap can focus the field again.
     */
    private void focusAble(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

    }

    /**
     * Besides dropping focusability, hides the keyboard for the view.
     */
    private void focusUnable(View view) {
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
        hideInput(view);
    }

    /**
     * Switch image on, IP and port editable again, and isOpen false so the next tap turns the
     * switch off.
     */
    private void timeIntervalOn() {
        download_resource_img.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        focusAble(download_ip);
        focusAble(download_port);
        isOpen = false;
        resServerSwitchFlag = "1";
    }

    /**
     * Greys the row, stops its time fields from opening the dialog and locks its rate field. The
     * start, end and rate text is kept, so save still sends it alongside downloadFlag3 "0".
     */
    private void timeInterval3Off() {
        time_interval_3.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        down_star_3.setTextColor(Color.parseColor("#828282"));
        down_end_3.setTextColor(Color.parseColor("#828282"));
        down_star_3.setClickable(false);
        down_end_3.setClickable(false);
        focusUnable(et_3);
        isOpen3 = true;
        downloadFlag3 = "0";
        hideInput(et_3);
    }

    /**
     * Restores black text, clickable time fields and an editable rate for row 3.
     */
    private void timeInterval3On() {
        time_interval_3.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        down_star_3.setTextColor(Color.parseColor("#000000"));
        down_end_3.setTextColor(Color.parseColor("#000000"));
        down_star_3.setClickable(true);
        down_end_3.setClickable(true);
        focusAble(et_3);
        isOpen3 = false;
        downloadFlag3 = "1";
    }


    /**
     * Same as timeInterval3Off, for row 2.
     */
    private void timeInterval2Off() {
        time_interval_2.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        down_star_2.setTextColor(Color.parseColor("#828282"));
        down_end_2.setTextColor(Color.parseColor("#828282"));
        down_star_2.setClickable(false);
        down_end_2.setClickable(false);
        focusUnable(et_2);
        isOpen2 = true;
        downloadFlag2 = "0";
    }

    /**
     * Same as timeInterval3On, for row 2.
     */
    private void timeInterval2On() {
        time_interval_2.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        down_star_2.setTextColor(Color.parseColor("#000000"));
        down_end_2.setTextColor(Color.parseColor("#000000"));
        down_star_2.setClickable(true);
        down_end_2.setClickable(true);
        focusAble(et_2);
        isOpen2 = false;
        downloadFlag2 = "1";
    }

    /**
     * Same as timeInterval3Off, for row 1.
     */
    private void timeInterval1Off() {
        time_interval_1.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        down_star_1.setTextColor(Color.parseColor("#828282"));
        down_end_1.setTextColor(Color.parseColor("#828282"));
        down_star_1.setClickable(false);
        down_end_1.setClickable(false);
        focusUnable(et_1);
        isOpen1 = true;
        downloadFlag1 = "0";
    }

    /**
     * Same as timeInterval3On, for row 1.
     */
    private void timeInterval1On() {
        time_interval_1.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        down_star_1.setTextColor(Color.parseColor("#000000"));
        down_end_1.setTextColor(Color.parseColor("#000000"));
        down_star_1.setClickable(true);
        down_end_1.setClickable(true);
        focusAble(et_1);
        isOpen1 = false;
        downloadFlag1 = "1";
    }

    /**
     * Looks up the TextView by the id onClick passes and writes the string picked in
     * CustomDateDialog into it. Start and end fields share this, and an off row cannot reach it
     * because its time fields are not clickable.
     */
    public void starDialog(final int tvStart2) {
        final TextView tvStart = (TextView) findViewById(tvStart2);
        CustomDateDialog mCustomDateDialog = new CustomDateDialog(this);
        mCustomDateDialog.setDataListener(new CustomDateDialog.DateDialogListener() {

            @Override
            public void success(String dataDialog) {
                tvStart.setText(dataDialog);
            }
        });
        mCustomDateDialog.show();
    }

    /**
     * Does nothing for a null view.
     */
    protected void hideInput(View view) {
        if (view == null) {
            return;
        }
        mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
