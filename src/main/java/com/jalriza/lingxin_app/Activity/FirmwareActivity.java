/*
 * Loads and edits a firmware-update switch and three start/end time windows, talking to a terminal
 * through SocketUtils. On create, a type "101" query is sent. Replies arrive as broadcasts whose
 * action is "com.jalriza.x3manage." plus the type, and the receiver turns them into handler
 * messages: 200 fills the switch and times after a 2 s delay, and 300 reports the save outcome.
 * Saving serialises the on-screen times and updateSwitchFlag as a type "100" request. A progress
 * HUD covers each request and is dismissed by a reply, by a failure broadcast, or by a 5 s
 * fallback.
 */
package com.jalriza.lingxin_app.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.CustomDateDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.UpdateBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class FirmwareActivity extends Activity implements View.OnClickListener{

    private static final String TAG = "FirmwareActivity";

    private Context mContext;
    /**服务器返回固件参数*/
    private static final String FIRMWARE_BACKDATA = "101" ;
    /**
     * Type of the save request built in getFirmwareSet, and the type a save reply must carry for
     * success; also the suffix of the save-reply broadcast action.
     */
    private static final String FIRMWARE_BACKSAVE = "100" ;
    private TextView firmware_star_1;
    private TextView firmware_end_1;
    private TextView firmware_star_2;
    private TextView firmware_end_2;
    private TextView firmware_star_3;
    private TextView firmware_end_3;
    private KProgressHUD mProgressDialog1;
    private Button save_bt;
    private LinearLayout mFirmware_end2;
    private LinearLayout mFirmware_end3;
    private LinearLayout mFirmware_start1;
    private LinearLayout mFirmware_start2;
    private LinearLayout mFirmware_start3;
    private LinearLayout mFirmware_end1;
    private ImageView firmware_self;
    /**
     * True while the switch is off (set by firmwareOff, cleared by firmwareOn), so a tap on
     * firmware_self reads it to decide which way to toggle.
     */
    protected boolean isOpen = false;
    protected boolean isOpen1 = false;
    protected boolean isOpen2 = false;
    protected boolean isOpen3 = false;
    private Gson mGson;
    private LinearLayout mBackHome;
    /**
     * Holds the last JSON built by getFirmwareSet.
     */
    private String json;
    private ImageView refresh_img;
    /**
     * "1" for on, "0" for off, sent with each save; the initial "1" is replaced by "0" when
     * onCreate calls firmwareOff.
     */
    private String updateSwitchFlag = "1";
    /**
     * Used only by hideInput; the other keyboard hides look up the service again.
     */
    private InputMethodManager mInputMethodManager;

    //固件升级参数获取
    private Handler mFirmwareSettingHandler = new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            // The Bundle is captured here so the delayed runnables below still read it after this
            // method returns.
            Bundle data = msg.getData();
            int what = msg.what;
            switch (what){
                // 100 starts a query: show the HUD, arm the 5 s fallback dismiss, then send the
                // type "101" request. Used by onCreate and by the refresh button.
                case 100 :
                    mProgressDialog1.show();
                    scheduleDismiss();
                    String fileSizeJson1 = GetLength.getLengthAddJson("{\"type\": \"" + FIRMWARE_BACKDATA + "\"}");
                    new SocketUtils(mContext).connect(fileSizeJson1);
                    break;
                case 200:
                    Log.d(TAG, "【数据回显】");
                    // The reply is applied 2 s later, and the HUD stays until then. onDestroy
                    // removes this runnable if the screen closes first.
                    mFirmwareSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mProgressDialog1!=null ){
                                mProgressDialog1.dismiss();
                            }
                            setEchoData(data);
                        }
                    }, 2000);
                    break;
                case 300:
                    Log.d(TAG, "【保存数据结果】");
                    String backTaskResult = data.getString("backTaskResult");
                    // The raw reply string is parsed here on the handler thread; a
                    // JsonSyntaxException from Gson is not caught in this branch.
                    BackTypeBean backTypeBean = mGson.fromJson(backTaskResult, BackTypeBean.class);
                    final String result1 = backTypeBean.getResult();
                    final String type1 = backTypeBean.getType();
                    mFirmwareSettingHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mProgressDialog1!=null ){
                                mProgressDialog1.dismiss();
                            }
                            // Success needs both result "ok" and the echoed type "100"; only then
                            // does the screen close, otherwise it stays open for another try.
                            if("ok".equals(result1) &&  FIRMWARE_BACKSAVE.equals(type1)){
                                MyToast.showToast(FirmwareActivity.this,getString(R.string.saveSuccess));
                                finish();
                            }else{
                                MyToast.showToast(FirmwareActivity.this,getString(R.string.saveFailure));
                            }
                        }
                    }, 2000);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private BroadcastReceiver mGetFirmwareSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The same extra carries the reply JSON for both reply actions; it is repackaged under
            // a different bundle key depending on the action.
            String backTaskBackType = intent.getStringExtra("backTaskType");
            Log.d(TAG, "网络设置收到广播 -->" + backTaskBackType);
            Message message = mFirmwareSettingHandler.obtainMessage();

            // Any broadcast closes the HUD at once, even though a reply is only shown 2 s later,
            // so there is no spinner during that wait.
            if(mProgressDialog1!=null){
                mProgressDialog1.dismiss();
            }

            // The failure action only shows a toast; abortBroadcast stops an ordered broadcast
            // from reaching lower-priority receivers.
            if("fail".equals(intent.getAction())){
            	MyToast.showToast(FirmwareActivity.this,getString(R.string.connectionTerminalFailed));
                abortBroadcast();
            }else if(("com.jalriza.x3manage." + FIRMWARE_BACKDATA).equals(intent.getAction())){
                Log.d(TAG, "回显成功，收到广播" + backTaskBackType);
                message.what = 200;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskType",backTaskBackType);
                message.setData(bundle);
                mFirmwareSettingHandler.sendMessage(message);
            }else if(("com.jalriza.x3manage." + FIRMWARE_BACKSAVE).equals(intent.getAction())){
                Log.d(TAG, "保存成功");
                message.what = 300;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backTaskBackType);
                message.setData(bundle);
                mFirmwareSettingHandler.sendMessage(message);
            }
        }
    };

    /**
     * Fallback so the HUD closes even when no broadcast arrives. The timer is never cancelled by a
     * reply, so one armed 5 s earlier can fire during a later request.
     */
    private void scheduleDismiss() {
        mFirmwareSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mProgressDialog1!=null ){
                    mProgressDialog1.dismiss();
                }
            }
        }, 5000);
    }

    //解析更新开关数据
    private void setEchoData(Bundle data) {
        // Parses the query reply. Only type "101" with result "ok" is applied: its response object
        // is serialised back to JSON and parsed again as UpdateBean by setSaveDataEcho.
        String backTaskType = data.getString("backTaskType");
        Log.d(TAG, "开始解析-->" + " "+backTaskType);
        BackTypeBean backTypeBean = mGson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if(type.equals(FIRMWARE_BACKDATA)&& result.equals("ok")){
            Object response = backTypeBean.getResponse();
            setSaveDataEcho(mGson.toJson(response));
            MyToast.showToast(this, getString(R.string.refreshSuccessfully));
        }else{
            MyToast.showToast(mContext, getString(R.string.getBasicConfigFail));
        }
    }

    private void setSaveDataEcho(String json) {
        try{
            // Expects at least one content entry and three periods; only a JsonSyntaxException is
            // caught here.
            UpdateBean saveBean = mGson.fromJson(json, UpdateBean.class);
            List<UpdateBean.ContentBean> saveList = saveBean.getContent();
            UpdateBean.ContentBean contentBean = saveList.get(0);
            // Any flag other than "1", including null, turns the switch off, which also sets
            // updateSwitchFlag to "0".
            if("1".equals(contentBean.getIsUpdateSwitchFlag())) {
                firmwareOn();
            } else {
                firmwareOff();
            }
            List<UpdateBean.ContentBean.Period> period = contentBean.getPeriod();
            UpdateBean.ContentBean.Period period1 = period.get(0);
            // Both views of a window fall back to "00:00" when either time is null, empty or the
            // literal "null". Example: start "08:00" with end "null" shows 00:00–00:00, not
            // 08:00–00:00.
            if(period1.getEndTime() == null || period1.getStartTime() == null || period1.getEndTime().equals("") || period1.getStartTime().equals("") || period1.getEndTime().equals("null") || period1.getStartTime().equals("null")) {
                firmware_star_1.setText("00:00");
                firmware_end_1.setText("00:00");
            } else {
                firmware_star_1.setText(period1.getStartTime());
                firmware_end_1.setText(period1.getEndTime());
            }
            UpdateBean.ContentBean.Period period2 = period.get(1);
            if(period2.getEndTime() == null || period2.getStartTime() == null || period2.getEndTime().equals("") || period2.getStartTime().equals("") || period2.getEndTime().equals("null") || period2.getStartTime().equals("null")) {
                firmware_star_2.setText("00:00");
                firmware_end_2.setText("00:00");
            } else {
                firmware_star_2.setText(period2.getStartTime());
                firmware_end_2.setText(period2.getEndTime());
            }
            UpdateBean.ContentBean.Period period3 = period.get(2);
            if(period3.getEndTime() == null || period3.getStartTime() == null || period3.getEndTime().equals("") || period3.getStartTime().equals("") || period3.getEndTime().equals("null") || period3.getStartTime().equals("null")) {
                firmware_star_3.setText("00:00");
                firmware_end_3.setText("00:00");
            } else {
                firmware_star_3.setText(period3.getStartTime());
                firmware_end_3.setText(period3.getEndTime());
            }
        } catch (JsonSyntaxException e){
            e.printStackTrace();
            LogUtil.d("解析异常");
        }
    }


    /**
     * Dialog with one button that only dismisses it; setCancelable(false) stops back or an outside
     * tap from closing it.
     */
    private void alertDialogShow(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(string);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        SecurityUtils.checkDebug(this);
        mGson = new Gson();
        // The layout must be set before findView, because findViewById returns views only from the
        // content view.
        setContentView(R.layout.firmware_activity);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findView();
        init();
        // The receiver is registered before the query below is queued, so a quick reply is not
        // missed.
        registerReceiver();
        // setOnClickListener in findView makes each view clickable, so this call has to come after
        // findView to leave the times disabled until a reply turns the switch on.
        firmwareOff();
        // The HUD must exist before message 100 runs, because that case shows it without a null
        // check.
        mProgressDialog1 = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        // Hides the soft keyboard 120 ms after creation rather than inline.
        mFirmwareSettingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        },120);
        // Queued rather than run inline, so the first query is sent after onCreate returns.
        mFirmwareSettingHandler.sendEmptyMessage(100);
    }
    /**
     * Listens for the save reply, the query reply and "fail". On API 33 and later the receiver is
     * registered not exported, so only broadcasts from inside this app reach it.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalriza.x3manage." + FIRMWARE_BACKSAVE);
        filter.addAction("com.jalriza.x3manage." + FIRMWARE_BACKDATA);
        filter.addAction("fail");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            FirmwareActivity.this.registerReceiver(mGetFirmwareSettingReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            FirmwareActivity.this.registerReceiver(mGetFirmwareSettingReceiver,filter);
        }
    }

    @Override
    protected void onDestroy() {
        //注销广播
        FirmwareActivity.this.unregisterReceiver(mGetFirmwareSettingReceiver);
        // Drops pending delayed runnables (the 2 s reply handling, the 5 s dismiss, the keyboard
        // hide) so none of them touches this destroyed activity. The refresh animation uses its
        // own Handler and is not covered.
        mFirmwareSettingHandler.removeCallbacksAndMessages(null);
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        super.onDestroy();
    }

    private void init() {
        // Only the back row is wired here; findView sets every other listener.
        mBackHome.setOnClickListener(this);
    }

    private void findView() {
        mFirmware_end2 = (LinearLayout) findViewById(R.id.firmware_end2);
        mFirmware_end3 = (LinearLayout) findViewById(R.id.firmware_end3);
        // Each time window has both a row (LinearLayout) and a text view, and both get this
        // activity as listener; onClick maps both ids to the text view id.
        mFirmware_start1 = (LinearLayout) findViewById(R.id.firmware_star1);
        mFirmware_start1.setOnClickListener(this);
        mFirmware_start2 = (LinearLayout) findViewById(R.id.firmware_star2);
        mFirmware_start2.setOnClickListener(this);
        mFirmware_start3 = (LinearLayout) findViewById(R.id.firmware_star3);
        mFirmware_start3.setOnClickListener(this);
        mFirmware_end1 = (LinearLayout) findViewById(R.id.firmware_end1);
        mFirmware_end1.setOnClickListener(this);
        mFirmware_end2.setOnClickListener(this);
        mFirmware_end3.setOnClickListener(this);
        save_bt = (Button) findViewById(R.id.save_bt);
        save_bt.setOnClickListener(this);
        firmware_star_1 = (TextView) findViewById(R.id.firmware_star_1);
        firmware_star_1.setOnClickListener(this);
        firmware_star_2 = (TextView) findViewById(R.id.firmware_star_2);
        firmware_star_2.setOnClickListener(this);
        firmware_star_3 = (TextView) findViewById(R.id.firmware_star_3);
        firmware_star_3.setOnClickListener(this);
        firmware_end_1 = (TextView) findViewById(R.id.firmware_end_1);
        firmware_end_1.setOnClickListener(this);
        firmware_end_2 = (TextView) findViewById(R.id.firmware_end_2);
        firmware_end_2.setOnClickListener(this);
        firmware_end_3 = (TextView) findViewById(R.id.firmware_end_3);
        firmware_end_3.setOnClickListener(this);
        firmware_self = (ImageView) findViewById(R.id.firmware_self);
        firmware_self.setOnClickListener(this);
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        // The refresh row is the click target, while refresh_img is only the view that spins.
        LinearLayout ll = (LinearLayout) findViewById(R.id.refresh);
        refresh_img = (ImageView) findViewById(R.id.refresh_img);
        ll.setOnClickListener(this);
    }

    /**
     * Builds the save request from the screen: one content entry holding three periods read from
     * the trimmed texts plus updateSwitchFlag, with opFlag "1" and type "100". Example: switch on
     * with window one 01:00–02:00 gives flag "1" and periods [01:00–02:00, 00:00–00:00,
     * 00:00–00:00]. The result is also kept in json.
     */
    public String getFirmwareSet() {
        List<UpdateBean.ContentBean.Period> list1 = new ArrayList<UpdateBean.ContentBean.Period>();
        List<UpdateBean.ContentBean> list = new ArrayList<UpdateBean.ContentBean>();
        UpdateBean.ContentBean.Period period1 = new UpdateBean.ContentBean.Period();
        period1.setStartTime(firmware_star_1.getText().toString().trim());
        period1.setEndTime(firmware_end_1.getText().toString().trim());
        list1.add(period1);
        UpdateBean.ContentBean.Period period2 = new UpdateBean.ContentBean.Period();
        period2.setStartTime(firmware_star_2.getText().toString().trim());
        period2.setEndTime(firmware_end_2.getText().toString().trim());
        list1.add(period2);
        UpdateBean.ContentBean.Period period3 = new UpdateBean.ContentBean.Period();
        period3.setStartTime(firmware_star_3.getText().toString().trim());
        period3.setEndTime(firmware_end_3.getText().toString().trim());
        list1.add(period3);
        UpdateBean.ContentBean contentBean = new UpdateBean.ContentBean();
        contentBean.setPeriod(list1);
        contentBean.setIsUpdateSwitchFlag(updateSwitchFlag);
        list.add(contentBean);
        UpdateBean updateBean = new UpdateBean();
        updateBean.setContent(list);
        updateBean.setOpFlag("1");
        updateBean.setType(FIRMWARE_BACKSAVE);
        json = mGson.toJson(updateBean);
        return json;
    }

    // 刷新界面动画
    @SuppressLint("InflateParams") 
    private void showRefreshAnimation(ImageView image) {

        // Clears any spin already running before starting a new one, so taps in quick succession
        // do not stack animations.
        hideRefreshAnimation();
        refresh_img = image;
        ImageView iv = (ImageView) getLayoutInflater().inflate(R.layout.action_view, null);
        Animation rotation = AnimationUtils.loadAnimation(this, R.anim.refresh);
        refresh_img.setAnimation(rotation);
        iv.startAnimation(rotation);

        // Stops the spin after 1 s, whether or not the reply has arrived.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshAnimation();
            }
        }, 1000);// 1s后停止
    }

    // 隐藏刷新动画
    private void hideRefreshAnimation() {

        // refresh_img can be null if the layout lacks that id.
        if (refresh_img != null) {
            refresh_img.clearAnimation();
        }
    }

    /**
	 * 隐藏键盘
	 */
	protected void hideInput(View edit) {
		// A null view has no window token, so the call is skipped.
		if (edit == null) {
			return;
		}
		// Uses the given view's window token, so the view must be attached to a window for the
		// hide to take effect.
		mInputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Row and text ids both pass the text view id, because starDialog casts the found view
            // to TextView; passing a row id would fail that cast.
            case R.id.firmware_end1:
            case R.id.firmware_end_1:
                starDialog(R.id.firmware_end_1);
                break;
            case R.id.firmware_star1:
            case R.id.firmware_star_1:
                starDialog(R.id.firmware_star_1);
                break;
            case R.id.firmware_end2:
            case R.id.firmware_end_2:
                starDialog(R.id.firmware_end_2);
                break;
            case R.id.firmware_star2:
            case R.id.firmware_star_2:
                starDialog(R.id.firmware_star_2);
                break;
            case R.id.firmware_end3:
            case R.id.firmware_end_3:
                starDialog(R.id.firmware_end_3);
                break;
            case R.id.firmware_star3:
            case R.id.firmware_star_3:
                starDialog(R.id.firmware_star_3);
                break;
            case R.id.firmware_self:
                // isOpen true means the switch is off, so this tap turns it on, and the reverse.
                if(isOpen){
                    firmwareOn();
                }else{
                    firmwareOff();
                }
                break;
            case R.id.back_home:
            	finish();
            	break;
            case R.id.save_bt:
                // Proceeds only when KeyDownUtil.isFastClick() returns true. The request goes out
                // with whatever times are shown, even while the switch is off.
                if(KeyDownUtil.isFastClick()){
                    // The trimmed JSON from getFirmwareSet is passed through
                    // GetLength.getLengthAddJson before sending, the same as the query in case
                    // 100.
                    String fileSizeJson1 = GetLength.getLengthAddJson(getFirmwareSet().trim());
                    new SocketUtils(mContext).connect(fileSizeJson1);
                    mProgressDialog1.show();
                    hideInput(save_bt);
                    // Same 5 s fallback as the query, for the case where no save reply arrives.
                    scheduleDismiss();
                }
                break;
            case R.id.refresh:
                // The spin starts on every tap, but a new query is queued only when the click
                // guard allows it.
                showRefreshAnimation(refresh_img);
                if(KeyDownUtil.isFastClick()){
                    mFirmwareSettingHandler.sendEmptyMessage(100);
                }
                break;
        }
    }
    /**
     * Greys out and disables all six time views and their six rows, and sets
     * updateSwitchFlag to "0". getFirmwareSet sends that flag with the save request.
     */
    private void firmwareOff() {
        updateSwitchFlag = "0";
        firmware_self.setBackground(getResources().getDrawable(R.drawable.icon_switch_off));
        firmware_star_3.setTextColor(Color.parseColor("#828282"));
        firmware_star_3.setClickable(false);
        firmware_end_3.setTextColor(Color.parseColor("#828282"));
        firmware_end_3.setClickable(false);
        firmware_star_2.setTextColor(Color.parseColor("#828282"));
        firmware_star_2.setClickable(false);
        firmware_end_2.setTextColor(Color.parseColor("#828282"));
        firmware_end_2.setClickable(false);
        firmware_star_1.setTextColor(Color.parseColor("#828282"));
        firmware_star_1.setClickable(false);
        firmware_end_1.setTextColor(Color.parseColor("#828282"));
        firmware_end_1.setClickable(false);

        mFirmware_start1.setClickable(false);
        mFirmware_start2.setClickable(false);
        mFirmware_start3.setClickable(false);
        mFirmware_end1.setClickable(false);
        mFirmware_end2.setClickable(false);
        mFirmware_end3.setClickable(false);
        // Setting isOpen here tells the next firmware_self tap to call firmwareOn.
        isOpen = true;
        isOpen1 = true;
        isOpen2 = true;
        isOpen3 = true;
    }

    /**
     * Mirror of firmwareOff: sets the flag to "1", makes all six rows and six texts clickable,
     * turns the texts black and clears isOpen so the next tap turns the switch off.
     */
    private void firmwareOn() {
        updateSwitchFlag = "1";
        mFirmware_start1.setClickable(true);
        mFirmware_start2.setClickable(true);
        mFirmware_start3.setClickable(true);
        mFirmware_end1.setClickable(true);
        mFirmware_end2.setClickable(true);
        mFirmware_end3.setClickable(true);
        firmware_self.setBackground(getResources().getDrawable(R.drawable.icon_switch_on));
        firmware_star_3.setClickable(true);
        firmware_star_3.setTextColor(Color.parseColor("#000000"));
        firmware_end_3.setClickable(true);
        firmware_end_3.setTextColor(Color.parseColor("#000000"));
        firmware_star_1.setClickable(true);
        firmware_star_1.setTextColor(Color.parseColor("#000000"));
        firmware_end_1.setClickable(true);
        firmware_end_1.setTextColor(Color.parseColor("#000000"));
        firmware_star_2.setClickable(true);
        firmware_star_2.setTextColor(Color.parseColor("#000000"));
        firmware_end_2.setClickable(true);
        firmware_end_2.setTextColor(Color.parseColor("#000000"));
        isOpen1 = false;
        isOpen = false;
        isOpen2 = false;
        isOpen3 = false;
    }

    /**
     * 时间选择对话框，选中的时间写入指定的文本框
     */
    public void starDialog(int time) {
        // The id must belong to a TextView; it is final so the listener below can write to it
        // after the dialog closes.
        final TextView viewById = (TextView) findViewById(time);
        CustomDateDialog timeDialog = new CustomDateDialog(FirmwareActivity.this, R.style.dialog);
        timeDialog.setDataListener(new CustomDateDialog.DateDialogListener() {

            @Override
            public void success(String string) {
                // The string from CustomDateDialog is written as given, and getFirmwareSet later
                // reads it back unchanged apart from trimming.
                viewById.setText(string);
            }

        });
        timeDialog.show();
    }

}
