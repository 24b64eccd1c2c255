/*
 * Requests and replies are decoupled. Each user action calls send, which shows the spinner and
 * hands one JSON request, through GetLength.getLengthAddJson, to a new SocketUtils. The receiver
 * registered in onCreate dismisses the spinner on every matching broadcast and acts by action
 * name. mPrograms is shared with HistoryProgramAdapter, so list replies refill it in place and
 * notify the adapter. A confirmed delete triggers a fresh list request, and onDestroy unregisters
 * the receiver.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.adapter.HistoryProgramAdapter;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.PhoneProgram;
import com.jalriza.lingxin_app.bean.SyncPhoneProgram;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Programs stored on the device at SharedPreferences "getIp"/"ip": lists them, deletes one, or has
 * the device show one. Requests go out with SocketUtils; replies come back as broadcasts
 * "com.jalriza.x3manage.<type>" with the reply JSON in "backTaskType", failures as "fail".
 * The type codes are not named anywhere else in the app; these are the values used here.
 */
public class HistoryProgramActivity extends Activity {
    private static final String TAG = "HistoryProgramActivity";
    /** List request: reply Response {"content":[{"name","resolution","rec_time"}]}. */
    private static final String GET_PROGRAM_LIST = "670";
    /** Delete request: content [{"value":"<program name>"}]. */
    private static final String DELETE_PROGRAM = "671";
    /** Show request: content [{"value":"<program name>"}]. */
    private static final String SHOW_PROGRAM = "672";

    /**
     * Final and shared with the adapter, so replies clear and refill it rather than replacing it,
     * then call notifyDataSetChanged.
     */
    private final List<PhoneProgram> mPrograms = new ArrayList<>();
    private HistoryProgramAdapter mAdapter;
    private KProgressHUD mProgressDialog;
    private Gson mGson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SecurityUtils.checkDebug(this);
        ListView listView = new ListView(this);
        setContentView(listView);
        mGson = new Gson();
        mAdapter = new HistoryProgramAdapter(this, mPrograms);
        mAdapter.setDeleteListener(new HistoryProgramAdapter.OnDeleteListener() {
            @Override
            public void onClickListener(int position, View view) {
                // The row's program name is the only value the device gets for delete and show
                // requests.
                String name = mPrograms.get(position).getName();
                // A tap on the delete icon asks for confirmation first; any other view the adapter
                // reports sends a show request at once.
                if (view.getId() == R.id.iv_delete) {
                    confirmDelete(name);
                } else {
                    send(SHOW_PROGRAM, name);
                }
            }
        });
        listView.setAdapter(mAdapter);
        // Built once and reused: send shows it and the next broadcast dismisses it, so overlapping
        // requests share one spinner.
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        // Registered before the first send so the list reply has a receiver waiting.
        registerReceiver();
        send(GET_PROGRAM_LIST, null);
    }

    private void confirmDelete(final String name) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.delete_it_or_not))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The delete goes out only after the positive button; the list reloads
                        // once the device answers ok.
                        send(DELETE_PROGRAM, name);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .show();
    }

    /** Sends {"type":type,"opFlag":"","content":[]} or, with a name, content [{"value":name}]. */
    private void send(String type, String name) {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(type);
        // opFlag is always an empty string in requests from this screen.
        basesBean.setOpFlag("");
        List<ContentBean> list = new ArrayList<>();
        if (name != null) {
            ContentBean contentBean = new ContentBean();
            contentBean.setValue(name);
            list.add(contentBean);
        }
        basesBean.setContent(list);
        // The reply is not returned here; it arrives later as one of the broadcasts filtered in
        // registerReceiver.
        new SocketUtils(this).connect(GetLength.getLengthAddJson(mGson.toJson(basesBean)));
        mProgressDialog.show();
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalriza.x3manage." + GET_PROGRAM_LIST);
        filter.addAction("com.jalriza.x3manage." + DELETE_PROGRAM);
        filter.addAction("com.jalriza.x3manage." + SHOW_PROGRAM);
        filter.addAction("fail");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismissed before the action is checked, so the spinner closes on failures as well as
            // replies.
            mProgressDialog.dismiss();
            String action = intent.getAction();
            if ("fail".equals(action)) {
                MyToast.showToast(HistoryProgramActivity.this, getString(R.string.connectionTerminalFailed));
                return;
            }
            BackTypeBean back = mGson.fromJson(intent.getStringExtra("backTaskType"), BackTypeBean.class);
            // For all three request types, a result of "ok" in the reply marks success.
            boolean ok = "ok".equals(back.getResult());
            if (("com.jalriza.x3manage." + GET_PROGRAM_LIST).equals(action)) {
                if (ok) {
                    // The response object is serialized back to JSON and parsed again to convert
                    // it into SyncPhoneProgram.
                    SyncPhoneProgram programs = mGson.fromJson(mGson.toJson(back.getResponse()), SyncPhoneProgram.class);
                    // Cleared before the null checks, so an ok reply without content empties the
                    // shown list.
                    mPrograms.clear();
                    if (programs != null && programs.getContent() != null) {
                        mPrograms.addAll(programs.getContent());
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    MyToast.showToast(HistoryProgramActivity.this, getString(R.string.get_data_faild));
                }
            } else if (("com.jalriza.x3manage." + DELETE_PROGRAM).equals(action)) {
                if (ok) {
                    MyToast.showToast(HistoryProgramActivity.this, getString(R.string.DeleteSuccess));
                    // Asks for the list again rather than removing the row locally, so the screen
                    // shows what the device now holds.
                    send(GET_PROGRAM_LIST, null);
                } else {
                    MyToast.showToast(HistoryProgramActivity.this, getString(R.string.Step_Fail));
                }
            } else if (("com.jalriza.x3manage." + SHOW_PROGRAM).equals(action)) {
                // Show replies only produce a toast; the list stays as it is.
                MyToast.showToast(HistoryProgramActivity.this,
                        getString(ok ? R.string.sendSuccessfully : R.string.sendingFailure));
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed so the spinner is not left on a window that is going away.
        mProgressDialog.dismiss();
        // Pairs with the registration in onCreate, so no broadcast reaches this receiver after the
        // activity is destroyed.
        unregisterReceiver(mReceiver);
    }
}
