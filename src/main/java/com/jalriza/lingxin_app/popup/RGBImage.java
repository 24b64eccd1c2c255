/*
 * Dialog that lets the user mix a colour with three seek bars, one per red, green and blue
 * channel, and previews it as an image view's background. An optional colour string given to the
 * constructor is applied in onCreate, after the dialog is sized and its views are looked up. Each
 * bar movement rewrites that channel's number label and recolours the preview from all three bars.
 * Cancel and Done both close the dialog, but only Done reports the three bar positions to the
 * registered listener.
 */
package com.jalriza.lingxin_app.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class RGBImage extends Dialog implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private final Context mContext;
    private final String mRgb;
    private ImageView mIvBackground;
    private TextView mTvR;
    private TextView mTvG;
    private TextView mTvB;
    private SeekBar mSbRRed;
    private SeekBar mSbGGreen;
    private SeekBar mSbBBlue;
    private TextView mTvCancel;
    private TextView mTvDone;
    private OnRGBSelectListener mRgbSelect;

    public RGBImage(Context context) {
        this(context, 0);
    }

    public RGBImage(Context context, int theme) {
        this(context, theme, null);
    }

    /**
     * The rgb string may be null or empty, and then the bars keep their layout defaults; otherwise
     * it must be a form Color.parseColor accepts, or onCreate throws.
     */
    public RGBImage(Context context, int theme, String rgb) {
        super(context, theme);
        this.mContext = context;
        this.mRgb = rgb;
    }

    /**
     * Views are only looked up in onCreate, so calling this earlier throws a NullPointerException;
     * setProgress also fires onProgressChanged when a value changes, which repaints the preview.
     */
    public void setRgb(int red, int green, int blue) {
        mSbRRed.setProgress(red);
        mSbGGreen.setProgress(green);
        mSbBBlue.setProgress(blue);
        mTvR.setText(String.valueOf(red));
        mTvG.setText(String.valueOf(green));
        mTvB.setText(String.valueOf(blue));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_rgb_select_dell);
        // A sizing failure is only logged, so the dialog still builds at its default size.
        try {
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = mContext.getResources().getDisplayMetrics().heightPixels;
            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Half the screen width and five sixths of its height, so 1080x1920 pixels gives
            // 540x1600; multiplying before dividing keeps integer precision.
            params.width = width / 2;
            params.height = height * 5 / 6;
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // init must run before the colour is applied, because setRgb uses the views it finds.
        init();
        if (!TextUtils.isEmpty(mRgb)) {
            // For example "#FF8000" splits into 255, 128 and 0 for the three bars.
            int i = Color.parseColor(mRgb);
            setRgb(Color.red(i), Color.green(i), Color.blue(i));
            mIvBackground.setBackgroundColor(Color.parseColor(mRgb));
        }
    }

    private void init() {
        mIvBackground = (ImageView) findViewById(R.id.iv_background);
        mTvR = (TextView) findViewById(R.id.tv_r);
        mSbRRed = (SeekBar) findViewById(R.id.sb_r_red);
        mTvG = (TextView) findViewById(R.id.tv_g);
        mSbGGreen = (SeekBar) findViewById(R.id.sb_g_green);
        mTvB = (TextView) findViewById(R.id.tv_b);
        mSbBBlue = (SeekBar) findViewById(R.id.sb_b_blue);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvDone = (TextView) findViewById(R.id.tv_done);
        mTvCancel.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mSbRRed.setOnSeekBarChangeListener(this);
        mSbGGreen.setOnSeekBarChangeListener(this);
        mSbBBlue.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first still lets Done read the bar positions, since the seek bars keep their
        // progress.
        dismiss();
        if (v.getId() == R.id.tv_done) {
            if (mRgbSelect != null) {
                mRgbSelect.rgb(mSbRRed.getProgress(), mSbGGreen.getProgress(), mSbBBlue.getProgress());
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_r_red:
                mTvR.setText(String.valueOf(progress));
                break;
            case R.id.sb_g_green:
                mTvG.setText(String.valueOf(progress));
                break;
            case R.id.sb_b_blue:
                mTvB.setText(String.valueOf(progress));
                break;
        }
        // The preview is rebuilt from all three bars, not only the one that moved.
        mIvBackground.setBackgroundColor(Color.rgb(mSbRRed.getProgress(), mSbGGreen.getProgress(), mSbBBlue.getProgress()));
    }

    public void setOnRGBSelectListener(OnRGBSelectListener listener) {
        this.mRgbSelect = listener;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnRGBSelectListener {
        void rgb(int r, int g, int b);
    }
}
