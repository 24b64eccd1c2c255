/*
 * Edits the styled text of one program area and hands it back to MyProgram. onCreate loads the
 * area's saved TextBasic row by area_id from the xUtils database and builds the font, size and
 * color spinners and the style buttons through enableActionModes. It then restores the saved size,
 * font and multiline flag, plus any cached styled text. Spinner, dialog and button callbacks
 * change the editor and record the chosen font size, family and path in shared fields. On OK these
 * fields are written back to the row, and MyProgram is started with the styled text and the
 * pass-through effect values; cancel just closes.
 */
package com.jalriza.lingxin_app;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.commonsware.cwac.richedit.ColorPickerOperation;
import com.commonsware.cwac.richedit.Effect;
import com.commonsware.cwac.richedit.RichEditText;
import com.jaeger.library.SelectableTextHelper;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.MySql.FontLibraryBasic;
import com.jalriza.lingxin_app.MySql.TextBasic;
import com.jalriza.lingxin_app.adapter.FontTypeAdapter;
import com.jalriza.lingxin_app.adapter.FontsColorAdapter;
import com.jalriza.lingxin_app.adapter.FontsSizeAdapter;
import com.jalriza.lingxin_app.utils.SecurityUtils;
import com.jalriza.lingxin_app.widget.MySpinner;
import com.tencent.bugly.crashreport.BuglyLog;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class Richeditor extends AppCompatActivity implements View.OnClickListener {
    int Effect_t, speed_t;
    String time_t;
    /**
     * Effect, speed and colorful come from the launching intent and are forwarded unchanged on OK,
     * except that choosing a font size above 128 sets Effect to 0.
     */
    int Effect, speed,colorful;
    /**
     * area_id selects the TextBasic row read in onCreate; time is only forwarded to MyProgram.
     */
    String time,area_id;

    private RichEditText editor = null;
    /**
     * Request code that onActivityResult matches before handing a picked color to colorPickerOp.
     */
    final private static int COLOR_REQUEST = 1337;
    final private static String TAG = "Richeditor";
    /**
     * Sent by the size spinner's last entry; mHandler answers it by opening the custom-size
     * dialog.
     */
    private static final int CUSTOMIZE = 1; // 自定义字号消息
    private Typeface mTypeface;
    private String mFontFamily;
    private String mFontPath;
    private int f_set_word;
    private FontsSizeAdapter mFontsSizeAdapter;
    private FontTypeAdapter mFontTypeAdapter;
    private FontsColorAdapter mColorAdapter;
    private MySpinner mSpinnerFontSize;
    private MySpinner mSpinnerFont;
    /**
     * The selection range is captured when the color spinner is touched and re-applied by
     * selectPosition, so a style lands on the range that was selected at touch time.
     */
    private int mSelectionStart;
    private int mSelectionEnd;
    private MySpinner mSpinnerFontsColor;
    private TextView mTvBold;
    private TextView mTvItalic;
    private TextView mTvUnderline;
    private TextView mTvStrikethrough;
    private int mColor;
    private String mFontSize;
    /**
     * onActivityResult acts only while this is non-null and sets it back to null after one result.
     */
    private ColorPickerOperation colorPickerOp = null;


    private LinearLayout mLlFontAlignLeft;
    private LinearLayout mLlFontAlignCenter;
    private LinearLayout mLlFontAlignRight;
    /**
     * Replaced in onCreate by the query result, which is null when no row has the area_id; each
     * later use checks for null first.
     */
    TextBasic textbasic=new TextBasic();
    /**
     * Last accepted size-spinner position, restored when a chosen size is larger than
     * MyProgram.Fheight.
     */
    private int mOldFontSizePosition;
    private SelectableTextHelper mSelectableTextHelper;
    private LinearLayout parent;
    FrameLayout FL_cancel, FL_ok;
    private int mSize;
    private boolean isInitial=true;
    private static final int FONTS_REQUEST = 0x110; // 自定义字体请求码
    private int start;
    private int mStart;
    private int mEnd;
    private int mLength;
    private int end;
    /**
     * Queues CUSTOMIZE so customizeFontSize runs after the spinner's selection callback has
     * returned; returning false leaves the message open to other handling.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == CUSTOMIZE) {
               customizeFontSize();
            }
            return false;
        }
    });
    /**
     * Creation time; customizeFontSize ignores requests in the first 1000 ms, so a selection made
     * in code during start-up does not open the dialog.
     */
    private long startTime;
    /**
     * Taken from the "richeditortag" extra with a default of 0; a value above 0 chooses the edit
     * path on OK and is the key into MyProgram.hmRichEditText.
     */
    public static int richeditorId;
    /**
     * Checked when the saved textShow is "2"; on OK it becomes the "Multiplelines" extra "2" or
     * "1".
     */
    CheckBox CB_Multiplelines;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();

        Intent intent = getIntent();


        // Static, so it keeps the id of the most recently opened editor.
        richeditorId = intent.getIntExtra("richeditortag", 0);

        setContentView(R.layout.main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); //替换toolbar
        setSupportActionBar(toolbar);
        SecurityUtils.checkDebug(this);
        editor=(RichEditText)findViewById(R.id.editor);

        // Adds a highlight color and 20 dp cursor handles to the editor's selection.
        mSelectableTextHelper = new SelectableTextHelper.Builder(editor)
                .setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();


        Effect= intent.getIntExtra("Effect",0);
        speed= intent.getIntExtra("speed",0);
        colorful= intent.getIntExtra("colorful",0);
        area_id= intent.getStringExtra("area_id");
        time= intent.getStringExtra("time");


        FL_ok=(FrameLayout)findViewById(R.id.FL_ok);
        FL_cancel=(FrameLayout)findViewById(R.id.FL_cancel);
        parent=(LinearLayout) findViewById(R.id.parent);
        FL_ok.setOnClickListener(this);
        FL_cancel.setOnClickListener(this);

        CB_Multiplelines=(CheckBox)findViewById(R.id.CB_Multiplelines);




        MyApplication myApplication = (MyApplication) getApplicationContext();
        DbManager db = x.getDb(myApplication.getDaoConfig());
        try {
            // findFirst yields null when nothing matches; on DbException the error is only printed
            // and textbasic keeps its initial empty instance.
            textbasic = db.selector(TextBasic.class)
                    .where("area_id", "=", area_id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();

        }

        // "2" is the same multiline code that OK writes into the "Multiplelines" extra.
        if (textbasic!=null&&textbasic.getTextShow().equals("2")){
            CB_Multiplelines.setChecked(true);
        }

        // Must come before the lines below, because it assigns the spinners and adapters they use.
        enableActionModes();
        if (textbasic!=null) {
            String fontSize=textbasic.getFontSize();
            if (!TextUtils.isEmpty(fontSize)) {

                // The saved size string, for example "32", is parsed to 32 and applied as an
                // absolute size from 0 to the editor's current length. The size spinner is then
                // moved to the adapter entry that matches the string.
                int parseInt = Integer.parseInt(fontSize);
                editor.applyEffectTest(RichEditText.ABSOLUTE_SIZE,parseInt,0,editor.length());
                int selectedValuePosition = mFontsSizeAdapter.getSelectedValuePosition(fontSize);
                BuglyLog.d(TAG, "selectedValuePosition: "+selectedValuePosition);
                mSpinnerFontSize.setSelection(selectedValuePosition,true);

            }else {
                // Position 5 is the default size entry, used when no size was saved or no row
                // exists.
                mSpinnerFontSize.setSelection(5,true);
            }
            String fontPath=textbasic.getFontPath();
            if (null!=fontPath) {
                // Moves the font spinner to the entry whose stored path matches the saved one.
                int position = mFontTypeAdapter.queryFontFamily(fontPath);


                mSpinnerFont.setSelection(position,true);
            }
        }else {
            mSpinnerFontSize.setSelection(5,true);
        }

        // Restores styled text that MyProgram cached for this editor id.
        if(MyProgram.hmRichEditText!=null&&MyProgram.hmRichEditText.containsKey(richeditorId))
        {
            editor.setText(MyProgram.hmRichEditText.get(richeditorId));
        }

        // Keeps the four style buttons in step with the selection. For a non-empty range each
        // button shows whether its effect is present; a bare cursor clears all four.
        editor.setOnSelectionChangedListener(new RichEditText.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(int selStart, int selEnd,final List<Effect<?>> effects) {
                if (selStart!=selEnd){
                    boolean hasEffect = editor.hasExists(RichEditText.BOLD);
                    boolean hasItalic = editor.hasExists(RichEditText.ITALIC);
                    boolean hasUnderline = editor.hasExists(RichEditText.UNDERLINE);
                    boolean hasStrikethrough = editor.hasExists(RichEditText.STRIKETHROUGH);

                    BuglyLog.d(TAG, "hasEffect = "+hasEffect+",hasItalic = "+hasItalic+",hasUnderline = "+hasUnderline+",hasStrikethrough ="+hasStrikethrough);
                    mTvBold.setSelected(hasEffect);
                    mTvItalic.setSelected(hasItalic);
                    mTvUnderline.setSelected(hasUnderline);
                    mTvStrikethrough.setSelected(hasStrikethrough);
                }else {
                    mTvBold.setSelected(false);
                    mTvItalic.setSelected(false);
                    mTvUnderline.setSelected(false);
                    mTvStrikethrough.setSelected(false);
                }

            }
        });


    }


    /* 设置字体加粗、倾斜、下划线、删除线、字体选择、字号选择、字体颜色的回调 */
    public void enableActionModes() {
        mSpinnerFontSize = (MySpinner) findViewById(R.id.spinner_font_size);
        mSpinnerFont = (MySpinner) findViewById(R.id.spinner_font);
        mSpinnerFontsColor = (MySpinner) findViewById(R.id.spinner_fonts_color);
        // Records the selection before the spinner popup takes focus; returning false lets the
        // spinner handle the touch as usual.
        mSpinnerFontsColor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSelectionStart = editor.getSelectionStart();
                mSelectionEnd = editor.getSelectionEnd();
                return false;
            }

        });
        mTvBold = (TextView) findViewById(R.id.tv_bold);
        mTvItalic = (TextView) findViewById(R.id.tv_italic);
        mTvUnderline = (TextView) findViewById(R.id.tv_underline);
        mTvStrikethrough = (TextView) findViewById(R.id.tv_strikethrough);


        MyApplication myApplication = (MyApplication) getApplicationContext();
        DbManager db = x.getDb(myApplication.getDaoConfig());
        // Stays null if the query fails, and the adapter then receives null.
        List<FontLibraryBasic> basics=null;
        try {
            basics = db   .selector(FontLibraryBasic.class).   findAll();
        } catch (DbException e) {
            e.printStackTrace();

        }

        BuglyLog.d(TAG, "basics = "+basics);
        mFontTypeAdapter = new FontTypeAdapter(this, basics);
        mSpinnerFont.setAdapter(mFontTypeAdapter);

        mFontsSizeAdapter = new FontsSizeAdapter(this);
        mSpinnerFontSize.setAdapter(mFontsSizeAdapter);

        mColorAdapter = new FontsColorAdapter(this);
        mSpinnerFontsColor.setAdapter(mColorAdapter);
        // 设置字体监听事件
        mSpinnerFont.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row ids pick the face: 1 is the platform default, 2 to 4 are bundled asset
                // fonts, and any other id loads the row's file path. A failed load leaves
                // mTypeface null.
                FontLibraryBasic basic = (FontLibraryBasic) parent.getAdapter().getItem(position);
                int id1 = basic.getId();
                // Reset first so a failed load falls back to DEFAULT instead of keeping the
                // previous face.
                mTypeface = null;
                mFontPath = basic.getFontPath();
                mFontFamily = basic.getFont();
                if (id1 == 1) {
                    // 默认字体
                } else if (id1 == 2) {
                    mTypeface = Typeface.createFromAsset(getAssets(), "fonts/simhei.ttf");
                } else if (id1 == 3) {
                    mTypeface = Typeface.createFromAsset(getAssets(), "fonts/simsum.ttf");
                } else if (id1 == 4) {
                    mTypeface = Typeface.createFromAsset(getAssets(), "fonts/Arial.ttf");
                } else {
                    try {
                        mTypeface = Typeface.createFromFile(mFontPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // setTypeface applies to the whole editor, not only the selected range.
                if (mTypeface == null) {
                   editor. setTypeface(Typeface.DEFAULT);
                } else {
                    editor. setTypeface(mTypeface);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 设置字号监听事件
        mSpinnerFontSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BuglyLog.d(TAG, "lhtest-onItemSelected: "+parent.getCount()+",position:"+position);
                // The last entry means "custom size"; it opens the dialog instead of being parsed
                // as a number.
                if ((parent.getCount() - 1) == position) {
                    mHandler.sendEmptyMessage(CUSTOMIZE);
                    mOldFontSizePosition = position;
                    return;
                }
                // The adapter item is turned into a string and then an int, e.g. item 24 gives
                // "24" and 24.
                mFontSize=parent.getAdapter().getItem(position)+"";
                int i = Integer.parseInt(mFontSize);
                // A size taller than the program area is refused with a toast, and the spinner
                // returns to the last accepted position.
                if (i>MyProgram.Fheight){
                    MyToast.showToast(Richeditor.this,getString(R.string.font_size_larger_program_area));
                    mSpinnerFontSize.setSelection(mOldFontSizePosition);
                    return;
                }
                // TextView.setTextSize with one argument uses sp units and resizes all of the
                // editor's text.
                editor.setTextSize(i);
                if (textbasic!=null) {

                    // Sizes above 128 set siderType to "0" and Effect to 0 and save the row at
                    // once. For example, 144 triggers this, while 96 leaves the row untouched.
                    if (i>128) {
                        textbasic.setSiderType("0");
                        Effect=0;

                        MyApplication myApplication = (MyApplication) getApplicationContext();
                        DbManager db = x.getDb(myApplication.getDaoConfig());
                        try {
                            db.update(textbasic);
                        } catch (DbException e) {
                            e.printStackTrace();

                        }
                    }
                }

                mOldFontSizePosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 设置字体颜色监听事件
        mSpinnerFontsColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Re-applies the range captured on touch, then parses the hex entry, e.g.
                // "#FF0000" gives 0xFFFF0000, and colors only the selected characters.
                selectPosition();
                String hexColor = parent.getAdapter().getItem(position) + "";
                int i = Color.parseColor(hexColor);
                editor.applyEffectTest(RichEditText.FOREGROUND, i, editor.getSelectionStart(), editor.getSelectionEnd());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // All four style buttons are handled by onClick.
        mTvBold.setOnClickListener(this);
        mTvItalic.setOnClickListener(this);
        mTvStrikethrough.setOnClickListener(this);
        mTvUnderline.setOnClickListener(this);

    }

    /**
     * Only a non-empty saved range is restored; otherwise the editor's current selection is left
     * as it is.
     */
    private void selectPosition() {
        if (mSelectionStart != mSelectionEnd) {
            editor.setSelection(mSelectionStart,mSelectionEnd);
        }
    }

    /* 自定义字号 */
    private void customizeFontSize() {
        // startTime is set in onCreate, so this check skips any request in the first second.
        if (System.currentTimeMillis() - startTime > 1000) { // 防止触发两次
            // A numeric field, pre-filled with the current size, that selects its whole text on
            // focus so typing replaces it.
            final EditText editText = new EditText(this);
            editText.setSelectAllOnFocus(true);
            editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            editText.setText(mFontSize);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    BuglyLog.d(TAG, "onTextChanged: "+s.toString());
                    // An empty field, including the one produced by the resets below, returns
                    // before parseInt can see "".
                    if (s.toString().equals("")){
                        return;
                    }

                    // Input is checked against the area height first, then against the range 1 to
                    // 512. For example, with Fheight 700, "600" passes the first check and fails
                    // the second. Each rejection calls setText(""), which re-enters this listener
                    // with empty text.
                    int parseInt = Integer.parseInt(editText.getText().toString());
                    if (parseInt >MyProgram.Fheight){
                        MyToast.showToast(Richeditor.this,getString(R.string.font_size_larger_program_area));
                        editText.setText("");
                        return;
                    }else if ( Integer.parseInt(s.toString())>512 ||  Integer.parseInt(s.toString())==0){
                        Toast.makeText(Richeditor.this,getString(R.string.font_size_1_512 ), Toast.LENGTH_LONG).show();
                        editText.setText("");
                    }

                    // After a reset the field is empty and nothing is applied. Otherwise the size
                    // is applied as it is typed and the row is saved. Here Effect is set to 0 for
                    // any accepted value, while siderType changes only above 128.
                    if (!TextUtils.isEmpty(editText.getText())) {
                        editor.setTextSize(parseInt);
                        if (textbasic!=null) {
                            try {
                                MyApplication myApplication = (MyApplication) getApplicationContext();
                                DbManager db = x.getDb(myApplication.getDaoConfig());
                                if (parseInt>128) {
                                    textbasic.setSiderType("0");
                                }
                                Effect=0;

                                db.update(textbasic);
                            } catch (DbException e) {
                                e.printStackTrace();

                            }
                        }

                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    BuglyLog.d(TAG, "afterTextChanged: "+s.toString());
                }
            });

            AlertDialog.Builder inputDialog = new AlertDialog.Builder(this);
            inputDialog.setTitle(getString(R.string.font_size_input)).setView(editText);
            // The empty listener only makes the button exist; its behaviour is replaced below.
            final AlertDialog alertDialog = inputDialog.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).create();
            // show must come before getButton, because the dialog builds its buttons when it is
            // shown.
            alertDialog.show();
            // 更改确认的点击事件，防止对话框被点击后消失
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK rejects empty input and sizes below 12 with a field error and keeps the
                    // dialog open. For example, "8" is refused and "24" is applied and closes the
                    // dialog.
                    mFontSize = editText.getText().toString();
                    // 字号不能为空或者小于 12 号，否则弹框警告
                    if (TextUtils.isEmpty(mFontSize) || Integer.parseInt(mFontSize) < 12) {
                        editText.setError(getString(R.string.font_size_1_512 ));
                        return;
                    }
                    // 应用自定义字号
                    editor.setTextSize(Integer.parseInt(mFontSize));
                    // 取消 Dialog
                    alertDialog.dismiss();
                    alertDialog.cancel();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BuglyLog.e(TAG, "after_selection: " + editor.getSelectionStart() + ",end:" + editor.getSelectionEnd());
        // A result is used only while an operation is pending and the code matches. The extras
        // "c", "start" and "end" are read only on RESULT_OK; otherwise color stays 0 and start and
        // end keep their earlier values.
        if (colorPickerOp != null) {

            if (requestCode == COLOR_REQUEST) {
                int color = 0;

                if (resultCode == RESULT_OK) {
                    color = data.getIntExtra("c", 0);
                     start =data. getIntExtra("start",0);
                     end=data. getIntExtra("end",0);

                }
                BuglyLog.e(TAG, "onActivityResult: "+color+",start:"+start+",end:"+end);
                // A color of 0, which includes a picked fully transparent black, is treated as a
                // dismissed picker.
                if (color == 0) {
                    colorPickerOp.onPickerDismissed();
                } else {
                    colorPickerOp.onColorPicked(color, start,end);
                }
                // Cleared so a later result cannot reach the same operation again.
                colorPickerOp = null;
            }


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bold:// 加粗
                // Each style button first restores the saved range, then toggles the effect. The
                // button highlight flips only when a non-empty range is selected, matching the
                // selection listener in onCreate.
                selectPosition();

                editor.toggleEffect(RichEditText.BOLD);

                // 仅当选中了想要发生样式效果的文字时才会照常生效，否则操作无效果
                if (editor.getSelectionStart() != editor.getSelectionEnd()) {
                    mTvBold.setSelected(!mTvBold.isSelected());

                }

                break;
            case R.id.tv_italic:// 斜体
                selectPosition();
                editor.toggleEffect(RichEditText.ITALIC);


                if (editor.getSelectionStart() != editor.getSelectionEnd()) {
                    mTvItalic.setSelected(!mTvItalic.isSelected());

                }

                break;
            case R.id.tv_strikethrough:// 删除线
                selectPosition();
                editor.toggleEffect(RichEditText.STRIKETHROUGH);


                if (editor.getSelectionStart() != editor.getSelectionEnd()) {
                    mTvStrikethrough.setSelected(!mTvStrikethrough.isSelected());
                    // Only the indicators are exclusive: choosing strikethrough unhighlights
                    // underline, and the reverse below. Existing spans are not removed.
                    mTvUnderline.setSelected(false);
                }
                break;
            case R.id.tv_underline:// 下划线
                selectPosition();
                editor.toggleEffect(RichEditText.UNDERLINE);

                if (editor.getSelectionStart() != editor.getSelectionEnd()) {
                    mTvUnderline.setSelected(!mTvUnderline.isSelected());
                    mTvStrikethrough.setSelected(false);
                }
                break;
            case R.id.ll_font_align_left:// 左对齐
                // The three alignment buttons are exclusive, and the gravity applies to the whole
                // editor.
                mLlFontAlignCenter.setSelected(false);
                mLlFontAlignRight.setSelected(false);
                mLlFontAlignLeft.setSelected(!mLlFontAlignLeft.isSelected());
                mLlFontAlignLeft.setSelected(mLlFontAlignLeft.isSelected());
                editor.setGravity(Gravity.START);
                break;
            case R.id.ll_font_align_center: // 居中对齐
                mLlFontAlignLeft.setSelected(false);
                mLlFontAlignRight.setSelected(false);
                mLlFontAlignCenter.setSelected(!mLlFontAlignCenter.isSelected());
                editor.setGravity(Gravity.CENTER_HORIZONTAL);

                break;
            case R.id.ll_font_align_right: // 右对齐
                mLlFontAlignLeft.setSelected(false);
                mLlFontAlignCenter.setSelected(false);
                mLlFontAlignRight.setSelected(!mLlFontAlignRight.isSelected());
                editor.setGravity(Gravity.END);

                break;
            case R.id.FL_ok:

                // Saves whatever size, family and path the spinners or the dialog last stored;
                // when no row exists nothing is saved.
                if(textbasic!=null){
                    MyApplication myApplication = (MyApplication) getApplicationContext();
                    DbManager db = x.getDb(myApplication.getDaoConfig());

                    textbasic.setFontSize(mFontSize);
                    textbasic.setFontFamily(mFontFamily);

                    textbasic.setFontPath(mFontPath);

                    try {
                        db.update(textbasic);
                    } catch (DbException e) {
                        e.printStackTrace();

                    }

                }

                BuglyLog.d(TAG, "lh_richeditorId: "+richeditorId);
                // An id above 0 returns the text under "info_two" with "SetTag" and no font size.
                // Otherwise a new area is reported under "info" with "fontSize" and an "areatype"
                // of 8.
                if(richeditorId>0)
                {
                    // A snapshot of the editor's text with its spans, separate from the live
                    // Editable.
                    CharSequence sequence = new SpannableString(editor.getText());
                    Intent main_intent = new Intent(this, MyProgram.class);
                    Bundle args = new Bundle();
                    args.putCharSequence("info_two", sequence);
                    main_intent.putExtras(args);
                    main_intent.putExtra("SetTag",richeditorId);
                    main_intent.putExtra("Effect",Effect);
                    main_intent.putExtra("speed",speed);
                    main_intent.putExtra("fontFamily",mFontFamily);
                    main_intent.putExtra("fontPath",mFontPath);
                    main_intent.putExtra("colorful",colorful);
                    main_intent.putExtra("time",time);
                    // "2" means multiline and "1" means single line, the code onCreate reads back
                    // from textShow.
                    if (CB_Multiplelines.isChecked()) {
                        main_intent.putExtra("Multiplelines","2");

                    }else {
                        main_intent.putExtra("Multiplelines","1");

                    }
                    startActivity(main_intent);

                }else{

                    // Same snapshot as above, here for a new area.
                    CharSequence sequence = new SpannableString(editor.getText());
                    Intent main_intent = new Intent(this, MyProgram.class);
                    Bundle args = new Bundle();
                    main_intent.putExtra("fontSize",mFontSize);
                    main_intent.putExtra("fontFamily",mFontFamily);
                    main_intent.putExtra("fontPath",mFontPath);
                    args.putCharSequence("info", sequence);
                    main_intent.putExtras(args);
                    main_intent.putExtra("areatype",8);
                    if (CB_Multiplelines.isChecked()) {
                        main_intent.putExtra("Multiplelines","2");

                    }else {
                        main_intent.putExtra("Multiplelines","1");

                    }
                    main_intent.putExtra("Effect",Effect);
                    main_intent.putExtra("colorful",colorful);
                    main_intent.putExtra("speed",speed);
                    main_intent.putExtra("time",time);
                    startActivity(main_intent);
                }
                // Closes the editor after starting MyProgram, in both branches.
                finish();
                break;

            case R.id.FL_cancel:

                // Closes the editor without saving the row or sending any result.
                finish();
                break;
        }
    }
}
