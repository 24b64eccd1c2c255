/*
 * Lets the user set display brightness for one device, named by the IP and MAC carried in the
 * launching intent. The level can be fixed, set by hand on a seek bar, or scheduled in up to three
 * timed windows, each with a start time, an end time and a level from 0 to 255. onCreate finds the
 * widgets and attaches listeners, saves a row built from the starting widget state through add(),
 * then loads the first stored DeviceProper row for the MAC and copies it back into the widgets.
 * From then on every listener mirrors its change into the shared DProper object. Confirm sends the
 * manual level, and the packed schedule when timing is on, to the device over the card-control
 * service while Wi-Fi is connected, then writes DProper's brightness columns back to the database.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DeviceProper;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.callback.ILedCallBack;
import com.jalriza.lingxin_app.language.DataEquipment;
import com.jalriza.lingxin_app.language.PreferenceUtil;
import com.jalriza.service.impl.Q3CardControlServiceImpl;
import com.jalriza.service.inf.IQ3CardControlService;

import java.util.Calendar;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 设置亮度Activity类
 *
 */
public class set_brightness extends Activity implements View.OnClickListener, ILedCallBack {

    ImageView return_last;
    SeekBar SB_SET_bright;
    TextView TV_show,TV_time1, TV_time2, TV_time3, TV_time1_2, TV_time2_2, TV_time3_2;
    CheckBox CB_time1, CB_time2, CB_time3,checkBoxone,checkBoxtwo;
    LinearLayout LL_cancle, LL_determine;
    DataEquipment data;
    /**
     * EQip is the address commands are sent to, and confirm stops with a toast while it is null;
     * mac keys the DeviceProper row that is saved, loaded and updated.
     */
    String EQip,mac;
    /**
     * Holds the last value chosen in any of the three pickers, and is the value each picker resets
     * to when its window is switched on. Example: pick 80 in window 2, then check window 1, and
     * picker 1 starts at 80.
     */
    int minPrice = 0;
    /**
     * Clock time read once in onCreate and used as the starting time of every TimePickerDialog; it
     * is not refreshed while the screen stays open.
     */
    private int hourOfDay;
    private int minute;
    NumberPicker NP_time1, NP_time2, NP_time3;
    /**
     * Working settings record. The row loaded in onCreate replaces this default instance, every
     * listener writes its change into it, and only confirm writes it to the database.
     */
    DeviceProper DProper = new DeviceProper();
    final long[] mHits = new long[2];
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PreferenceUtil is set up here so that switchLanguage can later store the chosen language
        // code.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_brightness);
        PreferenceUtil.init(this);
        //获取系统时钟的现在时间
        Calendar calendar = Calendar.getInstance();
        //获取当前的小时数
        hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        //获取当前的分钟数
        minute = calendar.get(Calendar.MINUTE);
        // setUI must run first, because the listener setup, add() and the restore steps below all
        // use the widget fields it fills.
        setUI();
        // Listeners are attached before the saved state is restored, so the setChecked calls below
        // also run them: they apply the enable state and write the same flags back into the loaded
        // DProper.
        SetCheckBoxone();
        SetCheckBoxtwo();
        SetCheckBoxthree();
        SetCheckBoxfour();
        SetCheckBoxfive();
        // The device record comes from the "data2" extra; when it is absent, EQip and mac stay
        // null.
        data = (DataEquipment) getIntent().getSerializableExtra("data2");
        if (data != null) {
            EQip = data.getIp();
            mac= data.getMac();
        }
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        // add() runs before the lookup. It saves a new row built from the widgets' current state
        // under this mac.
        add();
        try {
            // findFirst picks the first row whose mac column matches, and that row replaces the
            // default DProper, so the listeners from here on edit the loaded record.
            DProper = db.selector(DeviceProper.class)
                    .where("mac", "=", this.mac)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Fixed mode: when this setChecked changes the box, the checkBoxone listener also moves
        // the seek bar and label to 100; the bar is then locked.
        if(DProper!=null&&DProper.getBrightness1()==1){
            checkBoxone.setChecked(true);
            SB_SET_bright.setClickable(false);
            SB_SET_bright.setEnabled(false);
        }
        // Manual mode: the saved level goes back into the bar and its label. setProgress also
        // fires the seek listener, which writes the same level into DProper again.
        if(DProper!=null&&DProper.getBrightness1()==0){
            checkBoxone.setChecked(false);
            SB_SET_bright.setProgress(DProper.getBrightvalue());
            TV_show.setText("" +DProper.getBrightvalue());
            SB_SET_bright.setClickable(true);
            SB_SET_bright.setEnabled(true);
        }
        if(DProper!=null&&DProper.getBrightness2()==1){
            checkBoxtwo.setChecked(true);
        }
        // setChecked(false) on a box that is already unchecked does not fire its listener, so
        // Show() is called directly to disable the window controls.
        if(DProper!=null&&DProper.getBrightness2()==0){
            checkBoxtwo.setChecked(false);
            Show();
        }
        // The window's controls are enabled here as well, because the CB_time1 listener only fires
        // when setChecked actually changes the box's state.
        if(DProper!=null&&DProper.getBrightness2_1()==1) {
            CB_time1.setChecked(true);
            NP_time1.setEnabled(true);
            NP_time1.setClickable(true);
            TV_time1.setClickable(true);
            TV_time1.setEnabled(true);
            TV_time1_2.setClickable(true);
            TV_time1_2.setEnabled(true);
        }
        if(DProper!=null&&DProper.getBrightness2_1()==0) {
            CB_time1.setChecked(false);
        }
        if(DProper!=null&&DProper.getBrightness2_2()==1) {
            CB_time2.setChecked(true);
            NP_time2.setEnabled(true);
            NP_time2.setClickable(true);
            TV_time2.setClickable(true);
            TV_time2.setEnabled(true);
            TV_time2_2.setClickable(true);
            TV_time2_2.setEnabled(true);
        }
        if(DProper!=null&&DProper.getBrightness2_2()==0){
            CB_time2.setChecked(false);
        }
        if(DProper!=null&&DProper.getBrightness2_3()==1) {
            CB_time3.setChecked(true);
            NP_time3.setEnabled(true);
            NP_time3.setClickable(true);
            TV_time3.setClickable(true);
            TV_time3.setEnabled(true);
            TV_time3_2.setClickable(true);
            TV_time3_2.setEnabled(true);
        }
        if(DProper!=null&&DProper.getBrightness2_3()==0){
            CB_time3.setChecked(false);
        }
        // Picker values are applied after the check boxes, so they replace the minPrice value that
        // SetNPone set when a window's box was restored as checked.
        NP_time1.setValue(DProper.getValue2_1());
        NP_time2.setValue(DProper.getValue2_2());
        NP_time3.setValue(DProper.getValue2_3());
        // A window with no stored start or end time shows "00:00".
        if (DProper.getBrightstarttime2_1()!=null){
            TV_time1.setText(DProper.getBrightstarttime2_1());
        }else {
            TV_time1.setText("00:00");
        }
        if (DProper.getBrightendtime2_1()!=null){
            TV_time1_2.setText(DProper.getBrightendtime2_1());
        }else {
            TV_time1_2.setText("00:00");
        }
        if (DProper.getBrightstarttime2_2()!=null){
            TV_time2.setText(DProper.getBrightstarttime2_2());
        }else {
            TV_time2.setText("00:00");
        }
        if (DProper.getBrightendtime2_2()!=null){
            TV_time2_2.setText(DProper.getBrightendtime2_2());
        }else {
            TV_time2_2.setText("00:00");
        }
        if (DProper.getBrightstarttime2_3()!=null){
            TV_time3.setText(DProper.getBrightstarttime2_3());
        }else {
            TV_time3.setText("00:00");
        }
        if (DProper.getBrightendtime2_3()!=null){
            TV_time3_2.setText(DProper.getBrightendtime2_3());
        }else {
            TV_time3_2.setText("00:00");
        }
    }
    /**
     * Builds a fresh DeviceProper from the widgets and inserts it with db.save. In fixed mode only
     * the flag is stored. In manual mode the level is parsed from the TV_show text, which must be
     * a plain integer or parseInt throws. A window's level and times are stored only while its box
     * is checked. Database errors are printed and otherwise ignored.
     */
    public void add(){
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        DeviceProper proper = new DeviceProper();
        proper.setMac(this.mac);
        if(checkBoxone.isChecked()){
            proper.setBrightness1(1);
        }else {
            proper.setBrightness1(0);
            proper.setBrightvalue(Integer.parseInt(TV_show.getText().toString()));
        }
        if(checkBoxtwo.isChecked()){
            proper.setBrightness2(1);
        }else {
            proper.setBrightness2(0);
        }
        if(CB_time1.isChecked()){
            proper.setBrightness2_1(1);
            proper.setValue2_1(NP_time1.getValue());
            proper.setBrightstarttime2_1(TV_time1.getText().toString());
            proper.setBrightendtime2_1(TV_time1_2.getText().toString());
        }else {
            proper.setBrightness2_1(0);
        }
        if(CB_time2.isChecked()){
            proper.setBrightness2_2(1);
            proper.setValue2_2(NP_time2.getValue());
            proper.setBrightstarttime2_2(TV_time2.getText().toString());
            proper.setBrightendtime2_2(TV_time2_2.getText().toString());
        }else {
            proper.setBrightness2_2(0);
        }
        if(CB_time3.isChecked()){
            proper.setBrightness2_3(1);
            proper.setValue2_3(NP_time3.getValue());
            proper.setBrightstarttime2_3(TV_time3.getText().toString());
            proper.setBrightendtime2_3(TV_time3_2.getText().toString());
        }
        try {
            db.save(proper);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Disables the pickers, the start and end labels and the check boxes of all three windows, so
     * no window can be edited. It leaves their checked state and values as they are.
     */
    public void Show(){
        NP_time1.setEnabled(false);
        NP_time1.setClickable(false);
        TV_time1.setClickable(false);
        TV_time1.setEnabled(false);
        TV_time1_2.setClickable(false);
        TV_time1_2.setEnabled(false);
        NP_time2.setEnabled(false);
        NP_time2.setClickable(false);
        TV_time2.setClickable(false);
        TV_time2.setEnabled(false);
        TV_time2_2.setClickable(false);
        TV_time2_2.setEnabled(false);
        NP_time3.setEnabled(false);
        NP_time3.setClickable(false);
        TV_time3.setClickable(false);
        TV_time3.setEnabled(false);
        TV_time3_2.setClickable(false);
        TV_time3_2.setEnabled(false);
        CB_time1.setClickable(false);
        CB_time1.setEnabled(false);
        CB_time2.setClickable(false);
        CB_time2.setEnabled(false);
        CB_time3.setClickable(false);
        CB_time3.setEnabled(false);
    }
    /**
     * 获取控件
     */
    public void setUI() {
        // Looks up every widget. This activity handles clicks for back, cancel, confirm and the
        // six time labels; the check boxes and pickers get their listeners from the SetCheckBox
        // and SetNP methods.
        return_last = (ImageView) findViewById(R.id.return_last);
        return_last.setOnClickListener(this);
        TV_show = (TextView) findViewById(R.id.TV_show);
        LL_cancle = (LinearLayout) findViewById(R.id.LL_cancle);
        LL_cancle.setOnClickListener(this);
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);
        SB_SET_bright = (SeekBar) findViewById(R.id.SB_SET_bright);
        SB_SET_bright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label mirrors the bar, and confirm and add() read the manual level from this
                // label's text, not from the bar.
                TV_show.setText("" + progress);
                //记录亮度值
                DProper.setBrightvalue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        TV_time1 = (TextView) findViewById(R.id.TV_time1);
        TV_time1.setOnClickListener(this);
        TV_time2 = (TextView) findViewById(R.id.TV_time2);
        TV_time2.setOnClickListener(this);
        TV_time3 = (TextView) findViewById(R.id.TV_time3);
        TV_time3.setOnClickListener(this);
        CB_time1 = (CheckBox) findViewById(R.id.CB_time1);
        CB_time2 = (CheckBox) findViewById(R.id.CB_time2);
        CB_time3 = (CheckBox) findViewById(R.id.CB_time3);
        checkBoxone = (CheckBox) findViewById(R.id.checkBoxone);
        checkBoxtwo = (CheckBox) findViewById(R.id.checkBoxtwo);
        TV_time1_2 = (TextView) findViewById(R.id.TV_time1_2);
        TV_time2_2 = (TextView) findViewById(R.id.TV_time2_2);
        TV_time3_2 = (TextView) findViewById(R.id.TV_time3_2);
        TV_time1_2.setOnClickListener(this);
        TV_time2_2.setOnClickListener(this);
        TV_time3_2.setOnClickListener(this);
        NP_time1 = (NumberPicker) findViewById(R.id.NP_time1);
        NP_time2 = (NumberPicker) findViewById(R.id.NP_time2);
        NP_time3 = (NumberPicker) findViewById(R.id.NP_time3);
    }

    /**
     * 设置NumberPicker1
     */
    public void SetNPone() {
        // Runs each time window 1 is checked. It limits the picker to 0..255, resets it to
        // minPrice, and replaces its single change listener with one that records the new value in
        // minPrice and in DProper's window-1 level.
        NP_time1.setMinValue(0);
        NP_time1.setMaxValue(255);
        NP_time1.setValue(minPrice);
        NP_time1.setOnValueChangedListener(
                new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        minPrice = newVal;
                        DProper.setValue2_1(NP_time1.getValue());
                    }
                });
    }
    /**
     * 设置NumberPicker2
     */
    public void SetNPtwo() {
        // Same as SetNPone for window 2: range 0..255, reset to minPrice, and changes go to
        // minPrice and DProper's window-2 level.
        NP_time2.setMinValue(0);
        NP_time2.setMaxValue(255);
        NP_time2.setValue(minPrice);
        NP_time2.setOnValueChangedListener(
        new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                minPrice = newVal;
                DProper.setValue2_2(NP_time2.getValue());
            }
        });
    }
    /**
     * 设置NumberPicker3
     */
    public void SetNPthree() {
        // Same as SetNPone for window 3: range 0..255, reset to minPrice, and changes go to
        // minPrice and DProper's window-3 level.
        NP_time3.setMinValue(0);
        NP_time3.setMaxValue(255);
        NP_time3.setValue(minPrice);
        NP_time3.setOnValueChangedListener(
                new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        minPrice = newVal;
                        DProper.setValue2_3(NP_time3.getValue());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Back and cancel close the screen, each time label opens a time dialog, and confirm sends
        // the settings and saves them.
        switch (v.getId()) {
            //返回
            case R.id.return_last:
                // Back and cancel finish without writing to the database, so changes held only in
                // DProper are dropped.
                finish();
                break;
            //取消
            case R.id.LL_cancle:
                finish();
                break;
            case R.id.TV_time1:
                // Opens a 24-hour dialog (the last argument is true) starting at the time captured
                // in onCreate. The chosen time is written to the label and to DProper as a
                // window-1 start time.
                new TimePickerDialog(this,
                        new TimePickerDialog.OnTimeSetListener() {
                            //选择时间后触发
                            @Override
                            public void onTimeSet(TimePicker view,
                                                  int hourOfDay,
                                                  int minute) {
                                // Zero-padded HH:mm. Example: hour 7, minute 5 gives "07:05", the
                                // form confirm later strips to "0705".
                                TV_time1.setText(String.format("%02d",hourOfDay)+":"+String.format("%02d",minute));
                                DProper.setBrightstarttime2_1(TV_time1.getText().toString());
                            }
                        }, hourOfDay, minute, true).show();
                break;
            case R.id.TV_time2:
                // Window 2 start time, handled the same way as window 1.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        TV_time2.setText(String.format("%02d",hourOfDay)+":"+String.format("%02d",minute));
                        DProper.setBrightstarttime2_2(TV_time2.getText().toString());
                    }
                }, hourOfDay, minute, true).show();
                break;
            case R.id.TV_time3:
                // Window 3 start time, handled the same way as window 1.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        TV_time3.setText(String.format("%02d",hourOfDay)+":"+String.format("%02d",minute));
                        DProper.setBrightstarttime2_3(TV_time3.getText().toString());
                    }
                }, hourOfDay, minute, true).show();
                break;
            case R.id.TV_time1_2:
                // The three end-time labels work like the start labels but write the brightendtime
                // fields; no check ties an end time to its start time.
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        TV_time1_2.setText(String.format("%02d",hourOfDay)+":"+String.format("%02d",minute));
                        DProper.setBrightendtime2_1(TV_time1_2.getText().toString());
                    }
                }, hourOfDay, minute, true).show();
                break;
            case R.id.TV_time2_2:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        TV_time2_2.setText(String.format("%02d",hourOfDay)+":"+String.format("%02d",minute));
                        DProper.setBrightendtime2_2(TV_time2_2.getText().toString());
                    }
                }, hourOfDay, minute, true).show();
                break;
            case R.id.TV_time3_2:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        TV_time3_2.setText(String.format("%02d",hourOfDay)+":"+String.format("%02d",minute));
                        DProper.setBrightendtime2_3(TV_time3_2.getText().toString());
                    }
                }, hourOfDay, minute, true).show();
                break;
            /**
             * 确定
             */
            case R.id.LL_determine:
                // Device commands are sent only while Wi-Fi is connected. When it is not, a toast
                // is shown, but the database update below still runs.
                if (isNetworkAvailable(getApplicationContext())) {
                    // Stays -1 unless one of the service calls below returns, and is used only for
                    // the log line.
                    int SR = -1;
                    // With no device IP, return skips the database update and the completion toast
                    // as well.
                    if (EQip == null) {
                        Toast.makeText(set_brightness.this, getResources().getString(R.string.deviceabnormal), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        IQ3CardControlService iQ3CardControllService = new Q3CardControlServiceImpl();
                        Log.i("设备IP：", EQip);
                       // The manual level is always sent, parsed from the label. In fixed mode the
                       // label shows 100, so 100 is sent.
                       SR = iQ3CardControllService.DSCR_SetBrightness(EQip, Integer.valueOf(TV_show.getText().toString()));
                        Log.i("设备手工设置亮度为：", TV_show.getText().toString());
                        // The schedule is built only when timing is on. Each checked window adds
                        // its start as HHmm, its end as HHmm, its level and a '|'. Unchecked
                        // windows are skipped, which leaves no gap. Example: window 1 08:00-18:30
                        // at 200 and window 3 22:00-06:00 at 50 give "08001830200|2200060050|".
                        // Levels are not padded, so entry length varies.
                        if (checkBoxtwo.isChecked()) {
                            StringBuilder SRstring = new StringBuilder();
                            if (CB_time1.isChecked()) {
                                SRstring.append(TV_time1.getText().toString().replace(":", ""));
                                SRstring.append(TV_time1_2.getText().toString().replace(":", ""));
                                SRstring.append(NP_time1.getValue() + "|");
                            }
                            if (CB_time2.isChecked()) {
                                SRstring.append(TV_time2.getText().toString().replace(":", ""));
                                SRstring.append(TV_time2_2.getText().toString().replace(":", ""));
                                SRstring.append(NP_time2.getValue() + "|");
                            }
                            if (CB_time3.isChecked()) {
                                SRstring.append(TV_time3.getText().toString().replace(":", ""));
                                SRstring.append(TV_time3_2.getText().toString().replace(":", ""));
                                SRstring.append(NP_time3.getValue() + "|");
                            }
                            // The trailing '|' is removed only for the log; the string sent keeps
                            // it. With no window checked, the log shows empty text and an empty
                            // string is sent.
                            Log.i("设置定时调整亮度 = ", SRstring.length() > 0 ? SRstring.toString().substring(0, SRstring.toString().length() - 1) : "");
                             // SR is overwritten, so the logged result is the schedule call's when
                             // timing is on, and the manual level call's otherwise.
                             SR = iQ3CardControllService.DSCR_SetTimeBrightness(EQip, SRstring.toString());
                        }
                        Log.i("设置定时调整亮度返回值 = ", SR + "");
                    }
                } else {
                    Toast.makeText(set_brightness.this, getResources().getString(R.string.Wifioffline), Toast.LENGTH_SHORT).show();
                }
                // Writes only the listed brightness columns from DProper into its stored row. It
                // runs whether or not Wi-Fi was connected, so offline edits are still saved.
                DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                try {
                    db.update(DProper,"brightness1","brightvalue","brightness2","brightness2_1","value2_1","brightstarttime2_1","brightendtime2_1","brightness2_2","value2_2","brightstarttime2_2","brightendtime2_2","brightness2_3","value2_3","brightstarttime2_3","brightendtime2_3");
                } catch (DbException e) {
                    e.printStackTrace();
                }
                // Wi-Fi is checked again, so the completion toast appears only when the commands
                // could have been sent.
                if (isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(set_brightness.this, getResources().getString(R.string.Setupcomplete), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * 选择定时段一
     *
     */
    public void SetCheckBoxone() {
        // Checking window 1 resets its picker through SetNPone, enables the picker and both time
        // labels, and sets flag 1. Unchecking disables them and sets flag 0, while the level and
        // times already in DProper are kept.
        CB_time1.setOnCheckedChangeListener(
                new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked == true) {
                            //设置NumberPicker1()
                            SetNPone();
                            NP_time1.setEnabled(true);
                            NP_time1.setClickable(true);
                            TV_time1.setClickable(true);
                            TV_time1.setEnabled(true);
                            TV_time1_2.setClickable(true);
                            TV_time1_2.setEnabled(true);
                            DProper.setBrightness2_1(1);
                        } else if (isChecked == false) {
                            NP_time1.setEnabled(false);
                            NP_time1.setClickable(false);
                            TV_time1.setClickable(false);
                            TV_time1.setEnabled(false);
                            TV_time1_2.setClickable(false);
                            TV_time1_2.setEnabled(false);
                            DProper.setBrightness2_1(0);
                        }

                    }
                });


    }
    /**
     * 选择定时段二
     *
     */
    public void SetCheckBoxtwo() {
        // Window 2 toggle; it mirrors window 1, using SetNPtwo and the window-2 flag.
        CB_time2.setOnCheckedChangeListener(
                new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked == true) {
                            //设置NumberPicker2()
                            SetNPtwo();
                            NP_time2.setEnabled(true);
                            NP_time2.setClickable(true);
                            TV_time2.setClickable(true);
                            TV_time2.setEnabled(true);
                            TV_time2_2.setClickable(true);
                            TV_time2_2.setEnabled(true);
                            DProper.setBrightness2_2(1);
                        } else if (isChecked == false) {
                            NP_time2.setEnabled(false);
                            NP_time2.setClickable(false);
                            TV_time2.setClickable(false);
                            TV_time2.setEnabled(false);
                            TV_time2_2.setClickable(false);
                            TV_time2_2.setEnabled(false);
                            DProper.setBrightness2_2(0);
                        }

                    }
                });
    }
    /**
     * 选择定时段三
     *
     */
    public void SetCheckBoxthree() {
        // Window 3 toggle; it mirrors window 1, using SetNPthree and the window-3 flag.
        CB_time3.setOnCheckedChangeListener(
                new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked == true) {
                            //设置NumberPicker3()
                            SetNPthree();
                            NP_time3.setEnabled(true);
                            NP_time3.setClickable(true);
                            TV_time3.setClickable(true);
                            TV_time3.setEnabled(true);
                            TV_time3_2.setClickable(true);
                            TV_time3_2.setEnabled(true);
                            DProper.setBrightness2_3(1);
                        } else if (isChecked == false) {
                            NP_time3.setEnabled(false);
                            NP_time3.setClickable(false);
                            TV_time3.setClickable(false);
                            TV_time3.setEnabled(false);
                            TV_time3_2.setClickable(false);
                            TV_time3_2.setEnabled(false);
                            DProper.setBrightness2_3(0);
                        }
                    }

                });
    }
    /**
     * 选择固定亮度100，取消后可手动调节
     */
    public void SetCheckBoxfour(){
        // Fixed mode forces the bar and label to 100 and locks the bar. When the progress changes,
        // setProgress also fires the seek listener, so brightvalue becomes 100 as well. Unchecking
        // unlocks the bar but leaves it at 100 until it is moved.
        checkBoxone.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked == true) {
                SB_SET_bright.setClickable(false);
                SB_SET_bright.setEnabled(false);
                SB_SET_bright.setProgress(100);
                TV_show.setText("100");
                DProper.setBrightness1(1);
            } else if (isChecked == false) {
                SB_SET_bright.setClickable(true);
                SB_SET_bright.setEnabled(true);
                DProper.setBrightness1(0);
            }
            }
        });
    }
    /**
     * 选择定时段
     *
     */
    public void SetCheckBoxfive() {
        // Master switch for timed brightness. Checking only makes the three window boxes usable,
        // and each window stays off until its own box is checked. Unchecking disables and unchecks
        // all three; each uncheck fires that window's listener, which disables its controls and
        // sets its flag to 0.
        checkBoxtwo.setOnCheckedChangeListener(
                new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked == true) {
                            CB_time1 = (CheckBox) findViewById(R.id.CB_time1);
                            CB_time2 = (CheckBox) findViewById(R.id.CB_time2);
                            CB_time3 = (CheckBox) findViewById(R.id.CB_time3);
                            CB_time1.setClickable(true);
                            CB_time1.setEnabled(true);
                            CB_time2.setClickable(true);
                            CB_time2.setEnabled(true);
                            CB_time3.setClickable(true);
                            CB_time3.setEnabled(true);
                            DProper.setBrightness2(1);
                        } else if (isChecked == false) {
                            CB_time1 = (CheckBox) findViewById(R.id.CB_time1);
                            CB_time2 = (CheckBox) findViewById(R.id.CB_time2);
                            CB_time3 = (CheckBox) findViewById(R.id.CB_time3);
                            CB_time1.setClickable(false);
                            CB_time1.setEnabled(false);
                            CB_time2.setClickable(false);
                            CB_time2.setEnabled(false);
                            CB_time3.setClickable(false);
                            CB_time3.setEnabled(false);
                            CB_time1.setChecked(false);
                            CB_time2.setChecked(false);
                            CB_time3.setChecked(false);
                            DProper.setBrightness2(0);
                        }
                    }

                });


    }
    /**
     * 语言切换
     *
     * @param language
     */
    public void switchLanguage(String language) {
        // "en" selects English and "zh-rTW" Traditional Chinese; any other code, including unknown
        // ones, falls back to Simplified Chinese. The resource configuration is updated and the
        // code is stored under "language" through PreferenceUtil. Strings already on screen are
        // not reloaded here.
        Resources resources = getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        if (language.equals("en")) {
            config.locale = Locale.ENGLISH;
        } else if (language.equals("zh-rTW")) {
            config.locale = Locale.TRADITIONAL_CHINESE;
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
        resources.updateConfiguration(config, dm);
        PreferenceUtil.commitString("language", language);
    }
    /**
     * 检测网络WIFI状态
     */
    public boolean isNetworkAvailable(Context context) {
        // Returns true only when the Wi-Fi network's state is CONNECTED. A null context, a missing
        // connectivity service or no Wi-Fi info gives false, and mobile data is not counted.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo networkInfo_WIFI = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo_WIFI != null) {
                    NetworkInfo.State state_WIFI = networkInfo_WIFI.getState();
                    if (NetworkInfo.State.CONNECTED == state_WIFI) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    @Override
    public int callBackOperatorResult(String o) {
        // Shows the device's result message as a short toast and always returns 0.
        Toast.makeText(set_brightness.this,o, Toast.LENGTH_SHORT).show();
        return 0;
    }
}
