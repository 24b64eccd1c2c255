/*
 * Runs a grid test panel in which taps on four colour tiles, four line-direction toggles, a
 * line-spacing field with an auto-colour toggle, and an RGB picker dialog each build a BasesBean
 * with one GridTestBean. Each bean is turned into JSON with Gson and passed to SocketUtils.connect
 * with the address from GrayLevelTestActivity.getIp(). Every message's type is one of the three
 * ACTION_ constants. Selection flags and the last applied background hex live in fields, so later
 * messages reuse earlier choices; the line-spacing message, for example, carries the colour
 * applied through the RGB dialog. Every send also shows a spinner, which a shared Handler hides
 * after ten seconds.
 */
package com.jalriza.lingxin_app.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.lingxin_app.Activity.GrayLevelTestActivity;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.GridTestBean;

import java.util.ArrayList;

/**
 * Listens for clicks on its own views and on the RGB dialog's seek bars. The seek bar callbacks
 * dereference mTvR, mTvG, mTvB, mSbRRed, mSbGGreen, mSbBBlue and mRgbColor, so they rely on
 * selectRGB having assigned them.
 */
public class GridTestFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private ImageView mGridRedTest;
    private ImageView mGridGreenTest;
    private ImageView mGridBlueTest;
    private ImageView mGridWhiteTest;
    private ImageView mIvHorizontal;
    private LinearLayout mLlHorizontalLine;
    private ImageView mIvVerticalLine;
    private LinearLayout mLlVerticalLine;
    private ImageView mIvLeftObliqueLine;
    private LinearLayout mLlLeftObliqueLine;
    private ImageView mIvRightSlash;
    private LinearLayout mLlRightObliqueLine;
    private LinearLayout mLlLine;
    private ImageView mIvBackgroundColor;
    private EditText mEtLineSpacing;
    private ImageView mIvColorAuto;
    private TextView mTvColorAuto;
    private LinearLayout mLlColorAuto;
    private View mRootView;
    private SocketUtils mSocketUtils;
    private Gson mGson;
    /**
     * Message type codes placed in BasesBean.type. 401 is used by the four colour tiles and the
     * line-spacing message, 402 by the four line toggles, and 403 by the RGB background colour.
     */
    public static final String ACTION_LINE_COLOR = "401";
    public static final String ACTION_LINE_TYPE = "402";
    public static final String ACTION_RGB_TYPE = "403";
    /**
     * Toggle state for the horizontal line. Like the other line flags, it flips on every tap and
     * is sent as "1" or "0" in the selected field.
     */
    private boolean mIsSelectHorizontal;
    /**
     * Colour-tile flags. At most one of the four is true, because selecting a tile clears the
     * other three first.
     */
    private boolean mIsSelectRedTest;
    private boolean mIsSelectGreenTest;
    private boolean mIsSelectBlueTest;
    private boolean mIsSelectWhiteTest;
    private KProgressHUD mProgressDialog;
    private AlertDialog mRgbDialog;
    private SeekBar mSbRRed;
    private SeekBar mSbGGreen;
    private SeekBar mSbBBlue;
    private ImageView mRgbColor;
    /**
     * Colour last applied with the dialog's setting button, read from the seek bars at that
     * moment. These values persist between dialog openings and feed Color.rgb.
     */
    private int redValue;
    private int greenValue;
    private int blueValue;
    /**
     * Lowercase hex of the applied ARGB colour, null until the first apply. redTest1 reads it
     * later as the line-spacing bgcolor.
     */
    private String mHexString;
    private boolean mIsSelectVerticalLine;
    private boolean mIsSelectLeftLine;
    private boolean mIsSelectRightLine;
    private boolean mIsSelectColorAuto;
    /**
     * Last released value of each seek bar, used to restore the sliders when the dialog is
     * reopened. All three start at 0.
     */
    private int mColor_R;
    private int mColor_G;
    private int mColor_B;
    /**
     * Text of the red value, set only once the red slider has been released. While it is empty,
     * reopening the dialog resets red to 0.
     */
    private String mStrRedR;
    private TextView mTvR;
    /**
     * Set on release like mStrRedR but never checked when reopening; green and blue are restored
     * from mColor_G and mColor_B instead.
     */
    private String mStrGreenG;
    private TextView mTvG;
    private String mStrBlueB;
    private TextView mTvB;

    /**
     * Exposes the spinner created in onViewCreated; it is null before that point.
     */
    public KProgressHUD getProgressDialog() {
        return mProgressDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The socket helper and Gson are created before initView wires the listeners, because any
        // click sends through both.
        mSocketUtils = new SocketUtils(getActivity());
        mGson = new Gson();
        View view = inflater.inflate(R.layout.fragment_grid_test, null);
        initView(view);
        return view;
    }

    /**
     * Bound to the looper of the thread that initialises the fragment. It is used only to post and
     * cancel the delayed spinner dismissal, so handleMessage adds nothing.
     */
    private Handler mGridTestHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created once per view. Every send path calls sendProgressDialog, which shows this
        // instance, so it has to exist before a click can trigger a send.
        mProgressDialog = KProgressHUD
                .create(getActivity(), false)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait))
                .setCancellable(false);
    }

    /**
     * Looks up each control and registers this fragment as its click listener. tv_color_auto gets
     * no listener, and the dialog's bt_setting button is wired separately in selectRGB.
     */
    private void initView(View view) {
        mGridRedTest = (ImageView) view.findViewById(R.id.grid_red_test);
        mGridRedTest.setOnClickListener(this);
        mGridGreenTest = (ImageView) view.findViewById(R.id.grid_green_test);
        mGridGreenTest.setOnClickListener(this);
        mGridBlueTest = (ImageView) view.findViewById(R.id.grid_blue_test);
        mGridBlueTest.setOnClickListener(this);
        mGridWhiteTest = (ImageView) view.findViewById(R.id.grid_white_test);
        mGridWhiteTest.setOnClickListener(this);
        mIvHorizontal = (ImageView) view.findViewById(R.id.iv_horizontal);
        mIvHorizontal.setOnClickListener(this);
        mLlHorizontalLine = (LinearLayout) view.findViewById(R.id.ll_horizontal_line);
        mLlHorizontalLine.setOnClickListener(this);
        mIvVerticalLine = (ImageView) view.findViewById(R.id.iv_vertical_line);
        mIvVerticalLine.setOnClickListener(this);
        mLlVerticalLine = (LinearLayout) view.findViewById(R.id.ll_vertical_line);
        mLlVerticalLine.setOnClickListener(this);
        mIvLeftObliqueLine = (ImageView) view.findViewById(R.id.iv_left_oblique_line);
        mIvLeftObliqueLine.setOnClickListener(this);
        mLlLeftObliqueLine = (LinearLayout) view.findViewById(R.id.ll_left_oblique_line);
        mLlLeftObliqueLine.setOnClickListener(this);
        mIvRightSlash = (ImageView) view.findViewById(R.id.iv_right_slash);
        mIvRightSlash.setOnClickListener(this);
        mLlRightObliqueLine = (LinearLayout) view.findViewById(R.id.ll_right_oblique_line);
        mLlRightObliqueLine.setOnClickListener(this);
        mLlLine = (LinearLayout) view.findViewById(R.id.ll_line);
        mLlLine.setOnClickListener(this);
        mIvBackgroundColor = (ImageView) view.findViewById(R.id.iv_background_color);
        mIvBackgroundColor.setOnClickListener(this);
        mEtLineSpacing = (EditText) view.findViewById(R.id.et_line_spacing);
        mEtLineSpacing.setOnClickListener(this);
        mIvColorAuto = (ImageView) view.findViewById(R.id.iv_color_auto);
        mIvColorAuto.setOnClickListener(this);
        mTvColorAuto = (TextView) view.findViewById(R.id.tv_color_auto);
        mLlColorAuto = (LinearLayout) view.findViewById(R.id.ll_color_auto);
        mLlColorAuto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The image id and row id of the same option share a case, so a tap on either runs one
        // handler.
        switch (v.getId()) {
            case R.id.grid_blue_test://蓝色网格
                gridBlueTest();
                break;
            case R.id.grid_red_test://红色网格
                gridRedTest();
                break;
            case R.id.grid_green_test://绿色网格
                gridGreenTest();
                break;
            case R.id.grid_white_test://白色网格
                gridWhiteTest();
                break;
            case R.id.iv_horizontal://水平线
            case R.id.ll_horizontal_line:
                horizontalLine();
                break;
            case R.id.iv_vertical_line://垂直线
            case R.id.ll_vertical_line:
                verticalLine();
                break;
            case R.id.iv_left_oblique_line://左斜线
            case R.id.ll_left_oblique_line:
                leftObliqueLine();
                break;
            case R.id.iv_right_slash://右斜线
            case R.id.ll_right_oblique_line:
                rightObliqueLine();
                break;
            case R.id.iv_background_color://背景颜色
                selectRGB();
                break;
            case R.id.iv_color_auto://颜色自动
            case R.id.ll_color_auto:
                // The flag flips before the fall-through, so the message built below already holds
                // the new state; turning auto on sends selected "1".
                mIsSelectColorAuto = !mIsSelectColorAuto;
                mIvColorAuto.setBackgroundResource(mIsSelectColorAuto ? R.drawable.icon_choose : R.drawable.icon_no_choose);
                // Falls through: the new auto-colour state is sent with the line spacing.
            case R.id.ll_line://线间距
            case R.id.et_line_spacing:
                // Passing null for gridColor keeps the typed spacing text as the value. The text
                // is not validated here, so an empty field sends an empty value.
                String lineSpacingJson = redTest1(new StringBuffer(mEtLineSpacing.getText()), mIsSelectColorAuto, null);
                if (lineSpacingJson != null) {
                    // The JSON is wrapped by GetLength.getLengthAddJson before SocketUtils.connect
                    // sends it to the address GrayLevelTestActivity reports. Every send in this
                    // class uses this same pair of calls.
                    mSocketUtils.connect(GetLength.getLengthAddJson(lineSpacingJson),
                            GrayLevelTestActivity.getIp());
                    sendProgressDialog();
                }
                break;
            case R.id.bt_setting:
                // The dialog is closed first, then the colour is read from whichever seek bars are
                // referenced. A bar that was never looked up leaves the previous applied value in
                // place.
                mRgbDialog.dismiss();
                if (mSbRRed != null) {
                    redValue = mSbRRed.getProgress();
                    Log.d("GridTestFragment", "r:" + redValue);
                }
                if (mSbGGreen != null) {
                    greenValue = mSbGGreen.getProgress();
                    Log.d("GridTestFragment", "g:" + greenValue);
                }
                if (mSbBBlue != null) {
                    blueValue = mSbBBlue.getProgress();
                    Log.d("GridTestFragment", "b:" + blueValue);
                }
                // Color.rgb sets alpha to 255, so the hex always begins with ff. For example, red
                // 0, green 128, blue 255 gives 0xFF0080FF and the string "ff0080ff".
                int rgb = Color.rgb(redValue, greenValue, blueValue);
                Log.d("GridTestFragment", "rgb:" + rgb);
                mIvBackgroundColor.setBackgroundColor(rgb);
                // Kept in a field rather than only sent, because redTest1 reads it later as the
                // line-spacing background colour.
                mHexString = Integer.toHexString(rgb);
                Log.d("GridTestFragment", "生成的16进制数" + mHexString);
                String rgbJson = getRGBJson(mHexString);
                if (rgbJson != null) {
                    mSocketUtils.connect(GetLength.getLengthAddJson(rgbJson),
                            GrayLevelTestActivity.getIp());
                    sendProgressDialog();
                }
                break;
        }
    }

    //红色
    private void gridRedTest() {
        // Clears the other three tile selections first, which keeps the colour grids mutually
        // exclusive. The red JSON carries value "1".
        if (mIsSelectGreenTest) {
            mIsSelectGreenTest = false;
            mGridGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectBlueTest) {
            mIsSelectBlueTest = false;
            mGridBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectWhiteTest) {
            mIsSelectWhiteTest = false;
            mGridWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        String redTest = redTest("1");
        Log.d("GridTestFragment", "红色测试 = " + redTest);
        // Sends only when red goes from unselected to selected; a second tap on the selected tile
        // just resets its icon and sends nothing. The flag flips after the branch, so the branch
        // reads the old state.
        if (!mIsSelectRedTest) {
            mGridRedTest.setBackgroundResource(R.drawable.icon_red);
            if (redTest != null) {
                mSocketUtils.connect(GetLength.getLengthAddJson(redTest),
                        GrayLevelTestActivity.getIp());
                sendProgressDialog();
            }
        } else {
            mGridRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        mIsSelectRedTest = !mIsSelectRedTest;
    }

    //绿色
    private void gridGreenTest() {
        // Same flow as the red tile, with value "2". The JSON is built before the other flags are
        // cleared, which does not change it, because the payload does not read them.
        String greenTest = greenTest("2");
        Log.d("GridTestFragment", "绿色测试 = " + greenTest);
        if (mIsSelectRedTest) {
            mIsSelectRedTest = false;
            mGridRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectBlueTest) {
            mIsSelectBlueTest = false;
            mGridBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectWhiteTest) {
            mIsSelectWhiteTest = false;
            mGridWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }

        if (!mIsSelectGreenTest) {
            mGridGreenTest.setBackgroundResource(R.drawable.icon_green);
            if (greenTest != null) {
                mSocketUtils.connect(GetLength.getLengthAddJson(greenTest),
                        GrayLevelTestActivity.getIp());
                sendProgressDialog();
            }
        } else {
            mGridGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        mIsSelectGreenTest = !mIsSelectGreenTest;

    }

    // 蓝色
    private void gridBlueTest() {
        // Blue tile with value "3". Like the other tiles, it sends only when it becomes selected.
        String blueTest = blueTest("3");
        Log.d("GridTestFragment", "蓝色测试 = " + blueTest);
        if (mIsSelectRedTest) {
            mIsSelectRedTest = false;
            mGridRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectGreenTest) {
            mIsSelectGreenTest = false;
            mGridGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectWhiteTest) {
            mIsSelectWhiteTest = false;
            mGridWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (!mIsSelectBlueTest) {
            mGridBlueTest.setBackgroundResource(R.drawable.icon_blue);
            if (blueTest != null) {
                mSocketUtils.connect(GetLength.getLengthAddJson(blueTest),
                        GrayLevelTestActivity.getIp());
                sendProgressDialog();
            }
        } else {
            mGridBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }

        mIsSelectBlueTest = !mIsSelectBlueTest;

    }

    //白色
    private void gridWhiteTest() {
        // White tile with value "4". It clears red, green and blue before toggling itself.
        String whiteTest = whiteTest("4");
        Log.d("GridTestFragment", "白色测试 = " + whiteTest);
        if (mIsSelectRedTest) {
            mIsSelectRedTest = false;
            mGridRedTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectGreenTest) {
            mIsSelectGreenTest = false;
            mGridGreenTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (mIsSelectBlueTest) {
            mIsSelectBlueTest = false;
            mGridBlueTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        if (!mIsSelectWhiteTest) {
            mGridWhiteTest.setBackgroundResource(R.drawable.icon_white);
            if (whiteTest != null) {
                mSocketUtils.connect(GetLength.getLengthAddJson(whiteTest),
                        GrayLevelTestActivity.getIp());
                sendProgressDialog();
            }
        } else {
            mGridWhiteTest.setBackgroundResource(R.drawable.icon_nohover);
        }
        mIsSelectWhiteTest = !mIsSelectWhiteTest;
    }

    //水平线
    private void horizontalLine() {
        // Unlike the colour tiles, line toggles send on both select and deselect. The flag flips
        // before the JSON is built, so the message carries the new state: a first tap sends
        // selected "1" with value "1".
        if (!mIsSelectHorizontal) {
            mIvHorizontal.setBackgroundResource(R.drawable.icon_choose);
        } else {
            mIvHorizontal.setBackgroundResource(R.drawable.icon_no_choose);
        }

        mIsSelectHorizontal = !mIsSelectHorizontal;
        String horizontalLineJson = getHorizontalLineJson(mIsSelectHorizontal);

        Log.d("GridTestFragment", "\r\n\t = " + horizontalLineJson);

        if (horizontalLineJson != null) {
            mSocketUtils.connect(GetLength.getLengthAddJson(horizontalLineJson),
                    GrayLevelTestActivity.getIp());
            sendProgressDialog();
        }
    }

    /**
     * 生成要发送的网格   白色JSON
     *
     * @param value 发送的位色
     * @return String
     */
    private String whiteTest(String value) {

        // Each colour builder produces type 401 with an empty opFlag and a one-element content
        // list. Only the value differs between callers.
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_COLOR);
        basesBean.setOpFlag("");
        //content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();

        GridTestBean gridTestBean1 = new GridTestBean();
        gridTestBean1.setValue(value);
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);
    }

    /**
     * 生成要发送的网格  蓝色JSON
     *
     * @param value 发送的位色
     * @return String
     */
    private String blueTest(String value) {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_COLOR);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        gridTestBean1.setValue(value);
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);
    }

    /**
     * 生成要发送的网格  绿色 JSON
     *
     * @param value 发送的位色
     * @return String
     */
    private String greenTest(String value) {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_COLOR);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        gridTestBean1.setValue(value);
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);
    }

    /**
     * 生成要发送的网格  红色 JSON
     *
     * @param value 发送的位色
     * @return String
     */
    private String redTest(String value) {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_COLOR);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        // A null value leaves the bean's value unset rather than writing null.
        if (value != null) {
            gridTestBean1.setValue(value);
        }
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);
    }

    /**
     * @param value 16进制RGB
     * @return String
     */
    private String getRGBJson(String value) {

        // Type 403. The single content item's value holds the hex string, such as "ff0080ff" from
        // the setting button example.
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_RGB_TYPE);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        if (value != null) {
            gridTestBean1.setValue(value);
        }
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);
    }

    /**
     * Builds the line-spacing message as type 401. auto is fixed at "0", value is the spacing
     * text, bgcolor is the last applied hex or the fixed fallback "00000000", and selected mirrors
     * the auto-colour flag. A non-null gridColor overrides value and forces selected to "1". It
     * returns null only when lineSpacing is null; the onClick caller always passes a new buffer,
     * so it always gets JSON back.
     */
    private String redTest1(StringBuffer lineSpacing, boolean gridAuto, String gridColor) {
        if (lineSpacing != null) {

            BasesBean basesBean = new BasesBean();
            basesBean.setType(ACTION_LINE_COLOR);
            basesBean.setOpFlag("");

            //Content
            ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
            GridTestBean gridTestBean1 = new GridTestBean();
            gridTestBean1.setAuto("0");
            gridTestBean1.setValue(lineSpacing.toString());
            if (!TextUtils.isEmpty(mHexString)) {
                gridTestBean1.setBgcolor(mHexString);
            } else {
                gridTestBean1.setBgcolor("00000000");

            }
            if (gridAuto) {
                gridTestBean1.setSelected("1");
            } else {
                gridTestBean1.setSelected("0");
            }
            if (gridColor != null) {
                gridTestBean1.setSelected("1");
                gridTestBean1.setValue(gridColor);
            }
            gridTestBeans.add(gridTestBean1);
            basesBean.setContent(gridTestBeans);
            return mGson.toJson(basesBean);
        }
        return null;
    }

    /**
     * 垂直线
     */
    private void verticalLine() {
        // Same pattern as horizontalLine, with value "2" from getVerticalLineJson.
        if (!mIsSelectVerticalLine) {
            mIvVerticalLine.setBackgroundResource(R.drawable.icon_choose);
        } else {
            mIvVerticalLine.setBackgroundResource(R.drawable.icon_no_choose);
        }
        mIsSelectVerticalLine = !mIsSelectVerticalLine;
        String verticalLineJson = getVerticalLineJson(mIsSelectVerticalLine);
        if (verticalLineJson != null) {
            mSocketUtils.connect(GetLength.getLengthAddJson(verticalLineJson),
                    GrayLevelTestActivity.getIp());
            sendProgressDialog();
        }
        Log.d("GridTestFragment", "\r\n\t = " + verticalLineJson);
    }

    /**
     * 左斜线
     */
    private void leftObliqueLine() {
        // Left oblique toggle with value "3". The flag flips before the JSON is built.
        if (!mIsSelectLeftLine) {
            mIvLeftObliqueLine.setBackgroundResource(R.drawable.icon_choose);
        } else {
            mIvLeftObliqueLine.setBackgroundResource(R.drawable.icon_no_choose);
        }
        mIsSelectLeftLine = !mIsSelectLeftLine;
        String leftObliqueLineJson = getLeftObliqueLineJson(mIsSelectLeftLine);
        if (leftObliqueLineJson != null) {
            mSocketUtils.connect(GetLength.getLengthAddJson(leftObliqueLineJson),
                    GrayLevelTestActivity.getIp());
            sendProgressDialog();
        }
        Log.d("GridTestFragment", "\r\n\r = " + leftObliqueLineJson);


    }

    /**
     * 右斜线
     */
    private void rightObliqueLine() {
        // Right oblique toggle with value "4". Its icon is mIvRightSlash.
        if (!mIsSelectRightLine) {
            mIvRightSlash.setBackgroundResource(R.drawable.icon_choose);
        } else {
            mIvRightSlash.setBackgroundResource(R.drawable.icon_no_choose);
        }
        mIsSelectRightLine = !mIsSelectRightLine;
        String rightObliqueLineJson = getRightObliqueLineJson(mIsSelectRightLine);
        if (rightObliqueLineJson != null) {
            mSocketUtils.connect(GetLength.getLengthAddJson(rightObliqueLineJson),
                    GrayLevelTestActivity.getIp());
            sendProgressDialog();
        }
        Log.d("GridTestFragment", "\r\n\t = " + rightObliqueLineJson);
    }


    //value: "1":水平线,"2":垂直线,"3":左斜线,"4":右斜线
    private String getRightObliqueLineJson(boolean mIsSelectHorizontal) {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_TYPE);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        if (mIsSelectHorizontal) {
            gridTestBean1.setSelected("1");
        } else {
            gridTestBean1.setSelected("0");
        }
        // A fixed direction code; only selected carries the on/off state.
        gridTestBean1.setValue("4");
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);
    }

    //value: "1":水平线,"2":垂直线,"3":左斜线,"4":右斜线
    private String getLeftObliqueLineJson(boolean mIsSelectHorizontal) {

        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_TYPE);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        if (mIsSelectHorizontal) {
            gridTestBean1.setSelected("1");
        } else {
            gridTestBean1.setSelected("0");
        }
        gridTestBean1.setValue("3");
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);

    }

    //value: "1":水平线,"2":垂直线,"3":左斜线,"4":右斜线
    private String getVerticalLineJson(boolean mIsSelectHorizontal) {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_TYPE);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        if (mIsSelectHorizontal) {
            gridTestBean1.setSelected("1");
        } else {
            gridTestBean1.setSelected("0");
        }
        gridTestBean1.setValue("2");
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);

    }

    /**
     * 水平线
     */
    private String getHorizontalLineJson(boolean mIsSelectHorizontal) {
        BasesBean basesBean = new BasesBean();
        basesBean.setType(ACTION_LINE_TYPE);
        basesBean.setOpFlag("");

        //Content
        ArrayList<GridTestBean> gridTestBeans = new ArrayList<>();
        GridTestBean gridTestBean1 = new GridTestBean();
        if (mIsSelectHorizontal) {
            gridTestBean1.setSelected("1");
        } else {
            gridTestBean1.setSelected("0");
        }
        gridTestBean1.setValue("1");
        gridTestBeans.add(gridTestBean1);
        basesBean.setContent(gridTestBeans);
        return mGson.toJson(basesBean);

    }

    /**
     * 选择RGB颜色
     */
    private void selectRGB() {
        // A new dialog is created on each tap and kept in mRgbDialog, which the setting button
        // later dismisses. show() runs before the window is sized and its content is replaced with
        // dialog_rgb_select.
        mRgbDialog = new AlertDialog.Builder(getActivity(), R.style.dialog1).create();
        mRgbDialog.show();
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_rgb_select, null);
        //获取屏幕宽高
        DisplayMetrics windowManager = getActivity().getResources().getDisplayMetrics();
        int width = windowManager.widthPixels;
        int height = windowManager.heightPixels;
        // Uses the full screen width and half the height; on a 1080x2340 display the dialog is
        // 1080x1170 pixels.
        mRgbDialog.getWindow().setLayout(width, height / 2);
        mRgbDialog.setContentView(rootView);
        mTvR = (TextView) rootView.findViewById(R.id.tv_r);
        mTvG = (TextView) rootView.findViewById(R.id.tv_g);
        mTvB = (TextView) rootView.findViewById(R.id.tv_b);
        mSbRRed = (SeekBar) rootView.findViewById(R.id.sb_r_red);
        // Red is restored only after its slider has been released once (mStrRedR set). Green and
        // blue are always restored from mColor_G and mColor_B, which start at 0, so a first
        // opening shows all zeros.
        if (!TextUtils.isEmpty(mStrRedR)) {
            mSbRRed.setProgress(mColor_R);
            mTvR.setText(mStrRedR);
        } else {
            mSbRRed.setProgress(0);
            mTvR.setText("0");
        }
        mSbRRed.setOnSeekBarChangeListener(this);


        mSbGGreen = (SeekBar) rootView.findViewById(R.id.sb_g_green);
        mSbGGreen.setProgress(mColor_G);
        mTvG.setText(String.valueOf(mSbGGreen.getProgress()));

        mSbGGreen.setOnSeekBarChangeListener(this);

        mSbBBlue = (SeekBar) rootView.findViewById(R.id.sb_b_blue);
        mSbBBlue.setProgress(mColor_B);
        mTvB.setText(String.valueOf(mSbBBlue.getProgress()));

        mSbBBlue.setOnSeekBarChangeListener(this);


        Button mSettingBt = (Button) rootView.findViewById(R.id.bt_setting);
        mRgbColor = (ImageView) rootView.findViewById(R.id.iv_background);
        mSettingBt.setOnClickListener(this);
        // The preview starts at the restored colour. In the else branch, red comes from the
        // slider, which was just set to 0.
        if (!TextUtils.isEmpty(mStrRedR)) {
            mRgbColor.setBackgroundColor(Color.rgb(mColor_R, mColor_G, mColor_B));
        } else {
            mRgbColor.setBackgroundColor(Color.rgb(mSbRRed.getProgress(), mColor_G, mColor_B));


        }
    }

    /**
     * Each send shows the spinner and restarts its ten-second dismissal timer.
     */
    private void sendProgressDialog() {
        mProgressDialog.show();
        scheduleDismiss(mProgressDialog);

    }

    private void scheduleDismiss(KProgressHUD progressDialog) {
        // Pending posts are cancelled first, so only the latest send counts: sends at 0 s and 4 s
        // hide the spinner at 14 s, not 10 s.
        mGridTestHandler.removeCallbacksAndMessages(null);
        mGridTestHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }, 1000 * 10);
    }


    /**
     * Left empty, so the value labels and the preview change only when a drag ends, in
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Stores the released bar's value and label text so the next selectRGB can restore it; the
        // other bars are left as they are.
        switch (seekBar.getId()) {
            case R.id.sb_r_red:
                Log.d("GridTestFragment", "red," + "seekBar.getProgress() = " + seekBar.getProgress());
                mColor_R = seekBar.getProgress();
                mStrRedR = String.valueOf(mColor_R);
                mTvR.setText(mStrRedR);

                break;
            case R.id.sb_g_green:
                Log.d("GridTestFragment", "green," + "seekBar.getProgress() = " + seekBar.getProgress());
                mColor_G = seekBar.getProgress();
                mStrGreenG = String.valueOf(mColor_G);
                mTvG.setText(mStrGreenG);
                break;
            case R.id.sb_b_blue:
                Log.d("GridTestFragment", "blue," + "seekBar.getProgress() = " + seekBar.getProgress());
                mColor_B = seekBar.getProgress();
                mStrBlueB = String.valueOf(mColor_B);
                mTvB.setText(mStrBlueB);
                break;
        }
        // The preview combines the current progress of all three bars, not only the one that
        // moved.
        mRgbColor.setBackgroundColor(Color.rgb(mSbRRed.getProgress(),
                mSbGGreen.getProgress(), mSbBBlue.getProgress()));
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending dismissal and hides the spinner, so the delayed runnable does not
        // run after the view is gone.
        mGridTestHandler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroyView();
    }
}
