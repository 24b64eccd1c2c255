/*
 * Shows a dialog-sized window for device stitching: an on/off switch, a total area size, and the
 * x/y offset of a capture area inside it. On creation it registers a receiver and posts message
 * 255, which sends a type-1013 request. The 1013 reply sets the switch, stores the capture width
 * and height in mWidth/mHeight without showing them, and fills the fields with x, y and the total
 * width and height. Typing in x or y pulls the offset back so the capture area fits inside the
 * total. The setting button checks the same fit and sends a type-1012 request; the 1012 reply
 * shows the outcome and closes the window on "ok".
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
import android.widget.RadioGroup;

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

public class MultiMachineStitchingActivity extends Activity implements View.OnFocusChangeListener, TextWatcher, View.OnClickListener {

	private static final String TAG = "MultiMachineStitchingAc";

	private LinearLayout LLText;
	private RadioGroup mRgSwitch;
	private EditText etX;
	private EditText etY;
	private EditText etW;
	private EditText etH;
	private Button setting;
	private Context mContext;
	private View mFocus;
	private KProgressHUD mProgressDialog;
	/**
	 * The capture area's height and width from the device's h and w. Both are 0 until the GET
	 * reply arrives, so earlier checks treat the area as zero-sized.
	 */
	private int mHeight;
	private int mWidth;
	private static final int SET_MULTI_MACHINE_STITCHING = 1012;
	private static final int GET_MULTI_MACHINE_STITCHING = 1013;

	/**
	 * Same dispatch as the fine-tuning screen: "backTaskResult" is parsed when present, and 255
	 * has no data.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Bundle data = msg.getData();
			String s = data.getString("backTaskResult");
			BackTypeBean returnConfigFromWeb = null;
			Gson gson = new Gson();
			if (s != null) {
				returnConfigFromWeb = gson.fromJson(s, BackTypeBean.class);
			}
			switch (msg.what) {
				// initial request for the current stitching values
				case 255:
					mProgressDialog.show();
					// mContext is the application context in this activity, so the socket and the
					// toasts use it, while the spinner is built on the activity.
					SocketUtils socketUtils = new SocketUtils(mContext);
					RecMsgConfig setConfig = new RecMsgConfig();
					setConfig.setType(String.valueOf(GET_MULTI_MACHINE_STITCHING));
					socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(setConfig)));
					break;
				case GET_MULTI_MACHINE_STITCHING:
					if (returnConfigFromWeb != null) {
						if (returnConfigFromWeb.getResult().equals("fail")) {
							MyToast.showToast(mContext, getString(R.string.get_data_faild));
						} else {
							analyticalData(returnConfigFromWeb.getResponse());
						}
					}
					break;
				case SET_MULTI_MACHINE_STITCHING:
					if (returnConfigFromWeb != null) {
						if ("ok".equals(returnConfigFromWeb.getResult())) {
							MyToast.showToast(mContext, getString(R.string.setSuccessfully));
							finish();
						} else {
							MyToast.showToast(mContext, getString(R.string.setupFailed));
						}
					}
					break;
				default:
					break;
			}
			return false;
		}
	});

	private void analyticalData(Object object) {
		String jsonContent = new Gson().toJson(object);
		RecMsgConfig recMsgConfigPortD = new Gson().fromJson(jsonContent, RecMsgConfig.class);
		if (recMsgConfigPortD != null) {
			List<Object> portD = recMsgConfigPortD.getContent();
			if (portD != null && portD.size() > 0) {
				String mult_Machine_Stitching = new Gson().toJson(portD.get(0));
				InputCaptureBean inputCaptureBean = new Gson().fromJson(mult_Machine_Stitching, InputCaptureBean.class);
				LogUtil.d(TAG,"---"+inputCaptureBean);
				if (inputCaptureBean != null) {
					int get_sw = inputCaptureBean.getSw();
					// A value of 1 selects the open button; any other value selects close.
					if (get_sw == 1) {
						mRgSwitch.check(R.id.rb_open);
					} else {
						mRgSwitch.check(R.id.rb_close);
					}
					// The bean's h and w are the capture size and are kept only in fields, while
					// etW/etH display totalH/totalW.
					int get_height = inputCaptureBean.getH();
					mHeight = get_height;
					int get_Width = inputCaptureBean.getW();
					mWidth = get_Width;
					int get_x = inputCaptureBean.getX();
					int get_w = inputCaptureBean.getTotalW();
					int get_y = inputCaptureBean.getY();
					int get_h = inputCaptureBean.getTotalH();
					// The totals and the capture size are set before x and y, so a clamp triggered
					// by the x/y setText compares against the new values.
					etW.setText(String.valueOf(get_w));
					etH.setText(String.valueOf(get_h));
					etX.setText(String.valueOf(get_x));
					etY.setText(String.valueOf(get_y));
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		SecurityUtils.checkDebug(this);
		setContentView(R.layout.activity_mult_machine_stiching);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Example: a 1080x1920 screen gives a 972x960 px window.
		layoutParams.width = width * 9 / 10;
		layoutParams.height = height / 2;
		window.setAttributes(layoutParams);
		initView();
		initData();
	}

	private void initView() {
		mProgressDialog = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel(getString(R.string.pleaseWait));

		LLText = findViewById(R.id.LL_text);
		mRgSwitch = findViewById(R.id.rg_off_on);
		etX = findViewById(R.id.et_x);
		etY = findViewById(R.id.et_y);
		etW = findViewById(R.id.et_w);
		etH = findViewById(R.id.et_h);

		setting = findViewById(R.id.setting);

		etX.setOnFocusChangeListener(this);
		etW.setOnFocusChangeListener(this);
		etY.setOnFocusChangeListener(this);
		etH.setOnFocusChangeListener(this);

		etX.addTextChangedListener(this);
		etW.addTextChangedListener(this);
		etY.addTextChangedListener(this);
		etH.addTextChangedListener(this);

		setting.setOnClickListener(this);


	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The spinner is dismissed for every matched action, including "fail", which is not
			// forwarded to the handler.
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			Message msg = mHandler.obtainMessage();
			if ("com.jalriza.x3manage.1013".equals(intent.getAction())) {
				String retString = intent.getStringExtra("backTaskType");
				msg.what = GET_MULTI_MACHINE_STITCHING;
				Bundle data = new Bundle();
				data.putString("backTaskResult", retString);
				msg.setData(data);
				mHandler.sendMessage(msg);
			} else if ("com.jalriza.x3manage.1012".equals(intent.getAction())) {
				String setMultMachineStitching = intent.getStringExtra("backTaskType");
				msg.what = SET_MULTI_MACHINE_STITCHING;
				Bundle data = new Bundle();
				data.putString("backTaskResult", setMultMachineStitching);
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	};

	/**
	 * The receiver is registered before the request is posted, so the reply broadcast cannot be
	 * missed.
	 */
	private void initData() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("fail");
		intentFilter.addAction("com.jalriza.x3manage.1013");
		intentFilter.addAction("com.jalriza.x3manage.1012");
		registerReceiver(mReceiver, intentFilter);
		mHandler.sendEmptyMessage(255);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		mFocus = v;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// If any field cannot be parsed (for example "-"), the check is skipped for this
		// keystroke.
		if (mFocus != null && !TextUtils.isEmpty(s)) {
			int w, h, x, y;
			try {
				w = TextUtils.isEmpty(etW.getText().toString()) ? 0 : Integer.parseInt(etW.getText().toString());
				h = TextUtils.isEmpty(etH.getText().toString()) ? 0 : Integer.parseInt(etH.getText().toString());
				x = TextUtils.isEmpty(etX.getText().toString()) ? 0 : Integer.parseInt(etX.getText().toString());
				y = TextUtils.isEmpty(etY.getText().toString()) ? 0 : Integer.parseInt(etY.getText().toString());
			} catch (NumberFormatException e) {
				return;
			}

			// keep the capture area inside the total area
			switch (mFocus.getId()) {
				case R.id.et_x:
					// Example: with mWidth 1920, total 3840 and x typed as 2500, the sum 4420
					// exceeds 3840, so x becomes 1920. If the total is 1000, maxX is -920, so an
					// error is shown and the text is kept. Only x and y are checked; editing the
					// totals checks nothing, and a negative offset is not checked here.
					int width = x + mWidth;
					if (width > w) {
						int maxX = w - mWidth;
						if (maxX < 0) {
							etX.setError(getString(R.string.abnormal_data));
						} else {
							// The setText runs this method again; the sum now equals the total, so
							// nothing more changes.
							etX.setText(String.valueOf(maxX));
						}
					}
					break;
				case R.id.et_y:
					int sumY = y + mHeight;
					if (sumY > h) {
						int maxY = h - mHeight;
						if (maxY < 0) {
							etY.setError(getString(R.string.abnormal_data));
						} else {
							etY.setText(String.valueOf(maxY));
						}
					}
					break;
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registerReceiver call in initData.
		unregisterReceiver(mReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting:
				String w = etW.getText().toString();
				String h = etH.getText().toString();
				String x = etX.getText().toString();
				String y = etY.getText().toString();
				int totalW, totalH, left, top;
				try {
					// An empty field counts as 0; unparsable text shows a toast and sends nothing.
					totalW = TextUtils.isEmpty(w) ? 0 : Integer.parseInt(w);
					totalH = TextUtils.isEmpty(h) ? 0 : Integer.parseInt(h);
					left = TextUtils.isEmpty(x) ? 0 : Integer.parseInt(x);
					top = TextUtils.isEmpty(y) ? 0 : Integer.parseInt(y);
				} catch (NumberFormatException e) {
					MyToast.showToast(mContext, getString(R.string.abnormal_data));
					break;
				}

				// Example: left 100 with mWidth 1920 and totalW 1920 gives rightX 2020, so the
				// values are rejected.
				int rightX = left + mWidth;
				int bottomY = top + mHeight;
				if (rightX > totalW || bottomY > totalH) {
					MyToast.showToast(mContext, getString(R.string.abnormal_data));
				}else {
					SocketUtils socketUtils = new SocketUtils(mContext);
					RecMsgConfig recMsgConfig = new RecMsgConfig();
					List<Object> content = new ArrayList<>(1);
					// The switch is sent as 1 when the open button is checked and 0 otherwise,
					// matching how the reply is read.
					int sw = mRgSwitch.getCheckedRadioButtonId() == R.id.rb_open ? 1 : 0;
					// The bean carries the totals, the switch and the offsets; the capture w and h
					// are not set.
					InputCaptureBean inputCaptureBean = new InputCaptureBean();
					inputCaptureBean.setTotalH(totalH);
					inputCaptureBean.setTotalW(totalW);
					inputCaptureBean.setSw(sw);
					inputCaptureBean.setX(left);
					inputCaptureBean.setY(top);
					content.add(inputCaptureBean);
					recMsgConfig.setType(String.valueOf(SET_MULTI_MACHINE_STITCHING));
					recMsgConfig.setContent(content);
					String jsonString = new Gson().toJson(recMsgConfig);
					socketUtils.connect(GetLength.getLengthAddJson(jsonString));
					// The spinner is shown after sending, and the receiver dismisses it when the
					// 1012 reply arrives.
					mProgressDialog.show();
				}
				break;
			default:
				break;
		}
	}

}
