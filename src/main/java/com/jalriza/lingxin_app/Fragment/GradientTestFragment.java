/*
 * Sends red, green and blue gradient test commands to a display over a socket, and waits with a
 * progress HUD for the reply. Each of the three images is a toggle: a click flips that channel's
 * flag, swaps its background, and picks one type code from the state of all three flags. The code
 * is packed with the screen region from getXYZBean into a BasesBean, turned into JSON with Gson,
 * passed through GetLength and sent to the IP held by GrayLevelTestActivity. The HUD closes when a
 * broadcast for any of the seven type codes arrives, after a 10 second timer, or when the view is
 * destroyed.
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

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.lingxin_app.Activity.GrayLevelTestActivity;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.XYZBean;

import java.util.ArrayList;

public class GradientTestFragment extends Fragment implements View.OnClickListener {

    private ImageView mGradientRedTest;
    private ImageView mGradientGreenTest;
    private ImageView mGradientBlueTest;
    private KProgressHUD mProgressDialog;

    private Gson mGson;
    private SocketUtils mSocketUtils;
    /**
     * Label of the last chosen combination, shared by the three click handlers; it only feeds log
     * output.
     */
    String color = "";

    /**
     * Single channels map to 306 to 308, pairs to 309 to 311, and all three channels to 312;
     * registerReceiver listens for these same numbers as action suffixes.
     */
    public static final String GRADIENT_RED = "306";
    public static final String GRADIENT_GREEN = "307";
    public static final String GRADIENT_BLUE = "308";
    public static final String RED_GREEN = "309";
    public static final String RED_BLUE = "310";
    public static final String GREEN_BLUE = "311";
    public static final String WHITE = "312";

    /**
     * The three handlers share these flags, so every click sends the combination of all selected
     * channels, not just the one that was clicked.
     */
    private boolean isSelectedRedTest = false;
    private boolean isSelectedGreenTest = false;
    private boolean isSelectedBlueTest = false;

    /**
     * Returns null until onViewCreated has built the HUD.
     */
    public KProgressHUD getProgressDialog() {
        return mProgressDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes of the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_gradient_test, null);
        initView(view);
        mGson = new Gson();
        mSocketUtils = new SocketUtils(getActivity());
        // Registered once per view creation; onDestroyView unregisters it, so the two calls must
        // stay paired.
        registerReceiver();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The HUD cannot be cancelled by the user, so only the receiver, the 10 second timer or
        // onDestroyView close it.
        mProgressDialog = KProgressHUD.create(getActivity(), false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .setCancellable(false);
    }

    /**
     * Each action is "com.jalriza.x3manage." followed by one of the seven type codes.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage.306");
        intentFilter.addAction("com.jalriza.x3manage.307");
        intentFilter.addAction("com.jalriza.x3manage.310");
        intentFilter.addAction("com.jalriza.x3manage.309");
        intentFilter.addAction("com.jalriza.x3manage.312");
        intentFilter.addAction("com.jalriza.x3manage.311");
        intentFilter.addAction("com.jalriza.x3manage.308");
        getActivity().registerReceiver(mGradientTestReceiver, intentFilter);
    }

    /**
     * Does not check which action arrived: any matching broadcast closes the HUD, and the
     * selection flags stay as they are.
     */
    private BroadcastReceiver mGradientTestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (null != action) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }
        }
    };

    /**
     * Bound to the looper of the thread that builds the fragment; it is used only for the delayed
     * dismiss, since handleMessage adds nothing.
     */
    private Handler mGradientTestHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Must run before any click, because the three gradient methods change these views'
     * backgrounds.
     */
    private void initView(View view) {
        mGradientRedTest = view.findViewById(R.id.gradient_red_test);
        mGradientRedTest.setOnClickListener(this);
        mGradientGreenTest = view.findViewById(R.id.gradient_green_test);
        mGradientGreenTest.setOnClickListener(this);
        mGradientBlueTest = view.findViewById(R.id.gradient_blue_test);
        mGradientBlueTest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gradient_red_test:
                gradientRedTest();
                break;
            case R.id.gradient_green_test:
                gradientGreenTest();
                break;
            case R.id.gradient_blue_test:
                gradientBlueTest();
                break;
        }
    }

    //渐变红色
    private void gradientRedTest() {

        // Example: red and blue are on and green is off; clicking red turns red off, which leaves
        // only blue, so type 308 (GRADIENT_BLUE) is sent.
        String str = "";
        BasesBean basesBean = new BasesBean();

        XYZBean xyzBean = getXYZBean();

        ArrayList list = new ArrayList<>();
        list.add(xyzBean);

        // The background shows the state after the toggle: an unselected image gets its colour
        // icon and a selected one goes back to icon_nohover2.
        if (!isSelectedRedTest) {
            mGradientRedTest.setBackgroundResource(R.drawable.icon_redjb);
        } else {
            mGradientRedTest.setBackgroundResource(R.drawable.icon_nohover2);
        }

        isSelectedRedTest = !isSelectedRedTest;

        // The three-channel case must be tested first, or the green and red pair branch would
        // catch it. All three pairs are tested before any single flag, so at most one flag can be
        // true when the single-channel branches run.
        if (isSelectedGreenTest && isSelectedRedTest && isSelectedBlueTest) {
            color = "红绿蓝";
            Log.d("GradientTestFragment", color);
            basesBean.setType(WHITE);
        } else if (isSelectedGreenTest && isSelectedRedTest) {
            color = "绿红";
            basesBean.setType(RED_GREEN);
        } else if (isSelectedGreenTest && isSelectedBlueTest) {
            color = "绿蓝";
            Log.d("GradientTestFragment", color);
            basesBean.setType(GREEN_BLUE);
        } else if (isSelectedRedTest && isSelectedBlueTest) {
            color = "红蓝";
            basesBean.setType(RED_BLUE);
        } else if (isSelectedRedTest) {
            color = "红";
            basesBean.setType(GRADIENT_RED);
            Log.d("GradientTestFragment", color);
        } else if (isSelectedGreenTest) {
            color = "绿";
            basesBean.setType(GRADIENT_GREEN);
            Log.d("GradientTestFragment", color);
        } else if (isSelectedBlueTest) {
            color = "蓝";
            basesBean.setType(GRADIENT_BLUE);
            Log.d("GradientTestFragment", color);
        } else {
            // When every channel is off, the type is null, so nothing is sent and no HUD is shown.
            basesBean.setType(null);
        }

        // The payload has an empty opFlag and a content list holding one XYZBean; the JSON goes
        // through GetLength.getLengthAddJson before connect sends it.
        if (basesBean.getType() != null) {
            basesBean.setOpFlag("");
            basesBean.setContent(list);
            str = mGson.toJson(basesBean);
            str = GetLength.getLengthAddJson(str);
            Log.d("GradientTestFragment", color + str);
            mSocketUtils.connect(str, GrayLevelTestActivity.getIp());
            sendProgressDialog();
        }
    }

    //渐变绿色
    private void gradientGreenTest() {

        // Works the same way as gradientRedTest. Blue is tested before green in the single-channel
        // branches, but this makes no difference, because only one flag can be true there.
        String str;
        BasesBean basesBean = new BasesBean();

        XYZBean xyzBean = getXYZBean();

        ArrayList list = new ArrayList<>();
        list.add(xyzBean);

        if (!isSelectedGreenTest) {
            mGradientGreenTest.setBackgroundResource(R.drawable.icon_greenjb);
        } else {
            mGradientGreenTest.setBackgroundResource(R.drawable.icon_nohover2);
        }

        isSelectedGreenTest = !isSelectedGreenTest;

        if (isSelectedGreenTest && isSelectedRedTest && isSelectedBlueTest) {
            color = "红绿蓝";
            Log.d("GradientTestFragment", color);
            basesBean.setType(WHITE);
        } else if (isSelectedGreenTest && isSelectedRedTest) {
            color = "绿红";
            basesBean.setType(RED_GREEN);
        } else if (isSelectedGreenTest && isSelectedBlueTest) {
            color = "绿蓝";
            Log.d("GradientTestFragment", color);
            basesBean.setType(GREEN_BLUE);
        } else if (isSelectedRedTest && isSelectedBlueTest) {
            color = "红蓝";
            basesBean.setType(RED_BLUE);
        } else if (isSelectedRedTest) {
            color = "红";
            basesBean.setType(GRADIENT_RED);
            Log.d("GradientTestFragment", color);
        } else if (isSelectedBlueTest) {
            color = "蓝";
            basesBean.setType(GRADIENT_BLUE);
            Log.d("GradientTestFragment", color);
        } else if (isSelectedGreenTest) {
            color = "绿";
            basesBean.setType(GRADIENT_GREEN);
            Log.d("GradientTestFragment", color);
        } else {
            basesBean.setType(null);
        }

        if (basesBean.getType() != null) {
            basesBean.setOpFlag("");
            basesBean.setContent(list);
            str = mGson.toJson(basesBean);
            str = GetLength.getLengthAddJson(str);
            Log.d("GradientTestFragment", color + str);
            mSocketUtils.connect(str, GrayLevelTestActivity.getIp());
            sendProgressDialog();
        }
    }

    //获取屏幕对应区域
    private XYZBean getXYZBean() {
        // The region is sent as strings. A null pattern returns a bean with no fields set, and any
        // pattern not listed gets 1024x768. Example: "x3m" matches X3M case-insensitively and
        // gives left 0, top 0, width 1280, height 720.
        XYZBean xyzBean = new XYZBean();
        String pattern = GrayLevelTestActivity.getPattern();
        if (pattern != null) {
            if (pattern.equalsIgnoreCase("Q5S")) {
                xyzBean.setLeft("0");
                xyzBean.setTop("280");
                xyzBean.setWidth("320");
                xyzBean.setHeight("800");
            } else if (pattern.equalsIgnoreCase("Q4")
                    || pattern.equalsIgnoreCase("Q5")
                    || pattern.equalsIgnoreCase("Q3")) {
                xyzBean.setLeft("0");
                xyzBean.setTop("0");
                xyzBean.setWidth("1920");
                xyzBean.setHeight("1080");
            } else if (pattern.equalsIgnoreCase("X3") || pattern.equalsIgnoreCase("X3M")) {
                xyzBean.setLeft("0");
                xyzBean.setTop("0");
                xyzBean.setWidth("1280");
                xyzBean.setHeight("720");
            } else {
                xyzBean.setLeft("0");
                xyzBean.setTop("0");
                xyzBean.setWidth("1024");
                xyzBean.setHeight("768");
            }
        }
        return xyzBean;
    }

    //渐变蓝色
    private void gradientBlueTest() {

        // Same toggle, type choice and send as gradientRedTest, applied to the blue channel.
        String str;
        BasesBean basesBean = new BasesBean();

        XYZBean xyzBean = getXYZBean();

        ArrayList list = new ArrayList<>();
        list.add(xyzBean);

        if (!isSelectedBlueTest) {
            mGradientBlueTest.setBackgroundResource(R.drawable.icon_bluejb);
        } else {
            mGradientBlueTest.setBackgroundResource(R.drawable.icon_nohover2);
        }

        isSelectedBlueTest = !isSelectedBlueTest;

        if (isSelectedGreenTest && isSelectedRedTest && isSelectedBlueTest) {
            color = "红绿蓝";
            Log.d("GradientTestFragment", color);
            basesBean.setType(WHITE);
        } else if (isSelectedGreenTest && isSelectedRedTest) {
            color = "绿红";
            basesBean.setType(RED_GREEN);
        } else if (isSelectedGreenTest && isSelectedBlueTest) {
            color = "绿蓝";
            Log.d("GradientTestFragment", color);
            basesBean.setType(GREEN_BLUE);
        } else if (isSelectedRedTest && isSelectedBlueTest) {
            color = "红蓝";
            basesBean.setType(RED_BLUE);
        } else if (isSelectedRedTest) {
            color = "红";
            basesBean.setType(GRADIENT_RED);
            Log.d("GradientTestFragment", color);
        } else if (isSelectedGreenTest) {
            color = "绿";
            basesBean.setType(GRADIENT_GREEN);
            Log.d("GradientTestFragment", color);
        } else if (isSelectedBlueTest) {
            color = "蓝";
            basesBean.setType(GRADIENT_BLUE);
            Log.d("GradientTestFragment", color);
        } else {
            basesBean.setType(null);
        }

        if (basesBean.getType() != null) {
            basesBean.setOpFlag("");
            basesBean.setContent(list);
            str = mGson.toJson(basesBean);
            str = GetLength.getLengthAddJson(str);
            Log.d("GradientTestFragment", color + str);
            mSocketUtils.connect(str, GrayLevelTestActivity.getIp());
            sendProgressDialog();
        }
    }

    // 显示进度框，10秒后自动关闭
    private void sendProgressDialog() {
        // The HUD is shown after connect has been called, and the timer starts at once.
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    private void scheduleDismiss(KProgressHUD progressDialog) {
        // Each send replaces any pending dismiss with its own 10000 ms dismiss, so an earlier
        // timer cannot close a HUD shown by a later click.
        mGradientTestHandler.removeCallbacksAndMessages(null);
        // Closes the HUD object passed in after 10000 ms, even if no reply broadcast has arrived.
        mGradientTestHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver that onCreateView registered, and clears any pending timer so
        // it cannot fire after the view is gone.
        getActivity().unregisterReceiver(mGradientTestReceiver);
        mGradientTestHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

}
