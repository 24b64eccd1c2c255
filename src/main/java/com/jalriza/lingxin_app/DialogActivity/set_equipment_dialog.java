/*
 * A dialog-sized picker of equipment models. Every model view launches equipment_dialog with a
 * "pattern" string and a default "width" and "height", then finishes, so back does not return
 * here. The cancel button closes the picker. The confirm button only shows a toast asking for a
 * type, because picking a model already moves on.
 */
package com.jalriza.lingxin_app.DialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalriza.lingxin_app.R;

public class set_equipment_dialog extends Activity implements View.OnClickListener{
    ImageView IV_Q3_AV;
    ImageView IV_Q3;
    ImageView IV_Q3_C;
    ImageView IV_Q3_S;
    ImageView IV_X5;
    LinearLayout LL_cancle;
    LinearLayout LL_determine;
    /**
     * Pattern strings sent as the "pattern" extra; view ids and pattern values differ, so IV_Q3_AV
     * sends "Q5", IV_X5 "X3", IV_Q3 "Q5S", IV_Q3_C "X3M", IV_Q3_S "X3C" and IV_Q5_C "Q5C".
     */
    String ONE = "Q5";
    String TWO = "X3";
    String THREE = "Q5S";
    String FOUR = "X3M";
    String FIVE = "X3C";
    String SIX = "Q5C";
    /**
     * Default resolutions as strings, paired width and height; the AV and plain pairs are both
     * 1920×1080, the C pair 1280×720 and the S pair 1024×768.
     */
    String defaultAVwidth = "1920";
    String defaultAVheight = "1080";
    String defaultLwidth = "1280";
    String defaultLheight = "720";
    String defaultwidth = "1920";
    String defaultheight = "1080";
    String defaultCwidth = "1280";
    String defaultCheight = "720";
    String defaultSwidth = "1024";
    String defaultSheight = "768";
    protected int MathWidth;
    protected int MathHeight;
    ImageView IV_Q5_C;
    private RelativeLayout mRlH2;
    private View mFlVpU;
    private static final String Q4_PLUS = "Q4Plus";
    private static final String X4 = "X4";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_equipment_dialog);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        MathWidth = metrics.widthPixels;
        MathHeight = metrics.heightPixels;
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Same sizing as the other dialogs: eight ninths of the screen width and half its height,
        // in integer pixels.
        params.width = MathWidth*8/9 ;
        params.height = MathHeight/2 ;
        dialogWindow.setAttributes(params);
        setui();
    }

    public void setui() {

        IV_Q3_AV = (ImageView) findViewById(R.id.IV_Q3_AV);
        ((FrameLayout) findViewById(R.id.fl_q7)).setOnClickListener(this);
        IV_X5 = (ImageView) findViewById(R.id.IV_X5);
        IV_Q3 = (ImageView) findViewById(R.id.IV_Q3);
        IV_Q3_C = (ImageView) findViewById(R.id.IV_Q3_C);
        IV_Q3_S = (ImageView) findViewById(R.id.IV_Q3_S);
        LL_cancle = (LinearLayout) findViewById(R.id.LL_cancle);
        LL_determine = (LinearLayout) findViewById(R.id.LL_determine);
        IV_Q5_C = (ImageView) findViewById(R.id.IV_Q5_C);
        mRlH2 = (RelativeLayout) findViewById(R.id.rl_h2);
        mRlH2.setOnClickListener(this);
        mFlVpU = findViewById(R.id.fl_vp_u);
        mFlVpU.setOnClickListener(this);
        findViewById(R.id.fl_q4).setOnClickListener(this);
        IV_Q3_AV.setOnClickListener(this);
        IV_X5.setOnClickListener(this);
        IV_Q5_C.setOnClickListener(this);
        IV_Q3.setOnClickListener(this);
        IV_Q3_C.setOnClickListener(this);
        IV_Q3_S.setOnClickListener(this);
        LL_cancle.setOnClickListener(this);
        LL_determine.setOnClickListener(this);
        findViewById(R.id.fl_x4).setOnClickListener(this);
        findViewById(R.id.fl_q4_plus).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            // Each case sends the extras first, then calls startActivity and finish, so
            // equipment_dialog receives a fully prepared intent and this picker leaves the back
            // stack.
            case R.id.IV_Q3_AV:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",ONE);
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;
            // X3, X3M and X3C all use the S pair, so each arrives as 1024×768.
            case R.id.IV_X5:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",TWO);
                intent.putExtra("width",defaultSwidth);
                intent.putExtra("height",defaultSheight);
                startActivity(intent);
                finish();
                break;
            case R.id.IV_Q3:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",THREE);
                intent.putExtra("width",defaultwidth);
                intent.putExtra("height",defaultheight);
                startActivity(intent);
                finish();
                break;
            case R.id.IV_Q3_C:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",FOUR);
                intent.putExtra("width",defaultSwidth);
                intent.putExtra("height",defaultSheight);
                startActivity(intent);
                finish();
                break;
            case R.id.IV_Q3_S:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",FIVE);
                intent.putExtra("width",defaultSwidth);
                intent.putExtra("height",defaultSheight);
                startActivity(intent);
                finish();
                break;
            // Q5C is the only choice that gets the C pair, arriving as 1280×720.
            case R.id.IV_Q5_C:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",SIX);
                intent.putExtra("width",defaultCwidth);
                intent.putExtra("height",defaultCheight);
                startActivity(intent);
                finish();
                break;
            // Q4, X4, Q7, VP-U, H2 and Q4Plus all reuse the AV pair of 1920×1080. Some pass a
            // literal pattern and others a constant, but the extras are the same.
            case R.id.fl_q4:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern","Q4");
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;
            case R.id.fl_x4:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",X4);
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;
            case R.id.fl_q7:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern","Q7");
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;
            case R.id.fl_vp_u:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern","VP-U");
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_h2:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern","H2");
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;
            case R.id.fl_q4_plus:
                intent = new Intent(this,equipment_dialog.class);
                intent.putExtra("pattern",Q4_PLUS);
                intent.putExtra("width",defaultAVwidth);
                intent.putExtra("height",defaultAVheight);
                startActivity(intent);
                finish();
                break;

            // Cancel closes the picker without starting anything, so the previous screen gets no
            // pattern.
            case R.id.LL_cancle:
                finish();
                break;
            // Confirm never proceeds here; a model must be tapped, and this toast asks for one.
            case R.id.LL_determine:
                Toast.makeText(this,getResources().getString(R.string.Pleaseselecttype),Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
