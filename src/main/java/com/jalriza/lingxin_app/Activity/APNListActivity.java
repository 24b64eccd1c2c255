/*
 * Shows the APN entries held by a remote terminal and lets the user open, add, delete or reset
 * them. Each request goes out through sendRemote as a JSON message with a type code. Each answer
 * comes back as a broadcast whose action carries the same code and whose backTaskType extra
 * carries the reply text. A 363 reply fills the list. A 366 (restore defaults) or 367 (delete)
 * reply, or any return from the edit or add screens, sends a fresh 363 request so the list is
 * rebuilt. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.SharedPreferencesUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.APNAdapter;
import com.jalriza.lingxin_app.bean.APNBean;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class APNListActivity extends Activity implements View.OnClickListener {

    private LinearLayout back_home, add_apn;
    private static final String TAG = "APNListActivity";
    private ListView listView;
    /**
     * Last parsed 363 reply. The item click and long-click listeners index into its content list,
     * so it must be replaced together with the adapter.
     */
    private APNBean apnBean;
    private Gson mGson;
    private APNAdapter apnAdapter;
    /**
     * Time of the last tap on the restore button, used to drop taps that come less than 500 ms
     * after the previous one.
     */
    private long firsttime = 0;
    private Button restore_default_settings;
    private String backTaskType;
    private KProgressHUD mProgressDialog;
    /**
     * Message code the handler treats as restore finished; it matches the what == 1 check below.
     */
    private int cancle_dialog = 1;
    /**
     * Runs on the main thread. A what of 1 closes the wait spinner and shows the restore-success
     * toast; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mProgressDialog.dismiss();
                MyToast.showToast(APNListActivity.this, getResources().getString(R.string.restore_default_Success));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apn_list);
        SecurityUtils.checkDebug(this);
        mGson = new Gson();
        // The list stays empty until the 363 reply arrives as a broadcast and reaches initData.
        sendRemote("363", "test");
        registerReceiver();
        initView();
    }


    private void initView() {
        //列表
        listView = findViewById(R.id.listview);
        back_home = findViewById(R.id.back_home);
        add_apn = findViewById(R.id.add_apn);
        restore_default_settings = findViewById(R.id.restore_default_settings);
        back_home.setOnClickListener(this);
        add_apn.setOnClickListener(this);
        restore_default_settings.setOnClickListener(this);
        // Built once here and shown only by the restore button; the fail and 366 broadcasts
        // dismiss it.
        mProgressDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
    }


    /**
     * Parses a 363 reply and replaces the adapter and both row listeners. Positions passed to the
     * listeners index the same content list the adapter was built from.
     */
    private void initData(String data) {
        apnBean = mGson.fromJson(data, APNBean.class);
        LogUtil.e(TAG, "initData: " + apnBean.getResponse().getContent());
        // With exactly one entry, its id is saved as the selected APN. With zero or several
        // entries, the stored value is left as it was.
        if (apnBean.getResponse().getContent().size() == 1) {
            //如果仅一条数据就获得数据id
            SharedPreferencesUtils.put(APNListActivity.this, "apn_select", apnBean.getResponse().getContent().get(0).getId());
        }
        apnAdapter = new APNAdapter(this, apnBean.getResponse().getContent(), apnBean.getResponse().getTips());
        listView.setAdapter(apnAdapter);
        apnAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e(TAG, "onItemClick: " + position);
                Intent intent = new Intent(APNListActivity.this, APNSettingActivity.class);
                intent.putExtra("data", (Serializable) apnBean.getResponse().getContent().get(position));
                // Request code 1. onActivityResult refreshes regardless of the code or result, so
                // a cancelled edit also reloads the list.
                startActivityForResult(intent, 1);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e(TAG, "onItemLongClick: ");
                normalDialog(apnBean.getResponse().getContent().get(position).getId());
                // Returning true consumes the long press so the normal item click does not also
                // fire.
                return true;
            }
        });
    }


    /**
     * Asks for confirmation and, on Sure, sends a 367 request with the given APN id. The 367 reply
     * then triggers a reload.
     */
    public void normalDialog(final String data) {
        // 常规对话框
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setIcon(R.drawable.ic_launcher);
        normalDialog.setTitle(getResources().getString(R.string.prompt));
        normalDialog.setMessage(getResources().getString(R.string.delete_it_or_not));
        normalDialog.setPositiveButton(getResources().getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        try {
                            sendRemote("367", data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        normalDialog.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();
    }

    /**
     * Builds a BasesBean with the type code and one ContentBean whose value is apnId, and also
     * uses apnId as the op flag. It then sends the Gson JSON through GetLength.getLengthAddJson
     * and a new SocketUtils. Requests without an id, such as 363 and 366, pass the text test.
     */
    private void sendRemote(String type, String apnId) {
        BasesBean baseBean = new BasesBean();
        List arrayList = new ArrayList<>();
        SocketUtils socketUtils = new SocketUtils(this);
        ContentBean contentBean = new ContentBean();
        contentBean.setValue(apnId);
        arrayList.add(contentBean);
        baseBean.setContent(arrayList);
        baseBean.setType(type);
        baseBean.setOpFlag(apnId);
        String s = GetLength.getLengthAddJson(mGson.toJson(baseBean));
        LogUtil.e(TAG, "sendRemote: " + s);
        socketUtils.connect(s);
    }


    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("fail");
        filter.addAction("com.jalriza.x3manage.363");
        filter.addAction("com.jalriza.x3manage.367");
        filter.addAction("com.jalriza.x3manage.366");
        filter.addAction("com.jalriza.x3manage.365");
        registerReceiver(mGetBasicSettingReceiver, filter);
    }

    /**
     * Dispatches on the broadcast action. backTaskType is read for every action, including fail,
     * and holds the reply text.
     */
    private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            backTaskType = intent.getStringExtra("backTaskType");
            if ("fail".equals(intent.getAction())) {
                LogUtil.d(TAG, "连接终端失败");
                mProgressDialog.dismiss();
                MyToast.showToast(APNListActivity.this, getString(R.string.connectionTerminalFailed));
            } else {
                if ("com.jalriza.x3manage.363".equals(intent.getAction())) {
                    LogUtil.d(TAG, "回显成功，收到广播" + backTaskType);
                    initData(backTaskType);
                } else if ("com.jalriza.x3manage.366".equals(intent.getAction())) {
                    LogUtil.e(TAG, "恢复默认: " + backTaskType);
                    // After a restore, the list is requested again. The handler message then
                    // closes the spinner and shows the success toast.
                    sendRemote("363", "test");
                    handler.sendEmptyMessage(cancle_dialog);
                    mProgressDialog.dismiss();
                } else if ("com.jalriza.x3manage.367".equals(intent.getAction())) {
                    LogUtil.e(TAG, "删除: " + backTaskType);
                    sendRemote("363", "test");
                } else if ("com.jalriza.x3manage.365".equals(intent.getAction())) {
                    LogUtil.e(TAG, "修改: " + backTaskType);
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mGetBasicSettingReceiver);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            LogUtil.e(TAG, "onActivityResult: ");
            // Waits 500 ms on the calling thread before asking for the list again.
            Thread.sleep(500);
            sendRemote("363", "test");
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.add_apn:
                startActivityForResult(new Intent(this, AddAPNActivity.class), 2);
                break;
            case R.id.restore_default_settings:
                try {
                    // Example: taps at 1000 ms and 1300 ms send one request, but firsttime still
                    // moves to 1300. A third tap at 1700 ms is therefore also dropped, and one at
                    // 1800 ms goes through.
                    if (System.currentTimeMillis() - firsttime >= 500) {
                        mProgressDialog.show();
                        // Clears the stored selected APN before the terminal resets its list.
                        SharedPreferencesUtils.put(APNListActivity.this, "apn_select", "");
                        sendRemote("366", "test");
                    }
                    firsttime = System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
