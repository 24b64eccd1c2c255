/*
 * Edits one text area's playback settings in a resized window: entry effect, scroll speed, colour
 * mode, pause time, and the area's position and size. onCreate reads the area id and geometry from
 * the launching intent and attaches the spinner and text listeners. It then loads the area's
 * TextBasic row and restores the spinners from it, so each restored selection passes through the
 * same listeners that write user changes back into that row. The geometry fields share one
 * TextWatcher that clamps them to MyProgram.Fwidth and Fheight, and the pause-time field has its
 * own watcher that keeps it between 1 and 255. onClick ends the screen either by saving and
 * opening the rich text editor, or by posting the geometry on the EventBus and writing the effect
 * settings to the database.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.Business.MessageEvent;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.MySql.WordOperatingSql;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Richeditor;
import com.jalriza.lingxin_app.controller.ViewController;
import com.jalriza.lingxin_app.controller.ViewInterface;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Acts as its own click, focus and text listener; the TextWatcher methods of this class serve only
 * the four geometry fields, while the pause-time field uses a separate anonymous watcher.
 */
public class words_two extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    /**
     * Last pause time parsed by the pause-time watcher; it is static, so one value is shared by
     * every instance.
     */
    public static int HNUM;
    Spinner spinner4,spinner5,spinner_colorful;
    EditText ET_GetText,et_x,et_y,et_width,et_height,ET_Subtitle_content;
    LinearLayout IV_Text, LL_determine,LL_text;
    String text_two,area_id;
    /**
     * Screen size in pixels, read in onCreate to size the window.
     */
    protected int MathHeight;
    protected int MathWidth;
    /**
     * Geometry field whose focus last changed; onTextChanged uses its id to pick the value to
     * clamp and does nothing while it is still null.
     */
    private View focusView;

    /**
     * Effect is the stored effect code derived from spinner4's position, not the position itself;
     * colorful holds spinner_colorful's position unchanged.
     */
    int Effect,colorful;
    int speed;
    /**
     * Initial area geometry from the intent extras, 0 when an extra is absent.
     */
    int width, height, left, top;
    String word_show_one, word_show_two;
    private DbManager mDb;
    /**
     * When false the geometry fields are disabled; it is true if the extra is missing.
     */
    boolean imageSwitch;
    int words_one = 1, words_two_2 = 2;
    /**
     * Replaced in onCreate by the row matching area_id, or by null if none matches; the spinner
     * listeners write their choices into it, and only the IV_Text click saves it.
     */
    TextBasic textbasic = new TextBasic();
    private int richeditortag;
    int webflag;
    private int areacount = 0;

    /**
     * Spinner listeners are attached before textbasic is loaded and the selections restored, so
     * the restore calls drive Effect, speed and colorful through those listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words_two);
        areacount = getIntent().getIntExtra("areacount", 0);
        richeditortag = getIntent().getIntExtra("richeditortag", 0);
        word_show_one = getIntent().getStringExtra("word_show_one");
        try {
            word_show_two = getIntent().getStringExtra("word_show_two");
        } catch (Exception e) {
            e.printStackTrace();
        }
        area_id = getIntent().getStringExtra("area_id");
        width = getIntent().getIntExtra("width", 0);
        height = getIntent().getIntExtra("height", 0);
        left = getIntent().getIntExtra("left", 0);
        top = getIntent().getIntExtra("top", 0);
        imageSwitch = getIntent().getBooleanExtra("imageSwitch",true);
        setui();
        SetWordSize();
        SetWordType();
        SetWordEffects();
        SetWordSpeed();
        SetflowSpeed();
        setColorful();
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        MathWidth = display.widthPixels;  //宽度
        MathHeight = display.heightPixels;  //高度

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080x1920 screen gives a 540x1600 window.
        p.width = (int) (MathWidth / 2); // 宽度为屏宽1/2
        p.height = (int) (MathHeight * 5 / 6); // 高度为屏高5/6
        dialogWindow.setAttributes(p);
        mDb = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        try {
            // findFirst gives null when no row has this area_id, and the restore block below is
            // then skipped.
            textbasic = mDb.selector(TextBasic.class).where("area_id", "=", area_id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        setEditText();
        // Inverse of the position-to-effect mapping in SetWordEffects: stored 5 shows position 6,
        // stored 9 shows position 5, codes above 9 drop by two (10 becomes 8), and other codes are
        // used as the position directly.
        if (textbasic != null) {
            int inittype = Integer.parseInt(textbasic.getSiderType());
            Log.e("lh_test", "inittype: " + inittype);
            if (inittype == 5) {
                inittype = 6;
            }
            if (inittype == 9) {
                inittype = 5;
            }
            if (inittype > 9) {
                inittype -= 2;
            }
            // The listener is already attached, so this selection recomputes Effect from the
            // position and writes it back into textbasic.
            spinner4.setSelection(inittype, true);
            spinner5.setSelection(Integer.parseInt(textbasic.getScrollSpeed()), true);
            spinner_colorful.setSelection(Integer.parseInt(textbasic.getColorful()), true);
            // A missing or below-1 pause time is shown as 1, the same lower bound the watcher
            // below enforces.
            String time = textbasic.getPauseTime();
            if (TextUtils.isEmpty(time)) {
                ET_GetText.setText("" + 1);
            } else if (Integer.parseInt(time) < 1) {
                ET_GetText.setText("" + 1);
            } else {
                ET_GetText.setText(time);
            }
        }

        // Keeps the pause time within 1..255. Each setText here re-enters this watcher, which ends
        // once the text is in range: typing 300 is replaced by 255, which parses to 255 and stops;
        // clearing the field puts back 1.
        ET_GetText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    // If the text contains non-digits and fails to parse, HNUM keeps its previous
                    // value and the range checks below apply to that old value.
                    try {
                        HNUM = Integer.parseInt(s.toString());
                    } catch (NumberFormatException E) {
                        // All digits but too long for an int, so the value is above 255.
                        if (TextUtils.isDigitsOnly(s)) {
                            ET_GetText.setText(String.valueOf(255));
                            return;
                        }
                    }
                    if (HNUM > 255) {
                        ET_GetText.setText(String.valueOf(255));
                    } else if (HNUM < 1) {
                        ET_GetText.setText(String.valueOf(1));
                    }
                }else{
                    ET_GetText.setText(String.valueOf(1));
                }
            }
        });


    }





    /**
     * Binds the views and registers this activity as focus and text listener on the four geometry
     * fields; setEditText and SetWordEffects use these fields, so this runs first.
     */
    public void setui() {
        IV_Text = (LinearLayout) findViewById(R.id.IV_Text);
        IV_Text.setOnClickListener(this);
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        LL_determine.setOnClickListener(this);
        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinner5 = (Spinner) findViewById(R.id.spinner5);
        spinner_colorful = (Spinner) findViewById(R.id.spinner_colorful);

        ET_GetText = (EditText) findViewById(R.id.ET_GetText);
        et_x = (EditText) findViewById(R.id.et_x);
        et_y = (EditText) findViewById(R.id.et_y);
        et_width = (EditText) findViewById(R.id.et_width);
        et_height = (EditText) findViewById(R.id.et_height);

        et_x.setOnFocusChangeListener(this);
        et_y.setOnFocusChangeListener(this);
        et_width.setOnFocusChangeListener(this);
        et_height.setOnFocusChangeListener(this);

        et_x.addTextChangedListener(this);
        et_y.addTextChangedListener(this);
        et_width.addTextChangedListener(this);
        et_height.addTextChangedListener(this);
    }


    /**
     * Fills the geometry fields from the intent values; each setText reaches onTextChanged, which
     * clamps only once focusView is set.
     */
    private void setEditText() {
        et_x.setText("" + left);
        et_y.setText("" + top);
        et_width.setText("" + width);
        et_height.setText("" + height);

        if(!imageSwitch){
            //不能编辑
            et_y.setEnabled(false);
            et_x.setEnabled(false);
            et_width.setEnabled(false);
            et_height.setEnabled(false);
        }else{
            et_y.setEnabled(true);
            et_x.setEnabled(true);
            et_width.setEnabled(true);
            et_height.setEnabled(true);
        }
    }

    /**
     * Both branches end with finish(). IV_Text saves the listener-updated textbasic and hands the
     * current settings to Richeditor; LL_determine validates the form, broadcasts the geometry and
     * stores the effect settings.
     */
    @Override
    public void onClick(View v) {
        DbManager db = x.getDb(((MyApplication)getApplicationContext()).getDaoConfig());
        switch (v.getId()) {
            case R.id.IV_Text:
                //选择富文本编辑器
                String syncTime = ET_GetText.getText().toString();
                try {
                    if(textbasic != null){
                        // Persists the spinner choices the listeners wrote into textbasic before
                        // this screen is replaced.
                        db.update(textbasic);
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(this,Richeditor.class);
                intent.putExtra("areacount",areacount);
                intent.putExtra("word_set",words_one);
                intent.putExtra("richeditortag",richeditortag);
                intent.putExtra("Effect",Effect);
                intent.putExtra("speed",speed);
                intent.putExtra("colorful",colorful);
                intent.putExtra("area_id",area_id);
                // An empty pause time is replaced by 1 before it is read for the extra, so
                // Richeditor gets a number.
                if (TextUtils.isEmpty(syncTime)) {
                    ET_GetText.setText("" + 1);
                }
                intent.putExtra("time",ET_GetText.getText().toString());
                startActivity(intent);
                finish();
                break;
            case R.id.LL_determine:
                //设置成功
                if (!TextUtils.isEmpty(et_width.getText()) && !TextUtils.isEmpty(et_height.getText())
                        && !TextUtils.isEmpty(et_x.getText()) && !TextUtils.isEmpty(et_y.getText())) {
                    int supportEffect = spinner4.getSelectedItemPosition();
                    String syncTime1 = ET_GetText.getText().toString();
                    int pauseTime = Integer.parseInt(syncTime1);
                    // Positions 2, 4 and 5 (effects 2, 4 and 9) disable the pause time in
                    // SetWordEffects, so only the other effects require a positive value.
                    if (supportEffect != 2 && supportEffect != 4 && supportEffect != 5 && pauseTime <= 0) {
                        ToastUtils.showTextToast(this, getString(R.string.pleaseEnterTherPauseTime));
                    } else {
                        //覆盖掉！
                        MessageEvent messageEvent = new MessageEvent();
                        messageEvent.setWidth(et_width.getText().toString());
                        messageEvent.setHeight(et_height.getText().toString());
                        messageEvent.setLeft(et_x.getText().toString());
                        messageEvent.setTop(et_y.getText().toString());
                        messageEvent.setType(555);
                        EventBus.getDefault().post(messageEvent);


                        //通过当前区域id修改数据
                        WordOperatingSql.updateTextEffect(words_two.this, ((ViewInterface) ViewController.getCurView()).getAreaId(),Effect, colorful, speed,syncTime1);
                        Toast.makeText(this, getResources().getString(R.string.Setupcomplete), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    ToastUtils.showTextToast(this, getString(R.string.EnterDetailedParameters));
                }
                break;
        }
    }

    /**
     * Shows a spinner's selected item centred in black. The view is null while the spinner has no
     * laid-out item.
     */
    private void styleSelectedItem(View view) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextColor(getResources().getColor(R.color.colorBlack));    //设置颜色
            tv.setGravity(Gravity.CENTER_HORIZONTAL);   //设置居中
        }
    }

    /**
     * Only styles spinner1's selected item; its position is not kept.
     */
    public void SetWordSize() {
        final Spinner s1 = (Spinner) findViewById(R.id.spinner1);
        s1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                styleSelectedItem(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Only styles spinner2's selected item; its position is not kept.
     */
    public void SetWordType() {
        final Spinner s2 = (Spinner) findViewById(R.id.spinner2);
        s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.wordtype);
                styleSelectedItem(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Maps spinner4's position to the stored effect code: 0 to 4 stay as they are, 5 becomes 9, 6
     * becomes 5, 7 stays 7, and 8 or above add two (8 becomes 10). The code is written into
     * textbasic before the size check, so a rejected choice is overwritten when the reset to
     * position 0 re-enters this listener with Effect 0.
     */
    public void SetWordEffects() {

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                styleSelectedItem(view);
                Log.e("lh_test", "onItemSelected: " + position);
                if (position == 6) {
                    Effect = 5;
                } else if (position == 7) {
                    Effect = 7;
                } else if (position == 5) {
                    Effect = 9;
                } else if (position < 5) {
                    Effect = position;
                } else {
                    Effect = position + 2;
                }

                if (textbasic != null) {
                    textbasic.setSiderType("" + Effect);
                }

                // Any effect other than position 0 is limited to an area height of 256 and a font
                // size of 128; for example, height 300 with font 24 shows the warning and returns
                // before the pause-time field is touched.
                if (position != 0) {
                    if (textbasic != null) {
                        String fontSize = textbasic.getFontSize();//获取设置的字体大小
                        String newFontHeight = et_height.getText().toString();
                        if (!TextUtils.isEmpty(fontSize) && !TextUtils.isEmpty(newFontHeight)) {
                            int size = Integer.parseInt(fontSize);
                            int fontHeight = Integer.parseInt(newFontHeight);
                            //最大256，文字不能超过128
                            if (fontHeight > 256 || size > 128) {
                                MyToast.showToast(words_two.this, getString(R.string.maximum_area_of_dynamic_text_256));
                                spinner4.setSelection(0);
                                return;
                            }
                        }
                    }
                }
                // These are the positions whose pause time is ignored, the same set exempted from
                // the check in onClick.
                if (position == 2 || position == 4 || position == 5) {
                    //静止时间不可编辑
                    ET_GetText.setEnabled(false);
                    ET_GetText.setTextColor(Color.parseColor("#999999"));
                } else {
                    ET_GetText.setEnabled(true);
                    ET_GetText.setTextColor(Color.parseColor("#333333"));
                    // Depends on the pause-time watcher keeping the field numeric and non-empty.
                    int syncTime = Integer.parseInt(ET_GetText.getText().toString());
                    if (syncTime < 1) {
                        ToastUtils.showTextToast(words_two.this, getString(R.string.pleaseEnterTherPauseTime));
                    }
                }
                if (textbasic != null) {
                    Log.e("字体特效参数", "" + textbasic.getSiderType());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }



    /**
     * The position itself is the colour mode and is stored as text in textbasic.
     */
    public void setColorful() {
        spinner_colorful.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                styleSelectedItem(view);
                colorful = position;
                if (textbasic != null) {
                    textbasic.setColorful("" + colorful);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Speed is likewise the raw spinner position; onCreate restores spinner5 from the same stored
     * value.
     */
    public void SetWordSpeed() {
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                styleSelectedItem(view);
                speed = position;
                if (textbasic != null) {
                    textbasic.setScrollSpeed("" + speed);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Only styles spinner8's selected item; its position is not kept.
     */
    public void SetflowSpeed() {
        final Spinner s2 = (Spinner) findViewById(R.id.spinner8);
        s2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getResources().getStringArray(R.array.flowspeed);
                styleSelectedItem(view);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Scales x and y independently, so the aspect ratio is not kept: 200x100 to 100x100 uses
     * factors 0.5 and 1.0. The local width and height shadow the area fields.
     */
    protected Bitmap scaleImg(Bitmap bm, int newWidth, int newHeight) {
        // 获得图片的宽，高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    /**
     * Runs on both gaining and losing focus, so focusView ends at whichever geometry field changed
     * focus most recently.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusView = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Clamps the focused field so that x plus width stays within MyProgram.Fwidth and y plus
     * height within Fheight. Empty text returns early so a field can be cleared while typing, and
     * other empty fields count as 0. Each corrective setText fires this method again, and the
     * re-entry finds the new value in range.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (focusView != null) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            String textX = et_x.getText().toString();
            String textY = et_y.getText().toString();
            String textW = et_width.getText().toString();
            String textH = et_height.getText().toString();
            int maxW = MyProgram.Fwidth;
            int maxH = MyProgram.Fheight;
            int etX = 0, etY = 0, etW = 0, etH = 0;
            if (!TextUtils.isEmpty(textX)) {
                etX = Integer.valueOf(textX);
            }
            if (!TextUtils.isEmpty(textW)) {
                etW = Integer.valueOf(textW);
            }
            if (!TextUtils.isEmpty(textY)) {
                etY = Integer.valueOf(textY);
            }
            if (!TextUtils.isEmpty(textH)) {
                etH = Integer.valueOf(textH);
            }
            // Example for et_x: Fwidth 128 and width 64, typing 100 gives 164 > 128, so x becomes
            // 128 - 64 = 64, and the re-entry finds 64 + 64 = 128, which fits.
            switch (focusView.getId()) {
                case R.id.et_x:
                    if ((etX + etW) > maxW) {
                        et_x.setText(String.valueOf(MyProgram.Fwidth - etW));
                    }
                    break;
                case R.id.et_y:
                    if ((etY + etH) > maxH) {
                        et_y.setText(String.valueOf(MyProgram.Fheight - etH));
                    }
                    break;
                case R.id.et_width:
                    if ((etX + etW) > maxW) {
                        et_width.setText(String.valueOf(MyProgram.Fwidth - etX));
                    }
                    break;
                // Height is first kept within Fheight; only if it already fits is the
                // effect-specific cap applied.
                case R.id.et_height:
                    if ((etY + etH) > maxH) {
                        et_height.setText(String.valueOf(maxH - etY));
                        break;
                    }
                    // This local Effect shadows the int field and reads the stored code as text;
                    // code "0" (static) allows MyProgram.logo times 512, while any other code or a
                    // null textbasic allows logo times 256.
                    String Effect = textbasic != null ? textbasic.getSiderType() : null;
                    if ("0".equals(Effect)) {
                        //静置
                        if (etH > MyProgram.logo * 512) {
                            if (512 > maxH) {
                                et_height.setText(String.valueOf(maxH - etY));
                            } else {
                                et_height.setText(String.valueOf(512));
                            }
                        }
                    } else {
                        if (etH > MyProgram.logo * 256) {
                            if (256 > maxH) {
                                et_height.setText(String.valueOf(maxH - etY));
                            } else {
                                et_height.setText(String.valueOf(256));
                            }
                        }
                    }

                    break;
            }

        }
    }


    @Override
    public void afterTextChanged(Editable s) {

    }
}
