/*
 * An Android screen that adjusts eight picture settings for one display window and sends each
 * change over a socket. These settings are brightness, contrast, definition, hue, saturation and
 * the red, green and blue offsets. onCreate binds the views, reads the window number from the
 * launching intent, registers the reply receiver and opens the long-lived SocketLongUtils
 * connection. It then sends a type-813 query for the current values with a wait dialog and resets
 * the sliders to defaults. Replies arrive as broadcasts: an 813 reply fills the sliders and an 810
 * reply shows a success toast. Slider moves, confirm-row clicks and refresh send type-810
 * adjustment messages built by the same JSON path.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.bean.ScreentStup;
import com.jalriza.lingxin_app.bean.VideoControllerBackData;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * 视频处理------图像处理--------屏幕设置
 */
public class VideoScreenActivity extends Activity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{

    /**
     * Log tag used for the JSON payloads written by each send method.
     */
    private static final String TAG = "VideoScreenActivity";
    //亮度
    SeekBar sb_liangdu;
    //对比度
    SeekBar sb_duibidu;
    //清析度
    SeekBar sb_qingxidu;
    //色相
    SeekBar sb_sexiang;
    //饱和度
    SeekBar sb_baohedu;
    //红偏移
    SeekBar sb_hongpianyi;
    //蓝偏移
    SeekBar sb_lanpianyi;
    //绿偏移
    SeekBar sb_lvpianyi;

    //亮度
    TextView tv_liangdu;
    //对比度
    TextView tv_duibidu;
    //清析度
    TextView tv_qingxidu;
    //色相
    TextView tv_sexiang;
    //饱和度
    TextView tv_baohedu;
    //红偏移
    TextView tv_hongpianyi;
    //蓝偏移
    TextView tv_lanpianyi;
    //绿偏移
    TextView tv_lvpianyi;



    //亮度
    LinearLayout LL_determine1;
    //对比度
    LinearLayout LL_determine2;
    //清析度
    LinearLayout LL_determine3;
    //色相
    LinearLayout LL_determine4;
    //饱和度
    LinearLayout LL_determine5;
    //红偏移
    LinearLayout LL_determine6;
    //绿偏移
    LinearLayout LL_determine7;
    //蓝偏移
    LinearLayout LL_determine8;

    //返回首页
    LinearLayout back_home;
    long firstTime = 0;
    long secondTime = 0;


    //刷新
    Button refresh_img;

    /**
     * Time of the last socket reconnect made after a "failLong" broadcast. Starting at 0 lets the
     * first failure reconnect at once.
     */
    private long time = 0;

    /**
     * Shared Gson instance: it parses broadcast replies into BackTypeBean and serialises outgoing
     * BasesBean messages. It is created in onCreate before any receiver or send can use it.
     */
    Gson mGson;
    /**
     * Long-lived connection used by sendMessageToServer for every slider adjustment. initSocket
     * replaces it on reconnect, and onDestroy closes whichever instance is current.
     */
    SocketLongUtils utils;
    private static ExecutorService threadPool;
    //设置监听广播
    private void registerReceiver() {
        // The actions "com.jalriza.x3manage.810" and "com.jalriza.x3manage.813" carry replies for
        // the two request types this screen sends (STUP_SCREEN and GET_BACK_TO_SERVER). "failLong"
        // reports a lost long connection.
        IntentFilter filter = new IntentFilter();
        filter.addAction("failLong");
        filter.addAction("com.jalriza.x3manage.810");
        filter.addAction("com.jalriza.x3manage.813");
        registerReceiver(broadcastReceiver, filter);
    }
    //监听广播
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each reply carries its JSON body in the "backTaskType" extra, which the resolve
            // methods parse with Gson.
            String backTaskType = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            if (action.equals("com.jalriza.x3manage.810")) {
                // The numeric type passed here is later compared with the "type" inside the reply,
                // so a reply is acted on only if both the action and the body agree.
                resolveScreenBlackBack(backTaskType,STUP_SCREEN);
            }else if (action.equals("com.jalriza.x3manage.813")) {
                resolveGetBackFromServer(backTaskType,GET_BACK_TO_SERVER);
            }else if (action.equals("failLong")) {
                abortBroadcast();
                Log.d("VideoScreenActivity", "连接失败重新连接socket");
                long currentTimeMillis = System.currentTimeMillis();
                // Reconnect at most once per 2000 ms. For example, failures at t=5000 and t=6000
                // reconnect only at 5000, because 6000-5000 is not over 2000. Without this guard,
                // a burst of failure broadcasts would start many connections.
                if (currentTimeMillis - time > 2000) {
                    initSocket();
                    time = System.currentTimeMillis();
                }
            }
        }
    };

    /**
     * Message type codes written into BasesBean.type and used to route replies: 810 sets a screen
     * value, and 813 asks the server for the current values.
     */
    public static final int STUP_SCREEN = 810;
    public static final int GET_BACK_TO_SERVER = 813;

    /**
     * Last value sent. It is shared by every handler and only ever written just before a send.
     */
    String value;

    //当前调整项类型
    String type;
    //窗口位置
    String window;

    //-------------------从后台获取的值-----------------

    String contrast;
    /**
     * Server-reported settings as strings, copied in by initData(ScreenBackData). The most recent
     * reply overwrites them.
     */
    String brightness;
    String blueOffset;
    String definition;
    String greenOffset;
    String hue;
    String redOffset;
    String saturability;

    //--------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popuwindow);

        // SecurityUtils.checkDebug runs before any socket or receiver setup.
        SecurityUtils.checkDebug(this);

        initView();
        //获取intent组建内容
        Intent intent = getIntent();
        // Window number sent with every adjustment. getStringExtra returns null when the extra is
        // absent, and that null is then put into each message.
        window = intent.getStringExtra("windowPosition");
        //初始化
        mGson = new Gson();
        // The receiver is registered before the 813 query goes out, so the reply cannot arrive
        // before the screen listens for it.
        registerReceiver();
        //初始化socket
        initSocket();

        //发送回调后台消息信息
        sendBackMessageToServer();
        //初始化 数据信息
        initData();
    }

    /**
     * Creates a fresh SocketLongUtils and runs getConnect on a new background thread, so onCreate
     * and the broadcast receiver return without waiting for the connection.
     */
    private void initSocket() {
        utils = new SocketLongUtils(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                utils.getConnect();
            }
        }).start();
    }


    /**
     * Copies one server record into the fields and the UI. Every value must parse as an int, or
     * Integer.parseInt throws NumberFormatException. Setting progress on a slider triggers
     * onProgressChanged when the value changes, which sends that value back as an adjustment.
     */
    private void initData(VideoControllerBackData.ScreenBackData data) {
        contrast = data.getContrast();
        brightness = data.getBrightness();
        blueOffset = data.getBlueOffset();
        definition = data.getDefinition();
        greenOffset = data.getGreenOffset();
        hue = data.getHue();
        redOffset = data.getRedOffset();
        saturability = data.getSaturability();
        //偏移量在进度条上加50显示
        sb_liangdu.setProgress(Integer.parseInt(brightness));
        tv_liangdu.setText(String.valueOf(brightness));
        sb_duibidu.setProgress(Integer.parseInt(contrast));
        tv_duibidu.setText(String.valueOf(contrast));
        sb_qingxidu.setProgress(Integer.parseInt(definition));
        tv_qingxidu.setText(String.valueOf(definition));
        sb_sexiang.setProgress(Integer.parseInt(hue));
        tv_sexiang.setText(String.valueOf(hue));
        sb_baohedu.setProgress(Integer.parseInt(saturability));
        tv_baohedu.setText(String.valueOf(saturability));

        // Offsets are signed while slider progress starts at 0, so 50 is added for display. A
        // redOffset of "-10" puts the slider at 40, and the confirm handler subtracts 50 again to
        // send -10. The text view keeps the signed value.
        sb_hongpianyi.setProgress(Integer.parseInt(redOffset)+50);
        tv_hongpianyi.setText(String.valueOf(redOffset));
        sb_lvpianyi.setProgress(Integer.parseInt(greenOffset)+50);
        tv_lvpianyi.setText(String.valueOf(greenOffset));
        sb_lanpianyi.setProgress(Integer.parseInt(blueOffset)+50);
        tv_lanpianyi.setText(String.valueOf(blueOffset));
    }

    /**
     * 初始化 数据 UI
     */
    private void initData() {
        sb_liangdu.setProgress(50);
        tv_liangdu.setText(String.valueOf(50));
        sb_duibidu.setProgress(50);
        tv_duibidu.setText(String.valueOf(50));
        sb_qingxidu.setProgress(12);
        tv_qingxidu.setText(String.valueOf(12));
        sb_sexiang.setProgress(50);
        tv_sexiang.setText(String.valueOf(50));
        sb_baohedu.setProgress(50);
        tv_baohedu.setText(String.valueOf(50));

        sb_hongpianyi.setProgress(50);
        tv_hongpianyi.setText(String.valueOf(0));
        sb_lvpianyi.setProgress(50);
        tv_lvpianyi.setText(String.valueOf(0));
        sb_lanpianyi.setProgress(50);
        tv_lanpianyi.setText(String.valueOf(0));
    }

    /**
     * 解析 服务器返回
     *
     * @param backTaskType
     */
    private void resolveScreenBlackBack(String backTaskType,int type) {
        dismissDialog();
        BackTypeBean typeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = typeBean.getResult();
        String backType = typeBean.getType();
        if ("ok".equals(result)&&String.valueOf(type).equals(backType)) {
            MyToast.showToast(VideoScreenActivity.this,getResources().getString(R.string.Step_Success));
        }
    }

    /**
     * 从服务器获取回调信息
     * @param backTaskType
     * @param type
     */
    private void resolveGetBackFromServer(String backTaskType, int type) {
        dismissDialog();
        BackTypeBean typeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = typeBean.getResult();
        String backType = typeBean.getType();
        Object response = typeBean.getResponse();
        if ("ok".equals(result)&&String.valueOf(type).equals(backType)) {
            String content = response.toString();
            VideoControllerBackData data = mGson.fromJson(content, VideoControllerBackData.class);
            List<VideoControllerBackData.ScreenBackData> screenBackData = data.getScreenBackData();
            for (VideoControllerBackData.ScreenBackData backDatum : screenBackData) {
                initData(backDatum);
            }
        }
    }

    /**
     * 消除进度条
     */
    private void dismissDialog() {
        // The dialog exists only after sendProgressDialog has run, so a reply that arrives earlier
        // must not dismiss a null dialog.
        if (mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
    }

    /**
     * Binds eight confirm rows, eight sliders, eight value labels, refresh and back. The activity
     * itself is the click and seek listener, and onClick and the seek callbacks tell the views
     * apart by id.
     */
    private void initView() {
        LL_determine1 = (LinearLayout) findViewById(R.id.LL_determine1);
        LL_determine2 = (LinearLayout) findViewById(R.id.LL_determine2);
        LL_determine3 = (LinearLayout) findViewById(R.id.LL_determine3);
        LL_determine4 = (LinearLayout) findViewById(R.id.LL_determine4);
        LL_determine5 = (LinearLayout) findViewById(R.id.LL_determine5);
        LL_determine6 = (LinearLayout) findViewById(R.id.LL_determine6);
        LL_determine7 = (LinearLayout) findViewById(R.id.LL_determine7);
        LL_determine8 = (LinearLayout) findViewById(R.id.LL_determine8);

        LL_determine1.setOnClickListener(this);
        LL_determine2.setOnClickListener(this);
        LL_determine3.setOnClickListener(this);
        LL_determine4.setOnClickListener(this);
        LL_determine5.setOnClickListener(this);
        LL_determine6.setOnClickListener(this);
        LL_determine7.setOnClickListener(this);
        LL_determine8.setOnClickListener(this);

        sb_liangdu = (SeekBar) findViewById(R.id.sb_liangdu);
        sb_duibidu = (SeekBar) findViewById(R.id.sb_duibidu);
        sb_qingxidu = (SeekBar) findViewById(R.id.sb_qingxidu);
        sb_sexiang = (SeekBar) findViewById(R.id.sb_sexiang);
        sb_baohedu = (SeekBar) findViewById(R.id.sb_baohedu);
        sb_hongpianyi = (SeekBar) findViewById(R.id.sb_hongpianyi);
        sb_lanpianyi = (SeekBar) findViewById(R.id.sb_lanpianyi);
        sb_lvpianyi = (SeekBar) findViewById(R.id.sb_lvpianyi);

        sb_liangdu.setOnSeekBarChangeListener(this);
        sb_duibidu.setOnSeekBarChangeListener(this);
        sb_qingxidu.setOnSeekBarChangeListener(this);
        sb_sexiang.setOnSeekBarChangeListener(this);
        sb_baohedu.setOnSeekBarChangeListener(this);
        sb_hongpianyi.setOnSeekBarChangeListener(this);
        sb_lanpianyi.setOnSeekBarChangeListener(this);
        sb_lvpianyi.setOnSeekBarChangeListener(this);

        tv_liangdu = (TextView) findViewById(R.id.tv_liangdu);
        tv_duibidu = (TextView) findViewById(R.id.tv_duibidu);
        tv_qingxidu = (TextView) findViewById(R.id.tv_qingxidu);
        tv_sexiang = (TextView) findViewById(R.id.tv_sexiang);
        tv_baohedu = (TextView) findViewById(R.id.tv_baohedu);
        tv_hongpianyi = (TextView) findViewById(R.id.tv_hongpianyi);
        tv_lanpianyi = (TextView) findViewById(R.id.tv_lanpianyi);
        tv_lvpianyi = (TextView) findViewById(R.id.tv_lvpianyi);

        refresh_img = (Button) findViewById(R.id.refresh_img);
        refresh_img.setOnClickListener(this);

        back_home = (LinearLayout) findViewById(R.id.back_home);
        back_home.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each confirm row resends its slider's current value with a fixed adjustment code from
        // "0x01" to "0x08". Refresh instead resets everything with code "0xff".
        switch (v.getId()){

            case R.id.back_home:
                finish();
                break;

            //刷新
            case R.id.refresh_img:
                //恢复至初始值
                    initData();
                    type = "0xff";
                    BasesBean baseBean = new BasesBean();
                    baseBean.setOpFlag("");
                    baseBean.setType(String.valueOf(STUP_SCREEN));
                    ArrayList<Object> arrayList = new ArrayList<>();
                    ScreentStup screentStup = new ScreentStup();
                    screentStup.setValue("0");
                    screentStup.setAdjustmentType(type);
                    screentStup.setWindowNumber(window);
                    arrayList.add(screentStup);
                    baseBean.setContent(arrayList);
                    String json = mGson.toJson(baseBean);
                    String length = GetLength.getLengthAddJson(json);
                    // The reset goes through a new SocketUtils rather than the long-lived utils
                    // connection.
                    SocketUtils socketUtils = new SocketUtils(this);
                    socketUtils.connect(length);

                    Log.d(TAG, "生成的json \r\n = " + length);
                break;

            //亮度
            case R.id.LL_determine1:
                value = String.valueOf(sb_liangdu.getProgress());
                type = "0x01";
                sendMessageToServer(value, type);
                break;
            //对比度
            case R.id.LL_determine2:
                value = String.valueOf(sb_duibidu.getProgress());
                type = "0x02";
                sendMessageToServer(value, type);
                break;
            //清析度
            case R.id.LL_determine3:
                value = String.valueOf(sb_qingxidu.getProgress());
                type = "0x03";
                sendMessageToServer(value, type);
                break;
            //色相
            case R.id.LL_determine4:
                value = String.valueOf(sb_sexiang.getProgress());
                type = "0x04";
                sendMessageToServer(value, type);

                break;
            //饱和度
            case R.id.LL_determine5:
                value = String.valueOf(sb_baohedu.getProgress());
                type = "0x05";
                sendMessageToServer(value, type);
                break;
            //红偏移
            case R.id.LL_determine6:
                // Undo the +50 display shift. A slider at 65 sends an offset of 15.
                value = String.valueOf(sb_hongpianyi.getProgress()-50);
                type = "0x06";
                sendMessageToServer(value, type);
                break;
            //绿偏移
            case R.id.LL_determine7:
                value = String.valueOf(sb_lvpianyi.getProgress()-50);
                type = "0x07";
                sendMessageToServer(value, type);
                break;
            //蓝偏移
            case R.id.LL_determine8:
                value = String.valueOf(sb_lanpianyi.getProgress()-50);
                type = "0x08";
                sendMessageToServer(value, type);
                break;
            default:
                break;
        }
    }

    /**
     * 发送回调消息给后台
     */
    private void sendBackMessageToServer() {
        BasesBean baseBean = new BasesBean();
        baseBean.setOpFlag("");
        baseBean.setType(String.valueOf(GET_BACK_TO_SERVER));
        ArrayList<Object> arrayList = new ArrayList<>();
        ScreenFzBean stupBean = new ScreenFzBean();
        stupBean.setValue("0");
        arrayList.add(stupBean);
        baseBean.setContent(arrayList);
        String json = mGson.toJson(baseBean);
        // The string returned by GetLength.getLengthAddJson, not the raw JSON, is what gets sent
        // and logged.
        String length = GetLength.getLengthAddJson(json);
        SocketUtils socketUtils = new SocketUtils(this);
        socketUtils.connect(length);
        Log.d(TAG, "生成的json \r\n = " + length);
        sendProgressDialog();
    }

    /**
     * 发送调整消息至server
     *
     * @param value
     * @param type
     */
    private void sendMessageToServer(String value, String type) {
        BasesBean baseBean = new BasesBean();
        baseBean.setOpFlag("");
        baseBean.setType(String.valueOf(STUP_SCREEN));
        ArrayList<Object> arrayList = new ArrayList<>();
        ScreentStup screentStup = new ScreentStup();
        screentStup.setValue(value);
        screentStup.setAdjustmentType(type);
        screentStup.setWindowNumber(window);
        arrayList.add(screentStup);
        baseBean.setContent(arrayList);
        String json = mGson.toJson(baseBean);
        String length = GetLength.getLengthAddJson(json);
        utils.connect(length);

        Log.d(TAG, "生成的json \r\n = " + length);
    }


    private KProgressHUD mProgressDialog;

    /**
     * Shows a spinning dialog labelled with the pleaseWait string and keeps it in mProgressDialog,
     * so that the reply handlers can close it early.
     */
    private void sendProgressDialog() {
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        mProgressDialog.show();
        //自动消除进度条
        scheduleDismiss(mProgressDialog);
    }

    /**
     * Closes the given dialog after 10000 ms in case no reply ever comes. The Handler is created
     * on the calling thread's looper, which here is the UI thread.
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        }, 10000);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so both user drags and programmatic setProgress calls send the
        // new value straight away, one message per progress step.
        int id = seekBar.getId();
        switch (id) {
            //亮度
            case R.id.sb_liangdu:
                value = String.valueOf(progress);
                type = "0x01";
                sendMessageToServer(value,type);
                tv_liangdu.setText(String.valueOf(progress));
                break;
            //对比度
            case R.id.sb_duibidu:
                value = String.valueOf(sb_duibidu.getProgress());
                type = "0x02";
                sendMessageToServer(value,type);
                tv_duibidu.setText(String.valueOf(progress));
                break;
            //清析度
            case R.id.sb_qingxidu:
                value = String.valueOf(progress);
                type = "0x03";
                sendMessageToServer(value,type);
                tv_qingxidu.setText(String.valueOf(progress));
                break;
            //色相
            case R.id.sb_sexiang:
                value = String.valueOf(progress);
                type = "0x04";
                sendMessageToServer(value,type);
                tv_sexiang.setText(String.valueOf(progress));
                break;
            //饱和度
            case R.id.sb_baohedu:
                value = String.valueOf(progress);
                type = "0x05";
                sendMessageToServer(value,type);
                tv_baohedu.setText(String.valueOf(progress));
                break;
            //红偏移
            case R.id.sb_hongpianyi:
                // The offset sliders send and show progress minus 50. Progress 50 sends "0" and
                // progress 30 sends "-20".
                value = String.valueOf(progress-50);
                type = "0x06";
                sendMessageToServer(value,type);
                tv_hongpianyi.setText(String.valueOf(progress-50));
                break;
            //绿偏移
            case R.id.sb_lvpianyi:
                value = String.valueOf(progress-50);
                type = "0x07";
                sendMessageToServer(value,type);
                tv_lvpianyi.setText(String.valueOf(progress-50));
                break;
            //蓝偏移
            case R.id.sb_lanpianyi:
                value = String.valueOf(progress-50);
                type = "0x08";
                sendMessageToServer(value,type);
                tv_lanpianyi.setText(String.valueOf(progress-50));
                break;
            default:
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // At the start of a drag, the slider's current value is sent once before any progress
        // change.
        int id = seekBar.getId();
        switch (id){
            //亮度
            case R.id.sb_liangdu:
                value = String.valueOf(sb_liangdu.getProgress());
                type = "0x01";
                sendMessageToServer(value,type);
                break;
            //对比度
            case R.id.sb_duibidu:
                value = String.valueOf(sb_duibidu.getProgress());
                type = "0x02";
                sendMessageToServer(value,type);
                break;
            //清析度
            case R.id.sb_qingxidu:
                value = String.valueOf(sb_qingxidu.getProgress());
                type = "0x03";
                sendMessageToServer(value,type);
                break;
            //色相
            case R.id.sb_sexiang:
                value = String.valueOf(sb_sexiang.getProgress());
                type = "0x04";
                sendMessageToServer(value,type);
                break;
            //饱和度
            case R.id.sb_baohedu:
                value = String.valueOf(sb_baohedu.getProgress());
                type = "0x05";
                sendMessageToServer(value,type);
                break;
            //红偏移
            case R.id.sb_hongpianyi:
                value = String.valueOf(sb_hongpianyi.getProgress()-50);
                type = "0x06";
                sendMessageToServer(value,type);
                break;
            //绿偏移
            case R.id.sb_lvpianyi:
                value = String.valueOf(sb_lvpianyi.getProgress()-50);
                type = "0x07";
                sendMessageToServer(value,type);
                break;
            //蓝偏移
            case R.id.sb_lanpianyi:
                value = String.valueOf(sb_lanpianyi.getProgress()-50);
                type = "0x08";
                sendMessageToServer(value,type);
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // At the end of a drag, the final value is sent once more, so the last position is always
        // sent even if intermediate messages were lost.
        int id = seekBar.getId();
        switch (id){
            //亮度
            case R.id.sb_liangdu:
                value = String.valueOf(sb_liangdu.getProgress());
                type = "0x01";
                sendMessageToServer(value,type);
                break;
            //对比度
            case R.id.sb_duibidu:
                value = String.valueOf(sb_duibidu.getProgress());
                type = "0x02";
                sendMessageToServer(value,type);
                break;
            //清析度
            case R.id.sb_qingxidu:
                value = String.valueOf(sb_qingxidu.getProgress());
                type = "0x03";
                sendMessageToServer(value,type);
                break;
            //色相
            case R.id.sb_sexiang:
                value = String.valueOf(sb_sexiang.getProgress());
                type = "0x04";
                sendMessageToServer(value,type);
                break;
            //饱和度
            case R.id.sb_baohedu:
                value = String.valueOf(sb_baohedu.getProgress());
                type = "0x05";
                sendMessageToServer(value,type);
                break;
            //红偏移
            case R.id.sb_hongpianyi:
                value = String.valueOf(sb_hongpianyi.getProgress()-50);
                type = "0x06";
                sendMessageToServer(value,type);
                break;
            //绿偏移
            case R.id.sb_lvpianyi:
                value = String.valueOf(sb_lvpianyi.getProgress()-50);
                type = "0x07";
                sendMessageToServer(value,type);
                break;
            //蓝偏移
            case R.id.sb_lanpianyi:
                value = String.valueOf(sb_lanpianyi.getProgress()-50);
                type = "0x08";
                sendMessageToServer(value,type);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver registered in onCreate is removed and the current long connection is
        // closed. A SocketUtils made for a single request is not held here.
        unregisterReceiver(broadcastReceiver);
        utils.close();
    }

}
