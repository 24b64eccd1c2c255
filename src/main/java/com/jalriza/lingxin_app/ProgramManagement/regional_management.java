/*
 * Edits the schedule settings of one stored program record, picked by the "program_id" intent
 * extra: date range, weekdays, play mode (duration or play count), the OSD flag, up to three daily
 * time segments and the program type. onCreate binds the views, loads the record through the
 * xUtils DbManager, fills the form from it, sizes the window and only then attaches the change
 * listeners. From then on the listeners keep WeekNum, program_type and the tpd flags on
 * programBasic in step with the controls, while the date and time pickers write straight into
 * programBasic. The confirm click checks every enabled time segment, and if all pass, adddata
 * writes a fixed set of columns back with an update keyed by program_id, after which the screen
 * closes. A bitmap scaling helper and an app language switch are also defined here.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.PreferenceUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The form state lives in fields shared by onCreate, the checkbox listeners, the picker callbacks
 * in onClick and adddata, so a value set by one of them is what the others later read or save.
 */
public class regional_management extends Activity implements View.OnClickListener{
    TextView date_one ,date_two,time_one ,time_two,time_three,time_four,time_five,time_six ,miao,ci; // 定义文本框

    /**
     * Filled once in onCreate from the current clock and used as the starting value of every date
     * and time picker; the picker callbacks have parameters with the same names, so picking a
     * value never updates these fields.
     */
    int year,monthOfYear,dayOfMonth,hourOfDay,minute; //定义日期时间用变量

    Spinner spinner10;  //定义节目下拉框用变量
    CheckBox CB_OSD,CB_TIME,CB_NUM,CB_timeone,CB_timetwo,CB_timethree; //定义复选框用的变量
    CheckBox CB_week_one,CB_week_two,CB_week_three ,CB_week_four,CB_week_five,CB_week_six,CB_week_seven;//定义复选框用的变量

    LinearLayout LL_determine,LL_timeshow;//定义布局用的变量
    /**
     * Length in whole minutes of each segment, end minus start, as computed by the last confirm
     * click.
     */
    long minutes1,minutes2,minutes3; //定义三个时间段相差的分钟数
    /**
     * curDate is today's date with no zero padding; it is the default begin and end date and also
     * the day prefix when segment times are parsed for validation.
     */
    String time_1,time_2,time_3,time_4,time_5,time_6,B_date,E_date,Time,curTime,curDate;  //定义时间等字符串类型用变量

    EditText ET_TIME,ET_NUM;    //定义编辑文本框用变量
    /**
     * Start and end instants of segments 1 to 3, parsed from today's date plus the text of each
     * time label.
     */
    Date d1,d2,d3,d4,d5,d6;   //定义日期等变量
    /**
     * Screen size in pixels, used in onCreate to size this activity's window.
     */
    protected int MathWidth, MathHeight;   //定义浮动窗口用的变量

    /*定义数据库记录用变量*/
    String program_id;
    /**
     * Record being edited; replaced in onCreate by the database row, then changed in place by the
     * pickers and listeners and written back by adddata.
     */
    ProgramBasic programBasic;


    /**
     * 99 drawable ids in order, so index i holds qc_(i+1)bg.
     */
    int[] Qc_Ids = { R.drawable.qc_1bg, R.drawable.qc_2bg, R.drawable.qc_3bg, R.drawable.qc_4bg, R.drawable.qc_5bg, R.drawable.qc_6bg, R.drawable.qc_7bg,
            R.drawable.qc_8bg, R.drawable.qc_9bg, R.drawable.qc_10bg, R.drawable.qc_11bg, R.drawable.qc_12bg, R.drawable.qc_13bg, R.drawable.qc_14bg, R.drawable.qc_15bg,
            R.drawable.qc_16bg, R.drawable.qc_17bg, R.drawable.qc_18bg, R.drawable.qc_19bg, R.drawable.qc_20bg, R.drawable.qc_21bg, R.drawable.qc_22bg, R.drawable.qc_23bg,
            R.drawable.qc_24bg, R.drawable.qc_25bg, R.drawable.qc_26bg, R.drawable.qc_27bg, R.drawable.qc_28bg, R.drawable.qc_29bg, R.drawable.qc_30bg, R.drawable.qc_31bg, R.drawable.qc_32bg,
            R.drawable.qc_33bg, R.drawable.qc_34bg, R.drawable.qc_35bg, R.drawable.qc_36bg, R.drawable.qc_37bg, R.drawable.qc_38bg, R.drawable.qc_39bg, R.drawable.qc_40bg, R.drawable.qc_41bg, R.drawable.qc_42bg, R.drawable.qc_43bg, R.drawable.qc_44bg, R.drawable.qc_45bg,
            R.drawable.qc_46bg, R.drawable.qc_47bg, R.drawable.qc_48bg, R.drawable.qc_49bg, R.drawable.qc_50bg, R.drawable.qc_51bg, R.drawable.qc_52bg, R.drawable.qc_53bg, R.drawable.qc_54bg,
            R.drawable.qc_55bg, R.drawable.qc_56bg, R.drawable.qc_57bg, R.drawable.qc_58bg, R.drawable.qc_59bg, R.drawable.qc_60bg, R.drawable.qc_61bg, R.drawable.qc_62bg, R.drawable.qc_63bg, R.drawable.qc_64bg, R.drawable.qc_65bg, R.drawable.qc_66bg, R.drawable.qc_67bg,
            R.drawable.qc_68bg, R.drawable.qc_69bg, R.drawable.qc_70bg, R.drawable.qc_71bg, R.drawable.qc_72bg, R.drawable.qc_73bg, R.drawable.qc_74bg, R.drawable.qc_75bg, R.drawable.qc_76bg,
            R.drawable.qc_77bg, R.drawable.qc_78bg, R.drawable.qc_79bg, R.drawable.qc_80bg, R.drawable.qc_81bg, R.drawable.qc_82bg, R.drawable.qc_83bg, R.drawable.qc_84bg, R.drawable.qc_85bg, R.drawable.qc_86bg, R.drawable.qc_87bg, R.drawable.qc_88bg, R.drawable.qc_89bg,
            R.drawable.qc_90bg, R.drawable.qc_91bg, R.drawable.qc_92bg, R.drawable.qc_93bg, R.drawable.qc_94bg, R.drawable.qc_95bg, R.drawable.qc_96bg, R.drawable.qc_97bg, R.drawable.qc_98bg, R.drawable.qc_99bg
    };
    /**
     * One slot per weekday, 1 meaning selected: index 0 follows CB_week_seven, indexes 1 to 6
     * follow CB_week_one to CB_week_six; adddata turns the set indexes into the saved weekday
     * string.
     */
    int [] WeekNum ={0,0,0,0,0,0,0};
    /**
     * program_type is the spinner position last selected; tag1 to tag3 are 1 when a segment passed
     * the check or is switched off, and 0 when it failed.
     */
    int program_type = 0,tag1 = 1,tag2 = 1,tag3 = 1;  //定义节目类型及时间段校验结果用变量
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setui, because every findViewById there looks up views in
        // it.
        setContentView(R.layout.activity_regional_management);
        PreferenceUtil.init(this);  //设置语言上下文
        // One clock reading, so the date and time fields below all come from the same moment.
        final Calendar time = Calendar.getInstance();
        // Binds every view field; all later steps in onCreate dereference them, so this must run
        // first.
        setui();
        year = time.get(Calendar.YEAR);
        monthOfYear = time.get(Calendar.MONTH); //获取月减一
        dayOfMonth = time.get(Calendar.DAY_OF_MONTH);
        hourOfDay = time.get(Calendar.HOUR_OF_DAY);
        minute = time.get(Calendar.MINUTE);
        program_id=getIntent().getStringExtra("program_id");
        programBasic = new ProgramBasic(); //创建对象
        // Month index from Calendar is zero-based, so index 2 becomes "3"; month and day are
        // written without leading zeros.
        curDate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        programBasic.setS_begindate(curDate);
        programBasic.setS_enddate(curDate);
        // Hour and minute joined without padding, so 9:05 gives "9:5".
        curTime = hourOfDay+":"+minute;
        // Every segment label starts at "00:00" and is greyed by show(); stored times overwrite
        // these below only for segments that are on.
        time_one.setText("00:00");
        time_two.setText("00:00");
        time_three.setText("00:00");
        time_four.setText("00:00");
        time_five.setText("00:00");
        time_six.setText("00:00");
        show();
        // The DbManager is built from the configuration held by the application object, the same
        // way adddata gets it.
        DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        try {
            // findFirst returns the first row whose program_id matches; this result replaces the
            // fresh object made above, which is kept only if the query throws.
            programBasic = db.selector(ProgramBasic.class).where("program_id","=",program_id).findFirst();

        } catch (DbException e) {
            e.printStackTrace();
        }


        /*用数据库中的节目设置初始化界面*/
        if(programBasic != null) {
            // A stored begin or end date of null falls back to today's date on the label.
            if (programBasic.getS_begindate() == null) {
                date_one.setText(curDate);
            } else {
                date_one.setText(programBasic.getS_begindate());
            }

            if (programBasic.getS_enddate() == null) {
                date_two.setText(curDate);
            } else {
                date_two.setText(programBasic.getS_enddate());
            }
            // The OSD flag is stored as "0" for on and "-1" for off; any other value leaves the
            // checkbox as the layout set it.
            if(programBasic.getProgram_osd_flag().equals("0")){
                CB_OSD.setChecked(true);

            }
            if(programBasic.getProgram_osd_flag().equals("-1")){
                CB_OSD.setChecked(false);
            }
            // The weekday string holds one digit per selected day, so "135" checks Monday,
            // Wednesday and Friday; digit 0 maps to CB_week_seven. WeekNum is set by hand here
            // because the week listeners are not attached yet.
            if((programBasic.getS_weekday() != null)&&programBasic.getS_weekday().contains("0")){
                CB_week_seven.setChecked(true);
                WeekNum[0] = 1;
            }
            if((programBasic.getS_weekday() != null)&& programBasic.getS_weekday().contains("1")){
                CB_week_one.setChecked(true);
                WeekNum[1] =1;
            }
            if((programBasic.getS_weekday() != null)&& programBasic.getS_weekday().contains("2")){
                CB_week_two.setChecked(true);
                WeekNum[2]=1;
            }
            if((programBasic.getS_weekday() != null)&& programBasic.getS_weekday().contains("3")){
                CB_week_three.setChecked(true);
                WeekNum[3]=1;
            }
            if (((programBasic.getS_weekday() != null)&& programBasic.getS_weekday().contains("4"))){
                CB_week_four.setChecked(true);
                WeekNum[4]=1;
            }
            if ((programBasic.getS_weekday() != null)&& programBasic.getS_weekday().contains("5")){
                CB_week_five.setChecked(true);
                WeekNum[5]=1;
            }
            if ((programBasic.getS_weekday() != null)&& programBasic.getS_weekday().contains("6")){
                CB_week_six.setChecked(true);
                WeekNum[6]=1;
            }
            // Play duration and play count are shown as stored strings, and both fields are filled
            // whichever mode is active.
            ET_TIME.setText(programBasic.getProgram_playtime());
            ET_NUM.setText(programBasic.getProgram_playtimes());
            /*根据播放方式(时长/次数)设定输入框状态和字体颜色*/
            if(programBasic.getProgram_waitfinish().equals("0")  ){
                CB_TIME.setChecked(true);
                ET_TIME.setEnabled(true);
                ET_TIME.setClickable(true);
                ET_NUM.setEnabled(false);
                ET_NUM.setClickable(false);
                CB_NUM.setChecked(false);
                ET_TIME.setTextColor(Color.BLACK);
                ET_NUM.setTextColor(Color.GRAY);
                miao.setTextColor(Color.BLACK);
                ci.setTextColor(Color.GRAY);
            }
            if(programBasic.getProgram_waitfinish().equals("1") ){
                CB_NUM.setChecked(true);
                ET_TIME.setEnabled(false);
                ET_TIME.setClickable(false);
                ET_NUM.setEnabled(true);
                ET_NUM.setClickable(true);
                CB_TIME.setChecked(false);
                ET_TIME.setTextColor(Color.GRAY);
                ET_NUM.setTextColor(Color.BLACK);
                miao.setTextColor(Color.GRAY);
                ci.setTextColor(Color.BLACK);

            }
            /*设定时间段*/

            if(programBasic.getTpd1() == 1){
                CB_timeone.setChecked(true);
                time_one.setText(programBasic.getTpd1_begintime());
                time_two.setText(programBasic.getTpd1_endtime());
                time_one.setEnabled(true);
                time_two.setEnabled(true);
                CB_timetwo.setEnabled(true);

            }
            else {
                time_one.setEnabled(false);
                time_two.setEnabled(false);
                CB_timetwo.setEnabled(false);
                CB_timethree.setEnabled(false);
            }


            // Same rule for segment 2: when it is off, segment 3's checkbox stays disabled.
            if(programBasic.getTpd2() == 1){
                CB_timetwo.setChecked(true);
                time_three.setText(programBasic.getTpd2_begintime());
                time_four.setText(programBasic.getTpd2_endtime());
                time_three.setEnabled(true);
                time_four.setEnabled(true);
            }
            else {
                time_three.setEnabled(false);
                time_four.setEnabled(false);
                CB_timethree.setEnabled(false);
            }

            // Segment 3 has no later segment to lock, so only its own labels change.
            if(programBasic.getTpd3() == 1){
                CB_timethree.setChecked(true);
                time_five.setText(programBasic.getTpd3_begintime());
                time_six.setText(programBasic.getTpd3_endtime());
                time_five.setEnabled(true);
                time_six.setEnabled(true);
            }
            else {
                time_five.setEnabled(false);
                time_six.setEnabled(false);
            }
            // The stored type is used directly as the spinner position, so it must fall inside the
            // spinner's item range.
            spinner10.setSelection(programBasic.getProgram_type());
        }


                  /*定义浮动窗口的大小*/
        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = MathWidth / 2;
        lp.height = (MathHeight * 5) / 6;
        dialogWindow.setAttributes(lp);


        // Listeners are attached only after the form is filled, so the setChecked calls above run
        // no handlers and do not change programBasic or WeekNum a second time.
        SetGramtype();  //选择节目类型
        setOSD();
        setTIME();
        setNUM();
        settimeyi();
        settimeer();
        settimesan();
        setzhouyi();
        setzhouer();
        setzhousan();
        setzhousi();
        setzhouwu();
        setzhouliu();
        setzhouqi();

    };
    /**
     * Greys all six time labels; used for the initial "00:00" state before any segment is loaded.
     */
    public void show(){
        time_one.setTextColor(Color.GRAY);
        time_two.setTextColor(Color.GRAY);
        time_three.setTextColor(Color.GRAY);
        time_four.setTextColor(Color.GRAY);
        time_five.setTextColor(Color.GRAY);
        time_six.setTextColor(Color.GRAY);
    }

    /**
     * Looks up every view used by this screen and registers this activity as the click handler for
     * the two date labels, the six time labels and LL_determine, so onClick handles all of them by
     * view id.
     */
    public  void setui(){
        spinner10 =(Spinner)this.findViewById(R.id.spinner10);
        date_one = (TextView)this.findViewById(R.id.date_one);
        date_two = (TextView)this.findViewById(R.id.date_two);
        time_one = (TextView)this.findViewById(R.id.time_one);
        time_two = (TextView)this.findViewById(R.id.time_two);
        time_three = (TextView)this.findViewById(R.id.time_three);
        time_four = (TextView)this.findViewById(R.id.time_four);
        time_five = (TextView)this.findViewById(R.id.time_five);
        time_six = (TextView)this.findViewById(R.id.time_six);


        date_one.setOnClickListener(this);
        date_two.setOnClickListener(this);
        time_one.setOnClickListener(this);
        time_two.setOnClickListener(this);
        time_three.setOnClickListener(this);
        time_four.setOnClickListener(this);
        time_five.setOnClickListener(this);
        time_six.setOnClickListener(this);

        LL_determine = (LinearLayout)this.findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);
        LL_timeshow = (LinearLayout)this.findViewById(R.id.LL_timeshow);

        CB_OSD  =(CheckBox)this.findViewById(R.id.CB_OSD);
        CB_TIME =(CheckBox)this.findViewById(R.id.CB_TIME);
        CB_NUM =(CheckBox)this.findViewById(R.id.CB_NUM);
        ET_TIME = (EditText)this.findViewById(R.id.ET_TIME);
        ET_NUM = (EditText)this.findViewById(R.id.ET_NUM);

        miao =(TextView)this.findViewById(R.id.miao);
        ci =(TextView)this.findViewById(R.id.ci);

        CB_timeone = (CheckBox)this.findViewById(R.id.CB_timeone);
        CB_timetwo = (CheckBox)this.findViewById(R.id.CB_timetwo);
        CB_timethree = (CheckBox)this.findViewById(R.id.CB_timethree);

        CB_week_one = (CheckBox)this.findViewById(R.id.CB_week_one);
        CB_week_two = (CheckBox)this.findViewById(R.id.CB_week_two);
        CB_week_three = (CheckBox)this.findViewById(R.id.CB_week_three);
        CB_week_four = (CheckBox)this.findViewById(R.id.CB_week_four);
        CB_week_five = (CheckBox)this.findViewById(R.id.CB_week_five);
        CB_week_six = (CheckBox)this.findViewById(R.id.CB_week_six);
        CB_week_seven = (CheckBox)this.findViewById(R.id.CB_week_seven);


    }

    /**图片缩放到指定宽高*/
    protected Bitmap scaleImg(Bitmap bitmap, int w, int h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbmp;
    }


    @Override
    public void onClick(View v) {
        // Date labels open date pickers, time labels open 24-hour time pickers, and LL_determine
        // runs validation and saving.
        switch (v.getId()){
            case R.id.date_one:
                // The picker opens at the date captured in onCreate, not at the date on the label.
                // The picked date is written unpadded to both the label and programBasic, using
                // the same format as curDate.
                DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        B_date = year+"-"+(month+1)+"-"+dayOfMonth;
                        date_one.setText(B_date);
                        programBasic.setS_begindate(B_date);

                    }
                }, year, monthOfYear, dayOfMonth);
                dialog.show();
                break;

            case R.id.date_two:
                // Same flow for the end date, stored through setS_enddate.
                DatePickerDialog dialog1 = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        E_date = year+"-"+(month+1)+"-"+dayOfMonth;
                        date_two.setText(E_date);
                        programBasic.setS_enddate(E_date);
                    }
                }, year, monthOfYear, dayOfMonth);
                dialog1.show();
                break;

            case R.id.time_one:
                // The picker starts at the time captured in onCreate and uses 24-hour mode. The
                // label gets zero-padded hours and minutes, and that same text is copied into
                // programBasic, so the label and the record always agree.
                TimePickerDialog timePickerDialog1 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                        time_1 = hourOfDay + ":" + minute;
                        // Hour 9 and minute 5 give the label "09:05", while time_1 keeps the
                        // unpadded "9:5".
                        time_one.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));
                        programBasic.setTpd1_begintime(time_one.getText().toString());
                    }
                }, hourOfDay, minute, true);
                timePickerDialog1.show();
                break;

            case R.id.time_two:
                // Same flow as time_one; this label is the end of segment 1.
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                        time_2 = hourOfDay + ":" + minute;
                        time_two.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));
                        programBasic.setTpd1_endtime(time_two.getText().toString());
                    }
                }, hourOfDay, minute, true);
                timePickerDialog2.show();
                break;

            case R.id.time_three:
                // Start of segment 2, stored through setTpd2_begintime.
                TimePickerDialog timePickerDialog3 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                        time_3 = hourOfDay + ":" + minute;
                        time_three.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));
                        programBasic.setTpd2_begintime(time_three.getText().toString());
                    }
                }, hourOfDay, minute, true);
                timePickerDialog3.show();
                break;


            case R.id.time_four:
                // End of segment 2, stored through setTpd2_endtime.
                TimePickerDialog timePickerDialog4 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                        time_4 = hourOfDay + ":" + minute;
                        time_four.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));
                        programBasic.setTpd2_endtime(time_four.getText().toString());
                    }
                }, hourOfDay, minute, true);
                timePickerDialog4.show();
                break;

            case R.id.time_five:
                // Start of segment 3, stored through setTpd3_begintime.
                TimePickerDialog timePickerDialog5 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                        time_5 = hourOfDay + ":" + minute;
                        time_five.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));
                        programBasic.setTpd3_begintime(time_five.getText().toString());
                    }
                }, hourOfDay, minute, true);
                timePickerDialog5.show();
                break;


            case R.id.time_six:
                // End of segment 3, stored through setTpd3_endtime.
                TimePickerDialog timePickerDialog6 = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,int minute) {
                        time_6 = hourOfDay + ":" + minute;
                        time_six.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));
                        programBasic.setTpd3_endtime(time_six.getText().toString());
                    }
                }, hourOfDay, minute, true);
                timePickerDialog6.show();
                break;
            case R.id.LL_determine:     //判断输入正确之后，保存并关闭
                // Reset on every click, so a failure from an earlier click does not block a later
                // one.
                tag1 = 1;
                tag2 = 1;
                tag3 = 1;
                // Matches curDate plus a padded label; the dash-separated fields also accept
                // curDate's one-digit month or day.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date curDate1 = new Date(System.currentTimeMillis());
                    /*判断时间段1是否合法*/
                    if(programBasic.getTpd1() == 1){
                       d1 = formatter.parse(curDate+" "+time_one.getText().toString());
                        d2 = formatter.parse(curDate+" "+time_two.getText().toString());
                        // Both times share today's date, so the difference is end minus start on
                        // one day: 08:30 to 09:15 is 2,700,000 ms, which gives 45 minutes.
                        long diff = d2.getTime()-d1.getTime();
                        minutes1 = diff/(1000*60);
                        // The end must be strictly later than the start; 10:00 to 10:00 gives 0
                        // and 23:00 to 01:00 gives a negative value, so neither passes and a
                        // segment cannot run past midnight.
                        if(minutes1 >0){
                            programBasic.setTpd1_begintime(time_one.getText().toString());
                            programBasic.setTpd1_endtime(time_two.getText().toString());
                            // The segment times are kept on the object and saved below once every
                            // segment passes.
                            tag1 = 1;

                        }
                        else {
                            // The failed segment's tag is set to 0, which blocks saving below.
                            Toast.makeText(regional_management.this, getResources().getString(R.string.Starttime), Toast.LENGTH_SHORT).show();
                            tag1 = 0;
                    }
                }

                    /*判断时间段2是否合法*/
                if(programBasic.getTpd2() ==1){
                    d3 = formatter.parse(curDate+" "+time_three.getText().toString());
                    d4 = formatter.parse(curDate+" "+time_four.getText().toString());
                    long diff = d4.getTime()-d3.getTime();
                    minutes2 = diff/(1000*60);

                    if(minutes2 >0){
                        programBasic.setTpd2_begintime(time_three.getText().toString());
                        programBasic.setTpd2_endtime(time_four.getText().toString());
                        tag2 = 1;
                    }
                    else {
                        Toast.makeText(regional_management.this,getResources().getString(R.string.Starttime), Toast.LENGTH_SHORT).show();
                        tag2 = 0;
                    }
                }

                /*判断时间段3是否合法*/
                    if(programBasic.getTpd3() == 1){
                        d5 = formatter.parse(curDate+" "+time_five.getText().toString());
                        d6= formatter.parse(curDate+" "+time_six.getText().toString());
                        long diff = d6.getTime()-d5.getTime();
                        minutes3 = diff/(1000*60);

                        if(minutes3 >0){
                            programBasic.setTpd3_begintime(time_five.getText().toString());
                            programBasic.setTpd3_endtime(time_six.getText().toString());
                            tag3 = 1;
                        }
                        else {
                            Toast.makeText(regional_management.this, getResources().getString(R.string.Starttime), Toast.LENGTH_SHORT).show();
                            tag3 = 0;
                        }
                    }

                } catch (Exception e) {
                    // 时间无法解析时跳过其余时间段的检查
                }


                // tag1 to tag3 are reset to 1 on each click, so a segment that is switched off
                // does not block saving. The form is saved and closed only when all three are
                // 1; otherwise the screen stays open so the times can be corrected.
                if((tag1 == 1)&&(tag2 == 1)&&(tag3 == 1)){
                    adddata(); //保存节目设置
                    // adddata writes nothing when no play mode is chosen, so the screen stays open.
                    if (CB_TIME.isChecked() || CB_NUM.isChecked()) {
                        finish();
                        // The toast is shown after finish() is called; the close takes effect
                        // after this handler returns.
                        Toast.makeText(regional_management.this, getResources().getString(R.string.Setupcomplete), Toast.LENGTH_SHORT).show();
                    }

                }

                break;


        }
    }

    /*选择节目类型*/
    public void SetGramtype(){
        // Only position 1 shows the LL_timeshow block; any other type hides it. The chosen
        // position is kept in program_type for adddata to save.
        spinner10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] B = getResources().getStringArray(R.array.gramtype);
                TextView t = (TextView)view;
                // The selected item view is cast to TextView, so the spinner's item layout must be
                // a TextView for this recolouring to work.
                t.setTextColor(getResources().getColor(R.color.colorBlack));
                t.setGravity(Gravity.CENTER_HORIZONTAL);
                if(i ==1){
                    LL_timeshow.setVisibility(View.VISIBLE);
                }
                else{
                    LL_timeshow.setVisibility(View.GONE);
                }
                program_type = i;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /*OSD复选框，状态在保存时读取*/
    public void setOSD(){
        CB_OSD.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    /*设定时间*/
    public void setTIME(){
        // Checking duration mode enables its field and unchecks count mode. Unchecking it does
        // nothing, so both modes can end up off, which adddata rejects.
        CB_TIME.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    ET_TIME.setEnabled(true);
                    ET_TIME.setClickable(true);
                    ET_NUM.setEnabled(false);
                    ET_NUM.setClickable(false);
                    // This runs setNUM's listener with false, which does nothing, so the two
                    // listeners never call each other in a loop.
                    CB_NUM.setChecked(false);
                    ET_TIME.setTextColor(Color.BLACK);
                    ET_NUM.setTextColor(Color.GRAY);
                    miao.setTextColor(Color.BLACK);
                    ci.setTextColor(Color.GRAY);

                }
            }
        });
    }

    /*设定播放次数*/
    public void setNUM(){
        // Mirror of setTIME: checking count mode enables its field and clears duration mode;
        // unchecking it changes nothing.
        CB_NUM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    ET_TIME.setEnabled(false);
                    ET_TIME.setClickable(false);
                    ET_NUM.setEnabled(true);
                    ET_NUM.setClickable(true);
                    CB_TIME.setChecked(false);
                    ET_TIME.setTextColor(Color.GRAY);
                    ET_NUM.setTextColor(Color.BLACK);
                    miao.setTextColor(Color.GRAY);
                    ci.setTextColor(Color.BLACK);


                }
            }
        });
    }

    /*设定第一时间段有效性*/
    public void settimeyi(){
        // Turning segment 1 on enables its labels, sets tpd1 and unlocks only segment 2's
        // checkbox. Turning it off clears tpd1 and both later checkboxes.
        CB_timeone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    time_one.setEnabled(true);
                    time_two.setEnabled(true);
                    time_one.setClickable(true);
                    time_two.setClickable(true);
                    time_one.setTextColor(Color.BLACK);
                    time_two.setTextColor(Color.BLACK);
                    programBasic.setTpd1(1);
                    CB_timetwo.setEnabled(true);
                }else  if(!b){
                    time_one.setEnabled(false);
                    time_two.setEnabled(false);
                    time_one.setClickable(false);
                    time_two.setClickable(false);
                    time_one.setTextColor(Color.GRAY);
                    time_two.setTextColor(Color.GRAY);
                    programBasic.setTpd1(0);
                    CB_timetwo.setEnabled(false);
                    // Unchecking CB_timetwo also runs settimeer's listener, which clears tpd2 and
                    // locks segment 3, so turning off segment 1 turns off every later segment too.
                    CB_timetwo.setChecked(false);
                    CB_timethree.setEnabled(false);
                    CB_timethree.setChecked(false);

                }
            }
        });
    }

    /*设定第二时间段有效性*/
    public void settimeer(){
        // Segment 2 on unlocks segment 3's checkbox; segment 2 off clears tpd2 and unchecks
        // segment 3, whose own listener then clears tpd3.
        CB_timetwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    time_three.setEnabled(true);
                    time_four.setEnabled(true);
                    time_three.setClickable(true);
                    time_four.setClickable(true);
                    time_three.setTextColor(Color.BLACK);
                    time_four.setTextColor(Color.BLACK);
                    programBasic.setTpd2(1);
                    CB_timethree.setEnabled(true);

                }else  if(!b){
                    time_three.setEnabled(false);
                    time_four.setEnabled(false);
                    time_three.setClickable(false);
                    time_four.setClickable(false);
                    time_three.setTextColor(Color.GRAY);
                    time_four.setTextColor(Color.GRAY);
                    programBasic.setTpd2(0);
                    CB_timethree.setEnabled(false);
                    CB_timethree.setChecked(false);

                }

            }
        });
    }

    /*设定第三时间段有效性*/
    public void settimesan(){
        // Last segment in the chain: it only toggles its own labels and the tpd3 flag.
        CB_timethree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    time_five.setEnabled(true);
                    time_six.setEnabled(true);
                    time_five.setClickable(true);
                    time_six.setClickable(true);
                    time_five.setTextColor(Color.BLACK);
                    time_six.setTextColor(Color.BLACK);
                    programBasic.setTpd3(1);

                }else  if(!b){
                    time_five.setEnabled(false);
                    time_six.setEnabled(false);
                    time_five.setClickable(false);
                    time_six.setClickable(false);
                    time_five.setTextColor(Color.GRAY);
                    time_six.setTextColor(Color.GRAY);
                    programBasic.setTpd3(0);

                }

            }
        });
    }

    /*设置周一是否播放*/
    public void setzhouyi(){
        // Monday box, slot 1; the other week setters follow the same pattern with their own slot.
        CB_week_one.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    WeekNum[1] =1;
                }
                else if(!isChecked){
                    WeekNum[1] =0;
                }
            }
        });
    }
    /*设置周二是否播放*/
    public void setzhouer(){
        CB_week_two.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    WeekNum[2] =1;
                }
                else if(!isChecked){
                    WeekNum[2] = 0;
                }
            }
        });
    }

    /*设置周三是否播放*/
    public void setzhousan(){
        CB_week_three.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    WeekNum[3] =1;
                }
                else if(!isChecked){
                    WeekNum[3] = 0;
                }
            }
        });
    }

    /*设置周四是否播放*/
    public void setzhousi(){
        CB_week_four.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    WeekNum[4]=1;
                }
                else if(!isChecked){
                    WeekNum[4] = 0;
                }
            }
        });
    }

    /*设置周五是否播放*/
    public void setzhouwu(){
        CB_week_five.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    WeekNum[5] =1;
                }
                else if(!isChecked){
                    WeekNum[5]= 0;
                }
            }
        });
    }

    /*设置周六是否播放*/
    public void setzhouliu(){
        CB_week_six.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    WeekNum[6] =1;
                }
                else if(!isChecked){
                    WeekNum[6] = 0;
                }
            }
        });
    }

    /*设置周日是否播放*/
    public void setzhouqi(){
        // This box writes slot 0, which adddata saves as digit 0 and onCreate reads back from it.
        CB_week_seven.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    WeekNum[0] =1;
                }
                else if(!isChecked){
                    WeekNum[0]= 0;
                }
            }
        });
    }



    /*将节目设置保存到数据库*/
    public void adddata() {
        // With no play mode chosen, only a toast is shown and nothing is written.
        if(( !CB_TIME.isChecked() ) && (!CB_NUM.isChecked()) ){
            Toast.makeText(regional_management.this, getResources().getString(R.string.Pleaseselectmethods), Toast.LENGTH_SHORT).show();
        }

        else{


            String str_week = "";
            // Set slots become their index digits in ascending order, so WeekNum {1,1,0,0,0,1,0}
            // gives "015"; with no day selected the string is empty.
            for (int i = 0;i<7;i++){
                if( WeekNum[i] !=0 ){
                    str_week = str_week+ i;
                }
            }
            Log.d("vincent","str_week:"+str_week);
            programBasic.setS_weekday(str_week);

            // Stays 0 if the spinner listener never ran.
            programBasic.setProgram_type(program_type);
            // Duration mode wins if both modes are checked, though the listeners uncheck the other
            // mode whenever one is checked.
            if (CB_TIME.isChecked()) {
                programBasic.setProgram_waitfinish("0");

            } else if (CB_NUM.isChecked()) {
                programBasic.setProgram_waitfinish("1");
            }

            if (CB_OSD.isChecked()) {
                programBasic.setProgram_osd_flag("0");

            } else {
                programBasic.setProgram_osd_flag("-1");
            }
            // The tpd flags are set again from the checkboxes, so the saved flags match what the
            // screen shows.
            if (CB_timeone.isChecked()) {
                programBasic.setTpd1(1);

            } else {
                programBasic.setTpd1(0);
            }

            if (CB_timetwo.isChecked()) {
                programBasic.setTpd2(1);

            } else {
                programBasic.setTpd2(0);
            }

            if (CB_timethree.isChecked()) {
                programBasic.setTpd3(1);

            } else {
                programBasic.setTpd3(0);
            }

            // An empty field saves the field's hint text instead of an empty string.
            programBasic.setProgram_playtime((ET_TIME.getText().toString()).equals("") ? ET_TIME.getHint().toString() : ET_TIME.getText().toString());
            programBasic.setProgram_playtimes((ET_NUM.getText().toString()).equals("") ? ET_NUM.getHint().toString() : ET_NUM.getText().toString());
            // Every save writes "-1" to lastingtime.
            programBasic.setLastingtime("-1");
            DbManager db = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
            try {

                // Only the listed columns are written, and only to rows whose program_id matches;
                // if no row matches, nothing changes. A DbException is only printed, so onClick
                // still closes the screen after a failed write.
                db.update(programBasic, WhereBuilder.b("program_id", "=", program_id),"program_osd_flag","program_waitfinish","program_playtime","program_playtimes","lastingtime","program_type","s_weekday","s_begindate","s_enddate","tpd1","tpd2","tpd3","tpd1_begintime","tpd1_endtime","tpd2_begintime","tpd2_endtime","tpd3_begintime","tpd3_endtime");
                Log.d("vincent", "programBasic :" + programBasic.toString());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

    }

        /*切换APP的语言*/
        public  void switchLanguage(String language){
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            if(language.equals("en")){
                config.locale = Locale.ENGLISH;
            }else if(language.equals("zh-rTW")){
                config.locale = Locale.TRADITIONAL_CHINESE;
            }else{
                config.locale = Locale.SIMPLIFIED_CHINESE;
            }
            // Changes the shared resource configuration in place; the activity is not recreated
            // here, so text already on screen stays as it was.
            resources.updateConfiguration(config,dm);
            // Saves the language code under the key "language" through PreferenceUtil.
            PreferenceUtil.commitString("language",language);     //设置语言的偏好
        }
    }
