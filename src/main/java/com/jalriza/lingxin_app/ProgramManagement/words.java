/*
 * Collects settings for a text program in a dialog-sized activity and passes them to Richeditor.
 * onCreate binds the views through setui, attaches one selection listener per spinner, shrinks the
 * window and watches the duration field. The spinner listeners store the chosen effect code, speed
 * and colorful index in fields, and edits to the duration text update the static HNUM. Clicking
 * IV_Text packs those fields and the duration text into an Intent, starts Richeditor and finishes,
 * unless the chosen effect needs a duration and none above zero was entered.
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
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.Richeditor;

public class words extends Activity implements View.OnClickListener {
    /**
     * 节目时长
     */
    public static int HNUM;

    /**
     * Selected position of spinner_colorful, sent to Richeditor as the colorful extra.
     */
    private int colorful;

    /**
     * Read from the launching Intent's areacount extra, 0 when absent.
     */
    private int areacount = 0;


    /**
     * Clickable layout whose click builds and launches the Richeditor Intent.
     */
    LinearLayout IV_Text;

    /**
     * Duration field; digit input is parsed into HNUM and capped at 255.
     */
    EditText ET_GetText;


    private static int ONE = 1;
    /**
     * Screen size in pixels, read in onCreate to size the window.
     */
    protected int MathHeight;
    protected int MathWidth;
    /**
     * Font size chosen on spinner1: 16, 24, 25 or 32, starting at 16 in onCreate.
     */
    private int word_size = 0;
    private int[] wordallspecialeffect = {1, 2, 4, 3, 5, 94, 95, 97, 96, 6, 50, 51, 52, 53, 20, 21, 22, 23, 16, 17,
            8, 9, 10, 11, 61, 62, 14, 15, 12, 13, 24, 25, 26, 27, 28, 29, 30, 31, 99, 93};

    /**
     * Effect code derived from the spinner4 position in SetWordEffects, not the position itself.
     */
    int Effect;
    /**
     * spinner5 position, sent as the speed extra.
     */
    int speed;

    /**
     * Effect spinner, read both by its own listener and by onClick.
     */
    Spinner spinner4;

    String text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_words);

        Log.d("word-onCreate", "-------");
        word_size = 16;
        areacount = getIntent().getIntExtra("areacount", 0);

        // setui must run first, because SetWordEffects and the text watcher below dereference the
        // spinner4 and ET_GetText fields it assigns.
        setui();
        SetWordSize();
        SetWordType();
        SetWordEffects();
        SetWordSpeed();
        SetflowSpeed();
        SetWordColorful();


        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
        Window window = this.getWindow();
        WindowManager.LayoutParams llps = window.getAttributes();
        // The window takes half the screen width and five sixths of its height, e.g. a 1080x1920
        // screen gives 540x1600.
        llps.width = MathWidth / 2;
        llps.height = MathHeight * 5 / 6;
        window.setAttributes(llps);


        ET_GetText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    if (!s.equals("")) {
                        try {
                            // HNUM is reassigned on every edit, so it follows the field's latest
                            // parsable value.
                            HNUM = Integer.parseInt(s.toString());
                        } catch (NumberFormatException e) {
                            // All digits but too long for an int, so the value is above 255.
                            if (s.length() > 0 && TextUtils.isDigitsOnly(s)) {
                                // Setting text re-enters this watcher; "255" parses to 255 and
                                // passes the cap, so the recursion stops after one round.
                                ET_GetText.setText(String.valueOf(255));
                                return;
                            }
                        }
                        // E.g. typing 300 sets HNUM to 300, then the field is rewritten to 255,
                        // which re-enters the watcher and sets HNUM to 255.
                        if (HNUM > 255) {
                            ET_GetText.setText(String.valueOf(255));
                        }
                    }
                }
            }
        });

    }

    public void setui() {
        spinner4 = findViewById(R.id.spinner4);

        IV_Text = findViewById(R.id.IV_Text);
        IV_Text.setOnClickListener(this);

        ET_GetText = findViewById(R.id.ET_GetText);

    }


    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.IV_Text:
                Intent Createntent = new Intent(words.this, Richeditor.class);
                Createntent.putExtra("Effect", Effect);
                Createntent.putExtra("speed", speed);
                Createntent.putExtra("colorful", colorful);
                // An empty field becomes "0" so the parseInt below has digits to read.
                if (TextUtils.isEmpty(ET_GetText.getText().toString())) {
                    ET_GetText.setText("0");
                }
                int position = spinner4.getSelectedItemPosition();
                int time = Integer.parseInt(ET_GetText.getText().toString());
                // Positions 2, 4 and 5 are the effects whose duration field is disabled, so they
                // launch with any time; other effects need a time above 0. The time is sent as the
                // field's String, not the parsed int.
                if (position == 2 || position == 4 || position == 5 || time > 0) {
                    Createntent.putExtra("time", ET_GetText.getText().toString());
                    startActivity(Createntent);
                    finish();
                } else {
                    // For a duration effect with time 0 the field becomes 5 and the activity stays
                    // open; a second click then launches with "5".
                    ET_GetText.setText("5");
                }
                break;
        }
    }

    public void SetWordSize() {
        Spinner s = findViewById(R.id.spinner1);
        s.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                // Any position from 3 upward maps to 32.
                if (position == 0) {
                    word_size = 16;
                } else if (position == 1) {
                    word_size = 24;
                } else if (position == 2) {
                    word_size = 25;
                } else {
                    word_size = 32;
                }


                // The view can be null or not a TextView, so the restyling is guarded; word_size
                // is already set and is kept either way.
                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlack));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    public void SetWordType() {
        Spinner s = findViewById(R.id.spinner2);
        s.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlack));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * 设置节目的炫彩效果
     */
    private void SetWordColorful() {
        Spinner s = findViewById(R.id.spinner_colorful);
        s.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlack));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    // colorful is assigned after the cast, so if the view is null or not a
                    // TextView it keeps its previous value.
                    colorful = position;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                Log.e("炫彩", "word: " + colorful);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void SetWordEffects() {
        spinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                TextView tv = null;
                CharSequence text = null;
                try {
                    tv = (TextView) view;
                    if (tv != null) {
                        text = tv.getText();
                    }
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }
                // When the selected view is missing or has no text, neither the styling nor Effect
                // changes.
                if (!TextUtils.isEmpty(text)) {

                    tv.setTextColor(getResources().getColor(R.color.colorBlack));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);

                    // Position mapping: 0 to 4 pass through, 5 becomes 9, 6 becomes 5, 7 stays 7,
                    // and 8 or higher add 2, e.g. position 8 gives Effect 10.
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

                    // these effects take no duration, so the duration field is disabled
                    if (position == 2 || position == 4 || position == 5) {
                        ET_GetText.setEnabled(false);
                        ET_GetText.setTextColor(Color.parseColor("#999999"));
                    } else {
                        ET_GetText.setEnabled(true);
                        ET_GetText.setTextColor(Color.parseColor("#333333"));
                        // Coming back from a no-duration effect replaces a 0 with 5, so a duration
                        // effect starts with a usable default.
                        if (ET_GetText.getText().toString().equals("0")) {
                            ET_GetText.setText("5");
                        }
                    }

                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }


    public void SetWordSpeed() {
        Spinner s = findViewById(R.id.spinner5);
        // Index 2 is preselected before the listener is attached; speed holds whatever position
        // the listener last stored.
        s.setSelection(2);
        s.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                try {
                    TextView tv = (TextView) view;
                    tv.setTextColor(getResources().getColor(R.color.colorBlack));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Like colorful, speed is assigned after the cast, so a null or non-TextView
                    // view leaves it unchanged.
                    speed = position;
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
    }

    public void SetflowSpeed() {
        Spinner spinner8 = findViewById(R.id.spinner8);
        spinner8.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView,
                                       View view, int position, long id) {
                // Only centres the selected text; nothing from spinner8 is stored or sent.
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                }
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }


    /**
     * Stretches bm to exactly newWidth by newHeight, scaling each axis independently, so the
     * aspect ratio is not kept; e.g. 200x100 to 100x100 uses scales 0.5 and 1.0. The true flag
     * turns on filtering for smoother scaled pixels.
     */
    protected Bitmap scaleImg(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();

        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        //create bitmap
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    @Override
    protected void onDestroy() {
        Log.e("words界面销毁", "------");
        super.onDestroy();
    }
}
