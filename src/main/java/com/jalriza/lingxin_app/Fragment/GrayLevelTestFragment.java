/*
 * Drives a gray-level test screen of four color swatches and an auto-test row, each backed by a
 * selection flag. Each tap that turns something on builds a BasesBean, serializes it with Gson,
 * passes the text through GetLength.getLengthAddJson and sends it with SocketUtils to the address
 * from GrayLevelTestActivity.getIp(). The four color selections are exclusive, and the auto flag
 * combines with whichever color is active to choose between a plain color command and an auto
 * command carrying a color index. After each send a non-cancellable progress HUD is shown; it
 * closes when a reply broadcast arrives on a registered action or when a ten-second timeout posted
 * to the shared handler fires. The receiver is registered in onCreateView and removed in
 * onDestroyView, so those two calls must stay paired.
 */
package com.jalriza.lingxin_app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.lingxin_app.Activity.GrayLevelTestActivity;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;

import java.util.ArrayList;

/**
 *@pathName:com.jalriza.lingxin_app.Fragment.GrayLevelTestFragment
 *@Description 灰阶测试界面
 */
public class GrayLevelTestFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = "GrayLevelTestFragment";
    private SocketUtils mSocketUtils;
    private Gson mGson;
    /**
     * Read by every color method to choose between the AUTO type and the plain color type; only
     * autoTest flips it, and only after its branches have read the old value.
     */
    private boolean isSelectedAuto = false;//是否选中自动测试
    private ImageView mImgAuto;
    private LinearLayout mLlAuto;
    /**
     * Null until onViewCreated runs, so anything that shows it relies on the view already
     * existing.
     */
    private KProgressHUD mProgressDialog;
    private ImageView mRedTest;
    /**
     * The four color flags form an exclusive set: each color method clears the other three before
     * toggling its own, so at most one of them is true at any time.
     */
    private boolean isSelectedRedTest = false;//是否选中红色测试
    private ImageView mGreenTest;
    private boolean isSelectedGreenTest = false;//是否选中绿色测试
    private ImageView mBlueTest;
    private boolean isSelectedBlueTest = false;//是否选中蓝色测试
    private ImageView mWhiteTest;
    private boolean isSelectedWhiteTest = false;//是否选中白色测试
    /**
     * Command type codes sent in the JSON type field. The same numbers end the broadcast actions
     * registered below, so 301 here pairs with "com.jalriza.x3manage.301".
     */
    private static final int RED = 301;//红色类型
    private static final int GREEN = 302;//绿色类型
    private static final int BLUE = 303;//蓝色类型
    public static final int WHITE = 304;//白色类型
    private static final int AUTO = 305;//自动测试类型

    /**
     * Returns null if called before onViewCreated has built the HUD.
     */
    public KProgressHUD getProgressDialog() {
        return mProgressDialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // SocketUtils and Gson are created per view, so a recreated view gets fresh instances.
        mSocketUtils = new SocketUtils(getActivity());
        mGson = new Gson();
        // Inflated with a null parent, so layout parameters on the XML root are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.fragment_gray_level_test, null);
        initView(view);
        // Registration here is undone in onDestroyView; moving one without the other would
        // register the receiver twice or unregister one that was never registered, which throws
        // IllegalArgumentException.
        registerReceiver();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setCancellable(false) means back presses do not close it; only the receiver, the timeout
        // in scheduleDismiss or onDestroyView dismiss it.
        mProgressDialog = KProgressHUD.create(getActivity(), false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .setCancellable(false);
    }

    private void registerReceiver() {
        //注册广播
        IntentFilter intentFilter = new IntentFilter();

        // Each action suffix matches a command type code; 305 is listened for as well, but the
        // receiver's branches cover only 301 to 304, so a 305 reply just dismisses the HUD.
        intentFilter.addAction("com.jalriza.x3manage.301");
        intentFilter.addAction("com.jalriza.x3manage.302");
        intentFilter.addAction("com.jalriza.x3manage.303");
        intentFilter.addAction("com.jalriza.x3manage.304");
        intentFilter.addAction("com.jalriza.x3manage.305");
        // Registered on the hosting activity rather than the fragment, which is why onDestroyView
        // must unregister it from that same activity.
        getActivity().registerReceiver(mGraLevelTestReceiver, intentFilter);
    }

    /**
     * 初始化view
     */
    private void initView(View view) {
        // All five controls route their clicks to this fragment's onClick.
        mImgAuto = view.findViewById(R.id.img_auto);
        mLlAuto = view.findViewById(R.id.ll_auto);
        mLlAuto.setOnClickListener(this);
        mRedTest = view.findViewById(R.id.redTest);
        mRedTest.setOnClickListener(this);
        mGreenTest = view.findViewById(R.id.greenTest);
        mGreenTest.setOnClickListener(this);
        mBlueTest = view.findViewById(R.id.blueTest);
        mBlueTest.setOnClickListener(this);
        mWhiteTest = view.findViewById(R.id.whiteTest);
        mWhiteTest.setOnClickListener(this);
    }

    /**
     * 点击事件集合
     */
    @Override
    public void onClick(View view) {
        // Dispatches on view id; an id not listed here does nothing.
        switch (view.getId()) {
            case R.id.ll_auto://自动测试
                autoTest();
                break;
            case R.id.redTest://红色测试
                redTest();
                break;
            case R.id.greenTest://绿色测试
                greenTest();
                break;
            case R.id.blueTest://蓝色测试
                blueTest();
                break;
            case R.id.whiteTest://白色测试
                whiteTest();
                break;
        }

    }

    /**
     * 自动测试
     */
    private void autoTest() {
        // Each call builds a fresh bean and list, so nothing from an earlier send leaks into this
        // one.
        BasesBean bases = new BasesBean();
        ArrayList<ContentBean> contentList = new ArrayList<>();
        // Example: red selected and auto off, so the tap turns auto on, sets the chosen icon and
        // sends type "305" with one content entry of value "1"; the flag then becomes true.
        if (!isSelectedAuto) {
            mImgAuto.setBackgroundResource(R.drawable.icon_choose);
            if (isSelectedRedTest) {//开启自动测试如果是红色
                contentList.clear();
                ContentBean contentBean = new ContentBean();
                // Color index carried in auto mode: 1 red, 2 green, 3 blue, 4 white, the same
                // values the color methods use.
                contentBean.setValue("1");
                contentList.add(contentBean);
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试红色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            } else if (isSelectedGreenTest) {//开启自动测试如果是绿色
                contentList.clear();
                ContentBean contentBean = new ContentBean();
                // Adding before setValue gives the same result, because the list holds the same
                // object that is then modified.
                contentList.add(contentBean);
                contentBean.setValue("2");
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试绿色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            } else if (isSelectedBlueTest) {//开启自动测试如果是蓝色
                contentList.clear();
                ContentBean contentBean = new ContentBean();
                contentBean.setValue("3");
                contentList.add(contentBean);
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试蓝色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            } else if (isSelectedWhiteTest) {//开启自动测试如果是白色
                contentList.clear();
                ContentBean contentBean = new ContentBean();
                contentBean.setValue("4");
                contentList.add(contentBean);
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试白色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            }

        } else {
            // Turning auto off re-sends the selected color under its own type code (301 to 304)
            // with an empty content list.
            mImgAuto.setBackgroundResource(R.drawable.icon_no_choose);
            if (isSelectedRedTest) {//如果关闭测试并且是红色
                contentList.clear();
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(RED));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试红色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            } else if (isSelectedGreenTest) {//如果关闭测试并且是绿色
                contentList.clear();
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(GREEN));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试绿色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            } else if (isSelectedBlueTest) {//如果关闭测试并且是蓝色
                contentList.clear();
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(BLUE));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试蓝色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            } else if (isSelectedWhiteTest) {//如果关闭测试并且是白色
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(WHITE));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试白色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
                sendProgressDialog();
            }
        }
        // Toggled even when no color is selected, in which case only the icon changes and nothing
        // is sent.
        isSelectedAuto = !isSelectedAuto;
    }

    private void redTest() {
        // Clears the other colors' flags and icons first to keep at most one color selected; no
        // command is sent for the colors being cleared.
        if (isSelectedGreenTest) {
            isSelectedGreenTest = false;
            mGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedBlueTest) {
            isSelectedBlueTest = false;
            mBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedWhiteTest) {
            isSelectedWhiteTest = false;
            mWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        BasesBean bases = new BasesBean();
        ArrayList<ContentBean> contentList = new ArrayList<>();
        // If red was unselected, this tap selects it and sends a command; if red was already
        // selected, the tap only resets the icon and sends nothing.
        if (!isSelectedRedTest) {
            mRedTest.setBackgroundResource(R.drawable.icon_red);
            // Auto on wraps red as type AUTO with value "1"; auto off sends type "301" with an
            // empty content list.
            if (isSelectedAuto) {//开启自动测试
                ContentBean contentBean = new ContentBean();
                contentBean.setValue("1");
                contentList.add(contentBean);
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试红色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            } else {
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(RED));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试红色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            }
            // Shown after either send, so the HUD appears once per selecting tap.
            sendProgressDialog();
        } else {
            mRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        // Flipped last because the branch above depends on the old value.
        isSelectedRedTest = !isSelectedRedTest;
    }

    /**
     * Each call shows the HUD and restarts the ten-second fallback timer through scheduleDismiss.
     */
    private void sendProgressDialog() {
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    private void scheduleDismiss(KProgressHUD progressDialog) {
        // Clearing every pending callback and message first leaves only one dismiss scheduled,
        // counted from the latest send, so rapid taps do not close the HUD early; it also drops
        // any reply message still queued.
        mGraLevelTestHandler.removeCallbacksAndMessages(null);
        // 10000 ms: if no reply broadcast arrives, the HUD stays up for at most ten seconds.
        mGraLevelTestHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks the dialog captured when the timer was set, not the current field.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10000);
    }

    /**
     * Same flow as redTest with green's values: auto on sends AUTO with value "2", otherwise type
     * "302".
     */
    private void greenTest() {
        if (isSelectedRedTest) {
            isSelectedRedTest = false;
            mRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedBlueTest) {
            isSelectedBlueTest = false;
            mBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedWhiteTest) {
            isSelectedWhiteTest = false;
            mWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        BasesBean bases = new BasesBean();
        ArrayList<ContentBean> contentList = new ArrayList<>();
        if (!isSelectedGreenTest) {
            mGreenTest.setBackgroundResource(R.drawable.icon_green);
            if (isSelectedAuto) {//开启自动测试
                ContentBean contentBean = new ContentBean();
                contentList.add(contentBean);
                contentBean.setValue("2");
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试绿色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            } else {
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(GREEN));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试绿色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            }
            sendProgressDialog();
        } else {
            mGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        isSelectedGreenTest = !isSelectedGreenTest;
    }


    /**
     * Same flow as redTest with blue's values: auto on sends AUTO with value "3", otherwise type
     * "303".
     */
    private void blueTest() {
        if (isSelectedRedTest) {
            isSelectedRedTest = false;
            mRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedGreenTest) {
            isSelectedGreenTest = false;
            mGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedWhiteTest) {
            isSelectedWhiteTest = false;
            mWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        BasesBean bases = new BasesBean();
        ArrayList<ContentBean> contentList = new ArrayList<>();
        if (!isSelectedBlueTest) {
            mBlueTest.setBackgroundResource(R.drawable.icon_blue);
            if (isSelectedAuto) {//开启自动测试
                ContentBean contentBean = new ContentBean();
                contentBean.setValue("3");
                contentList.add(contentBean);
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试蓝色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            } else {
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(BLUE));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试蓝色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            }
            sendProgressDialog();
        } else {
            mBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        isSelectedBlueTest = !isSelectedBlueTest;

    }

    /**
     * Same flow as redTest with white's values: auto on sends AUTO with value "4", otherwise type
     * "304".
     */
    private void whiteTest() {
        if (isSelectedRedTest) {
            isSelectedRedTest = false;
            mRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedGreenTest) {
            isSelectedGreenTest = false;
            mGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (isSelectedBlueTest) {
            isSelectedBlueTest = false;
            mBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        BasesBean bases = new BasesBean();
        ArrayList<ContentBean> contentList = new ArrayList<>();
        if (!isSelectedWhiteTest) {
            mWhiteTest.setBackgroundResource(R.drawable.icon_white);
            if (isSelectedAuto) {//开启自动测试如果是白色
                ContentBean contentBean = new ContentBean();
                contentBean.setValue("4");
                contentList.add(contentBean);
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(AUTO));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "自动测试白色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            } else {
                bases.setContent(contentList);
                bases.setOpFlag("");
                bases.setType(String.valueOf(WHITE));
                String json = mGson.toJson(bases);
                json = GetLength.getLengthAddJson(json);
                Log.d(TAG, "测试白色 \t" + json);
                mSocketUtils.connect(json, GrayLevelTestActivity.getIp());
            }
            sendProgressDialog();
        } else {
            mWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        isSelectedWhiteTest = !isSelectedWhiteTest;
    }



    /**
     * Bound to the looper of the thread that constructs the fragment; the timeout runnable runs
     * here and the receiver queues its reply messages here.
     */
    private Handler mGraLevelTestHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what carries the color type code (301 to 304) and the data bundle carries the
            // backTaskType string from the reply.
            switch (msg.what){

            }
        }
    };

    private BroadcastReceiver mGraLevelTestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null when the sender omits the extra; the value is only
            // logged and copied into the bundle.
            String backTaskType = intent.getStringExtra("backTaskType");
            Log.d(TAG, "发送返回的消息" + backTaskType);
            Message msg = mGraLevelTestHandler.obtainMessage();
            // Any registered action dismisses the HUD, whichever color it names; the pending
            // timeout stays queued, so dismiss is called again later on an already closed HUD.
            if (mProgressDialog != null) mProgressDialog.dismiss();
            // Maps the action suffix back to the type code that was sent; for example,
            // com.jalriza.x3manage.302 becomes msg.what 302.
            if ("com.jalriza.x3manage.301".equals(intent.getAction())) {//红色
                msg.what = RED;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", backTaskType);
                msg.setData(bundle);
                mGraLevelTestHandler.sendMessage(msg);
            } else if ("com.jalriza.x3manage.302".equals(intent.getAction())) {//绿色
                msg.what = GREEN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", backTaskType);
                msg.setData(bundle);
                mGraLevelTestHandler.sendMessage(msg);
            } else if ("com.jalriza.x3manage.303".equals(intent.getAction())) {//蓝色
                msg.what = BLUE;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", backTaskType);
                msg.setData(bundle);
                mGraLevelTestHandler.sendMessage(msg);
            } else if ("com.jalriza.x3manage.304".equals(intent.getAction())) {//白色
                msg.what = WHITE;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType", backTaskType);
                msg.setData(bundle);
                mGraLevelTestHandler.sendMessage(msg);
            }
            }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver from the same activity it was registered on in onCreateView.
        getActivity().unregisterReceiver(mGraLevelTestReceiver);
        // Cancels the pending timeout and any queued reply so nothing runs against a view that is
        // gone.
        mGraLevelTestHandler.removeCallbacksAndMessages(null);
        // Closes a HUD that is still showing so it does not outlive the fragment's view.
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }
}
