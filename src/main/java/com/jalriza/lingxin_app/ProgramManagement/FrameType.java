/*
 * Shows a picker of border styles taken from PictureArrayUtils.getPictures(), in a window half the
 * screen wide and five-sixths high. Three ListViews show the list built with the type_position
 * extra, and three image buttons choose which one is visible. Tapping an item in any list posts a
 * type-10 MessageEvent, with the tapped position as frameItemType, and closes the screen;
 * AreaFrame's subscriber then handles that event.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalriza.devicescan.util.PictureArrayUtils;
import com.jalriza.lingxin_app.Business.MessageEvent;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.FrameTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FrameType extends Activity implements View.OnClickListener {

    /**
     * This field is static, so it holds the list most recently assigned by any instance. initData
     * fills it before initListView reads it.
     */
    public static List<Integer> list;
    protected int MathWidth; //屏幕宽度
    protected int MathHeight; //屏幕高度

    ListView lv_frame, lv_frame_three, lv_frame_two;  //三个listview
    //边框类型
    ImageView iv_one, iv_three, iv_two;

    int type_position;

    FrameTypeAdapter frameTypeAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_type);
        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
         //窗口布局
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = MathWidth/2;
        lp.height = MathHeight * 5 / 6;
        win.setAttributes(lp);
        // Index of the style currently chosen in AreaFrame, or 0 if the extra is absent.
        type_position = getIntent().getIntExtra("type_position", 0);
        initView();
        // initData must come before initListView; otherwise the adapter is built from whatever
        // list the static field held before.
        initData();
        initListView();

    }

    private void initListView() {
        frameTypeAdapter = new FrameTypeAdapter(FrameType.this, list, type_position);
        lv_frame.setAdapter(frameTypeAdapter);
        lv_frame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageEvent event = new MessageEvent();
                // The position is used directly as the index into the picture list, which is how
                // AreaFrame's handler reads it.
                event.setFrameItemType(position);
                event.setType(10);
                EventBus.getDefault().post(event);
                // Finishing right after the post returns to AreaFrame, whose main-thread
                // subscriber handles type 10.
                finish();
            }
        });

        // All three lists share one adapter, so they show the same items and selection.
        lv_frame_two.setAdapter(frameTypeAdapter);
        // lv_frame_two reuses lv_frame's listener object, so its taps post the same event.
        lv_frame_two.setOnItemClickListener(lv_frame.getOnItemClickListener());
        lv_frame_three.setAdapter(frameTypeAdapter);
        // lv_frame_three gets its own listener, which does the same as lv_frame's.
        lv_frame_three.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageEvent event = new MessageEvent();
                event.setFrameItemType(position);
                event.setType(10);
                EventBus.getDefault().post(event);
                finish();
            }
        });


    }

    private void initData() {
        list = PictureArrayUtils.getPictures();
    }

    private void initView() {
        iv_one = (ImageView) findViewById(R.id.iv_one);
        iv_one.setOnClickListener(this);

        iv_two = (ImageView) findViewById(R.id.iv_two);
        iv_two.setOnClickListener(this);

        iv_three = (ImageView) findViewById(R.id.iv_three);
        iv_three.setOnClickListener(this);

        lv_frame = (ListView) findViewById(R.id.lv_frame);
        lv_frame_two = (ListView) findViewById(R.id.lv_frame_two);
        lv_frame_three = (ListView) findViewById(R.id.lv_frame_three);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Exactly one list is visible after each tap; the layout decides which is visible
            // before the first tap.
            case R.id.iv_one:
                lv_frame.setVisibility(View.VISIBLE);
                lv_frame_two.setVisibility(View.GONE);
                lv_frame_three.setVisibility(View.GONE);

                break;
            case R.id.iv_two:
                lv_frame.setVisibility(View.GONE);
                lv_frame_two.setVisibility(View.VISIBLE);
                lv_frame_three.setVisibility(View.GONE);
                break;
            case R.id.iv_three:
                lv_frame.setVisibility(View.GONE);
                lv_frame_two.setVisibility(View.GONE);
                lv_frame_three.setVisibility(View.VISIBLE);
                break;

        }
    }
}
