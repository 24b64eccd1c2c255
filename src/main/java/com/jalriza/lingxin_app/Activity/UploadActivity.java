/*
 * Edits two upload settings held by a terminal: a log-upload switch with a start time, and a
 * play-data switch with a numeric interval. On creation and on refresh it sends a type "31"
 * request through SocketUtils. The reply arrives as a broadcast, and the receiver forwards it to
 * the main-thread handler, which applies it to the views and to the String flags. Saving packs
 * both settings into a type "30" JSON from getUploadSet; the "30" broadcast then makes the handler
 * toast and close the screen on "ok". One progress HUD is shown for each request and hidden by the
 * receiver, by the delayed handler runnables or by a 10 s timer.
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
import android.os.Looper;
import android.os.Message;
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
import com.jalriza.lingxin_app.bean.UploadBackBean;
import com.jalriza.lingxin_app.bean.UploadContentBean;
import com.jalriza.lingxin_app.bean.UploadResultBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * Every clickable view is wired to this activity, so all taps are routed through onClick by view
 * id.
 */
public class UploadActivity extends Activity implements View.OnClickListener {

    private TextView log_start_1;
    private Gson mGson;
    /**
     * Holds the last save payload built by getUploadSet and is overwritten on each save.
     */
    private String json;
    private ImageView log_data_img, play_data_img, refresh_img;
    private EditText play_data_edit;
    /**
     * isOpen1 and isOpen2 hold the opposite of what the switch shows: upLoadLogOff and
     * upLoadPlayOff set them true, so in onClick true means the next tap turns that switch on.
     */
    private boolean isOpen1, isOpen2, isOpen3, isOpen4, isOpen5 = false;
    private LinearLayout mBackHome;
    private Button save_bt;
    private InputMethodManager mInputMethodManager;
    private KProgressHUD mProgressDialog1;

    /**
     * Application context handed to every SocketUtils created for a request.
     */
    private Context mContext;
    //0--开关关闭，即非定点上传
    //1--开关打开--定点上传
    private String isLogSwitch = "1";
    private String isPlayDataSwitch = "0";

    /**
     * All three start at "1" and are set to "0" by every tap on the log switch, whichever way it
     * turns.
     */
    private String logLinkedFlagOne = "1";
    private String logLinkedFlagTwo = "1";
    private String logLinkedFlagThree = "1";

    private static final String TAG = "UploadActivity";
    /**
     * Type code for reading the upload settings: it is sent as {"type":"31"} and appended to
     * "com.jalriza.x3manage." to form the action the reply arrives on; parseJson checks the same
     * value as a literal.
     */
    private static final String GET_UPLOAD_CONFIG_TYPE = "31";
    /**
     * Type code of the save request and its result broadcast; getUploadSet and the 300 case use
     * the literal "30".
     */
    private static final String SAVE_CONFIG_RESULT = "30";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the HUD is created, so the receiver checks mProgressDialog1 for null;
        // onDestroy unregisters it.
        registerReceiver();
        SecurityUtils.checkDebug(this);
        setContentView(R.layout.upload_activity);
        mContext = getApplicationContext();
        mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        mGson = new Gson();
        // findView must run before init, because init attaches listeners to the views it looks up.
        findView();
        init();
        /**
         * 等效按顺序封装一起加载
         */
        mProgressDialog1 = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        // Initial look until the echo arrives: log switch on, play switch off. isPlayDataSwitch
        // starts at "0" to match.
        upLoadLogOn();
        upLoadPlayOff();
        // Posted with a 120 ms delay so the keyboard is hidden after onCreate has returned.
        mUploadSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
            }
        }, 120);

        // Sends the first settings request; when the echo arrives it overwrites the initial switch
        // look set above.
        mUploadSettingHandler.sendEmptyMessage(100);
    }

    private void registerReceiver() {
        // Three actions: the settings echo, the save result, and "fail", which is shown as a
        // failed terminal connection.
        IntentFilter aIntentFilter = new IntentFilter();
        aIntentFilter.addAction("com.jalriza.x3manage." + GET_UPLOAD_CONFIG_TYPE);
        aIntentFilter.addAction("com.jalriza.x3manage." + SAVE_CONFIG_RESULT);
        aIntentFilter.addAction("fail");
        registerReceiver(mGetUploadSettingReceiver, aIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; a destroyed activity that is still registered
        // leaks the receiver.
        unregisterReceiver(mGetUploadSettingReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mGetUploadSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra carries the raw reply JSON for both success actions; for the save result
            // it is passed on under "backTaskResult" instead.
            String backTaskType = intent.getStringExtra("backTaskType");
            Log.d(TAG,"网络设置收到广播 -->"+ backTaskType);
            Message obtain = mUploadSettingHandler.obtainMessage();
            //保存提示框消失
            if (mProgressDialog1 != null) {
                mProgressDialog1.dismiss();
            }
            // "fail" only shows a toast and sends no handler message, so the screen keeps its
            // current values.
            if ("fail".equals(intent.getAction())) {
                MyToast.showToast(UploadActivity.this, getString(R.string.connectionTerminalFailed));
                abortBroadcast();
            } else if (("com.jalriza.x3manage." + GET_UPLOAD_CONFIG_TYPE).equals(intent.getAction())) {
                Log.d(TAG, "回显成功，收到广播" + backTaskType);
                // Message 200 leads to echo parsing and message 300 to the save result check.
                obtain.what = 200;
                Bundle data = new Bundle();
                data.putString("backTaskType",backTaskType);
                obtain.setData(data);
                mUploadSettingHandler.sendMessage(obtain);
            }else if (("com.jalriza.x3manage." + SAVE_CONFIG_RESULT).equals(intent.getAction())) {
                Log.d(TAG, "保存成功");
                obtain.what = 300;
                Bundle data = new Bundle();
                data.putString("backTaskResult", backTaskType);
                obtain.setData(data);
                mUploadSettingHandler.sendMessage(obtain);
            }
        }
    };

    /**
     * Bound to the looper of the thread that constructs the activity, which is the main thread, so
     * every case and posted runnable may touch views.
     */
    private Handler mUploadSettingHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            switch (msg.what) {
                case 100:
                    // Wraps {"type":"31"} with GetLength.getLengthAddJson and sends it over a new
                    // SocketUtils, one per request, then shows the HUD with its 10 s limit.
                    String getUploadConfigTypeJson = GetLength.getLengthAddJson("{\"type\":"+"\""+GET_UPLOAD_CONFIG_TYPE+"\"}");
                    SocketUtils socketUtils3 = new SocketUtils(mContext);
                    socketUtils3.connect(getUploadConfigTypeJson);
                    mProgressDialog1.show();
                    //10s自动消失，防止阻塞
                    scheduleDismiss(mProgressDialog1);
                    break;
                case 200:
                    // The echo is applied 2 s after it arrives; data is the Bundle captured from
                    // this message.
                    mUploadSettingHandler.postDelayed(new Runnable() {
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
                    // The save reply is parsed at once, but the toast and finish come 2 s later;
                    // only result "ok" with type "30" counts as success, and any other pair shows
                    // saveFailure and leaves the screen open for another try.
                    String backTaskResult = data.getString("backTaskResult");
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskResult, BackTypeBean.class);
                    String result = backTypeBean.getResult();
                    String type = backTypeBean.getType();
                    mUploadSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mProgressDialog1 != null) {
                                mProgressDialog1.dismiss();
                            }
                            if ("ok".equals(result) && "30".equals(type)) {
                                MyToast.showToast(UploadActivity.this, getString(R.string.saveSuccess));
                                finish();
                            } else {
                                MyToast.showToast(UploadActivity.this, getString(R.string.saveFailure));
                            }
                        }
                    }, 2000);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 10s自动退出，对话框，以避免因卡屏等问题无法退出问题
     * @param mProgressDialog1
     */
    private void scheduleDismiss(KProgressHUD mProgressDialog1){
        //10s自动退出，对话框，以避免因卡屏等问题无法退出问题
        mUploadSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each call posts its own timer and none is removed, so every timer fires 10 s
                // after it was scheduled.
                if (mProgressDialog1 != null) {
                    mProgressDialog1.dismiss();
                }
            }
        },10000);
    };

    /**
     * Reads the echo JSON stored under "backTaskType"; only result "ok" with type "31" reaches
     * setSaveDataEcho, and any other pair shows getBasicConfigFail.
     */
    private void parseJson(Bundle data) {
        String backTypeJsonBean = data.getString("backTaskType");
        Log.d(TAG, "开始解析--> "+backTypeJsonBean);
        BackTypeBean backTypeBean = mGson.fromJson(backTypeJsonBean, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && "31".equals(type)) {
            //读取返回值
            String response = null;
            Log.d(TAG,"设置UI界面");
            Object responseBean = backTypeBean.getResponse();
            // Gson gives the response as an untyped Object, so it is turned back into JSON text
            // and then parsed again as UploadBackBean.
            response = mGson.toJson(responseBean);
            //设置界面回显
            setSaveDataEcho(response);
            Log.d(TAG,"设置UI成功");
        } else {
            MyToast.showToast(this, getString(R.string.getBasicConfigFail));
        }
    }

    /**
     * Walks the content entries by opflag: "1" drives the log switch and time text, "2" drives the
     * play switch and interval box, and other opflags are ignored. A switch flag of "1" turns the
     * switch on and any other value, null included, turns it off, updating the String flags that
     * getUploadSet later sends.
     */
    private void setSaveDataEcho(String response) {
        //保存界面回显处理逻辑
        try {
            UploadBackBean backBean = mGson.fromJson(response, UploadBackBean.class);
            List<UploadContentBean> backBeanContent = backBean.getContent();
            for (int i = 0; i < backBeanContent.size(); i++) {
                UploadContentBean uploadContentBean = backBeanContent.get(i);
                String opflag = uploadContentBean.getOpflag();
                String value = uploadContentBean.getValue();
                if ("1".equals(opflag)) {
                    if ("1".equals(uploadContentBean.getIsUploadSwitchFlag())) {
                        isLogSwitch = "1";
                        upLoadLogOn();
                    } else {
                        isLogSwitch = "0";
                        upLoadLogOff();
                    }
                    // An empty or literal "null" time falls back to "00:00"; a null value throws
                    // at length() and lands in the catch below, as does a null content list.
                    if ("null".equals(value) || value.length() == 0) {
                        log_start_1.setText("00:00");
                    } else {
                        log_start_1.setText(value);
                    }
                } else if ("2".equals(opflag)) {
                    if ("1".equals(uploadContentBean.getIsUploadSwitchFlag())){
                        isPlayDataSwitch = "1";
                        upLoadPlayOn();
                    }else {
                        isPlayDataSwitch = "0";
                        upLoadPlayOff();
                    }
                    if ("null".equals(value) || value.length() == 0) {
                        play_data_edit.setText("0");
                        // Puts the cursor after the trimmed text, e.g. "30" gives position 2, so
                        // typing continues at the end.
                        play_data_edit.setSelection(play_data_edit.getText().toString().trim().length());
                    } else {
                        play_data_edit.setText(value);
                        play_data_edit.setSelection(play_data_edit.getText().toString().trim().length());
                    }
                }
            }
            // Shown after the loop even when the list is empty or holds no known opflag.
            MyToast.showToast(this, getString(R.string.refreshSuccessfully));
        } catch (Exception e) {
            LogUtil.d("解析失败");
            MyToast.showToast(this, getString(R.string.getBasicConfigFail));
        }
    }

    private void init() {
        getResources().getStringArray(R.array.setting);
        // Every listener is this activity; the refresh row gets its listener in findView.
        save_bt.setOnClickListener(this);
        log_start_1.setOnClickListener(this);
        log_data_img.setOnClickListener(this);
        play_data_img.setOnClickListener(this);
        play_data_edit.setOnClickListener(this);
        mBackHome.setOnClickListener(this);
    }

    private void findView() {
        play_data_edit = findViewById(R.id.play_data_edit);
        save_bt = findViewById(R.id.save_bt);
        log_start_1 = findViewById(R.id.log_start_1);
        log_data_img = findViewById(R.id.log_data_img);
        play_data_img = findViewById(R.id.play_data_img);
        mBackHome = findViewById(R.id.back_home);
        LinearLayout refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(this);
        refresh_img = findViewById(R.id.refresh_img);
    }

    //设置保存数据
    public String getUploadSet(){
        //取数据
        List<UploadContentBean> list = new ArrayList<>();
        // Builds the save payload from what is on screen: opflag "1" with the trimmed time text
        // and isLogSwitch, opflag "2" with the trimmed interval and isPlayDataSwitch, wrapped with
        // type "30". Both values are sent even when a switch is off.
        UploadContentBean uploadContentBean1 = new UploadContentBean();
        uploadContentBean1.setOpflag("1");
        uploadContentBean1.setValue(log_start_1.getText().toString().trim());
        uploadContentBean1.setIsUploadSwitchFlag(isLogSwitch);
        list.add(uploadContentBean1);
        UploadContentBean uploadContentBean2 = new UploadContentBean();
        uploadContentBean2.setIsUploadSwitchFlag(isPlayDataSwitch);
        uploadContentBean2.setValue(play_data_edit.getText().toString().trim());
        uploadContentBean2.setOpflag("2");
        list.add(uploadContentBean2);
        //封包
        UploadResultBean uploadResultBean = new UploadResultBean();
        uploadResultBean.setContent(list);
        uploadResultBean.setType("30");
        json = mGson.toJson(uploadResultBean);
        return json;
    }

    private void showRefreshAnimation(ImageView refresh_img) {
        // Clears any rotation still running, then attaches the refresh rotation to refresh_img and
        // starts the same Animation through a freshly inflated action_view image that has no
        // parent.
        hideRefreshAnimation();//确保每次只有一个刷新动画
        this.refresh_img = refresh_img;
        ImageView iv = (ImageView) getLayoutInflater().inflate(
                R.layout.action_view, null);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        refresh_img.setAnimation(rotation);
        iv.startAnimation(rotation);
        // Runs on this thread's looper and clears the rotation 1 s later.
        new Handler().postDelayed(new Runnable() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh:
                showRefreshAnimation(refresh_img);
                mUploadSettingHandler.sendEmptyMessage(100);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.back_home:
                finish();
                break;
            case R.id.save_bt:
                //按钮防重复点击
                if(KeyDownUtil.isFastClick()){
                    // The interval is checked only while the play switch is on: "15" passes, while
                    // "", "1.5" or "-3" fail, and the break leaves the switch without sending
                    // anything.
                    if(isPlayDataSwitch.equals("1")){
                        if(!play_data_edit.getText().toString().trim().matches("^\\d+$")){
                            MyToast.showToast(this, getString(R.string.PleaseEnterCorrectTimeInterval));
                            break;
                        }
                    }
                    // The payload goes through getLengthAddJson like the refresh request, then is
                    // sent with the HUD shown under the same 10 s limit.
                    String uploadJson =  GetLength.getLengthAddJson(getUploadSet().trim()).trim();
                    SocketUtils socketUtils = new SocketUtils(mContext);
                    socketUtils.connect(uploadJson);
                    hideInput(save_bt);
                    mProgressDialog1.show();
                    //10s自动消失，防止阻塞
                    scheduleDismiss(mProgressDialog1);
                }
                break;
            case R.id.log_data_img:
                // isOpen1 true means the switch is showing off, so this branch turns it on; both
                // branches reset the three linked flags to "0".
                if (isOpen1) {
                    upLoadLogOn();
                    isLogSwitch = "1";
                    logLinkedFlagOne = "0";
                    logLinkedFlagTwo = "0";
                    logLinkedFlagThree = "0";
                } else {
                    upLoadLogOff();
                    isLogSwitch = "0";
                    logLinkedFlagOne = "0";
                    logLinkedFlagTwo = "0";
                    logLinkedFlagThree = "0";
                }
                break;
            case R.id.log_start_1:
                // Only reachable while the log switch is on, because upLoadLogOff makes the time
                // text unclickable.
                starDialog(R.id.log_start_1);
                break;
            case R.id.play_data_img:
                // Same inverted meaning for isOpen2: true means the play switch is showing off.
                if (isOpen2) {
                    isPlayDataSwitch = "1";
                    upLoadPlayOn();
                } else {
                    isPlayDataSwitch = "0";
                    upLoadPlayOff();
                }
                break;
            default:
                break;
        }
    }
    protected void hideInput(View view) {
        // A null view has no window token to hide the keyboard from, so it returns without doing
        // anything.
        if (view == null) {
            return;
        }
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void upLoadLogOn() {
        // Shows the switch image as on and makes the time text clickable and black; isOpen1 false
        // makes the next tap switch it off, and upLoadLogOff does the reverse with grey text.
        log_data_img.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        log_start_1.setClickable(true);
        log_start_1.setTextColor(Color.parseColor("#000000"));
        isOpen1 = false;
    }
    private void upLoadLogOff() {
        log_data_img.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        log_start_1.setClickable(false);
        log_start_1.setTextColor(Color.parseColor("#828282"));
        isOpen1 = true;
    }
    private void upLoadPlayOn() {
        play_data_img.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        // The interval box's focusability follows the play switch, so it can only be edited while
        // the switch is on.
        focusAble(play_data_edit);
        isOpen2 = false;
    }
    private void upLoadPlayOff() {
        play_data_img.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        focusUnable(play_data_edit);
        isOpen2 = true;
    }

    private void focusUnable(View mView){
        // Turns off both focus modes so the interval box can no longer take focus from touch or
        // keyboard.
        mView.setFocusableInTouchMode(false);
        mView.setFocusable(false);
        mView.requestFocus();
    }
    private void focusAble(View mView){
        mView.setFocusable(true);
        mView.setFocusableInTouchMode(true);
    }


    //启动日历
    public void starDialog(int viewId) {
        // The view with viewId is treated as a TextView; the string from CustomDateDialog's
        // success callback replaces its text, which becomes the opflag "1" value at save.
        final TextView editText = (TextView) findViewById(viewId);
        final CustomDateDialog customDateDialog = new CustomDateDialog(this);
        customDateDialog.setDataListener(new CustomDateDialog.DateDialogListener() {
            @Override
            public void success(String date) {
                editText.setText(date);
            }
        });

        customDateDialog.show();
    }

}
