/*
 * A dialog-sized picker of the program type used by gram_dialog. Each of the two choices starts
 * gram_dialog with "type", "width" and "height" extras, then finishes. gram_dialog reads those
 * extras in onNewIntent and uses them as its preset sizes and its raised input caps. The cancel
 * button just closes the picker, and the confirm button only shows a toast asking for a type.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.PreferenceUtil;

import java.util.Locale;

public class set_gram_dialog extends Activity implements View.OnClickListener{
    ImageView IV_Q3_AV;
    ImageView IV_Q3_L;
    LinearLayout LL_cancle;
    LinearLayout LL_determine;
    /**
     * Type strings that gram_dialog shows in TV_type and stores as the record's pattern.
     */
    String ONE = "Q3-AV";
    String TWO = "Q3-L";
    String defaultAVwidth = "1920";
    String defaultAVheight = "1080";
    /**
     * Q3-L's 2880×600 preset: the width exceeds gram_dialog's base cap of 1920, so it raises that
     * cap to 2880, while 600 equals the height base cap.
     */
    String defaultLwidth = "2880";
    String defaultLheight = "600";
    protected int MathWidth;
    protected int MathHeight;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_gram_dialog);
        // Initialized here so PreferenceUtil.commitString in switchLanguage has a context to write
        // through.
        PreferenceUtil.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        MathWidth = metrics.widthPixels;
        MathHeight = metrics.heightPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Integer division: eight ninths of the screen width and half its height, matching the
        // other dialogs.
        params.width = MathWidth*8/9 ;
        params.height = MathHeight/2 ;
        dialogWindow.setAttributes(params);
        setui();
    }

    public void setui() {

        IV_Q3_AV = (ImageView) findViewById(R.id.IV_Q3_AV);
        IV_Q3_L = (ImageView) findViewById(R.id.IV_Q3_L);
        LL_cancle = (LinearLayout) findViewById(R.id.LL_cancle);
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        IV_Q3_AV.setOnClickListener(this);
        IV_Q3_L.setOnClickListener(this);
        LL_cancle.setOnClickListener(this);
        LL_determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            // Each choice sends its type with a matching default size; finish() keeps the picker
            // off the back stack once gram_dialog takes over.
            case R.id.IV_Q3_AV:
                intent = new Intent(this,gram_dialog.class);
                intent.putExtra("type",ONE);
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;
            case R.id.IV_Q3_L:
                intent = new Intent(this,gram_dialog.class);
                intent.putExtra("type",TWO);
                intent.putExtra("width",defaultLwidth);
                intent.putExtra("height",defaultLheight);
                startActivity(intent);
                finish();
                break;
            case R.id.LL_cancle:
                finish();
                break;
            // Confirm cannot proceed by itself; only tapping a type moves on.
            case R.id.LL_determine:
                Toast.makeText(this,getResources().getString(R.string.Pleaseselecttype),Toast.LENGTH_SHORT).show();
                break;
        }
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
        // Same mapping as in gram_dialog: "en" gives English, "zh-rTW" Traditional Chinese and
        // anything else Simplified Chinese. The code is then saved under "language".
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
