/*
 * Shows an editor, in a window smaller than the screen, for the play schedule of the one screen
 * named by the "screen_id" intent extra. onCreate sizes the window, initView binds the views,
 * adapters and four picker dialogs, and initData reads the ProgramBasic, PlanWeekDay, PlayDmdBasic
 * and PlayTmsBasic rows for that screen through the xUtils DbManager into the controls. Clicks,
 * spinner picks and checkbox changes write straight back to those rows, matched by screen_id. The
 * two lists of entries belong to the activity and are shared with their adapters, so each add or
 * clear changes the list first and then notifies the adapter. initView must run before initData
 * and before any click, because both read the fields it assigns.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jalriza.devicescan.util.DateUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.MySql.PlanWeekDay;
import com.jalriza.lingxin_app.MySql.PlayDmdBasic;
import com.jalriza.lingxin_app.MySql.PlayTmsBasic;
import com.jalriza.lingxin_app.MySql.ProgramBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.SpAdapter;
import com.jalriza.lingxin_app.adapter.TimedProgramAdapter;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Acts as the click listener for every clickable view it binds and as the checked-change listener
 * for the default-program checkbox, branching on the view id.
 */
public class TimeProgramActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RecyclerView mMdmTimeListView;
    private RecyclerView mTmsTimeListView;
    private TextView mTvAddDmdStartTime;
    private TextView mTvAddDmdEndTime;
    private TextView mTvTmsStartTime;
    private TextView mTvTmsEndTime;
    private ImageView mImgAddDate;
    private ImageView mTmsAddDate;
    private TimePickerView mPvDmdStartTime;
    private TimePickerView mPvDmdEndTime;
    private TimePickerView mPvTmsStartTime;
    private TimePickerView mPvTmsEmdTime;
    private CheckedTextView monday;
    private CheckedTextView tuesday;
    private CheckedTextView wednesday;
    private CheckedTextView thursday;
    private CheckedTextView friday;
    private CheckedTextView saturday;
    private CheckedTextView sunday;
    private EditText mEditProgram;
    private Spinner spChannel;
    private CheckBox ctvDefaultProgram;
    private LinearLayout linearHide;
    private TimedProgramAdapter mDmdAdater;
    /**
     * Set from the intent in initData and used as the key in every query, delete and new record,
     * so it must be read before any database work.
     */
    private String mScreen_id;

    /**
     * Backing list for mDmdAdater; rows are added by iv_add_dmd_time and removed all at once by
     * image_clear_dmd_list.
     */
    private List<PlayDmdBasic> mDmdBeanList = new ArrayList<>();
    /**
     * Backing list for mTmsAdater, kept in step with the PlayTmsBasic rows for this screen in the
     * same way.
     */
    private List<PlayTmsBasic> mTmsItemBeanList = new ArrayList<>();
    private TimedProgramAdapter mTmsAdater;
    /**
     * Stays null until initData loads or creates it; the weekday click cases write through it
     * without a null check and rely on that order.
     */
    private PlanWeekDay planWeekDay = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_propgram_editer);
        //检测是否在调试
        SecurityUtils.checkDebug(this);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Makes the window 90% of the screen width and half its height; for example, a 1080x1920
        // display gives 972x960.
        wl.width = screenWidth * 9 / 10;
        wl.height = screenHeight / 2;
        window.setAttributes(wl);
        //初始化View
        initView();
        long timeNow = System.currentTimeMillis();
        // Both date fields start at today and both time fields at the current time, so an add
        // before any picker use gives a one-day range or a zero-length time span.
        String time = DateUtils.date2Str(new Date(timeNow), "yyyy-MM-dd");
        String hourTime = DateUtils.date2Str(new Date(timeNow), "HH:mm:ss");
        mTvAddDmdStartTime.setText(time);
        mTvAddDmdEndTime.setText(time);
        mTvTmsStartTime.setText(hourTime);
        mTvTmsEndTime.setText(hourTime);

        initData();
    }

    private void initData() {
        // Stays null if the extra is absent, and the queries then match on a null value.
        mScreen_id = getIntent().getStringExtra("screen_id");
        MyApplication myApplication = (MyApplication) getApplication();
        DbManager db = x.getDb(myApplication.getDaoConfig());
        try {
            // A missing row leaves programBasic null, so the next line throws into the catch below
            // and the spinner and checkbox keep their layout state.
            ProgramBasic programBasic = db.selector(ProgramBasic.class).where("screen_id", "=", mScreen_id).findFirst();
            int programType = programBasic.getProgramType();
            int default_program = programBasic.getDefaultProgram();
            // The spinner position is stored directly as the program type, so the order of
            // SpAdapter's items must match the stored type values.
            spChannel.setSelection(programType);
            boolean isChecked = default_program == 1 ? true : false;
            ctvDefaultProgram.setChecked(isChecked);
            // Type 0 offers the default-program checkbox and hides linearHide; any other type
            // hides and disables the checkbox and shows linearHide.
            if (programType != 0) {
                ctvDefaultProgram.setVisibility(View.INVISIBLE);
                ctvDefaultProgram.setEnabled(false);
                ctvDefaultProgram.setFocusable(false);
                linearHide.setVisibility(View.VISIBLE);
            } else {
                ctvDefaultProgram.setVisibility(View.VISIBLE);
                ctvDefaultProgram.setEnabled(true);
                ctvDefaultProgram.setFocusable(true);
                linearHide.setVisibility(View.INVISIBLE);
            }
            // A nonzero flag draws the checkbox text in dark grey (#333333) and zero draws it in
            // black.
            if (default_program != 0) {
                ctvDefaultProgram.setTextColor(Color.parseColor("#333333"));
            } else {
                ctvDefaultProgram.setTextColor(Color.parseColor("#000000"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A failed query leaves planWeekDay null, so it falls into the branch that creates a
            // new record.
            planWeekDay = db.selector(PlanWeekDay.class).where("screen_id", "=", mScreen_id).findFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //不存在数据
        if (planWeekDay == null) {
            // A new schedule enables all seven days and is saved at once. The day views are not
            // updated here and keep their checked state from the layout.
            planWeekDay = new PlanWeekDay();
            planWeekDay.setScreen_id(mScreen_id);
            planWeekDay.setMonday(1);
            planWeekDay.setTuesday(1);
            planWeekDay.setWednesday(1);
            planWeekDay.setThursday(1);
            planWeekDay.setFriday(1);
            planWeekDay.setSaturday(1);
            planWeekDay.setSunday(1);
            saveOrUpdateWeek(db);
        }
        //存在设置上次的状态
        else {
            // Each stored value of 1 checks its day; any other value leaves it unchecked.
            monday.setChecked(planWeekDay.getMonday() ==1 ?true:false);
            tuesday.setChecked(planWeekDay.getTuesday()==1?true:false);
            wednesday.setChecked(planWeekDay.getWednesday()==1?true:false);
            thursday.setChecked(planWeekDay.getThursday()==1?true:false);
            friday.setChecked(planWeekDay.getFriday()==1?true:false);
            saturday.setChecked(planWeekDay.getSaturday()==1?true:false);
            sunday.setChecked(planWeekDay.getSunday()==1?true:false);
        }
        //初始化数值
        List<PlayDmdBasic> dmds = null;
        try {
            // Loads every date-range entry for this screen. When the query fails the list and
            // adapter keep their current, empty contents.
            dmds = db.selector(PlayDmdBasic.class).where("screen_id", "=", mScreen_id).findAll();

        } catch (DbException e) {
            e.printStackTrace();
        }
        if (dmds != null) {
            mDmdBeanList.clear();
            mDmdBeanList.addAll(dmds);
            // The list is refilled in place rather than replaced, because the adapter holds a
            // reference to this same list object.
            mDmdAdater.notifyDataSetChanged();
        }
        List<PlayTmsBasic> itemBeans = null;
        try {
            itemBeans = db.selector(PlayTmsBasic.class).where("screen_id", "=", mScreen_id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (itemBeans != null) {
            mTmsItemBeanList.clear();
            mTmsItemBeanList.addAll(itemBeans);
            mTmsAdater.notifyDataSetChanged();
        }
        // Registered only after the saved selection has been applied above. Each pick rewrites
        // ProgramBasic and DataMessage for this screen and then switches the checkbox and
        // linearHide as initData does.
        spChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    ProgramBasic programBasic = db.selector(ProgramBasic.class).where("screen_id", "=", mScreen_id).findFirst();
                    // Position 1 also sets onlyCut to 1, and every other position clears it.
                    programBasic.setProgramType(position);

                    if (position == 1) {
                        programBasic.setOnlyCut(1);
                    } else {
                        programBasic.setOnlyCut(0);
                    }
                    db.saveOrUpdate(programBasic);

                    // Updated after ProgramBasic inside the same try. If this row is missing, the
                    // exception lands in the catch after ProgramBasic has already been saved.
                    DataMessage message = db.selector(DataMessage.class).where("screen_id", "=", mScreen_id).findFirst();
                    message.setProgramtype(position);
                    db.saveOrUpdate(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These UI changes run outside the try, so they happen even when the database
                // writes fail.
                if (position != 0) {
                    ctvDefaultProgram.setVisibility(View.INVISIBLE);
                    ctvDefaultProgram.setFocusable(false);
                    ctvDefaultProgram.setTextColor(Color.parseColor("#333333"));
                    linearHide.setVisibility(View.VISIBLE);
                } else {
                    ctvDefaultProgram.setVisibility(View.VISIBLE);
                    ctvDefaultProgram.setEnabled(true);
                    ctvDefaultProgram.setFocusable(true);
                    ctvDefaultProgram.setTextColor(Color.parseColor("#000000"));
                    linearHide.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Finds the views, sets up both RecyclerViews with their adapters and builds the four pickers.
     * Every listener set here points at this activity's onClick or onCheckedChanged.
     */
    private void initView() {
        spChannel = findViewById(R.id.sp_channel);
        ctvDefaultProgram = findViewById(R.id.ctv_default_program);
        linearHide = findViewById(R.id.linear_is_hide);
        ctvDefaultProgram.setOnCheckedChangeListener(this);
        spChannel.setAdapter(new SpAdapter(this));
        ImageView imageClearDmdList = findViewById(R.id.image_clear_dmd_list);
        ImageView imageClearTmsList = findViewById(R.id.image_clear_tms_list);
        mEditProgram = findViewById(R.id.edit_program);
        imageClearDmdList.setOnClickListener(this);
        imageClearTmsList.setOnClickListener(this);
        monday = findViewById(R.id.monday);
        tuesday = findViewById(R.id.tuesday);
        wednesday = findViewById(R.id.wednesday);
        thursday = findViewById(R.id.thursday);
        friday = findViewById(R.id.friday);
        saturday = findViewById(R.id.saturday);
        sunday = findViewById(R.id.sunday);
        mImgAddDate = findViewById(R.id.iv_add_dmd_time);
        mTmsAddDate = findViewById(R.id.iv_add_tms_time);
        mTvAddDmdStartTime = findViewById(R.id.tv_add_dmd_start_time);
        mTvAddDmdEndTime = findViewById(R.id.tv_add_dmd_end_time);
        mTvTmsStartTime = findViewById(R.id.tv_add_tms_start_time);
        mTvTmsStartTime = findViewById(R.id.tv_add_tms_start_time);
        mTvTmsEndTime = findViewById(R.id.tv_add_tms_end_time);
        mMdmTimeListView = findViewById(R.id.lv_date_list);
        mMdmTimeListView.setLayoutManager(new LinearLayoutManager(this));
        // Only the date-range list gets a divider and an item animator; the time list gets just a
        // layout manager.
        mMdmTimeListView.addItemDecoration(new DividerItemDecoration(this, LinearLayout.HORIZONTAL));
        mMdmTimeListView.setItemAnimator(new DefaultItemAnimator());
        mMdmTimeListView.setNestedScrollingEnabled(true);
        mTmsTimeListView = findViewById(R.id.lv_time_list);
        mTmsTimeListView.setLayoutManager(new LinearLayoutManager(this));
        mTmsTimeListView.setNestedScrollingEnabled(true);
        monday.setOnClickListener(this);
        tuesday.setOnClickListener(this);
        wednesday.setOnClickListener(this);
        thursday.setOnClickListener(this);
        friday.setOnClickListener(this);
        saturday.setOnClickListener(this);
        sunday.setOnClickListener(this);
        mTvAddDmdStartTime.setOnClickListener(this);
        ctvDefaultProgram.setOnClickListener(this);
        mImgAddDate.setOnClickListener(this);
        mTvAddDmdEndTime.setOnClickListener(this);
        mTvTmsStartTime.setOnClickListener(this);
        mTvTmsEndTime.setOnClickListener(this);
        mTmsAddDate.setOnClickListener(this);
        // Each adapter is given the activity's own list, which is why later code changes those
        // lists in place and then calls notifyDataSetChanged.
        mDmdAdater = new TimedProgramAdapter(this, mDmdBeanList);
        mTmsAdater = new TimedProgramAdapter(this, mTmsItemBeanList);
        mMdmTimeListView.setAdapter(mDmdAdater);
        mTmsTimeListView.setAdapter(mTmsAdater);
        createDatePicker();
        mEditProgram.setOnClickListener(this);
    }

    /**
     * Builds the pickers once so the click handlers only need to call show(); each picker writes
     * its result into one TextView that the add handlers read later.
     */
    private void createDatePicker() {
        createPvStartDate();
        createPvEndDate();
        createPvStartTime();
        createPvEndTime();
    }

    private void createPvStartTime() {
        mPvTmsStartTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvTmsStartTime.setText(DateUtils.date2Str(date, "HH:mm:ss"));
            }
        })
                .setType(new boolean[]{false, false, false, true, true, true})//只显示时分秒
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isDialog(true)
                .build();
    }

    /**
     * Works like createPvStartTime but fills mTvTmsEndTime, storing the picker in mPvTmsEmdTime.
     */
    private void createPvEndTime() {

        mPvTmsEmdTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvTmsEndTime.setText(DateUtils.date2Str(date, "HH:mm:ss"));

            }
        }).setType(new boolean[]{false, false, false, true, true, true})//只显示时分秒
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isDialog(true)
                .build();

    }

    private void createPvStartDate() {
        mPvDmdStartTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text is written as yyyy-MM-dd because iv_add_dmd_time parses it back with
                // that same pattern.
                mTvAddDmdStartTime.setText(DateUtils.date2Str(date, "yyyy-MM-dd"));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isDialog(true)
                .build();
    }

    /**
     * Works like createPvStartDate but fills mTvAddDmdEndTime, whose text becomes the end of each
     * new date-range entry.
     */
    private void createPvEndDate() {

        mPvDmdEndTime = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mTvAddDmdEndTime.setText(DateUtils.date2Str(date, "yyyy-MM-dd"));

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .isDialog(true)
                .build();
    }


    @Override
    public void onClick(View v) {
        // Fetches the DbManager on every click because the clear, add and weekday cases all write
        // to the database.
        MyApplication myApplication = (MyApplication) getApplication();
        DbManager db = x.getDb(myApplication.getDaoConfig());
        switch (v.getId()) {
            case R.id.edit_program: {
                // Selects from the start of the text up to the length of its trimmed form; with no
                // leading whitespace, that is the text without its trailing whitespace.
                mEditProgram.setSelection(0, mEditProgram.getText().toString().trim().length());
            }
            break;
            case R.id.image_clear_dmd_list: {
                // The in-memory list is emptied even when the delete fails, so the screen can then
                // disagree with the stored rows.
                mDmdBeanList.clear();
                try {
                    db.delete(PlayDmdBasic.class, WhereBuilder.b("screen_id", "=", mScreen_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                mDmdAdater.notifyDataSetChanged();
            }
            break;
            case R.id.iv_add_dmd_time: {

                if (mTvAddDmdStartTime != null) {
                    String startDate = mTvAddDmdStartTime.getText().toString();
                    String endDate = mTvAddDmdEndTime.getText().toString();
                    PlayDmdBasic playDmdBasic = new PlayDmdBasic();
                    playDmdBasic.setScreen_id(mScreen_id);

                    // Both bounds are parsed from the displayed yyyy-MM-dd text, so the start is
                    // the beginning of its day.
                    playDmdBasic.setStartMdmTime(DateUtils.str2time(startDate, "yyyy-MM-dd"));
                    // The end is pushed one day minus one second past its parsed start of day
                    // (86,400,000 − 1,000 ms), so an end date picked as the same day as the start
                    // covers that whole day up to 23:59:59.
                    playDmdBasic.setEndMdmTime(DateUtils.str2time(endDate, "yyyy-MM-dd") + 1000 * 24 * 60 * 60 - 1000);
                    try {
                        db.saveOrUpdate(playDmdBasic);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    // The record is added to the list even when the save fails, so the list can
                    // show an entry that was never stored.
                    mDmdBeanList.add(playDmdBasic);
                    mDmdAdater.notifyDataSetChanged();
                    // Scrolls to the newly added last item; getItemCount() is at least 1 here
                    // because of the add just above.
                    mMdmTimeListView.scrollToPosition(mDmdAdater.getItemCount() - 1);
                }

            }
            break;
            case R.id.tv_add_dmd_start_time:
                mPvDmdStartTime.show();
                break;
            case R.id.tv_add_dmd_end_time:
                mPvDmdEndTime.show();
                break;
            // Same clear-then-delete order as image_clear_dmd_list, applied to the time-of-day
            // entries.
            case R.id.image_clear_tms_list: {
                mTmsItemBeanList.clear();
                try {
                    db.delete(PlayTmsBasic.class, WhereBuilder.b("screen_id", "=", mScreen_id));
                } catch (DbException e) {
                    e.printStackTrace();
                }
                mTmsAdater.notifyDataSetChanged();
            }
            break;
            case R.id.iv_add_tms_time: {

                if (mTvTmsStartTime != null) {
                    String startTime = mTvTmsStartTime.getText().toString();
                    String endTime = mTvTmsEndTime.getText().toString();
                    PlayTmsBasic playTmsBasic = new PlayTmsBasic();
                    playTmsBasic.setScreenId(mScreen_id);
                    // Time entries keep the HH:mm:ss strings exactly as displayed, unlike date
                    // entries, which are converted to numbers.
                    playTmsBasic.setStartTmsTime(startTime);
                    playTmsBasic.setEndTmsTime(endTime);
                    try {
                        db.saveOrUpdate(playTmsBasic);
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    mTmsItemBeanList.add(playTmsBasic);
                    mTmsAdater.notifyDataSetChanged();
                    mTmsTimeListView.scrollToPosition(mTmsAdater.getItemCount() - 1);
                }

            }
            break;
            case R.id.tv_add_tms_start_time:
                mPvTmsStartTime.show();
                break;
            case R.id.tv_add_tms_end_time:
                mPvTmsEmdTime.show();
                break;
            case R.id.monday: {
                // A CheckedTextView does not toggle itself when clicked, so each weekday case
                // flips it here, stores 1 or 0, and saves the whole PlanWeekDay record.
                monday.setChecked(!monday.isChecked());
                planWeekDay.setMonday(monday.isChecked()?1:0);

                saveOrUpdateWeek(db);
            }
            break;
            case R.id.tuesday: {
                tuesday.setChecked(!tuesday.isChecked());
                planWeekDay.setTuesday(tuesday.isChecked()?1:0);
                saveOrUpdateWeek(db);
            }
            break;
            case R.id.wednesday: {
                wednesday.setChecked(!wednesday.isChecked());
                planWeekDay.setWednesday(wednesday.isChecked()?1:0);

                saveOrUpdateWeek(db);
            }
            break;
            case R.id.thursday: {
                thursday.setChecked(!thursday.isChecked());
                planWeekDay.setThursday(thursday.isChecked()?1:0);

                saveOrUpdateWeek(db);
            }
            break;
            case R.id.friday: {
                friday.setChecked(!friday.isChecked());
                planWeekDay.setFriday(friday.isChecked()?1:0);

                saveOrUpdateWeek(db);
            }
            break;
            case R.id.saturday: {
                saturday.setChecked(!saturday.isChecked());
                planWeekDay.setSaturday(saturday.isChecked()?1:0);

                saveOrUpdateWeek(db);
            }
            break;
            case R.id.sunday: {
                sunday.setChecked(!sunday.isChecked());
                planWeekDay.setSunday(sunday.isChecked()?1:0);

                saveOrUpdateWeek(db);
            }
            break;

        }
    }

    /**
     * Inserts or updates the single PlanWeekDay record for this screen. It is shared by initData,
     * when a default record is created, and by every weekday toggle; failures are only logged.
     */
    private void saveOrUpdateWeek(DbManager db) {
        try {
            db.saveOrUpdate(planWeekDay);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the default-program flag as 1 or 0 on this screen's ProgramBasic row whenever the
     * checkbox changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.ctv_default_program:
                MyApplication myApplication = (MyApplication) getApplication();
                DbManager db = x.getDb(myApplication.getDaoConfig());
                // Passing in the value the box already has does not fire this listener again,
                // because CompoundButton only notifies when the state actually changes.
                ctvDefaultProgram.setChecked(isChecked);
                try {
                    ProgramBasic programBasic = db.selector(ProgramBasic.class).where("screen_id", "=", mScreen_id).findFirst();
                    int isCheck = ctvDefaultProgram.isChecked() ? 1 : 0;
                    Log.d("TimeProgramActivity", " default Program + isChecked = " + isCheck);
                    // Unlike initData, this path checks for a missing row and skips the write
                    // instead of throwing.
                    if (programBasic != null) {
                        programBasic.setDefaultProgram(isCheck);
                        db.saveOrUpdate(programBasic);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
