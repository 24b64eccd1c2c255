/*
 * Lets the user set a video processor's input options from one screen: the cutout region for each
 * window, EDID resolution and frame rate per input, DVI/HDMI mode, switching mode and time, and
 * restore commands. Each request is built as a BasesBean with a numeric type code, turned into
 * JSON by Gson, passed through GetLength.getLengthAddJson and sent on the host activity's shared
 * SocketLongUtils. Replies come back as broadcasts whose action ends in the type code. The
 * receiver routes each one to a resolve method that updates the cached lists and the widgets. The
 * socket, progress HUD and window list are borrowed from VideoProcessorActivity, so the fragment
 * only works inside that activity. The receiver is registered in onCreateView and removed in
 * onDetach, and loadData sends the first queries once, after the view exists and the page is
 * visible.
 */
package com.jalriza.lingxin_app.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.VideoProcessorActivity;
import com.jalriza.lingxin_app.DialogActivity.EditTextDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean1;
import com.jalriza.lingxin_app.bean.DviModeDataBean;
import com.jalriza.lingxin_app.bean.EdidDataBean;
import com.jalriza.lingxin_app.bean.InputCutOutBean;
import com.jalriza.lingxin_app.bean.OtherDataBean;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.bean.VideoControllerData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for clicks, spinner selections, text changes and focus changes,
 * so each callback switches on the view id to find the widget that fired.
 */
public class VideoIntputSettingFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, TextWatcher, View.OnFocusChangeListener {
    private static final String TAG = VideoIntputSettingFragment.class.getSimpleName();

    /**
     * Video input cutout switch 视频输入裁剪开关
     */
    public static final int SET_CUT_OUT_SWITCH = 818;

    /**
     * VGA auto 自动调整
     */
    public static final int SET_VGA_AUTO = 822;

    /**
     * To restore the factory settings 恢复出厂设置
     */
    public static final int SET_PERFORMANCE_RESTORATION_ALL = 820;

    /**
     * Set switching model 设置切换模式
     */
    public static final int SET_SWITCHING_MODEL = 849;


    /**
     * Set input cutout information 设置输入裁剪信息
     */
    public static final int SET_CUT_OUT_INFO = 819;

    /**
     * To get input clip information 获取输入裁剪信息
     */
    public static final int GET_CUT_OUT_INFO = 851;

    /**
     * To get EDID information 获取 EDID 信息
     */
    public static final int GET_EDID_INFO = 852;

    /**
     * To get other information 获取其他信息
     */
    public static final int GET_OTHER_DATA = 809;

    /**
     * Set EDID information 设置 EDID 信息
     */
    public static final int SET_EDID_INFO = 821;
    /**
     * 设置 DVI 和 HDMI 模式
     */
    public static final int SET_DVI_MODE = 857;

    /**
     * 获取 DVI 和 HDMI 模式
     */
    public static final int GET_DVI_MODE = 858;
    /**
     * 编辑重新获取EDID,全部从新获取
     */
    public static final int SET_RE_EDID = 859;

    /**
     * Tapping it asks again for cutout data, DVI mode and the window list (code 807), which
     * refreshes the cached lists and spinners when the replies arrive.
     */
    private TextView tv_sync;
    /**
     * 窗口编号
     */
    private Spinner mSpSelectWindow;

    /**
     * Screen process 截取开关
     */
    private ImageView mIvCutOutSwitch;
    /**
     * Horizontal start  水平起点
     */
    private TextView mEtHStart;
    /**
     * Vertical start 垂直起点
     */
    private TextView mEtVStart;

    /**
     * Horizontal width  水平宽度
     */
    private TextView mEtHWidth;
    /**
     * Vertical high 垂直高度
     */
    private TextView mEtVHeight;
    /**
     * Factory Setting 性能恢复
     */
    private TextView mTvPerformanceRestoration;
    /**
     * Factory Setting 性能恢复(全部)
     */
    private TextView mTvPerformanceRestorationAll;
    /**
     * app快速设置
     */
    private TextView mTvAppSetting;
    /**
     * EDID恢复
     */
    private TextView mTvEdidRestoration;

    /**
     * EDID恢复(全部)
     */
    private TextView mTvEdidRestorationAll;

    /**
     * VGA auto
     */
    private TextView mTvVgaAuto;
    /**
     * 关闭渐入
     */
    private ImageView mIvFadeInFadeOut;
    /**
     * 关闭无缝切换
     */
    private ImageView mIvSeamlessSwitching;
    /**
     * 填充窗口
     */
    public static final String FULL_WINDOW = "0xFF";

    /**
     * 刷新频率
     */
    private Spinner mSpRefreshRate;
    /**
     * 信号选择
     */
    private Spinner mSpInputSelect;
    /**
     * DVI/HDMI 信号选择
     */
    private Spinner mSpDviSignal;
    /**
     * EDID布局
     */
    private LinearLayout edid;
    /**
     * Set switching time
     */
    private EditText mEtSwitchingTime;
    /**
     * EDID 垂直高度
     */
    private EditText mEtEdidVHeight;
    /**
     * EDID 水平宽度
     */
    private TextView mEtEdidHWidth;
    /**
     * 发送数据到服务器
     */
    private SocketLongUtils mSocketLongUtils;
    /**
     * The refresh-rate spinner shows this array, so a spinner position is also an index here; for
     * example an EDID frame rate of "60" is matched by string equality to index 4.
     */
    private String[] refreshRateData = {"24", "25", "30", "50", "60", "70", "120"};
    /**
     * 裁剪开关状态
     */
    private String cutOutSwitch = "0";
    /**
     * 确定那个输入框有焦点
     */
    private int whoHasFocus = -1;
    /**
     * EDID 输入信号选择
     */
    private ArrayAdapter<String> spEdidInputSelectAdapter;
    /**
     * The EDID input spinner's adapter wraps this same list object, so it is cleared and refilled
     * in place and then notifyDataSetChanged is called; assigning a new list would leave the
     * adapter showing the old one.
     */
    private List<String> spEdidInputSelectData;
    /**
     * 窗口
     */
    private String window = FULL_WINDOW;

    /**
     * 输入信号源
     */
    private String signalSource = "0x00";

    /**
     * 切换模式
     */
    private String switchingModel = "0";

    /**
     * 刷新频率
     */
    private String refreshRate = "24";
    /**
     * dvi or hdmi
     */
    private String dviSignal = "0";

    /**
     * Counts every onItemSelected callback from all four spinners; the first four, which include
     * the selections the spinners report after their adapters are set, change nothing and send
     * nothing.
     */
    private int isSpSelect = 0;
    /**
     * 数据是否已加载
     */
    private boolean isLoad = false;
    /**
     * 视图是否已初始化
     */
    private boolean isInit = false;

    /**
     * Borrowed from the activity and shared with it; sendProgressDialog shows it and closes it
     * after 3 seconds, and some reply handlers close it sooner through dismissDialog.
     */
    private KProgressHUD mProgressDialog;
    /**
     * One instance both parses broadcast replies and serializes outgoing requests.
     */
    private Gson mGson;
    /**
     * Cutout entries from the GET_CUT_OUT_INFO reply, indexed by window spinner position; clicks
     * and edits write into these entries so the screen keeps showing the latest values when the
     * user switches windows.
     */
    private List<InputCutOutBean.ResponseBean.ContentBean> cutOutData;
    /**
     * EDID entries, one per input source; mSpInputSelect is filled from this list in the same
     * order, so a spinner position indexes it directly.
     */
    private List<EdidDataBean.ResponseBean.ContentBean> edidData;
    /**
     * Window list shared with the activity; when it holds exactly one window, the last entry of
     * the window_choice array is dropped from the window spinner.
     */
    private List<ContentBean1> contentData;
    /**
     * Vga Auto
     */
    private String vgaAuto = "1";

    /**
     * The action names the reply's type code and the backTaskType extra carries the reply JSON;
     * replies to set commands only produce a toast, while replies to get commands are parsed into
     * fields and widgets.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("backTaskType");
            String action = intent.getAction();

            Log.i(TAG, "onReceive: the type = " + type);
            Log.i(TAG, "onReceive:the action = " + action);

            // Replies to SET_CUT_OUT_INFO (819), SET_EDID_INFO (821) and SET_RE_EDID (859) have no
            // action registered in registerReceiver, so they do not reach this receiver.
            if (action.equals("com.jalriza.x3manage.818")) resolveInputValue(type, SET_CUT_OUT_SWITCH);
            else if (action.equals("com.jalriza.x3manage.822"))
                resolveInputValue(type, SET_VGA_AUTO);
            else if (action.equals("com.jalriza.x3manage.820"))
                resolveInputValue(type, SET_PERFORMANCE_RESTORATION_ALL);
            else if (action.equals("com.jalriza.x3manage.849"))
                resolveInputValue(type, SET_SWITCHING_MODEL);
            else if (action.equals("com.jalriza.x3manage.857"))
                resolveInputValue(type, SET_DVI_MODE);
            else if (action.equals("com.jalriza.x3manage.851")) resolveData(type);
            else if (action.equals("com.jalriza.x3manage.858")) resolveDviModeData(type);
            else if (action.equals("com.jalriza.x3manage.809")) resolveOtherData(type);
            else if (action.equals("com.jalriza.x3manage.852")) resolveEDID(type);
            else if (action.equals("com.jalriza.x3manage.807")) resolveWindowData(type);
            else if (action.equals("fail"))
                MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    };


    /**
     * The socket and HUD must be taken from the activity, and isInit set, before loadData runs,
     * because loadData sends requests right away when the page is already visible.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_input_setting, container, false);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mSocketLongUtils = ((VideoProcessorActivity) getActivity()).mSocketLongUtils;
        mProgressDialog = ((VideoProcessorActivity) getActivity()).mProgressDialog;
        mGson = new Gson();
        isInit = true;
        initView(view);
        registerReceiver();
        try {
            loadData();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * The system may call this before onCreateView; loadData's isInit check turns that early call
     * into a no-op, and a later call after the view exists performs the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            loadData();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs its body at most once per fragment instance, because isLoad is set first. The calling
     * thread sleeps 50 ms before each of the three queries, which blocks the UI thread for about
     * 150 ms in total. Only the first query shows the progress HUD.
     */
    private void loadData() throws InterruptedException {
        if (getUserVisibleHint() && !isLoad && isInit) {
            isLoad = true;

            Thread.sleep(50);
            sendMessageToServerDialog(null, null, GET_CUT_OUT_INFO);

            Thread.sleep(50);
            sendMessageToServer(null, null, GET_EDID_INFO);

            Thread.sleep(50);
            sendMessageToServer(null, null, GET_DVI_MODE);

            // The window spinner is filled only when the activity already holds a window list; if
            // it does not, the spinner stays empty until a 807 reply arrives and resolveWindowData
            // fills it.
            contentData = ((VideoProcessorActivity) getActivity()).contentData;
            if (contentData != null && contentData.size() > 0) {
                String[] strings = getResources().getStringArray(R.array.window_choice);
                if (contentData.size() == 1) {
                    strings = Arrays.copyOf(strings, strings.length - 1);
                }
                ArrayAdapter<String> mSpSelectWindowAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, strings);
                mSpSelectWindowAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpSelectWindow.setAdapter(mSpSelectWindowAdapter);
            }
        }
    }

    /**
     * Looks up every widget and attaches this fragment as its listener. The four cutout fields are
     * TextViews that open an EditTextDialog when tapped, while the switching-time and EDID fields
     * are edited in place.
     */
    private void initView(View view) {
        edid = (LinearLayout) view.findViewById(R.id.edid);
        edid.setVisibility(View.GONE);
        mIvCutOutSwitch = (ImageView) view.findViewById(R.id.iv_cut_out_switch);
        mTvPerformanceRestoration = (TextView) view.findViewById(R.id.tv_performance_restoration);
        mTvPerformanceRestorationAll = (TextView) view.findViewById(R.id.tv_performance_restoration_all);
        mTvAppSetting = (TextView) view.findViewById(R.id.tv_app_setting);
        mTvEdidRestoration = (TextView) view.findViewById(R.id.tv_edid_restoration);
        mTvEdidRestorationAll = (TextView) view.findViewById(R.id.tv_edid_restoration_all);
        mTvVgaAuto = (TextView) view.findViewById(R.id.tv_vga_auto);
        mIvFadeInFadeOut = (ImageView) view.findViewById(R.id.iv_fade_in_fade_out);
        mIvSeamlessSwitching = (ImageView) view.findViewById(R.id.iv_seamless_switching);
        mSpRefreshRate = (Spinner) view.findViewById(R.id.sp_refresh_rate);
        mSpInputSelect = (Spinner) view.findViewById(R.id.sp_input_select);
        mEtEdidHWidth = (EditText) view.findViewById(R.id.et_edid_h_width);
        mEtEdidVHeight = (EditText) view.findViewById(R.id.et_edid_v_height);
        mEtVStart = (TextView) view.findViewById(R.id.et_v_start);
        mEtHStart = (TextView) view.findViewById(R.id.et_h_start);
        mEtHWidth = (TextView) view.findViewById(R.id.et_h_width);
        mEtVHeight = (TextView) view.findViewById(R.id.et_v_height);
        mEtSwitchingTime = (EditText) view.findViewById(R.id.et_switching_time);
        mSpSelectWindow = (Spinner) view.findViewById(R.id.sp_select_window);
        mSpDviSignal = (Spinner) view.findViewById(R.id.sp_dvi_signal);
        tv_sync = (TextView) view.findViewById(R.id.tv_sync);
        tv_sync.setOnClickListener(this);

        //添加文本改变监听
        mEtVStart.addTextChangedListener(this);
        mEtHStart.addTextChangedListener(this);
        mEtHWidth.addTextChangedListener(this);
        mEtVHeight.addTextChangedListener(this);
        mEtEdidHWidth.addTextChangedListener(this);
        mEtEdidVHeight.addTextChangedListener(this);
        mEtSwitchingTime.addTextChangedListener(this);
        //获取焦点时，给与一个值来确定那个输入框
        mEtVStart.setOnFocusChangeListener(this);
        mEtHStart.setOnFocusChangeListener(this);
        mEtHWidth.setOnFocusChangeListener(this);
        mEtVHeight.setOnFocusChangeListener(this);
        mEtEdidVHeight.setOnFocusChangeListener(this);
        mEtEdidHWidth.setOnFocusChangeListener(this);
        mEtSwitchingTime.setOnFocusChangeListener(this);

        // 视频裁剪
        mIvCutOutSwitch.setOnClickListener(this);

        // 恢复窗口
        mTvPerformanceRestoration.setOnClickListener(this);

        // 恢复所有
        mTvPerformanceRestorationAll.setOnClickListener(this);
        mTvAppSetting.setOnClickListener(this);
        mTvEdidRestoration.setOnClickListener(this);
        mTvEdidRestorationAll.setOnClickListener(this);
        mTvVgaAuto.setOnClickListener(this);
        mIvFadeInFadeOut.setOnClickListener(this);
        mIvSeamlessSwitching.setOnClickListener(this);
        mSpSelectWindow.setOnItemSelectedListener(this);

        // 设置刷新频率数据
        ArrayAdapter<String> mSpRefreshRateAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, refreshRateData);
        mSpRefreshRateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpRefreshRate.setAdapter(mSpRefreshRateAdapter);
        mSpRefreshRate.setOnItemSelectedListener(this);

        // Starts empty; the input spinner shows nothing until an EDID reply fills this list.
        spEdidInputSelectData = new ArrayList<>();
        spEdidInputSelectAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, spEdidInputSelectData);
        spEdidInputSelectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpInputSelect.setAdapter(spEdidInputSelectAdapter);
        mSpInputSelect.setOnItemSelectedListener(this);

        // Position 0 is DVI and position 1 is HDMI, and onItemSelected sends that position number
        // as the mode value.
        ArrayAdapter<String> dviSignalAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, new
                String[]{getContext().getString(R.string.dvi_mode), getContext().getString(R.string.hdmi_mode)});
        dviSignalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpDviSignal.setAdapter(dviSignalAdapter);
        mSpDviSignal.setOnItemSelectedListener(this);

        // Tapping a cutout field opens a numeric dialog; the value chosen there is written back to
        // the field and the whole cutout is sent.
        mEtVStart.setOnClickListener(this);
        mEtHStart.setOnClickListener(this);
        mEtHWidth.setOnClickListener(this);
        mEtVHeight.setOnClickListener(this);
    }


    /**
     * 设置edid数据
     *
     * @param position edid所在position
     */
    private void setEdidData(int position) {
        // Called when the EDID input selection changes. It rebuilds the input list from edidData,
        // shows the width and height of the entry at position, and moves the refresh-rate spinner
        // to the matching frame rate. The loop returns at the first match; if no rate matches, the
        // spinner keeps its current selection. position must be a valid index into edidData.
        dismissDialog();
        if (edidData != null && edidData.size() > 0) {
            spEdidInputSelectData.clear();
            for (int i = 0; i < edidData.size(); i++) {
                spEdidInputSelectData.add(edidData.get(i).getInputSound());
            }
            Log.d(TAG, "spEdidInputSelectData:" + spEdidInputSelectData);
            spEdidInputSelectAdapter.notifyDataSetChanged();

            mEtEdidHWidth.setText(edidData.get(position).getWidth());
            mEtEdidVHeight.setText(edidData.get(position).getHeight());

            for (int i = 0; i < refreshRateData.length; i++) {
                if (edidData.get(position).getFrameRate().equals("" + refreshRateData[i])) {
                    mSpRefreshRate.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * 解析窗口数据
     *
     * @param type
     */
    private void resolveWindowData(String type) {
        // Accepts the reply only when result is "ok" and the echoed type is "807". The window list
        // is stored back on the activity, so a later loadData uses the fresh list. The window
        // spinner then gets a new adapter built from window_choice, with the last entry dropped
        // when there is just one window.
        dismissDialog();
        BackTypeBean bean = mGson.fromJson(type, BackTypeBean.class);
        String result = bean.getResult();
        String typeResponse = bean.getType();

        if ("ok".equals(result) && String.valueOf(807).equals(typeResponse)) {
            Object response = bean.getResponse();
            String jsondata = mGson.toJson(response);
            VideoControllerData videoControllerData = mGson.fromJson(jsondata, VideoControllerData
                    .class);
            List<ContentBean1> content1 = videoControllerData.getContent();
            ((VideoProcessorActivity) getActivity()).contentData = content1;
            contentData = ((VideoProcessorActivity) getActivity()).contentData;
            if (contentData != null && contentData.size() > 0) {
                String[] strings = getResources().getStringArray(R.array.window_choice);
                if (contentData.size() == 1) {
                    strings = Arrays.copyOf(strings, strings.length - 1);
                }
                ArrayAdapter<String> mSpSelectWindowAdapter = new ArrayAdapter<String>(getActivity(), R.layout.my_spinner, strings);
                mSpSelectWindowAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpSelectWindow.setAdapter(mSpSelectWindowAdapter);
            }
        }
    }

    /**
     * 解析EDID数据
     *
     * @param type
     */
    private void resolveEDID(String type) {
        // edidData is replaced even when the reply holds no entries, but the widgets change only
        // when there is at least one entry; entry 0 is shown, as if the first input were selected.
        EdidDataBean edidDataBean = mGson.fromJson(type, EdidDataBean.class);
        EdidDataBean.ResponseBean response = edidDataBean.getResponse();
        List<EdidDataBean.ResponseBean.ContentBean> content = response.getContent();
        edidData = content;
        if (content != null && content.size() > 0) {
            spEdidInputSelectData.clear();
            for (int i = 0; i < content.size(); i++) {
                spEdidInputSelectData.add(content.get(i).getInputSound());
            }
            spEdidInputSelectAdapter.notifyDataSetChanged();
            mEtEdidHWidth.setText(content.get(0).getWidth());
            mEtEdidVHeight.setText(content.get(0).getHeight());

            for (int i = 0; i < refreshRateData.length; i++) {
                if (content.get(0).getFrameRate().equals("" + refreshRateData[i])) {
                    mSpRefreshRate.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * 解析 DVI 模式数据
     *
     * @param type
     */
    private void resolveDviModeData(String type) {
        // The reply's model string is compared with the current spinner position written as a
        // string, and the spinner is moved only when they differ. Values above 1 map to position
        // 0, so "2" shows DVI and "1" shows HDMI. Once the first four selection callbacks have
        // passed, that change reaches onItemSelected, which sends SET_DVI_MODE with the new
        // position.
        DviModeDataBean dviModeDataBean = mGson.fromJson(type, DviModeDataBean.class);
        if (dviModeDataBean.getResponse().getContent() != null && dviModeDataBean.getResponse().getContent().size() > 0) {
            List<DviModeDataBean.ResponseBean.ContentBean> content = dviModeDataBean.getResponse().getContent();
            dviSignal = content.get(0).getModel();
            if (!String.valueOf(mSpDviSignal.getSelectedItemPosition()).equals(dviSignal))
                mSpDviSignal.setSelection((Integer.valueOf(dviSignal) > 1 ? 0 : Integer.valueOf
                        (dviSignal)));
        }
    }

    /**
     * 解析其他的数据
     *
     * @param type
     */
    private void resolveOtherData(String type) {
        // The device reports time in tenths, so "25" is shown as 2.5;
        // sendMessageToServerDialogTime multiplies by 10 to send 25 back. A non-numeric time makes
        // parseFloat throw out of onReceive.
        OtherDataBean otherDataBean = mGson.fromJson(type, OtherDataBean.class);
        if (otherDataBean.getResponse().getContent() != null && otherDataBean.getResponse().getContent().size() > 0) {
            OtherDataBean.ResponseBean.ContentBean contentBean = (OtherDataBean.ResponseBean.ContentBean) otherDataBean.getResponse().getContent().get(0);
            Float aFloat = Float.parseFloat(contentBean.getSwitchModelTime());
            aFloat /= 10;
            mEtSwitchingTime.setText("" + aFloat);
            // switchingModel is set to the opposite of the reply because setSwitchingModelStatus
            // flips it again. For a reply of "0", it is set to "1", the else branch runs, the
            // seamless image turns on and the value ends as "0", which matches the reply.
            switchingModel = "0".equals(contentBean.getSwitchModel()) ? "1" : "0";
            setSwitchingModelStatus();
        }
    }

    /**
     * 解析服务器数据
     *
     * @param type
     */
    private void resolveData(String type) {
        // Replaces the cached cutout list and shows the entry for the current window; an empty
        // list leaves the fields as they were.
        InputCutOutBean inputCutOutBean = mGson.fromJson(type, InputCutOutBean.class);
        List<InputCutOutBean.ResponseBean.ContentBean> contentBeans = inputCutOutBean.getResponse().getContent();
        cutOutData = contentBeans;

        // Before the window list arrives nothing is selected (-1); that shows entry 0, as elsewhere here.
        int windowNo = mSpSelectWindow.getSelectedItemPosition();
        setCutOutData(windowNo >= 0 ? windowNo : 0);
    }

    /**
     * 设置数据界面
     *
     * @param i
     */
    private void setCutOutData(int i) {
        // Reads the fields of entry i and shows them; i must be a valid index. A switch value of
        // "1" shows the on image and any other value shows off. cutOutSwitch takes the device's
        // value, so the next tap toggles from what the device reported.
        String switchX = null;
        String vStart = null;
        String hStart = null;
        String width = null;
        String height = null;
        if (cutOutData != null && cutOutData.size() > 0) {
            /*
             * 0 关闭
             * 1 开启
             * */
            switchX = cutOutData.get(i).getSwitchX();
            vStart = cutOutData.get(i).getVStart();
            hStart = cutOutData.get(i).getHStart();
            width = cutOutData.get(i).getWidth();
            height = cutOutData.get(i).getHeight();
        }

        Log.i(TAG, "setCutOutData: switch " + i + "  " + switchX);

        if (cutOutData != null && cutOutData.size() > 0) {
            cutOutSwitch = switchX;
            mIvCutOutSwitch.setImageResource(switchX.equals("1") ? R.drawable
                    .all_switch_on : R.drawable
                    .all_switch_off);
            mEtVStart.setText(vStart);
            mEtHStart.setText(hStart);
            mEtHWidth.setText(width);
            mEtVHeight.setText(height);
        }
    }

    /**
     * Shows success only when result is "ok" and the echoed type matches the code this action
     * stands for; for example, a 818 broadcast whose JSON has type "818" and result "ok" gives the
     * success toast, and anything else gives the failure toast.
     */
    private void resolveInputValue(String type, int typeNum) {
        BackTypeBean bean = mGson.fromJson(type, BackTypeBean.class);
        String result = bean.getResult();
        String typeResponse = bean.getType();
        if ("ok".equals(result) && String.valueOf(typeNum).equals(typeResponse)) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));
        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    /**
     * Registered on the host activity rather than the fragment. Each action listed here has a
     * matching branch in onReceive.
     */
    private void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage.818");
        intentFilter.addAction("com.jalriza.x3manage.822");
        intentFilter.addAction("com.jalriza.x3manage.851");
        intentFilter.addAction("com.jalriza.x3manage.852");
        intentFilter.addAction("com.jalriza.x3manage.809");
        intentFilter.addAction("com.jalriza.x3manage.820");
        intentFilter.addAction("com.jalriza.x3manage.849");
        intentFilter.addAction("com.jalriza.x3manage.857");
        intentFilter.addAction("com.jalriza.x3manage.858");
        intentFilter.addAction("com.jalriza.x3manage.807");
        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        String title;

        switch (v.getId()) {
            // 裁剪开关
            case R.id.iv_cut_out_switch:

                // setSwitchImage updates the image and returns the new state before the request is
                // built. The window goes out as "0x0" plus the spinner position, so position 2
                // gives "0x02", and no selection (-1) falls back to "0x00".
                cutOutSwitch = setSwitchImage(mIvCutOutSwitch, cutOutSwitch);

                int windowNo = mSpSelectWindow.getSelectedItemPosition();
                sendMessageToServerDialog(cutOutSwitch, "0x0" + (windowNo >= 0 ? windowNo : 0),
                        SET_CUT_OUT_SWITCH);
                // Stores the new state in the cached entry so that switching windows and back
                // shows it without a new query.
                if (cutOutData != null && 0 != cutOutData.size()) {
                    cutOutData.get(windowNo >= 0 ? windowNo : 0).setSwitchX(cutOutSwitch);
                }
                break;

            // 性能恢复
            case R.id.tv_performance_restoration:
                // window stays FULL_WINDOW ("0xFF") until a window selection gets past the first
                // four spinner callbacks, so until then this button sends the same request as the
                // restore-all button.
                sendMessageToServerDialog(window, null, SET_PERFORMANCE_RESTORATION_ALL);
                break;

            // 性能恢复(全部)
            case R.id.tv_performance_restoration_all:
                sendMessageToServerDialog(FULL_WINDOW, null, SET_PERFORMANCE_RESTORATION_ALL);
                break;

            // app快速设置
            case R.id.tv_app_setting:
                // Sends the EDID values held in refreshRate and signalSource, both of which change
                // only through spinner selections, together with the two EDID text fields.
                sendEdidInfoToServer();
                break;

            // edid恢复
            case R.id.tv_edid_restoration_all:
                //单独处理一下
                sendMessageToServer(null, null, SET_RE_EDID);
                break;

            // vga auto
            case R.id.tv_vga_auto:
                sendMessageToServerDialog(vgaAuto, null, SET_VGA_AUTO);
                break;

            // 关闭渐入
            case R.id.iv_fade_in_fade_out:
                setSwitchingModelStatus();
                // Both switches flip the same shared state, so tapping either one toggles between
                // fade-in ("1") and seamless ("0"), and the new state is sent.
                sendMessageToServerDialogTime(mEtSwitchingTime.getText().toString(),
                        switchingModel, SET_SWITCHING_MODEL);
                break;

            // 关闭无缝切换
            case R.id.iv_seamless_switching:
                setSwitchingModelStatus();
                sendMessageToServerDialogTime(mEtSwitchingTime.getText().toString(),
                        switchingModel, SET_SWITCHING_MODEL);
                break;

            // 水平起点
            case R.id.et_h_start:
                title = getString(R.string.horizontal_start);
                // EditTextDialog returns an int, so the field always ends up holding a whole
                // number. The whole cutout is then sent, not just this field.
                new EditTextDialog(getActivity(), R.style.dialog, title,
                        mEtHStart.getText().toString(), new EditTextDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int value) {
                        mEtHStart.setText(String.valueOf(value));
                        sendCutoutInfoToServer();
                    }
                }).show();
                break;

            // 水平宽度
            case R.id.et_h_width:
                title = getString(R.string.horizontal_width);
                new EditTextDialog(getActivity(), R.style.dialog, title,
                        mEtHWidth.getText().toString(), new EditTextDialog.OnItemClickListener
                        () {
                    @Override
                    public void onClick(int value) {
                        mEtHWidth.setText(String.valueOf(value));
                        sendCutoutInfoToServer();
                    }
                }).show();
                break;

            // 垂直高度
            case R.id.et_v_height:
                title = getString(R.string.vertical_height);
                new EditTextDialog(getActivity(), R.style.dialog, title,
                        mEtVHeight.getText().toString(), new EditTextDialog.OnItemClickListener
                        () {
                    @Override
                    public void onClick(int value) {
                        mEtVHeight.setText(String.valueOf(value));
                        sendCutoutInfoToServer();
                    }
                }).show();
                break;

            // 垂直起点
            case R.id.et_v_start:
                title = getString(R.string.vertical_start);
                new EditTextDialog(getActivity(), R.style.dialog, title,
                        mEtVStart.getText().toString(), new EditTextDialog.OnItemClickListener() {
                    @Override
                    public void onClick(int value) {
                        mEtVStart.setText(String.valueOf(value));
                        sendCutoutInfoToServer();
                    }
                }).show();
                break;

            // 同步信息
            case R.id.tv_sync:
                // Code 807 has no named constant here; its reply is parsed by resolveWindowData,
                // which rebuilds the window spinner. The first and third requests each show the
                // HUD and schedule their own dismissal.
                sendMessageToServerDialog(null, null, GET_CUT_OUT_INFO);
                sendMessageToServer(null, null, GET_DVI_MODE);
                sendMessageToServerDialog(null, null, 807);
        }
    }

    /**
     * Toggles the shared switching mode and swaps the two switch images. "0" becomes "1" with
     * fade-in shown on and seamless shown off; any other value becomes "0" with the images
     * reversed.
     */
    private void setSwitchingModelStatus() {
        if (switchingModel.equals("0")) {
            mIvFadeInFadeOut.setImageResource(R.drawable.all_switch_on);
            mIvSeamlessSwitching.setImageResource(R.drawable.all_switch_off);
            switchingModel = "1";
        } else {
            mIvFadeInFadeOut.setImageResource(R.drawable.all_switch_off);
            mIvSeamlessSwitching.setImageResource(R.drawable.all_switch_on);
            switchingModel = "0";
        }

    }

    /**
     * 设置图片和值
     *
     * @return 开关状态
     */
    private String setSwitchImage(ImageView imageView, String flagSwitch) {
        if (flagSwitch.equals("1")) {
            imageView.setImageResource(R.drawable.all_switch_off);
            return "0";
        } else {
            imageView.setImageResource(R.drawable.all_switch_on);
            return "1";
        }
    }

    /**
     * Converts seconds typed by the user into tenths and rounds them, so "2.5" gives 25 and "0.34"
     * gives 3. The time goes in the value slot and the mode in the type slot. Text that fails to
     * parse, such as an empty string, is caught and logged, and nothing is sent.
     */
    private void sendMessageToServerDialogTime(String s, String value, int typeInt) {
        int i;
        if (null != s) {
            try {
                i = Math.round(Float.valueOf(Float.parseFloat(s) * 10));
                Log.i(TAG, "sendMessageToServerDialogTime: timeI" + i);
                sendMessageToServer(i + "", value, typeInt);
            } catch (Exception e) {
                Log.i(TAG, "sendMessageToServerDialog: e" + e);
            }
        }
    }

    /**
     * @param value   值
     * @param type    类型
     * @param typeInt int 类型
     */
    private void sendMessageToServerDialog(String value, String type, int typeInt) {
        // The HUD is shown first and closes itself after 3 seconds whether or not a reply arrives.
        sendProgressDialog();
        sendMessageToServer(value, type, typeInt);
    }

    /**
     * 开始传输
     *
     * @param value
     * @param type
     * @param typeInt
     */
    private void sendMessageToServer(String value, String type, int typeInt) {
        // Every simple request has the same shape: the numeric code as the type and a one-element
        // content list holding a ScreenFzBean built from value and type. A null value or type is
        // passed into that bean unchanged.
        List list = new ArrayList<>();
        list.add(new ScreenFzBean(value, type));
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(typeInt));
        bean.setContent(list);
        String toServerData = GetLength.getLengthAddJson(mGson.toJson(bean));
        mSocketLongUtils.connect(toServerData);
        Log.d(TAG, "生成的json \r\n = " + toServerData);
    }

    /**
     * Writes the on-screen values into the cached entry for the current window, then sends them.
     * The horizontal width is sent under the key "hHeight" and the vertical height under
     * "vHeight". param comes from the window field, not from the spinner position used for the
     * cache index.
     */
    private void sendCutoutInfoToServer() {
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(SET_CUT_OUT_INFO));

        List list = new ArrayList<>();
        int curPos = mSpSelectWindow.getSelectedItemPosition();
        if (cutOutData != null && 0 != cutOutData.size()) {
            cutOutData.get(curPos >= 0 ? curPos : 0).setSwitchX(cutOutSwitch);
            cutOutData.get(curPos >= 0 ? curPos : 0).setHStart(mEtHStart.getText().toString());
            cutOutData.get(curPos >= 0 ? curPos : 0).setVStart(mEtVStart.getText().toString());
            cutOutData.get(curPos >= 0 ? curPos : 0).setHeight(mEtVHeight.getText().toString());
            cutOutData.get(curPos >= 0 ? curPos : 0).setWidth(mEtHWidth.getText().toString());
        }

        Map<String, String> map = new HashMap<>();
        map.put("values", cutOutSwitch);
        map.put("hStart", "" + mEtHStart.getText().toString());
        map.put("vStart", "" + mEtVStart.getText().toString());
        map.put("vHeight", "" + mEtVHeight.getText().toString());
        map.put("hHeight", "" + mEtHWidth.getText().toString());
        map.put("param", window);
        list.add(map);

        bean.setContent(list);
        String toServerData = GetLength.getLengthAddJson(mGson.toJson(bean));
        mSocketLongUtils.connect(toServerData);
        Log.d(TAG, "生成的json \r\n = " + toServerData);
    }

    /**
     * As in the cutout request, "hHeight" carries the EDID width and "vHeight" the height. param
     * is the selected input's value, which stays "0x00" until an input is chosen through the
     * spinner.
     */
    private void sendEdidInfoToServer() {
        BasesBean bean = new BasesBean();
        bean.setOpFlag("");
        bean.setType(String.valueOf(SET_EDID_INFO));

        List list = new ArrayList<>();

        Map<String, String> map = new HashMap<>();
        map.put("frameRate", refreshRate);
        map.put("vHeight", "" + mEtEdidVHeight.getText().toString());
        map.put("hHeight", "" + mEtEdidHWidth.getText().toString());
        map.put("param", signalSource);
        list.add(map);

        bean.setContent(list);
        String toServerData = GetLength.getLengthAddJson(mGson.toJson(bean));
        mSocketLongUtils.connect(toServerData);
        Log.d(TAG, "生成的json \r\n = " + toServerData);
    }


    /**
     * Every call schedules its own dismissal, so two quick calls close the shared HUD at two
     * different times, about 3 seconds after each call.
     */
    private void sendProgressDialog() {
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one; here every caller runs on the main thread.
     */
    private void scheduleDismiss(final KProgressHUD progressDialog) {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (null != progressDialog) {
                    progressDialog.dismiss();
                }
            }
        }, 3000);
    }

    private void dismissDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Pairs with the registration in onCreateView; since the receiver was registered on the
     * activity, it must be removed from the same activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Window selection changes the target window and shows its cached cutout. Refresh-rate
     * selection only stores the rate, which is sent later with the EDID request. Input selection
     * needs edidData to be loaded and shows that entry. DVI selection sends the mode at once,
     * without the HUD.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        isSpSelect++;
        if (isSpSelect <= 4) {
            //不进行任何改变
        } else {
            switch (parent.getId()) {
                case R.id.sp_select_window:

                    window = "0x0" + position;
                    setCutOutData(position);
                    break;
                case R.id.sp_refresh_rate:
                    refreshRate = refreshRateData[position];
                    break;
                case R.id.sp_input_select:
                    // The spinner items were built from edidData in the same order, so position
                    // indexes the same input.
                    signalSource = edidData.get(position).getInputSoundValue();
                    setEdidData(position);
                    break;
                case R.id.sp_dvi_signal:
                    dviSignal = position + "";
                    sendMessageToServer(dviSignal, null, SET_DVI_MODE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // whoHasFocus is 7 only while the switching-time field has focus; it is cleared when that
        // field loses focus. While it is 7, a text change in any
        // watched field sends the switching time, including setText from a server reply. Each
        // keystroke sends its own request while switchingModel is "1".
        if (whoHasFocus == 7) {
            if (switchingModel.equals("1")) {
                sendMessageToServerDialogTime(mEtSwitchingTime.getText().toString(),
                        switchingModel, SET_SWITCHING_MODEL);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //获取焦点 和失去焦点都会调用这个方法
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_v_start:
                whoHasFocus = 1;
                break;
            case R.id.et_h_start:
                whoHasFocus = 2;
                break;
            case R.id.et_h_width:
                whoHasFocus = 3;
                break;
            case R.id.et_v_height:
                whoHasFocus = 4;
                break;
            case R.id.et_switching_time:
                // Only the switching-time field resets its code to -1 when it loses focus; codes 1
                // to 4 remain after their fields lose focus, which onTextChanged ignores because
                // it checks only for 7.
                whoHasFocus = hasFocus ? 7 : -1;
                break;
            default:
                break;
        }
    }
}
