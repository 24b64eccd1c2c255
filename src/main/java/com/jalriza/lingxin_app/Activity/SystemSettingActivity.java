/*
 * A system-settings screen built on BaseActivity. Its overrides supply the reply actions, the
 * Handler used for cache clearing, the layout and the parsing of terminal replies. Rows either
 * open other activities or show dialogs. The Q7 dialog turns a selected position into an activity
 * launch or a socket request with a type code. A brightness reading opens a slider whose changes
 * send a set request, and a successful set closes the screen.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.DialogActivity.BrightnessProgress1;
import com.jalriza.lingxin_app.DialogActivity.DevQ7InstructionDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.cloud.dialog.CacheDialog;

import java.util.ArrayList;
import java.util.List;

public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mBackHome;
    private RelativeLayout mRlClearCache;
    private RelativeLayout mRlLanguageSetting;
    private RelativeLayout mRlProgramLock;
    private RelativeLayout mQ7setting;
    private RelativeLayout mUsbSet;

    /**
     * Supplied through initHandler. The cache dialog posts the empty messages 260 and 261 to it.
     */
    private Handler mHandler;
    private TextView mSettingParameter;

    private Context mContext;
    /**
     * Type codes are sent as decimal strings, and the listened actions are "com.jalriza.x3manage."
     * plus the code. For example, 1017 is listened as "com.jalriza.x3manage.1017".
     */
    public static final int SET_V56_BRIGHTNESS = 1016;

    /**
     * The reply to this request carries the current brightness, which getV56BrightnessResult shows
     * in a slider.
     */
    public static final int GET_V56_BRIGHTNESS = 1017;
    private static final int RESTORE_V56_CHIP = 1007;
    /**
     * The values 1 and 2 equal the content values sent with type 190 by positions 5 and 4 of
     * q7SettingSelect.
     */
    private static final int Q7_ASYNC_MODE = 1;
    private static final int Q7_SYNC_MODE = 2;

    @Override
    protected void connectFailed() {
        MyToast.showToast(this, getString(R.string.connectionTerminalFailed));
    }

    /**
     * Lists five reply actions. 260 and 190 are written as literals, and the other three are built
     * from the type constants.
     */
    @Override
    protected IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage.260");
        intentFilter.addAction("com.jalriza.x3manage.190");
        intentFilter.addAction("com.jalriza.x3manage." + RESTORE_V56_CHIP);
        intentFilter.addAction("com.jalriza.x3manage." + GET_V56_BRIGHTNESS);
        intentFilter.addAction("com.jalriza.x3manage." + SET_V56_BRIGHTNESS);
        return intentFilter;
    }

    @Override
    protected void initHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * The "pattern" extra decides which rows appear. The click listeners are attached whether or
     * not a row is shown.
     */
    @Override
    protected void initView() {
        mContext = this;
        mBackHome = (LinearLayout) findViewById(R.id.back_home);
        mBackHome.setOnClickListener(this);
        mSettingParameter = findViewById(R.id.setting_parameter);

        mRlLanguageSetting = findViewById(R.id.rl_language_setting);
        mRlLanguageSetting.setOnClickListener(this);
        mRlClearCache = findViewById(R.id.rl_clear_cache);
        mRlProgramLock = findViewById(R.id.rl_program_lock);
        mRlClearCache.setOnClickListener(this);
        //代显示的不同的支持列表
        String pattern = getIntent().getStringExtra("pattern");
        mUsbSet = findViewById(R.id.rl_usb_setting);
        mRlProgramLock.setOnClickListener(this);
        mQ7setting = findViewById(R.id.rl_q7_setting);
        mQ7setting.setOnClickListener(this);
        // Matching ignores case. For example, "vp3" becomes "VP3", which contains "VP", so the USB
        // row is hidden. A null pattern or "Q7" leaves the USB row visible.
        if (pattern != null && pattern.toUpperCase().contains("VP")) {
            mUsbSet.setVisibility(View.GONE);
        } else {
            mUsbSet.setVisibility(View.VISIBLE);
        }
        // The Q7 row stays only for an exact case-insensitive "Q7". A null pattern hides it
        // because equalsIgnoreCase(null) returns false.
        if(!"Q7".equalsIgnoreCase(pattern)){
            mQ7setting.setVisibility(View.GONE);
        }
        mUsbSet.setOnClickListener(this);
    }

    /**
     * Only model "1" opens InputCaptureActivity. A null bean or any other model does nothing. Any
     * parse error is caught and printed, so a bad reply cannot crash the screen.
     */
    @Override
    public void setAsyncResult(Gson gson, String backTaskType) {
        try {
            BackTypeBean backTypeBean = gson.fromJson(backTaskType, BackTypeBean.class);
            if (backTypeBean != null) {
                String model = backTypeBean.getModel();
                if("1".equals(model)){
                    Intent intent=new Intent(mContext,InputCaptureActivity.class);
                    startActivity(intent);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
    /**
     * The progress dialog is dismissed first. A reply whose result is not "ok" (case ignored) only
     * shows the get-data failure toast.
     */
    @Override
    protected void getV56BrightnessResult(Gson gson, String backTaskType) {
        mDialog.dismiss();
        BackTypeBean backTypeBean=gson.fromJson(backTaskType,BackTypeBean.class);
        String result = backTypeBean.getResult();
        if("ok".equalsIgnoreCase(result)){
            // The response is serialized back to JSON and then parsed as RecMsgConfig, so that its
            // content list can be read with typed beans.
            RecMsgConfig brightnessBean=gson.fromJson(gson.toJson(backTypeBean.getResponse()),RecMsgConfig.class);
            if(brightnessBean!=null){
                List<Object> content = brightnessBean.getContent();
                if(content!=null&&content.size()>0){
                    // Only the first content element is read, and any further elements are
                    // ignored.
                    ContentBean bean=gson.fromJson(gson.toJson(content.get(0)),ContentBean.class);
                    if(bean!=null){
                        String value = bean.getValue();
                        BrightnessProgress1 dialog=new BrightnessProgress1(mContext, R.style.dialog);
                        dialog.show();
                        // The value is parsed as a double and then truncated. For example, "75.6"
                        // becomes 75 and "80" becomes 80.
                        int progress=(int)Double.parseDouble(value);
                        dialog.setBrightness(progress);
                        dialog.setOnBrightnessChangeListener(new BrightnessProgress1.OnBrightnessChange() {
                            @Override
                            public void value(int index) {
                                // Every slider change shows the progress dialog and opens a new
                                // SocketUtils connection. It sends type 1016 with the slider index
                                // as a string, for example {"type":"1016"} with value "42".
                                mDialog.show();
                                SocketUtils socketUtils=new SocketUtils(mContext);
                                RecMsgConfig msgBean=new RecMsgConfig();
                                msgBean.setType(String.valueOf(SET_V56_BRIGHTNESS));
                                ContentBean contentBean=new ContentBean();
                                contentBean.setValue(String.valueOf(index));
                                List<Object> list=new ArrayList<>(1);
                                list.add(contentBean);
                                msgBean.setContent(list);
                                String json = gson.toJson(msgBean);
                                socketUtils.connect(GetLength.getLengthAddJson(json));
                            }
                        });
                    }
                }
            }
        }else{
            MyToast.showToast(mContext,getString(R.string.get_data_faild));
        }
    }

    /**
     * On "ok" the screen finishes after the success toast. Any other result keeps the screen open
     * and shows the failure toast.
     */
    @Override
    protected void setV56BrightnessResult(Gson gson, String backTaskType) {
        BackTypeBean backTypeBean=gson.fromJson(backTaskType,BackTypeBean.class);
        String result= backTypeBean.getResult();
        if("ok".equalsIgnoreCase(result)){
            MyToast.showToast(this,getString(R.string.setSuccessfully));
            finish();
        }else{
            MyToast.showToast(this,getString(R.string.Step_Fail));
        }
    }

    /**
     * Reports only success or failure for the type-1007 request sent from Q7 position 6.
     */
    @Override
    public void restoreV56Chip(Gson gson, String backTaskType) {
        BackTypeBean backTypeBean = gson.fromJson(backTaskType, BackTypeBean.class);
        String result = backTypeBean.getResult();
        if ("ok".equalsIgnoreCase(result)) {
            MyToast.showToast(this, getString(R.string.setSuccessfully));
        } else {
            MyToast.showToast(this, getString(R.string.Step_Fail));
        }
    }

    @Override
    protected void initData() {
        mSettingParameter.setText(getString(R.string.systemSettings));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_system_setting;
    }

    /**
     * Language and USB settings open their own screens. The cache and Q7 rows open dialogs whose
     * callbacks do the work.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_home:
                finish();
                break;
            case R.id.rl_clear_cache:
                // Confirming posts 260 and then dismisses the dialog. Cancelling only dismisses
                // it. Checking the option posts 261 at once, and unchecking posts nothing.
                CacheDialog cacheDialog = new CacheDialog(mContext, R.style.dialog, new CacheDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mHandler.sendEmptyMessage(260);
                        }
                        dialog.dismiss();
                    }
                }, new CacheDialog.OnCheckedListener() {
                    @Override
                    public void onCheck(boolean confirm) {
                        if (confirm) {
                            mHandler.sendEmptyMessage(261);
                        }
                    }
                });
                cacheDialog.show();
                break;
            case R.id.rl_language_setting:
                // Any exception from starting LanguageActivity is printed, and the click is
                // otherwise ignored.
                try {
                    startActivity(new Intent(this, LanguageActivity.class));
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_q7_setting:
                DevQ7InstructionDialog instructionDialog=new DevQ7InstructionDialog(mContext, R.style.dialog, new DevQ7InstructionDialog.OnItemClick() {
                    @Override
                    public void onPositionClick(int position) {
                        q7SettingSelect(position);
                    }
                });
                instructionDialog.show();
                break;
            case R.id.rl_usb_setting:
                startActivity(new Intent(mContext, UsbSettingActivity.class));
                break;
            case R.id.rl_program_lock:
                Intent lockIntent = new Intent(this, DeviceLockActivity.class);
                startActivity(lockIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Positions 0 to 3 open screens. Positions 4 to 7 send socket requests built on one shared
     * RecMsgConfig. Any other position does nothing.
     */
    private void q7SettingSelect(int position) {
        RecMsgConfig msgBean=new RecMsgConfig();
        Gson gson=new Gson();
        switch (position){
            case 0:
                startActivity(new Intent(this,EdidSettingActivity.class));
                break;
            case 1:
                startActivity(new Intent(this,WindowSettingActivity.class));
                break;
            case 2:
                startActivity(new Intent(this,MultiMachineStitchingActivity.class));
                break;
            case 3:
                startActivity(new Intent(this,MultiMachineFineTuningActivity.class));
                break;
            case 4:
                // Position 4 sends type 190 with value "2", and position 5 sends type 190 with
                // value "1".
                mDialog.show();
                SocketUtils socketUtils1=new SocketUtils(mContext);
                msgBean.setType("190");
                List<Object> list=new ArrayList<>(1);
                ContentBean bean=new ContentBean();
                bean.setValue("2");
                list.add(bean);
                msgBean.setContent(list);
                Gson gson1 = new Gson();
                String json = gson1.toJson(msgBean);
                socketUtils1.connect(GetLength.getLengthAddJson(json));
                break;
            case 5:
                SocketUtils socketUtils2=new SocketUtils(mContext);
                msgBean.setType("190");
                List<Object> list2=new ArrayList<>(1);
                ContentBean bean2=new ContentBean();
                bean2.setValue("1");
                list2.add(bean2);
                msgBean.setContent(list2);
                socketUtils2.connect(GetLength.getLengthAddJson(gson.toJson(msgBean)));
                break;
            case 6:
                mDialog.show();
                SocketUtils socketUtils3 = new SocketUtils(mContext);
                // The restore request sets only the type and sends no content list.
                msgBean.setType(String.valueOf(RESTORE_V56_CHIP));
                socketUtils3.connect(GetLength.getLengthAddJson(gson.toJson(msgBean)));
                break;
            case 7:
                mDialog.show();
                SocketUtils socketUtils4 = new SocketUtils(mContext);
                // Its reply action, "com.jalriza.x3manage.1017", is one of those listed in
                // getIntentFilter.
                msgBean.setType(String.valueOf(GET_V56_BRIGHTNESS));
                socketUtils4.connect(GetLength.getLengthAddJson(gson.toJson(msgBean)));
                break;
        }
    }
}
