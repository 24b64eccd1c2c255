/*
 * Shows a seek-bar dialog, full screen width and a third of its height, for picking a voice level.
 * onCreate opens the "listen" preferences, binds the views, attaches this object as both seek-bar
 * and click listener, then seeds the bar from the constructor's voice string or the stored value.
 * Finishing a touch drag records the bar's value. Tapping the confirm view saves and broadcasts
 * that recorded value only if a drag has happened, and always closes the dialog.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jalriza.lingxin_app.R;

/**
 * Dialog for choosing a voice level with a seek bar. Confirming stores the value as "voice" in the
 * "listen" preferences and broadcasts it with action "com.jalriza.action.voice1".
 */
public class VoiceProgress1 extends AlertDialog implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * Value read when the last touch drag ended. Confirm saves this, not the bar's current
     * progress, so a value set only by initData is never written back.
     */
    private int seekBarProgress;
    /**
     * Becomes true after the first completed drag and is not reset, so confirm saves only once the
     * user has moved the bar.
     */
    private boolean isDrag = false;
    private TextView mTitle;
    private Context mContext;
    private TextView mSure;
    private TextView mProgressValue;
    private SeekBar mSeekBar;
    private String mStrTitle;
    /**
     * Preset from the four-argument constructor. When non-empty it wins over the stored value, and
     * it must parse as a decimal int because initData passes it to Integer.parseInt.
     */
    private String mVoice;
    private SharedPreferences mSp;
    private SharedPreferences.Editor mEditor;

    public VoiceProgress1(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public VoiceProgress1(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public VoiceProgress1(@NonNull Context context, String voice, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mVoice = voice;
        mStrTitle = strTitle;

    }

    public VoiceProgress1(@NonNull Context context, String strTitle, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mStrTitle = strTitle;
    }

    public VoiceProgress1(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_dialog_progress);

        setCanceledOnTouchOutside(true);
        // Mode 0 is MODE_PRIVATE. The editor is created once here and reused by confirm.
        mSp = mContext.getSharedPreferences("listen", 0);
        mEditor = mSp.edit();
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        // On a 1080 x 2340 display the window becomes 1080 x 780.
        getWindow().setLayout(widthPixels, heightPixels / 3);
        initView();
        // Listeners go on before initData, so the setProgress call there already fires
        // onProgressChanged and the value label shows the starting level.
        initListener();
        initData();
    }

    private void initView() {
        mSeekBar = findViewById(R.id.sb_voice);
        mTitle = findViewById(R.id.title);
        mSure = findViewById(R.id.tv_voice_setting);
        mProgressValue = findViewById(R.id.tv_voice_value);

    }

    private void initListener() {
        mSeekBar.setOnSeekBarChangeListener(this);
        mSure.setOnClickListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        mProgressValue.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Called only for touch drags, so a programmatic setProgress does not reach here.
        isDrag = true;
        seekBarProgress = seekBar.getProgress();
    }

    private void initData() {
        // Falls back to 0 when no level has been stored.
        int mVoiceSp = mSp.getInt("voice", 0);
        if (TextUtils.isEmpty(mVoice)) {
            mSeekBar.setProgress(mVoiceSp);
        } else {
            mSeekBar.setProgress(Integer.parseInt(mVoice));

        }
        if (!TextUtils.isEmpty(mStrTitle)) {
            if (mTitle != null) {
                mTitle.setText(mStrTitle);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_voice_setting:
                if (isDrag) {
                    // commit writes synchronously, so the stored value is in place before the
                    // broadcast goes out.
                    mEditor.putInt("voice", seekBarProgress).commit();
                    //发送广播
                    Intent intent = new Intent("com.jalriza.action.voice1");
                    intent.putExtra("voice", seekBarProgress);
                    mContext.sendBroadcast(intent);
                }
                dismiss();
                break;
            default:
                break;
        }
    }
}
