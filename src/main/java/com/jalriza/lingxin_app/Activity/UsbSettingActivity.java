/*
 * Lets the user view and change the remote side's USB playback frame (X, Y, width, height,
 * rotation, picture display type, picture pause time and play mode) over the socket link. On
 * creation the window is sized as a floating panel and a progress HUD is shown. A GET_USB_PLAY_SET
 * message then makes the handler send a type-661 request. The reply comes back as a broadcast
 * whose action ends in the same number, and the receiver fills the form from it. Pressing send
 * checks that the five text fields are filled and sends them as a type-660 request, and a
 * successful 660 reply closes the screen. While the user types, the text watcher corrects the
 * field whose focus changed last, so that the frame stays within 1920×1080 and the pause time is
 * capped at 255 and raised from 0 to 1.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.PicShowTypeAdapter;
import com.jalriza.lingxin_app.adapter.UsbRotationAdapter;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.UsbSettingBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * USB播放设置、图片切换设置
 */
public class UsbSettingActivity extends Activity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    private static final String TAG = "UsbSettingActivity";
    /**
     * Each code is used both as the request type in the JSON and as the suffix of the reply
     * broadcast action "com.jalriza.x3manage.<code>". Changing one means changing the literals in
     * the receiver and in initReceiver as well.
     */
    private static final int SET_USB_PLAY = 660;
    private static final int GET_USB_PLAY_SET = 661;
    private KProgressHUD dialog;
    private EditText mEditX;
    private EditText mEditY;
    private EditText mEditW;
    private EditText mEditH;
    private EditText mEditSec;
    /**
     * Last EditText whose focus changed, set on both gaining and losing focus. onTextChanged uses
     * it to choose which field to correct, and does nothing while it is still null.
     */
    private View focusView;
    private ImageView close;
    private RadioGroup mRbPlayModel;
    private Spinner spinner_picShowType;
    private Spinner mSpinnerUsbPlayRotation;
    /**
     * Frame bounds used by onTextChanged: x + width must not exceed maxWidth, and y + height must
     * not exceed maxHeight.
     */
    private int maxWidth = 1920;
    private int maxHeight = 1080;
    /**
     * Handles both replies and the "fail" action, and each one first dismisses the HUD. The action
     * sets x: 661 gives 1, 660 gives 2, and any other action leaves it at -1, so nothing beyond
     * the dismiss happens. Any exception, such as from a missing or unparsable "backTaskType"
     * extra, is caught and the broadcast is dropped.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action != null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    int x = -1;
                    Gson gson = new Gson();
                    BackTypeBean backTypeBean = gson.fromJson(intent.getStringExtra("backTaskType"), BackTypeBean.class);
                    String result = backTypeBean.getResult();
                    switch (action) {
                        case "com.jalriza.x3manage.661":
                            x = 1;
                            break;
                        case "com.jalriza.x3manage.660":
                            x = 2;
                            break;
                        default:
                            break;
                    }
                    switch (x) {
                        case 1:
                            if ("ok".equalsIgnoreCase(result)) {

                                // The first parse leaves the response as an untyped object, so it
                                // is serialised again and parsed as BasesBean to reach content.
                                // The JSON of content is then parsed once more as a typed list.
                                String s = gson.toJson(gson.fromJson(gson.toJson(backTypeBean.getResponse()), BasesBean.class).getContent());
                                Log.d(TAG, s);
                                List<UsbSettingBean> usbSettingList = gson.fromJson(s, new TypeToken<List<UsbSettingBean>>() {
                                }.getType());
                                // Only the first entry is used. An empty list throws here, the
                                // catch below swallows it, and the form keeps its current values.
                                usbFrameSetting(usbSettingList.get(0));
                            } else {
                                MyToast.showToast(context, getString(R.string.getBasicConfigFail));
                            }
                            break;
                        case 2:
                            // Save reply: success shows a toast and closes the activity, while
                            // failure keeps the form open so the user can send again.
                            if ("ok".equalsIgnoreCase(result)) {
                                MyToast.showToast(context, getString(R.string.successfullySet));
                                finish();
                            } else {
                                MyToast.showToast(context, getString(R.string.settingFail));
                            }
                            break;
                    }
                }
            } catch (Exception ignored) {
            }

        }
    };

    /**
     * Copies a received setting into the form. Each setText fires the text watcher, which corrects
     * values only once some field has had a focus change. Rotation and display type are stored as
     * spinner positions in string form, the same encoding onClick sends. Both selections share one
     * try, so a bad rotation also skips the display type. IsCopyToDev "0" selects plug-and-play
     * and any other value selects program update, mirroring playModel in onClick.
     */
    private void usbFrameSetting(UsbSettingBean usbSetting) {
        mEditX.setText(usbSetting.getXCoordinate());
        mEditY.setText(usbSetting.getYCoordinate());
        mEditW.setText(usbSetting.getWidth());
        mEditH.setText(usbSetting.getHeight());
        mEditSec.setText(usbSetting.getPicturePauseTime());
        try {
            mSpinnerUsbPlayRotation.setSelection(Integer.parseInt(usbSetting.getRotate()), true);
            spinner_picShowType.setSelection(Integer.parseInt(usbSetting.getPicShowType()), true);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mRbPlayModel.clearCheck();
        int id = "0".equalsIgnoreCase(usbSetting.getIsCopyToDev()) ? R.id.rb_plug_play : R.id.rb_program_update;
        mRbPlayModel.check(id);
    }

    /**
     * Created on the main thread, so it handles messages there. GET_USB_PLAY_SET builds a
     * BasesBean with only its type set to "661", length-prefixes the JSON with GetLength and sends
     * it through a new SocketUtils. The reply arrives later through mReceiver. SET_USB_PLAY only
     * removes queued copies of itself, because the save is sent directly from onClick.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            SocketUtils socketUtils = new SocketUtils(UsbSettingActivity.this);
            BasesBean basesBean = new BasesBean();
            Gson gson = new Gson();
            switch (msg.what) {
                case SET_USB_PLAY:
                    mHandler.removeMessages(SET_USB_PLAY);
                    break;
                case GET_USB_PLAY_SET:
                    // Removing queued duplicates means a burst of identical messages produces only
                    // one request.
                    mHandler.removeMessages(GET_USB_PLAY_SET);
                    basesBean.setType(String.valueOf(GET_USB_PLAY_SET));
                    String json = gson.toJson(basesBean);
                    String lengths = GetLength.getLengthAddJson(json);
                    socketUtils.connect(lengths);
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        setContentView(R.layout.activity_usb_setting);
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        int dw2 = dm2.widthPixels;
        int dh2 = dm2.heightPixels;
        Window window = getWindow();
        WindowManager.LayoutParams lp2 = window.getAttributes();
        // Makes the activity a panel 90% of the screen width and half its height. For example, a
        // 1920×1080 display gives 1728×540.
        lp2.width = dw2 * 9 / 10;
        lp2.height = dh2 / 2;
        window.setAttributes(lp2);
        // initView creates the HUD and the widgets that the receiver writes to. The receiver is
        // registered before initData queues the request, so the reply cannot arrive unheard.
        initView();
        initReceiver();
        initData();
    }

    private void initReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage.661");
        intentFilter.addAction("com.jalriza.x3manage.660");
        // A "fail" broadcast maps to neither reply case in the receiver, so it only dismisses the
        // HUD.
        intentFilter.addAction("fail");
        registerReceiver(mReceiver, intentFilter);
    }

    private void initData() {
        // The request is queued on mHandler, so it is sent after onCreate has finished.
        mHandler.sendEmptyMessage(GET_USB_PLAY_SET);
    }

    /**
     * 初始化UI
     */
    private void initView() {


        mSpinnerUsbPlayRotation = (Spinner) findViewById(R.id.spinner_usb_play_rotation);
        spinner_picShowType = (Spinner) findViewById(R.id.spinner_picShowType);
        // Shown at once and kept until a reply broadcast or onDestroy dismisses it. onClick shows
        // the same HUD again for a save.
        dialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .show();
        UsbRotationAdapter mUsbRotationAdapter = new UsbRotationAdapter(this);
        mSpinnerUsbPlayRotation.setAdapter(mUsbRotationAdapter);
        PicShowTypeAdapter picShowTypeAdapter = new PicShowTypeAdapter(this);
        spinner_picShowType.setAdapter(picShowTypeAdapter);
        mRbPlayModel = (RadioGroup) findViewById(R.id.rg_play_model);

        // Default play mode until a 661 reply overwrites it.
        mRbPlayModel.check(R.id.rb_plug_play);
        findViewById(R.id.send).setOnClickListener(this);
        mEditX = (EditText) findViewById(R.id.edit_x);
        mEditY = (EditText) findViewById(R.id.edit_y);
        mEditW = (EditText) findViewById(R.id.edit_w);
        mEditH = (EditText) findViewById(R.id.edit_h);
        mEditSec = (EditText) findViewById(R.id.edit_sec);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        // Every field reports focus changes to set focusView and text changes to the watcher. A
        // field lacking either listener would never be corrected.
        mEditX.setOnFocusChangeListener(this);
        mEditY.setOnFocusChangeListener(this);
        mEditW.setOnFocusChangeListener(this);
        mEditH.setOnFocusChangeListener(this);
        mEditSec.setOnFocusChangeListener(this);
        mEditX.addTextChangedListener(this);
        mEditY.addTextChangedListener(this);
        mEditW.addTextChangedListener(this);
        mEditH.addTextChangedListener(this);
        mEditSec.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending request message and stops replies from reaching the finished activity.
        // Any exception from the dismiss is only printed.
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(mReceiver);
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // 关闭按钮不需要校验输入
        if (v.getId() == R.id.close) {
            finish();
            return;
        }

        // Checking stops at the first empty field, in the order X, Y, W, H, seconds, and only that
        // field gets the error.
        String mX = mEditX.getText().toString();
        String mY = mEditY.getText().toString();
        String mW = mEditW.getText().toString();
        String mH = mEditH.getText().toString();
        String mSec = mEditSec.getText().toString();
        boolean x = TextUtils.isEmpty(mX);
        boolean y = TextUtils.isEmpty(mY);
        boolean w = TextUtils.isEmpty(mW);
        boolean h = TextUtils.isEmpty(mH);
        boolean sec = TextUtils.isEmpty(mSec);
        if (x) {
            showError(mEditX);
            return;
        }
        if (y) {
            showError(mEditY);
            return;
        }
        if (w) {
            showError(mEditW);
            return;
        }
        if (h) {
            showError(mEditH);
            return;
        }
        if (sec) {
            showError(mEditSec);
            return;
        }

        String playModel;
        int mCheckedRadioButtonId = mRbPlayModel.getCheckedRadioButtonId();
        // Plug-and-play maps to "0", and anything else, including no checked button, maps to "1".
        // usbFrameSetting reads the same encoding back.
        playModel = mCheckedRadioButtonId == R.id.rb_plug_play ? "0" : "1";


        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.send:
                RecMsgConfig recMsgConfig = new RecMsgConfig();
                List<Object> objects = new ArrayList<Object>();
                // The form is sent as a one-element content list of type 660, the same shape as
                // the 661 reply that usbFrameSetting reads.
                UsbSettingBean usbSettingBean = new UsbSettingBean();
                usbSettingBean.setXCoordinate(mX);
                usbSettingBean.setYCoordinate(mY);
                usbSettingBean.setWidth(mW);
                usbSettingBean.setHeight(mH);
                usbSettingBean.setRotate(String.valueOf(mSpinnerUsbPlayRotation.getSelectedItemPosition()));
                usbSettingBean.setPicShowType(String.valueOf(spinner_picShowType.getSelectedItemPosition()));
                usbSettingBean.setPicturePauseTime(mSec);
                usbSettingBean.setIsCopyToDev(playModel);
                objects.add(usbSettingBean);
                recMsgConfig.setType(String.valueOf(SET_USB_PLAY));
                recMsgConfig.setContent(objects);
                Gson gson = new Gson();
                String s = gson.toJson(recMsgConfig);
                String s1 = GetLength.getLengthAddJson(s);
                SocketUtils socketUtils = new SocketUtils(UsbSettingActivity.this);
                // The HUD is shown again before sending, and the 660 reply broadcast dismisses it.
                dialog.show();
                socketUtils.connect(s1);
                Log.d(TAG, s1);
            default:
        }
    }

    private void showError(EditText editText) {
        editText.setError(getString(R.string.please_enter_detailed_parameters));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


        Log.e(TAG, "onTextChanged: " + focusView + ",s.:" + s.toString());
        // Returns while no field has had a focus change or the new text is empty. This means fills
        // before any focus change are not corrected, and the user can clear a field.
        if (focusView == null || TextUtils.isEmpty(s)) {
            return;
        }

        // All five fields are read, not just the edited one, because each bound involves a pair. A
        // value that is not a valid int, such as a lone "-" or a number too large for int, ends
        // the check with no change.
        int x, y, w, h, sec;
        try {
            x = TextUtils.isEmpty(mEditX.getText().toString()) ? 0 : Integer.valueOf(mEditX.getText().toString());
            y = TextUtils.isEmpty(mEditY.getText().toString()) ? 0 : Integer.valueOf(mEditY.getText().toString());
            w = TextUtils.isEmpty(mEditW.getText().toString()) ? 0 : Integer.valueOf(mEditW.getText().toString());
            h = TextUtils.isEmpty(mEditH.getText().toString()) ? 0 : Integer.valueOf(mEditH.getText().toString());
            sec = TextUtils.isEmpty(mEditSec.getText().toString()) ? 0 : Integer.valueOf(mEditSec.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        // Only the focused field is corrected, lowered until its pair fits. Example with width
        // 1000: typing x = 1200 gives 2200 > 1920, so X becomes 920. That setText re-enters this
        // watcher, and since 920 + 1000 = 1920, no further change is made.
        switch (focusView.getId()) {
            case R.id.edit_x:
                if (x + w > maxWidth) {
                    mEditX.setText(String.valueOf(maxWidth - w));
                    Log.e(TAG, "设置坐标--2: ");
                }
                break;
            case R.id.edit_y:
                if (y + h > maxHeight) {
                    mEditY.setText(String.valueOf(maxHeight - h));
                }
                break;
            // Example: with x = 100, typing width 1900 gives 2000 > 1920, so W becomes 1820.
            case R.id.edit_w:
                if (x + w > maxWidth) {
                    mEditW.setText(String.valueOf(maxWidth - x));
                }
                break;
            case R.id.edit_h:
                if (y + h > maxHeight) {
                    mEditH.setText(String.valueOf(maxHeight - y));
                }
                break;
            // Empty text returned early, so only text that parses to zero reaches the second check
            // and is raised to 1.
            case R.id.edit_sec:
                Log.e(TAG, "pauseTime: " + sec);
                if (sec > 255) {
                    mEditSec.setText("255");
                }
                if (sec == 0) {
                    mEditSec.setText("1");

                }
            default:
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removes one leading zero when the text is longer than one character, so "05" becomes
        // "5". Editing s inside afterTextChanged fires the watchers again, so "007" is reduced to
        // "7" over two passes, and each pass also goes through the correction in onTextChanged.
        String s1 = s.toString();
        if (s.toString().length() > 1) {
            if (s1.startsWith("0")) {
                s.replace(0, 1, "");
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.e(TAG, "onFocusChange: ");
        focusView = v;
    }
}
