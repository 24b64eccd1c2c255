/*
 * Runs a settings window where the user picks one of two clock displays, a digital clock or an
 * animated clock, plus sub-options for each, and then opens MyProgram with that choice. onCreate
 * preselects a clock from the incoming extras and stores the mode in the static ClockTime_TWO. It
 * then greys out the unselected group, installs the checkbox and spinner listeners, and sizes the
 * window. The two main checkbox listeners keep the choice exclusive: checking one calls
 * setChecked(false) on the other and on its sub-checkboxes, and those calls fire the sub-checkbox
 * listeners, which enable or disable each option's spinner and set the boolean flags. Tapping the
 * confirm layout sends clock_set and clocktime to MyProgram.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.PreferenceUtil;

/**
 * Activity for the second clock settings screen; it is its own click listener, used only for the
 * confirm layout LL_determine.
 */
public class clock_two extends Activity implements View.OnClickListener {
    LinearLayout LL_determine;//确定按钮
    EditText ET_word;//添加文字信息界面
    //显示数字时钟的表盘
    CheckBox CB_clock_fontsize, CB_clock_data, CB_clock_week, CB_clock;//数字时钟的“字体大小”、“日期”、“星期”
    //显示动画时钟的表盘
    CheckBox CB_time_fontsize, CB_time_data, CB_time_time, CB_time_week, CB_time;//动画时钟的“字体大小”、“日期”、“时间”、“星期”
    //屏幕宽高
    protected int MathWidth;
    protected int MathHeight;
    /**
     * isClockDate and isClockweek mirror the digital clock's date and week checkboxes through the
     * listeners in Clockdata() and Clockweek(). They start false, and onClick only logs them.
     */
    boolean isClockDate, isClockweek;
    /**
     * These mirror the animated clock's date, time and week checkboxes through the listeners in
     * Timedata(), Timetime() and Timeweek(). Like the digital flags, they are read only by the log
     * call in onClick.
     */
    boolean isTimeDate, isTimeTime, isTimekweek;

    /**
     * clocks_one supplies the clock_set extra in onClick, so every confirm from this screen sends
     * 1.
     */
    int clocks_one = 1;
    int clocks_two = 2;
    int clocks_three = 3;
    int clocks_four = 4;
    int clocks_five = 5;
    int clocks_six = 6;
    int clocks_seven = 7;
    int clocks_eight = 8;
    int clocks_nine = 9;
    int clocks_ten = 10;

    /**
     * Mode codes for the clocktime extra: 2 selects the digital clock (CB_clock) and 3 the
     * animated clock (CB_time). The same values are matched against the before_clocktime extras in
     * onCreate, and 0 means no clock.
     */
    private static final int Clock_TWO = 2;
    private static final int TIME_TWO = 3;

    /**
     * Previous selections passed in by the caller. Both default to 0 when the extra is absent. A
     * nonzero clock_before_two takes precedence over clock_before.
     */
    int clock_before;
    int clock_before_two;

    /**
     * Filled from the extras clock_1 to clock_10 in onCreate, each defaulting to 0 when the caller
     * did not supply it.
     */
    private int clock_set_1;
    private int clock_set_2;
    private int clock_set_3;
    private int clock_set_4;
    private int clock_set_5;
    private int clock_set_6;
    private int clock_set_7;
    private int clock_set_8;
    private int clock_set_9;
    private int clock_set_10;

    /**
     * Static field holding the mode to send. onCreate() sets it from the preselected checkbox (0 if
     * none), the listeners in setClock() set it when a main checkbox is checked, and unchecking the
     * selected clock resets it to 0.
     */
    private static int ClockTime_TWO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById call below; otherwise every lookup
        // returns null and the first setChecked or setEnabled throws.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_two);

        PreferenceUtil.init(this);

        // Both extras are read with a default of 0, so a caller that passes neither leaves both
        // clocks unchecked and ClockTime_TWO at 0.
        clock_before = getIntent().getIntExtra("before_clocktime", 0);
        clock_before_two = getIntent().getIntExtra("before_clocktime_two", 0);

        clock_set_1 = getIntent().getIntExtra("clock_1", 0);
        clock_set_2 = getIntent().getIntExtra("clock_2", 0);
        clock_set_3 = getIntent().getIntExtra("clock_3", 0);
        clock_set_4 = getIntent().getIntExtra("clock_4", 0);
        clock_set_5 = getIntent().getIntExtra("clock_5", 0);
        clock_set_6 = getIntent().getIntExtra("clock_6", 0);
        clock_set_7 = getIntent().getIntExtra("clock_7", 0);
        clock_set_8 = getIntent().getIntExtra("clock_8", 0);
        clock_set_9 = getIntent().getIntExtra("clock_9", 0);
        clock_set_10 = getIntent().getIntExtra("clock_10", 0);

        // clock_before is consulted only when clock_before_two is 0. For example,
        // before_clocktime=3 with before_clocktime_two=0 checks CB_time, while before_clocktime=3
        // with before_clocktime_two=2 checks CB_clock instead. Each branch checks at most one box,
        // so both clocks are never preselected together.
        if (clock_before_two == 0) {
            if (clock_before == 2) {
                CB_clock = (CheckBox) findViewById(R.id.CB_clock);
                CB_clock.setChecked(true);
            }
            if (clock_before == 3) {
                CB_time = (CheckBox) findViewById(R.id.CB_time);
                CB_time.setChecked(true);
            }
        }
        // A clock_before_two of 2 or 3 overrides clock_before. Any other nonzero value checks
        // nothing here, and clock_before is then ignored as well.
        if (clock_before_two == 2) {
            CB_clock = (CheckBox) findViewById(R.id.CB_clock);
            CB_clock.setChecked(true);
        }
        if (clock_before_two == 3) {
            CB_time = (CheckBox) findViewById(R.id.CB_time);
            CB_time.setChecked(true);
        }
        // The digital clock wins the ternary when it is checked. The animated clock gives 3 only
        // if the digital one is not checked, and 0 means neither is checked.
        ClockTime_TWO = ((CheckBox) findViewById(R.id.CB_clock)).isChecked() ? Clock_TWO
                : ((CheckBox) findViewById(R.id.CB_time)).isChecked() ? TIME_TWO : 0;


        // Order matters. The preselection above must already be applied, because SetClockshow()
        // and Settimeshow() read the checked state to disable the unselected group. Those
        // preselecting setChecked calls happen before setClock() installs any listener, so they
        // do not uncheck the other clock; ClockTime_TWO is taken from the checked state above.
        SetClockshow();
        Settimeshow();
        SetWordSize();
        Setclocktime();
        Settime();
        SetWordSizethree();
        Setclocktimetwo();
        Setclocktimethree();
        Settimefour();
        setClock();

        // SetUI runs after setClock and looks up the same sub-checkbox views again, then attaches
        // the confirm click handler.
        SetUI();

        // Pixel sizes of the current display. They are used only to size this activity's window
        // below.
        MathWidth = getResources().getDisplayMetrics().widthPixels;//屏幕宽
        MathHeight = getResources().getDisplayMetrics().heightPixels;//屏幕高

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Integer arithmetic: on a 1920x1080 display the window becomes 960 wide and 5*1080/6 =
        // 900 high. The multiplication comes before the division, so the height is not truncated
        // to 1080/6 first.
        attributes.width = MathWidth / 2;//宽
        attributes.height = 5 * MathHeight / 6;//高
        window.setAttributes(attributes);

        // These sub-checkbox listeners are attached after SetClockshow and Settimeshow have run.
        // Because of that, unchecking the sub-options there fires no listener and leaves every
        // flag at its default false. From here on, any setChecked call on a sub-checkbox,
        // including those made by the main clock listeners, updates its spinner and flag.
        Clockfontsize(); //字体大小
        Clockdata();    //日期
        Clockweek();    //星期
        Timefontsize();//字体大小
        Timedata();//日期
        Timetime();//时间
        Timeweek();//星期

        // All seven spinners start disabled, even for a preselected clock. Each one becomes
        // enabled only when its own sub-checkbox listener sees a check.
        Spinner CB_word1 = findViewById(R.id.spinner1);
        Spinner CB_word2 = findViewById(R.id.spinner2);
        Spinner CB_word3 = findViewById(R.id.spinner3);
        Spinner CB_word4 = findViewById(R.id.spinner4);
        Spinner CB_word5 = findViewById(R.id.spinner5);
        Spinner CB_word6 = findViewById(R.id.spinner6);
        Spinner CB_word7 = findViewById(R.id.spinner7);
        CB_word1.setEnabled(false);
        CB_word2.setEnabled(false);
        CB_word3.setEnabled(false);
        CB_word4.setEnabled(false);
        CB_word5.setEnabled(false);
        CB_word6.setEnabled(false);
        CB_word7.setEnabled(false);

    }

    //确定按钮的响应
    public void SetUI() {
        // Binds the confirm layout to onClick and fetches the sub-checkbox views again; the
        // lookups return the same views already held in these fields.
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);

//数字时钟的字体大小、日期、星期
        CB_clock_fontsize = (CheckBox) findViewById(R.id.CB_clock_fontsize);
        CB_clock_data = (CheckBox) findViewById(R.id.CB_clock_data);
        CB_clock_week = (CheckBox) findViewById(R.id.CB_clock_week);
//动画时钟的字体大小、日期、时间、星期
        CB_time_fontsize = (CheckBox) findViewById(R.id.CB_time_fontsize);
        CB_time_data = (CheckBox) findViewById(R.id.CB_time_data);
        CB_time_time = (CheckBox) findViewById(R.id.CB_time_time);
        CB_time_week = (CheckBox) findViewById(R.id.CB_time_week);
    }

    //确定按钮的响应事件
    @Override
    public void onClick(View view) {
        // Only LL_determine is handled; clicks from any other view fall through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.LL_determine:
                // Logs the five option flags at error level before navigating, so the chosen
                // sub-options show up in the log even though they are not sent along.
                Log.e("参数列表：", "isClockDate=" + isClockDate + ",isClockweek=" + isClockweek + ",isTimeDate =" + isTimeDate + ",isTimeTime =" + isTimeTime + ",isTimekweek= " + isTimekweek);
                Intent intent_clock = new Intent(clock_two.this, MyProgram.class);
                Bundle bundle = new Bundle();
                // clock_set is always 1 from this screen. clocktime is 2 for the digital clock, 3
                // for the animated clock, or 0 if neither clock is checked.
                intent_clock.putExtra("clock_set", clocks_one);
                intent_clock.putExtra("clocktime", ClockTime_TWO);
                intent_clock.putExtras(bundle);
                // Starts MyProgram with the two extras. ClockTime_TWO is static, so it holds
                // whatever the latest checkbox change or onCreate stored.
                startActivity(intent_clock);
                break;
        }
    }

    //主界面显示数字时钟
    public void SetClockshow() {
        // Greys out the digital clock group when CB_clock is not checked. It is called from
        // onCreate after the preselection, so a preselected digital clock keeps its sub-checkboxes
        // enabled.
        CB_clock = (CheckBox) findViewById(R.id.CB_clock);
        ET_word = (EditText) findViewById(R.id.ET_word);
        CB_clock_fontsize = (CheckBox) findViewById(R.id.CB_clock_fontsize);
        CB_clock_data = (CheckBox) findViewById(R.id.CB_clock_data);
        CB_clock_week = (CheckBox) findViewById(R.id.CB_clock_week);

        Spinner CB_word1 = findViewById(R.id.spinner1);
        Spinner CB_word2 = findViewById(R.id.spinner2);
        Spinner CB_word3 = findViewById(R.id.spinner3);
        // When the digital clock is off, the text field, spinners 1 to 3 and the three
        // sub-checkboxes are cleared and disabled. Nothing is done when it is on; the enabled
        // state then comes from the layout.
        if (!CB_clock.isChecked()) {
            ET_word.setEnabled(false);
            CB_word1.setEnabled(false);
            CB_word2.setEnabled(false);
            CB_word3.setEnabled(false);
            CB_clock_fontsize.setChecked(false);
            CB_clock_fontsize.setEnabled(false);
            CB_clock_data.setChecked(false);
            CB_clock_data.setEnabled(false);
            CB_clock_week.setChecked(false);
            CB_clock_week.setEnabled(false);

        }


    }

    //主界面显示动画时钟
    public void Settimeshow() {
        // Same as SetClockshow but for the animated clock group: spinners 4 to 7 and its four
        // sub-checkboxes. It does not touch ET_word.
        CB_time = (CheckBox) findViewById(R.id.CB_time);
        CB_time_fontsize = (CheckBox) findViewById(R.id.CB_time_fontsize);
        CB_time_data = (CheckBox) findViewById(R.id.CB_time_data);
        CB_time_time = (CheckBox) findViewById(R.id.CB_time_time);
        CB_time_week = (CheckBox) findViewById(R.id.CB_time_week);
        Spinner CB_time1 = findViewById(R.id.spinner4);
        Spinner CB_time2 = findViewById(R.id.spinner5);
        Spinner CB_time3 = findViewById(R.id.spinner6);
        Spinner CB_time4 = findViewById(R.id.spinner7);
        // Sub-checkboxes are unchecked before being disabled. When this runs from onCreate no
        // listener is attached yet, so the flags are unaffected.
        if (!CB_time.isChecked()) {
            CB_time1.setEnabled(false);
            CB_time2.setEnabled(false);
            CB_time3.setEnabled(false);
            CB_time4.setEnabled(false);
            CB_time_fontsize.setChecked(false);
            CB_time_fontsize.setEnabled(false);
            CB_time_data.setChecked(false);
            CB_time_data.setEnabled(false);
            CB_time_time.setChecked(false);
            CB_time_time.setEnabled(false);
            CB_time_week.setChecked(false);
            CB_time_week.setEnabled(false);
        }

    }

    //主界面数字时钟控制动画时钟隐藏显示
    public void setClock() {
        //数字时钟
        CB_clock = (CheckBox) findViewById(R.id.CB_clock);
        // CompoundButton calls this listener only when the checked state actually changes. So
        // CB_time.setChecked(false) in the branch below fires CB_time's listener only if the
        // animated clock was checked.
        CB_clock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning the digital clock on enables its text field and sub-checkboxes, records
                // mode 2, then unchecks and disables the whole animated clock group. Unchecking
                // the animated sub-checkboxes fires their listeners, which disable spinners 4 to 7
                // and clear isTimeDate, isTimeTime and isTimekweek.
                if (true == b) {
                    ET_word = (EditText) findViewById(R.id.ET_word);
                    ET_word.setEnabled(true);
                    CB_clock_fontsize = (CheckBox) findViewById(R.id.CB_clock_fontsize);
                    CB_clock_fontsize.setEnabled(true);
                    CB_clock_data = (CheckBox) findViewById(R.id.CB_clock_data);
                    CB_clock_data.setEnabled(true);
                    CB_clock_week = (CheckBox) findViewById(R.id.CB_clock_week);
                    CB_clock_week.setEnabled(true);

                    // This is set before CB_time is unchecked below. CB_time's listener resets
                    // ClockTime_TWO in its false branch only while it holds TIME_TWO, so it cannot
                    // overwrite this choice.
                    ClockTime_TWO = Clock_TWO;
//                给动画时钟控件赋值
                    CB_time = (CheckBox) findViewById(R.id.CB_time);
                    // If CB_time was checked, this fires its false branch. That branch sees
                    // ClockTime_TWO already at 2, so it leaves the value alone and only clears and
                    // disables the animated sub-checkboxes; the lines below repeat that
                    // harmlessly.
                    CB_time.setChecked(false);
                    CB_time_fontsize = (CheckBox) findViewById(R.id.CB_time_fontsize);
                    CB_time_fontsize.setEnabled(false);
                    CB_time_fontsize.setChecked(false);
                    CB_time_data = (CheckBox) findViewById(R.id.CB_time_data);
                    CB_time_data.setEnabled(false);
                    CB_time_data.setChecked(false);
                    CB_time_time = (CheckBox) findViewById(R.id.CB_time_time);
                    CB_time_time.setEnabled(false);
                    CB_time_time.setChecked(false);
                    CB_time_week = (CheckBox) findViewById(R.id.CB_time_week);
                    CB_time_week.setEnabled(false);
                    CB_time_week.setChecked(false);


                } else if (false == b) {
                    // Reset to 0 only when the digital clock owns the mode. When CB_time's
                    // listener unchecks CB_clock, ClockTime_TWO is already 3 and stays 3.
                    if (ClockTime_TWO == Clock_TWO) {
                        ClockTime_TWO = 0;
                    }
                    // Turning the digital clock off disables the text field and clears the three
                    // sub-checkboxes. Their listeners then disable spinners 1 to 3 and set
                    // isClockDate and isClockweek to false.
                    ET_word = (EditText) findViewById(R.id.ET_word);
                    ET_word.setEnabled(false);
                    CB_clock_fontsize = (CheckBox) findViewById(R.id.CB_clock_fontsize);
                    CB_clock_fontsize.setChecked(false);
                    CB_clock_data = (CheckBox) findViewById(R.id.CB_clock_data);
                    CB_clock_data.setChecked(false);
                    CB_clock_week = (CheckBox) findViewById(R.id.CB_clock_week);
                    CB_clock_week.setChecked(false);

                    CB_clock_fontsize.setEnabled(false);
                    CB_clock_data.setEnabled(false);
                    CB_clock_week.setEnabled(false);
                }
            }
        });

//        动画时钟
        CB_time = (CheckBox) findViewById(R.id.CB_time);
        // Mirror of the CB_clock listener for the animated clock. The same rule holds that
        // setChecked(false) on the other clock fires only when its state really changes.
        CB_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Enables the four animated sub-checkboxes and records mode 3 before unchecking
                // the digital clock. That order lets CB_clock's false branch see mode 3 and keep
                // it.
                if (true == b) {
                    CB_time_fontsize = (CheckBox) findViewById(R.id.CB_time_fontsize);
                    CB_time_fontsize.setEnabled(true);
                    CB_time_data = (CheckBox) findViewById(R.id.CB_time_data);
                    CB_time_data.setEnabled(true);
                    CB_time_time = (CheckBox) findViewById(R.id.CB_time_time);
                    CB_time_time.setEnabled(true);
                    CB_time_week = (CheckBox) findViewById(R.id.CB_time_week);
                    CB_time_week.setEnabled(true);

                    ClockTime_TWO = TIME_TWO;
//                给数字时钟赋值
                    CB_clock = (CheckBox) findViewById(R.id.CB_clock);
                    // If the digital clock was checked, this fires its false branch, which
                    // disables ET_word. The sub-checkbox calls below then trigger the digital
                    // sub-checkbox listeners, disabling spinners 1 to 3.
                    CB_clock.setChecked(false);
                    CB_clock_fontsize = (CheckBox) findViewById(R.id.CB_clock_fontsize);
                    CB_clock_fontsize.setChecked(false);
                    CB_clock_data = (CheckBox) findViewById(R.id.CB_clock_data);
                    CB_clock_data.setChecked(false);
                    CB_clock_week = (CheckBox) findViewById(R.id.CB_clock_week);
                    CB_clock_week.setChecked(false);

                    CB_clock_fontsize.setEnabled(false);
                    CB_clock_data.setEnabled(false);
                    CB_clock_week.setEnabled(false);

                } else if (false == b) {
                    // Reset to 0 only if the animated clock still owns the mode; when CB_clock's
                    // listener caused this uncheck, ClockTime_TWO is already 2 and is kept.
                    if (ClockTime_TWO == TIME_TWO) {
                        ClockTime_TWO = 0;
                    }
                    // Each animated sub-checkbox is disabled and unchecked. The uncheck fires its
                    // listener, which disables the matching spinner 4 to 7 and clears its flag.
                    CB_time_fontsize = (CheckBox) findViewById(R.id.CB_time_fontsize);
                    CB_time_fontsize.setEnabled(false);
                    CB_time_fontsize.setChecked(false);
                    CB_time_data = (CheckBox) findViewById(R.id.CB_time_data);
                    CB_time_data.setEnabled(false);
                    CB_time_data.setChecked(false);
                    CB_time_time = (CheckBox) findViewById(R.id.CB_time_time);
                    CB_time_time.setEnabled(false);
                    CB_time_time.setChecked(false);
                    CB_time_week = (CheckBox) findViewById(R.id.CB_time_week);
                    CB_time_week.setEnabled(false);
                    CB_time_week.setChecked(false);
                }
            }
        });
    }

    //数字时钟字体大小spinner函数
    public void SetWordSize() {
        // Styles the digital clock font size spinner. Each selection recolors the selected item's
        // view blue and centers it horizontally.
        Spinner sp1 = findViewById(R.id.spinner1);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.wordsizetwo);
                // The selected item view is cast to TextView with no guard, unlike the handlers
                // for spinners 4 to 7.
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.colorBlue)); //设置颜色
                tv.setGravity(Gravity.CENTER_HORIZONTAL);   //字体居中

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //数字时钟日期spinner函数
    public void Setclocktime() {
        // Same styling for the digital clock date spinner (spinner2).
        Spinner sp1 = findViewById(R.id.spinner2);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.clocktime);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.colorBlue)); //设置颜色
                tv.setGravity(Gravity.CENTER_HORIZONTAL);   //字体居中
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //数字时钟星期spinner函数
    public void Settime() {
        // Same styling for the digital clock week spinner (spinner3).
        Spinner sp1 = findViewById(R.id.spinner3);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.time);
                TextView tv = (TextView) view;
                tv.setTextColor(getResources().getColor(R.color.colorBlue)); //设置颜色
                tv.setGravity(Gravity.CENTER_HORIZONTAL);   //字体居中
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //动画时钟字体大小spinner函数
    public void SetWordSizethree() {
        // Styles the animated clock font size spinner (spinner4) the same way.
        Spinner sp1 = findViewById(R.id.spinner4);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any Throwable from the cast or the styling is printed and swallowed, so a failed
                // restyle does not escape the selection callback.
                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlue)); //设置颜色
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);   //字体居中
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //动画时钟日期spinner函数
    public void Setclocktimetwo() {
        // Same guarded styling for the animated clock date spinner (spinner5).
        Spinner sp1 = findViewById(R.id.spinner5);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlue)); //设置颜色
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);   //字体居中
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //动画时钟时间spinner函数
    public void Setclocktimethree() {
        // Same guarded styling for the animated clock time spinner (spinner6).
        Spinner sp1 = findViewById(R.id.spinner6);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlue)); //设置颜色
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);   //字体居中
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    //动画时钟星期spinner函数
    public void Settimefour() {
        // Same guarded styling for the animated clock week spinner (spinner7).
        Spinner sp1 = findViewById(R.id.spinner7);
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlue)); //设置颜色
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);   //字体居中
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    //数字时钟字体大小复选框
    public void Clockfontsize() {
        // Links the digital font size checkbox to spinner1: checked enables it, unchecked disables
        // it. Unlike the date and week options, no flag records this state.
        CB_clock_fontsize = (CheckBox) findViewById(R.id.CB_clock_fontsize);
        CB_clock_fontsize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Spinner CB_word1 = findViewById(R.id.spinner1);
                if (true == b) {
                    CB_word1.setEnabled(true);
                } else {
                    CB_word1.setEnabled(false);
                }

            }
        });

    }

    //数字时钟日期复选框
    public void Clockdata() {
        // Links the digital date checkbox to spinner2 and records the state in isClockDate.
        // setClock() triggers the false branch whenever it unchecks this box.
        CB_clock_data = (CheckBox) findViewById(R.id.CB_clock_data);
        CB_clock_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Spinner CB_word2 = findViewById(R.id.spinner2);
                if (true == b) {
                    CB_word2.setEnabled(true);
                    isClockDate = true;
                } else {
                    CB_word2.setEnabled(false);
                    isClockDate = false;
                }
            }
        });
    }

    //数字时钟星期复选框
    public void Clockweek() {
        // Links the digital week checkbox to spinner3 and records the state in isClockweek.
        CB_clock_week = (CheckBox) findViewById(R.id.CB_clock_week);
        CB_clock_week.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Spinner CB_word3 = findViewById(R.id.spinner3);
                if (true == b) {
                    CB_word3.setEnabled(true);
                    isClockweek = true;
                } else {
                    CB_word3.setEnabled(false);
                    isClockweek = false;
                }
            }
        });
    }

    //动画时钟字体大小复选框
    public void Timefontsize() {
        // Links the animated font size checkbox to spinner4. As with the digital font size option,
        // only the spinner's enabled state changes and no flag is kept.
        CB_time_fontsize = (CheckBox) findViewById(R.id.CB_time_fontsize);
        CB_time_fontsize.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Spinner CB_time1 = findViewById(R.id.spinner4);
                if (true == b) {
                    CB_time1.setEnabled(true);
                } else {
                    CB_time1.setEnabled(false);
                }
            }
        });
    }

    //动画时钟日期复选框
    public void Timedata() {
        // Links the animated date checkbox to spinner5 and records the state in isTimeDate. The
        // CB_time false branch and the CB_clock true branch both clear it by unchecking this box.
        CB_time_data = (CheckBox) findViewById(R.id.CB_time_data);
        CB_time_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Spinner CB_time2 = findViewById(R.id.spinner5);
                if (true == b) {
                    CB_time2.setEnabled(true);
                    isTimeDate = true;
                } else {
                    CB_time2.setEnabled(false);
                    isTimeDate = false;
                }
            }
        });
    }

    //动画时钟时间复选框
    public void Timetime() {
        // Links the animated time checkbox to spinner6 and records the state in isTimeTime.
        CB_time_time = (CheckBox) findViewById(R.id.CB_time_time);
        CB_time_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Spinner CB_time3 = findViewById(R.id.spinner6);
                if (true == b) {
                    CB_time3.setEnabled(true);
                    isTimeTime = true;
                } else {
                    CB_time3.setEnabled(false);
                    isTimeTime = false;
                }
            }
        });
    }

    //动画时钟星期复选框
    public void Timeweek() {
        // Links the animated week checkbox to spinner7 and records the state in isTimekweek.
        CB_time_week = (CheckBox) findViewById(R.id.CB_time_week);
        CB_time_week.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Spinner CB_time4 = findViewById(R.id.spinner7);
                if (true == b) {
                    CB_time4.setEnabled(true);
                    isTimekweek = true;
                } else {
                    CB_time4.setEnabled(false);
                    isTimekweek = false;

                }
            }
        });
    }


}
