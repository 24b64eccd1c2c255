/*
 * Shows a dialog-sized screen that reads and writes an output resolution (width, height, frame
 * rate) over a socket. On create it sizes the window, builds the views and progress HUD, registers
 * a broadcast receiver and posts a read request to the handler. The handler wraps each request
 * code in a RecMsgConfig, serializes it with Gson, passes it through GetLength and sends it with
 * SocketUtils. Replies are expected as broadcasts whose action carries the same code; the receiver
 * fills the fields or toasts and closes. While typing, values are clamped or flagged against
 * V56EdidUtil limits, and the Setting button validates all three before sending.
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

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.common.utils.V56EdidUtil;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.EdidReturn;
import com.jalriza.lingxin_app.bean.OutputResolutionBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

public class EdidSettingActivity extends Activity implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener {
    /**
     * Each code serves as the handler message what, the type string sent in RecMsgConfig, and the
     * suffix of the broadcast action that answers it.
     */
    private static final int SET_OUTPUT_RESOLUTION = 1003;
    private static final int GET_OUTPUT_RESOLUTION = 1004;
    private static final int RESTORE_V56_CHIP = 1007;
    private EditText mEditW;
    private EditText mEditH;
    private EditText mFps;
    /**
     * Last field whose focus changed, set on both gaining and losing focus; afterTextChanged uses
     * its id to pick which limit to apply and does nothing while it is still null.
     */
    private View focusedView;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Gson gson = new Gson();
            // The HUD is dismissed for every received action, including "fail", before the payload
            // is parsed.
            if (mDialog != null){
                mDialog.dismiss();
            }
            String json = intent.getStringExtra("backTaskType");
            Log.d("EdidSettingActivity", "return  json = " + json);
            BackTypeBean backTypeBean = gson.fromJson(json, BackTypeBean.class);
            if (action == null) {
                return;
            }
            int type;
            // Actions not listed here, such as "fail", map to -1, which matches no case below, so
            // for them only the HUD dismissal above takes effect.
            switch (action) {
                case "com.jalriza.x3manage.1004":
                    type = GET_OUTPUT_RESOLUTION;
                    break;
                case "com.jalriza.x3manage.1003":
                    type = SET_OUTPUT_RESOLUTION;
                    break;
                case "com.jalriza.x3manage.1007":
                    type = RESTORE_V56_CHIP;
                    break;
                default:
                    type = -1;
            }
            switch (type) {
                case GET_OUTPUT_RESOLUTION:
                    if ("ok".equalsIgnoreCase(backTypeBean.getResult())) {
                        // The response object is turned back into JSON and parsed as EdidReturn so
                        // that its content can be read; only the first content element is used.
                        String s = gson.toJson(backTypeBean.getResponse());
                        EdidReturn edidReturn = gson.fromJson(s, EdidReturn.class);
                        OutputResolutionBean outputResolutionBean = (OutputResolutionBean) edidReturn.getContent().get(0);
                        int h = outputResolutionBean.getHeight();
                        int w = outputResolutionBean.getWidth();
                        int fps= outputResolutionBean.getFps();
                        // These setText calls run afterTextChanged; on the first load no field has
                        // had a focus change yet, so the limit checks are skipped.
                        mEditW.setText(String.valueOf(w));
                        mEditH.setText(String.valueOf(h));
                        mFps.setText(String.valueOf(fps));
                    } else {
                        MyToast.showToast(EdidSettingActivity.this, getString(R.string.getBasicConfigFail));
                    }
                    break;
                case SET_OUTPUT_RESOLUTION:
                case RESTORE_V56_CHIP:
                    // Set and restore share one outcome: success toasts and finishes the activity,
                    // failure toasts and keeps it open for another try.
                    if ("ok".equalsIgnoreCase(backTypeBean.getResult())) {
                        MyToast.showToast(EdidSettingActivity.this, getString(R.string.setSuccessfully));
                        finish();
                    } else {
                        MyToast.showToast(EdidSettingActivity.this, getString(R.string.Step_Fail));
                    }
                    break;
            }
        }
    };
    private KProgressHUD mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edid_setting);
        SecurityUtils.checkDebug(this);
        try {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            Window window = getWindow();
            WindowManager.LayoutParams localLayoutParams = window.getAttributes();
            // Window becomes 90% of screen width and half its height, e.g. 1080x1920 gives
            // 972x960; if anything throws, the default size is kept.
            localLayoutParams.width = (screenWidth * 9 / 10);
            localLayoutParams.height = (screenHeight / 2);
            window.setAttributes(localLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initView must run before initData because the handler shows mDialog, and register must
        // run before initData so the reply to the initial read is caught.
        initView();
        register();
        initData();
    }

    private void register() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalriza.x3manage.1004");
        filter.addAction("com.jalriza.x3manage.1003");
        filter.addAction("com.jalriza.x3manage.1007");
        // Registered so a failure broadcast also reaches the receiver and closes the HUD.
        filter.addAction("fail");
        registerReceiver(mReceiver, filter);
    }

    private void initView() {
        mEditW = findViewById(R.id.et_w);
        mEditH = findViewById(R.id.et_h);
        mFps = findViewById(R.id.et_fps);
        findViewById(R.id.setting).setOnClickListener(this);
        findViewById(R.id.restore).setOnClickListener(this);
        mEditW.setOnFocusChangeListener(this);
        mEditH.setOnFocusChangeListener(this);
        mEditW.addTextChangedListener(this);
        mEditH.addTextChangedListener(this);

        mFps.setOnFocusChangeListener(this);
        mFps.addTextChangedListener(this);
        mDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
    }

    /**
     * Created during field initialization, so messages run on the activity's main thread; each
     * message builds a fresh SocketUtils, RecMsgConfig and Gson.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            SocketUtils socketUtils = new SocketUtils(EdidSettingActivity.this);
            RecMsgConfig recMsgConfig = new RecMsgConfig();
            Gson gson = new Gson();
            switch (msg.what) {
                case RESTORE_V56_CHIP:
                    // Unlike the other cases, this show has no null check and relies on initView
                    // having created the HUD.
                    mDialog.show();
                    recMsgConfig.setType(String.valueOf(RESTORE_V56_CHIP));
                    socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(recMsgConfig)));
                    break;
                case GET_OUTPUT_RESOLUTION:
                    if (mDialog != null)
                        mDialog.show();
                    recMsgConfig.setType(String.valueOf(GET_OUTPUT_RESOLUTION));
                    socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(recMsgConfig)));
                    LogUtil.d("EdidSettingActivity", GetLength.getLengthAddJson(gson.toJson(recMsgConfig)));
                    break;
                case SET_OUTPUT_RESOLUTION:
                    // No guard here: the fields are parsed as they stand, and onClick only posts
                    // this message after its own parse and range checks passed.
                    String editW = mEditW.getText().toString();
                    String editH = mEditH.getText().toString();
                    String fps = mFps.getText().toString();
                    recMsgConfig.setType(String.valueOf(SET_OUTPUT_RESOLUTION));
                    OutputResolutionBean outputResolutionBean = new OutputResolutionBean();
                    // The content list holds exactly one OutputResolutionBean, mirroring the
                    // single element read back in the receiver.
                    List<Object> content = new ArrayList<>(1);
                    outputResolutionBean.setHeight(Integer.parseInt(editH));
                    outputResolutionBean.setWidth(Integer.parseInt(editW));
                    outputResolutionBean.setFps(Integer.parseInt(fps));
                    content.add(outputResolutionBean);
                    recMsgConfig.setContent(content);
                    socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(recMsgConfig)));
                    // Here the HUD is shown after the send, whereas the read and restore cases
                    // show it before.
                    if (mDialog != null)
                        mDialog.show();
                    LogUtil.d("EdidSettingActivity", GetLength.getLengthAddJson(gson.toJson(recMsgConfig)));
                    break;
            }
            return false;
        }
    });

    private void initData() {
        // Starts the initial read so the fields show the current resolution.
        mHandler.sendEmptyMessage(GET_OUTPUT_RESOLUTION);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusedView = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text returns early, so clearing a field while typing raises no error and makes no
        // correction.
        if (focusedView == null || TextUtils.isEmpty(s)) {
            return;
        }
        // A parse failure stops at that field: it and any later ones stay 0, e.g. non-numeric
        // width leaves width, height and fps all 0.
        int editW = 0, editH = 0, fps = 0;
        try {
            editW = Integer.parseInt(TextUtils.isEmpty(mEditW.getText().toString()) ? "0" : mEditW.getText().toString());
            editH = Integer.parseInt(TextUtils.isEmpty(mEditH.getText().toString()) ? "0" : mEditH.getText().toString());
            fps =  Integer.parseInt(TextUtils.isEmpty(mFps.getText().toString()) ? "0" : mFps.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        int max;
        int min = V56EdidUtil.MinValueOfCusResoFPS();
        switch (focusedView.getId()) {
            case R.id.et_w: {
                max = V56EdidUtil.maxValueOfCusResoHActive(editW, editH);
                if (editW > max) {
                    // Writing the clamped value runs afterTextChanged again with the new text.
                    mEditW.setText(String.valueOf(max));
                    editW = max;
                }
                // Values below the minimum are only flagged, never corrected; typing 1920 shows
                // the error for 1, 19 and 192 and clears only once the value reaches 256.
                if (editW < 256){
                    mEditW.setError(getString(R.string.minWidthValueError));
                }
                break;
            }
            case R.id.et_h: {
                max = V56EdidUtil.maxValueOfCusResoVActive(editW, editH);
                if (editH > max) {
                    mEditH.setText(String.valueOf(max));
                    editH = max;
                }
                // Height gets the same treatment as width, with 128 as the flagged minimum.
                if (editH < 128){
                    mEditH.setError(getString(R.string.minHeightValueError));
                }
                break;
            }
            // The frame-rate ceiling depends on the current width and height; values above it are
            // replaced without an error, values below the minimum are only flagged.
            case R.id.et_fps: {
                max = V56EdidUtil.MaxValueOfCusResoFPS(editW, editH);
                if (fps > max) {
                    mFps.setText(String.valueOf(max));
                } else if (fps < min){
                    mFps.setError(getString(R.string.refresh_rate_error_be_lower_than_23));
                }
                break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.restore:
                mHandler.sendEmptyMessage(RESTORE_V56_CHIP);
                break;
            case R.id.setting:
                // Same parse as in afterTextChanged, so a non-numeric field becomes 0 and fails
                // the range checks below.
                int editW = 0, editH = 0, fps = 0;
                try {
                    editW = Integer.parseInt(TextUtils.isEmpty(mEditW.getText().toString()) ? "0" : mEditW.getText().toString());
                    editH = Integer.parseInt(TextUtils.isEmpty(mEditH.getText().toString()) ? "0" : mEditH.getText().toString());
                    fps =  Integer.parseInt(TextUtils.isEmpty(mFps.getText().toString()) ? "0" : mFps.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // Checks run in order width, then height, then frame rate, and the set request is
                // posted only when all three pass; a width error hides any height or rate problem
                // until it is corrected.
                if (editW < 256){
                    MyToast.showToast(this, getString(R.string.minWidthValueError));
                }else if (editH < 128){
                    MyToast.showToast(this, getString(R.string.minHeightValueError));
                } else {
                    int max = V56EdidUtil.MaxValueOfCusResoFPS(editW, editH);
                    int min = V56EdidUtil.MinValueOfCusResoFPS();
                    // The rate limits are computed from the width and height just validated, so
                    // changing resolution can make a previously valid rate fail here.
                    if (fps > max || fps < min) {
                        mFps.setError(getString(R.string.abnormal_refresh_rate));
                    } else {
                        mHandler.sendEmptyMessage(SET_OUTPUT_RESOLUTION);
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the receiver from outliving the activity, including after
        // finish() from a successful set or restore.
        unregisterReceiver(mReceiver);
    }
}
