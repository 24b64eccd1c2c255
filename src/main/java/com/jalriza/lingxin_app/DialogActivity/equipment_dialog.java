/*
 * Activity, sized like a dialog, that collects a new device's name, model and resolution and
 * records it. The model comes from the "getIp" preferences and drives both the default resolution
 * set by setData and the caps that the width and height watchers enforce. A new intent carrying a
 * model and size updates the fields through onNewIntent. Confirming saves a DataMessage row
 * through the xUtils database with a newly generated screen_id. It then starts MyProgram with that
 * id, the typed size and the launching intent's "data" extra, and finishes.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.jalriza.lingxin_app.language.DataEquipment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class equipment_dialog extends Activity implements View.OnClickListener {
    public static int HNUM;
    public static int LNUM;

    LinearLayout LL_determine;
    EditText ET_name,ET_width,ET_height;
    TextView TV_pattern;
    RelativeLayout RL_set_pattern;

    /**
     * pattern is the current model name. screen_id is filled by add() and then forwarded to
     * MyProgram.
     */
    String pattern,screen_id,width,height,time,EQip,w,h;
    int Fwidth,Fheight;
    private int year, monthOfYear, dayOfMonth;
    Toast toast;
    protected int MathHeight, MathWidth;

    DataEquipment data;

    private static final String TAG = "equipment_dialog";
    /**
     * Model name whose width and height caps are 3840 and 2160 instead of 1920 and 1080.
     */
    private String Q7= "Q7";
    private int MIN_MARK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_dialog);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        monthOfYear = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, hence the +1. Parts are not zero-padded, so month index
        // 2 yields "3".
        time = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
        MathWidth = this.getResources().getDisplayMetrics().widthPixels;
        MathHeight = this.getResources().getDisplayMetrics().heightPixels;

        final Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // On a 1080 x 2340 display the window is 972 x 1170.
        params.width = MathWidth * 9 / 10;
        params.height = MathHeight / 2;
        window.setAttributes(params);

        // Views must be bound first, since the pattern label and setData write into them.
        Setui();
        Log.d(TAG, "<------------------------->启动了");

        SharedPreferences sp = getSharedPreferences("getIp", MODE_PRIVATE);
        // Falls back to "Q5" when no model has been saved.
        pattern = sp.getString("pattern", "Q5");
        if (!TextUtils.isEmpty(pattern)) {
            TV_pattern.setText(pattern);
        }

        // Runs before the watchers are attached, so these defaults are not filtered. Every default
        // setData picks already stays within the caps.
        setData();
        ET_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d(TAG, "afterTextChanged() ET_width with: editable = [" + s.toString() + "]");
                int val;
                // Width cap is 3840 for Q7 and 1920 for every other model. A larger entry is
                // replaced by the cap. The setText re-enters this watcher, but the capped value no
                // longer exceeds val, so it stops there. Non-numeric text is left as typed, and
                // digits past the int range get the cap too.
                if(Q7.equals(pattern)){
                     val = 3840;
                }else {
                     val =1920;
                }
                try {
                    if (!TextUtils.isEmpty(s.toString())){
                        if(Integer.parseInt(s.toString())>val){
                            ET_width.setText(String.valueOf(val));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (s.toString().matches("\\d+")) {
                        ET_width.setText(String.valueOf(val));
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
                // Height cap is 2160 for Q7 and 1080 otherwise, applied the same way as the width
                // cap.
                int val;
                if(Q7.equals(pattern)){
                    val = 2160;
                }else {
                    val =1080;
                }
                try {
                    if (!TextUtils.isEmpty(s.toString())){
                        if(Integer.parseInt(s.toString())>val){
                            ET_height.setText(String.valueOf(val));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    if (s.toString().matches("\\d+")) {
                        ET_height.setText(String.valueOf(val));
                    }
                }

            }
        });
    }

    private void setData(){
        // Model matching ignores case. X3M or Q5C gets 1280 x 720. Q5S, Q5, Q4, or any name
        // containing VP or H2 gets 1920 x 1080. X3C or X3 gets 1024 x 768. Anything else also gets
        // 1920 x 1080.
        if (pattern.equalsIgnoreCase("X3M") || pattern.equalsIgnoreCase("Q5C")) {
            ET_width.setText("1280");
            ET_height.setText("720");
        } else if (pattern.equalsIgnoreCase("Q5S") || pattern.equalsIgnoreCase("Q5") || pattern.toUpperCase().contains("VP") || pattern.toUpperCase().contains("H2")
                || pattern.toUpperCase().equalsIgnoreCase("Q4")) {
            ET_width.setText("1920");
            ET_height.setText("1080");

        } else if (pattern.equalsIgnoreCase("X3C") || pattern.equalsIgnoreCase("X3")) {
            ET_width.setText("1024");
            ET_height.setText("768");

        } else {
            ET_width.setText("1920");
            ET_height.setText("1080");
        }
    }

    public void Setui(){
        LL_determine= (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);

        ET_name=(EditText)findViewById(R.id.ET_name);
        TV_pattern= (TextView) findViewById(R.id.TV_pattern);
        ET_width= (EditText) findViewById(R.id.ET_width);
        ET_height= (EditText) findViewById(R.id.ET_height);

        RL_set_pattern= (RelativeLayout) findViewById(R.id.RL_set_pattern);
        RL_set_pattern.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RL_set_pattern:
                Intent intent1=new Intent(this,set_equipment_dialog.class);
                startActivity(intent1);
                break;

            case R.id.LL_determine:
                width = ET_width.getText().toString();
                height = ET_height.getText().toString();
                // Width and height must be non-empty text. Otherwise a centered long toast asks
                // for the parameters and nothing is saved.
                if (!width.equals("")&&!height.equals("")&&!TV_pattern.getText().equals("")){

                    // add() must run first, because it saves the row and sets the screen_id sent
                    // below.
                    add();
                    // getIntent still returns the intent that first launched the activity, since
                    // onNewIntent does not replace it, so "data" comes from the original launch. A
                    // null value is forwarded as "data2" unchanged.
                    data = (DataEquipment) getIntent().getSerializableExtra("data");
                    if (data != null) {
                        EQip = data.getIp();
                    }

                    w = getIntent().getStringExtra("Fwidth");
                    h = getIntent().getStringExtra("Fheight");
                    if (w != null && h != null) {
                        Fwidth = Integer.parseInt(w);
                        Fheight = Integer.parseInt(h);
                    }

                    Intent intent=new Intent(this, MyProgram.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("data2",data);
                    intent.putExtras(bundle);
                    intent.putExtra("screen_id", screen_id);
                    // The forwarded size is the text as typed, after the watchers' capping.
                    intent.putExtra("Fwidth",width);
                    intent.putExtra("Fheight",height);
                    startActivity(intent);
                    // finish removes this screen, so going back from MyProgram does not return to
                    // it.
                    finish();
                }else {
                    toast = Toast.makeText(this,getResources().getString(R.string.Pleaseparameters),Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();

                }

                break;
        }
    }


    public void add(){
        String adddevice = getResources().getString(R.string.adddevice);

        String name = ET_name.getText().toString();
        String pattern1 = pattern;
        String width = ET_width.getText().toString();
        String height = ET_height.getText().toString();

        DataMessage dataMessage = new DataMessage();
        // A blank name falls back to the localized "adddevice" string.
        if (name.equals("")){
            dataMessage.setName(adddevice);
        }else {
            dataMessage.setName(name);
        }
        dataMessage.setPattern(pattern1);
        dataMessage.setWidth(width);
        dataMessage.setHeight(height);
        dataMessage.setTime(time);
        dataMessage.setEqtype(1);
        dataMessage.setProgramtype(0);

        String dstime = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        screen_id = UUID.randomUUID().toString();
        // The first 19 characters of a UUID string are its first three groups plus the trailing
        // hyphen. Adding the 14-digit timestamp gives a 33-character id of the form
        // "xxxxxxxx-xxxx-xxxx-" followed by the digits.
        screen_id = screen_id.substring(0,19)+ dstime;
        dataMessage.setScreen_id(screen_id);
        DbManager db = x.getDb(((MyApplication) getApplication()).getDaoConfig());
        try {
            // A failed save is only printed, and navigation still proceeds with the generated
            // screen_id.
            db.save(dataMessage);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // With no "pattern" extra, the model reloads from preferences and the default size is
        // reset. Otherwise the extras' width and height are shown as given.
        pattern = intent.getStringExtra("pattern");
        if (TextUtils.isEmpty(pattern)) {
            SharedPreferences sp = getSharedPreferences("getIp", MODE_PRIVATE);
            pattern = sp.getString("pattern", "Q5");
            TV_pattern.setText(pattern);
            setData();
        } else {
            width = intent.getStringExtra("width");
            Log.e("width",width+"");
            height = intent.getStringExtra("height");

            // pattern is already updated at this point, so the watchers cap these values by the
            // new model.
            ET_width.setText(width);
            ET_height.setText(height);
            TV_pattern.setText(pattern);
        }
        Log.d(TAG, "<---------------------开始了");
        super.onNewIntent(intent);
    }
}
