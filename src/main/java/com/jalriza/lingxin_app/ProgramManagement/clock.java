/*
 * Lets the user configure one program area as a digital clock or an analog clock and hands the
 * result back to MyProgram. onCreate reads the area's bounds and flags from the launching intent
 * and loads any stored DClockBasic and ClockBasic rows for area_id into the checkboxes and
 * spinners. The CB_time and CB_clock listeners keep the two clock types exclusive and switch their
 * controls on or off. On confirm, onClick picks SetAnalogClock or SetDigitalClock from those
 * checkboxes; each replaces the rows for area_id, and the digital one also builds clockString from
 * the time captured in onCreate. onClick then starts MyProgram with the area extras and finishes.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.Business.ClockParameter;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.ClockBasic;
import com.jalriza.lingxin_app.MySql.DClockBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.ClockTextColorAdapter;
import com.jalriza.lingxin_app.adapter.ClockTextSizeAdapter;
import com.jalriza.lingxin_app.language.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class clock extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    /**
     * Text preview of the digital clock, set only by SetDigitalClock. It stays null when the
     * analog clock is confirmed and is sent as the "clockstr" extra.
     */
    String clockString;

    private static final String TAG = "clock";
    /**
     * ClockTime value for the digital clock; onClick pairs it with areatype 13.
     */
    private static final int TIME = 3;
    //数字时钟
    Calendar calendar;
    /**
     * Date and time fields captured once in onCreate. createDigitalClock formats these, so the
     * preview shows the moment the screen opened, not the moment of confirm.
     */
    private int year;
    private int month;
    private int date;
    private int hour;
    private int hour1;
    private int minute;
    private int second;
    private int week;
    String Syear;
    String Smonth;
    String Sdate;
    String Shour;
    String Sminute;
    String Ssecond;
    String Sweek;

    CheckBox CB_time_one;
    CheckBox CB_time_two;

    /**
     * 0 from the intent means a new area: onClick then replaces area_id with a fresh UUID before
     * any row is saved.
     */
    int clocktag;

    int clock_before;
    int clock_before_two;
    /**
     * When the "default" extra is 3, onCreate checks CB_time after the listeners are registered,
     * so the digital panel opens as if the user had ticked it.
     */
    int clock_default;

    /**
     * Replaced in onCreate by the stored row for area_id, which may be null when none exists.
     * setClock's CB_time listener reads it to restore the item checkboxes.
     */
    DClockBasic digitalClock = new DClockBasic();
    ClockBasic analogClock = new ClockBasic();

    /**
     * ClockTime value for the analog clock; onClick pairs it with areatype 18, the same type
     * SetAnalogClock stores.
     */
    private static final int Clock = 2;

    CheckBox CB_week_one;
    CheckBox CB_week_two;
    CheckBox CB_week_three;
    CheckBox CB_week_four;
    CheckBox CB_week_five;
    CheckBox CB_week_six;
    CheckBox CB_week_seven;
    CheckBox CB_week_eight;
    CheckBox CB_week_nine;
    CheckBox CB_week_ten;

    Spinner spinner_1;
    Spinner spinner_2;
    Spinner spinner_3;
    Spinner spinner_4;

    String clockW;
    String clockM;
    String clockY;
    String clockD;

    CheckBox CB_clock, CB_time;
    EditText ET_word;

    private static int TWO = 2;
    /**
     * Static, so a value set by an earlier instance of this activity stays in place until one of
     * the checkboxes, the stored rows or a confirm set it again. onClick first sets it from the
     * checkboxes, then branches on it to decide which record to save and which areatype to send.
     */
    private static int ClockTime;
    /**
     * Key shared by the ClockBasic and DClockBasic rows and sent back as "Area_id". It comes from
     * the intent and is replaced on confirm when clocktag is 0.
     */
    String area_id;

    EditText et_x;
    EditText et_y;
    EditText et_w;
    EditText et_h;
    /**
     * Area bounds from the intent. setData shows right - left and bottom - top in the width and
     * height fields, while onClick sends these values back unchanged alongside the edited text.
     */
    int left;
    int right;
    int top;
    int bottom;
    int height;
    int width;
    /**
     * 0 shows the coordinate and size rows and fills them through setData; any other value hides
     * them, which also silences the empty-field toast in onClick.
     */
    int firstEnter;
    /**
     * Defaults to true when the extra is absent; false makes setData disable the four coordinate
     * fields.
     */
    boolean imageSwitch;
    LinearLayout LL_determine;
    /**
     * Always set to width and height by the end of onCreate and again by either checkbox listener.
     * onClick wraps them in the ClockParameter sent as "data".
     */
    int clockwidth;
    int clockheight;
    LinearLayout LL_XY;
    LinearLayout LL_WH;
    ClockScaleView CSL;

    //当前获得焦点的输入框
    private View focusView;
    /**
     * Screen size in pixels, used only to size this activity's window.
     */
    protected int MathWidth;
    protected int MathHeight;

    private RadioGroup mRgClockTextChannels;
    private Spinner mSpinnerClockTextColor;
    private Spinner mSpinnerClockTextSize;
    private CheckBox mCbClockDate;
    private CheckBox mCbClockWeek;
    private CheckBox mCbClockTime;
    private LinearLayout mLlClockEdit;

    /**
     * Order matters in onCreate: the layout must be inflated before SetUI binds views, the stored
     * rows must set the checkboxes before SetClockshow and Settimeshow disable the unchecked side,
     * and setClock must register listeners before the clock_default check so that check fires
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);

        SetUI();
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        left = getIntent().getIntExtra("lfet", 0);
        right = getIntent().getIntExtra("right", 0);
        top = getIntent().getIntExtra("top", 0);
        bottom = getIntent().getIntExtra("bottom", 0);

        firstEnter = getIntent().getIntExtra("firstEnter", 0);
        area_id = getIntent().getStringExtra("area_id");
        clocktag = getIntent().getIntExtra("clocktag", 0);
        imageSwitch = getIntent().getBooleanExtra("imageSwitch", true);
        Log.d("marlo", "clocktag :" + clocktag + ",area_id:" + area_id + ",width:" + width);
        // Either query may leave its field null when no row matches, and each use below is
        // guarded. On a DbException the fields keep their earlier values and the error is only
        // logged.
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        try {
            digitalClock = db.selector(DClockBasic.class).where("area_id", "=", area_id).findFirst();
            analogClock = db.selector(ClockBasic.class).where("area_id", "=", area_id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (digitalClock != null) {
            // A stored digital row of type 0 ticks CB_time and restores the three spinner
            // positions and the seven item checkboxes, where "1" means shown.
            if (digitalClock.getType() == 0) {
                CB_time.setChecked(true);
                ClockTime = TIME;
                spinner_1.setSelection(digitalClock.getDc_showmode());
                spinner_2.setSelection(digitalClock.getDc_hourstyle());
                spinner_3.setSelection(digitalClock.getDc_yearstyle());
                if (digitalClock.getDc_showitem_year().equals("1")) {
                    CB_week_one.setChecked(true);
                }
                if (digitalClock.getDc_showitem_month().equals("1")) {
                    CB_week_two.setChecked(true);
                }
                if (digitalClock.getDc_showitem_day().equals("1")) {
                    CB_week_three.setChecked(true);
                }
                if (digitalClock.getDc_showitem_hour().equals("1")) {
                    CB_week_four.setChecked(true);
                }
                if (digitalClock.getDc_showitem_minute().equals("1")) {
                    CB_week_five.setChecked(true);
                }
                if (digitalClock.getDc_showitem_second().equals("1")) {
                    CB_week_six.setChecked(true);
                }
                if (digitalClock.getDc_showitem_week().equals("1")) {
                    CB_week_seven.setChecked(true);
                }
            }
        }
        // The checkbox listeners are not registered yet, so these setChecked calls do not trigger
        // the mutual exclusion. If both rows exist, both boxes end up ticked, and onClick then
        // gives CB_clock precedence.
        if (analogClock != null) {
            if (analogClock.getType() == 18) {
                CB_clock.setChecked(true);
                ClockTime = Clock;
            }
        }
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);
        // HOUR is the 12-hour value from 0 to 11 and HOUR_OF_DAY the 24-hour value, so at 15:04
        // hour is 3 and hour1 is 15; at noon hour is 0.
        hour = calendar.get(Calendar.HOUR);
        hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);

        clock_default = getIntent().getIntExtra("default", 0);

        clock_before = getIntent().getIntExtra("before_clocktime", 0);
        clock_before_two = getIntent().getIntExtra("before_clocktime_two", 0);


        // SetClockshow and Settimeshow only disable controls of the unticked type; enabling again
        // happens in the listeners that setClock installs next.
        SetClockshow();
        Settimeshow();
        setClock();

        // setData fills the fields with setText, which calls onTextChanged, but focusView is still
        // null then, so no clamping happens during this fill.
        if (firstEnter == 0) {
            LL_XY.setVisibility(View.VISIBLE);
            LL_WH.setVisibility(View.VISIBLE);

            setData();
        } else {
            LL_XY.setVisibility(View.GONE);
            LL_WH.setVisibility(View.GONE);
        }

        // This setChecked runs with listeners in place, so it shows the digital panel, unticks
        // CB_clock and enables the digital controls.
        if (clock_default == 3) {
            CB_time.setChecked(true);

            ClockTime = TIME;
            clockwidth = width;
            clockheight = height;
        }

        clockwidth = width;
        clockheight = height;

        // The window takes half the screen width and five sixths of its height: a 1080 by 1920
        // screen gives a 540 by 1600 window.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //手机宽度
        MathWidth = dm.widthPixels;
        MathHeight = dm.heightPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = MathWidth / 2;
        lp.height = (MathHeight * 5) / 6;
        dialogWindow.setAttributes(lp);

        SetDisplaymode();
        SetDisplaystyleone();
        SetDisplaystyletwo();
        Setjetlag();
        // Sets the text color and size adapters; they must exist before SetDigitalClock reads the
        // selected items on confirm.
        initClockTextColorData();

        // Final visibility of the digital text settings follows CB_time after the stored row and
        // the default flag have both been applied.
        if (CB_time.isChecked()) {
            mLlClockEdit.setVisibility(View.VISIBLE);
        } else {
            mLlClockEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initClockTextColorData() {
        // Re-reads the digital row for area_id and maps its stored strings back onto the text
        // settings. Any exception, including a NumberFormatException from parseInt, is caught and
        // logged. If the date font size fails to parse, the checkboxes and selections below are
        // left as they were.
        mSpinnerClockTextColor.setAdapter(new ClockTextColorAdapter(this));
        mSpinnerClockTextSize.setAdapter(new ClockTextSizeAdapter(this));

        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        try {
            DClockBasic ClockBasic = db.selector(DClockBasic.class).where("area_id", "=", area_id).findFirst();
            if (ClockBasic != null) {
                String dateShow = ClockBasic.getDateShow();
                String fontColor = ClockBasic.getFontColor();
                String layout = ClockBasic.getLayout();
                String timeShow = ClockBasic.getTimeShow();
                String weekShow = ClockBasic.getWeekShow();
                String dateFontSize = ClockBasic.getDateFontSize();
                ClockBasic.getTimeFontSize();
                int dataFS = Integer.parseInt(dateFontSize);

                // "0" means shown, matching how SetDigitalClock writes these flags; any other
                // value, null included, leaves the box unticked.
                mCbClockDate.setChecked("0".equals(dateShow) ? true : false);
                mCbClockWeek.setChecked("0".equals(weekShow) ? true : false);
                mCbClockTime.setChecked("0".equals(timeShow) ? true : false);
                int fontColorInt = Integer.parseInt(fontColor);
                // Linear search of the adapter's value array for the stored color; no match falls
                // back to position 0. If the stored value sits at index 4, the spinner selects
                // item 4.
                int index = 0;
                for (int i = 0; i < ClockTextColorAdapter.sArr.length; i++) {
                    if (fontColorInt == ClockTextColorAdapter.sArr[i]) {
                        index = i;
                        break;
                    }
                }
                mSpinnerClockTextColor.setSelection(index);
                int dataIndex = 0;
                for (int i = 0; i < ClockTextSizeAdapter.sArr.length; i++) {
                    if (dataFS == ClockTextSizeAdapter.sArr[i]) {
                        dataIndex = i;
                        break;
                    }
                }
                mSpinnerClockTextSize.setSelection(dataIndex);
                // Layout "0" selects the multi-line button and any other value the single-line
                // one; SetDigitalClock writes "1" only for single-line.
                int rb = "0".equals(layout) ? R.id.rb_clock_text_multi : R.id.rb_clock_text_single;
                mRgClockTextChannels.check(rb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //设置UI
    public void SetUI() {
        // Binds the views of activity_clock, so it must run after setContentView. Only
        // LL_determine gets a click listener, so onClick handles just that view.
        mLlClockEdit = (LinearLayout) findViewById(R.id.ll_clock_edit);

        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);


        CB_week_one = (CheckBox) findViewById(R.id.CB_week_one);
        CB_week_two = (CheckBox) findViewById(R.id.CB_week_two);
        CB_week_three = (CheckBox) findViewById(R.id.CB_week_three);
        CB_week_four = (CheckBox) findViewById(R.id.CB_week_four);
        CB_week_five = (CheckBox) findViewById(R.id.CB_week_five);
        CB_week_six = (CheckBox) findViewById(R.id.CB_week_six);
        CB_week_seven = (CheckBox) findViewById(R.id.CB_week_seven);
        CB_week_eight = (CheckBox) findViewById(R.id.CB_week_eight);
        CB_week_nine = (CheckBox) findViewById(R.id.CB_week_nine);
        CB_week_ten = (CheckBox) findViewById(R.id.CB_week_ten);

        // These two are bound again in SetClockshow; both calls return the same views.
        CB_time_one = findViewById(R.id.CB_time_one);
        CB_time_two = findViewById(R.id.CB_time_two);


        spinner_1 = (Spinner) findViewById(R.id.spinner_1);
        spinner_2 = (Spinner) findViewById(R.id.spinner_2);
        spinner_3 = (Spinner) findViewById(R.id.spinner_3);
        spinner_4 = (Spinner) findViewById(R.id.spinner_4);

        CB_time = (CheckBox) findViewById(R.id.CB_time);
        CB_clock = (CheckBox) findViewById(R.id.CB_clock);

        et_x = (EditText) findViewById(R.id.et_x);
        et_y = (EditText) findViewById(R.id.et_y);
        et_w = (EditText) findViewById(R.id.et_w);
        et_h = (EditText) findViewById(R.id.et_h);
        LL_XY = (LinearLayout) findViewById(R.id.LL_XY);
        LL_WH = (LinearLayout) findViewById(R.id.LL_WH);

        mSpinnerClockTextColor = (Spinner) findViewById(R.id.tv_clock_text_color);
        mSpinnerClockTextSize = (Spinner) findViewById(R.id.tv_clock_text_size);
        mCbClockDate = (CheckBox) findViewById(R.id.cb_clock_date); //年月日
        mCbClockWeek = (CheckBox) findViewById(R.id.cb_clock_week); //星期
        mCbClockTime = (CheckBox) findViewById(R.id.cb_clock_time); //时间
        mRgClockTextChannels = (RadioGroup) findViewById(R.id.rg_clock_text_channels);


        //添加焦点变化事件
        et_x.setOnFocusChangeListener(this);
        et_y.setOnFocusChangeListener(this);
        et_w.setOnFocusChangeListener(this);
        et_h.setOnFocusChangeListener(this);
        //添加文本改变事件
        et_x.addTextChangedListener(this);
        et_y.addTextChangedListener(this);
        et_w.addTextChangedListener(this);
        et_h.addTextChangedListener(this);
    }

    /**
     * Fills the geometry fields from the intent bounds: left 100 and right 400 show x 100 and w
     * 300. Each setText calls onTextChanged; clamping only happens once a field has had focus.
     */
    public void setData() {
        et_x.setText("" + left);
        Log.e(TAG, "setData: " + left);
        et_y.setText("" + top);
        et_w.setText("" + (right - left));
        et_h.setText("" + (bottom - top));


        //imageSwitch 为 false 时坐标宽高不可编辑
        if (!imageSwitch) {
            et_y.setEnabled(false);
            et_x.setEnabled(false);
            et_w.setEnabled(false);
            et_h.setEnabled(false);
        } else {
            et_y.setEnabled(true);
            et_x.setEnabled(true);
            et_w.setEnabled(true);
            et_h.setEnabled(true);
        }
    }

    /**
     * Only the confirm view is handled. It saves the chosen clock, collects the area extras into
     * an intent for MyProgram, starts it and finishes this activity, even when the geometry fields
     * are incomplete.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.LL_determine:

                // Built from clockwidth and clockheight, which by now always equal the width and
                // height extras.
                ClockParameter p1 = new ClockParameter(clockwidth, clockheight);//传宽度与高度

                Intent intent = new Intent(clock.this, MyProgram.class);


                // The new UUID must be assigned before SetAnalogClock or SetDigitalClock run, so
                // the saved row and the "Area_id" extra share one key.
                if (clocktag == 0) {

                    area_id = UUID.randomUUID().toString();
                    Log.e("marlo", "clock area_id" + area_id);
                }
                // Recomputed from the checkboxes on each confirm, with CB_clock first. With
                // neither ticked, ClockTime is 0: no row is saved or deleted and no "areatype"
                // extra is put.
                ClockTime = CB_clock.isChecked() ? Clock : (CB_time.isChecked() ? TIME : 0);
                if (ClockTime == Clock) {

                    SetAnalogClock();

                    intent.putExtra("areatype", 18);
                }

                if (ClockTime == TIME) {

                    // SetDigitalClock assigns clockString, so it has to run before the "clockstr"
                    // extra is read below.
                    SetDigitalClock();
                    intent.putExtra("areatype", 13);
                }

                intent.putExtra("width", width);
                intent.putExtra("height", height);
                intent.putExtra("left", left);
                intent.putExtra("right", right);
                intent.putExtra("top", top);
                intent.putExtra("bottom", bottom);

                intent.putExtra("clockstr", clockString);
                // The same ET_word text that SetAnalogClock stores as the top string.
                intent.putExtra("upclockstr", ET_word.getText().toString());

                intent.putExtra("clocktag", clocktag);
                intent.putExtra("Area_id", area_id);

                Log.d("marlo", "LL_determine :clocktag :" + clocktag + ",area_id:" + area_id + "，ClockTime：" + ClockTime);

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", p1);
                intent.putExtras(bundle);

                intent.putExtra("clocktime", ClockTime);
                // The four edited values are sent only when all of them are non-empty; with x
                // empty, none of the "et_" extras is put. The toast appears only when the rows are
                // visible, and the activity still starts MyProgram.
                if (!et_w.getText().toString().equals("") && !et_h.getText().toString().equals("") && !et_x.getText().toString().equals("") && !et_y.getText().toString().equals("")) {

                    intent.putExtra("et_w", et_w.getText().toString());
                    intent.putExtra("et_h", et_h.getText().toString());
                    intent.putExtra("et_x", et_x.getText().toString());
                    intent.putExtra("et_y", et_y.getText().toString());
                } else {
                    if (LL_XY.getVisibility() == View.VISIBLE) {
                        ToastUtils.showTextToast(this, getString(R.string.EnterDetailedParameters));
                    }

                }
                // finish removes this editor, so returning from MyProgram does not come back here.
                startActivity(intent);
                finish();
                break;
        }
    }


    //插入数字时钟数据
    public void SetDigitalClock() {

        //创建数据管理工具对象
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());

        // Both row types for area_id are deleted first, so an area switched from analog to digital
        // keeps no stale analog row and repeat saves leave no duplicates. A failed delete is only
        // logged and the save still runs.
        try {

            db.delete(ClockBasic.class, WhereBuilder.b("area_id", "=", area_id));
            db.delete(DClockBasic.class, WhereBuilder.b("area_id", "=", area_id));

        } catch (DbException e) {
            e.printStackTrace();
        }

        DClockBasic dClockBasic = new DClockBasic();


        // Mode, year style and hour style are fixed here rather than read from spinner_1 to
        // spinner_3, so createDigitalClock takes its mode 0 branch with the full year and the
        // 24-hour value.
        dClockBasic.setDc_showmode(0);//显示方式
        dClockBasic.setDc_yearstyle(1);//年显示格式:0表示显示后2位年份,1表示全年显示
        dClockBasic.setDc_hourstyle(1);//小时显示格式:0表示本地格式，1表示24小时格式
        dClockBasic.setArea_id(area_id);
        dClockBasic.setClockType("1");


        Log.e("marlo", "SetDigitalClock area_id:" + area_id);

        //农历年
        if (CB_week_eight.isChecked()) {
            dClockBasic.setDc_showitem_ly("1");
        } else {
            dClockBasic.setDc_showitem_ly("");
        }
        //农历月
        if (CB_week_nine.isChecked()) {
            dClockBasic.setDc_showitem_lm("1");
        } else {
            dClockBasic.setDc_showitem_lm("");
        }
        //农历日
        if (CB_week_ten.isChecked()) {
            dClockBasic.setDc_showitem_ld("1");
        } else {
            dClockBasic.setDc_showitem_ld("");
        }

        // Every date and time item is stored as shown, so CB_week_one to CB_week_seven are not
        // read when saving.
        dClockBasic.setDc_showitem_year("1");
        dClockBasic.setDc_showitem_month("1");
        dClockBasic.setDc_showitem_day("1");
        dClockBasic.setDc_showitem_week("1");
        dClockBasic.setDc_weeklang_mon("星期一");
        dClockBasic.setDc_weeklang_tue("星期二");
        dClockBasic.setDc_weeklang_wed("星期三");
        dClockBasic.setDc_weeklang_thu("星期四");
        dClockBasic.setDc_weeklang_fri("星期五");
        dClockBasic.setDc_weeklang_sat("星期六");
        dClockBasic.setDc_weeklang_sun("星期日");

        dClockBasic.setDc_showitem_hour("1");
        dClockBasic.setDc_showitem_minute("1");
        dClockBasic.setDc_showitem_second("1");

        dClockBasic.setDc_differ_type("1");

        // 属性栏中设置的字体颜色和大小
        dClockBasic.setFontColor(mSpinnerClockTextColor.getAdapter().getItem(mSpinnerClockTextColor.getSelectedItemPosition()) + "");
        dClockBasic.setDateFontSize(mSpinnerClockTextSize.getAdapter().getItem(mSpinnerClockTextSize.getSelectedItemPosition()) + "");
        dClockBasic.setTimeFontSize(mSpinnerClockTextSize.getAdapter().getItem(mSpinnerClockTextSize.getSelectedItemPosition()) + "");

        // "0" marks a ticked box, the same convention initClockTextColorData reads back.
        dClockBasic.setDateShow(mCbClockDate.isChecked() ? "0" : "1");
        dClockBasic.setWeekShow(mCbClockWeek.isChecked() ? "0" : "1");
        dClockBasic.setTimeShow(mCbClockTime.isChecked() ? "0" : "1");


        //设置类型 0为多行 1为单行
        dClockBasic.setLayout(mRgClockTextChannels.getCheckedRadioButtonId() == R.id.rb_clock_text_single ? "1" : "0");

        // The preview is built from the in-memory record before the save, so a failed save still
        // yields a clockString.
        clockString = createDigitalClock(dClockBasic);
        try {
            db.save(dClockBasic);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //插入模拟时钟数据
    public void SetAnalogClock() {

        //创建数据管理工具对象
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());

        // Same delete step as SetDigitalClock: both row types for area_id are removed before the
        // new analog row is written.
        try {

            db.delete(ClockBasic.class, WhereBuilder.b("area_id", "=", area_id));
            db.delete(DClockBasic.class, WhereBuilder.b("area_id", "=", area_id));

        } catch (DbException e) {
            e.printStackTrace();
        }

        ClockBasic clockBasic = new ClockBasic();
        clockBasic.setArea_id(area_id);

        // 为了显示展示 多出来的设置
        if (CB_time_one.isChecked()) {
            clockBasic.setAc_showmode_date(1);
        } else {
            clockBasic.setAc_showmode_date(0);
        }
        if (CB_time_two.isChecked()) {
            clockBasic.setAc_showmode_week(1);
        } else {
            clockBasic.setAc_showmode_week(0);
        }
        // Only the top string and the date and week modes come from the UI; the styling values
        // that follow are fixed.
        clockBasic.setAc_topstr_context(ET_word.getText().toString());
        clockBasic.setArea_id(area_id);
        // Type 18 is the value onCreate checks to tick CB_clock when the row is loaded again.
        clockBasic.setType(18);
        clockBasic.setAc_analogcp_bkclr("000000");
        clockBasic.setAc_analogcp_shape("0");
        clockBasic.setAc_hourmark_color("ff0000");
        clockBasic.setAc_hourmark_size(3);
        clockBasic.setAc_hourmark_shape(0);
        clockBasic.setAc_minmark_color("00ff00");
        clockBasic.setAc_minmark_size(1);
        clockBasic.setAc_minmark_shape(0);
        clockBasic.setAc_ptclr_hourpt("ffffff");
        clockBasic.setAc_ptclr_minpt("ffff00");
        clockBasic.setAc_ptclr_secpt("ff0000");
        clockBasic.setAc_timediff_type(1);
        clockBasic.setAc_timediff_hour(0);
        clockBasic.setAc_timediff_minute(0);
        clockBasic.setAc_timediff_second(0);
        clockBasic.setAc_timediff_day(12434877);
        clockBasic.setAc_topstr_face("宋体");
        clockBasic.setAc_topstr_size(12);
        clockBasic.setAc_topstr_italic(0);
        clockBasic.setAc_topstr_weight(0);
        clockBasic.setAc_topstr_charset(134);
        clockBasic.setAc_topstr_color("ff0000");
        clockBasic.setAc_bottomstr_face("宋体");
        clockBasic.setAc_bottomstr_size(12);
        clockBasic.setAc_bottomstr_italic(0);
        clockBasic.setAc_bottomstr_weight(0);
        clockBasic.setAc_bottomstr_charset(134);
        clockBasic.setAc_bottomstr_color("ff0000");
        clockBasic.setAc_bottomstr_context("");

        clockBasic.setAc_showmode_lunary(0);
        clockBasic.setAc_showmode_lunarm(0);
        clockBasic.setAc_showmode_lunard(0);

        clockBasic.setAc_weeklang_sun("星期天");
        clockBasic.setAc_weeklang_mon("星期一");
        clockBasic.setAc_weeklang_tue("星期二");
        clockBasic.setAc_weeklang_wed("星期三");
        clockBasic.setAc_weeklang_thu("星期四");
        clockBasic.setAc_weeklang_fri("星期五");
        clockBasic.setAc_weeklang_sat("星期六");

        try {
            // saveOrUpdate writes the row; the delete above already removed any previous one for
            // this area.
            db.saveOrUpdate(clockBasic);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    //模拟时钟设置
    public void SetClockshow() {

        // ET_word is first bound here. It must happen before onClick or SetAnalogClock read its
        // text. The controls are only disabled here; enabling them again is left to the CB_clock
        // listener.
        ET_word = (EditText) findViewById(R.id.ET_word);

        CB_time_one = findViewById(R.id.CB_time_one);
        CB_time_two = findViewById(R.id.CB_time_two);

        if (!CB_clock.isChecked()) {

            ET_word.setEnabled(false);
            CB_time_one.setEnabled(false);
            CB_time_one.setClickable(false);
            CB_time_two.setEnabled(false);
            CB_time_two.setClickable(false);
        }

    }


    // 数字时钟设置

    public void Settimeshow() {

        // Disables the seven item checkboxes and four spinners when the digital clock is not
        // ticked. The lunar boxes and the text settings panel are not touched here.
        if (!CB_time.isChecked()) {

            CB_week_one.setEnabled(false);
            CB_week_one.setClickable(false);
            CB_week_two.setEnabled(false);
            CB_week_two.setClickable(false);
            CB_week_three.setEnabled(false);
            CB_week_three.setClickable(false);
            CB_week_four.setEnabled(false);
            CB_week_four.setClickable(false);
            CB_week_five.setEnabled(false);
            CB_week_five.setClickable(false);
            CB_week_six.setEnabled(false);
            CB_week_six.setClickable(false);
            CB_week_seven.setEnabled(false);
            CB_week_seven.setClickable(false);

            spinner_1.setEnabled(false);
            spinner_2.setEnabled(false);
            spinner_3.setEnabled(false);
            spinner_4.setEnabled(false);
        }

    }

    //控件点击事件

    public void setClock() {


        // Ticking CB_time shows the text settings, sets ClockTime, and unticks CB_clock, which
        // fires that box's own listener and disables the analog controls. setChecked notifies only
        // on a real change, so nothing fires if CB_clock was already off. Unticking CB_time hides
        // the panel and disables the items but keeps their checked state.
        CB_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b) {
                    mLlClockEdit.setVisibility(View.VISIBLE);

                    clockwidth = width;
                    clockheight = height;

                    ClockTime = TIME;
                    CB_clock.setChecked(false);

                    CB_week_one.setEnabled(true);
                    CB_week_one.setClickable(true);
                    CB_week_two.setEnabled(true);
                    CB_week_two.setClickable(true);
                    CB_week_three.setEnabled(true);
                    CB_week_three.setClickable(true);
                    CB_week_four.setEnabled(true);
                    CB_week_four.setClickable(true);
                    CB_week_five.setEnabled(true);
                    CB_week_five.setClickable(true);
                    CB_week_six.setEnabled(true);
                    CB_week_six.setClickable(true);
                    CB_week_seven.setEnabled(true);
                    CB_week_seven.setClickable(true);

                    spinner_1.setEnabled(true);
                    spinner_1.setClickable(true);
                    spinner_2.setEnabled(true);
                    spinner_2.setClickable(true);
                    spinner_3.setEnabled(true);
                    spinner_3.setClickable(true);
                    spinner_4.setEnabled(true);
                    spinner_4.setClickable(true);
                    // Restores items from the row loaded in onCreate; only flags stored as "1" are
                    // re-ticked and none is cleared.
                    if (digitalClock != null) {
                        if (digitalClock.getDc_showitem_year().equals("1")) {
                            CB_week_one.setChecked(true);
                        }
                        if (digitalClock.getDc_showitem_month().equals("1")) {
                            CB_week_two.setChecked(true);
                        }
                        if (digitalClock.getDc_showitem_day().equals("1")) {
                            CB_week_three.setChecked(true);
                        }
                        if (digitalClock.getDc_showitem_hour().equals("1")) {
                            CB_week_four.setChecked(true);
                        }
                        if (digitalClock.getDc_showitem_minute().equals("1")) {
                            CB_week_five.setChecked(true);
                        }
                        if (digitalClock.getDc_showitem_second().equals("1")) {
                            CB_week_six.setChecked(true);
                        }
                        if (digitalClock.getDc_showitem_week().equals("1")) {
                            CB_week_seven.setChecked(true);
                        }
                    }
                } else {
                    mLlClockEdit.setVisibility(View.GONE);
                    CB_week_one.setEnabled(false);
                    CB_week_one.setClickable(false);
                    CB_week_two.setEnabled(false);
                    CB_week_two.setClickable(false);
                    CB_week_three.setEnabled(false);
                    CB_week_three.setClickable(false);
                    CB_week_four.setEnabled(false);
                    CB_week_four.setClickable(false);
                    CB_week_five.setEnabled(false);
                    CB_week_five.setClickable(false);
                    CB_week_six.setEnabled(false);
                    CB_week_six.setClickable(false);
                    CB_week_seven.setEnabled(false);
                    CB_week_seven.setClickable(false);

                    spinner_1.setEnabled(false);
                    spinner_2.setEnabled(false);
                    spinner_3.setEnabled(false);
                    spinner_4.setEnabled(false);
                }

            }
        });

        // Ticking CB_clock hides the digital text panel, enables the analog controls and unticks
        // CB_time, which runs that listener's disabling branch. It then clears the seven digital
        // item boxes. Unticking CB_clock only disables the analog controls.
        CB_clock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {

                    mLlClockEdit.setVisibility(View.GONE);

                        clockwidth = width;
                        clockheight = height;

                        ET_word =  findViewById(R.id.ET_word);
                        ET_word.setEnabled(true);

                        CB_time_one.setEnabled(true);
                        CB_time_one.setClickable(true);
                        CB_time_two.setEnabled(true);
                        CB_time_two.setClickable(true);

                        ClockTime = Clock;
                        CB_time.setChecked(false);
                        CB_week_one.setChecked(false);
                        CB_week_two.setChecked(false);
                        CB_week_three.setChecked(false);
                        CB_week_four.setChecked(false);
                        CB_week_five.setChecked(false);
                        CB_week_six.setChecked(false);
                        CB_week_seven.setChecked(false);


                } else {

                    ET_word = (EditText) findViewById(R.id.ET_word);
                    ET_word.setEnabled(false);

                    CB_time_one.setEnabled(false);
                    CB_time_one.setClickable(false);
                    CB_time_two.setEnabled(false);
                    CB_time_two.setClickable(false);
                }

            }
        });

    }


    /**
     * 显示方式
     **/

    public void SetDisplaymode() {

        // The four spinner listeners only restyle the shown item view. Their chosen positions are
        // never read when a clock is saved.
        spinner_1 = (Spinner) findViewById(R.id.spinner_1);

        spinner_1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                final String Displaymode[] = getResources().getStringArray(R.array.Displaymode);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.colorBlack2));    //设置颜色
                tv.setGravity(Gravity.CENTER_HORIZONTAL);   //设置居中
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * 小时显示风格
     **/

    public void SetDisplaystyleone() {

        spinner_2 = (Spinner) findViewById(R.id.spinner_2);

        spinner_2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                final String Displaystyle_one[] = getResources().getStringArray(R.array.Displaystyleone);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.colorBlack2));    //设置颜色
                tv.setGravity(Gravity.CENTER_HORIZONTAL);   //设置居中
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * 年显示风格
     **/
    public void SetDisplaystyletwo() {

        spinner_3 = (Spinner) findViewById(R.id.spinner_3);


        spinner_3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                final String Displaystyle_two[] = getResources().getStringArray(R.array.Displaystyletwo);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.colorBlack2));    //设置颜色
                tv.setGravity(Gravity.CENTER_HORIZONTAL);   //设置居中
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * 时差
     **/
    public void Setjetlag() {

        spinner_4 = (Spinner) findViewById(R.id.spinner_4);

        spinner_4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                final String jetlag[] = getResources().getStringArray(R.array.jetlag);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.colorBlue));    //设置颜色
                tv.setGravity(Gravity.CENTER_HORIZONTAL);   //设置居中
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    // 切换语言
    public void switchLanguage(String language) {

        // "en" selects English, "zh-rTW" Traditional Chinese, and any other code Simplified
        // Chinese; the code is also stored under the "language" preference. Views already inflated
        // are not reloaded here.
        Resources resources = getResources();
        // 获取设置对象
        Configuration configuration = resources.getConfiguration();
        // 获取屏幕参数
        DisplayMetrics metrics = resources.getDisplayMetrics();

        if (language.equals("en")) {
            configuration.locale = Locale.ENGLISH;

        } else if (language.equals("zh-rTW")) {

            configuration.locale = Locale.TRADITIONAL_CHINESE;

        } else {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;

        }
        resources.updateConfiguration(configuration, metrics);
        // 保持设置语言
        PreferenceUtil.commitString("language", language);
    }


    /**
     * 创建数字时钟
     */
    public String createDigitalClock(DClockBasic clock) {
        // Builds the preview as lines in this order: lunar tokens, date, weekday, time, each
        // ending in a newline and skipped when empty. Minutes and seconds are zero-padded by
        // SimpleDateFormat, while hour, month and day are not, so 9:05:07 gives "9:05:07". Modes
        // other than 0, 1 and 2 return an empty string.
        StringBuilder sb = new StringBuilder("");
        SimpleDateFormat ss = new SimpleDateFormat("ss");
        SimpleDateFormat mm = new SimpleDateFormat("mm");
        String Year = "" + year;
        // Keeps the last two digits of the four-digit year for the short year style.
        Year = Year.substring(2);
        String fullYear = "" + year;
        String monthStr = "" + month;
        String dateStr = "" + date;
        String Sweekday = getWeekDay(calendar);
        String hourStr = "" + hour;
        String Shour1 = "" + hour1;
        String minuteStr = mm.format(calendar.getTimeInMillis());
        String secondStr = ss.format(calendar.getTimeInMillis());
        String lunar;
        String dateLine;
        String timeLine;

        switch (clock.getDc_showmode()) {
            // Lunar items are appended as the literal tokens %N, %n and %r in that order, with no
            // separator between them; modes 1 and 2 do the same.
            case 0://显示方式
                lunar = "";
                if (!clock.getDc_showitem_ly().equals("")) {
                    lunar = lunar + "%N";
                }
                if (!clock.getDc_showitem_lm().equals("")) {
                    lunar = lunar + "%n";
                }
                if (!clock.getDc_showitem_ld().equals("")) {
                    lunar = lunar + "%r";
                }
                if (lunar.length() > 0) {
                    sb.append(lunar + "\n");
                }
                dateLine = "";
                if (!clock.getDc_showitem_year().equals("")) {
                    // In this mode items are joined by suffixes. A full year with month 3 and day
                    // 8 gives "yyyy-3-8", and a two-digit year ends in "年" with no separator after
                    // it.
                    if (clock.getDc_yearstyle() == 0) {
                        dateLine = Year + "年";
                    } else {
                        dateLine = fullYear + "-";
                    }
                }
                if (!clock.getDc_showitem_month().equals("")) {
                    dateLine = dateLine + monthStr + "-";
                }
                if (!clock.getDc_showitem_day().equals("")) {
                    dateLine = dateLine + dateStr;
                }
                if (dateLine.length() > 0) {
                    sb.append(dateLine + "\n");
                }
                if (!clock.getDc_showitem_week().equals("")) {
                    sb.append(Sweekday);
                    sb.append("\n");
                }
                timeLine = "";
                // Hour style 0 uses the 12-hour value with the suffix "时", so 15:04 with minutes
                // and seconds shown gives "3时04:09"; style 1 gives "15:04:09".
                if (!clock.getDc_showitem_hour().equals("")) {
                    if (clock.getDc_hourstyle() == 0) {
                        timeLine = hourStr + "时";
                    } else {
                        timeLine = Shour1 + ":";
                    }
                }
                if (!clock.getDc_showitem_minute().equals("")) {
                    timeLine = timeLine + minuteStr + ":";
                }
                if (!clock.getDc_showitem_second().equals("")) {
                    timeLine = timeLine + secondStr;
                }
                if (timeLine.length() > 0) {
                    sb.append(timeLine + "\n");
                }
                break;


            case 1:
                lunar = "";
                if (!clock.getDc_showitem_ly().equals("")) {
                    lunar = lunar + "%N";
                }
                if (!clock.getDc_showitem_lm().equals("")) {
                    lunar = lunar + "%n";
                }
                if (!clock.getDc_showitem_ld().equals("")) {
                    lunar = lunar + "%r";
                }
                if (lunar.length() > 0) {
                    sb.append(lunar + "\n");
                }
                // 每项前加分隔符，拼接后去掉第一个
                dateLine = "";
                if (!clock.getDc_showitem_year().equals("")) {
                    if (clock.getDc_yearstyle() == 0) {
                        dateLine = "-" + Year;
                    } else {
                        dateLine = "-" + fullYear;
                    }
                }
                if (!clock.getDc_showitem_month().equals("")) {
                    dateLine = dateLine + "-" + monthStr;
                }
                if (!clock.getDc_showitem_day().equals("")) {
                    dateLine = dateLine + "-" + dateStr;
                }
                // substring(1) drops the leading separator: month 3 and day 8 with no year give
                // "-3-8", which becomes "3-8".
                if (dateLine.length() > 0) {
                    sb.append(dateLine.substring(1) + "\n");
                }
                if (!clock.getDc_showitem_week().equals("")) {
                    sb.append(Sweekday);
                    sb.append("\n");
                }
                timeLine = "";
                if (!clock.getDc_showitem_hour().equals("")) {
                    if (clock.getDc_hourstyle() == 0) {
                        timeLine = ":" + hourStr;
                    } else {
                        timeLine = ":" + Shour1;
                    }
                }
                if (!clock.getDc_showitem_minute().equals("")) {
                    timeLine = timeLine + ":" + minuteStr;
                }
                if (!clock.getDc_showitem_second().equals("")) {
                    timeLine = timeLine + ":" + secondStr;
                }
                if (timeLine.length() > 0) {
                    // Same stripping for time: ":15:04:09" becomes "15:04:09", and with hours
                    // hidden ":04:09" becomes "04:09".
                    sb.append(timeLine.substring(1) + "\n");
                }
                break;

            case 2:
                lunar = "";
                if (!clock.getDc_showitem_ly().equals("")) {
                    lunar = lunar + "%N";
                }
                if (!clock.getDc_showitem_lm().equals("")) {
                    lunar = lunar + "%n";
                }
                if (!clock.getDc_showitem_ld().equals("")) {
                    lunar = lunar + "%r";
                }
                if (lunar.length() > 0) {
                    sb.append(lunar + "\n");
                }
                dateLine = "";
                // This mode puts the day first and joins with "/": day 8, month 3 and a short year
                // give "8/3/" followed by the two year digits.
                if (!clock.getDc_showitem_day().equals("")) {
                    dateLine = "/" + dateStr;
                }
                if (!clock.getDc_showitem_month().equals("")) {
                    dateLine = dateLine + "/" + monthStr;
                }
                if (!clock.getDc_showitem_year().equals("")) {
                    if (clock.getDc_yearstyle() == 0) {
                        dateLine = dateLine + "/" + Year;
                    } else {
                        dateLine = dateLine + "/" + fullYear;
                    }
                }
                if (dateLine.length() > 0) {
                    sb.append(dateLine.substring(1) + "\n");
                }
                if (!clock.getDc_showitem_week().equals("")) {
                    sb.append(Sweekday);
                    sb.append("\n");
                }
                timeLine = "";
                if (!clock.getDc_showitem_hour().equals("")) {
                    if (clock.getDc_hourstyle() == 0) {
                        timeLine = ":" + hourStr;
                    } else {
                        timeLine = ":" + Shour1;
                    }
                }
                if (!clock.getDc_showitem_minute().equals("")) {
                    timeLine = timeLine + ":" + minuteStr;
                }
                if (!clock.getDc_showitem_second().equals("")) {
                    timeLine = timeLine + ":" + secondStr;
                }
                if (timeLine.length() > 0) {
                    sb.append(timeLine.substring(1) + "\n");
                }
                break;

        }

        return sb.toString();

    }

    /**
     * Compares DAY_OF_WEEK against each Calendar constant and returns the matching Chinese weekday
     * name; a null calendar gives Monday's name.
     */
    private String getWeekDay(Calendar calendar) {
        if (calendar == null) return "星期一";
        String week = "星期一";
        //Calendar中的那一天，周日一定是1，周一是2，如此类推，周六是7
        if (Calendar.MONDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            week = "星期一";

        } else if (Calendar.TUESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            week = "星期二";

        } else if (Calendar.WEDNESDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            week = "星期三";

        } else if (Calendar.THURSDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            week = "星期四";

        } else if (Calendar.FRIDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            week = "星期五";

        } else if (Calendar.SATURDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            week = "星期六";

        } else if (Calendar.SUNDAY == calendar.get(Calendar.DAY_OF_WEEK)) {
            week = "星期日";

        }
        return week;
    }

    /**
     * 记录获得焦点的输入框
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        //记录当前操作的输入框
        focusView = v;
    }

    /**
     * Clamps the focused field so the area stays inside MyProgram.Fwidth by MyProgram.Fheight. It
     * returns early before any field has had focus and when the new text is empty, so clearing a
     * field never clamps. Other empty fields count as 0.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (focusView == null || TextUtils.isEmpty(s)) {
            return;
        }
        //输入的坐标宽高
        //x
        int x = TextUtils.isEmpty(et_x.getText().toString()) ? 0 : Integer.valueOf(et_x.getText().toString());
        //y
        int y = TextUtils.isEmpty(et_y.getText().toString()) ? 0 : Integer.valueOf(et_y.getText().toString());
        //w
        int w = TextUtils.isEmpty(et_w.getText().toString()) ? 0 : Integer.valueOf(et_w.getText().toString());
        //h
        int h = TextUtils.isEmpty(et_h.getText().toString()) ? 0 : Integer.valueOf(et_h.getText().toString());

        //宽高
        int screenWidth = MyProgram.Fwidth;
        int screenHeight = MyProgram.Fheight;
        // 超出屏幕时把当前输入框的值限制在屏幕内
        switch (focusView.getId()) {
            case R.id.et_h:
                if (h + y > screenHeight) {
                    et_h.setText(String.valueOf(screenHeight - y));
                }
                break;
            case R.id.et_w:
                if (w + x > screenWidth) {
                    et_w.setText(String.valueOf(screenWidth - x));
                }
                break;
            case R.id.et_x:
                if (x + w > screenWidth) {
                    et_x.setText(String.valueOf(screenWidth - w));
                }
                break;
            case R.id.et_y:
                if (y + h > screenHeight) {
                    et_y.setText(String.valueOf(screenHeight - h));
                }
                break;
            default:
                break;
        }

    }

    /**
     * Left empty; the TextWatcher interface requires it, and all checks run in onTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Left empty for the same reason as beforeTextChanged.
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
