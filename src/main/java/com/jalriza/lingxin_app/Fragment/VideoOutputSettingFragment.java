/*
 * Lets the user read and change a video processor's output settings (window position and size,
 * border, splicing grid, background color, transparency, frame sync, DVI outputs and output
 * resolution) over a socket borrowed from VideoProcessorActivity. Each request is a Gson-built
 * BasesBean passed through GetLength.getLengthAddJson to SocketLongUtils.connect. Replies come
 * back as broadcasts whose action ends in the command code and whose "backTaskType" extra holds
 * the reply JSON; the receiver hands each one to a resolve method that updates views and cached
 * state. User edits go the other way, through click, seek bar, spinner, text and RGB popup
 * callbacks into the send methods. The receiver is registered before the first requests go out,
 * and two counters make the first few seek bar and spinner callbacks do nothing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketLongUtils;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.Activity.VideoProcessorActivity;
import com.jalriza.lingxin_app.DialogActivity.EditTextDialog;
import com.jalriza.lingxin_app.DialogActivity.ParamRevisionDialog;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.BorderDataBean;
import com.jalriza.lingxin_app.bean.JointDataBean;
import com.jalriza.lingxin_app.bean.OtherDataBean;
import com.jalriza.lingxin_app.bean.OutputDataBean;
import com.jalriza.lingxin_app.bean.ResultDataBean;
import com.jalriza.lingxin_app.bean.ScreenFzBean;
import com.jalriza.lingxin_app.bean.WindowDataBean;
import com.jalriza.lingxin_app.popup.RGBSelectPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host must be VideoProcessorActivity, because onCreateView casts the activity to it to get
 * the socket and progress HUD. The fragment is its own listener for every interface it implements,
 * so onClick, onProgressChanged and onItemSelected each switch on the view id to tell the sources
 * apart.
 */
public class VideoOutputSettingFragment extends Fragment
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, RGBSelectPopup.RGBSelect, TextWatcher,
        View.OnFocusChangeListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = VideoOutputSettingFragment.class.getSimpleName();
    private View contentView;
    /**
     * Shared with the activity rather than created here. Every send method writes through it, so
     * onCreateView assigns it before loadData sends anything.
     */
    private SocketLongUtils mSocketLongUtils;
    /**
     * GET_ codes request data and SET_ codes change it. Each is sent as the message type, and its
     * reply arrives as the broadcast action "com.jalriza.x3manage." followed by that code.
     */
    public static final int GET_WINDOW_DATA = 807;
    public static final int GET_BORDER_DATA = 854;
    public static final int GET_JOINT_DATA = 853;
    public static final int GET_OUTPUT_DATA = 832;

    public static final int SET_BG_COLOR = 824;
    public static final int SET_BORDER = 825;
    public static final int SET_DVI = 826;
    public static final int SET_WINDOW_SETTING = 833;
    public static final int SET_TRANSPARENCY = 834;
    public static final int SET_WINDOW = 835;
    public static final int SET_IS_JOINT = 836;
    public static final int SET_FRAME_SYNC = 837;
    public static final int SET_JOINT_SETTING = 838;
    public static final int SET_NOT_EQUAL_JOINT_SETTING = 839;
    public static final int SET_OUTPUT_SETTING = 862;
    /**
     * The reply to this code is read by resolveOutputDviData as untyped maps with "dviA" and
     * "dviB" keys.
     */
    public static final int GET_OUTPUT_DVI_DATA = 855;
    public static final int GET_OTHER_DATA = 809;
    public static final String FULL_WINDOW = "0xFF";

    // window
    private ImageView mIvWindowSwitch;
    /**
     * Hold the cached window entry picked in mSpWindowSelectWindow. setWindowData fills them, and
     * clicking one opens an EditTextDialog whose result is sent with sendWindowSettingToServer.
     */
    private TextView mEtWindowHStart;
    private TextView mEtWindowVStart;
    private TextView mEtWindowHWidth;
    private TextView mEtWindowVHeight;
    private Spinner mSpWindowSelectWindow;

    //border
    private ImageView mIvBorderSwitch;
    /**
     * Filled from the border reply. Editing any one of them resends all four together with
     * isBorder, thickness and borderColor through sendBorderInfoToServer.
     */
    private TextView mEtBorderHStart;
    private TextView mEtBorderVStart;
    private TextView mEtBorderHWidth;
    private TextView mEtBorderVHeight;
    private Spinner mSpBorderColor;
    private TextView mTvBorderThickness;
    private SeekBar mSbBorderThickness;

    //joint
    private ImageView mIvJointSwitch;
    private Spinner mSpManyMachineWindow;
    private Spinner mSpJointPosition;
    private Spinner mSpJointMethod;
    private TextView mTvVNumber;
    /**
     * onProgressChanged reads a progress p on these bars as a count of p + 1, so progress 0 means
     * one column or row.
     */
    private SeekBar mSbVNumber;
    private TextView mTvHNumber;
    private SeekBar mSbHNumber;
    private ImageView mIvDviA;
    private ImageView mIvDviB;
    /**
     * Only one of mLlEquality and mLlUnlikeness is visible at a time. resolveJointData and the
     * joint method spinner switch between them.
     */
    private LinearLayout mLlEquality;
    private EditText mEtUnlikenessHSum;
    private EditText mEtUnlikenessVSum;
    private EditText mEtUnlikenessHStart;
    private EditText mEtUnlikenessVStart;
    private LinearLayout mLlParamAdjust;
    private LinearLayout mLlUnlikeness;
    /**
     * Built on the jointData list object itself, so setJoinData refills that list in place and
     * notifyDataSetChanged then shows the new positions.
     */
    private ArrayAdapter jointAdapter;

    //other
    private TextView mTvBgColor;
    private TextView mTvWindowTransparency;
    private SeekBar mSbWindowTransparency;
    private ImageView mIvFrameSync;
    private Spinner mSpOutputSetting;

    // end
    private KProgressHUD mProgressDialog;
    /**
     * Index is the border color code minus one: code "1" is "#FF0000" and code "8" is "#888888".
     * The order is the same as the border color spinner's positions.
     */
    private String[] borderColors = new String[]{"#FF0000", "#00FF00", "#0000FF", "#FFFF00",
            "#FF00FF", "#00FFFF", "#FFFFFF", "#888888"};
    /**
     * Per-window cache from the last window reply, indexed by the window spinner position. The
     * window switch, transparency bar and window field edits write into it, so reselecting a
     * window shows the last values sent. It is null until a reply arrives; while it is null or
     * empty, the switch and the transparency bar show a failure toast and send nothing.
     */
    private List<WindowDataBean.ResponseBean.ContentBean> contentData;
    private RGBSelectPopup mPopup;
    private TextView tv_sync;
    private LinearLayout joint;
    private ParamRevisionDialog mParamRevisionDialog;
    /**
     * Set once the first output reply has been applied, so later replies leave the resolution
     * spinner alone. tv_sync clears it again.
     */
    private boolean isSolveOutput = false;
    private boolean isInitSpinner;
    private int windowTransparency = 1;
    /**
     * Window index as a decimal string, taken from the window spinner's 0-based position. It is
     * the target window of the window switch, frame sync, transparency and window setting
     * commands.
     */
    private String selectWindow = "0";
    /**
     * 0-based position of mSpManyMachineWindow as a string. It is the "param" of both joint
     * commands and of the joint enable command, and it is handed to ParamRevisionDialog.
     */
    private String jointWindow = "0";
    /**
     * 1-based code of the joint position spinner, for example position 0 gives "1".
     */
    private String jointPosition = "1";
    /**
     * The on/off flags here and below are the strings "0" and "1", sent as they are.
     * setSwitchImage turns "1" into "0" and any other value into "1", and the reply handlers show
     * every value other than "0" as on.
     */
    private String isWindow = "0";
    private String dviA = "0";
    private String dviB = "0";
    private String isBorder = "0";
    private String isFrameSync = "0";
    private String isJoint = "0";
    /**
     * Entries "1" up to hNumber * vNumber, shown by mSpJointPosition.
     */
    private List<String> jointData;
    /**
     * Grid counts, both starting at 1, so the position list starts with the single entry "1".
     */
    private int vNumber = 1;
    private int hNumber = 1;
    /**
     * Background color components, 0 to 255, sent as decimal strings by sendBgColorToServer.
     */
    private int bgR = 0;
    private int bgG = 0;
    private int bgB = 0;
    /**
     * 1-based border thickness. The thickness seek bar shows it as progress thickness - 1.
     */
    private int thickness = 1;
    /**
     * 1-based border color code, "1" to "8", indexing borderColors after subtracting one.
     */
    private String borderColor = "1";
    /**
     * Counts onItemSelected calls across all spinners. The first five calls return before doing
     * anything.
     */
    private int initSpinner = 0;
    private int colorSelectType = 0; // 0 背景颜色
    /**
     * Counts onProgressChanged calls across all four seek bars. The first four calls return before
     * doing anything.
     */
    private int initSeekBar = 0;
    private Gson mGson;
    /**
     * Together with isInit, lets loadData run at most once per instance: isInit is set in
     * onCreateView, and isLoad is set on the first run.
     */
    private boolean isLoad = false;
    private boolean isInit = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_video_output_setting, container, false);
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mSocketLongUtils = ((VideoProcessorActivity) getActivity()).mSocketLongUtils;
        mProgressDialog = ((VideoProcessorActivity) getActivity()).mProgressDialog;
        initView(contentView);
        mGson = new Gson();
        // Set before loadData so the requests go out now if the page is already visible. A
        // setUserVisibleHint call made before this point found isInit false and did nothing.
        isInit = true;
        // Registered before any request is sent, so the replies to loadData's commands reach
        // broadcastReceiver.
        registerReceiver();
        try {
            loadData();
        } catch (InterruptedException e) {
            // Only Thread.sleep in loadData throws this; the requests after the interrupted sleep
            // are skipped, and isLoad stays true, so loadData will not retry.
            e.printStackTrace();
        }
        return contentView;
    }

    /**
     * A pager calls this when the page is shown or hidden. loadData acts only on the first visible
     * call after onCreateView, so later swipes back to this page do not fetch again.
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
     * Sends four GET requests in a fixed order: window data with the HUD, then DVI, output
     * resolution and border. The sleeps block the calling thread, which is the UI thread for both
     * callers, for 600 ms in total: 300 ms before the DVI request and 150 ms before each later
     * one. isLoad is set first, so any call after this one returns at once.
     */
    private void loadData() throws InterruptedException {
        if (getUserVisibleHint() && !isLoad && isInit) {
            isLoad = true;
            sendMessageToServerDialog(null, null, GET_WINDOW_DATA);
            Thread.sleep(150);
            Thread.sleep(150);
            sendMessageToServer(null, null, GET_OUTPUT_DVI_DATA);
            Thread.sleep(150);
            sendMessageToServer(null, null, GET_OUTPUT_DATA);
            Thread.sleep(150);
            sendMessageToServer(null, null, GET_BORDER_DATA);
        }
    }

    /**
     * Looks up the views, makes this fragment their listener and attaches the spinner adapters.
     * Text watchers and focus listeners go on twelve entry fields, but only the four unlikeness
     * fields can lead to a send from onTextChanged. The window and border fields also open an
     * EditTextDialog on click.
     */
    private void initView(View view) {
        joint = view.findViewById(R.id.joint);
        // The splicing section starts hidden, and no code in this class makes it visible again.
        joint.setVisibility(View.GONE);

        mIvDviA = view.findViewById(R.id.iv_dvi_a);
        mIvDviB = view.findViewById(R.id.iv_dvi_b);

        mSbBorderThickness = view.findViewById(R.id.sb_border_thickness);
        mTvBorderThickness = view.findViewById(R.id.tv_border_thickness);

        mSbWindowTransparency = view.findViewById(R.id.sb_window_transparency);
        mTvWindowTransparency = view.findViewById(R.id.tv_window_transparency);

        mIvBorderSwitch = view.findViewById(R.id.iv_border_switch);
        mEtBorderHStart = view.findViewById(R.id.et_border_h_start);
        mEtBorderVStart = view.findViewById(R.id.et_border_v_start);
        mEtBorderHWidth = view.findViewById(R.id.et_border_h_width);
        mEtBorderVHeight = view.findViewById(R.id.et_border_v_height);
        mIvWindowSwitch = view.findViewById(R.id.iv_window_switch);
        mIvFrameSync = view.findViewById(R.id.iv_frame_sync);
        mIvJointSwitch = view.findViewById(R.id.iv_joint_switch);
        mTvBgColor = view.findViewById(R.id.tv_bg_color);

        mSpBorderColor = view.findViewById(R.id.sp_border_color);

        mEtWindowHStart = view.findViewById(R.id.et_window_h_start);
        mEtWindowVStart = view.findViewById(R.id.et_window_v_start);
        mEtWindowHWidth = view.findViewById(R.id.et_window_h_width);
        mEtWindowVHeight = view.findViewById(R.id.et_window_v_height);
        mSpWindowSelectWindow = view.findViewById(R.id.sp_window_select_window);
        mSpManyMachineWindow = view.findViewById(R.id.sp_many_machine_window);
        mSpJointPosition = view.findViewById(R.id.sp_joint_position);
        mSpJointMethod = view.findViewById(R.id.sp_joint_method);
        mSpOutputSetting = view.findViewById(R.id.sp_output_setting);
        mSbHNumber = view.findViewById(R.id.sb_h_number);
        mTvHNumber = view.findViewById(R.id.tv_h_number);
        mSbVNumber = view.findViewById(R.id.sb_v_number);
        mTvVNumber = view.findViewById(R.id.tv_v_number);

        mLlEquality = view.findViewById(R.id.ll_equality);
        mEtUnlikenessHSum = view.findViewById(R.id.et_unlikeness_h_sum);
        mEtUnlikenessVSum = view.findViewById(R.id.et_unlikeness_v_sum);
        mEtUnlikenessHStart = view.findViewById(R.id.et_unlikeness_h_start);
        mEtUnlikenessVStart = view.findViewById(R.id.et_unlikeness_v_start);
        mLlParamAdjust = view.findViewById(R.id.ll_param_adjust);
        mLlUnlikeness = view.findViewById(R.id.ll_unlikeness);
        tv_sync = view.findViewById(R.id.tv_sync);
        tv_sync.setOnClickListener(this);
        isInitSpinner = false;
        mEtWindowHStart.addTextChangedListener(this);
        mEtWindowVStart.addTextChangedListener(this);
        mEtWindowHWidth.addTextChangedListener(this);
        mEtWindowVHeight.addTextChangedListener(this);
        mEtBorderHStart.addTextChangedListener(this);
        mEtBorderVStart.addTextChangedListener(this);
        mEtBorderHWidth.addTextChangedListener(this);
        mEtBorderVHeight.addTextChangedListener(this);
        mEtUnlikenessHSum.addTextChangedListener(this);
        mEtUnlikenessVSum.addTextChangedListener(this);
        mEtUnlikenessHStart.addTextChangedListener(this);
        mEtUnlikenessVStart.addTextChangedListener(this);
        mEtWindowHStart.setOnFocusChangeListener(this);
        mEtWindowVStart.setOnFocusChangeListener(this);
        mEtWindowHWidth.setOnFocusChangeListener(this);
        mEtWindowVHeight.setOnFocusChangeListener(this);
        mEtBorderHStart.setOnFocusChangeListener(this);
        mEtBorderVStart.setOnFocusChangeListener(this);
        mEtBorderHWidth.setOnFocusChangeListener(this);
        mEtBorderVHeight.setOnFocusChangeListener(this);
        mEtUnlikenessHSum.setOnFocusChangeListener(this);
        mEtUnlikenessVSum.setOnFocusChangeListener(this);
        mEtUnlikenessHStart.setOnFocusChangeListener(this);
        mEtUnlikenessVStart.setOnFocusChangeListener(this);



        mTvBgColor.setOnClickListener(this);
        mIvDviA.setOnClickListener(this);
        mIvDviB.setOnClickListener(this);
        mIvBorderSwitch.setOnClickListener(this);
        mTvBorderThickness.setOnClickListener(this);
        mIvWindowSwitch.setOnClickListener(this);
        mIvFrameSync.setOnClickListener(this);
        mIvJointSwitch.setOnClickListener(this);
        mLlParamAdjust.setOnClickListener(this);
        mSbWindowTransparency.setOnSeekBarChangeListener(this);
        mSbBorderThickness.setOnSeekBarChangeListener(this);
        mSbHNumber.setOnSeekBarChangeListener(this);
        mSbVNumber.setOnSeekBarChangeListener(this);

        // The listener is set before init; the popup reports a chosen color through onRGBSelect.
        mPopup = new RGBSelectPopup(getActivity());
        mPopup.setOnRgbSelectListener(this);
        mPopup.init();

        // The dialog gets the shared socket so it can send its own adjustment values.
        mParamRevisionDialog = new ParamRevisionDialog(getActivity(), mSocketLongUtils);

        mSpWindowSelectWindow.setOnItemSelectedListener(this);
        mSpManyMachineWindow.setOnItemSelectedListener(this);


        // vNumber * hNumber is 1 here, so the position spinner starts with the single entry "1".
        setJoinData(vNumber * hNumber);
        jointAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.my_spinner, jointData);
        jointAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpJointPosition.setAdapter(jointAdapter);
        mSpJointPosition.setOnItemSelectedListener(this);

        // Both entries show the same string. In onItemSelected, position 0 shows the equal grid
        // layout and position 1 shows the unequal one.
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.my_spinner, new String[]{getContext().getString(R.string.follow_switch), getContext().getString(R.string.follow_switch)});
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpJointMethod.setAdapter(arrayAdapter);
        mSpJointMethod.setOnItemSelectedListener(this);

        ArrayAdapter colorAdapter = new ArrayAdapter<>(getActivity(),
                R.layout.my_spinner, borderColors);
        colorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpBorderColor.setAdapter(colorAdapter);
        mSpBorderColor.setOnItemSelectedListener(this);

        // Sixteen resolutions, where spinner position p stands for resolution code p + 1 on the
        // wire.
        setOutputSettingData();
        ArrayAdapter publicSetting = new ArrayAdapter<>(getActivity(),
                R.layout.my_spinner, setOutputSettingData());
        publicSetting.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpOutputSetting.setAdapter(publicSetting);
        mSpOutputSetting.setOnItemSelectedListener(this);

        // These clicks reach onClick, which opens an EditTextDialog for the field.
        mEtWindowHStart.setOnClickListener(this);
        mEtWindowVStart.setOnClickListener(this);
        mEtWindowHWidth.setOnClickListener(this);
        mEtWindowVHeight.setOnClickListener(this);
        mEtBorderHStart.setOnClickListener(this);
        mEtBorderVStart.setOnClickListener(this);
        mEtBorderHWidth.setOnClickListener(this);
        mEtBorderVHeight.setOnClickListener(this);
    }

    /**
     * Returns a new array on every call. resolveOutputData and onItemSelected convert between
     * codes and positions by subtracting or adding one, so reordering the entries changes which
     * code each one stands for.
     */
    private String[] setOutputSettingData() {
        String[] string1 = new String[]{"800x600x60",
                "1024x768x60",
                "1280x720x60",
                "1280x1024x60",
                "1440x900x60",
                "1600x1200x60",
                "1680x1050x60",
                "1920x1080x60",
                "1920x1200x60",
                "1024x1920x60",
                "1536x1536x60",
                "2048x640x60",
                "2048x1152x60",
                "2304x1152x60",
                "2560x816x60",
                "3840x640x60"
        };
        return string1;
    }

    /**
     * Refills jointData in place instead of replacing it, because jointAdapter holds this same
     * list. A number of 0 or less leaves the list empty; for example 2 columns by 3 rows gives "1"
     * to "6".
     */
    private void setJoinData(int number) {
        if (jointData == null) {
            jointData = new ArrayList();
        }
        jointData.clear();
        for (int i = 1; i <= number; i++) {
            jointData.add(i + "");
        }
    }

    /**
     * A field click opens an EditTextDialog preloaded with the field's current text; its callback
     * writes the entered integer back and resends the whole border or window setting. A switch
     * click flips its state with setSwitchImage before sending, so the command carries the new
     * state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_border_h_start:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.horizontal_start),
                        mEtBorderHStart.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtBorderHStart.setText(String.valueOf(Value));
                        // Sent without the HUD. The 825 reply still reaches resolveInputValue and
                        // shows the success or failure toast.
                        sendBorderInfoToServer();
                    }
                }).show();
                break;
            case R.id.et_border_h_width:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.horizontal_width),
                        mEtBorderHWidth.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtBorderHWidth.setText(String.valueOf(Value));
                        sendBorderInfoToServer();
                    }
                }).show();
                break;
            case R.id.et_border_v_height:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.vertical_height),
                        mEtBorderVHeight.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtBorderVHeight.setText(String.valueOf(Value));
                        sendBorderInfoToServer();
                    }
                }).show();
                break;
            case R.id.et_border_v_start:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.vertical_start),
                        mEtBorderVStart.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtBorderVStart.setText(String.valueOf(Value));
                        sendBorderInfoToServer();
                    }
                }).show();
                break;
            case R.id.et_window_h_start:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.horizontal_start),
                        mEtWindowHStart.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtWindowHStart.setText(String.valueOf(Value));
                        // Besides sending, this copies the four field values into the selected
                        // contentData entry.
                        sendWindowSettingToServer();
                    }
                }).show();
                break;
            case R.id.et_window_h_width:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.horizontal_width),
                        mEtWindowHWidth.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtWindowHWidth.setText(String.valueOf(Value));
                        sendWindowSettingToServer();
                    }
                }).show();
                break;
            case R.id.et_window_v_height:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.vertical_height),
                        mEtWindowVHeight.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtWindowVHeight.setText(String.valueOf(Value));
                        sendWindowSettingToServer();
                    }
                }).show();
                break;
            case R.id.et_window_v_start:
                new EditTextDialog(getActivity(), R.style.dialog, getString(R.string.vertical_start),
                        mEtWindowVStart.getText().toString(), new EditTextDialog.OnItemClickListener() {

                    @Override
                    public void onClick(int Value) {
                        mEtWindowVStart.setText(String.valueOf(Value));
                        sendWindowSettingToServer();
                    }
                }).show();
                break;
            case R.id.iv_border_switch:
                isBorder = setSwitchImage(mIvBorderSwitch, isBorder);
                sendBorderInfoToServer();
                break;
            case R.id.iv_dvi_a:
                // Both DVI states are sent together whichever one was tapped, with B as param and
                // A as values.
                dviA = setSwitchImage(mIvDviA, dviA);
                sendMessageToServerDialog(dviB, dviA, SET_DVI);
                break;
            case R.id.iv_dvi_b:
                dviB = setSwitchImage(mIvDviB, dviB);
                sendMessageToServerDialog(dviB, dviA, SET_DVI);
                break;
            case R.id.iv_frame_sync:
                isFrameSync = setSwitchImage(mIvFrameSync, isFrameSync);
                // Frame sync applies to the window currently picked in the window spinner.
                sendMessageToServerDialog(isFrameSync, selectWindow, SET_FRAME_SYNC);
                break;
            case R.id.iv_joint_switch:
                isJoint = setSwitchImage(mIvJointSwitch, isJoint);
                // Besides being sent, isJoint gates the grid seek bars and the unlikeness fields,
                // which send only while it is "1".
                sendMessageToServerDialog(isJoint, jointWindow, SET_IS_JOINT);
                break;
            case R.id.iv_window_switch:
                // The new state is stored in the selected cache entry. Without a cache the switch
                // does not flip and nothing is sent.
                if (contentData == null || contentData.size() == 0) {
                    MyToast.showToast(getContext(), getString(R.string.get_data_faild));
                    return;
                }
                isWindow = setSwitchImage(mIvWindowSwitch, isWindow);
                int selectedItemPosition = mSpWindowSelectWindow.getSelectedItemPosition();
                // A spinner position of -1, meaning nothing is selected, falls back to entry 0.
                contentData.get(selectedItemPosition < 0 ? 0 : selectedItemPosition).setWindowStatus(isWindow);
                sendMessageToServerDialog(isWindow, selectWindow, SET_WINDOW);
                break;
            case R.id.ll_param_adjust:
                // The adjustment dialog targets the splicing window chosen in
                // mSpManyMachineWindow.
                mParamRevisionDialog.setWindow(jointWindow);
                mParamRevisionDialog.show();
                break;
            case R.id.tv_bg_color:
                colorSelectType = 0;
                // Opens the popup at the current background color; the result comes back through
                // onRGBSelect.
                mPopup.setColorRGB(bgR, bgG, bgB).show();
                break;
            case R.id.tv_sync:
                // Clearing the flag lets the next output reply select the resolution again. This
                // sends the same four requests as loadData, but with no sleeps between them.
                // isFirst stays false, so resolveWindowData resets the window spinner lists
                // without filling the fields itself.
                isSolveOutput = false;
                sendMessageToServerDialog(null, null, GET_WINDOW_DATA);
                sendMessageToServer(null, null, GET_OUTPUT_DVI_DATA);
                sendMessageToServer(null, null, GET_OUTPUT_DATA);
                sendMessageToServer(null, null, GET_BORDER_DATA);
                break;
            default:
                break;
        }
    }


    /**
     * Applies the first content entry's resolutionRatio as spinner position code - 1. For example
     * "8" selects position 7, "1920x1080x60"; code 0, or 17 and above, leaves the selection as it
     * is. Either way isSolveOutput becomes true, so later replies are ignored until tv_sync. Once
     * the spinner counter has passed five, a changed selection can reach onItemSelected and be
     * sent back as SET_OUTPUT_SETTING.
     */
    private void resolveOutputData(String result) {
        if (!isSolveOutput) {
            OutputDataBean outputDataBean = mGson.fromJson(result, OutputDataBean.class);
            if (outputDataBean.getResponse().getContent() != null && outputDataBean.getResponse().getContent().size() > 0) {
                int index = Integer.valueOf(outputDataBean.getResponse().getContent().get(0).getResolutionRatio());
                if (index != 0) {
                    if (index < 17) {
                        mSpOutputSetting.setSelection(index - 1);
                    }
                }
            }
            isSolveOutput = true;
        }
    }

    /**
     * Joint mode "0" means an equal grid, shown from hSize and vSize on the seek bars. Any other
     * mode is the unequal layout: the method spinner moves to position 1, the four fields are
     * filled, and ParamRevisionDialog is opened with the adjustments in the order vStart, hStart,
     * hSize, vSize. setText on the unlikeness fields fires onTextChanged, which sends
     * SET_NOT_EQUAL_JOINT_SETTING when one of them last changed focus and joint is on.
     */
    private void resolveJointData(String result) {
        dismissDialog();
        JointDataBean jointDataBean = mGson.fromJson(result, JointDataBean.class);
        if (jointDataBean.getResponse().getContent() != null && jointDataBean.getResponse().getContent().size() > 0) {
            JointDataBean.ResponseBean.ContentBean sunBean = jointDataBean.getResponse().getContent().get(0);
            if (sunBean.getJointMode().equals("0")) {
                int i = Integer.valueOf(sunBean.gethSize());
                int i1 = Integer.valueOf(sunBean.getvSize());
                mSbHNumber.setProgress(i);
                mSbVNumber.setProgress(i1);
                mTvHNumber.setText(sunBean.gethSize());
                mTvVNumber.setText(sunBean.getvSize());
                mLlEquality.setVisibility(View.VISIBLE);
                mLlUnlikeness.setVisibility(View.GONE);
            } else {
                mSpJointMethod.setSelection(1);
                mEtUnlikenessHSum.setText(sunBean.getWidth());
                mEtUnlikenessVSum.setText(sunBean.getHeight());
                mEtUnlikenessHStart.setText(sunBean.gethStart());
                mEtUnlikenessVStart.setText(sunBean.getvStart());
                mParamRevisionDialog.show();
                mParamRevisionDialog.setDatas(sunBean.getAdjustVStart(),
                        sunBean.getAdjustHStart(),
                        sunBean.getAdjustHSize(),
                        sunBean.getAdjustVSize()
                );
                mLlEquality.setVisibility(View.GONE);
                mLlUnlikeness.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The content is parsed as untyped maps and the two values are cast to String. The cached
     * flags are updated before the icons, so the next tap on either switch flips from the device's
     * state.
     */
    private void resolveOutputDviData(String result) {
        Log.d(TAG, result);
        ResultDataBean dvi = mGson.fromJson(result, ResultDataBean.class);
        List content = dvi.getResponse().getContent();

        if (content != null && content.size() > 0) {
            dviA = (String) ((Map) content.get(0)).get("dviA");
            dviB = (String) ((Map) content.get(0)).get("dviB");
            mIvDviA.setImageResource("0".equals(dviA) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
            mIvDviB.setImageResource("0".equals(dviB) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
        }
    }

    /**
     * Reads only the first entry. Thickness n becomes progress n - 1, so "3" gives progress 2;
     * color code "3" selects position 2, "#0000FF", which also paints the selected view's
     * background. Any failure, such as a non-numeric value or a color code outside 1 to 8, is
     * caught and printed, and the fields set before it keep their new values.
     */
    private void resolveBorderData(String result) {
        try {
            Log.d(TAG, result);
            BorderDataBean borderDataBean = mGson.fromJson(result, BorderDataBean.class);
            List<BorderDataBean.ResponseBean.ContentBean> windowDataBeanContent = borderDataBean.getResponse().getContent();

            if (windowDataBeanContent != null && windowDataBeanContent.size() > 0) {
                isBorder = windowDataBeanContent.get(0).getBorderStatus();
                mIvBorderSwitch.setImageResource("0".equals(isBorder) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
                mEtBorderHStart.setText(windowDataBeanContent.get(0).getHStart());
                mEtBorderVStart.setText(windowDataBeanContent.get(0).getVStart());
                mEtBorderHWidth.setText(windowDataBeanContent.get(0).getWidth());
                mEtBorderVHeight.setText(windowDataBeanContent.get(0).getHeight());
                mTvBorderThickness.setText(windowDataBeanContent.get(0).getThickness());
                thickness = Integer.valueOf(windowDataBeanContent.get(0).getThickness());
                mSbBorderThickness.setProgress(thickness - 1);
                mSpBorderColor.setSelection(Integer.valueOf(windowDataBeanContent.get(0).getBorderColor()) - 1);
                int color = Color.parseColor(borderColors[Integer.valueOf(windowDataBeanContent.get(0).getBorderColor()) - 1]);
                mSpBorderColor.getSelectedView().setBackgroundColor(color);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * contentData is replaced even when the reply has no entries, and then the window switch and
     * transparency bar show a failure toast until a non-empty reply arrives. The window spinners
     * receive the choice array, with its last option dropped when the device reports a single
     * entry, so an array of three becomes its first two. Both spinners share one adapter.
     */
    private void resolveWindowData(String result) {
        WindowDataBean windowDataBean = mGson.fromJson(result, WindowDataBean.class);
        contentData = windowDataBean.getResponse().getContent();
        if (contentData != null && contentData.size() > 0) {
            //mSpManyMachineWindow
            String[] windowChoice = getResources().getStringArray(R.array.window_choice);
            String[] windowChoice1 = windowChoice;
            if (contentData.size() == 1) {
                windowChoice1 = Arrays.copyOf(windowChoice, windowChoice.length - 1);
            }

            ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity(),
                    R.layout.my_spinner, windowChoice1);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mSpManyMachineWindow.setAdapter(arrayAdapter);
            mSpWindowSelectWindow.setAdapter(arrayAdapter);


            // Only the first non-empty reply fills the window fields, from entry 0; later replies
            // just rebuild the spinner lists.
            if (isFirst) {
                isFirst = false;
                setWindowData(0, 1);
            }
        }
    }

    /**
     * i is a refresh flag: 0 only logs and returns, and every caller in this class passes 1.
     * position must be a valid index into contentData, otherwise get throws
     * IndexOutOfBoundsException.
     */
    private void setWindowData(int position, int i) {
        String windowHStart = null;
        String windowVStart = null;
        String windowWidth = null;
        String windowHeight = null;
        if (i == 0) {
            Log.i(TAG, "setWindowData: 不刷新数据");
            return;
        }
        Log.i(TAG, "setWindowData: 刷新数据");
        if (contentData != null && contentData.size() > 0) {
            windowHStart = contentData.get(position).getWindowHStart();
            windowVStart = contentData.get(position).getWindowVStart();
            windowWidth = contentData.get(position).getWindowWidth();
            windowHeight = contentData.get(position).getWindowHeight();
        }

        if (contentData != null && contentData.size() > 0) {
            isWindow = contentData.get(position).getWindowStatus();
            mIvWindowSwitch.setImageResource("0".equals(isWindow) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
            mEtWindowHStart.setText(windowHStart);
            mEtWindowVStart.setText(windowVStart);
            mEtWindowHWidth.setText(windowWidth);
            mEtWindowVHeight.setText(windowHeight);
            mTvWindowTransparency.setText(contentData.get(position).getTransparency());
            // If the value differs from the current progress, setProgress calls onProgressChanged.
            // That method does not check fromUser, so once its counter has passed four it sends
            // the cached transparency back as SET_TRANSPARENCY.
            mSbWindowTransparency.setProgress(Integer.valueOf(contentData.get(position).getTransparency()));
        }
    }

    /**
     * Reads frame sync and the background color from the first entry and shows the color as a
     * swatch with its hex code.
     */
    private void resolveOtherData(String result) {
        Log.d(TAG, result);
        OtherDataBean otherDataBean = mGson.fromJson(result, OtherDataBean.class);
        if (otherDataBean.getResponse().getContent() != null && otherDataBean.getResponse().getContent().size() > 0) {
            OtherDataBean.ResponseBean.ContentBean sunBean = otherDataBean.getResponse().getContent().get(0);

            //帧同步
            isFrameSync = sunBean.getFrameSync();
            mIvFrameSync.setImageResource("0".equals(isFrameSync) ? R.drawable.all_switch_off : R.drawable.all_switch_on);
            //背景颜色
            bgR = Integer.valueOf(sunBean.getBgColorR());
            bgG = Integer.valueOf(sunBean.getBgColorG());
            bgB = Integer.valueOf(sunBean.getBgColorB());

            // Integer.toHexString adds no leading zero, so one-digit results are padded. For
            // example 10, 255, 0 gives "a", "ff", "0", which become "#0aff00".
            String r16 = Integer.toHexString(bgR);
            String g16 = Integer.toHexString(bgG);
            String b16 = Integer.toHexString(bgB);

            if (r16.length() == 1) {
                r16 = "0" + r16;
            }

            if (g16.length() == 1) {
                g16 = "0" + g16;
            }

            if (b16.length() == 1) {
                b16 = "0" + b16;
            }

            mTvBgColor.setBackgroundColor(Color.rgb(bgR, bgG, bgB));
            mTvBgColor.setText("#" + r16 + g16 + b16);

            // The condition reduces to bgG <= 225: the text is white when green is at most 225 and
            // black otherwise, whatever red and blue are.
            if ((bgR <= 225 && bgB <= 225 || bgG <= 225) && bgG <= 225) {
                mTvBgColor.setTextColor(Color.WHITE);
            } else {
                mTvBgColor.setTextColor(Color.BLACK);
            }
        }
    }

    /**
     * Success requires both "ok" as the result and an echoed type equal to the code as a string.
     * For example a background color reply must carry type "824", otherwise the failure toast is
     * shown.
     */
    private void resolveInputValue(String result, int type) {//解析设置请求结果
        dismissDialog();
        BackTypeBean backTypeBean = mGson.fromJson(result, BackTypeBean.class);
        if ("ok".equals(backTypeBean.getResult()) && ("" + type).equals(backTypeBean.getType())) {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Success));

        } else {
            MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
        }
    }

    //Receive the broadcast server return The value of
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("backTaskType");
            String action = intent.getAction();
            Log.i(TAG, "onReceive: the type = " + type);
            Log.i(TAG, "onReceive:the action = " + action);
            // Actions are "com.jalriza.x3manage." followed by the command type code. For example, a
            // SET_BORDER (825) reply arrives as "com.jalriza.x3manage.825". Only actions added in
            // registerReceiver are delivered here.
            switch (action) {
                // A failure broadcast closes the HUD and shows the failure toast, whichever
                // request it belongs to.
                case "fail":
                    dismissDialog();
                    MyToast.showToast(getActivity(), getResources().getString(R.string.Step_Fail));
                    break;
                case "com.jalriza.x3manage.826":
                    dismissDialog();
                    resolveInputValue(type, SET_DVI);
                    break;
                case "com.jalriza.x3manage.825":
                    dismissDialog();
                    resolveInputValue(type, SET_BORDER);
                    break;
                case "com.jalriza.x3manage.824":
                    dismissDialog();
                    resolveInputValue(type, SET_BG_COLOR);
                    break;
                case "com.jalriza.x3manage.835":
                    dismissDialog();
                    resolveInputValue(type, SET_WINDOW);
                    break;
                case "com.jalriza.x3manage.836":
                    dismissDialog();
                    resolveInputValue(type, SET_IS_JOINT);
                    break;
                case "com.jalriza.x3manage.837":
                    dismissDialog();
                    resolveInputValue(type, SET_FRAME_SYNC);
                    break;
                case "com.jalriza.x3manage.862":
                    dismissDialog();
                    resolveInputValue(type, SET_OUTPUT_SETTING);
                    break;
                case "com.jalriza.x3manage.840":
                    dismissDialog();
                    resolveInputValue(type, SET_OUTPUT_SETTING);
                    break;
                case "com.jalriza.x3manage.807":
                    dismissDialog();
                    resolveWindowData(type);
                    break;
                case "com.jalriza.x3manage.855":
                    resolveOutputDviData(type);

                    break;
                case "com.jalriza.x3manage.853":
                    resolveJointData(type);
                    break;
                case "com.jalriza.x3manage.854":

                    resolveBorderData(type);
                    break;
                case "com.jalriza.x3manage.832":

                    resolveOutputData(type);
                    break;
                case "com.jalriza.x3manage.809":
                    resolveOtherData(type);

                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Registers on the activity's context with RECEIVER_NOT_EXPORTED, so other apps cannot deliver
     * to it; onDetach unregisters it from the same activity. An action that is not added to this
     * filter never reaches the receiver, even if the switch has a case for it.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        //set
        intentFilter.addAction("com.jalriza.x3manage.826");
        intentFilter.addAction("com.jalriza.x3manage.824");
        intentFilter.addAction("com.jalriza.x3manage.825");
        intentFilter.addAction("com.jalriza.x3manage.835");
        intentFilter.addAction("com.jalriza.x3manage.836");
        intentFilter.addAction("com.jalriza.x3manage.837");
        //get
        intentFilter.addAction("com.jalriza.x3manage.809");
        intentFilter.addAction("com.jalriza.x3manage.807");
        intentFilter.addAction("com.jalriza.x3manage.854");
        intentFilter.addAction("com.jalriza.x3manage.855");
        intentFilter.addAction("com.jalriza.x3manage.862");
        intentFilter.addAction("com.jalriza.x3manage.832");
        intentFilter.addAction("com.jalriza.x3manage.853");
        intentFilter.addAction("com.jalriza.x3manage.839");

        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    //switch on off
    private String setSwitchImage(ImageView imageView, String is) {
        if (is.equals("1")) {
            imageView.setImageResource(R.drawable.all_switch_off);
            return "0";
        } else {
            imageView.setImageResource(R.drawable.all_switch_on);
            return "1";
        }

    }

    /*
 * Send a message to the server
 * */

    private void sendMessageToServer(String param, String values, int type) {//发送公共命令
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(type));
        ArrayList<ScreenFzBean> screenFzBeans = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean(param, values);
        screenFzBeans.add(screenFzBean);
        basesBean.setContent(screenFzBeans);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);
    }

    /**
     * Builds the same message as sendMessageToServer and also shows the HUD, which the reply or
     * the three-second timer closes.
     */
    private void sendMessageToServerDialog(String param, String values, int type) {//发送公共命令
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(type));
        ArrayList<ScreenFzBean> screenFzBeans = new ArrayList<>();
        ScreenFzBean screenFzBean = new ScreenFzBean(param, values);
        screenFzBeans.add(screenFzBean);
        basesBean.setContent(screenFzBeans);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);
        sendProgressDialog();
    }

    /**
     * Seek bar changes pass false, so no HUD appears for them; the joint position spinner passes
     * true.
     */
    private void sendJointInfoToServer(boolean isProgressDialog) {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(SET_JOINT_SETTING));
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("param", jointWindow);
        map.put("values", jointPosition);
        map.put("hCount", hNumber + "");
        map.put("vCount", vNumber + "");
        maps.add(map);
        basesBean.setContent(maps);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);
        if (isProgressDialog) {
            sendProgressDialog();
        }
    }

    /**
     * Sends the raw text of the four unlikeness fields, which may be empty. onTextChanged calls
     * this on every edit, without the HUD.
     */
    private void sendNotEqualJointInfoToServer() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(SET_NOT_EQUAL_JOINT_SETTING));
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("param", jointWindow);
        map.put("hTotal", mEtUnlikenessHSum.getText().toString());
        map.put("vTotal", mEtUnlikenessVSum.getText().toString());
        map.put("hStart", mEtUnlikenessHStart.getText().toString());
        map.put("vStart", mEtUnlikenessVStart.getText().toString());
        maps.add(map);
        basesBean.setContent(maps);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);

    }

    /**
     * Sends the whole border state on every change: values is the on/off flag, then the geometry
     * from the fields, the 1-based thickness and the frameColor code from 1 to 8. No HUD is shown.
     */
    private void sendBorderInfoToServer() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(SET_BORDER));
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("values", isBorder);
        map.put("hStart", mEtBorderHStart.getText().toString());
        map.put("vStart", mEtBorderVStart.getText().toString());
        map.put("width", mEtBorderHWidth.getText().toString());
        map.put("height", mEtBorderVHeight.getText().toString());
        map.put("thickness", thickness + "");
        map.put("frameColor", borderColor);
        maps.add(map);
        basesBean.setContent(maps);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);
    }

    /**
     * Sends the selected window's geometry, with the width under the key "hHeight" and the height
     * under "vHeight", and param set to selectWindow.
     */
    private void sendWindowSettingToServer() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(SET_WINDOW_SETTING));
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        Map<String, String> map = new HashMap<>();

        int selectedItemPosition = mSpWindowSelectWindow.getSelectedItemPosition();

        // Writes the edited values back into the cached window entry, so that reselecting this
        // window shows what was sent. Without loaded window data this write-back is skipped. A
        // position of -1, meaning nothing is selected, falls back to entry 0.
        if (contentData != null && contentData.size() > 0) {
            contentData.get(selectedItemPosition < 0 ? 0 : selectedItemPosition).setWindowWidth(
                    mEtWindowHWidth.getText().toString());
            contentData.get(selectedItemPosition < 0 ? 0 : selectedItemPosition).setWindowHStart(
                    mEtWindowHStart.getText().toString());
            contentData.get(selectedItemPosition < 0 ? 0 : selectedItemPosition).setWindowHeight(
                    mEtWindowVHeight.getText().toString());
            contentData.get(selectedItemPosition < 0 ? 0 : selectedItemPosition).setWindowVStart(
                    mEtWindowVStart.getText().toString());
        }


        map.put("hHeight", mEtWindowHWidth.getText().toString());
        map.put("hStart", mEtWindowHStart.getText().toString());
        map.put("vHeight", mEtWindowVHeight.getText().toString());
        map.put("vStart", mEtWindowVStart.getText().toString());
        map.put("param", selectWindow + "");
        maps.add(map);
        basesBean.setContent(maps);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);
    }

    /**
     * Sends the color as decimal strings from 0 to 255, with the HUD.
     */
    private void sendBgColorToServer() {
        BasesBean basesBean = new BasesBean();
        basesBean.setOpFlag("");
        basesBean.setType(String.valueOf(SET_BG_COLOR));
        ArrayList<Map<String, String>> maps = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        map.put("red", bgR + "");
        map.put("green", bgG + "");
        map.put("blue", bgB + "");
        maps.add(map);
        basesBean.setContent(maps);
        String json = mGson.toJson(basesBean);
        String lengthAddJson = GetLength.getLengthAddJson(json);
        mSocketLongUtils.connect(lengthAddJson);
        Log.d(TAG, "生成的json \r\n = " + lengthAddJson);
        sendProgressDialog();

    }

    /**
     * The HUD is closed by dismissDialog when a reply arrives or by the timer after three seconds,
     * whichever comes first.
     */
    private void sendProgressDialog() {
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);
    }

    //3秒后强制关闭
    private void scheduleDismiss(KProgressHUD progressDialog) {//将进度条强制关闭
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 3 * 1000);
    }

    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }

    }

    /**
     * Undoes the registration made in onCreateView.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * fromUser is not checked, so once the first four calls have passed, a setProgress from a
     * reply handler sends just as a drag does. Thickness is progress + 1, so progress 0 sends
     * thickness 1.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        initSeekBar++;
        if (initSeekBar <= 4) {
            return;
        }
        switch (seekBar.getId()) {
            case R.id.sb_border_thickness:
                thickness = progress + 1;
                mTvBorderThickness.setText(thickness + "");
                sendBorderInfoToServer();
                break;
            case R.id.sb_h_number:
                // Grid counts change only while joint is on; otherwise the bar moves but the
                // label, the counts and the position list stay the same.
                if (isJoint.equals("1")) {
                    hNumber = progress + 1;
                    mTvHNumber.setText(hNumber + "");
                    sendJointInfoToServer(false);
                    // Rebuilds the position list from the new product, for example h = 2 and v = 3
                    // gives six positions.
                    setJoinData(vNumber * hNumber);
                    jointAdapter.notifyDataSetChanged();
                }

                break;
            case R.id.sb_v_number:
                if (isJoint.equals("1")) {
                    vNumber = progress + 1;
                    mTvVNumber.setText(vNumber + "");
                    sendJointInfoToServer(false);
                    setJoinData(vNumber * hNumber);
                    jointAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.sb_window_transparency:
                // Transparency needs the window cache because the value is stored in the selected
                // entry. It is sent without the HUD, with the progress value as it is and no
                // offset.
                if (contentData == null || contentData.size() == 0) {
                    MyToast.showToast(getContext(), getString(R.string.get_data_faild));
                    return;
                }
                windowTransparency = progress;
                mTvWindowTransparency.setText(windowTransparency + "");
                int selectedItemPosition = mSpWindowSelectWindow.getSelectedItemPosition();
                contentData.get(selectedItemPosition < 0 ? 0 : selectedItemPosition).setTransparency("" + windowTransparency);
                sendMessageToServer(progress + "", selectWindow, SET_TRANSPARENCY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Shows the chosen color the same way resolveOtherData does and then sends it. For example
     * 255, 255, 255 gives "#ffffff" with black text, because green is above 225.
     */
    @Override
    public void onRGBSelect(int r, int g, int b) {

        String r16 = Integer.toHexString(r);
        String g16 = Integer.toHexString(g);
        String b16 = Integer.toHexString(b);

        if (r16.length() == 1) {
            r16 = "0" + r16;
        }

        if (g16.length() == 1) {
            g16 = "0" + g16;
        }

        if (b16.length() == 1) {
            b16 = "0" + b16;
        }

        bgR = r;
        bgG = g;
        bgB = b;
        mTvBgColor.setBackgroundColor(Color.rgb(r, g, b));
        mTvBgColor.setText("#" + r16 + g16 + b16);

        if ((r <= 225 && b <= 225 || g <= 225) && g <= 225) {
            mTvBgColor.setTextColor(Color.WHITE);
        } else {
            mTvBgColor.setTextColor(Color.BLACK);
        }
        sendBgColorToServer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires on every change to a watched field, including setText from reply handlers. The check
     * uses whoHasFocus rather than the changed text, so a change in any watched field sends the
     * unlikeness settings while one of the four unlikeness fields is the last view whose focus
     * changed and joint is on.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (whoHasFocus != null) {
            switch (whoHasFocus.getId()) {
                case R.id.et_unlikeness_h_start:
                case R.id.et_unlikeness_h_sum:
                case R.id.et_unlikeness_v_start:
                case R.id.et_unlikeness_v_sum:
                    if (isJoint.equals("1")) {
                        sendNotEqualJointInfoToServer();
                    }

                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * The last view whose focus changed, whether it gained or lost focus; null until the first
     * focus change.
     */
    private View whoHasFocus;
    /**
     * True until the first non-empty window reply fills the window fields.
     */
    private Boolean isFirst = true;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Records v whether it gained or lost focus; hasFocus is not checked.
        Log.i(TAG, "onFocusChange: setWindowData FocusChange发生");
        whoHasFocus = v;
    }

    /**
     * All six spinners share one counter, and the first five calls return early. Positions are
     * 0-based; the output resolution and the joint position are sent as 1-based codes, while the
     * window indexes are stored 0-based.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.i(TAG, "onItemSelected: why");

        initSpinner++;
        Log.i(TAG, "onItemSelected: why init = " + initSpinner);
        if (initSpinner <= 5) {
            return;
        }
        switch (parent.getId()) {
            case R.id.sp_output_setting:
                // For example position 7, "1920x1080x60", sends code "8".
                sendMessageToServerDialog(String.valueOf(position + 1), null, SET_OUTPUT_SETTING);
                break;
            case R.id.sp_joint_method:
                // Only switches which layout is visible; nothing is sent.
                if (position == 0) {
                    mLlEquality.setVisibility(View.VISIBLE);
                    mLlUnlikeness.setVisibility(View.GONE);
                } else {
                    mLlEquality.setVisibility(View.GONE);
                    mLlUnlikeness.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sp_joint_position:
                jointPosition = (position + 1) + "";
                sendJointInfoToServer(true);
                break;
            case R.id.sp_border_color:
                Log.i(TAG, "onItemSelected: 触发颜色是选择");
                borderColor = String.valueOf(position + 1);
                TextView textView = (TextView) view;
                // Position 6 is "#FFFFFF", so it gets black text; every other color gets white.
                // The view is cast to TextView and recolored in place.
                textView.setTextColor(position == 6 ? Color.BLACK : Color.WHITE);
                view.setBackgroundColor(Color.parseColor(borderColors[position]));
                sendBorderInfoToServer();
                break;
            case R.id.sp_many_machine_window:
                // Only stored; later joint commands and the parameter dialog send it.
                jointWindow = position + "";
                break;
            case R.id.sp_window_select_window:
                selectWindow = position + "";
                Log.i(TAG, "onItemSelected: why: selectWindow = " + selectWindow);
                // Refills the window fields from the cached entry of the newly picked window.
                setWindowData(position, 1);
                break;
            default:
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
