/*
 * Drives a video processor's basic settings page over a long-lived socket. Each tap, toggle,
 * spinner change or brightness drag builds a BasesBean whose type is a command code and whose
 * content is a one-item parameter list, and sends it as length-prefixed JSON through the
 * activity's SocketLongUtils. Replies come back as activity broadcasts whose action ends in the
 * command code in decimal, and one receiver routes each reply to a resolve method that parses it
 * with Gson and updates widgets or shows a success or failure toast. The first load is gated by
 * the visible-hint, isInit and isLoad flags and queries device state from a worker thread. Shared
 * mutable state (content, sourceTypeList, the "0"/"1" toggle strings and mWindowPosition) links
 * loaded data to later commands, so window-specific commands use whichever window the spinner last
 * selected.
 */
package com.jalriza.lingxin_app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.VideoProcessorActivity;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean1;
import com.jalriza.lingxin_app.bean.OtherDataBean;
import com.jalriza.lingxin_app.bean.SceneDataBean;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.bean.ScreentStup;
import com.jalriza.lingxin_app.bean.VideoControllerBackData;
import com.jalriza.lingxin_app.bean.VideoControllerData;
import com.jalriza.lingxin_app.bean.VideoControllerInfo;
import com.jalriza.lingxin_app.bean.VideoControllerList;
import com.orhanobut.hawk.Hawk;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoBasicSettingFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = VideoBasicSettingFragment.class.getSimpleName();
    /**
     * Taken from the hosting VideoProcessorActivity in onCreateView, so every command from this
     * page goes through the activity's socket object.
     */
    private SocketLongUtils mSocketLongUtils;
    TextView tv_vga, tv_dvi, tv_hdmi, tv_cvi, tv_CU2, tv_sd, tv_USB, tv_PP1;
    ImageView IV_Screen_Fz, IV_Screen_Black, IV_Screen, IV_Screen_shizhi;
    String type;
    Gson mGson;
    String value;
    EditText ET_equipent_name;
    /**
     * Work mode index as text, matching the work-mode spinner position; it is the second value of
     * every work-mode command.
     */
    String workModel = "0";
    /**
     * Bound window index as text, set from the window-select spinner position or from the device's
     * 0x329 reply.
     */
    String workModelWindow = "0";
    TextView mTvBrightness, mTvSync;
    SeekBar mSbBrightness;
    /**
     * Toggle states are kept as "0" (off) or "1" (on) strings because they are placed in the
     * command parameters as they are.
     */
    String mScreenFz = "0";
    String mScreenBlack = "0";
    String mScreen = "0";
    String mPip = "0";
    Spinner spinner, spinner_full;
    ArrayAdapter<String> adapter;
    ImageView mIvPip, mIvMute;
    String mMute = "0";
    /**
     * Input code of the last source chosen here; each source button overwrites it before calling
     * sendInputSource.
     */
    String mInputValue = "0x01";
    /**
     * Window that commands act on, built as "0x0" plus the window spinner position; position 1
     * gives "0x01". It starts at the first window.
     */
    String mWindowPosition = "0x00";
    String[] data;
    /**
     * The one source button currently drawn as selected, kept so setBackground can restore its
     * default look when another is chosen.
     */
    TextView firstView = null;
    ContentBean1 mWindow1 = null;
    ContentBean1 mWindow2 = null;
    boolean flag_window1 = false;
    boolean flag_window2 = false;
    /**
     * Per-window state from the 0x327 reply, also handed to the activity; its indexes match the
     * window spinner positions and sourceTypeList.
     */
    List<ContentBean1> content;
    private Spinner mSpWorkModel;
    private Spinner mSpWindowSelect;
    private LinearLayout mLlWindowSelect;

    /**
     * The cast requires the fragment to be hosted by VideoProcessorActivity, whose socket and
     * progress HUD are reused here rather than created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_video_basic_setting, container, false);
        mSocketLongUtils = ((VideoProcessorActivity) getActivity()).mSocketLongUtils;
        mProgressDialog = ((VideoProcessorActivity) getActivity()).mProgressDialog;
        // isInit must be true before initData runs at the end of this method, or its load guard
        // would skip the first query.
        isInit = true;
        mGson = new Gson();
        // initView must run before registerReceiver, because reply handlers write to the views it
        // looks up.
        initView(inflate);
        registerReceiver();
        initEvent();
        // The 30-second load HUD must exist before initData, since getData shows it immediately.
        mProgressDialog1 = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        initData();
        return inflate;
    }

    /**
     * The codes travel as decimal strings made by String.valueOf, so 0x321 goes out as "801".
     * Replies come back on the broadcast action "com.jalriza.x3manage.801", and their type field is
     * compared with that same decimal text. Keep the constants, the receiver cases and the filter
     * actions in step.
     */
    public static final int SET_INPUT_VALUE = 0x321;
    public static final int SET_DEVICE_FZ = 0x322;
    public static final int SET_SCREEN_BLACK = 0x323;
    public static final int SET_FULL_SCREEN = 0x324;
    public static final int SET_DEVICE_NAME = 0x325;
    public static final int SET_SCENE = 0x34d;
    public static final int SET_MUTE = 0x330;
    /**
     * GET_VIEW, 0x326 or "806" as text, is the code that resolveView checks replies against.
     */
    public static final int GET_VIEW = 0x326;
    public static final int GET_DATA = 0x327;
    public static final int GET_DEFINITION_DATA = 0x32D;
    public static final int GET_SCEN_DATA = 0x35d;
    public static final int GET_OTHER_DATA = 0x329;
    /**
     * Brightness adjustments use this code and are sent through connectLuminance instead of
     * connect.
     */
    public static final int STUP_SCREEN = 0x032a;
    public static final int SET_WORK_MODEL = 0x32f;
    public static final int SET_PIP = 0x32e;
    public static final int SYNC_PARAM = 0x35f;


    private void initView(View view) {
        tv_vga = view.findViewById(R.id.tv_vga);
        tv_dvi = view.findViewById(R.id.tv_dvi);
        tv_hdmi = view.findViewById(R.id.tv_hdmi);
        tv_CU2 = view.findViewById(R.id.tv_CU2);
        tv_sd = view.findViewById(R.id.tv_sd);
        tv_USB = view.findViewById(R.id.tv_USB);
        tv_PP1 = view.findViewById(R.id.tv_PP1);
        tv_cvi = view.findViewById(R.id.tv_cvi);
        IV_Screen_Fz = view.findViewById(R.id.IV_Screen_Fz);
        IV_Screen_Black = view.findViewById(R.id.IV_Screen_Black);
        IV_Screen = view.findViewById(R.id.IV_Screen);
        mIvPip = view.findViewById(R.id.iv_pip);
        mIvMute = view.findViewById(R.id.iv_mute);
        ET_equipent_name = view.findViewById(R.id.ET_equipent_name);

        mTvBrightness = view.findViewById(R.id.tv_brightness);
        mSbBrightness = view.findViewById(R.id.sb_brightness);
        mSpWorkModel = view.findViewById(R.id.sp_work_model);
        mSpWindowSelect = view.findViewById(R.id.sp_window_select);
        mLlWindowSelect = view.findViewById(R.id.ll_window_select);
        mTvSync = view.findViewById(R.id.tv_sync);

        // This fragment is the single listener for clicks, seek bar and spinner events; onClick
        // and onItemSelected tell the sources apart by view id.
        mSbBrightness.setOnSeekBarChangeListener(this);
        mTvSync.setOnClickListener(this);
        tv_vga.setOnClickListener(this);
        tv_dvi.setOnClickListener(this);
        tv_hdmi.setOnClickListener(this);
        tv_CU2.setOnClickListener(this);
        tv_sd.setOnClickListener(this);
        tv_USB.setOnClickListener(this);
        tv_PP1.setOnClickListener(this);
        tv_cvi.setOnClickListener(this);
        IV_Screen_Black.setOnClickListener(this);
        IV_Screen_Fz.setOnClickListener(this);
        IV_Screen.setOnClickListener(this);
        mIvPip.setOnClickListener(this);
        mIvMute.setOnClickListener(this);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        IV_Screen_shizhi = (ImageView) view.findViewById(R.id.IV_Screen_shizhi);
        // Window names; resolveData reloads the same array and trims it when the device reports a
        // single window.
        data = getResources().getStringArray(R.array.window_choice);
        // Work mode choices in spinner order: position 0 binds to a window and position 1 follows
        // switching, which is why onItemSelected shows the window selector only for position 0.
        ArrayAdapter<String> workModeAdapter = new ArrayAdapter<>(getActivity(), R.layout.my_spinner, new String[]{getContext().getString(R.string.bind_window), getContext().getString(R.string.follow_switch)});
        workModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpWorkModel.setAdapter(workModeAdapter);
        mSpWorkModel.setOnItemSelectedListener(this);
        mSpWindowSelect.setOnItemSelectedListener(this);
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            data.add("场景" + i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.my_spinner, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Starting brightness shown until resolveDefinitionData moves the bar to the device's
        // value; this setProgress also runs onProgressChanged.
        mSbBrightness.setProgress(50);
        mTvBrightness.setText("50");
    }


    /**
     * May be called by a pager before onCreateView; initData's isInit check turns such early calls
     * into no-ops, and view creation then starts the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        initData();
    }

    /**
     * Parses the 0x35d reply (action 861) and reads the first entry's scene number, defaulting to
     * 1 for an empty list; Integer.valueOf throws NumberFormatException on non-numeric text.
     */
    private void resolveScenData(String s) {
        SceneDataBean sceneData = mGson.fromJson(s, SceneDataBean.class);
        List<SceneDataBean.ResponseBean.ContentBean> content = sceneData.getResponse().getContent();
        int sceneNumber = 1;
        if (content != null && content.size() > 0) {
            sceneNumber = Integer.valueOf(content.get(0).getSceneNumber());
        }
    }

    /**
     * Handles the 0x32D reply (action 813), whose response is itself JSON text inside the outer
     * JSON, so it is turned back into a String and parsed a second time.
     */
    private void resolveDefinitionData(String s) {
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        Object response = backTypeBean.getResponse();
        if ("ok".equals(result)) {
            response = response.toString();
            VideoControllerBackData videoControllerBackData = mGson.fromJson((String) response, VideoControllerBackData.class);
            List<VideoControllerBackData.ScreenBackData> outputBackList = videoControllerBackData.getScreenBackData();
            // Every screen entry moves the same seek bar, so with several screens the last entry's
            // brightness stays shown; setProgress also refreshes the number label through
            // onProgressChanged.
            for (VideoControllerBackData.ScreenBackData outputBackData : outputBackList) {
                int brightness = Integer.valueOf(outputBackData.getBrightness());
                mSbBrightness.setProgress(brightness);
            }
        }
    }

    /**
     * Applies the 0x329 reply (action 809) to the freeze, blank, picture-in-picture and mute
     * toggles and to both work-mode spinners, reading only the first content entry; each toggle
     * shows on for any value other than "0".
     */
    private void resolveOtherData(String s) {
        OtherDataBean otherDataBean = mGson.fromJson(s, OtherDataBean.class);
        List<OtherDataBean.ResponseBean.ContentBean> content = otherDataBean.getResponse().getContent();
        if (content != null && content.size() > 0) {
            OtherDataBean.ResponseBean.ContentBean otherBean = content.get(0);

            //画面冻结
            mScreenFz = otherBean.getScreenFreeze();
            IV_Screen_Fz.setImageResource("0".equals(mScreenFz) ? R.drawable.all_switch_off : R.drawable.all_switch_on);

            //画面消隐
            mScreenBlack = otherBean.getBlankScreen();
            IV_Screen_Black.setImageResource("0".equals(mScreenBlack) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
            //画中画
            mPip = otherBean.getPip();
            mIvPip.setImageResource("0".equals(mPip) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
            //工作模式
            workModel = otherBean.getWorkModel();
            // setSelection can fire onItemSelected, where the initSpinner and initWindowSpinner
            // counters decide whether a work-mode command is sent back. The value must be numeric
            // text within the spinner's range; "1" selects the follow-switch entry.
            mSpWorkModel.setSelection(Integer.valueOf(workModel));
            //绑定窗口
            workModelWindow = otherBean.getBindWindow();
            mSpWindowSelect.setSelection(Integer.valueOf(workModelWindow));
            //mute
            mMute = otherBean.getMute();
            mIvMute.setImageResource("0".equals(mMute) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
        }
    }

    /**
     * Success requires both result "ok" and a type equal to "801"; any other reply on this action
     * counts as failure. It also closes the shared HUD shown by sendInputSource.
     */
    private void resolveInputValue(String s) {//0x321 输入源命令返回值判断
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(SET_INPUT_VALUE).equals(type)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * Same check for sync replies (0x35f, "863"), but this one leaves the progress HUD to its
     * timeout.
     */
    private void resolveSyncValue(String s) {
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(SYNC_PARAM).equals(type)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    private String mode;
    boolean isReady = false;
    /**
     * Loads at most once per view: isLoad becomes true before querying and is cleared only in
     * onDestroyView. The model name is re-read from Hawk on every call, defaulting to "unKnow",
     * and the source buttons compare against it for their conflict rules.
     */
    private void initData() {
        mode = Hawk.get("mode", "unKnow");
        if (getUserVisibleHint() && !isLoad && isInit) {
            isLoad = true;
            try {
                getData();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Input source type per window, in the same order as content and the window spinner.
     * resolveData fills it, and source buttons rewrite entries locally so conflict checks see the
     * latest choice without a reload.
     */
    private List<String> sourceTypeList = new ArrayList<>();

    /**
     * The load HUD is shown on the calling thread, which must be the main thread because
     * scheduleDismiss1 creates a Handler there. Six queries then go out from a worker thread 150
     * ms apart, so the device receives them one at a time, and replies arrive later through the
     * receiver. The HUD closes on the 0x327 reply (action 807) or after 30 seconds. An exception
     * inside the worker stops only the sends not yet made.
     */
    private void getData() throws InterruptedException {

        sendProgressDialog1();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(150);
                    sendGetDataToServer(null, null, GET_DATA);
                    Thread.sleep(150);
                    // The definition query is the only one here sent with a value, "0".
                    sendGetDataToServer("0", null, GET_DEFINITION_DATA);
                    Thread.sleep(150);
                    sendGetDataToServer(null, null, GET_SCEN_DATA);
                    Thread.sleep(150);
                    sendGetDataToServer(null, null, GET_OTHER_DATA);
                    Thread.sleep(150);
                    sendGetDataToServer(null, null, 0x356);
                    Thread.sleep(150);
                    sendGetDataToServer(null, null, 0x340);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Handles the window list reply; on a result other than "ok" or a type other than "807"
     * nothing changes except that the shared HUD is closed.
     */
    private void resolveData(String s) {//0x327 输入源列表命令返回值判断
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(GET_DATA).equals(type)) {
            Object response = backTypeBean.getResponse();
            // The response is serialized back to JSON and parsed into VideoControllerData because
            // Gson turns a field declared as Object into generic maps and lists.
            String json = mGson.toJson(response);
            VideoControllerData videoControllerData = mGson.fromJson(json, VideoControllerData.class);
            content = videoControllerData.getContent();
            ((VideoProcessorActivity) getActivity()).contentData = content;
            if (content != null) {
                if (content.size() > 0) {
                    sourceTypeList.clear(); // 源类型列表
                    String[] newData = getResources().getStringArray(R.array.window_choice);
                    // With a single window the last window name is dropped, so a three-entry array
                    // becomes two and both spinners offer one fewer choice.
                    if (content.size() == 1) {
                        // 只有一个窗口时去掉最后一项
                        newData = Arrays.copyOf(newData, newData.length - 1);
                        sourceTypeList.add(content.get(0).getInputSourceType());
                    } else {
                        for (int i = 0; i < content.size(); i++) {
                            sourceTypeList.add(content.get(i).getInputSourceType());
                        }
                        // Set only for replies with more than one window and not reset to false in
                        // this method.
                        mutileWindow = true;
                    }
                    adapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, newData);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // 设置窗口选择的适配器
                    initWindowSpinner = 0;
                    mSpWindowSelect.setAdapter(adapter);
                    // 设置当前输入源的适配器
                    spinner.setPadding(5, 5, 5, 5);
                    // Both spinners share one adapter, so they list the same window names.
                    spinner.setAdapter(adapter);
                    // Selecting window 0 and drawing its state directly gives an immediate
                    // highlight; the spinner's own selection callback also sets mWindowPosition to
                    // "0x00".
                    spinner.setSelection(0);
                    setData(content.get(0));
                }
            }
        }
    }

    private boolean mutileWindow = false;

    /**
     * Handles a 0x326 reply: each source whose count is 0 gets a greyed, disabled button, and no
     * button is re-enabled here. Only the first list entry is read, and an empty list or a
     * non-numeric count throws.
     */
    private void resolveView(String s) {//0x326 输入源可用状态返回值判断
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(GET_VIEW).equals(type)) {
            Object response = backTypeBean.getResponse();
            String json = mGson.toJson(response);
            VideoControllerList videoControllerList = mGson.fromJson(json, VideoControllerList.class);
            List<VideoControllerInfo> videoControllerInfoList = videoControllerList.getList();
            VideoControllerInfo videoControllerInfo = videoControllerInfoList.get(0);
            int cv_1 = Integer.parseInt(videoControllerInfo.getCv1());
            int cv_2 = Integer.parseInt(videoControllerInfo.getCv2());
            int dvi = Integer.parseInt(videoControllerInfo.getDvi());
            int hdmi = Integer.parseInt(videoControllerInfo.getHdmi());
            int usb = Integer.parseInt(videoControllerInfo.getUsb());
            int vga = Integer.parseInt(videoControllerInfo.getVga());
            if (cv_1 == 0) {
                tv_cvi.setEnabled(false);
                tv_cvi.setTextColor(Color.parseColor("#999999"));
                tv_cvi.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (cv_2 == 0) {
                tv_CU2.setEnabled(false);
                tv_CU2.setTextColor(Color.parseColor("#999999"));
                tv_CU2.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (dvi == 0) {
                tv_dvi.setEnabled(false);
                tv_dvi.setTextColor(Color.parseColor("#999999"));
                tv_dvi.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (hdmi == 0) {
                tv_hdmi.setEnabled(false);
                tv_hdmi.setTextColor(Color.parseColor("#999999"));
                tv_hdmi.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (usb == 0) {
                tv_USB.setEnabled(false);
                tv_USB.setTextColor(Color.parseColor("#999999"));
                tv_USB.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            if (vga == 0) {
                tv_vga.setEnabled(false);
                tv_vga.setTextColor(Color.parseColor("#999999"));
                tv_vga.setBackground(getResources().getDrawable(R.drawable.video_controller_unclick));
            }
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }

    }

    /**
     * Keeps the device-name field within 30 bytes by cutting the text as it is typed.
     */
    private void initEvent() {

        ET_equipent_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Editable editable = ET_equipent_name.getText();
                // The limit check uses String.getBytes() with the platform default charset, which
                // is UTF-8 on Android, while getWholeText counts UTF-8 bytes explicitly.
                if (editable.toString().getBytes().length > 30) {
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符
                    String newStr = getWholeText(str, 30);
                    // setText inside onTextChanged re-enters this watcher; the shortened text is
                    // within 30 bytes, so the nested call does nothing and the recursion ends.
                    ET_equipent_name.setText(newStr);
                    // The editable is fetched again because setText replaced the text. The saved
                    // cursor position is then clamped to the new length, since the old position
                    // may lie past the end of the cut text.
                    editable = ET_equipent_name.getText();

                    //新字符的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Highlights the button for the window's input source type and sets the full-screen toggle
     * from its screen status; an unrecognised type leaves the current highlight, and any status
     * other than "0" counts as on.
     */
    private void setData(ContentBean1 contentBean) {
        if (contentBean != null) {
            String inputSourceType = contentBean.getInputSourceType();
            switch (inputSourceType) {
                case "VGA":
                    setBackground(tv_vga);
                    break;
                case "DVI":
                    setBackground(tv_dvi);
                    break;
                case "HDMI":
                    setBackground(tv_hdmi);
                    break;
                case "CV1":
                    setBackground(tv_cvi);
                    break;
                case "CV2":
                    setBackground(tv_CU2);
                    break;
                case "USB":
                    setBackground(tv_USB);
                    break;
                case "SDI":
                    setBackground(tv_sd);
                    break;
                case "DP":
                    setBackground(tv_PP1);
                    break;
                default:
                    break;
            }
            if (contentBean.getScreenStatus().equals("0")) {
                mScreen = "0";
                IV_Screen.setImageResource(R.drawable.all_switch_off);
            } else {
                mScreen = "1";
                IV_Screen.setImageResource(R.drawable.all_switch_on);
            }
        }
    }

    /**
     * 按 UTF-8 字节数截取字符串
     * @param content 字符串
     * @param byteStart 允许的最大字节数
     * @return 截取后的字符串
     */
    public String getWholeText(String content, int byteStart) {
        String result = content;
        try {
            // Null strings and strings within the limit are returned unchanged.
            if (result != null && result.getBytes("utf-8").length > byteStart) {
                int len = byteStart;
                char[] chars = content.toCharArray();//转换成数组
                int charLen = chars.length;
                int thisLen = 0;
                int thisStart = 0;
                // Byte cost per UTF-16 unit follows UTF-8 lengths: up to 127 costs one byte, up to
                // 2047 costs two, and anything else three. The loop stops at the first unit that
                // pushes the total past the limit and keeps only the units before it. With a limit
                // of 30 and eleven three-byte CJK characters, ten characters total 30 and the
                // eleventh makes 33, so thisStart is 10 and the first ten characters are returned.
                for (int j = 0; j < charLen; j++) {
                    char temp = chars[j];//获取数组中的第j个字符
                    if ((temp >= 0) && (temp <= 127)) {
                        // ASCII 字符占一个字节
                        thisLen++;
                    } else if ((temp >= 128) && (temp <= 2047)) {
                        thisLen += 2;
                    } else {
                        thisLen += 3;
                    }
                    //累计字节数超过限制时，在第j个字符前截断
                    if (thisLen > len) {
                        thisStart = j;
                        break;
                    }
                }
                // If the cut would keep only the first half of a surrogate pair, it moves back one
                // unit so the pair is dropped whole instead of leaving an unpaired high surrogate.
                if (thisStart > 0 && Character.isHighSurrogate(chars[thisStart - 1])) {
                    thisStart--;
                }
                result = String.valueOf(chars, 0, thisStart);
                return result;
            }
        } catch (UnsupportedEncodingException e) {
        }
        // UTF-8 is a charset every Java platform supports, so the empty catch is not expected to
        // run; if it did, the text would be returned uncut.
        return result;
    }

    /**
     * Reply check for the freeze toggle, expecting type "802".
     */
    private void resolveScreenFzBack(String s) {//0x322 画面冻结命令返回值判断
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(SET_DEVICE_FZ).equals(type)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * Reply check for the full-screen toggle, expecting type "804".
     */
    private void resolveFullScreenBack(String s) {//0x324 全屏命令返回值判断
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(SET_FULL_SCREEN).equals(type)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * Shared reply check for several actions; the second argument is the command code the reply's
     * type must equal, so SET_MUTE expects "816".
     */
    private void resolveScreenBlackBack(String s, int screen_black) {//命令返回值判断，screen_black 为期望的命令类型
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(s, BackTypeBean.class);
        String result = backTypeBean.getResult();
        String type = backTypeBean.getType();
        if ("ok".equals(result) && String.valueOf(screen_black).equals(type)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * Used for the "fail" action and the "-999" action; no payload is read.
     */
    private void resolveScreenBackFail() {//指令返回值失败的判断
        dismissDialog();
        MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
    }

    /**
     * The JSON reply arrives in the "backTaskType" extra and the action chooses the handler; an
     * action without a case here is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            Log.i(TAG, "onReceive: the type = " + type);
            Log.i(TAG, "onReceive:the action = " + action);
            switch (action) {
                case "fail":
                case "com.jalriza.x3manage.-999":
                    resolveScreenBackFail();
                    break;
                case "com.jalriza.x3manage.802":
                    resolveScreenFzBack(type);
                    break;
                case "com.jalriza.x3manage.803":
                    resolveScreenBlackBack(type, SET_SCREEN_BLACK);
                    break;
                case "com.jalriza.x3manage.805":
                    resolveScreenBlackBack(type, SET_DEVICE_NAME);
                    break;
                case "com.jalriza.x3manage.807":
                    // The 0x327 reply closes the 30-second load HUD from getData, since it is the
                    // reply that fills the window list.
                    if (mProgressDialog1 != null) {
                        mProgressDialog1.dismiss();
                    }
                    resolveData(type);
                    break;
                case "com.jalriza.x3manage.809":
                    resolveOtherData(type);
                    break;
                case "com.jalriza.x3manage.801":
                    resolveInputValue(type);
                    break;
                case "com.jalriza.x3manage.804":
                    resolveFullScreenBack(type);
                    break;
                case "com.jalriza.x3manage.814":
                    resolveScreenBlackBack(type, SET_PIP);
                    break;
                case "com.jalriza.x3manage.816":
                    resolveScreenBlackBack(type, SET_MUTE);
                    break;
                case "com.jalriza.x3manage.815":
                    resolveScreenBlackBack(type, SET_WORK_MODEL);
                    break;
                case "com.jalriza.x3manage.813":
                    resolveDefinitionData(type);
                    break;
                case "com.jalriza.x3manage.861":
                    resolveScenData(type);
                    break;
                case "com.jalriza.x3manage.863":
                    resolveSyncValue(type);
                    break;
            }
        }

    };

    /**
     * Registered on the activity rather than the fragment and removed in onDetach; every action
     * the receiver's switch handles must also be added here or it never arrives.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("fail");
        filter.addAction("com.jalriza.x3manage.802");
        filter.addAction("com.jalriza.x3manage.803");
        filter.addAction("com.jalriza.x3manage.-999");
        filter.addAction("com.jalriza.x3manage.806");
        filter.addAction("com.jalriza.x3manage.807");
        filter.addAction("com.jalriza.x3manage.809");
        filter.addAction("com.jalriza.x3manage.801");
        filter.addAction("com.jalriza.x3manage.804");
        filter.addAction("com.jalriza.x3manage.805");
        filter.addAction("com.jalriza.x3manage.814");
        filter.addAction("com.jalriza.x3manage.816");
        filter.addAction("com.jalriza.x3manage.815");
        filter.addAction("com.jalriza.x3manage.813");
        filter.addAction("com.jalriza.x3manage.861");
        filter.addAction("com.jalriza.x3manage.863");
        getActivity().registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Toggles flip their local state and icon first and then send the new state; source buttons
     * send an input code for the selected window; sync re-queries the device.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.IV_Screen:
                // The cached window entry is updated before sending; the try ignores a missing
                // content list or a selection past its end, so the command is sent either way.
                if (mScreen.equals("1")) {
                    mScreen = "0";
                    IV_Screen.setImageResource(R.drawable.all_switch_off);
                    try {
                        content.get(spinner.getSelectedItemPosition()).setScreenStatus("0");
                    } catch (Exception e) {

                    }
                } else {
                    mScreen = "1";
                    IV_Screen.setImageResource(R.drawable.all_switch_on);
                    try {
                        content.get(spinner.getSelectedItemPosition()).setScreenStatus("1");
                    } catch (Exception e) {
                    }
                }
                BasesBean beans = new BasesBean();
                beans.setOpFlag("");
                beans.setType(String.valueOf(SET_FULL_SCREEN));//0x324
                List<ScreenFzBean> paramsone = new ArrayList<>();
                ScreenFzBean screenFzBeanone = new ScreenFzBean();
                // In this command param carries the new state ("0x00" or "0x01") and value carries
                // the window, the reverse of the field use in sendInputSource.
                if (mScreen.equals("0")) {
                    screenFzBeanone.setParam("0x00");
                } else {
                    screenFzBeanone.setParam("0x01");
                }
                screenFzBeanone.setValue(mWindowPosition);

                paramsone.add(screenFzBeanone);
                beans.setContent(paramsone);
                final String json_0x24 = GetLength.getLengthAddJson(mGson.toJson(beans));
                mSocketLongUtils.connect(json_0x24);
                Log.d(TAG, "生成的json \r\n = " + json_0x24);
                // The 6-second HUD is closed earlier by the matching reply handler when a reply
                // arrives.
                sendProgressDialog();
                // setBackground returns early for these toggle views, so they never become the
                // highlighted source button.
                setBackground(v);
                break;
            case R.id.IV_Screen_Fz://画面冻结
                if (mScreenFz.equals("0")) {
                    mScreenFz = "1";
                    IV_Screen_Fz.setImageResource(R.drawable.all_switch_on);
                } else {
                    mScreenFz = "0";
                    IV_Screen_Fz.setImageResource(R.drawable.all_switch_off);
                }
                BasesBean basesBean1 = new BasesBean();
                basesBean1.setOpFlag("");
                basesBean1.setType(String.valueOf(SET_DEVICE_FZ));//0x322
                List<ScreenFzBean> params1 = new ArrayList<>();
                // The single-argument ScreenFzBean carries the new toggle state, "0" or "1".
                ScreenFzBean screenFzBean1 = new ScreenFzBean(mScreenFz);
                params1.add(screenFzBean1);
                basesBean1.setContent(params1);
                final String json_0x22 = GetLength.getLengthAddJson(mGson.toJson(basesBean1));
                mSocketLongUtils.connect(json_0x22);
                Log.d(TAG, "生成的json \r\n = " + json_0x22);
                sendProgressDialog();
                setBackground(v);
                break;
            case R.id.IV_Screen_Black://画面消隐
                if (mScreenBlack.equals("0")) {
                    mScreenBlack = "1";
                    IV_Screen_Black.setImageResource(R.drawable.all_switch_on);
                } else {
                    mScreenBlack = "0";
                    IV_Screen_Black.setImageResource(R.drawable.all_switch_off);
                }
                BasesBean basesBean2 = new BasesBean();
                basesBean2.setOpFlag("");
                basesBean2.setType(String.valueOf(SET_SCREEN_BLACK));//0x323
                List<ScreenFzBean> params2 = new ArrayList<>();
                ScreenFzBean screenFzBean2 = new ScreenFzBean(mScreenBlack);
                params2.add(screenFzBean2);
                basesBean2.setContent(params2);
                final String json_0x23 = GetLength.getLengthAddJson(mGson.toJson(basesBean2));
                mSocketLongUtils.connect(json_0x23);
                Log.d(TAG, "生成的json \r\n = " + json_0x23);
                sendProgressDialog();
                setBackground(v);
                break;
            case R.id.tv_vga://0x321
                // Source buttons need the window list from the 0x327 reply; before it arrives
                // sourceTypeList is empty and a tap only shows a hint.
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Input codes used by the source buttons: VGA 0x01, DVI 0x02, HDMI 0x03, CV1 0x04,
                // CV2 0x05, DP 0x06, SDI 0x07, USB 0x08.
                mInputValue = "0x01";
                sendInputSource(mInputValue);
                setBackground(v);
                // Records the new type for the selected window so later conflict checks and window
                // switches see it.
                sourceTypeList.set(spinner.getSelectedItemPosition(), "VGA");
                break;
            case R.id.tv_CU2:
                boolean isExistSame = false;
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                // For three listed model names, CV1 and CV2 may not be used by two different
                // windows at once, and neither may DVI and HDMI; another window using the paired
                // source blocks the send. If window 0 is on CV1 and window 1 is selected, tapping
                // CV2 shows the hint and sends nothing. The selected window is skipped, so
                // replacing its own CV1 with CV2 is allowed.
                if (mode.equals("VP1000U") || mode.equals("VS2000U") || mode.equals("VS4000U")) {
                    for (int i = 0; i < sourceTypeList.size(); i++) {
                        if (i != spinner.getSelectedItemPosition() && sourceTypeList.get(i).equals("CV1")) {
                            Toast.makeText(getContext(), getContext().getString(R.string.toast_message2) + " CV1 " + getContext().getString(R.string.toast_message3), Toast.LENGTH_SHORT).show();
                            isExistSame = true;
                        }
                    }
                }

                if (!isExistSame) {
                    sourceTypeList.set(spinner.getSelectedItemPosition(), "CV2");
                    mInputValue = "0x05";
                    sendInputSource(mInputValue);
                    setBackground(v);
                }
                break;
            case R.id.tv_sd:
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                mInputValue = "0x07";
                sendInputSource(mInputValue);
                setBackground(v);
                sourceTypeList.set(spinner.getSelectedItemPosition(), "SDI");
                break;
            case R.id.tv_USB:
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                mInputValue = "0x08";
                sendInputSource(mInputValue);
                setBackground(v);
                sourceTypeList.set(spinner.getSelectedItemPosition(), "USB");
                break;
            case R.id.tv_PP1:
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                mInputValue = "0x06";
                sendInputSource(mInputValue);
                setBackground(v);
                sourceTypeList.set(spinner.getSelectedItemPosition(), "DP");
                break;
            case R.id.tv_cvi:
                boolean isExist = false;
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mode.equals("VP1000U") || mode.equals("VS2000U") || mode.equals("VS4000U")) {
                    for (int i = 0; i < sourceTypeList.size(); i++) {
                        if (i != spinner.getSelectedItemPosition() && sourceTypeList.get(i).equals("CV2")) {
                            Toast.makeText(getContext(), getContext().getString(R.string.toast_message2) + " CV2 " + getContext().getString(R.string.toast_message3), Toast.LENGTH_SHORT).show();
                            isExist = true;
                        }
                    }
                }

                if (!isExist) {
                    if (sourceTypeList.size() == 0) {//提示未识别到源
                        Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    sourceTypeList.set(spinner.getSelectedItemPosition(), "CV1");
                    mInputValue = "0x04";
                    sendInputSource(mInputValue);
                    setBackground(v);
                }
                break;
            case R.id.tv_dvi:
                boolean isExistEqual = false;
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mode.equals("VP1000U") || mode.equals("VS2000U") || mode.equals("VS4000U")) {
                    for (int i = 0; i < sourceTypeList.size(); i++) {
                        if (i != spinner.getSelectedItemPosition() && sourceTypeList.get(i).equals("HDMI")) {
                            Toast.makeText(getContext(), getContext().getString(R.string.toast_message2) + " HDMI " + getContext().getString(R.string.toast_message3), Toast.LENGTH_SHORT).show();
                            isExistEqual = true;
                        }
                    }
                }

                if (!isExistEqual) {
                    sourceTypeList.set(spinner.getSelectedItemPosition(), "DVI");
                    mInputValue = "0x02";
                    sendInputSource(mInputValue);
                    setBackground(v);
                }
                break;
            case R.id.tv_hdmi:
                boolean isExistDvi = false;
                if (sourceTypeList.size() == 0) {//提示未识别到源
                    Toast.makeText(getContext(), getContext().getString(R.string.toast_message1), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mode.equals("VP1000U") || mode.equals("VS2000U") || mode.equals("VS4000U")) {
                    for (int i = 0; i < sourceTypeList.size(); i++) {
                        if (i != spinner.getSelectedItemPosition() && sourceTypeList.get(i).equals("DVI")) {
                            Toast.makeText(getContext(), getContext().getString(R.string.toast_message2) + " DVI " + getContext().getString(R.string.toast_message3), Toast.LENGTH_SHORT).show();
                            isExistDvi = true;
                        }
                    }
                }

                if (!isExistDvi) {
                    sourceTypeList.set(spinner.getSelectedItemPosition(), "HDMI");
                    mInputValue = "0x03";
                    sendInputSource(mInputValue);
                    setBackground(v);
                }
                break;
            case R.id.iv_pip:
                // The picture-in-picture and mute toggles send their new state but, unlike the
                // screen toggles, do not call setBackground.
                if (mPip.equals("1")) {
                    mPip = "0";
                    mIvPip.setImageResource(R.drawable.all_switch_off);
                } else {
                    mPip = "1";
                    mIvPip.setImageResource(R.drawable.all_switch_on);
                }
                BasesBean basesBeans = new BasesBean();
                basesBeans.setOpFlag("");
                basesBeans.setType(String.valueOf(SET_PIP));//0x32e
                List<ScreenFzBean> paramsPip = new ArrayList<>();
                ScreenFzBean screenFzBeanPip = new ScreenFzBean(mPip);
                paramsPip.add(screenFzBeanPip);
                basesBeans.setContent(paramsPip);
                final String json_0x2I = GetLength.getLengthAddJson(mGson.toJson(basesBeans));
                mSocketLongUtils.connect(json_0x2I);
                Log.d(TAG, "生成的json \r\n = " + json_0x2I);
                sendProgressDialog();
                break;
            case R.id.tv_sync:
                // Sync re-queries the window list and other data at once, without the 150 ms gaps
                // used by getData, and shows the 6-second HUD; the replies refresh the page
                // through the same handlers as the first load.
                sendGetDataToServer(null, null, GET_DATA);
                sendGetDataToServer(null, null, GET_OTHER_DATA);
                sendGetDataToServer(null, null, 0x353);
                sendProgressDialog();
                break;
            case R.id.iv_mute:
                if (mMute.equals("1")) {
                    mMute = "0";
                    mIvMute.setImageResource(R.drawable.all_switch_off);
                } else {
                    mMute = "1";
                    mIvMute.setImageResource(R.drawable.all_switch_on);
                }
                BasesBean basesBeanMute = new BasesBean();
                basesBeanMute.setOpFlag("");
                basesBeanMute.setType(String.valueOf(SET_MUTE));//0x330
                List<ScreenFzBean> paramsMute = new ArrayList<>();
                ScreenFzBean screenFzBeanmute = new ScreenFzBean(mMute);
                paramsMute.add(screenFzBeanmute);
                basesBeanMute.setContent(paramsMute);
                final String json_0x30 = GetLength.getLengthAddJson(mGson.toJson(basesBeanMute));
                mSocketLongUtils.connect(json_0x30);
                Log.d(TAG, "生成的json \r\n = " + json_0x30);
                sendProgressDialog();
                break;
        }
    }

    /**
     * value holds the source code and param the target window, so choosing HDMI on window 1 sends
     * value "0x03" with param "0x01". The HUD shown here is closed by resolveInputValue or after 6
     * seconds.
     */
    private void sendInputSource(String mInputValue) {
        BasesBean basesBean0x21 = new BasesBean();
        basesBean0x21.setOpFlag("");
        basesBean0x21.setType(String.valueOf(SET_INPUT_VALUE));//0x321
        List<ScreenFzBean> params0x21 = new ArrayList<>();

        ScreenFzBean screenFzBean0x21ffff = new ScreenFzBean();
        screenFzBean0x21ffff.setValue(mInputValue);
        screenFzBean0x21ffff.setParam(mWindowPosition);
        params0x21.add(screenFzBean0x21ffff);

        basesBean0x21.setContent(params0x21);
        final String json_0x21ffff = GetLength.getLengthAddJson(mGson.toJson(basesBean0x21));
        mSocketLongUtils.connect(json_0x21ffff);
        Log.d(TAG, "生成的json \r\n = " + json_0x21ffff);
        sendProgressDialog();
    }

    /**
     * 向设备发送指定类型的查询指令
     */
    private void sendGetDataToServer(String value, String param, int type) {
        // Builds a query whose single parameter is ScreenFzBean(value, param), null for most
        // queries; no HUD is shown here, so each caller decides whether to show one.
        BasesBean basesBeanSetDeviceName = new BasesBean();
        basesBeanSetDeviceName.setOpFlag("");
        basesBeanSetDeviceName.setType(String.valueOf(type));
        List<ScreenFzBean> params3 = new ArrayList<>();
        ScreenFzBean screenFzBean3 = new ScreenFzBean(value, param);
        params3.add(screenFzBean3);
        basesBeanSetDeviceName.setContent(params3);
        final String jsonSetDeviceName = GetLength.getLengthAddJson(mGson.toJson(basesBeanSetDeviceName));
        mSocketLongUtils.connect(jsonSetDeviceName);
        Log.d(TAG, "生成的json \r\n = " + jsonSetDeviceName);
    }

    /**
     * Keeps one source button highlighted at a time; the early return covers the image toggles,
     * which must not reach the TextView cast below.
     */
    private void setBackground(View v) {
        if (v.getId() == R.id.IV_Screen_Fz
                || v.getId() == R.id.IV_Screen_Black
                || v.getId() == R.id.IV_Screen
                || v.getId() == R.id.rl_popuwindow) {
            return;
        }
        // firstView is null until the first highlight, and then there is nothing to restore.
        if (firstView != null) {
            firstView.setTextColor(Color.parseColor("#333333"));
            firstView.setBackground(getResources().getDrawable(R.drawable.btn_all_video));
        }
        v.setBackground(getResources().getDrawable(R.drawable.btn_all_ok));
        TextView text = (TextView) v;
        text.setTextColor(Color.parseColor("#ffffff"));
        firstView = text;
    }


    /**
     * Shows the shared HUD with a 6-second fallback close for commands whose reply handler
     * normally closes it.
     */
    private void sendProgressDialog() {
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * Shows the load HUD with a 30-second fallback close, since the load sends six queries.
     */
    private void sendProgressDialog1() {
        mProgressDialog1.show();
        scheduleDismiss1(mProgressDialog1);
    }

    /**
     * The no-argument Handler binds to the current thread's looper, so this must run on the main
     * thread; the delayed dismissal runs even if a reply already closed the HUD.
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 6000);
    }

    private void scheduleDismiss1(final KProgressHUD progressDialog) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 30000);
    }

    /**
     * Closes only the shared activity HUD; the load HUD is closed by the 807 case in the receiver
     * or by its own timeout.
     */
    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private KProgressHUD mProgressDialog;
    private KProgressHUD mProgressDialog1;

    /**
     * Pairs with registerReceiver in onCreateView, using the same activity the receiver was
     * registered on.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * The label follows every change, whether from the user or from setProgress in initView and
     * resolveDefinitionData; the device is told only when a drag ends, in onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        mTvBrightness.setText(String.valueOf(i));
        if (++initBrightness > 1) {
            seekBar.getId();
        }
    }

    /**
     * Counters that let onItemSelected skip the callback each spinner fires when it is first
     * populated, so loading sends no commands.
     */
    private int initSpinner = 0;
    private int initWindowSpinner = 0;
    private int initBrightness = 0;

    /**
     * @param percent 调节值
     * @param adjustmentType 调节类型
     */
    private void sendMessageToServer(String percent, String adjustmentType) {
        // Sends a 0x32a adjustment through connectLuminance and shows no HUD.
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(STUP_SCREEN));//0x32a
        List<ScreentStup> params = new ArrayList<>();
        ScreentStup screentStup = new ScreentStup();
        screentStup.setValue(percent);
        screentStup.setAdjustmentType(adjustmentType);
        // The window number is mWindowPosition without its "0x" prefix, so "0x01" gives "01".
        String windowNumber = mWindowPosition.substring(2, mWindowPosition.length());
        screentStup.setWindowNumber(windowNumber);
        params.add(screentStup);
        basesBean.setContent(params);
        final String json = GetLength.getLengthAddJson(mGson.toJson(basesBean));
        mSocketLongUtils.connectLuminance(json);
        Log.d(TAG, "生成的json \r\n = " + json);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Brightness is sent once, when the finger lifts, with adjustment type "0x01", rather than on
     * every progress step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        sendMessageToServer(String.valueOf(seekBar.getProgress()), "0x01");
    }

    /**
     * Sends the window index as the bean's first value and the mode as its second, with the
     * 6-second HUD; the reply is checked by resolveScreenBlackBack against SET_WORK_MODEL.
     */
    private void sendWorkModelToServer(String percent, String adjustmentType, int type) {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(type));
        List<ScreenFzBean> params = new ArrayList<>();
        ScreenFzBean screentStup = new ScreenFzBean(percent, adjustmentType);
        params.add(screentStup);
        basesBean.setContent(params);
        final String json = GetLength.getLengthAddJson(mGson.toJson(basesBean));
        mSocketLongUtils.connect(json);
        Log.d(TAG, "生成的json \r\n = " + json);
        sendProgressDialog();
    }

    /**
     * Set true in onCreateView and not cleared here, so after the first view creation a visibility
     * change alone can start a load.
     */
    private boolean isInit = false;

    /**
     * Clearing isLoad lets the next view reload device state, and initSpinner returns to 0 because
     * the new work-mode spinner fires its first callback again; initWindowSpinner is reset in
     * resolveData instead, just before its adapter is attached.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoad = false;
        initSpinner = 0;
    }

    private boolean isLoad = false;

    /**
     * Work-mode spinners update their text state and may send a command; the window spinner only
     * changes which window later commands target and redraws it.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {

            case R.id.sp_work_model:
                workModel = "" + position;
                // The window selector matters only in bind-window mode (position 0), so it is
                // hidden for follow-switch.
                mLlWindowSelect.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                // The first callback after creation is the spinner's initial selection and is
                // skipped; later ones, from the user or from resolveOtherData's setSelection, send
                // the current window and mode.
                if (++initSpinner > 1) {
                    sendWorkModelToServer(workModelWindow, workModel, SET_WORK_MODEL);
                }
                break;
            case R.id.sp_window_select:
                workModelWindow = "" + position;
                if (++initWindowSpinner > 1) {
                    sendWorkModelToServer(workModelWindow, workModel, SET_WORK_MODEL);
                }
                break;
            case R.id.spinner:
                // Position 0 gives "0x00" and position 3 gives "0x03"; every later window-specific
                // command uses this value.
                mWindowPosition = "0x0" + position;
                // Copies the locally tracked source type into the cached entry before drawing, so
                // a source chosen earlier on this page shows when returning to that window;
                // content is set before this spinner gets its adapter in resolveData.
                content.get(position).setInputSourceType(sourceTypeList.get(position));
                setData(content.get(position));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
