/*
 * Hosts a three-tab screen-test page (gray level, gradient and grid fragments) and handles leaving
 * a terminal's test mode. onCreate builds the tabs first, then registers the broadcast receiver,
 * then stores the "pattern" and "ip" extras in static fields that other classes read through
 * getPattern and getIp. Each press of the exit button or the back key sends the 313 command to
 * that IP and shows a wait dialog; only a second press within 2000 ms, or a 313 broadcast,
 * finishes the screen. Any registered broadcast closes this screen's dialog and the three
 * fragments' dialogs.
 */
package com.jalriza.lingxin_app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Fragment.GradientTestFragment;
import com.jalriza.lingxin_app.Fragment.GrayLevelTestFragment;
import com.jalriza.lingxin_app.Fragment.GridTestFragment;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.ScreenTestPagerAdapter;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

public class GrayLevelTestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * 退出测试模式，操作码
     */
    public static final String EXIT_TEST_MODE = "313";
    /**
     * Static, so these hold the values of the most recently created instance and stay set after it
     * is destroyed.
     */
    private static String mPattern; // 模式
    private static String mIp;      // 终端IP

    private Button mBtExit;
    private TabLayout tab;
    private ViewPager mViewPager;
    List<Fragment> mViews = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    private GrayLevelTestFragment mGrayLevelTestFragment; // 灰阶测试界面
    private GradientTestFragment mGradientTestFragment; // 渐变测试界面
    private GridTestFragment mGridTestFragment; // 网格测试界面

    /**
     * Bound to the looper of the creating thread, the main thread in onCreate; it is used only to
     * post the delayed dialog dismissal.
     */
    private Handler mGrayLevelTestHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public static String getPattern() {
        return mPattern;
    }

    public static String getIp() {
        return mIp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gray_level_test);

        // 安全检测
        SecurityUtils.checkDebug(this);

        // Views go first so the three fragment fields are non-null before the receiver, which
        // dereferences them, can fire.
        initViews();
        registerReceiver();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // 模式
        mPattern = intent.getStringExtra("pattern");
        // 终端 IP 地址
        mIp = intent.getStringExtra("ip");
    }

    private KProgressHUD mProgressDialog;
    private void registerReceiver() {
        // 注册Broadcast Receiver
        IntentFilter exitTestModeFilter = new IntentFilter();
        // "fail" carries a failed send; the 40x actions have no branch of their own, so they only
        // close the wait dialogs.
        exitTestModeFilter.addAction("fail");
        // 操作码313，退出测试命令
        exitTestModeFilter.addAction("com.jalriza.x3manage." + EXIT_TEST_MODE);
        exitTestModeFilter.addAction("com.jalriza.x3manage.402");
        exitTestModeFilter.addAction("com.jalriza.x3manage.401");
        exitTestModeFilter.addAction("com.jalriza.x3manage.403");
        // Highest priority puts this receiver first for ordered broadcasts, which lets
        // abortBroadcast on "fail" keep later receivers from seeing it.
        exitTestModeFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mExitTestModeReceiver, exitTestModeFilter);
    }

    private void initViews() {
        mBtExit = findViewById(R.id.exit);
        mBtExit.setOnClickListener(this);

        // 清空tabTitles和mViews
        mViews.clear();
        tabTitles.clear();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabTitles.add(getString(R.string.grayLevelTest));
        tabTitles.add(getString(R.string.gradientTest));
        tabTitles.add(getString(R.string.gridTest));
        tab = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.viewPager);
        // 缓存当前页两侧各3个页面
        mViewPager.setOffscreenPageLimit(3);
        tab.setTabMode(TabLayout.MODE_FIXED);
        //MODE_FIXED：TabLayout充满整个宽度，每个Tab平分长度
        tab.setupWithViewPager(mViewPager);
        ScreenTestPagerAdapter adapter = new ScreenTestPagerAdapter(getSupportFragmentManager(), this);
        mGrayLevelTestFragment = new GrayLevelTestFragment();
        mGradientTestFragment = new GradientTestFragment();
        mGridTestFragment = new GridTestFragment();
        adapter.addTab(mGrayLevelTestFragment, tabTitles.get(0));
        adapter.addTab(mGradientTestFragment, tabTitles.get(1));
        adapter.addTab(mGridTestFragment, tabTitles.get(2));
        mViewPager.setAdapter(adapter);
    }

    /**
     * Starts at 0, so the first press always counts as a first press: the current time minus 0 is
     * far above 2000.
     */
    private long firstTime = 0;

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.exit) {
            // The command and the dialog are sent on every press, not only on the one that
            // finishes the screen.
            exitTestMode();
            sendProgressDialog();
            long secondTime = System.currentTimeMillis();
            // Example: presses at t=0 and t=2500 are 2500 apart, so the second only records a new
            // start time; a third press at t=3000 is 500 after that and finishes the screen.
            if (secondTime - firstTime > 2000) {
                firstTime = secondTime;
            } else {
                if (!isDestroyed())//判断当前activity是否执行销毁了
                    finish();
            }
        }
    }

    /**
     * 发送带进度等待框，10s后无反馈进度框则消失。
     */
    private void sendProgressDialog() {
        // 加载等待界面
        mProgressDialog = KProgressHUD.create(this, false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .setCancellable(false);
        mProgressDialog.show();
        // mProgressDialog keeps only the newest dialog, so a dialog from an earlier press is
        // closed by its own timer.
        scheduleDismiss(mProgressDialog);
    }

    /**
     * 退出终端测试模式
     */
    private void exitTestMode() {
        BasesBean exitTestModeBean = new BasesBean();
        exitTestModeBean.setType(EXIT_TEST_MODE);
        // The opFlag is empty and the content is an empty list; the type alone carries the exit
        // request.
        exitTestModeBean.setOpFlag("");
        exitTestModeBean.setContent(new ArrayList<>());
        SocketUtils tcpClient = new SocketUtils(this);
        String exitTestModeJson = GetLength.getLengthAddJson(new Gson().toJson(exitTestModeBean));
        Log.d("GrayLevelTestActivity", "退出测试程序报文" + exitTestModeJson);
        // The outcome arrives by broadcast, not as a return value: "fail" shows a toast and the
        // 313 action finishes the screen.
        tcpClient.connect(exitTestModeJson, mIp);
    }

    /**
     * 10000ms = 10s 进度框回收
     *
     * @param progressDialog 进度框
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        mGrayLevelTestHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The dialog is captured when scheduled, so each timer closes the dialog it was
                // created for, even after mProgressDialog points to a newer one.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 10000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Same two-press rule as the exit button: a press at t=0 is recorded and consumed,
                // and a press at t=1500 finishes the screen and consumes
                // the key.
                exitTestMode();
                sendProgressDialog();
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    firstTime = secondTime;
                    return true;
                } else {
                    if (!isDestroyed()) {//判断当前activity是否执行销毁了
                        finish();
                        return true;
                    }
                }
                // Reached only when the screen is already destroyed, so the back key goes on to
                // the default handling.
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }



    private BroadcastReceiver mExitTestModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each fragment's getProgressDialog result may be null, hence the separate checks
            // before each dismiss.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            KProgressHUD progressDialog = mGridTestFragment.getProgressDialog();
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            KProgressHUD progressDialog1 = mGrayLevelTestFragment.getProgressDialog();
            KProgressHUD progressDialog2 = mGradientTestFragment.getProgressDialog();
            if (progressDialog1 != null) {
                progressDialog1.dismiss();
            }
            if (progressDialog2 != null) {
                progressDialog2.dismiss();
            }
            // 接收发送数据连接失败广播。
            if ("fail".equals(intent.getAction())) {
                MyToast.showToast(context, getString(R.string.connectionTerminalFailed));
                abortBroadcast();
            }
            // 退出测试模式
            else if (("com.jalriza.x3manage." + EXIT_TEST_MODE).equals(intent.getAction())) {
                if (!isDestroyed()) {//判断当前activity是否执行销毁了
                    finish();
                }
            }
            else if ("com.jalriza.x3manage.402".equals(intent.getAction())) {
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销Broadcast Receiver
        unregisterReceiver(mExitTestModeReceiver);
        // Removes pending dismiss runnables so none runs against a destroyed screen; the current
        // dialog is closed directly below.
        mGrayLevelTestHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
}
