/*
 * Shows a dialog-sized screen that reads a capture box's window rectangle (x, y, w, h) over a
 * socket, lets the user edit it within the box's output resolution, and sends it back. onCreate
 * registers the broadcast receiver and builds the views, then posts GET_WINDOW_INFO so the handler
 * shows the spinner and sends a GET_WINDOW request. Socket replies arrive as broadcasts. The
 * receiver dismisses the spinner and re-posts the reply text to the handler. The handler either
 * fills the four fields and the output size, or, for a SET_WINDOW_RETURN reply, shows the result
 * and closes on "ok".
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.InputCaptureBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 采集盒窗口设置
 */
public class WindowSettingActivity extends Activity implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {

    private Context mContext;
    private static final String TAG = "WindowSettingActivity";
    private LinearLayout LLText;//矩形区域
    private EditText etX;//左上角x坐标
    private EditText etY;//左上角y坐标
    private EditText etW;//宽
    private EditText etH;//高
    /**
     * The field whose focus changed most recently, whether gained or lost. afterTextChanged
     * corrects only this field and does nothing while it is still null.
     */
    private View mFocurs;
    private Button setting;
    /**
     * Used both as the type of the outgoing window-change message and as the handler code for its
     * reply.
     */
    private static final int SET_WINDOW_RETURN = 1008;
    //获取采集盒当前窗口
    private static final int GET_WINDOW = 1009;
    /**
     * Local handler code that starts the GET_WINDOW request; it never comes from a broadcast, so
     * its message carries no reply text.
     */
    private static final int GET_WINDOW_INFO = 0xFF;
    /**
     * Output resolution from the last GET_WINDOW reply. Both stay 0 until analyticalData runs:
     * that turns off correction while typing, but makes onClick reject any rectangle with a
     * positive right or bottom edge.
     */
    private int mOutWidth, mOutHeight;
    /**
     * Shown while a socket request is pending and dismissed by whatever broadcast the receiver
     * gets next.
     */
    private KProgressHUD mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this.getApplicationContext();
        setContentView(R.layout.activity_window_setting);
        SecurityUtils.checkDebug(this);
        //获取宽、高
        try {
            int width = getResources().getDisplayMetrics().widthPixels;
            int height = getResources().getDisplayMetrics().heightPixels;
            Window window = getWindow();
            WindowManager.LayoutParams p = window.getAttributes();
            //设置屏幕的 宽、高
            p.width = width * 9 / 10;
            p.height = height / 2;
            window.setAttributes(p);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The receiver is registered before the request is sent, so no reply is missed. initView
        // must run before initData because the handler at once uses mProgressDialog and the reply
        // fills the EditTexts.
        initRec();
        initView();
        initData();
    }

    /**
     * 广播注册
     */
    private void initRec() {
        IntentFilter filter = new IntentFilter();
        // A "fail" broadcast matches neither branch in the receiver, so all it does is dismiss the
        // spinner.
        filter.addAction("fail");
        filter.addAction("com.jalriza.x3manage.1008");
        filter.addAction("com.jalriza.x3manage.1009");
        registerReceiver(mReceiver, filter);
    }

    private void initData() {
        // The request itself is sent from the handler's GET_WINDOW_INFO case.
        mHandler.sendEmptyMessage(GET_WINDOW_INFO);

    }

    /**
     * 解析当前采集盒的 x y w h
     */
    private void analyticalData(Object response) {
        // The response is typed only as Object. It is written back to JSON and parsed again to get
        // a typed RecMsgConfig, and the same is done for its first content element.
        Gson gson = new Gson();
        //这一步必须
        String s = gson.toJson(response);
        RecMsgConfig recMsgWifi = gson.fromJson(s, RecMsgConfig.class);
        // Only the first content element is read; an empty content list makes get(0) throw.
        s = gson.toJson(recMsgWifi.getContent().get(0));
        InputCaptureBean inputCaptureBean = gson.fromJson(s, InputCaptureBean.class);
        LogUtil.d(TAG, "---" + inputCaptureBean);
        if (inputCaptureBean != null) {
            String xx = String.valueOf(inputCaptureBean.getX());
            etX.setText(xx);
            etY.setText(String.valueOf(inputCaptureBean.getY()));
            etW.setText(String.valueOf(inputCaptureBean.getW()));
            etH.setText(String.valueOf(inputCaptureBean.getH()));
            //输出宽 高
            mOutWidth = inputCaptureBean.getOutWidth();
            mOutHeight = inputCaptureBean.getOutHeight();
        }
    }

    private void initView() {
        mProgressDialog = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(getString(R.string.pleaseWait));
        LLText = findViewById(R.id.LL_text);
        etX = findViewById(R.id.et_x);
        etY = findViewById(R.id.et_y);
        etW = findViewById(R.id.et_w);
        etH = findViewById(R.id.et_h);
        setting = findViewById(R.id.setting);
        // All four fields share the same listeners; afterTextChanged tells them apart through
        // mFocurs.
        setting.setOnClickListener(this);
        etX.setOnFocusChangeListener(this);
        etY.setOnFocusChangeListener(this);
        etW.setOnFocusChangeListener(this);
        etH.setOnFocusChangeListener(this);
        etX.addTextChangedListener(this);
        etY.addTextChangedListener(this);
        etW.addTextChangedListener(this);
        etH.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reacts to edits in any of the four fields, but ignores an emptied field and edits made
        // before any field has had a focus change.
        if (mFocurs != null && !TextUtils.isEmpty(s)) {
            //推算窗口位置，使窗口不超出输出分辨率
            int w, h, x0, y0;

            // Empty fields count as 0; text that is not an int, such as a lone minus sign, leaves
            // the values uncorrected.
            try {
                w = TextUtils.isEmpty(etW.getText().toString()) ? 0 : Integer.parseInt(etW.getText().toString());
                h = TextUtils.isEmpty(etH.getText().toString()) ? 0 : Integer.parseInt(etH.getText().toString());
                x0 = TextUtils.isEmpty(etX.getText().toString()) ? 0 : Integer.parseInt(etX.getText().toString());
                y0 = TextUtils.isEmpty(etY.getText().toString()) ? 0 : Integer.parseInt(etY.getText().toString());
            } catch (NumberFormatException e) {
                return;
            }

            // Only the field being edited is corrected, so the just-typed value gives way rather
            // than the others. E.g. output width 1920, w 1000, typing x 1200: 2200 > 1920, so x
            // becomes 920. setText re-enters this method, 920 + 1000 is not above 1920, and
            // nothing more changes.
            final int id = mFocurs.getId();
            switch (id) {
                case R.id.et_y:
                    // A zero output size means no reply has been parsed yet, so no correction
                    // applies.
                    if (!(mOutHeight == 0)) {
                        if (y0 + h > mOutHeight) {
                            etY.setText(String.valueOf(mOutHeight - h));
                        }
                    }
                    break;
                case R.id.et_h:
                    // Here the height is cut back instead of moving y, e.g. output height 1080
                    // with y 600 and h 700 gives h 480.
                    if (!(mOutHeight == 0)) {
                        if (y0 + h > mOutHeight) {
                            etH.setText(String.valueOf(mOutHeight - y0));
                        }
                    }
                    break;
                case R.id.et_x:
                    if (!(mOutWidth == 0)) {
                        if (x0 + w > mOutWidth) {
                            etX.setText(String.valueOf(mOutWidth - w));
                        }
                    }
                    break;
                case R.id.et_w:
                    if (!(mOutWidth == 0)) {
                        if (x0 + w > mOutWidth) {
                            etW.setText(String.valueOf(mOutWidth - x0));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mFocurs = v;
    }

    @Override
    public void onClick(View v) {
        //设置采集盒窗口
        switch (v.getId()) {
            case R.id.setting:
                int w, h, x0, y0;
                try {
                    // Empty fields are sent as 0; non-numeric text shows the same resolution
                    // message and sends nothing.
                    w = Integer.parseInt(TextUtils.isEmpty(etW.getText().toString()) ? "0" : etW.getText().toString());
                    h = Integer.parseInt(TextUtils.isEmpty(etH.getText().toString()) ? "0" : etH.getText().toString());
                    x0 = Integer.parseInt(TextUtils.isEmpty(etX.getText().toString()) ? "0" : etX.getText().toString());
                    y0 = Integer.parseInt(TextUtils.isEmpty(etY.getText().toString()) ? "0" : etY.getText().toString());
                } catch (NumberFormatException e) {
                    MyToast.showToast(mContext, getString(R.string.exceeding_maximum_resolution));
                    return;
                }

                // E.g. with output 1920x1080, x 1000 and w 1000 give 2000 > 1920 and are rejected;
                // a rectangle that exactly fills the output passes.
                if ((w + x0 > mOutWidth) || (y0 + h > mOutHeight)) {
                    MyToast.showToast(mContext, getString(R.string.exceeding_maximum_resolution));
                    return;
                }
                // A new SocketUtils is made per request; the rectangle goes in as the single
                // content element of the message.
                SocketUtils socketUtils = new SocketUtils(mContext);
                RecMsgConfig recMsgWifi = new RecMsgConfig();
                List<Object> mList = new ArrayList<>(1);
                InputCaptureBean inputCaptureBean = new InputCaptureBean();
                inputCaptureBean.setX(x0);
                inputCaptureBean.setY(y0);
                inputCaptureBean.setW(w);
                inputCaptureBean.setH(h);
                mList.add(inputCaptureBean);
                // The reply comes back as the com.jalriza.x3manage.1008 broadcast and is handled as
                // SET_WINDOW_RETURN.
                recMsgWifi.setType(String.valueOf(SET_WINDOW_RETURN));
                recMsgWifi.setContent(mList);
                socketUtils.connect(GetLength.getLengthAddJson(new Gson().toJson(recMsgWifi)));
                // Stays up until the receiver gets a broadcast.
                mProgressDialog.show();
                break;
        }
    }

    /**
     * Handler(Callback) binds to the looper of the thread building the activity, so every case,
     * including the UI updates, runs there in posting order. The message's "backTaskResult"
     * string, when present, is parsed as a BackTypeBean first; GET_WINDOW_INFO carries none.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String backTaskResult = msg.getData().getString("backTaskResult");
            Gson gson = new Gson();
            BackTypeBean backTypeBean = null;
            if (backTaskResult != null) {
                //字符串转对象
                backTypeBean = gson.fromJson(backTaskResult, BackTypeBean.class);
            }
            switch (msg.what) {
                case GET_WINDOW:
                    // A null bean, from a reply with no text, is ignored without any message to
                    // the user.
                    if (backTypeBean != null) {
                        Object response = backTypeBean.getResponse();
                        //解析数据
                        analyticalData(response);
                    }
                    break;
                case SET_WINDOW_RETURN:
                    if (backTypeBean != null) {
                        // Only the exact result "ok" counts as success; success closes the screen,
                        // while failure keeps it open for another try.
                        if ("ok".equals(backTypeBean.getResult())) {
                            MyToast.showToast(mContext, getString(R.string.setSuccessfully));
                            finish();
                        } else {
                            MyToast.showToast(mContext, getString(R.string.setupFailed));
                        }
                    }
                    break;
                case GET_WINDOW_INFO:
                    mProgressDialog.show();
                    SocketUtils socketUtils = new SocketUtils(WindowSettingActivity.this);
                    RecMsgConfig recMsgWifi = new RecMsgConfig();
                    recMsgWifi.setType(String.valueOf(GET_WINDOW));
                    socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(recMsgWifi)));
            }
            // Returning false also lets Handler's own handleMessage run.
            return false;
        }
    });

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast in the filter, including "fail", ends the spinner before its action is
            // checked.
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }
            // Obtained up front but sent only for the two reply actions; the text moves from the
            // "backTaskType" extra to the "backTaskResult" key the handler reads.
            Message msg = mHandler.obtainMessage();
            if ("com.jalriza.x3manage.1009".equals(intent.getAction())) {
                String backTaskType = intent.getStringExtra("backTaskType");
                msg.what = GET_WINDOW;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backTaskType);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
            if ("com.jalriza.x3manage.1008".equals(intent.getAction())) {
                String backTaskType = intent.getStringExtra("backTaskType");
                msg.what = SET_WINDOW_RETURN;
                Bundle bundle = new Bundle();
                bundle.putString("backTaskResult", backTaskType);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made by initRec in onCreate.
        unregisterReceiver(mReceiver);
    }
}
