/*
 * Shows a window half the screen wide and five-sixths high for editing the border of one area,
 * named by the area_id and area_type extras. On creation it reads that area's AreaBasic row to set
 * the effect and speed spinners, the preview image and the on/off switch, and then attaches the
 * spinner listeners. Each spinner change or switch toggle writes only the affected columns back to
 * the row. It posts a MessageEvent on EventBus from the spinners only while the switch is on, and
 * always on a toggle. Choosing a border style opens FrameType, whose type-10 event returns to
 * onShowMessageEvent; that handler updates the preview, re-posts the choice as type 2 and saves
 * borderType.
 */
package com.jalriza.lingxin_app.ProgramManagement;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalriza.common.utils.LogUtil;
import com.jalriza.devicescan.util.PictureArrayUtils;
import com.jalriza.lingxin_app.Business.MessageEvent;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/*
 * 类描述：边框信息类
*/
public class AreaFrame extends Activity implements View.OnClickListener {
    private static final String TAG = "AreaFrame";
    protected int MathWidth; //屏幕宽度
    protected int MathHeight; //屏幕高度
    /**
     * The item views last reported by spinner4 and spinner5, kept so that onClick can turn them
     * grey or black when the switch changes.
     */
    TextView tv;
    TextView tv1;
    Spinner spinner4;
    Spinner spinner5;
    LinearLayout IV_Text;
    LinearLayout ll_frame_type;

    Button bt_frame_click; //开关

    String area_id;
    int areaType;

    ImageView iv_select_frame;

    /**
     * Mirrors the stored borderSW column: false for "0" and true for any other number. It decides
     * whether spinner changes are broadcast.
     */
    boolean  click = false;

    //消息参数
    MessageEvent messageEvent = new MessageEvent();

    /**
     * Index into PictureArrayUtils.getPictures(). It is loaded from borderType, reset to 0 by the
     * switch, replaced by type-10 events and passed to FrameType as type_position.
     */
    int frameType = 0; //边框类型值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        // Registered here and unregistered in onDestroy, so type-10 events from FrameType reach
        // onShowMessageEvent for as long as this screen exists.
        EventBus.getDefault().register(this);
        MathWidth = getResources().getDisplayMetrics().widthPixels;
        MathHeight = getResources().getDisplayMetrics().heightPixels;
        //窗口布局
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // The window is sized from the display: a 1920x1080 screen gives 960 wide and 900 high.
        lp.width = MathWidth/2;
        lp.height = MathHeight * 5 / 6;
        win.setAttributes(lp);
        area_id = getIntent().getStringExtra("area_id");
        // Defaults to 0 when the extra is absent, and is only copied into outgoing events.
        areaType = getIntent().getIntExtra("area_type", 0);
        // initView must run first, because initData uses the views it looks up.
        initView();
        initData();
    }

    /**
     * 方法描述: 初始化边框基础信息
     * 从数据库中读取边框设置
     */
    private void initData() {
        DbManager dbManager = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
        AreaBasic areaBasic = new AreaBasic();
        try {
            // findFirst returns null when no row matches. That skips the whole setup block below
            // and leaves the spinners disabled, as initView set them.
            areaBasic = dbManager.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();
            LogUtil.d(TAG, "query areaBasic = " + areaBasic);

        } catch (DbException e) {
            e.printStackTrace();
        }

        if (areaBasic != null) {
            /**
             * 边框数据初始化
             */
            int effect = Integer.parseInt(areaBasic.getBorderEffect());
            int speed = Integer.parseInt(areaBasic.getBorderSpeed());
            frameType = Integer.parseInt(areaBasic.getBorderType());

            spinner4.setGravity(Gravity.CENTER);
            // Effect is stored as the spinner index itself, while speed is stored one above it. A
            // stored borderSpeed of "3" selects position 2, matching the position + 1 that
            // spinner5's listener writes.
            spinner4.setSelection(effect);
            spinner5.setSelection(speed - 1);

            // frameType indexes the picture list directly, so it must be below the list's size.
            iv_select_frame.setBackgroundResource(PictureArrayUtils.getPictures().get(frameType));

            /**
             * 判断边框开关是否打开
             */
            if (Integer.parseInt(areaBasic.getBorderSW()) == 0) {
                click = false;
            } else click = true;


            if (!click) {
                bt_frame_click.setBackgroundResource(R.drawable.switch_off);
                spinner4.setEnabled(false);
                spinner5.setEnabled(false);
                ll_frame_type.setEnabled(false);

            } else {
                spinner4.setEnabled(true);
                spinner5.setEnabled(true);
                ll_frame_type.setEnabled(true);
                bt_frame_click.setBackgroundResource(R.drawable.switch_on);
            }
        }
        /**
         * spinner下拉框效果展示值改变监听器
         */
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Writes only the borderEffect column of the matching row, using a fresh AreaBasic
                // that carries just the new index.
                DbManager dbManager = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                areaBasic.setBorderEffect(String.valueOf(i));
                try {
                    dbManager.update(areaBasic, WhereBuilder.b("area_id", "=", area_id), "borderEffect");

                } catch (DbException e) {
                    e.printStackTrace();
                }

                // The selected item view may be null, so it is checked before restyling.
                tv = (TextView) view;
                if (tv != null) {
                    tv.setTextColor(AreaFrame.this.getResources().getColor(R.color.colorBlack));
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                }
                // Broadcast as type 0, with the effect index stored in the frameType field.
                if (AreaFrame.this.click) {
                    messageEvent.setArea_id(area_id);
                    messageEvent.setType(0);
                    messageEvent.setFrameType(i);
                    messageEvent.setAreaType(areaType);
                    EventBus.getDefault().post(messageEvent);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /**
         * spinner下拉框连续时间属性
         */
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long i) {
                DbManager dbManager = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                // Speed is stored one-based: position 0 is saved as "1" and position 4 as "5".
                areaBasic.setBorderSpeed(position + 1 + "");
                try {
                    dbManager.update(areaBasic, WhereBuilder.b("area_id", "=", area_id), "borderSpeed");

                } catch (DbException e) {
                    e.printStackTrace();
                }

                try {
                    tv1 = (TextView) view;
                    if (tv1 != null) {
                        tv1.setTextColor(AreaFrame.this.getResources().getColor(R.color.colorBlack));
                        tv1.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The broadcast carries the zero-based position as type 1, not the one-based value
                // that was stored.
                if (AreaFrame.this.click) {
                    messageEvent.setArea_id(area_id);
                    messageEvent.setType(1);
                    messageEvent.setFrameSpeed(position);
                    messageEvent.setAreaType(areaType);
                    EventBus.getDefault().post(messageEvent);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }


    /**
     * 方法描述: 注册点击事件监听器
     */
    public void initView() {

        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinner5 = (Spinner) findViewById(R.id.spinner5);
        ll_frame_type = (LinearLayout) findViewById(R.id.ll_frame_type);
        IV_Text = (LinearLayout) findViewById(R.id.IV_Text);
        iv_select_frame = (ImageView) findViewById(R.id.iv_select_frame);
        // IV_Text closes the screen and ll_frame_type opens FrameType.
        IV_Text.setOnClickListener(this);
        ll_frame_type.setOnClickListener(this);
        /**
         * 初始化开关和边框类型Button和异常情况
         */
        bt_frame_click = (Button) findViewById(R.id.bt_frame_click);
        bt_frame_click.setOnClickListener(this);
        // The controls start disabled and stay so unless initData finds the area with its switch
        // on.
        spinner4.setEnabled(false);
        spinner5.setEnabled(false);
        ll_frame_type.setEnabled(false);

    }

    /**
     * 实现点击时间的监听接口
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IV_Text:
                finish();
                break;
            case R.id.ll_frame_type:
                // Passes the current style index to FrameType, which hands it to its adapter.
                Intent intent = new Intent(AreaFrame.this, FrameType.class);
                intent.putExtra("type_position", frameType);
                startActivity(intent);
                break;
            //边框开关
            case R.id.bt_frame_click:
                DbManager dbManager = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                // A toggle in either direction rewrites all four border columns and resets the
                // preview to style 0.
                click = !click;
                if (click) {
                    bt_frame_click.setBackgroundResource(R.drawable.switch_on);

                    AreaBasic areaBasic = new AreaBasic();
                    // Switching on stores speed 1, effect 0, on flag 1 and style 0, and updates
                    // only those four named columns.
                    areaBasic.setBorderSpeed("1");
                    areaBasic.setBorderEffect("0");
                    areaBasic.setBorderSW("1");
                    areaBasic.setBorderType("0");


                    try {
                        dbManager.update(areaBasic,
                                WhereBuilder.b("area_id", "=", area_id), "borderSpeed", "borderEffect", "borderSW", "borderType");

                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                    // Position 0 of spinner5 matches the stored speed "1".
                    spinner5.setSelection(0);
                    tv.setTextColor(Color.BLACK);
                    tv1.setTextColor(Color.BLACK);
                    spinner4.setEnabled(true);
                    spinner5.setEnabled(true);
                    ll_frame_type.setEnabled(true);
                    // Posts type 0 with style index 0, announcing the default border.
                    messageEvent.setType(0);
                    messageEvent.setFrameType(0);
                    messageEvent.setArea_id(area_id);
                    messageEvent.setAreaType(areaType);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    bt_frame_click.setBackgroundResource(R.drawable.switch_off);
                    AreaBasic areaBasic = new AreaBasic();
                    // Switching off writes "0" to all four columns, so the next initData for this
                    // area leaves the switch off.
                    areaBasic.setBorderSpeed("0");
                    areaBasic.setBorderEffect("0");
                    areaBasic.setBorderSW("0");
                    areaBasic.setBorderType("0");

                    try {
                        dbManager.update(areaBasic, WhereBuilder.b("area_id", "=", area_id),
                                "borderSpeed", "borderEffect", "borderSW", "borderType");

                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    messageEvent.setType(0);
                    // Turning the switch off posts type 0 with frameType 4.
                    messageEvent.setFrameType(4);
                    messageEvent.setArea_id(area_id);
                    messageEvent.setAreaType(areaType);
                    EventBus.getDefault().post(messageEvent);

                    tv.setTextColor(Color.GRAY);
                    tv1.setTextColor(Color.GRAY);
                    // These resets run after click is already false, so the spinner listeners save
                    // the new positions but do not broadcast them.
                    spinner4.setSelection(0);
                    spinner5.setSelection(0);
                    spinner4.setEnabled(false);
                    spinner5.setEnabled(false);
                    ll_frame_type.setEnabled(false);
                }
                // Both branches end with style 0 in the preview, matching the borderType "0" just
                // written.
                frameType = 0;
                iv_select_frame.setBackgroundResource(PictureArrayUtils.getPictures().get(frameType));
                LogUtil.e("lkw", click + "");
                break;
        }
    }

    /**
     * 消息处理方法
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(MessageEvent event) {
        // Only type 10, which FrameType posts when a list item is tapped, is handled; every other
        // type is ignored.
        switch (event.getType()) {
            case 10:
                //根据用户选择的边框类型，设定边框的背景图片。
                iv_select_frame.setBackgroundResource(PictureArrayUtils.getPictures().get(event.getFrameItemType())); //getFrameItemType为获取用户选择的边框类型值
                frameType = event.getFrameItemType();
                // A new event is built here rather than the shared field. It is type 2 and carries
                // the picture resource for the chosen style instead of its index.
                MessageEvent messageEvent = new MessageEvent();
                //边框更改
                messageEvent.setType(2);
                messageEvent.setAreaType(areaType);
                messageEvent.setArea_id(area_id);
                messageEvent.setAreaBackgroundFrame(PictureArrayUtils.getPictures().get(event.getFrameItemType()));
                EventBus.getDefault().post(messageEvent);

                DbManager dbManager = x.getDb(((MyApplication) getApplicationContext()).getDaoConfig());
                AreaBasic areaBasic = new AreaBasic();
                // Saves the chosen index as a string, in the borderType column only.
                areaBasic.setBorderType(event.getFrameItemType() + "");
                try {
                    dbManager.update(areaBasic, WhereBuilder.b("area_id", "=", area_id), "borderType");

                } catch (DbException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering to a finished
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
