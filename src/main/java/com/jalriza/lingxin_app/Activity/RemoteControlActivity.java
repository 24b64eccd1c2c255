/*
 * Remote-control screen: every control vibrates briefly and sends one command over a socket.
 * sendRemote builds the message as a BasesBean with type "362", a per-control opFlag and a single
 * content entry with value "test". It serializes the bean with Gson, passes the JSON through
 * GetLength.getLengthAddJson and hands the result to a new SocketUtils. The controls are two
 * volume image views, an exit text view, four segments of a RoundMenuView and its centre button.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.lingxin_app.ProgramManagement.RoundMenuView;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteControlActivity extends Activity implements View.OnClickListener{
    private static final String TAG = "RemoteControlActivity";
    private RoundMenuView round_menu;
    private Button bt_up, bt_down, bt_left, bt_right, bt_ok, bt_voice_up,
            bt_voice_down, bt_voice_reduce, bt_voice_add, bt_menu, bt_exit;
    private ImageView vol_up, vol_down;
    private TextView tv_exit;
    /**
     * Created once in onCreate and reused by every sendRemote call.
     */
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_control);
        mGson = new Gson();
        SecurityUtils.checkDebug(RemoteControlActivity.this);
        // Must run before initRoundMenu, which uses the round_menu view found here.
        initView();
        initRoundMenu();


    }

    private void initView() {
        vol_up = findViewById(R.id.vol_up);
        vol_down = findViewById(R.id.vol_down);
        tv_exit = findViewById(R.id.tv_exit);
        round_menu = findViewById(R.id.round_menu);

        vol_up.setOnClickListener(this);
        vol_down.setOnClickListener(this);
        tv_exit.setOnClickListener(this);
    }

    /**
     * The volume views send opFlag "24" and "25". Exit sends the literal "exit" and then closes
     * the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_exit:
                sendRemote("362", "exit");
                finish();
                break;
            case R.id.vol_up:
                sendRemote("362", "24");
                break;
            case R.id.vol_down:
                sendRemote("362", "25");
                break;
        }
    }

    /**
     * The vibration is wrapped in try/catch, so a missing vibrator service or a vibrate failure
     * only prints a stack trace and the command is still sent. Each call builds a new SocketUtils
     * bound to this activity.
     */
    private void sendRemote(String type,String opFlag){
        Vibrator vib = null;
        try {
            vib= (Vibrator) getSystemService(VIBRATOR_SERVICE);
                vib.vibrate(50);  //震动50ms
            } catch (Throwable e) {
               e.printStackTrace();
            }
        BasesBean basesBean = new BasesBean();
        List<ContentBean> contentBeans = new ArrayList<>();
        SocketUtils socketUtils = new SocketUtils(RemoteControlActivity.this);
        ContentBean contentBean = new ContentBean();
        contentBean.setValue("test");
        contentBeans.add(contentBean);
        basesBean.setContent(contentBeans);
        basesBean.setType(type);
        basesBean.setOpFlag(opFlag);
        String basesBeanJson = mGson.toJson(basesBean);
        // The string returned by getLengthAddJson, not the raw JSON, is logged and passed to
        // connect.
        String ss = GetLength.getLengthAddJson(basesBeanJson);
        Log.e(TAG, "sendRemote: " + ss);
        socketUtils.connect(ss);
    }

    /**
     * Segments are added in the order roundMenu, roundMenu1, roundMenu3, roundMenu4, sending
     * opFlag "20", "21", "19" and "22". On each segment a long click sends the same code as a tap,
     * and its listener returns false to report the long click as not consumed.
     */
    private void initRoundMenu() {

        RoundMenuView.RoundMenu roundMenu = new RoundMenuView.RoundMenu();
        roundMenu.selectSolidColor = Color.GRAY;
        roundMenu.strokeColor = Color.BLACK;
        roundMenu.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onPositionClick:1 ");
                sendRemote("362", "20");
            }
        };
        roundMenu.onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e(TAG, "onLongClick: ");
                sendRemote("362", "20");
                return false;
            }
        };
        round_menu.addRoundMenu(roundMenu);

        RoundMenuView.RoundMenu roundMenu1 = new RoundMenuView.RoundMenu();
        roundMenu1.selectSolidColor = Color.GRAY;
        roundMenu1.strokeColor = Color.BLACK;
        roundMenu1.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onPositionClick:2 ");
                sendRemote("362", "21");
            }
        };
        roundMenu1.onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sendRemote("362", "21");
                return false;
            }
        };
        round_menu.addRoundMenu(roundMenu1);

        RoundMenuView.RoundMenu roundMenu2 = new RoundMenuView.RoundMenu();
        RoundMenuView.RoundMenu roundMenu3 = new RoundMenuView.RoundMenu();
        roundMenu3.selectSolidColor = Color.GRAY;
        roundMenu3.strokeColor = Color.BLACK;
        roundMenu3.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onPositionClick:3 ");
                sendRemote("362", "19");
            }
        };
        roundMenu3.onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sendRemote("362", "19");
                return false;
            }
        };
        round_menu.addRoundMenu(roundMenu3);

        RoundMenuView.RoundMenu roundMenu4 = new RoundMenuView.RoundMenu();
        roundMenu4.selectSolidColor = Color.GRAY;
        roundMenu4.strokeColor = Color.BLACK;
        roundMenu4.onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onPositionClick:4 ");
                sendRemote("362", "22");
            }
        };
        roundMenu4.onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sendRemote("362", "22");
                return false;
            }
        };
        round_menu.addRoundMenu(roundMenu4);


        // The centre button shows the decoded add drawable with the given colours and sizes, and a
        // tap sends opFlag "66".
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.add);
        round_menu.setCoreMenu(Color.GRAY, Color.BLACK, Color.GRAY, 1, 0.43, bitmap,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "ok");
                        sendRemote("362", "66");
                    }
                });
    }

}
