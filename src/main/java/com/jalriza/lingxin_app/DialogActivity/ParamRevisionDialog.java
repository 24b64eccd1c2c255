/*
 * Lets the user tune four integer window parameters with seek bars and sends them over a socket
 * connection supplied by the caller. Each bar's progress is its value plus 10, so progress 0 shows
 * -10. Moving a bar rewrites its text view, and those texts, not the bars, are what gets sent. The
 * caller constructs the dialog with SocketLongUtils, calls setWindow and, once the dialog is
 * shown, setDatas; confirming builds a type "840" BasesBean and sends it before dismissing.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ParamRevisionDialog extends AlertDialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener{

    private static final String TAG = "ParamRevisionDialog";

    /**
     * Sent as the "param" entry of the request; set through setWindow.
     */
    private String window;
    private TextView mTvCancel;
    private TextView mTvYes;
    private TextView mTvHStart;
    private TextView mTvVStart;
    private TextView mTvWidth;
    private TextView mTvHeight;
    private SeekBar mSbHStart, mSbVStart, mSbWidth, mSbHeight;
    /**
     * Connection handed in by the caller through the first constructor; the dialog sends on it
     * instead of opening its own.
     */
    private SocketLongUtils mUtils;
    public ParamRevisionDialog(Context context, SocketLongUtils utils) {
        super(context);
        this.mUtils = utils;
    }

    public ParamRevisionDialog(Context context, int themeResId) {
        super(context, themeResId);
        }

    public ParamRevisionDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_param_revision);
        initView();
    }

    public void setWindow(String window) {
        this.window = window;
    }

    /**
     * Views exist only after onCreate, so call this after show(). Each value must parse as an
     * integer, otherwise Integer.valueOf throws NumberFormatException. A bar shows value + 10.
     */
    public void setDatas(String vStart, String hStart, String width, String height) {
        mTvVStart.setText(vStart);
        mTvHStart.setText(hStart);
        mTvWidth.setText(width);
        mTvHeight.setText(height);

        // For example, "-3" sets progress 7. If this changes the bar, onProgressChanged writes
        // progress - 10 back to the same text view, so the text still reads "-3".
        mSbVStart.setProgress(Integer.valueOf(vStart) + 10);
        mSbHStart.setProgress(Integer.valueOf(hStart) + 10);
        mSbWidth.setProgress(Integer.valueOf(width) + 10);
        mSbHeight.setProgress(Integer.valueOf(height) + 10);
    }

    private void initView() {
        mSbHStart = findViewById(R.id.sb_h_start);
        mTvHStart = findViewById(R.id.tv_h_start);
        mSbVStart = findViewById(R.id.sb_v_start);
        mTvVStart = findViewById(R.id.tv_v_start);
        mSbWidth = findViewById(R.id.sb_width);
        mTvWidth = findViewById(R.id.tv_width);
        mSbHeight = findViewById(R.id.sb_height);
        mTvHeight = findViewById(R.id.tv_height);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvYes = findViewById(R.id.tv_yes);

        mTvCancel.setOnClickListener(this);
        mTvYes.setOnClickListener(this);
        mSbWidth.setOnSeekBarChangeListener(this);
        mSbHeight.setOnSeekBarChangeListener(this);
        mSbHStart.setOnSeekBarChangeListener(this);
        mSbVStart.setOnSeekBarChangeListener(this);

        // Every bar starts at progress 10, which is value 0. The listeners are attached first, so
        // any change made here also updates the matching text.
        mSbWidth.setProgress(10);
        mSbHeight.setProgress(10);
        mSbHStart.setProgress(10);
        mSbVStart.setProgress(10);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_yes:
                // The send runs before dismiss, so it reads the texts as they stand when
                // confirmed.
                sendNotEqualJointInfoParamToServer();
                dismiss();
                break;
        }
    }

    private void sendNotEqualJointInfoParamToServer() {
        BasesBean basesBen = new BasesBean();
        // Request header: an empty opFlag and type "840".
        basesBen.setOpFlag("");
        basesBen.setType("840");

        ArrayList<Map<String, String>> list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The width and height texts go out under the keys hHeight and vHeight, and the single map
        // is wrapped in a list as the request content.
        map.put("param", window);
        map.put("hStart", mTvHStart.getText().toString());
        map.put("vStart", mTvVStart.getText().toString());
        map.put("hHeight", mTvWidth.getText().toString());
        map.put("vHeight", mTvHeight.getText().toString());

        list.add(map);
        basesBen.setContent(list);
        Gson gson = new Gson();
        String json = gson.toJson(basesBen);
        String jsonFormat = GetLength.getLengthAddJson(json);            //com adj len

        // Sent on the shared connection with no reply handled here; the dialog is dismissed right
        // after.
        mUtils.connect(jsonFormat);                                    //调用连接方法
        Log.d(TAG, "生成的json \r\n = " + jsonFormat);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Undoes the +10 offset for whichever bar moved, whether the user moved it or setProgress
        // did; for example, progress 25 shows 15. Other view ids are ignored.
        switch (seekBar.getId()) {
            case R.id.sb_v_start:
                mTvVStart.setText(String.valueOf(progress - 10));
                break;
            case R.id.sb_h_start:
                mTvHStart.setText(String.valueOf(progress - 10));
                break;
            case R.id.sb_width:
                mTvWidth.setText(String.valueOf(progress - 10));
                break;
            case R.id.sb_height:
                mTvHeight.setText(String.valueOf(progress - 10));
                break;
        }
    }

    /**
     * Touch start and stop need no handling, because the texts update continuously in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
