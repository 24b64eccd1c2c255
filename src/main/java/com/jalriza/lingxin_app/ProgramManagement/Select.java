/*
 * Shows a menu of four publish types (text, clock, image, video) as a window sized from the
 * screen's pixel size, and routes each tap to the screen that builds that kind of program.
 * onCreate binds the four rows through SetUI before resizing the window, and onClick starts the
 * chosen screen with the extra it needs. switchLanguage maps a language code onto a locale and
 * stores the code through PreferenceUtil, which onCreate initialises first.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.language.PreferenceUtil;

import java.util.Locale;

//选择发布类型
public class Select extends Activity implements View.OnClickListener {
    /**
     * Sent as the "default" extra when the clock screen is opened.
     */
    private static int DEFAULT = 2;
    LinearLayout LL_word,LL_clock, LL_image, LL_video;
    private static int THREE=3;
    /**
     * Sent as the "areatype" extra for an image program; the video branch sends the literal 5
     * instead.
     */
    private static int FOUR=4;
    /**
     * Screen size in pixels, read once in onCreate and used only to size this window.
     */
    protected int MathHeight;
    protected int MathWidth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // PreferenceUtil is initialised here so that a later switchLanguage can commit the chosen
        // code.
        PreferenceUtil.init(this);
        // Views can only be found after setContentView has set the layout.
        SetUI();
        //获取手机分辨率
        DisplayMetrics dm1 = getResources().getDisplayMetrics();
        MathWidth = dm1.widthPixels;
        MathHeight = dm1.heightPixels;
        //修改对话框大小和信息
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 1080x1920 screen this gives x=540, y=1850, width 540 and height 1850: half the
        // width and all but 70 pixels of the height.
        lp.x =MathWidth / 2; // 新位置X坐标
        lp.y = MathHeight - 70; // 新位置Y坐标
        lp.width =MathWidth / 2; // 宽度
        lp.height = MathHeight - 70; // 高度
        // The changed attributes take effect only once written back through setAttributes.
        dialogWindow.setAttributes(lp);
    }

    /**
     * Each row reports to this activity's onClick, which tells them apart by view id.
     */
    public void SetUI() {
        LL_word = (LinearLayout) findViewById(R.id.LL_word);
        LL_clock = (LinearLayout) findViewById(R.id.LL_clock);
        LL_image = (LinearLayout) findViewById(R.id.LL_image);
        LL_video = (LinearLayout) findViewById(R.id.LL_video);
        LL_word.setOnClickListener(this);
        LL_clock.setOnClickListener(this);
        LL_image.setOnClickListener(this);
        LL_video.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // The text and clock branches finish this menu after starting the next screen, so Back
        // skips it; the image and video branches leave it on the back stack.
        switch (v.getId()) {
            case R.id.LL_word:
                //发布文字
                intent = new Intent(Select.this,words.class);
                startActivity(intent);
                finish();
                break;
            case R.id.LL_clock:
                //发布时钟节目
                intent = new Intent(Select.this,clock.class);
                intent.putExtra("default",DEFAULT);
                startActivity(intent);
                finish();
                break;
            case R.id.LL_image:
                //发布图片
                intent = new Intent(Select.this,MyProgram.class);
                intent.putExtra("areatype",FOUR);
                startActivity(intent);
                break;
            case R.id.LL_video:
                //发布视频
                intent = new Intent(Select.this,MyProgram.class);
                intent.putExtra("areatype",5);
                startActivity(intent);
                break;
        }
    }

    public void switchLanguage(String language) {
        //设置应用语言类型
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Any code other than "en" or "zh-rTW" falls back to simplified Chinese.
        if (language.equals("en")) {
            configuration.locale = Locale.ENGLISH;
        } else if (language.equals("zh-rTW")) {
            configuration.locale = Locale.TRADITIONAL_CHINESE;
        } else {
            configuration.locale = Locale.SIMPLIFIED_CHINESE;
        }
        // updateConfiguration applies the locale to this Resources object, and the code is then
        // persisted under "language".
        resources.updateConfiguration(configuration, dm);
        PreferenceUtil.commitString("language", language);
    }


}
