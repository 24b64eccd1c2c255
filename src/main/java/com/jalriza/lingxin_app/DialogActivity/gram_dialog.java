/*
 * A dialog-sized activity that gathers a program name, a type and a width and height, saves them
 * as a DataMessage row, then opens MyProgram. Tapping the type row starts set_gram_dialog, which
 * starts this activity again with type, width and height extras, read in onNewIntent. Two text
 * watchers cap the typed width and height. The caps rise to the preset values held in the width
 * and height fields. Confirming needs a type and non-empty sizes. It calls add(), which creates
 * screen_id, and only then forwards screen_id with the sizes.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.PreferenceUtil;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class gram_dialog extends Activity implements View.OnClickListener{
     LinearLayout LL_determine;
     RelativeLayout LL_set_type;
     EditText ET_name;
     TextView  TV_type;
     EditText  ET_width;
     EditText  ET_height;
     String  type;
     String  width;
     String  height;
     /**
      * Captured once in onCreate and used only to build the time string stored with each saved
      * record.
      */
     private int year,monthOfYear,dayOfMonth;
     String  time;
     protected int MathWidth;
    protected int MathHeight;
    Toast toast;
    String screen_id;
    private int MIN_MARK = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gram_dialog);
        //调用检测方法
        SecurityUtils.checkDebug(this);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, hence the +1; parts are not zero-padded, so a single-digit
        // month or day is written as one digit.
        time = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        MathWidth = metrics.widthPixels;
        MathHeight = metrics.heightPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Integer arithmetic sizes the window to eight ninths of the screen width and half its
        // height; on a 1080×1920 display that gives 960×960.
        params.width = MathWidth*8/9 ;
        params.height = MathHeight/2 ;
        dialogWindow.setAttributes(params);
        // Setui must run before the watchers are attached, because it is what assigns ET_width and
        // ET_height.
        Setui();
        ET_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cap starts at 1920 and is raised to the width last received or confirmed
                // when that is larger; the Q3-L preset of 2880 makes the cap 2880.
                int W_MAX_MARK = 1920;
                if(width != null && !width.equals("") &&1920<  Integer.parseInt(width)){
                    W_MAX_MARK = Integer.parseInt(width);
                    Log.e("W_MAX_MARK",""+W_MAX_MARK);
                }
                // If the text does not parse, the exception is swallowed and HNUM keeps its last
                // value, unless it is all digits and too large, which then counts as above the cap.
                if (s != null && !s.equals("") && MIN_MARK != -1 &&W_MAX_MARK != -1) { // 验证清空的情况
                    try {
                        HNUM = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        if (s.toString().matches("\\d+")) {
                            HNUM = Integer.MAX_VALUE;
                        }
                    }

                    // Clamping with setText fires this watcher again; typing 2500 under a 1920 cap
                    // writes 1920, which the second pass finds not above the cap, so the recursion
                    // stops.
                    if (HNUM > W_MAX_MARK) {
                        ET_width.setText(String.valueOf(W_MAX_MARK));

                    }
                }
            }
        });
        ET_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Same scheme for height with a base cap of 600; the Q3-AV preset of 1080 lifts
                // the cap to 1080.
                int H_MAX_MARK = 600;
                if(height != null && !height.equals("") &&600<  Integer.parseInt(height)){
                    H_MAX_MARK = Integer.parseInt(height);
                }
                if (s != null && !s.equals("") && MIN_MARK != -1 &&H_MAX_MARK != -1) { // 验证清空的情况
                    try {
                        LNUM = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        if (s.toString().matches("\\d+")) {
                            LNUM = Integer.MAX_VALUE;
                        }
                    }
                    if (LNUM > H_MAX_MARK) {
                        ET_height.setText(String.valueOf(H_MAX_MARK));
                    }
                }
            }
        });


    }

    /**
     * Static, so the last parsed value outlives this activity and is shared by every instance; the
     * watchers fall back on it when the current text does not parse.
     */
    public static  int HNUM;
    public static  int LNUM;
    /**
     * Only the type row and the confirm button get click handling; the edit fields are just looked
     * up for later reads.
     */
    public void Setui() {
        LL_determine = (LinearLayout)findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);
        ET_name = (EditText)findViewById(R.id.ET_name);
        TV_type = (TextView) findViewById(R.id.TV_type);
        ET_width = (EditText)findViewById(R.id.ET_width);

        ET_height = (EditText)findViewById(R.id.ET_height);
        LL_set_type = (RelativeLayout) findViewById(R.id.LL_set_type);
        LL_set_type.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.LL_set_type:
                intent = new Intent(this,set_gram_dialog.class);
                startActivity(intent);
                break;
            case R.id.LL_determine:
                // These overwrite the preset sizes from onNewIntent with the typed text, so later
                // watcher caps follow the last confirmed values.
                width = ET_width.getText().toString();
                height = ET_height.getText().toString();
                // type is filled only by onNewIntent, so confirming stays blocked with a toast
                // until a type has been picked in set_gram_dialog.
                if(type == null||width.equals("")||height.equals("")) {
              toast = Toast.makeText(this,getResources().getString(R.string.Pleaseparameters),Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0,0);
                    toast.show();
                }else{
                    // add() must run first because it creates screen_id, which is passed on below.
                    add();
                    // Parsing and turning the number back into a string normalizes it, so "0640"
                    // is sent as "640".
                    int Fwidth = Integer.parseInt(width);
                    int Fheight = Integer.parseInt(height);
                    intent = new Intent(this,MyProgram.class);
                    intent.putExtra("Fwidth",""+Fwidth);
                    intent.putExtra("Fheight",""+Fheight);
                    Log.e("发送的参数",""+width);
                    intent.putExtra("screen_id",screen_id);
                    startActivity(intent);
                    // finish() removes this dialog, so going back from MyProgram does not show it
                    // again.
                    finish();
                }
                break;
        }
    }

    /**
     * Builds one DataMessage from the current fields and saves it through the application's xUtils
     * DaoConfig; each call draws a new random screen_id, so repeated confirms save separate
     * records.
     */
    public void add(){
        String defaultName = getResources().getString(R.string.Fullcolorprogram);
        String name = ET_name.getText().toString();
        String naid_width = ET_width.getText().toString();
        String naid_height = ET_height.getText().toString();
        DataMessage instertData = new DataMessage();
        // An empty name falls back to the localized Fullcolorprogram string.
        if(name.equals("")){
            instertData.setName(defaultName);
        }else{
            instertData.setName(name);
        }
        instertData.setPattern(type);
        instertData.setWidth(naid_width);
        instertData.setHeight(naid_height);
        instertData.setTime(time);
        instertData.setProgramtype(1);
        instertData.setEqtype(2);
        screen_id = UUID.randomUUID().toString();
        instertData.setScreen_id(screen_id);
        DbManager db = x.getDb(((MyApplication) getApplication()).getDaoConfig());
        // A DbException is only printed, so onClick still opens MyProgram with the new screen_id
        // even when nothing was saved.
        try {
            db.save(instertData);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Fields are assigned before setText because setText fires the watchers, which read width
        // and height to pick their caps.
        type = intent.getStringExtra("type");
        width = intent.getStringExtra("width");
        height = intent.getStringExtra("height");
        ET_width.setText(width);
        ET_height.setText(height);
        TV_type.setText(type);
        super.onNewIntent(intent);
    }

    /**
     * 设置切换
     *
     * @param position 语言代码
     */
    public void switchLanguage(String position) {
        /**
         *设置语言
         */
        Resources resources = getResources();
        // Maps "en" to English, "zh-rTW" to Traditional Chinese and any other code to Simplified
        // Chinese. It then changes the shared Resources configuration in place and stores the code
        // under "language".
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        if (position.equals("en")) {
            config.locale = Locale.ENGLISH;
        } else if (position.equals("zh-rTW")) {
            config.locale = Locale.TRADITIONAL_CHINESE;
        } else {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        }
// updateConfiguration
        resources.updateConfiguration(config, dm);
        PreferenceUtil.commitString("language", position);
    }
}
