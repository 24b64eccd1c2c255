/*
 * Shows a video-processor settings screen: five setting fragments sit in a tabbed pager with
 * custom white tab labels. On creation the screen registers a receiver for the "failLong" action,
 * opens a long-lived socket connection on a background thread, and then builds the views. The
 * progress dialog, socket helper and content list are public fields, and the receiver dismisses
 * the dialog whenever it fires. On destroy the receiver is unregistered and the socket is closed.
 */
package com.jalriza.lingxin_app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.lingxin_app.Fragment.VideoBasicSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoIntputSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoOtherSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoOutputSettingFragment;
import com.jalriza.lingxin_app.Fragment.VideoQualitySettingFragment;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.ViewPagerAdapter;
import com.jalriza.lingxin_app.bean.ContentBean1;
import com.jalriza.lingxin_app.common.UIUtils;
import com.jalriza.lingxin_app.utils.SecurityUtils;
import com.jalriza.lingxin_app.widget.NoSlidingNoReloadViewPager;

import java.util.ArrayList;
import java.util.List;

public class VideoProcessorActivity extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout mBackHome;
    private TabLayout mTabLayout;
    private NoSlidingNoReloadViewPager mViewPager;
    private Toolbar mToolbar;
    private static final String TAG = "VideoProcessorActivity";
    /**
     * Built at the end of initView, so it is null until then; the receiver null-checks it for that
     * reason.
     */
    public KProgressHUD mProgressDialog;
    private View mViewStatusBar;
    private long time = 0;
    /**
     * Created in initSocket; its getConnect call runs on its own thread, off the main thread.
     */
    public SocketLongUtils mSocketLongUtils;
    /**
     * Starts empty in onCreate; nothing in this class adds to it.
     */
    public List<ContentBean1> contentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_processor);
        SecurityUtils.checkDebug(this);
        contentData = new ArrayList<>();
        // The receiver is registered before the connection starts, so a "failLong" broadcast sent
        // once connecting begins is already received.
        registerReceiver();
        initSocket();
        initView();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("failLong");
        registerReceiver(broadcastReceiver,intentFilter);
    }


    /**
     * Any delivered broadcast dismisses the progress dialog first; "failLong" is the only action
     * registered, so in practice that is the trigger.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(mProgressDialog!=null)
                mProgressDialog.dismiss();

            switch (action){
                case "failLong":
                    abortBroadcast();
                    break;
            }
        }
    };


    private void initSocket() {
        mSocketLongUtils = new SocketLongUtils(VideoProcessorActivity.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                mSocketLongUtils.getConnect();
            }
        }).start();
    }

    private void initView() {
        mBackHome = findViewById(R.id.back_home);
        mTabLayout = findViewById(R.id.tab_layout);
        mViewPager = findViewById(R.id.view_pager);
        mToolbar = findViewById(R.id.toolbar);

        mBackHome.setOnClickListener(this);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(Color.WHITE,Color.WHITE);
        mTabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // With five pages, a limit of 5 keeps all four off-screen fragments retained, so switching
        // tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(5);
        List<String> tabItem = getTabItem();

        // Fragments and titles are matched by index, so getFragment and getTabItem must keep the
        // same order and length (five each); tab 2, for example, is titled "input" and shows
        // VideoIntputSettingFragment.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),getFragment(),tabItem));


        mViewStatusBar = findViewById(R.id.view_status_bar);
        //沉浸式设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); //4.4
            //获取到状态栏的高度
            int statusHeight = UIUtils.getStatusHeight(this);
            mViewStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,statusHeight));
        }

        // Each tab gets its own item_tab_video view with the matching title. tabItem.get(i) relies
        // on the tab count equalling the title count, which holds because the tabs come from the
        // same adapter titles.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_tab_video,null,false);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(tabItem.get(i));

            mTabLayout.getTabAt(i).setCustomView(view);
        }

        // Only configured here, not shown; the dialog appears only when show is called on this
        // public field.
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));

    }

    private List<Fragment> getFragment(){
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new VideoBasicSettingFragment());
        fragmentList.add(new VideoQualitySettingFragment());
        fragmentList.add(new VideoIntputSettingFragment());
        fragmentList.add(new VideoOutputSettingFragment());
        fragmentList.add(new VideoOtherSettingFragment());

        return fragmentList;
    }

    private List<String> getTabItem(){
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add(getApplicationContext().getString(R.string.basic));
        tabTitle.add(getApplicationContext().getString(R.string.quality));
        tabTitle.add(getApplicationContext().getString(R.string.input));
        tabTitle.add(getApplicationContext().getString(R.string.output));
        tabTitle.add(getApplicationContext().getString(R.string.other));
        return tabTitle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_home:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(broadcastReceiver);
        Log.i(TAG, "onDestroy: ");
        // The socket helper is closed only if initSocket created it.
        if(mSocketLongUtils!=null){
            mSocketLongUtils.close();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mSocketLongUtils.close();
                }
            }).start();
        }
    }
}
