/*
 * Shows a dialog-sized screen for editing an input capture region (X, Y, width, height), an on/off
 * switch and a colour quality choice, and exchanges these values with a device through
 * SocketUtils. On start it asks the device for the current values. The reply arrives as a
 * broadcast whose action ends in the request code, and mReceiver fills the fields from it. Save
 * and restore clicks go through mHandler, which builds one RecMsgConfig JSON message per request.
 * While a field has focus, afterTextChanged keeps X+W within 3860 and Y+H within 2000, and the
 * minimum width and height are checked both as field errors and before sending.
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
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.InputCaptureBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

public class InputCaptureActivity extends Activity implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {


    /**
     * These codes are the message "what", the "type" sent to the device and the suffix of the
     * reply action "com.jalriza.x3manage.<code>". Changing one changes all three.
     */
    private static final int SET_INPUT_RESOLUTION = 1005;
    private static final int GET_INPUT_RESOLUTION = 1006;
    private static final int RESTORE_V56_CHIP = 1007;
    /**
     * Last view passed to onFocusChange, for either gain or loss of focus. It stays null until
     * some field's focus changes, so text set before then is never clamped.
     */
    private View mFocurs;
    private EditText mEditTextX;
    private EditText mEditTextY;
    private EditText mEditTextW;
    private EditText mEditTextH;
    private LinearLayout mLlText;
    private RadioGroup mRadioSwGroup;
    private RadioButton mRadioSwOpen;
    private RadioButton mRadioSwClose;
    /**
     * Spinner shown while a get or restore request is pending. mReceiver dismisses it on any
     * received action, including "fail".
     */
    private KProgressHUD mDialog;
    private RadioGroup mRgColorSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_capture);
        SecurityUtils.checkDebug(this);

        //设置对话框的宽高
        try {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 90% of the screen width and half its height, e.g. a 1080x2340 screen gives 972x1170.
            // Any exception is only logged, and the window keeps its layout size.
            lp.width = width * 9 / 10;
            lp.height = height / 2;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views must be bound before initData, because the request shows mDialog and the reply
        // writes into the fields. initData only queues a message, so the receiver is registered
        // before the request is actually sent.
        initView();
        initData();
        initRec();
    }

    private void initRec() {
        // Listens for replies to each of the three request codes plus the "fail" action. It is
        // unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage." + GET_INPUT_RESOLUTION);
        intentFilter.addAction("com.jalriza.x3manage." + SET_INPUT_RESOLUTION);
        intentFilter.addAction("com.jalriza.x3manage." + RESTORE_V56_CHIP);
        intentFilter.addAction("fail");
        registerReceiver(mReceiver, intentFilter);
    }

    private void initData() {
        // Queues the read request instead of sending it directly, so it runs on the main looper
        // after onCreate returns.
        mHandler.sendEmptyMessage(GET_INPUT_RESOLUTION);
    }

    private void initView() {
        mRadioSwGroup = findViewById(R.id.radio_sw_group);
        mRadioSwOpen = findViewById(R.id.radio_sw_open);
        mRadioSwClose = findViewById(R.id.radio_sw_close);
        mEditTextX = findViewById(R.id.et_x);
        mEditTextY = findViewById(R.id.et_y);
        mEditTextW = findViewById(R.id.et_w);
        mEditTextH = findViewById(R.id.et_h);
        View restore = findViewById(R.id.restore);
        restore.setOnClickListener(this);
        //设置监听
        mEditTextX.addTextChangedListener(this);
        mEditTextY.addTextChangedListener(this);
        mEditTextW.addTextChangedListener(this);
        mEditTextH.addTextChangedListener(this);
        //设置焦点改变监听
        mEditTextX.setOnFocusChangeListener(this);
        mEditTextY.setOnFocusChangeListener(this);
        mEditTextW.setOnFocusChangeListener(this);
        mEditTextH.setOnFocusChangeListener(this);

        View viewById = findViewById(R.id.setting);
        viewById.setOnClickListener(this);

        mRadioSwGroup.setOnCheckedChangeListener(this);
        mLlText = findViewById(R.id.LL_text);

        mDialog = KProgressHUD.create(InputCaptureActivity.this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));

        mRgColorSelect = findViewById(R.id.rg_color_select);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clamps only against the field that last changed focus. A setText below re-enters this
        // method, and the second pass finds the sum in range, so the recursion stops after one
        // step.
        if (mFocurs != null) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            //根据宽高和坐标值限制区域不超出 3860 x 2000
            int w, h, x, y;
            // Empty fields count as 0. Text that isn't a valid int, such as a lone minus sign or a
            // number too large, ends the check without changes.
            try {
                w = TextUtils.isEmpty(mEditTextW.getText().toString()) ? 0 : Integer.parseInt(mEditTextW.getText().toString());
                h = TextUtils.isEmpty(mEditTextH.getText().toString()) ? 0 : Integer.parseInt(mEditTextH.getText().toString());
                x = TextUtils.isEmpty(mEditTextX.getText().toString()) ? 0 : Integer.parseInt(mEditTextX.getText().toString());
                y = TextUtils.isEmpty(mEditTextY.getText().toString()) ? 0 : Integer.parseInt(mEditTextY.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }
            switch (mFocurs.getId()) {
                case R.id.et_y://Y坐标
                    // Moves Y back so the region ends at row 2000. For example, h=1080 with a
                    // typed y=1500 gives 2580, so y becomes 920.
                    if (y + h > 2000) {
                        mEditTextY.setText(String.valueOf(2000 - h));
                    }
                    break;
                case R.id.et_x://X坐标
                    if (x + w > 3860) {
                        mEditTextX.setText(String.valueOf(3860 - w));
                    }
                    break;
                case R.id.et_w://宽度
                    // Shrinks the width instead of moving X. For example, x=3000 with a typed
                    // w=1000 gives 4000, so w becomes 860.
                    if (w + x > 3860) {
                        w = 3860 - x;
                        mEditTextW.setText(String.valueOf(w));
                    }
                    // Below the minimum, the value is kept and only an error mark is shown.
                    // onClick refuses to send in that case.
                    if (w < 256) {
                        mEditTextW.setError(getString(R.string.minWidthValueError));
                    }


                    break;
                case R.id.et_h://高度
                    if (h + y > 2000) {
                        h = 2000 - y;
                        mEditTextH.setText(String.valueOf(h));
                    }
                    // Same rule as for width, with a minimum height of 128.
                    if (h < 128) {
                        mEditTextH.setError(getString(R.string.minHeightValueError));
                    }
                    break;
            }
        }
    }

    /**
     * Runs each request on the main thread. Every message builds its own Gson, RecMsgConfig and
     * SocketUtils, and the JSON is passed through GetLength.getLengthAddJson before connect sends
     * it. Returning false lets the Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Gson mGson = new Gson();
            RecMsgConfig recMsgConfig = new RecMsgConfig();
            SocketUtils mSocketUtils = new SocketUtils(InputCaptureActivity.this);
            switch (msg.what) {
                case GET_INPUT_RESOLUTION:
                    // The read request carries only its type, with no content.
                    mDialog.show();
                    recMsgConfig.setType(String.valueOf(GET_INPUT_RESOLUTION));
                    mSocketUtils.connect(GetLength.getLengthAddJson(mGson.toJson(recMsgConfig)));

                    break;
                case SET_INPUT_RESOLUTION:
                    int w, h, x, y;
                    // The fields are read again here, not taken from onClick. A parse failure
                    // drops the request without any message.
                    try {
                        w = Integer.parseInt(TextUtils.isEmpty(mEditTextW.getText().toString()) ? "0" : mEditTextW.getText().toString());
                        h = Integer.parseInt(TextUtils.isEmpty(mEditTextH.getText().toString()) ? "0" : mEditTextH.getText().toString());
                        x = Integer.parseInt(TextUtils.isEmpty(mEditTextX.getText().toString()) ? "0" : mEditTextX.getText().toString());
                        y = Integer.parseInt(TextUtils.isEmpty(mEditTextY.getText().toString()) ? "0" : mEditTextY.getText().toString());
                    } catch (NumberFormatException e) {
                        break;
                    }

                    int sw;
                    // Any state other than the close button, including no selection, sends sw=1.
                    int selectSw = mRadioSwGroup.getCheckedRadioButtonId();
                    if (selectSw == R.id.radio_sw_close) {
                        sw = 0;
                    } else {
                        sw = 1;
                    }
                    int quality;
                    // Maps the colour buttons to 0 for auto, 1 for full and 2 for compressed.
                    // mReceiver applies the reverse mapping.
                    int checkedId = mRgColorSelect.getCheckedRadioButtonId();
                    switch (checkedId) {
                        case R.id.rb_color_auto:
                            quality = 0;
                            break;
                        case R.id.rb_color_full:
                            quality = 1;
                            break;
                        case R.id.rb_color_compr:
                            quality = 2;
                            break;
                        default:
                            quality = 0;
                            break;
                    }

                    // The settings go out as a one-element content list holding the bean.
                    List<Object> content = new ArrayList<>(1);
                    InputCaptureBean inputCaptureBean = new InputCaptureBean();
                    inputCaptureBean.setW(w);
                    inputCaptureBean.setQuality(quality);
                    inputCaptureBean.setH(h);
                    inputCaptureBean.setX(x);
                    inputCaptureBean.setY(y);
                    inputCaptureBean.setSw(sw);
                    content.add(inputCaptureBean);
                    recMsgConfig.setType(String.valueOf(SET_INPUT_RESOLUTION));
                    recMsgConfig.setContent(content);
                    mSocketUtils.connect(GetLength.getLengthAddJson(mGson.toJson(recMsgConfig)));
                    break;
                case RESTORE_V56_CHIP:
                    //恢复默认值
                    mDialog.show();
                    recMsgConfig.setType(String.valueOf(RESTORE_V56_CHIP));
                    mSocketUtils.connect(GetLength.getLengthAddJson(mGson.toJson(recMsgConfig)));
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Records the view on both gain and loss of focus, not only on gain.
        mFocurs = v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting:

                //判断宽度和高度的值 大于 最小值
                int w = 0, h = 0;
                // A parse failure leaves the value at 0, so it fails the minimum check below and
                // nothing is sent.
                try {
                    w = Integer.parseInt(TextUtils.isEmpty(mEditTextW.getText().toString()) ? "0" : mEditTextW.getText().toString());
                    h = Integer.parseInt(TextUtils.isEmpty(mEditTextH.getText().toString()) ? "0" : mEditTextH.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (w < 256) {
                    MyToast.showToast(this, getString(R.string.minWidthValueError));
                    return;
                }
                if (h < 128) {
                    MyToast.showToast(this, getString(R.string.minHeightValueError));
                    return;
                }
                // Passes only the code. The handler reads the fields again when it runs.
                mHandler.sendEmptyMessage(SET_INPUT_RESOLUTION);
                break;
            case R.id.restore:
                //恢复默认值
                mHandler.sendEmptyMessage(RESTORE_V56_CHIP);

                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Shows the region fields only when capture is switched on. This also fires when mReceiver
        // calls check() with the device's value.
        switch (checkedId) {
            case R.id.radio_sw_open:
                mLlText.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_sw_close:
                mLlText.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Handles replies for all three codes and the "fail" action. The dialog is dismissed and the
     * backTaskType extra is parsed before the action is checked, so any delivered broadcast closes
     * the spinner.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Gson gson = new Gson();
            if (mDialog != null) {
                mDialog.dismiss();
            }
            String backTaskType = intent.getStringExtra("backTaskType");
            Log.d("EdidSettingActivity", "return  json = " + backTaskType);
            BackTypeBean backTypeBean = gson.fromJson(backTaskType, BackTypeBean.class);
            if (action == null) {
                return;
            }

            // Maps the actions to 1 for read, 2 for set and 3 for restore. "fail" and any other
            // action keep -1 and match no case below.
            int type = -1;
            switch (action) {
                case "com.jalriza.x3manage." + GET_INPUT_RESOLUTION:
                    type = 1;
                    break;
                case "com.jalriza.x3manage." + SET_INPUT_RESOLUTION:
                    type = 2;
                    break;
                case "com.jalriza.x3manage." + RESTORE_V56_CHIP:
                    type = 3;
                    break;

            }

            switch (type) {
                case 1:
                    if ("ok".equalsIgnoreCase(backTypeBean.getResult())) {

                        // The response is typed as Object, so Gson yields generic maps. It is
                        // serialised back to JSON and parsed again as RecMsgConfig, and the first
                        // content element is handled the same way as an InputCaptureBean.
                        Object response = backTypeBean.getResponse();
                        String json = gson.toJson(response);
                        RecMsgConfig recMsgConfig = gson.fromJson(json, RecMsgConfig.class);
                        List<Object> content = recMsgConfig.getContent();
                        // Reads only the first content element, so an "ok" reply is expected to
                        // carry at least one.
                        Object o = content.get(0);
                        String s = gson.toJson(o);
                        InputCaptureBean inputCaptureBean = gson.fromJson(s, InputCaptureBean.class);
                        //拿到数据
                        int quality = inputCaptureBean.getQuality();
                        int h = inputCaptureBean.getH();
                        int w = inputCaptureBean.getW();
                        int sw = inputCaptureBean.getSw();
                        int x = inputCaptureBean.getX();
                        int y = inputCaptureBean.getY();

                        // If a field has focus, these setText calls pass through the clamping in
                        // afterTextChanged.
                        mEditTextW.setText(String.valueOf(w));
                        mEditTextH.setText(String.valueOf(h));
                        mEditTextX.setText(String.valueOf(x));
                        mEditTextY.setText(String.valueOf(y));
                        // sw 0 selects the close button; any other value selects open.
                        int checkedId = sw == 0 ? R.id.radio_sw_close : R.id.radio_sw_open;
                        mRadioSwGroup.check(checkedId);

                        if ((1 == quality)) {
                            mRgColorSelect.check(R.id.rb_color_full);
                        } else if ((2 == quality)) {
                            mRgColorSelect.check(R.id.rb_color_compr);
                        } else {
                            mRgColorSelect.check(R.id.rb_color_auto);
                        }
                    } else {
                        MyToast.showToast(InputCaptureActivity.this, getString(R.string.getBasicConfigFail));
                    }

                    break;
                case 2:
                case 3:
                    //设置或恢复指令回显
                    if ("ok".equalsIgnoreCase(backTypeBean.getResult())) {

                        // On success the screen closes. On failure it stays open so the user can
                        // try again.
                        MyToast.showToast(InputCaptureActivity.this, getString(R.string.setSuccessfully));
                        finish();
                    } else {
                        MyToast.showToast(InputCaptureActivity.this, getString(R.string.Step_Fail));
                    }

                    break;
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initRec.
        unregisterReceiver(mReceiver);
    }
}
