/*
 * Colour picker shown as a centred popup over an Activity: init inflates the layout into an inner
 * PopupWindow and wires three channel seek bars plus Cancel and Done labels to this object.
 * Callers must call init before setColorRGB or show, and the context must be an Activity because
 * show and onDismiss cast it to reach its window. Showing dims the host window to 30% opacity, and
 * a dismissal by button or outside touch goes through onDismiss, which restores full opacity. Done
 * passes the three bar positions to the RGBSelect listener.
 */
package com.jalriza.lingxin_app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class RGBSelectPopup extends PopupWindow implements View.OnClickListener
        , PopupWindow.OnDismissListener, SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private PopupWindow popupWindow;
    private ImageView mIvBackground;
    private TextView mTvR;
    private TextView mTvG;
    private TextView mTvB;
    private SeekBar mSbRRed;
    private SeekBar mSbGGreen;
    private SeekBar mSbBBlue;
    private TextView mTvCancel;
    private TextView mTvDone;
    private RGBSelect mRgbSelect;

    public RGBSelectPopup(Context context) {
        this.mContext = context;
    }

    public void init() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.popup_rgb_select, null, false);
        popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, which then runs onDismiss.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);

        // onDismiss is the only place the host window's opacity is put back, so this listener must
        // stay registered.
        popupWindow.setOnDismissListener(this);
        mIvBackground = (ImageView) inflate.findViewById(R.id.iv_background);
        mTvR = (TextView) inflate.findViewById(R.id.tv_r);
        mSbRRed = (SeekBar) inflate.findViewById(R.id.sb_r_red);
        mTvG = (TextView) inflate.findViewById(R.id.tv_g);
        mSbGGreen = (SeekBar) inflate.findViewById(R.id.sb_g_green);
        mTvB = (TextView) inflate.findViewById(R.id.tv_b);
        mSbBBlue = (SeekBar) inflate.findViewById(R.id.sb_b_blue);
        mTvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        mTvDone = (TextView) inflate.findViewById(R.id.tv_done);
        mTvCancel.setOnClickListener(this);
        mTvDone.setOnClickListener(this);
        mSbRRed.setOnSeekBarChangeListener(this);
        mSbGGreen.setOnSeekBarChangeListener(this);
        mSbBBlue.setOnSeekBarChangeListener(this);
    }

    public void setOnRgbSelectListener(RGBSelect listener) {
        this.mRgbSelect = listener;
    }

    /**
     * Returns this so a call can be chained before show; the preview is painted directly here as
     * well as through the bar listener, and this throws if init has not run.
     */
    public RGBSelectPopup setColorRGB(int r, int g, int b) {
        mSbRRed.setProgress(r);
        mSbGGreen.setProgress(g);
        mSbBBlue.setProgress(b);
        mIvBackground.setBackgroundColor(Color.rgb(r, g, b));
        return this;
    }

    /**
     * Does nothing if init was never called; the host window's decor view is the anchor.
     */
    public void show() {
        if (popupWindow != null) {
            // Gravity.CENTER with zero offsets centres the popup in the host window.
            popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // Dim the host activity while the popup is shown
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            params.alpha = 0.3f;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing triggers onDismiss and the opacity reset before the listener is told; the
        // bars still hold their positions afterwards.
        popupWindow.dismiss();
        if (v.getId() == R.id.tv_done) {
            if (mRgbSelect != null) {
                mRgbSelect.onRGBSelect(mSbRRed.getProgress(), mSbGGreen.getProgress(), mSbBBlue.getProgress());
            }
        }
    }

    @Override
    public void onDismiss() {
        // Closes this outer PopupWindow as well, then sets alpha back to 1.0 to undo the 0.3 set
        // in show.
        super.dismiss();
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = 1.0f;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the moved bar's label changes; any other id falls through the switch untouched.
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
        // The colour comes from reading all three bars, so positions 255, 128 and 0 give an orange
        // preview.
        mIvBackground.setBackgroundColor(Color.rgb(mSbRRed.getProgress(), mSbGGreen.getProgress(), mSbBBlue.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Receives red, green and blue as the bars' progress values when Done is tapped.
     */
    public interface RGBSelect {
        void onRGBSelect(int r, int g, int b);
    }
}
