/*
 * Date and time picker dialog built from five NumberPickerViews, each set to the current year,
 * month, day, hour and minute. The constructors inflate the layout and bind every picker and
 * button, so all views exist before onCreate, which only installs the layout. onValueChange lowers
 * or raises the day picker's maximum when the month changes, or when the year changes while
 * February is selected. On confirm the displayed texts are joined into one string and passed to
 * the DateDialogListener set through setDataListener; without a listener the dialog just closes.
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

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.xutils.common.util.LogUtil;

public class TimePickerDialog extends Dialog implements View.OnClickListener, NumberPickerView.OnValueChangeListener {

    private static final String TAG = "TimePickerDialog";
    private DateDialogListener listener;
    private Context context;
    private View customView;
    private NumberPickerView mPickerViewY;
    private NumberPickerView mPickerViewMonth;
    private NumberPickerView mPickerViewD;
    private NumberPickerView mPickerViewH;
    private NumberPickerView mPickerViewM;
    private TextView mButtonCancel;
    private TextView mButtonInfo;

    public TimePickerDialog(Context context) {
        super(context);
        // Inflated with no parent and set as the content view later in onCreate, so init can find
        // the pickers right away.
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null);
        this.context = context;
        init(context);
    }

    public TimePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_time_picker, null);
        this.context = context;
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(customView);
    }

    private void init(Context context) {
        mPickerViewY = customView.findViewById(R.id.picker_year);
        mPickerViewMonth = customView.findViewById(R.id.picker_month);
        mPickerViewD = customView.findViewById(R.id.picker_day);
        mPickerViewH = customView.findViewById(R.id.picker_hour);
        mPickerViewM = customView.findViewById(R.id.picker_minute);
        // All five pickers share this listener; onValueChange filters by picker id.
        mPickerViewY.setOnValueChangedListener(this);
        mPickerViewMonth.setOnValueChangedListener(this);
        mPickerViewD.setOnValueChangedListener(this);
        mPickerViewH.setOnValueChangedListener(this);
        mPickerViewM.setOnValueChangedListener(this);

        mButtonInfo = (TextView) customView.findViewById(R.id.button_sure);
        mButtonCancel = (TextView) customView.findViewById(R.id.button_cancel);
        mButtonInfo.setOnClickListener(this);
        mButtonCancel.setOnClickListener(this);

        initTime();
    }

    private void initTime() {
        //当前时间获取
        GregorianCalendar gc = (GregorianCalendar) GregorianCalendar.getInstance();//当前日期
        int curYear = gc.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0 (January), which matches the month picker's indices 0–11
        // and the Calendar constants used in getMaxDay.
        int curMonth = gc.get(Calendar.MONTH);
        int curDay = gc.get(Calendar.DAY_OF_MONTH);
        int curH = gc.get(Calendar.HOUR_OF_DAY);
        int curM = gc.get(Calendar.MINUTE);
        LogUtil.i(curH +"custom");
        // Years 2000–2050: picker index = year − 2000, so 2024 is index 24.
        String[] Y = new String[51];
        String[] M = new String[12];
        String[] D = new String[31];
        /**   小时  分钟 让系统为你初始化吧哈哈*/
        for (int i = 0; i < 51; i++) {
            Y[i] = (2000 + i) + "";
        }
        // Months are shown zero-padded, "01" to "12"; days below use the same padding, "01" to
        // "31".
        for (int i = 0; i < 12; i++) {
            int tem = i + 1;
            if (tem < 10) {
                M[i] = "0" + tem;
            } else {
                M[i] = tem + "";
            }
        }
        for (int i = 0; i < 31; i++) {
            int tem = i + 1;
            if (tem < 10) {
                D[i] = "0" + tem;
            } else {
                D[i] = tem + "";
            }
        }

        mPickerViewY.setDisplayedValues(Y, true);
        mPickerViewMonth.setDisplayedValues(M, true);
        mPickerViewD.setDisplayedValues(D, true);
        // The year must be set before the day range, because getMaxDay reads the year picker to
        // handle February.
        setData(mPickerViewY, 0, 50 , curYear - 2000);
        setData(mPickerViewMonth, 0, 11, curMonth);
        // The day index is day − 1: on 15 March, month index 2 gives a maximum of 30 and value 14,
        // shown as "15".
        setData(mPickerViewD, 0, getMaxDay(curMonth), curDay - 1);

        setData(mPickerViewH, 0, 23, curH);
        setData(mPickerViewM, 0, 59, curM);
    }


    /**
     * Minimum, maximum and then value, so the value is applied inside the new range.
     */
    private void setData(NumberPickerView pickerView, int min, int max, int value) {
        pickerView.setMinValue(min);
        pickerView.setMaxValue(max);
        pickerView.setValue(value);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //确定
            case R.id.button_sure:
                // getContentByCurrValue returns the shown text, so the year comes back as "2024"
                // and the month as "03", not as indices.
                String year = mPickerViewY.getContentByCurrValue();
                String month = mPickerViewMonth.getContentByCurrValue();
                String day = mPickerViewD.getContentByCurrValue();
                String hour = mPickerViewH.getContentByCurrValue();
                String minute = mPickerViewM.getContentByCurrValue();
                if (listener != null) {
                    // Picking 2024, 03 and 15 gives "2024-03-15 ", then the hour and minute texts
                    // joined by ":"; trim removes outer whitespace.
                    String dates = year + "-" + month + "-" + day + " " +
                            hour + ":" + minute;
                    listener.success(dates.trim());
                }
                dismiss();
                break;
            //取消
            case R.id.button_cancel:
                // cancel, unlike the dismiss above, also notifies any cancel listener.
                cancel();
                break;
        }
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        // Only February depends on the year, so a year change matters only while the month index
        // is 1 (February).
        if (picker.getId() == R.id.picker_month || (picker.getId() == R.id.picker_year && mPickerViewMonth.getValue() == 1)) {
            mPickerViewD.setMaxValue(getMaxDay(mPickerViewMonth.getValue()));
        }
    }

    /**
     * 获取该月最后一天的下标（天数减一）
     *
     * @param month
     * @return
     */
    private int getMaxDay(int month) {
        // Returns the last day index, one less than the number of days. For February, year index %
        // 4 equals year % 4, because 2000 is divisible by 4; within 2000–2050 that is the exact
        // leap rule. So 2024 gives 28, which means 29 days.
        switch (month) {
            case Calendar.FEBRUARY:
                boolean leap_year = mPickerViewY.getValue() % 4 == 0;
                return leap_year ? 28 : 27;
            //小月
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 29;
        }
        //大月
        return 30;
    }

    /**
     * Receives the trimmed "year-month-day hour:minute" text built from the picker contents.
     */
    public interface DateDialogListener {
        void success(String dates);
    }

    public void setDataListener(DateDialogListener listener) {
        this.listener = listener;
    }
}
