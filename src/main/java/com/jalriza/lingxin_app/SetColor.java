/*
 * Each of the three TextViews opens MyProgram with one int extra whose key names the tapped color:
 * "red" carries 1, "blue" 2 and "green" 3, taken from the fields below.
 */
package com.jalriza.lingxin_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalriza.lingxin_app.Business.MyProgram;
import com.jalriza.lingxin_app.utils.SecurityUtils;

public class SetColor extends Activity implements View.OnClickListener {
    TextView TV_Red, TV_Blue, TV_Green;
    /**
     * These values are sent as the extra's value. The receiver can tell the color from the key
     * alone, since each key is used for only one value.
     */
    int red = 1;
    int blue = 2;
    int green = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //检测是否处于调试状态
        SecurityUtils.checkDebug(this);
        setContentView(R.layout.activity_set_color);
        TV_Red = (TextView) findViewById(R.id.TV_Red);
        TV_Blue = (TextView) findViewById(R.id.TV_Blue);
        TV_Green = (TextView) findViewById(R.id.TV_Green);
        TV_Red.setOnClickListener(this);
        TV_Blue.setOnClickListener(this);
        TV_Green.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case builds a fresh Intent, so exactly one color key is ever present in the extras.
        switch (v.getId()) {
            case R.id.TV_Blue:
                Intent intent0 = new Intent(this, MyProgram.class);
                intent0.putExtra("blue", blue);
                startActivity(intent0);
                break;
            case R.id.TV_Red:
                Intent intent1 = new Intent(this, MyProgram.class);
                intent1.putExtra("red", red);
                startActivity(intent1);
                break;
            case R.id.TV_Green:
                Intent intent = new Intent(this, MyProgram.class);
                intent.putExtra("green", green);
                startActivity(intent);
                break;
        }
    }
}
