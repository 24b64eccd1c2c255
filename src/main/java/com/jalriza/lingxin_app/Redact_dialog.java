/*
 * Shows a dialog-sized Activity for editing one device record's width, height and name. It reads
 * the record id (SBID) and a type string (leixing) from the Intent, and the type selects the width
 * and height limits. Text watchers lower any typed value above a limit to that limit. The confirm
 * button requires both sizes, then update writes three columns of the row through the xUtils
 * DbManager from MyApplication's DaoConfig, and the Activity finishes only when that write
 * succeeded.
 */
package com.jalriza.lingxin_app;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalriza.lingxin_app.MySql.DataMessage;
import com.jalriza.lingxin_app.language.PreferenceUtil;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class Redact_dialog extends Activity implements View.OnClickListener {

    EditText ET_width;//宽
    EditText ET_height;//高
    EditText ET_name;//名字
    LinearLayout LL_determine;//确定
    Toast toast;
    /**
     * The row id from the SBID extra, defaulting to 0 when absent.
     */
    int id;
    /**
     * Set by update and read by onClick right after, to decide whether to close.
     */
    private boolean updateSaved;
    protected int MathWidth;                                            //中间变量
    protected int MathHeight;                                            //中间变量

    private int MIN_MARK = 1;                      //最小数值
    /**
     * The 1920x1080 limits remain when leixing matches none of the known types or is null.
     */
    int W_MAX_MARK = 1920;                      //宽度最大数值
    int H_MAX_MARK = 1080;                      //高度最大数值
    String leixing;
    /**
     * Static, so they are shared by all instances. HNUM holds the last parsed width and LNUM the
     * last parsed height.
     */
    public static int LNUM, HNUM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redact_dialog);
        PreferenceUtil.init(this);
        SecurityUtils.checkDebug(this);
        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // On a 1080x2340 display the window becomes 960 wide and 1170 tall.
        wl.width = MathWidth * 8 / 9;
        wl.height = MathHeight / 2;
        window.setAttributes(wl);
        // Must run before the listeners are attached, because the EditText fields are null until
        // Setui finds them.
        Setui();
        id = getIntent().getIntExtra("SBID", 0);
        leixing = getIntent().getStringExtra("leixing");

        // Each check is an exact, case-sensitive match. Calling equals on the literal keeps a null
        // leixing from throwing.
        if ("Q3-C".equals(leixing)){
            W_MAX_MARK = 1024;
            H_MAX_MARK = 768;
        }
        if ("Q3".equals(leixing)){
            W_MAX_MARK = 1920;
            H_MAX_MARK = 600;
        }
        if ("Q3-AV".equals(leixing)){
            W_MAX_MARK = 1920;
            H_MAX_MARK = 1080;
        }
        if ("Q3-L".equals(leixing)){
            W_MAX_MARK = 2880;
            H_MAX_MARK = 600;
        }
        if ("Q3-S".equals(leixing)){
            W_MAX_MARK = 640;
            H_MAX_MARK = 480;
        }


        // 设置本界面edittext的变化的监听，判断宽度是否超过最大值
        ET_width.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.equals("")) {
                    // 为空时不处理
                } else if (MIN_MARK == -1 || W_MAX_MARK == -1) {
                } else {
                    try {
                        // A digits-only string too large for int throws NumberFormatException and
                        // is treated as Integer.MAX_VALUE, so it still gets clamped, for example
                        // 99999999999. Other unparsable text leaves HNUM unchanged.
                        HNUM = Integer.parseInt(s.toString());
                        // EDITTEXT中获取的字符串转为int类型
                    } catch (NumberFormatException e) {
                        // 处理错误
                        if (s.toString().matches("\\d+")) {
                            HNUM = Integer.MAX_VALUE;
                        }
                    }
                    // With type Q3-S, typing 2000 sets the text to 640. That setText fires this
                    // watcher again, but 640 is not above the limit, so the recursion stops.
                    if (HNUM > W_MAX_MARK) {
                        // 如果大于最大值，输入框则显示最大值
                        ET_width.setText(String.valueOf(W_MAX_MARK));
                    }
                }
            }
        });

        // 设置本界面edittext的变化的监听，判断高度是否超过最大值
        ET_height.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || s.equals("")) {
                    // 为空时不处理
                } else if (MIN_MARK == -1 || H_MAX_MARK == -1) {
                } else {
                    try {
                        // Mirrors the width watcher, using LNUM and H_MAX_MARK.
                        LNUM = Integer.parseInt(s.toString());
                        // EDITTEXT中获取的字符串转为int类型
                    } catch (NumberFormatException e) {
                        // 处理错误
                        if (s.toString().matches("\\d+")) {
                            LNUM = Integer.MAX_VALUE;
                        }
                    }
                    // With type Q3, typing 700 sets the text to 600.
                    if (LNUM > H_MAX_MARK) {
                        // 如果大于最大值，输入框则显示最大值
                        ET_height.setText(String.valueOf(H_MAX_MARK));
                    }
                }
            }
        });


    }

    public void Setui() {
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);
        ET_name = (EditText) findViewById(R.id.ET_name);
        ET_width = (EditText) findViewById(R.id.ET_width);
        ET_height = (EditText) findViewById(R.id.ET_height);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.LL_determine:
                String width = ET_width.getText().toString();
                String height = ET_height.getText().toString();
                // Only emptiness is checked here, so values below MIN_MARK are not rejected.
                if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
                    toast = Toast.makeText(Redact_dialog.this, getResources().getString(R.string.Pleaseparameters), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // update runs synchronously and sets updateSaved before the check below.
                    update();//修改本区域的参数
                    // The dialog closes only when the update succeeded; on DbException it stays
                    // open and update shows the error.
                    if (updateSaved) {
                        finish();
                    }
                }
                break;
        }
    }

    public void update() {


        // The default name resource is used when the name field is left empty.
        String name = getResources().getString(R.string.adddevice);
        String et_name = ET_name.getText().toString();
        String width1 = ET_width.getText().toString();
        String height1 = ET_height.getText().toString();


        DbManager db = x.getDb(((MyApplication) getApplication()).getDaoConfig());
        // Only width, height and name are set. The column list passed to update limits the write
        // to those columns, so the row's other columns keep their values.
        DataMessage message1 = new DataMessage();

        try {
            message1.setWidth(width1);
            message1.setHeight(height1);
            if (TextUtils.isEmpty(et_name))
                message1.setName(name);
            else
                message1.setName(et_name);
            // Updates the row whose id column equals the id from the SBID extra.
            db.update(message1, WhereBuilder.b("id", "=", id), "width", "height", "name");
            updateSaved = true;
        } catch (DbException e) {
            updateSaved = false;
            e.printStackTrace();
            // String.valueOf shows "null" when the exception has no message.
            toast = Toast.makeText(Redact_dialog.this, String.valueOf(e.getMessage()), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
