/*
 * Shows a dialog-sized form for a program's web-page area: a URL, a refresh mode (static, by
 * minute or by hour) with its interval, and, when editing an existing area, its x, y, width and
 * height. onCreate reads the area id and geometry from the launching intent. initData pre-fills
 * the URL and refresh settings from the first stored WebPageBasic row for that area, and
 * setEditText shows or hides the geometry fields. The four geometry fields share one focus
 * listener and one text watcher, so each edit to the focused field can be clamped to MyProgram's
 * Fwidth and Fheight. Confirming validates the form, forwards every value to MyProgram as intent
 * extras and finishes.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.WebPageBasic;
import com.jalriza.lingxin_app.R;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Acts as its own click, focus and text listener, so the handlers below share the activity's
 * fields.
 */
public class Web extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    String path;
    EditText et_x, et_y, et_width, et_height;
    LinearLayout LL_text;
    LinearLayout LL_determine;
    private EditText et_web;
    private LinearLayout mIsHideTime;
    /**
     * Holds the last geometry field whose focus changed. It stays null until the user interacts,
     * so afterTextChanged skips the values setEditText writes at startup.
     */
    private View focusView;
    int webflag;//0为新建网页1为选择已有网页
    /**
     * webid stays null when no stored row matches area_id and is still sent to MyProgram;
     * refeshtime is re-read from the edit field on confirm.
     */
    String webid, refeshtime, area_id;
    int width, height, left, top;
    /**
     * Screen size in pixels, used only to size the window.
     */
    protected int MathWidth, MathHeight;
    private RadioGroup rgRefreshMode;
    private EditText editRefreshTime;
    private TextView textTimeUnit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        initView();
        // For example, a 1920x1080 screen gives a window 960 wide and 900 tall.
        wlp.width = MathWidth / 2;
        wlp.height = 5 * MathHeight / 6;
        window.setAttributes(wlp);

        Intent web_intent = getIntent();
        // Missing extras default to 0, so a bare launch behaves as a new page with hidden geometry
        // fields and zero coordinates.
        webflag = web_intent.getIntExtra("webflag", 0);
        area_id = web_intent.getStringExtra("area_id");
        width = web_intent.getIntExtra("width", 0);
        height = web_intent.getIntExtra("height", 0);
        left = web_intent.getIntExtra("left", 0);
        top = web_intent.getIntExtra("top", 0);
        initData();
        setEditText();
    }


    private void initData() {
        // Kept final so the anonymous listener below can reuse the same manager.
        final DbManager db = x.getDb(((MyApplication) getApplication()).getDaoConfig());
        String str = getString(R.string.text_time_unit);
        try {
            // Only the first row matching area_id is read; with no match the radio group keeps its
            // layout default and the fields stay empty.
            WebPageBasic webBasic = db.selector(WebPageBasic.class).where("area_id", "=", area_id).findFirst();
            if(webBasic!=null) {
                refeshtime = webBasic.getRefreshtime();
                int refreshType = webBasic.getRefreshType();
                // Visibility is set by hand here because check() runs before the change listener
                // is registered, so that listener does not fire for this initial selection.
                if(refreshType==0){
                    textTimeUnit.setVisibility(View.GONE);
                    mIsHideTime.setVisibility(View.GONE);
                    rgRefreshMode.check(R.id.rb_static);
                }else  if(refreshType==1){
                    mIsHideTime.setVisibility(View.VISIBLE);
                    rgRefreshMode.check(R.id.rb_by_minute);
                    textTimeUnit.setVisibility(View.VISIBLE);
                    // text_time_unit is used as a format string, and the unit letter fills its
                    // placeholder.
                    textTimeUnit.setText(String.format(str,"m"));
                }else  if(refreshType==2){
                    textTimeUnit.setVisibility(View.VISIBLE);
                    mIsHideTime.setVisibility(View.VISIBLE);
                    rgRefreshMode.check(R.id.rb_by_hour);
                    textTimeUnit.setText(String.format(str,"h"));
                }
                path = webBasic.getWeb_path();
                et_web.setText(path);
                webid = webBasic.getWeb_id();
                editRefreshTime.setText(refeshtime);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

        // Registered after the stored values are applied, so it reacts only to later changes of
        // the selection.
        rgRefreshMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String text = getString(R.string.text_time_unit);
                String refreshTime = null;
                try {
                    // Re-queries on each change to learn whether a stored refresh time exists; a
                    // default is written only when the stored time is empty.
                    WebPageBasic webPage = db.selector(WebPageBasic.class).where("area_id", "=", area_id).findFirst();
                    if (webPage != null) {
                        refreshTime = webPage.getRefreshtime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (checkedId) {
                    case R.id.rb_by_minute:
                        textTimeUnit.setText(String.format( text,"m"));
                        textTimeUnit.setVisibility(View.VISIBLE);
                        mIsHideTime.setVisibility(View.VISIBLE);
                        if(TextUtils.isEmpty(refreshTime)){
                            // For example, switching to minutes for an area with no stored time
                            // fills 10, and switching to hours fills 1.
                            editRefreshTime.setText(String.valueOf(10));
                        }
                        break;
                    case R.id.rb_by_hour:
                        textTimeUnit.setText(String.format( text,"h"));
                        textTimeUnit.setVisibility(View.VISIBLE);
                        mIsHideTime.setVisibility(View.VISIBLE);
                        if(TextUtils.isEmpty(refreshTime)){
                            editRefreshTime.setText(String.valueOf(1));
                        }
                        break;
                    case R.id.rb_static:
                        // Static mode only hides the interval and leaves its text, which
                        // saveWebRefreshType ignores for this mode.
                        mIsHideTime.setVisibility(View.GONE);
                        textTimeUnit.setVisibility(View.GONE);
                        break;
                }
            }
        });

    }

    private void setEditText() {
        // onClick checks this visibility to decide whether the four coordinate fields are
        // required.
        if (webflag == 0) {
            LL_text.setVisibility(View.GONE);
        } else {
            LL_text.setVisibility(View.VISIBLE);
            // These setText calls also reach afterTextChanged, which returns early while focusView
            // is null.
            et_x.setText("" + left);
            et_y.setText("" + top);
            et_width.setText("" + width);
            et_height.setText("" + height);
        }

    }

    private void initView() {
        LL_text = (LinearLayout) findViewById(R.id.LL_text);
        et_web = ((EditText) findViewById(R.id.et_web));
        et_x = (EditText) findViewById(R.id.et_x);
        et_y = (EditText) findViewById(R.id.et_y);
        et_width = (EditText) findViewById(R.id.et_width);
        et_height = (EditText) findViewById(R.id.et_height);
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        // LL_determine is the only view given this click listener, matching the single case in
        // onClick.
        LL_determine.setOnClickListener(this);
        // Each geometry field reports focus so the watcher knows which of the four the user is
        // editing.
        et_x.setOnFocusChangeListener(this);
        et_y.setOnFocusChangeListener(this);
        et_width.setOnFocusChangeListener(this);
        et_height.setOnFocusChangeListener(this);
        et_x.addTextChangedListener(this);
        et_y.addTextChangedListener(this);
        et_width.addTextChangedListener(this);
        et_height.addTextChangedListener(this);
        rgRefreshMode = findViewById(R.id.rg_refresh_mode);
        editRefreshTime = findViewById(R.id.edit_refresh_time);
        textTimeUnit = findViewById(R.id.text_time_unit);
        mIsHideTime = findViewById(R.id.linear_is_hide);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LL_determine:
                // Both values are re-read from the widgets here, replacing whatever initData
                // loaded.
                path = et_web.getText().toString();
                refeshtime = editRefreshTime.getText().toString();
                // An empty URL is reported first, then an empty coordinate field, checked only
                // while the geometry block is shown; either case leaves the form open.
                if (TextUtils.isEmpty(path)) {
                    Toast.makeText(this, R.string.url_not_null, Toast.LENGTH_SHORT).show();
                } else if (LL_text.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(et_height.getText().toString()) || TextUtils.isEmpty(et_width.getText().toString())
                        || TextUtils.isEmpty(et_x.getText().toString()) || TextUtils.isEmpty(et_y.getText().toString()))) {
                    ToastUtils.showTextToast(Web.this, R.string.please_enter_detailed_parameters);
                } else {
                    // A result of -1 means a timed mode with no interval, and its toast is already
                    // shown.
                    int refreshType = saveWebRefreshType();
                    if (refreshType == -1)
                        return;
                    // When the geometry block is hidden the four fields were never filled, so
                    // their extras are empty strings.
                    Intent intent = new Intent(Web.this, MyProgram.class);
                    intent.putExtra("webpath", path);
                    intent.putExtra("refreshType", refreshType);
                    intent.putExtra("areatype", 6);
                    intent.putExtra("webflag", webflag);
                    intent.putExtra("web_id", webid);
                    intent.putExtra("refreshtime", refeshtime);
                    intent.putExtra("web_width", et_width.getText().toString());
                    intent.putExtra("web_height", et_height.getText().toString());
                    intent.putExtra("web_x", et_x.getText().toString());
                    Log.i("web_x", et_x.getText().toString());
                    intent.putExtra("web_y", et_y.getText().toString());
                    startActivity(intent);
                    // Only this branch closes the activity; the empty-field toasts keep the form
                    // open.
                    finish();
                }
                break;
            default:

                break;
        }

    }

    //返回刷新方式：0静态，1按分钟，2按小时；未填刷新时间时返回-1
    private int saveWebRefreshType() {
        // With no button checked the id is -1, which falls to the final branch and counts as
        // static.
        int checkedRadioButtonId = rgRefreshMode.getCheckedRadioButtonId();
        boolean isTimeEmpty = TextUtils.isEmpty(refeshtime);
        if (checkedRadioButtonId == R.id.rb_by_minute) {
            if (isTimeEmpty) {
                Toast.makeText(this, getString(R.string.pleaseEnterTherPauseTime), Toast.LENGTH_LONG).show();
                return -1;
            }
            return 1;
        } else if (checkedRadioButtonId == R.id.rb_by_hour) {
            if (isTimeEmpty) {
                Toast.makeText(this, getString(R.string.pleaseEnterTherPauseTime), Toast.LENGTH_LONG).show();
                return -1;
            }
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Stored on both gaining and losing focus; afterTextChanged casts it to EditText, so only
        // the four geometry fields register this listener.
        this.focusView = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Returning on empty text lets the user clear a field before typing a new number.
        if (focusView == null || TextUtils.isEmpty(s)) {
            return;
        }

        // Empty fields count as 0, so a partly filled form can still be checked against the
        // bounds.
        int x, y, width, height;
        try {
        if (TextUtils.isEmpty(et_x.getText().toString())) {
            x = 0;
        } else {
            x = Integer.valueOf(et_x.getText().toString());
        }

        if (TextUtils.isEmpty(et_y.getText().toString())) {
            y = 0;
        } else {
            y = Integer.valueOf(et_y.getText().toString());
        }

        if (TextUtils.isEmpty(et_width.getText().toString())) {
            width = 0;
        } else {
            width = Integer.valueOf(et_width.getText().toString());
        }

        if (TextUtils.isEmpty(et_height.getText().toString())) {
            height = 0;
        } else {
            height = Integer.valueOf(et_height.getText().toString());
        }
        } catch (NumberFormatException e) {
            // Digits past the int range: the focused field takes the screen size, and the watcher
            // then clamps it as usual.
            ((EditText) focusView).setText(String.valueOf(focusView.getId() == R.id.et_x || focusView.getId() == R.id.et_width ? MyProgram.Fwidth : MyProgram.Fheight));
            return;
        }

        // The program's full size, read fresh on each edit.
        final int WIDTH = MyProgram.Fwidth;
        final int HEIGHT = MyProgram.Fheight;

        // 限制区域不超出节目范围
        switch (focusView.getId()) {
            case R.id.et_x:
                // With WIDTH 1920 and width 1000, typing x 1200 gives 2200, so x becomes 920. That
                // setText re-enters this watcher, and the new sum equals WIDTH, so the second pass
                // changes nothing.
                if (x + width > WIDTH) {
                    et_x.setText(String.valueOf(WIDTH - width));
                }
                break;
            case R.id.et_y:
                if (y + height > HEIGHT) {
                    et_y.setText(String.valueOf(HEIGHT - height));
                }
                break;
            case R.id.et_width:
                // With x 920, typing width 1200 exceeds 1920 and is cut back to 1000, keeping the
                // right edge on the program border.
                if (width + x > WIDTH) {
                    et_width.setText(String.valueOf(WIDTH - x));
                }
                break;
            case R.id.et_height:
                // Same rule vertically: with HEIGHT 1080 and y 600, a height of 700 becomes 480.
                if (height + y > HEIGHT) {
                    et_height.setText(String.valueOf(HEIGHT - y));
                }
                break;
        }

    }
}
