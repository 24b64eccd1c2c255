/*
 * Lets the user set a device's clock over WiFi, either to the phone's current time or to a date
 * and time picked in dialogs, and keeps that choice per device in a local xUtils database.
 * onCreate reads the device's IP and MAC from the "data2" extra, saves a DeviceProper row for that
 * MAC through add(), then reloads the stored row and restores the checkbox, texts and enabled
 * state from it. The checkbox listener and picker callbacks keep DProper in step with the screen;
 * the confirm button sends the time through IQ3CardControlService and writes the settime, data and
 * time columns back.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DeviceProper;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.DataEquipment;
import com.jalriza.lingxin_app.language.PreferenceUtil;
import com.jalriza.service.impl.Q3CardControlServiceImpl;
import com.jalriza.service.inf.IQ3CardControlService;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

//设置时间
public class Settime extends Activity implements View.OnClickListener {
    LinearLayout LL_cancle, LL_determine;
    RelativeLayout RL_one, RL_two;
    /**
     * Date and time at onCreate; monthOfYear is zero-based as Calendar returns it, and these
     * values also seed the picker dialogs.
     */
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private int hourOfDay;
    private int minute;
    /**
     * Device address and MAC from the "data2" extra; both stay null when no extra is passed, and
     * the confirm button refuses to send without EQip.
     */
    String EQip;
    String mac;
    DataEquipment data;
    CheckBox checkBoxone;
    /**
     * Record shown and edited on this screen: add() fills it, onCreate may replace it with the
     * stored row for mac, and the listener, pickers and confirm button all write through it.
     */
    DeviceProper DProper = new DeviceProper();
    TextView textView2, textView3, setText1, setText2;
    final long[] mHits = new long[2];
    ImageView return_last;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settime);
        //得到系统的年月日时分
        Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        monthOfYear = c.get(Calendar.MONTH);
        dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
        hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
        setui();
        //设置默认显示值
        setText1.setText(year + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
        setText2.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
        //获取图加IP
        data = (DataEquipment) getIntent().getSerializableExtra("data2");
        if (data != null) {
            EQip = data.getIp();
            mac = data.getMac();
        }
        // The database comes from the application's DaoConfig, so the application object must be a
        // MyApplication.
        DbManager db = x.getDb(((MyApplication) this.getApplicationContext()).getDaoConfig());
        // add() runs after setui and the default texts so the checkbox and text views it reads
        // exist; it stores the layout's initial checkbox state and the current time for this MAC.
        add();
        //查询数据中是否拥有同步本地时间信息
        try {
            // findFirst returns a single row even when several rows share the same MAC.
            DeviceProper found = db.selector(DeviceProper.class).where("mac", "=", mac).findFirst();
            // With no row (add()'s save failed), the record add() filled stays in use.
            if (found != null) DProper = found;
        } catch (DbException e) {
            e.printStackTrace();
        }
        //进行隐藏和显示
        if (DProper != null && DProper.getSettime() == 1) {
            checkBoxone.setChecked(true);
            setText1.setText(DProper.getData());
            setText2.setText(DProper.getTime());
            // The listener is attached only later in SetCheckBox, so setChecked here fires nothing
            // and the disabled look has to be applied by hand.
            SetShowcheckbox();
        }
        if (DProper != null && DProper.getSettime() == 0) {
            checkBoxone.setChecked(false);
            setText1.setText(DProper.getData());
            setText2.setText(DProper.getTime());
            textView2.setTextColor(getResources().getColor(R.color.colorBlack));
            textView3.setTextColor(getResources().getColor(R.color.colorBlack));
            setText1.setTextColor(getResources().getColor(R.color.colorBlack));
            setText2.setTextColor(getResources().getColor(R.color.colorBlack));
        }
        // DProper cannot be null here, since only a non-null query result replaces it.
        Log.e("查询到的数据", DProper.toString());
        //选中checkbox
        SetCheckBox();
    }

    public void setui() {
        RL_one = (RelativeLayout) findViewById(R.id.RL_one);
        RL_two = (RelativeLayout) findViewById(R.id.RL_two);
        setText1 = (TextView) findViewById(R.id.setText1);
        setText2 = (TextView) findViewById(R.id.setText2);
        LL_cancle = (LinearLayout) findViewById(R.id.LL_cancle);
        LL_cancle.setOnClickListener(this);
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);
        return_last = (ImageView) findViewById(R.id.return_last);
        RL_one.setOnClickListener(this);
        RL_two.setOnClickListener(this);
        return_last.setOnClickListener(this);
        checkBoxone = (CheckBox) findViewById(R.id.checkBoxone);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);
    }

    /**
     * Greys out both labels and picked values and disables both picker rows, the same look the
     * listener applies when checked.
     */
    public void SetShowcheckbox() {
        RL_one.setClickable(false);
        RL_one.setEnabled(false);
        RL_two.setClickable(false);
        RL_two.setEnabled(false);
        textView2.setTextColor(getResources().getColor(R.color.viewfinder_mask));
        textView3.setTextColor(getResources().getColor(R.color.viewfinder_mask));
        setText1.setTextColor(getResources().getColor(R.color.viewfinder_mask));
        setText2.setTextColor(getResources().getColor(R.color.viewfinder_mask));
    }

    public void SetCheckBox() {
        // Checked means the phone's own time will be sent, so the pickers are locked; unchecked
        // unlocks them. Each change also sets settime on DProper, which the confirm button later
        // writes to the database.
        checkBoxone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    RL_one.setClickable(false);
                    RL_one.setEnabled(false);
                    RL_two.setClickable(false);
                    RL_two.setEnabled(false);
                    textView2.setTextColor(getResources().getColor(R.color.viewfinder_mask));
                    textView3.setTextColor(getResources().getColor(R.color.viewfinder_mask));
                    setText1.setTextColor(getResources().getColor(R.color.viewfinder_mask));
                    setText2.setTextColor(getResources().getColor(R.color.viewfinder_mask));
                    DProper.setSettime(1);
                } else {
                    if (!isChecked) {
                        DProper.setSettime(0);
                        RL_one.setClickable(true);
                        RL_one.setEnabled(true);
                        RL_two.setClickable(true);
                        RL_two.setEnabled(true);
                        textView2.setTextColor(getResources().getColor(R.color.colorBlack));
                        textView3.setTextColor(getResources().getColor(R.color.colorBlack));
                        setText1.setTextColor(getResources().getColor(R.color.colorBlack));
                        setText2.setTextColor(getResources().getColor(R.color.colorBlack));
                    }
                }
            }
        });
    }

    /**
     * Copies mac, the checkbox state as 1 or 0 and the two displayed texts into DProper and saves
     * it; a DbException is only printed, leaving DProper filled but unsaved.
     */
    public void add() {
        DbManager db = x.getDb(((MyApplication) this.getApplicationContext()).getDaoConfig());
        DProper.setMac(mac);
        if (checkBoxone.isChecked()) {
            DProper.setSettime(1);
            DProper.setData(setText1.getText().toString());
            DProper.setTime(setText2.getText().toString());
        } else {
            DProper.setSettime(0);
            DProper.setData(setText1.getText().toString());
            DProper.setTime(setText2.getText().toString());
        }
        try {
            db.save(DProper);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        Date date = new Date(System.currentTimeMillis());
        // yyyyMMddHHmmss yields a 14-digit timestamp, the same shape the unchecked branch builds
        // from the texts.
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        switch (v.getId()) {
            case R.id.LL_cancle:
                //取消
                finish();
                break;
            case R.id.RL_one:
                //弹出日期选择器
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        setText1.setText(year + "-" + (String.format("%02d", (month + 1))) + "-" + String.format("%02d", dayOfMonth));
                        // DProper takes the same formatted text, so a later update stores what is
                        // shown.
                        DProper.setData(setText1.getText().toString());
                    }
                }, year, monthOfYear, dayOfMonth);
                datePickerDialog.show();
                break;
            case R.id.RL_two:
                //弹出时间选择器
                TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        setText2.setText(String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
                        DProper.setTime(setText2.getText().toString());
                    }
                }, hourOfDay, minute, true);
                timePickerDialog.show();
                break;
            case R.id.return_last:
                finish();
                break;
            case R.id.LL_determine:
                //该操作是根据网络去写入的
                //调用接口进行对时
                if (isNetworkAvailable(this.getApplicationContext())){
                    if (EQip==null){
                        // Shown when no IP came with the "data2" extra.
                        Toast.makeText(this, getResources().getString(R.string.deviceabnormal), Toast.LENGTH_SHORT).show();
                    }else {
                        IQ3CardControlService iq3CardControlService = new Q3CardControlServiceImpl();
                        int type;
                        if (checkBoxone.isChecked()) {
                            //使用本地系统时间
                            String currenttime = format.format(date);
                            Log.i("设置时间:", currenttime);
                            type = iq3CardControlService.DSCR_AdjustTime(EQip, currenttime);
                        } else {
                            //使用指定时间
                            String setime = setText1.getText().toString().replace("-", "") + setText2.getText().toString().replace(":", "") + "00";
                            Log.i("设置时间:", setime);
                            type = iq3CardControlService.DSCR_AdjustTime(EQip, setime);
                        }
                        // The returned code is only logged; the completion toast follows whatever
                        // its value.
                        Log.i("设置时间返回值：",  type+"");
                        Toast.makeText(this, getResources().getString(R.string.Setupcomplete), Toast.LENGTH_SHORT).show();
                        //更新数据库
                        DbManager db = x.getDb(((MyApplication) this.getApplicationContext()).getDaoConfig());
                        try {
                            // Only the settime, data and time columns are written, so mac and any
                            // other stored fields stay as they are.
                            db.update(DProper,"settime","data","time");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    Toast.makeText(this, getResources().getString(R.string.Wifioffline), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void switchLanguage(String language) {
        //设置应用语言类型
        Resources resources = getResources();//获得res资源对象
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        // Same mapping as in Select: anything but "en" or "zh-rTW" gives simplified Chinese.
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
     * 检测网络是否连接
     */
    public boolean isNetworkAvailable(Context context) {
        // Mobile data is not checked; false is returned when the context, the connectivity service
        // or the WiFi info is null, or when WiFi is not CONNECTED.
        if (context != null) {
            //获取手机所有连接管理对象(包括对wi-fi,net等连接的管理)
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo wifiNetInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (wifiNetInfo != null) {
                    NetworkInfo.State wifiState = wifiNetInfo.getState();

                    return (NetworkInfo.State.CONNECTED == wifiState);
                }

            }
        }
        return false;
    }
}
