/*
 * Drives a screen-controller device from one screen. Each input-source button, each of the three
 * switches, the window-data request at start-up and the soft keyboard hiding build a JSON request:
 * a BasesBean with a numeric type code and one ScreenFzBean, passed through
 * GetLength.getLengthAddJson and sent by a new SocketUtils, usually with a wait spinner shown.
 * Replies arrive as broadcasts whose action ends in the same type code, or as the "fail" and
 * "-999" actions. The receiver routes each reply to a resolver that parses a BackTypeBean, closes
 * the spinner and shows a success or failure toast. The window chosen in the spinner becomes
 * mWindowPosition, which the input-source and full-screen requests carry.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyboardStatusDetector;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean1;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.bean.VideoControllerData;
import com.jalriza.lingxin_app.bean.VideoControllerInfo;
import com.jalriza.lingxin_app.bean.VideoControllerList;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoDeviceController extends Activity implements View.OnClickListener {

    private static final String TAG = "VideoDeviceController";
    /**
     * Each code is sent as the request type and is also the suffix of the broadcast action
     * carrying its reply. For example, a 802 request is answered on "com.jalriza.x3manage.802", so
     * registerReceiver, onReceive and the resolvers must all use the same constant.
     */
    public static final int SET_DEVICE_FZ = 802;
    public static final int SET_DEVICE_NAME = 805;
    public static final int SET_SCREEN_BLACK = 803;
    public static final int SET_FULL_SCREEN = 804;
    public static final int SET_INPUT_VALUE = 801;
    public static final int GET_VIEW = 806;
    public static final int GET_DATA = 807;

    /**
     * Input-source buttons. onClick maps each one to a source code and sends it, and setBackground
     * keeps exactly one of them highlighted.
     */
    TextView tv_vga, tv_dvi, tv_hdmi, tv_CU2,
            tv_PP1, tv_sd, tv_USB, tv_cvi;
    ImageView IV_Screen_Fz, IV_Screen_Black,
            IV_Screen, IV_Screen_shizhi, back_home;
    EditText ET_equipent_name;
    Gson mGson;
    private KProgressHUD mProgressDialog;
    /**
     * Switch states are held as "0"/"1" strings and flipped locally before the request is sent.
     * Only mScreen is later synced from device data by setData. mInputValue holds the last source
     * code sent, and mWindowPosition holds the window code that goes out with input-source and
     * full-screen requests.
     */
    String mScreenFz = "0", mScreenBlack = "0", mScreen = "0", mInputValue = "0x01",
            mWindowPosition = "0x01";
    /**
     * The source button currently highlighted, so setBackground can restore its normal look when
     * another button is chosen.
     */
    TextView firstView = null;
    /**
     * Filled by resolveData from the reply's window numbers: "0" goes to mWindow1 and "1" goes to
     * mWindow2. A window that is not reported stays null.
     */
    ContentBean1 mWindow1 = null, mWindow2 = null;
    boolean flag_window1 = false, flag_window2 = false;
    Spinner spinner, spinner_full;
    RelativeLayout rl_popuwindow;
    /**
     * Spinner labels loaded from R.array.window_choice in initView. resolveData may shorten this
     * array by one entry before building the adapter.
     */
    String[] data;
    ArrayAdapter<String> adapter;

    /**
     * Runs on the main thread for every action added in registerReceiver. The action alone chooses
     * the handler, and the extra "backTaskType" carries the reply as JSON.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String backTaskType = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            //1.判断数据正常返回
            if (action.equals("com.jalriza.x3manage." + SET_DEVICE_FZ)) {
                resolveScreenFzBack(backTaskType);
            } else if (action.equals("com.jalriza.x3manage.-999")) {
                resolveScreenBackFail();
            } else if (action.equals("com.jalriza.x3manage." + SET_SCREEN_BLACK)) {
                resolveScreenBlackBack(backTaskType, SET_SCREEN_BLACK);
            } else if (action.equals("com.jalriza.x3manage." + SET_FULL_SCREEN)) {
                resolveFullScreenBack(backTaskType);
            }else if(action.equals("com.jalriza.x3manage." + SET_INPUT_VALUE)){
                resolveInputValue(backTaskType);
            }else if(action.equals("com.jalriza.x3manage." + GET_VIEW)){
                // 不处理
            }else if(action.equals("com.jalriza.x3manage." + GET_DATA)){
                resolveData(backTaskType);
            }else if(action.equals("com.jalriza.x3manage." + SET_DEVICE_NAME)){
                resolveScreenBlackBack(backTaskType,SET_DEVICE_NAME);
            }else if(action.equals("fail")){
                resolveScreenBackFail();
            }
        }
    };

    /**
     * A step counts as successful only if the reply says "ok" and also echoes type 801. A reply
     * for another type, or a missing result, shows the failure toast.
     */
    private void resolveInputValue(String backTaskType) {
        dismissDialog();
        // Gson turns backTaskType into a BackTypeBean; getResult and getType then supply the two
        // values checked below.
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();

        if ("ok".equals(result) && String.valueOf(SET_INPUT_VALUE).equals(type)) {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Fail));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_controller);
        SecurityUtils.checkDebug(VideoDeviceController.this);
        // initView must run first because it loads data and the views that later steps use. mGson
        // must exist before initData, because getData serializes with it right away.
        initView();
        registerReceiver();
        mGson = new Gson();
        initEvent();
        initData();
    }

    private void initData() {
        // 获取窗口数据
        getData();
    }

    /**
     * Asks the device for per-window data (type 807) with an empty ScreenFzBean as the only
     * content entry. The reply is handled by resolveData.
     */
    private void getData() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(GET_DATA));

        List<ScreenFzBean> contentBeans = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean();
        contentBeans.add(screenFzBean);
        basesBean.setContent(contentBeans);

        String json = mGson.toJson(basesBean);
        String jsonData = GetLength.getLengthAddJson(json);
        // A new SocketUtils is created for every request in this class and given the prepared JSON
        // through connect.
        SocketUtils mSocketUtils = new SocketUtils(this);
        mSocketUtils.connect(jsonData);
        Log.d(TAG, "生成的json \r\n = " + jsonData);
        // The spinner is closed by dismissDialog when a reply or failure broadcast arrives, or
        // after 10 s by scheduleDismiss.
        sendProgressDialog();
    }

    private void getView() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(GET_VIEW));

        List<ScreenFzBean> contentBeans = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean();
        contentBeans.add(screenFzBean);
        basesBean.setContent(contentBeans);

        String json = mGson.toJson(basesBean);
        String jsonData = GetLength.getLengthAddJson(json);
        SocketUtils mSocketUtils = new SocketUtils(this);
        mSocketUtils.connect(jsonData);
        Log.d(TAG, "生成的json \r\n = " + jsonData);
    }

    /**
     * Fills the two window slots, fits the spinner to the windows actually reported, and draws
     * window "0" through setData. Nothing changes unless the reply is "ok" with type 807.
     */
    private void resolveData(String backTaskType) {
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(GET_DATA).equals(type)) {
            Object response = backTypeBean.getResponse();
            String responseJson = mGson.toJson(response);
            // The response is typed as Object, so it is serialized back to JSON and parsed again
            // to obtain a VideoControllerData.
            VideoControllerData videoControllerInfo = mGson.fromJson(responseJson, VideoControllerData.class);
            List<ContentBean1> contentList = videoControllerInfo.getContent();

            for (int i = 0; i < contentList.size(); i++) {
                ContentBean1 contentBean1 = contentList.get(i);

                // Only window numbers "0" and "1" are kept. With duplicate numbers, the later
                // entry wins.
                if (contentBean1.getWindowNumber().equals("0")) {
                    mWindow1 = contentBean1;
                } else if (contentBean1.getWindowNumber().equals("1")) {
                    mWindow2 = contentBean1;
                }
            }

            // 如果只有一个窗口，则去掉下拉列表中多余的一项
            if (contentList.size() < 2) {
                // With a single window reported, the spinner is cut by one label. If the window is
                // "0", the last label is dropped. Otherwise the second label is moved into slot 0
                // before the last label is dropped, so that position 0 shows it; onlyWindowOne
                // later maps that position to window 1.
                if (contentList.get(0).getWindowNumber().equals("0")) {
                    data = Arrays.copyOf(data, data.length - 1);
                } else {
                    data[0] = data[1];
                    data = Arrays.copyOf(data, data.length - 1);
                }
            }

            // A new adapter is built on every successful 807 reply, so the spinner always reflects
            // the latest, possibly shortened, data array.
            adapter = new ArrayAdapter<>(this, R.layout.my_spinner, data);
            //为适配器设置显示样式
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setPadding(5, 5, 5, 5);
            spinner.setAdapter(adapter);

            // 设置数据
            setData(mWindow1);
        }
    }

    private void resolveView(String backTaskType) {
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(GET_VIEW).equals(type)) {
            Object response = backTypeBean.getResponse();
            String responseJson = mGson.toJson(response);
            VideoControllerList videoControllerInfo = mGson.fromJson(responseJson, VideoControllerList.class);
            List<?> infoList = videoControllerInfo.getList();
            VideoControllerInfo videoControllerInfoByOne = (VideoControllerInfo) infoList.get(0);

            // 不可点击状态
            String cv1 = videoControllerInfoByOne.getCv1();
            String cv2 = videoControllerInfoByOne.getCv2();
            String dvi = videoControllerInfoByOne.getDvi();
            String hdmi = videoControllerInfoByOne.getHdmi();
            String usb = videoControllerInfoByOne.getUsb();
            String vga = videoControllerInfoByOne.getVga();

            int cv1I = Integer.parseInt(cv1);
            int cv2I = Integer.parseInt(cv2);
            int dviI = Integer.parseInt(dvi);
            int hdmiI = Integer.parseInt(hdmi);
            int usbI = Integer.parseInt(usb);
            int vgaI = Integer.parseInt(vga);

            if (cv1I == 0) {
                tv_cvi.setEnabled(false);
                tv_cvi.setTextColor(Color.parseColor("#999999"));
                tv_cvi.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (cv2I == 0) {
                tv_CU2.setEnabled(false);
                tv_CU2.setTextColor(Color.parseColor("#999999"));
                tv_CU2.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (dviI == 0) {
                tv_dvi.setEnabled(false);
                tv_dvi.setTextColor(Color.parseColor("#999999"));
                tv_dvi.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (hdmiI == 0) {
                tv_hdmi.setEnabled(false);
                tv_hdmi.setTextColor(Color.parseColor("#999999"));
                tv_hdmi.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (usbI == 0) {
                tv_USB.setEnabled(false);
                tv_USB.setTextColor(Color.parseColor("#999999"));
                tv_USB.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (vgaI == 0) {
                tv_vga.setEnabled(false);
                tv_vga.setTextColor(Color.parseColor("#999999"));
                tv_vga.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }

            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * Wires the name field's 30-byte limit, the keyboard-hide name upload, the back button and the
     * spinner-to-window-code mapping.
     */
    private void initEvent() {
        ET_equipent_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is read back from the field rather than from s, so the check and any
                // truncation use its full current content.
                Editable editable = ET_equipent_name.getText();
                //改变后总字节长度
                int len = editable.toString().getBytes().length;

                // 超过30个字节时，将字符串截取到30个字节以内
                if (len > 30) {
                    // 返回光标的位置
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    // 返回editable字符串
                    String str = editable.toString();
                    // 新字符串
                    String newStr = getWholeText(str, 30);
                    // 设置EditText超过字符截取newStr内容
                    ET_equipent_name.setText(newStr);
                    // setText replaces the Editable and runs this watcher again. By then the text
                    // is within 30 UTF-8 bytes, so the second pass skips truncation and cannot
                    // loop.
                    editable = ET_equipent_name.getText();

                    // 新字符串长度
                    int newLen = editable.length();
                    // 旧光标位置大于新字符串长度
                    if (selEndIndex > newLen) {
                        // Clamps the old cursor position to the shorter text. For example, with
                        // the cursor at 34 and the text cut to 28 chars, the cursor goes to 28.
                        selEndIndex = editable.length();
                    }
                    // 恢复光标位置
                    Selection.setSelection(editable, selEndIndex);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Watches soft-keyboard visibility for this activity. Each time the keyboard hides, the
        // current name is sent as a SET_DEVICE_NAME request, even if the name has not changed.
        KeyboardStatusDetector mKeyboardStatusDetector = new KeyboardStatusDetector();
        mKeyboardStatusDetector.registerActivity(this);
        mKeyboardStatusDetector.setmVisibilityListener(new KeyboardStatusDetector.KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardVisible) {
                // 软键盘隐藏时，用编辑框内容修改设备名
                if (!keyboardVisible) {
                    BasesBean basesBean = new BasesBean();
                    basesBean.setOpFlag("");
                    basesBean.setType(String.valueOf(SET_DEVICE_NAME));

                    List<ScreenFzBean> contentBeans = new ArrayList<>();
                    // The ScreenFzBean constructor with one string carries the value: here the
                    // field's text, and the switch state in onClick.
                    ScreenFzBean screenFzBean = new ScreenFzBean(ET_equipent_name.getText().toString());
                    contentBeans.add(screenFzBean);
                    basesBean.setContent(contentBeans);

                    String json = mGson.toJson(basesBean);
                    String jsonData = GetLength.getLengthAddJson(json);
                    // The name reply comes back as a 805 broadcast and is handled by
                    // resolveScreenBlackBack with SET_DEVICE_NAME.
                    SocketUtils mSocketUtils = new SocketUtils(getApplicationContext());
                    mSocketUtils.connect(jsonData);
                    Log.d(TAG, "生成的json \r\n = " + jsonData);
                    sendProgressDialog();
                }
            }
        });

        back_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish leads to onDestroy, which unregisters the broadcast receiver.
                finish();
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The list position becomes the window code sent with input-source and full-screen
                // commands. Position 2 becomes "0x02". When only window one is reported, position 0
                // holds its label and maps to "0x01". Until the spinner reports a selection, the
                // field keeps its initial "0x01".
                switch (position) {
                    case 0:
                        mWindowPosition = onlyWindowOne() ? "0x01" : "0x00";
                        break;
                    case 1:
                        mWindowPosition = "0x01";
                        break;
                    case 2:
                        mWindowPosition = "0x02";
                        break;
                    case 3:
                        mWindowPosition = "0x03";
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 根据窗口数据渲染输入源按钮和全屏开关
     */
    private void setData(ContentBean1 windows) {
        // A null window, for example mWindow1 when only window "1" was reported, leaves the
        // buttons and the full-screen switch untouched.
        if (windows != null) {
            String inputSourceType = windows.getInputSourceType();
            // Highlights the button whose source name the device reports, through the same
            // setBackground used for clicks. An unlisted name highlights nothing.
            switch (inputSourceType) {
                case "VGA":
                    setBackground(tv_vga);
                    break;
                case "DVI":
                    setBackground(tv_dvi);
                    break;
                case "HDMI":
                    setBackground(tv_hdmi);
                    break;
                case "CV1":
                    setBackground(tv_cvi);
                    break;
                case "CV2":
                    setBackground(tv_CU2);
                    break;
                case "USB":
                    setBackground(tv_USB);
                    break;
                case "SDI":
                    setBackground(tv_sd);
                    break;
                case "DP":
                    setBackground(tv_PP1);
                    break;
            }

            String screenStatus = windows.getScreenStatus();

            // Any status other than "0" counts as on. mScreen is synced here so the next
            // full-screen click toggles from the device's state and not from the default.
            if (screenStatus.equals("0")) {
                mScreen = "0";
                IV_Screen.setImageResource(R.drawable.all_switch_off);
            } else {
                mScreen = "1";
                IV_Screen.setImageResource(R.drawable.all_switch_on);
            }
        }
    }

    /**
     * 截取一定字数字节长度的字符串
     *
     * @param s 字符串
     * @param i 字节数
     * @return 返回字符串
     */
    public String getWholeText(String s, int i) {
        // Cuts s to at most i bytes as counted by the loop below, never splitting a surrogate
        // pair. A null s, or one already within i bytes, is returned as is.
        try {
            // 未超出字节数时直接返回
            if (null == s || s.getBytes("utf-8").length <= i) {
                return s;
            }
            char[] cc = s.toCharArray();
            // 截取位置，遍历完仍未超出时为0
            int end = 0;
            int k = 0;
            // Adds up each char's byte count until the total first exceeds i. The char that
            // overflows and everything after it are dropped.
            for (int j = 0; j < cc.length; j++) {
                // 按UTF-8编码累计字节数
                if (cc[j] <= 0x7f) {
                    k += 1;
                } else if (cc[j] <= 0x7ff) {
                    k += 2;
                } else {
                    k += 3;
                }
                if (k > i) {
                    end = j;
                    // If the overflowing char is the low half of a pair, its high half sits at
                    // end-1 and is dropped too, so the pair is never split.
                    if (end > 0 && Character.isHighSurrogate(cc[end - 1])) {
                        end--;
                    }
                    break;
                }
            }
            // Example: "ab中文" with i = 5 counts 1, 2, 5, 8. The fourth char overflows, so end = 3
            // and the result is "ab中" (5 bytes).
            s = String.valueOf(cc, 0, end);
            return s;
        } catch (UnsupportedEncodingException e) {
        }
        // UTF-8 is always supported on Java, so the catch is not expected to run, and s would be
        // returned unchanged.
        return s;
    }

    /**
     * 处理802指令的返回数据
     */
    private void resolveScreenFzBack(String backTaskType) {
        // Handles the 802 switch reply. The switch image has already been flipped in onClick and
        // stays flipped even when this shows the failure toast.
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();

        if ("ok".equals(result) && String.valueOf(SET_DEVICE_FZ).equals(type)) {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * 设置全屏的返回数据
     *
     * @param backTaskType
     */
    private void resolveFullScreenBack(String backTaskType) {
        // Handles the 804 full-screen reply. As with the other switches, mScreen and its image are
        // not reverted on failure.
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(SET_FULL_SCREEN).equals(type)) {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * 设置黑屏、设备名的返回数据
     */
    private void resolveScreenBlackBack(String backTaskType, int type1) {
        // Shared by the black-screen (803) and device-name (805) replies. type1 is the code the
        // reply's type must echo for the step to count as successful.
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(type1).equals(type)) {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * Used for the "fail" and "-999" actions, which carry no reply to parse.
     */
    private void resolveScreenBackFail() {
        dismissDialog();
        MyToast.showToast(VideoDeviceController.this, getResources().getString(R.string.Step_Fail));
    }

    /**
     * 注册接收广播
     */
    private void registerReceiver() {
        // Every action that onReceive handles must be added here, or its replies are never
        // delivered to this screen.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage." + SET_DEVICE_FZ);
        intentFilter.addAction("com.jalriza.x3manage." + SET_SCREEN_BLACK);
        intentFilter.addAction("com.jalriza.x3manage.-999");
        intentFilter.addAction("com.jalriza.x3manage." + GET_VIEW);
        intentFilter.addAction("com.jalriza.x3manage." + GET_DATA);
        intentFilter.addAction("com.jalriza.x3manage." + SET_INPUT_VALUE);
        intentFilter.addAction("com.jalriza.x3manage." + SET_FULL_SCREEN);
        intentFilter.addAction("com.jalriza.x3manage." + SET_DEVICE_NAME);

        // From API 33, receivers registered at runtime need an export flag. RECEIVER_NOT_EXPORTED
        // keeps other apps from sending these actions to the receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            this.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * 初始化视图
     */

    private void initView() {
        // Views must be bound before initEvent and the resolvers use them. The casts fail fast if
        // the layout's view types differ.
        tv_vga = (TextView) findViewById(R.id.tv_vga);
        tv_dvi = (TextView) findViewById(R.id.tv_dvi);
        tv_hdmi = (TextView) findViewById(R.id.tv_hdmi);
        tv_CU2 = (TextView) findViewById(R.id.tv_CU2);
        tv_sd = (TextView) findViewById(R.id.tv_sd);
        tv_USB = (TextView) findViewById(R.id.tv_USB);
        tv_PP1 = (TextView) findViewById(R.id.tv_PP1);
        tv_cvi = (TextView) findViewById(R.id.tv_cvi);
        IV_Screen_Fz = (ImageView) findViewById(R.id.IV_Screen_Fz);
        IV_Screen_Black = (ImageView) findViewById(R.id.IV_Screen_Black);
        IV_Screen = (ImageView) findViewById(R.id.IV_Screen);
        ET_equipent_name = (EditText) findViewById(R.id.ET_equipent_name);
        back_home = (ImageView) findViewById(R.id.back_home);

        // All source buttons, the three switches and the window-popup row share the onClick below.
        tv_vga.setOnClickListener(this);
        tv_dvi.setOnClickListener(this);
        tv_hdmi.setOnClickListener(this);
        tv_CU2.setOnClickListener(this);
        tv_sd.setOnClickListener(this);
        tv_USB.setOnClickListener(this);
        tv_PP1.setOnClickListener(this);
        tv_cvi.setOnClickListener(this);

        IV_Screen_Black.setOnClickListener(this);
        IV_Screen_Fz.setOnClickListener(this);
        IV_Screen.setOnClickListener(this);

        spinner = (Spinner) findViewById(R.id.spinner);
        IV_Screen_shizhi = (ImageView) findViewById(R.id.IV_Screen_shizhi);
        rl_popuwindow = (RelativeLayout) findViewById(R.id.rl_popuwindow);
        rl_popuwindow.setOnClickListener(this);

        // Spinner labels. They are not shown until resolveData builds an adapter from them.
        data = getResources().getStringArray(R.array.window_choice);
    }

    @Override
    public void onClick(View v) {
        // Each branch sends its own request. The final setBackground then highlights v if it is a
        // source button; it ignores the switches and the popup row.
        switch (v.getId()) {
            case R.id.tv_vga:
                // Source codes match the list in sendInputSource's doc: 0x01 VGA, 0x04 CV1, 0x02
                // DVI, 0x03 HDMI, 0x05 CV2, 0x06 DP, 0x07 SDI, 0x08 USB.
                mInputValue = "0x01";
                // 输入选择源
                sendInputSource(mInputValue);
                break;
            case R.id.tv_cvi:
                mInputValue = "0x04";
                sendInputSource(mInputValue);
                break;
            case R.id.tv_dvi:
                mInputValue = "0x02";
                sendInputSource(mInputValue);
                break;
            case R.id.tv_hdmi:
                mInputValue = "0x03";
                sendInputSource(mInputValue);
                break;
            case R.id.tv_CU2:
                mInputValue = "0x05";
                sendInputSource(mInputValue);
                break;
            case R.id.tv_PP1:
                mInputValue = "0x06";
                sendInputSource(mInputValue);

                break;
            case R.id.tv_sd:
                mInputValue = "0x07";
                sendInputSource(mInputValue);
                break;
            case R.id.tv_USB:
                mInputValue = "0x08";
                sendInputSource(mInputValue);
                break;
            case R.id.IV_Screen_Fz: // 1.切换开关 2.发送指令
                // The local state and image flip first, and the new state ("1" on, "0" off) is
                // what gets sent. The device's reply only produces a toast.
                if (mScreenFz.equals("0")) {
                    mScreenFz = "1";
                    IV_Screen_Fz.setImageResource(R.drawable.all_switch_on);
                } else {
                    mScreenFz = "0";
                    IV_Screen_Fz.setImageResource(R.drawable.all_switch_off);
                }

                // 2.发送信号
                BasesBean basesBean1 = new BasesBean();
                basesBean1.setOpFlag("");
                // Type 802 is answered on the matching broadcast action and handled by
                // resolveScreenFzBack.
                basesBean1.setType(String.valueOf(SET_DEVICE_FZ));

                List<ScreenFzBean> contentBeans1 = new ArrayList<>();
                ScreenFzBean screenFzBean1 = new ScreenFzBean(mScreenFz);
                contentBeans1.add(screenFzBean1);
                basesBean1.setContent(contentBeans1);

                String json1 = mGson.toJson(basesBean1);
                String jsonData1 = GetLength.getLengthAddJson(json1);
                SocketUtils mSocketUtils1 = new SocketUtils(getApplicationContext());
                mSocketUtils1.connect(jsonData1);
                Log.d(TAG, "生成的json \r\n = " + jsonData1);
                sendProgressDialog();

                break;
            case R.id.IV_Screen_Black: //设置黑屏
                // 1.切换开关  2.发送信号
                if (mScreenBlack.equals("0")) {
                    // The black-screen switch starts at "0" on every launch, because it is never
                    // read back from the device.
                    mScreenBlack = "1";
                    IV_Screen_Black.setImageResource(R.drawable.all_switch_on);
                } else {
                    mScreenBlack = "0";
                    IV_Screen_Black.setImageResource(R.drawable.all_switch_off);
                }
                // 2.发送信号
                BasesBean basesBean = new BasesBean();
                basesBean.setOpFlag("");
                // Type 803 is answered on the matching broadcast action and handled by
                // resolveScreenBlackBack with SET_SCREEN_BLACK.
                basesBean.setType(String.valueOf(SET_SCREEN_BLACK));

                List<ScreenFzBean> contentBeans = new ArrayList<>();
                ScreenFzBean screenFzBean = new ScreenFzBean(mScreenBlack);
                contentBeans.add(screenFzBean);
                basesBean.setContent(contentBeans);

                String json = mGson.toJson(basesBean);
                String jsonData = GetLength.getLengthAddJson(json);
                SocketUtils mSocketUtils = new SocketUtils(this);
                mSocketUtils.connect(jsonData);
                Log.d(TAG, "生成的json \r\n = " + jsonData);
                sendProgressDialog();
                break;

            case R.id.IV_Screen:
                //1.切换全屏开关
                if (mScreen.equals("1")) {
                    // Unlike the other two switches, this one starts from the device state, since
                    // setData sets mScreen from the first window.
                    mScreen = "0";
                    IV_Screen.setImageResource(R.drawable.all_switch_off);
                } else {
                    mScreen = "1";

                    IV_Screen.setImageResource(R.drawable.all_switch_on);
                }

                // 2.发送信号
                BasesBean basesBean2 = new BasesBean();
                basesBean2.setOpFlag("");
                basesBean2.setType(String.valueOf(SET_FULL_SCREEN));

                List<ScreenFzBean> contentBeans2 = new ArrayList<>();
                ScreenFzBean screenFzBean2 = new ScreenFzBean();

                if (mScreen.equals("0")) {
                    // Off is sent as param "0x00" and on as "0x01".
                    screenFzBean2.setParam("0x00");
                } else {
                    screenFzBean2.setParam("0x01");
                }

                // Here value carries the window code. sendInputSource does the reverse, putting
                // the source code in value and the window code in param.
                screenFzBean2.setValue(mWindowPosition);
                contentBeans2.add(screenFzBean2);
                basesBean2.setContent(contentBeans2);

                String json2 = mGson.toJson(basesBean2);
                String jsonData2 = GetLength.getLengthAddJson(json2);
                SocketUtils mSocketUtils2 = new SocketUtils(this);

                mSocketUtils2.connect(jsonData2);
                Log.d(TAG, "生成的json \r\n = " + jsonData2);
                sendProgressDialog();
                break;
            case R.id.rl_popuwindow:
               // Opens the full-screen activity. No request is sent, so no spinner is shown.
               showPopuWindow();
                break;
        }

        setBackground(v);
    }

    /**
     * True when the device reported window one only (held in mWindow2), so spinner position 0
     * stands for window 1.
     */
    private boolean onlyWindowOne() {
        return mWindow1 == null && mWindow2 != null;
    }

    /**
     * 跳转全屏显示界面
     * 传递视窗位置
     */
    private void showPopuWindow() {
        // The receiving activity reads the extra "windowPosition" as a decimal string of the list
        // position, for example "2", not as a hex code.
        Intent intent = new Intent(this, VideoScreenActivity.class);
        // The list position is passed as a string, not the hex window code held in
        // mWindowPosition. When only window one is reported, position 0 stands for window 1.
        intent.putExtra("windowPosition", "" + (onlyWindowOne() ? 1 : spinner.getSelectedItemPosition()));
        startActivity(intent);
    }

    /**
     * 输入选择源
     *
     * @param value 0x01 - VGA
     *              0x02 - DVI
     *              0x03 - HDMI
     *              0x04 - CV1
     *              0x05 - CV2
     *              0x06 - DP
     *              0x07 - SDI
     *              0x08 - USB
     */
    private void sendInputSource(String value) {
        // Sends type 801 for the window now chosen in the spinner. The reply is handled by
        // resolveInputValue.
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(SET_INPUT_VALUE));

        List<ScreenFzBean> contentBeans = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean();
        screenFzBean.setValue(value);
        // If the spinner has not reported a selection yet, mWindowPosition is still its initial
        // "0x01".
        screenFzBean.setParam("" + mWindowPosition);

        contentBeans.add(screenFzBean);
        basesBean.setContent(contentBeans);

        String json = mGson.toJson(basesBean);
        String jsonData = GetLength.getLengthAddJson(json);
        SocketUtils mSocketUtils = new SocketUtils(VideoDeviceController.this);
        mSocketUtils.connect(jsonData);
        Log.d(TAG, "生成的json \r\n = " + jsonData);
        sendProgressDialog();
    }

    /**
     * 渲染背景
     *
     * @param v
     */
    private void setBackground(View v) {
        // Switches and the popup row keep their own look, so only source buttons are highlighted.
        // Any other view must be a TextView, because of the cast below.
        if (v.getId() == R.id.IV_Screen_Fz || v.getId() == R.id.IV_Screen_Black ||
                v.getId() == R.id.IV_Screen || v.getId() == R.id.rl_popuwindow) {

        } else {
            // Restores the previous highlight before marking v, so at most one source button looks
            // selected. The highlight moves on click, before the device replies.
            if (firstView != null) {
                firstView.setTextColor(Color.parseColor("#333333"));
                firstView.setBackground(getResources().getDrawable(R.drawable.btn_all_video));
            }
            v.setBackground(getResources().getDrawable(R.drawable.btn_all_ok));
            ((TextView) v).setTextColor(Color.parseColor("#ffffff"));
            // Clicking the same button again simply re-applies the highlight, because firstView
            // and v are then the same view.
            firstView = (TextView) v;
        }
    }


    /**
     * 显示进度框
     */
    private void sendProgressDialog() {
        // Each call creates a new HUD and overwrites mProgressDialog. An earlier HUD that is still
        // showing is then closed only by its own 10 s timer.
        mProgressDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).
                setLabel(getString(R.string.pleaseWait));
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * A fallback that closes the given HUD after 10 000 ms even if no reply or failure broadcast
     * ever arrives.
     */
    private void scheduleDismiss(KProgressHUD mProgress) {
        Handler handler = new Handler();
        final KProgressHUD progressDialog = mProgress;
        // The HUD is captured in a final local, so this timer closes the HUD it was created for,
        // not whichever one mProgressDialog holds 10 s later.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10000L);
    }

    /**
     * 隐藏进度对话框
     */
    private void dismissDialog() {
        // Closes only the most recent HUD. It is null if no request that shows a spinner has been
        // sent yet.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, the receiver would still be
        // registered after this activity is destroyed.
        unregisterReceiver(broadcastReceiver);
    }

}
