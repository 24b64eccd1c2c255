/*
 * A settings page for a video processor that sends JSON commands over the socket of the hosting
 * VideoProcessorActivity and handles the replies as broadcasts. Each request carries a numeric
 * type, and its reply comes back under the action "com.jalriza.x3manage." plus that number, which
 * the receiver hands to a resolve method. The commands cover restoring defaults, the language, the
 * system time, the timed-task list with each task's on/off switch, and a test value from 0 to 60
 * stepped by two buttons. The host activity supplies the socket and the progress HUD, so the
 * fragment only works inside that activity. The receiver is registered in onCreateView and
 * unregistered in onDetach. The task list is requested at most once, after the view exists and the
 * page is visible.
 */
package com.jalriza.lingxin_app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.VideoProcessorActivity;
import com.jalriza.lingxin_app.DialogActivity.TimePickerDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.OtherDataBean;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.bean.TimeTaskDataBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 设置界面
 */
public class VideoOtherSettingFragment extends Fragment implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener,
        TimePickerDialog.DateDialogListener {
    /**
     * Tag for this class's log output.
     */
    private static final String TAG = VideoOtherSettingFragment.class.getSimpleName();
    /**
     * 设置恢复默认
     */
    private TextView mTvReSetting;
    /**
     * 调节背光亮度
     */
    private SeekBar mSbBackBrightness;
    /**
     * Shows backBrightness, which is the seek bar progress plus one.
     */
    private TextView mTvBackBrightness;
    /**
     * 语言选择
     */
    private Spinner mSpLanguage;
    /**
     * 融合调试用
     */
    private SeekBar mSbTestArtPostcard;
    /**
     * Shows testArtPostcard, which the minus and plus buttons keep between 0 and 60.
     */
    private TextView mTvTestArtPostcard;
    /**
     * 系统时间
     */
    private TextView mTvTime;
    /**
     * 定时任务
     */
    private Spinner mSpTask;
    /**
     * The switch image for the task selected in mSpTask. Its picture follows that task's
     * taskStatus.
     */
    private ImageView mIvTaskRun;
    /**
     * 重置定时任务
     */
    private TextView mTvReTimeTask;
    /**
     * 切换为全窗口模式
     */
    public static final String FULL_WINDOW = "0xFF";
    /**
     * Request type codes. Each is sent as the message type, and its reply arrives as a broadcast
     * with action "com.jalriza.x3manage." plus the same number.
     */
    public static final int GET_OTHER_DATA = 809;
    public static final int SET_RE_SETTING = 827;
    public static final int SET_LANGUAGE = 817;
    public static final int SET_SYSTEM_TIME = 841;
    public static final int SET_RUN_TASK = 844;
    public static final int SET_TEST_ART_POSTCARD = 848;
    public static final int GET_TIME_TASK = 856;
    public static final int SET_RE_TIME_TASK = 860;
    /**
     * Borrowed from the host activity. sendMessageToServer passes each framed message to its
     * connect method.
     */
    private SocketLongUtils mSocketLongUtils;
    /**
     * Parallel to languageValue. Spinner position i shows languageStr[i] and sends
     * languageValue[i].
     */
    private String[] languageStr = new String[]{"English", "简体中文", "繁體中文",
            "In Italia", "越南语"};
    /**
     * resolveOtherData maps a device value back to a position with Integer.decode. For example,
     * "0x02" decodes to 2, which selects 繁體中文.
     */
    private String[] languageValue = new String[]{"0x00", "0x01", "0x02",
            "0x03", "0x04"};
    /**
     * The host activity's HUD. It is shown for every request except SET_TEST_ART_POSTCARD and
     * closes on the reply or after 3 seconds, whichever comes first.
     */
    private KProgressHUD mProgressDialog;
    /**
     * Starts at 1, and onProgressChanged sets it to the brightness seek bar's progress plus one.
     */
    private int backBrightness = 0x01;
    private int testArtPostcard = 0x00;
    /**
     * When the last test value was sent, used for the 200 ms limit on the buttons. initView resets
     * it to the current time.
     */
    private long time;
    private Gson mGson;
    /**
     * Counts onItemSelected callbacks from both spinners together. Only the very first one is
     * ignored.
     */
    private int isSpSelect = 0;
    private TimePickerDialog dialog;
    /**
     * The task list from the last GET_TIME_TASK reply, or null until one arrives. Its indexes
     * match the positions in mSpTask.
     */
    List<TimeTaskDataBean.ResponseBean.ContentBean> content;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_other_setting, container, false);
        // The cast throws ClassCastException if the host is any other activity.
        mSocketLongUtils = ((VideoProcessorActivity) getActivity()).mSocketLongUtils;
        mProgressDialog = ((VideoProcessorActivity) getActivity()).mProgressDialog;
        mGson = new Gson();
        initView(view);
        // isInit must be true before loadData, so a page that is already visible requests its
        // tasks right away.
        isInit = true;
        // 注册广播
        registerReceiver();
        loadData();
        return view;
    }

    /**
     * The pager may call this before onCreateView. loadData then does nothing until isInit is set.
     * Once isSent is true, hiding the page sends "255" as the test value. isSent is not cleared
     * here, so each later hide sends it again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadData();
        if (isSent && !isVisibleToUser) {
            sendMessageToServer("" + "255", null, SET_TEST_ART_POSTCARD);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same "255" send as when the page is hidden, here on pause.
        if (isSent) {
            sendMessageToServer("" + "255", null, SET_TEST_ART_POSTCARD);
        }
    }

    /**
     * isLoad ensures one task request per fragment instance, isInit marks that the views exist,
     * and isSent records that the test value has changed.
     */
    private boolean isLoad = false;
    private boolean isInit = false;
    private boolean isSent = false;

    /**
     * Loads the timed-task list once, and only when the page is visible and its view has been created.
     */
    private void loadData() {
        // All three conditions must hold. A request made while hidden or before initView would go
        // unmade until visibility changes again.
        if (getUserVisibleHint() && (!isLoad) && isInit) {
            isLoad = true;
            sendMessageToServer(null, null, GET_TIME_TASK);
        }
    }

    private Button button_less, button_more;

    private void initView(View view) {
        mTvReSetting = view.findViewById(R.id.tv_re_setting);
        mSbBackBrightness = view.findViewById(R.id.sb_back_brightness);
        mTvBackBrightness = view.findViewById(R.id.tv_back_brightness);
        mSpLanguage = view.findViewById(R.id.sp_language);
        mSbTestArtPostcard = view.findViewById(R.id.sb_test_art_postcard);
        mTvTestArtPostcard = view.findViewById(R.id.tv_test_art_postcard);
        mTvTime = view.findViewById(R.id.tv_time);
        mSpTask = view.findViewById(R.id.sp_task);
        mIvTaskRun = view.findViewById(R.id.iv_task_run);
        mTvReTimeTask = view.findViewById(R.id.tv_re_time_task);
        // 设置监听器
        mIvTaskRun.setOnClickListener(this);
        mTvReTimeTask.setOnClickListener(this);
        mTvTime.setOnClickListener(this);
        mTvReSetting.setOnClickListener(this);
        mSbBackBrightness.setOnSeekBarChangeListener(this);
        mSbTestArtPostcard.setOnSeekBarChangeListener(this);
        mSbTestArtPostcard.setClickable(false); // 使得不能通过滑动修改进度进而触发onStartTrackingTouch方法
        mSbTestArtPostcard.setFocusable(false);
        // The seek bar only displays the value. setProgress from the buttons still calls
        // onProgressChanged with fromUser false, and that call sets isSent.
        mSbTestArtPostcard.setEnabled(false);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, languageStr);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpLanguage.setAdapter(dataAdapter);
        mSpLanguage.setOnItemSelectedListener(this);
        mSpTask.setOnItemSelectedListener(this);
        dialog = new TimePickerDialog(getActivity());
        dialog.setDataListener(this);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        // The display uses the same "yyyy-MM-dd HH:mm" pattern that success parses later.
        mTvTime.setText(simpleDateFormat.format(new Date()));
        time = System.currentTimeMillis();


        button_less = view.findViewById(R.id.count_less);
        button_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value stops at 0, but a click at 0 still sends the current value.
                if (testArtPostcard > 0) {
                    testArtPostcard--;
                    mTvTestArtPostcard.setText("" + testArtPostcard);
                    mSbTestArtPostcard.setProgress(testArtPostcard);
                }
                // Clicks less than 200 ms after the last send only change the display. For
                // example, after a send at t=0, clicks at 100 and 150 ms are not sent, and a click
                // at 250 ms sends the latest value. time moves only when something is sent.
                if (System.currentTimeMillis() - time < 200) { // 200毫秒内连发
                    Log.i(TAG, "onPositionClick: 间隔太短");
                } else {
                    sendMessageToServer("" + testArtPostcard, null, SET_TEST_ART_POSTCARD);
                    time = System.currentTimeMillis();
                }
            }
        });
        button_more = view.findViewById(R.id.count_more);
        button_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value stops at 60, with the same 200 ms send limit as the minus button.
                if (testArtPostcard < 60) {
                    testArtPostcard++;
                    mTvTestArtPostcard.setText("" + testArtPostcard);
                    mSbTestArtPostcard.setProgress(testArtPostcard);
                }
                if (System.currentTimeMillis() - time < 200) { // 200毫秒内连发
                    Log.i(TAG, "onPositionClick: 间隔太短");
                } else {
                    sendMessageToServer("" + testArtPostcard, null, SET_TEST_ART_POSTCARD);
                    time = System.currentTimeMillis();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String s;
        switch (v.getId()) {
            // 开启定时任务
            case R.id.iv_task_run:
                // Does nothing until a task list has arrived, or if the selected position is
                // outside it.
                if (content == null || mSpTask.getSelectedItemPosition() < 0
                        || mSpTask.getSelectedItemPosition() >= content.size()) {
                    break;
                }
                // setSwitchImage flips the stored status ("1" becomes "0", anything else becomes
                // "1") and updates the image. The new status is saved locally before any reply
                // arrives.
                s = setSwitchImage(mIvTaskRun, content.get(mSpTask.getSelectedItemPosition()).getTaskStatus());
                content.get(mSpTask.getSelectedItemPosition()).setTaskStatus(s);
                sendMessageToServer(content.get(mSpTask.getSelectedItemPosition()).getTaskId(),
                        s.equals("0") ? "5" : "4", SET_RUN_TASK);
                break;
            // 设置恢复默认
            case R.id.tv_re_setting:
                sendMessageToServer(null, null, SET_RE_SETTING);
                break;
            // 重置定时任务
            case R.id.tv_re_time_task:
                sendMessageToServer(null, null, SET_RE_TIME_TASK);
                break;
            case R.id.tv_time:
                // The chosen date comes back through success.
                dialog.show();
                break;
        }
    }

    /**
     * Labels each task "任务" plus taskId+1, so taskId "0" shows as "任务1". A taskId that is not a
     * decimal integer makes Integer.valueOf throw. An empty or missing list leaves the spinner as
     * it was, but content is still replaced.
     */
    private void resolveTimeTaskData(String json) {
        content = mGson.fromJson(json, TimeTaskDataBean.class).getResponse().getContent();
        if (content != null && content.size() > 0) {
            List<String> timeTasks = new ArrayList<>();
            for (int i = 0; i < content.size(); i++) {
                timeTasks.add("任务" + (Integer.valueOf(content.get(i).getTaskId()) + 1));
            }
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, timeTasks);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpTask.setAdapter(dataAdapter);
            // 当前显示的是第0个
            mIvTaskRun.setImageResource(content.get(0).getTaskStatus().equals("0") ? R.drawable.all_switch_off : R.drawable.all_switch_on);
        }
    }

    /**
     * Only the first content element is read.
     */
    private void resolveOtherData(String json) {
        OtherDataBean otherDataBean = mGson.fromJson(json, OtherDataBean.class);
        if (otherDataBean.getResponse().getContent() != null && otherDataBean.getResponse().getContent().size() > 0) {
            OtherDataBean.ResponseBean.ContentBean contentBean = otherDataBean.getResponse().getContent().get(0);
            // The device's language, 0..4 in decimal or in the "0x" form that SET_LANGUAGE sends,
            // becomes the spinner position.
            mSpLanguage.setSelection(Integer.decode(contentBean.getLanguage()));
        }
    }

    /**
     * Shows success only if result is "ok" and the echoed type equals the code this reply was
     * routed under. For example, a SET_LANGUAGE reply must carry "817". Any other reply shows
     * failure. The HUD is closed either way.
     */
    private void resolveInputValue(String json, int type) {
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(json, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String backType = backTypeBean.getType();
        if (("ok").equals(result) && String.valueOf(type).equals(backType)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        // A plain "fail" action, which reports failure for whatever request is pending.
        filter.addAction("fail");
        // 设置恢复默认
        filter.addAction("com.jalriza.x3manage." + SET_RE_SETTING);
        // 获取其他的数据
        filter.addAction("com.jalriza.x3manage." + GET_OTHER_DATA);
        // 定时任务
        filter.addAction("com.jalriza.x3manage." + GET_TIME_TASK);
        // 定时任务运行开关
        filter.addAction("com.jalriza.x3manage." + SET_RUN_TASK);
        // 语言选择
        filter.addAction("com.jalriza.x3manage." + SET_LANGUAGE);
        // 系统时间更改
        filter.addAction("com.jalriza.x3manage." + SET_SYSTEM_TIME);

        // 恢复时间任务的默认设置
        filter.addAction("com.jalriza.x3manage." + SET_RE_TIME_TASK);
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Registered without a Handler, so onReceive runs on the main thread. The reply JSON comes in
     * the "backTaskType" extra, and the action string picks the parser.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String json = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            if (action.equals("com.jalriza.x3manage." + SET_RE_SETTING)) {
                // 设置恢复默认
                resolveInputValue(json, SET_RE_SETTING);
            } else
                // 获取其他的数据
                if (action.equals("com.jalriza.x3manage." + GET_OTHER_DATA)) {
                    resolveOtherData(json);
                } else
                    // 获取定时任务返回的数据
                    if (action.equals("com.jalriza.x3manage." + GET_TIME_TASK)) {
                        resolveTimeTaskData(json);
                    } else
                        // 语言选择
                        if (action.equals("com.jalriza.x3manage." + SET_LANGUAGE)) {
                            resolveInputValue(json, SET_LANGUAGE);
                        } else
                            // 定时任务运行开关
                            if (action.equals("com.jalriza.x3manage." + SET_RUN_TASK)) {
                                resolveInputValue(json, SET_RUN_TASK);
                            } else
                                // 系统时间设置
                                if (action.equals("com.jalriza.x3manage." + SET_SYSTEM_TIME)) {
                                    resolveInputValue(json, SET_SYSTEM_TIME);
                                } else
                                    // 恢复时间任务的默认设置
                                    if (action.equals("com.jalriza.x3manage." + SET_RE_TIME_TASK)) {
                                        resolveInputValue(json, SET_RE_TIME_TASK);
                                    } else if (action.equals("fail")) {
                                        dismissDialog();
                                        MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
                                    }
        }
    };

    /**
     * 设置开关图片
     */
    private String setSwitchImage(ImageView imageView, String file) {
        // 1为开启，0为关闭
        if (file.equals("1")) {
            // The image chosen matches the returned status, not the old one.
            imageView.setImageResource(R.drawable.all_switch_off);
            return "0";
        } else {
            imageView.setImageResource(R.drawable.all_switch_on);
            return "1";
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the registration in onCreateView.
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_back_brightness:
                // Progress 0 gives brightness 1, and each step adds 1.
                backBrightness = progress + 1;
                mTvBackBrightness.setText("" + backBrightness);
                break;
            case R.id.sb_test_art_postcard:
                testArtPostcard = progress;
                mTvTestArtPostcard.setText("" + testArtPostcard);
                // Set by any progress change, including setProgress from the buttons.
                isSent = true;

                break;
        }
    }

    /**
     * Builds a BasesBean with an empty opFlag, the type as a decimal string, and a single
     * ScreenFzBean holding content and cycle. Gson serializes it, GetLength.getLengthAddJson
     * frames it with a length, and the socket's connect sends it. Either argument may be null for
     * commands without parameters.
     */
    private void sendMessageToServer(String content, String cycle, int type) {
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(type));
        List<ScreenFzBean> contentBeans = new ArrayList<>();
        ScreenFzBean model = new ScreenFzBean(content, cycle);
        contentBeans.add(model);
        bean.setContent(contentBeans);
        String json = mGson.toJson(bean);
        // 获取长度
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);
        // The filter in registerReceiver has no action for SET_TEST_ART_POSTCARD, so a HUD shown
        // for it could only close on the 3-second timer.
        if (type != SET_TEST_ART_POSTCARD) {
            sendProgressDialog();
        }
    }

    // 无返回值时 三秒后取消dialog
    private void sendProgressDialog() {
        mProgressDialog.show();
        // 三秒后取消dialog
        scheduleDismiss(mProgressDialog);
    }

    /**
     * The Handler binds to the calling thread's looper. The dismiss runs after 3000 ms even if a
     * reply has already closed the dialog.
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        }, 3000);
    }

    /**
     * 隐藏进度条dialog
     */
    private void dismissDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 进入后的第一次触发不做处理
        isSpSelect++;
        // The counter is shared by both spinners, so only the first callback from either one is
        // skipped. Every later callback counts as a real pick.
        if (isSpSelect <= 1) return;
        if (parent.getId() == R.id.sp_task) {
            // sp_task has items only after resolveTimeTaskData fills it, so content is set by the
            // time a task position arrives.
            mIvTaskRun.setImageResource(content.get(position).getTaskStatus().equals("0") ? R.drawable.all_switch_off : R.drawable.all_switch_on);
        } else if (parent.getId() == R.id.sp_language) {
            // Sends the device code for the chosen position, for example "0x01" for 简体中文.
            sendMessageToServer(languageValue[position], null, SET_LANGUAGE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void success(String date) {
        // The display changes before parsing. If parsing fails, it shows the new time but nothing
        // is sent.
        mTvTime.setText(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");//设置日期格式
        try {
            // The "yyyy-MM-dd HH:mm" string is parsed in the default time zone, and the resulting
            // epoch milliseconds, with whole minutes only, are sent as a decimal string.
            sendMessageToServer("" + simpleDateFormat.parse(date).getTime(), null, SET_SYSTEM_TIME);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
