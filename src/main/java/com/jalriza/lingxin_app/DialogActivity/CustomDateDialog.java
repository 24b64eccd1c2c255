/*
 * Shows an hour picker and a minute picker, both starting at the current time, and on confirm
 * passes the chosen hour and minute text, joined by a colon, to a listener. The layout is inflated
 * and wired in the constructor, so the pickers are ready before onCreate, which only sets the
 * inflated view as the content.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalriza.common.utils.NumberPickerView;
import com.jalriza.lingxin_app.R;

import java.util.GregorianCalendar;

import org.xutils.common.util.LogUtil;

public class CustomDateDialog extends Dialog implements View.OnClickListener, NumberPickerView.OnValueChangeListener{

    private View customView;
    private static final String TAG = "CustomDateDialog";
    private Context context;
    private TextView mButtonInfo;
    private TextView mButtonCancel;
    private DateDialogListener listener;
    private NumberPickerView mPickerViewH;
    private NumberPickerView mPickerViewM;

    public CustomDateDialog(Context context) {
        super(context);
        // Inflating here rather than in onCreate lets init find and set up the pickers at
        // construction time.
        customView = LayoutInflater.from(context).inflate(R.layout.activity_time_picker, null);
        this.context = context;
        init(context);
    }

    public CustomDateDialog(Context context, int themeResId ) {
        super(context, themeResId);
        customView = LayoutInflater.from(context).inflate(R.layout.activity_time_picker, null);
        this.context = context;
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);

    }
    private void init(Context context) {
        mPickerViewH = (NumberPickerView) customView.findViewById(R.id.picker_hour);
        mPickerViewM = (NumberPickerView) customView.findViewById(R.id.picker_minute);
        mPickerViewH.setOnValueChangedListener(this);
        mPickerViewM.setOnValueChangedListener(this);
        mButtonInfo = (TextView) customView.findViewById(R.id.button_sure);
        mButtonCancel = (TextView) customView.findViewById(R.id.button_cancel);
        mButtonInfo.setOnClickListener(this);
        mButtonCancel.setOnClickListener(this);
        initTime();
    }

    private void initTime() {
        //获取现在系统时间
        GregorianCalendar ca = (GregorianCalendar) GregorianCalendar.getInstance();
        int hour = ca.get(GregorianCalendar.HOUR_OF_DAY);
        int minute = ca.get(GregorianCalendar.MINUTE);
        LogUtil.i(hour + "custom");
        // The 0–23 range pairs with HOUR_OF_DAY, so 3 pm starts the picker at 15.
        setData(mPickerViewH, 0,23,hour);
        setData(mPickerViewM,0,59,minute);
    }

    private void setData(NumberPickerView picker, int start, int end, int current) {
        picker.setMinValue(start);
        picker.setMaxValue(end);
        picker.setValue(current);
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // cancel() also notifies any OnCancelListener before dismissing, while confirm uses
            // dismiss(), so only this path triggers that listener.
            case R.id.button_cancel:
                cancel();
                break;
            case R.id.button_sure:
                // Reads each picker's displayed content rather than its int value, so the text
                // follows whatever labels the picker shows; for example, contents 9 and 30 give
                // "9:30".
                String HHH = mPickerViewH.getContentByCurrValue();
                String MMM = mPickerViewM.getContentByCurrValue();
                // With no listener set, confirm just closes the dialog.
                if (listener != null) {
                    String time = HHH + ":" +MMM;
                    listener.success(time.trim());
                }
                dismiss();
                break;
        }
    }
    public void setDataListener(DateDialogListener listener) {
        this.listener = listener;
    }

    public interface DateDialogListener {
        void success(String result);
    }
}
