/*
 * Shows the network settings menu, with links to the base, download and APN screens. On creation
 * it registers for replies, then sends request type 368 with "test" as both opFlag and content
 * value. The reply's response string decides whether the APN entry is shown and whether tapping it
 * opens APNListActivity.
 */
package com.jalriza.lingxin_app.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.SIM4GBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

public class InternetActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "InternetActivity";
    private LinearLayout mBackHome;
    private Toolbar mToolbar;
    private ImageView mBase;
    private RelativeLayout mBaseSetting;
    private ImageView mDownload;
    private RelativeLayout mDownloadSetting;
    private Gson mGson;
    private String backTaskType;
    private RelativeLayout apn_setting;
    /**
     * Starts empty, so the APN entry refuses to open until a reply sets it to
     * "apnsetting_visible".
     */
    private String visibility="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);
        SecurityUtils.checkDebug(this);

        mGson = new Gson();
        // Registered before the request so the reply is caught. onReceive runs on the main thread
        // after onCreate returns, so apn_setting is already bound when it fires.
        registerReceiver();
        //发送请求
        sendRemote("368","test");
        initView();
    }

    private void initView() {
        mBackHome = findViewById(R.id.back_home);
        mToolbar = findViewById(R.id.toolbar);
        mBase = findViewById(R.id.base);
        mBaseSetting = findViewById(R.id.base_setting);
        mDownload = findViewById(R.id.download);
        mDownloadSetting = findViewById(R.id.download_setting);
        mBaseSetting.setOnClickListener(this);
        mBackHome.setOnClickListener(this);
        mDownloadSetting.setOnClickListener(this);
        apn_setting = findViewById(R.id.apn_setting);
        apn_setting.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.base_setting:
                startActivity(new Intent(this, BaseSettingActivity.class));
                break;
            case R.id.download_setting:
                startActivity(new Intent(this, DownloadActivity.class));
                break;
            case R.id.apn_setting:
                // Checks the stored reply, not the view's visibility, so a reply with any other
                // value keeps the entry closed.
                if (visibility.equals("apnsetting_visible")){
                    startActivity(new Intent(this, APNListActivity.class));
                }else {
                    MyToast.showToast(this,getString(R.string.unmount));
                }

                break;
        }
    }

    /**
     * Builds a BasesBean with value1 as its type and value2 as both its opFlag and the value of
     * its single ContentBean. It then sends the bean through GetLength.getLengthAddJson and
     * SocketUtils.connect.
     */
    private void sendRemote(String value1,String value2) {
        BasesBean basesBean = new BasesBean();
        List contentBean1 = new ArrayList<>();
        SocketUtils mSocketUtils = new SocketUtils(this);
        ContentBean type = new ContentBean();

        type.setValue(value2);
        contentBean1.add(type);

        basesBean.setContent(contentBean1);
        basesBean.setType(value1);
        basesBean.setOpFlag(value2);
        String lengthAddJson = GetLength.getLengthAddJson(mGson.toJson(basesBean));
        Log.e(TAG, "sendRemote: "+lengthAddJson );
        mSocketUtils.connect(lengthAddJson);
    }
    private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Exceptions from parsing or handling the reply are swallowed without a message.
            try {
                backTaskType = intent.getStringExtra("backTaskType");
                if ("fail".equals(intent.getAction())) {
                    Log.d(TAG, "连接终端失败");
                    MyToast.showToast(InternetActivity.this, getString(R.string.connectionTerminalFailed));

                } else if ("com.jalriza.x3manage.368".equals(intent.getAction())) {
                    Log.d(TAG, "回显成功，收到广播" + backTaskType);
                    SIM4GBean modelBean = mGson.fromJson(backTaskType, SIM4GBean.class);
                    visibility = modelBean.getResponse();
                    // Only ever shows the entry; a later reply with another value doesn't hide it
                    // again.
                    if (visibility.equals("apnsetting_visible")){
                        apn_setting.setVisibility(View.VISIBLE);
                    }

                }
            } catch (Exception e) {

            }

        }
    };

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage.368");//获取4G信号
        // Unregistered in onDestroy.
        registerReceiver(mGetBasicSettingReceiver, intentFilter);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGetBasicSettingReceiver);
    }
}
