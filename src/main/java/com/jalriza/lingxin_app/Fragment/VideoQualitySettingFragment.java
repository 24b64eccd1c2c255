/*
 * Screen quality tuning page hosted by VideoProcessorActivity. Eight seek bars (brightness,
 * contrast, definition, hue, saturation, and red, green and blue offsets) each send a single 810
 * adjustment for the selected window over the activity's shared socket helper, and a restore
 * action sends a 0xff reset. On view creation it registers a broadcast receiver and sends an 813
 * request. The 813 reply fills the bars and the per-window restoreData cache, 807 replies fill the
 * window spinner, and 810 replies show a success toast. Picking a window reloads the bars from
 * that cache while isReady is false, so those programmatic changes send nothing; offset bars are
 * shifted by 50 between bar position and sent value.
 */
package com.jalriza.lingxin_app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.VideoProcessorActivity;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.bean.ScreentStup;
import com.jalriza.lingxin_app.bean.VideoControllerBackData;
import com.jalriza.lingxin_app.bean.WindowDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, seek bar and spinner listener, so each callback dispatches on the view
 * id; the layout must supply every id the callbacks switch on.
 */
public class VideoQualitySettingFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * 指令类型常量，与广播动作后缀一致
     */
    public static final int GET_WINDOW_DATA = 807;
    public static final int GET_BACK_TO_SERVER = 813;
    public static final int STUP_SCREEN = 810;
    private Spinner mSpWindowSelectWindow;
    /**
     * 画质性能恢复
     */
    private TextView mTvPerformanceRestoration;
    /**
     * Window list from the last 807 reply; only its size is read, to choose between the two
     * spinner option arrays.
     */
    private List<WindowDataBean.ResponseBean.ContentBean> contentData;
    /**
     * The first five bars hold the raw setting value; the three offset bars hold the offset plus
     * 50.
     */
    SeekBar sb_liangdu;//亮度
    SeekBar sb_duibidu;//对比度
    SeekBar sb_qingxidu;//清晰度
    SeekBar sb_sexiang;//色相
    SeekBar sb_baohedu;//饱和度
    SeekBar sb_hongpianyi;//红偏移
    SeekBar sb_lanpianyi;//蓝偏移
    SeekBar sb_lvpianyi;//绿偏移

    /**
     * Labels show the value that is sent, so offset labels show the unshifted number, e.g. a red
     * bar at 40 shows -10.
     */
    TextView tv_liangdu;//亮度
    TextView tv_duibidu;//对比度
    TextView tv_qingxidu;//清晰度
    TextView tv_sexiang;//色相
    TextView tv_baohedu;//饱和度
    TextView tv_hongpianyi;//红偏移
    TextView tv_lanpianyi;//蓝偏移
    TextView tv_lvpianyi;//绿偏移

    /**
     * Confirm rows that resend their setting's current bar value; row 7 is green and row 8 is
     * blue, matching adjustment types 0x07 and 0x08.
     */
    LinearLayout LL_determine1;//亮度
    LinearLayout LL_determine2;//对比度
    LinearLayout LL_determine3;//清晰度
    LinearLayout LL_determine4;//色相
    LinearLayout LL_determine5;//饱和度
    LinearLayout LL_determine6;//红偏移
    LinearLayout LL_determine7;//绿偏移
    LinearLayout LL_determine8;//蓝偏移

    /**
     * Last values loaded by initData(ScreenBackData), kept as decimal text; offsets are stored
     * unshifted.
     */
    String brightness;
    String contrast;
    String definition;
    String hue;//色相
    String saturability;
    String redOffset;
    String blueOffset;
    String greenOffset;

    /**
     * Fields of the most recent 810 command; every send path overwrites them before sending.
     */
    String value;
    String type;

    Gson mGson;
    private KProgressHUD mProgressDialog;
    /**
     * Socket helper owned by the host activity; requests and the reset go through connect, single
     * adjustments through connectLuminance.
     */
    SocketLongUtils utils;


    long firstTime;
    long secondTime = 0;


    /**
     * Time of the last failLong broadcast recorded, updated only when more than 2000 ms have
     * passed since the previous one.
     */
    private long time = 0;
    private static final String TAG = VideoQualitySettingFragment.class.getSimpleName();
    private boolean isLoad = false;
    private boolean isInit = false;
    /**
     * Gate for onProgressChanged: cleared while onItemSelected reloads the bars, so those
     * programmatic changes neither send commands nor write into restoreData.
     */
    private boolean isReady = true;
    private boolean isFirstRequest = true;
    private boolean isGet = false;
    /**
     * 滑动条回调计数，前 8 次为初始化触发，不发送指令
     */
    private int initSeekBar = 0;
    /**
     * 当前窗口编号：255 为全部，0 为主窗口，1 为从窗口
     */
    String window = "0";

    /**
     * Slot 0 holds the main or all-window values, slot 1 the slave; both may reference one object.
     * Until an 813 reply arrives both hold empty entries, which take the values of early drags.
     */
    VideoControllerBackData.ScreenBackData[] restoreData = {new VideoControllerBackData().new ScreenBackData(),
            new VideoControllerBackData().new ScreenBackData()};

    /**
     * The host must be VideoProcessorActivity or the casts throw ClassCastException. The receiver
     * is registered before the 813 request goes out, so it is already listening when the reply
     * broadcast arrives; the request also shows the shared progress dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_video_quality_setting, container, false);
        utils = ((VideoProcessorActivity) getActivity()).mSocketLongUtils;
        mProgressDialog = ((VideoProcessorActivity) getActivity()).mProgressDialog;
        mGson = new Gson();
        isInit = true;
        initView(inflate);


        registerReceiver();

        sendBackMessageToServer();


        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the superclass; visibility changes do not touch any flag here.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Parses an 807 reply and rebuilds the spinner adapter; a null or empty content list leaves
     * the current adapter in place.
     */
    private void resolveWindowData(String response) {
        WindowDataBean bean = mGson.fromJson(response, WindowDataBean.class);
        WindowDataBean.ResponseBean windowData = bean.getResponse();
        contentData = windowData.getContent();
        if (contentData != null && contentData.size() > 0) {
            /**
             * 只有一个窗口时使用另一组选项
             */
            String[] window = getResources().getStringArray(R.array.window_choice1);
            // Exactly one window switches to window_choice2; two or more keep window_choice1.
            if (1 == contentData.size()) {
                window = getResources().getStringArray(R.array.window_choice2);
            }
            // my_spinner draws the closed spinner and the platform layout draws the drop-down
            // rows.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.my_spinner, window);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // Spinner positions are turned into window numbers in onItemSelected: 0 to 255, 1 to
            // 0, 2 to 1.
            mSpWindowSelectWindow.setAdapter(adapter);
        }
    }


    /**
     * 用窗口的画质数据刷新界面
     *
     * @param data
     */
    private void initData(VideoControllerBackData.ScreenBackData data) {
        // Every field must be decimal text; null or other text makes Integer.parseInt throw
        // NumberFormatException. Each setProgress that changes a bar calls onProgressChanged,
        // which sends only when isReady is true and its counter gate passes.
        contrast = data.getContrast();
        brightness = data.getBrightness();
        blueOffset = data.getBlueOffset();
        definition = data.getDefinition();
        greenOffset = data.getGreenOffset();
        hue = data.getHue();
        redOffset = data.getRedOffset();
        saturability = data.getSaturability();

        sb_liangdu.setProgress(Integer.parseInt(brightness));
        tv_liangdu.setText(brightness);
        sb_duibidu.setProgress(Integer.parseInt(contrast));
        tv_duibidu.setText(contrast);
        sb_qingxidu.setProgress(Integer.parseInt(definition));
        tv_qingxidu.setText(definition);
        sb_sexiang.setProgress(Integer.parseInt(hue));
        tv_sexiang.setText(hue);
        sb_baohedu.setProgress(Integer.parseInt(saturability));
        tv_baohedu.setText(saturability);
        // Offsets arrive signed and are shifted by 50 for the bar: red -10 gives progress 40,
        // while the label keeps -10.
        sb_hongpianyi.setProgress(Integer.parseInt(redOffset) + 50);
        tv_hongpianyi.setText(redOffset);
        sb_lvpianyi.setProgress(Integer.parseInt(greenOffset) + 50);
        tv_lvpianyi.setText(greenOffset);
        sb_lanpianyi.setProgress(Integer.parseInt(blueOffset) + 50);
        tv_lanpianyi.setText(blueOffset);
    }



    /**
     * 还原窗口的初始值
     */
    private void initData() {
        // Defaults are 50 for every bar except definition, which is 12; offset bars at 50 mean an
        // offset of 0. This runs with isReady true and window 255, so once the onProgressChanged
        // counter is past 8, these changes send commands and write into restoreData[0].
        sb_liangdu.setProgress(50);
        tv_liangdu.setText("50");
        sb_duibidu.setProgress(50);
        tv_duibidu.setText("50");
        sb_qingxidu.setProgress(12);
        tv_qingxidu.setText("12");
        sb_sexiang.setProgress(50);
        tv_sexiang.setText("50");
        sb_baohedu.setProgress(50);
        tv_baohedu.setText("50");

        sb_hongpianyi.setProgress(50);
        tv_hongpianyi.setText("0");
        sb_lvpianyi.setProgress(50);
        tv_lvpianyi.setText("0");
        sb_lanpianyi.setProgress(50);
        tv_lanpianyi.setText("0");
        // From here the slave slot holds its own copy of the main slot's current values.
        restoreData[1] = mGson.fromJson(mGson.toJson(restoreData[0]), VideoControllerBackData.ScreenBackData.class);

    }

    /**
     * Listens for 810, 807 and 813 replies plus failLong on the host activity; onDetach
     * unregisters it.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("failLong");//指令未发送成功
        intentFilter.addAction("com.jalriza.x3manage.810");
        intentFilter.addAction("com.jalriza.x3manage.807");
        intentFilter.addAction("com.jalriza.x3manage.813");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * 监听接收到的消息，
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // backTaskType carries the reply JSON for each action handled here.
            String message = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            Log.i(TAG, "onReceive: the type = " + message);
            Log.i(TAG, "onReceive:the action = " + action);

            switch (action) {
                case "com.jalriza.x3manage.810":
                    resolveScreenBlackBack(message, STUP_SCREEN);
                    break;
                case "com.jalriza.x3manage.813":
                    resolveGetBackFromServer(message, GET_BACK_TO_SERVER);
                    break;
                case "com.jalriza.x3manage.807":
                    resolveWindowData(message);


                    break;
                // failLong only aborts the broadcast and refreshes time at most once per 2000 ms,
                // then falls through to default, which does nothing more.
                case "failLong":
                    abortBroadcast();
                    if ((System.currentTimeMillis() - time) > 2000) {
                        time = System.currentTimeMillis();
                    }

                default:
                    break;
            }

        }
    };

    /**
     * Shows the success toast only for an ok result whose type text equals the given constant,
     * here "810"; any other reply is ignored without notice.
     */
    private void resolveScreenBlackBack(String message, int constant) {
        BackTypeBean typeBean = mGson.fromJson(message, BackTypeBean.class);
        String result = typeBean.getResult();
        String type = typeBean.getType();

        if ("ok".equals(result) && String.valueOf(constant).equals(type)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        }

    }

    /**
     * Fills the bars from the first entry, then sets up the main and slave slots of restoreData.
     */
    private void resolveGetBackFromServer(String message, int server) {
        // isGet becomes true only once an ok 813 reply has filled restoreData.
        BackTypeBean typeBean = mGson.fromJson(message, BackTypeBean.class);
        String result = typeBean.getResult();
        String type = typeBean.getType();
        Object object = typeBean.getResponse();
        if ("ok".equals(result) && String.valueOf(server).equals(type)) {
            // The response object is turned back into text and parsed again as
            // VideoControllerBackData.
            String string = object.toString();
            VideoControllerBackData data = mGson.fromJson(string, VideoControllerBackData.class);
            List<VideoControllerBackData.ScreenBackData> screenBackData = data.getScreenBackData();
            // Runs with isReady as it stands, normally true, so these bar changes pass through
            // onProgressChanged and may send commands and write into the current slot before it is
            // replaced below. An empty list makes get(0) throw IndexOutOfBoundsException.
            initData(screenBackData.get(0));


            // Two entries give main and slave their own objects. Any other count puts the first
            // entry in both slots, so an edit made through either slot shows in the other.
            if (2 == screenBackData.size()) {
                restoreData[0] = screenBackData.get(0);
                restoreData[1] = screenBackData.get(1);
            } else {
                restoreData[0] = screenBackData.get(0);
                restoreData[1] = screenBackData.get(0);

            }
            isGet = true;

        }
    }

    /**
     * Tolerates a null dialog, unlike sendProgressDialog.
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * Binds every view and attaches this fragment as listener; it must run before any callback,
     * initData or revertUI, since these use the fields without null checks.
     */
    private void initView(View inflate) {
        LL_determine1 = inflate.findViewById(R.id.LL_determine1);//亮度
        LL_determine2 = inflate.findViewById(R.id.LL_determine2);//对比度
        LL_determine3 = inflate.findViewById(R.id.LL_determine3);//清晰度
        LL_determine4 = inflate.findViewById(R.id.LL_determine4);//色相
        LL_determine5 = inflate.findViewById(R.id.LL_determine5);//饱和度
        LL_determine6 = inflate.findViewById(R.id.LL_determine6);//红偏移
        LL_determine7 = inflate.findViewById(R.id.LL_determine7);//绿偏移
        LL_determine8 = inflate.findViewById(R.id.LL_determine8);//蓝偏移

        LL_determine1.setOnClickListener(this);
        LL_determine2.setOnClickListener(this);
        LL_determine3.setOnClickListener(this);
        LL_determine4.setOnClickListener(this);
        LL_determine5.setOnClickListener(this);
        LL_determine6.setOnClickListener(this);
        LL_determine7.setOnClickListener(this);
        LL_determine8.setOnClickListener(this);


        sb_liangdu = inflate.findViewById(R.id.sb_liangdu);//亮度
        sb_duibidu = inflate.findViewById(R.id.sb_duibidu);//对比度
        sb_qingxidu = inflate.findViewById(R.id.sb_qingxidu);//清晰度
        sb_sexiang = inflate.findViewById(R.id.sb_sexiang);//色相
        sb_baohedu = inflate.findViewById(R.id.sb_baohedu);//饱和度
        sb_hongpianyi = inflate.findViewById(R.id.sb_hongpianyi);//红偏移
        sb_lanpianyi = inflate.findViewById(R.id.sb_lanpianyi);//蓝偏移
        sb_lvpianyi = inflate.findViewById(R.id.sb_lvpianyi);//绿偏移

        sb_liangdu.setOnSeekBarChangeListener(this);
        sb_duibidu.setOnSeekBarChangeListener(this);
        sb_qingxidu.setOnSeekBarChangeListener(this);
        sb_sexiang.setOnSeekBarChangeListener(this);
        sb_baohedu.setOnSeekBarChangeListener(this);
        sb_hongpianyi.setOnSeekBarChangeListener(this);
        sb_lanpianyi.setOnSeekBarChangeListener(this);
        sb_lvpianyi.setOnSeekBarChangeListener(this);

        tv_liangdu = inflate.findViewById(R.id.tv_liangdu);//亮度
        tv_duibidu = inflate.findViewById(R.id.tv_duibidu);//对比度
        tv_qingxidu = inflate.findViewById(R.id.tv_qingxidu);//清晰度
        tv_sexiang = inflate.findViewById(R.id.tv_sexiang);//色相
        tv_baohedu = inflate.findViewById(R.id.tv_baohedu);//饱和度
        tv_hongpianyi = inflate.findViewById(R.id.tv_hongpianyi);//红偏移
        tv_lanpianyi = inflate.findViewById(R.id.tv_lanpianyi);//蓝偏移
        tv_lvpianyi = inflate.findViewById(R.id.tv_lvpianyi);//绿偏移


        mSpWindowSelectWindow = (Spinner) inflate.findViewById(R.id.sp_window_select_window);
        mSpWindowSelectWindow.setOnItemSelectedListener(this);


        mTvPerformanceRestoration = (TextView) inflate.findViewById(R.id.tv_performance_restoration);
        mTvPerformanceRestoration.setOnClickListener(this);

    }


    /**
     * Confirm rows resend the bar's current value as one 810 command for the current window,
     * without waiting for any drag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.LL_determine1://亮度
                value = String.valueOf(sb_liangdu.getProgress());
                type = "0x01";
                sendMessageToServer(value, type);
                break;
            case R.id.LL_determine2://对比度
                value = String.valueOf(sb_duibidu.getProgress());
                type = "0x02";
                sendMessageToServer(value, type);
                break;
            case R.id.LL_determine3://清晰度
                value = String.valueOf(sb_qingxidu.getProgress());
                type = "0x03";
                sendMessageToServer(value, type);
                break;
            case R.id.LL_determine4://色相
                value = String.valueOf(sb_sexiang.getProgress());
                type = "0x04";
                sendMessageToServer(value, type);
                break;
            case R.id.LL_determine5://饱和度
                value = String.valueOf(sb_baohedu.getProgress());
                type = "0x05";
                sendMessageToServer(value, type);
                break;
            case R.id.LL_determine6://红偏移
                // Offset rows remove the 50 shift first: a red bar at 65 sends "15".
                value = String.valueOf(sb_hongpianyi.getProgress() - 50);
                type = "0x06";
                sendMessageToServer(value, type);
                break;
            case R.id.LL_determine7://绿偏移
                value = String.valueOf(sb_lvpianyi.getProgress() - 50);
                type = "0x07";
                sendMessageToServer(value, type);
                break;
            case R.id.LL_determine8://蓝偏移
                value = String.valueOf(sb_lanpianyi.getProgress() - 50);
                type = "0x08";
                sendMessageToServer(value, type);
                break;
            // Restore: for window 255 the bars are first reset and the slave slot is copied from
            // the main slot. Then an 810 with adjustment type 0xff and value "0" is sent for the
            // current window through connect rather than connectLuminance.
            case R.id.tv_performance_restoration:
                if (window.equals("255")) {
                    initData();
                }
                type = "0xff";
                BasesBean basesBean = new BasesBean();
                basesBean.setOpFlag("");
                basesBean.setType(String.valueOf(STUP_SCREEN));
                List<ScreentStup> screentStups = new ArrayList<>();
                ScreentStup screentStup = new ScreentStup();
                screentStup.setValue("0");
                screentStup.setAdjustmentType(type);
                screentStup.setWindowNumber(window);
                screentStups.add(screentStup);
                basesBean.setContent(screentStups);
                String changeStringToBaseString1 = mGson.toJson(basesBean);
                String lengthAddJson1 = GetLength.getLengthAddJson(changeStringToBaseString1);
                utils.connect(lengthAddJson1);
                // revertUI moves only the bars; labels and restoreData follow only through
                // onProgressChanged, and only if its gate passes.
                revertUI();
                Log.d(TAG, "生成的json \r\n = " + lengthAddJson1);
                break;
        }
    }

    /**
     * 将所有滑动条恢复至初始状态
     */
    private void revertUI() {
        // Same bar defaults as initData(): 50, definition 12, and offsets at 50, meaning 0.
        sb_liangdu.setProgress(50);
        sb_duibidu.setProgress(50);
        sb_qingxidu.setProgress(12);
        sb_sexiang.setProgress(50);
        sb_baohedu.setProgress(50);
        sb_lvpianyi.setProgress(50);
        sb_lanpianyi.setProgress(50);
        sb_hongpianyi.setProgress(50);
    }

    /**
     * Asks for the stored quality values (813) with content value "0" and shows the shared dialog;
     * resolveGetBackFromServer handles the 813 broadcast that answers it.
     */
    private void sendBackMessageToServer() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(GET_BACK_TO_SERVER));
        List<ScreenFzBean> list = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean();
        screenFzBean.setValue("0");
        list.add(screenFzBean);
        basesBean.setContent(list);
        String changeStringToBaseString1 = mGson.toJson(basesBean);
        String lengthAddJson1 = GetLength.getLengthAddJson(changeStringToBaseString1);
        utils.connect(lengthAddJson1);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson1);
        sendProgressDialog();
    }

    /**
     * Same 813 request, but the given window number is the content value.
     */
    private void sendBackMessageToServer(String windowNumber) {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(GET_BACK_TO_SERVER));
        List<ScreenFzBean> list = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean();
        screenFzBean.setValue(windowNumber);
        list.add(screenFzBean);
        basesBean.setContent(list);
        String changeStringToBaseString1 = mGson.toJson(basesBean);
        String lengthAddJson1 = GetLength.getLengthAddJson(changeStringToBaseString1);
        utils.connect(lengthAddJson1);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson1);
        sendProgressDialog();
    }

    /**
     * Builds one 810 adjustment holding value, adjustment type and current window, wraps it with
     * GetLength.getLengthAddJson and sends it through connectLuminance; no dialog is shown.
     */
    private void sendMessageToServer(String value, String type) {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(STUP_SCREEN));
        List<ScreentStup> screentStups = new ArrayList<>();
        ScreentStup screentStup = new ScreentStup();
        screentStup.setValue(value);
        screentStup.setAdjustmentType(type);
        screentStup.setWindowNumber(window);
        screentStups.add(screentStup);
        basesBean.setContent(screentStups);
        String changeStringToBaseString1 = mGson.toJson(basesBean);
        String lengthAddJson1 = GetLength.getLengthAddJson(changeStringToBaseString1);
        utils.connectLuminance(lengthAddJson1);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson1);
    }


    /**
     * Throws NullPointerException if the activity's dialog is null.
     */
    private void sendProgressDialog() {
        mProgressDialog.show();
    }


    /**
     * Dismisses the given dialog 3000 ms later on the looper of the calling thread, because new
     * Handler() binds to it; that thread must have a looper or the constructor throws.
     */
    private void scheduleDismiss(KProgressHUD progressDialog) {
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * Called for user drags and for every setProgress that changes a bar. The counter rises on
     * each call, even while isReady is false. A drag sends one command per progress step.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        initSeekBar++;
        int index = 0;
        if (isReady) {
            // Window 255 and main both edit slot 0 and slave edits slot 1; any other window text
            // leaves index 0.
            if (window.equals("255") || window.equals("0")) {
                index = 0;
            } else if (window.equals("1")) {
                index = 1;
            }
            // Calls 1 to 8 with fromUser false send nothing. From call 9 on, programmatic changes
            // send as well, e.g. those made by initData, initData() and revertUI.
            if (initSeekBar > 8 || fromUser) {
                switch (seekBar.getId()) {
                    case R.id.sb_liangdu://亮度
                        value = String.valueOf(progress);
                        type = "0x01";
                        sendMessageToServer(value, type);
                        restoreData[index].setBrightness(String.valueOf(progress));
                        tv_liangdu.setText(String.valueOf(progress));
                        break;
                    case R.id.sb_duibidu://对比度
                        // Reads the bar instead of progress; inside this callback both hold the
                        // same value.
                        value = String.valueOf(sb_duibidu.getProgress());
                        type = "0x02";
                        sendMessageToServer(value, type);
                        restoreData[index].setContrast(String.valueOf(progress));
                        tv_duibidu.setText(String.valueOf(progress));
                        break;
                    case R.id.sb_qingxidu://清晰度
                        value = String.valueOf(progress);
                        type = "0x03";
                        sendMessageToServer(value, type);
                        restoreData[index].setDefinition(String.valueOf(progress));
                        tv_qingxidu.setText(String.valueOf(progress));
                        break;
                    case R.id.sb_sexiang://色相
                        value = String.valueOf(progress);
                        type = "0x04";
                        sendMessageToServer(value, type);
                        restoreData[index].setHue(String.valueOf(progress));
                        tv_sexiang.setText(String.valueOf(progress));
                        break;
                    case R.id.sb_baohedu://饱和度
                        value = String.valueOf(progress);
                        type = "0x05";
                        sendMessageToServer(value, type);
                        restoreData[index].setSaturability(String.valueOf(progress));
                        tv_baohedu.setText(String.valueOf(progress));
                        break;
                    case R.id.sb_hongpianyi://红偏移
                        // Offsets are sent unshifted: progress 30 sends -20 for red, and the same
                        // number goes to restoreData and the label.
                        int redProgress = progress - 50;
                        value = String.valueOf(redProgress);
                        type = "0x06";
                        sendMessageToServer(value, type);
                        restoreData[index].setRedOffset(String.valueOf(redProgress));
                        tv_hongpianyi.setText(String.valueOf(redProgress));
                        break;
                    case R.id.sb_lanpianyi://蓝偏移
                        int blueProgress = progress - 50;
                        value = String.valueOf(blueProgress);
                        type = "0x08";
                        sendMessageToServer(value, type);
                        restoreData[index].setBlueOffset(String.valueOf(blueProgress));
                        tv_lanpianyi.setText(String.valueOf(blueProgress));
                        break;
                    case R.id.sb_lvpianyi://绿偏移
                        int greenProgress = progress - 50;
                        value = String.valueOf(greenProgress);
                        type = "0x07";
                        sendMessageToServer(value, type);
                        restoreData[index].setGreenOffset(String.valueOf(greenProgress));
                        tv_lvpianyi.setText(String.valueOf(greenProgress));
                        break;
                }
            }
        } else {
            Log.i(TAG, "onProgressChanged: 没准备好 不允许发送消息");
        }

    }

    /**
     * Notification that the user has started a touch gesture. Clients may want to use this
     * to disable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Notification that the user has finished a touch gesture. Clients may want to use this
     * to re-enable advancing the seekbar.
     *
     * @param seekBar The SeekBar in which the touch gesture began
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Only resets isLoad; the receiver stays registered until onDetach.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoad = false;
    }

    /**
     * Pairs with registerReceiver in onCreateView; getActivity is used again here to unregister
     * from the same activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * <p>Callback method to be invoked when an item in this view has been
     * selected. This callback is invoked only when the newly selected
     * position is different from the previously selected position or if
     * there was no selected item.</p>
     * <p>
     * Implementers can call getItemAtPosition(position) if they need to access the
     * data associated with the selected item.
     *
     * @param parent   The AdapterView where the selection happened
     * @param view     The view within the AdapterView that was clicked
     * @param position The position of the view in the adapter
     * @param id       The row id of the item that is selected
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.sp_window_select_window:
                // Cleared so the bar reloads below reach onProgressChanged without sending or
                // writing restoreData; it is set again after the reload.
                isReady = false;
                if (position == 0) {
                    window = "255";
                } else if (position == 1) {
                    /**
                     * 主
                     */
                    window = "0";
                } else if (position == 2) {
                    /**
                     * 从
                     */
                    window = "1";
                }
                // Before any 813 reply restoreData holds no device values, so only the window
                // number changes and the bars keep their previous values.
                if (isGet) {
                    // The all-window choice shows slot 0, the same values as the main window.
                    if (position == 0) {
                        /**
                         * 把第一条数据作为全部窗口的初始取值
                         */
                        initData(restoreData[0]);
                    } else if (position == 1) {
                        /**
                         * 主
                         */
                        initData(restoreData[0]);
                    } else if (position == 2) {
                        /**
                         * 从
                         */
                        initData(restoreData[1]);
                    }
                } else {
                    Log.i(TAG, "onItemSelected: 没有获取到画质数据");
                }
                isReady = true;
                break;
        }
    }

    /**
     * Callback method to be invoked when the selection disappears from this
     * view. The selection can disappear for instance when touch is activated
     * or when the adapter becomes empty.
     *
     * @param parent The AdapterView that now contains no selected item.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
