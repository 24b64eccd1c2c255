/*
 * Shows a dialog-sized window for reading and writing four integer offsets (x, y, w, h) on a
 * device over a socket. On creation it registers a broadcast receiver and then posts message 255,
 * so the handler shows a spinner and sends a type-1015 request. A broadcast whose action ends in
 * 1015 carries the reply JSON in the "backTaskType" extra; it becomes a GET_FINE_TUNING message,
 * which fills the four fields. The setting button checks that each value is within -10..10 and
 * sends a type-1014 request; the 1014 broadcast becomes SET_FINE_TUNING, which shows the outcome
 * and closes the window on "ok". While the user types, the focused field is clamped to the same
 * range.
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

public class MultiMachineFineTuningActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
	private static final String TAG = "MultiMachineFineTuningA";
	private Context mContext;
	private EditText mEtX;
	private EditText mEtY;
	private EditText mEtW;
	private EditText mEtH;
	private Button mSetting;
	/**
	 * Used both as the handler's message code and as the request type, and it matches the suffix
	 * of the broadcast action the receiver maps to it.
	 */
	private static final int SET_FINE_TUNING = 1014;
	private static final int GET_FINE_TUNING = 1015;
	/**
	 * Set on both focus gain and focus loss, so it is the last field that changed focus;
	 * afterTextChanged uses it to pick which field to clamp.
	 */
	private View mFocus;
	private KProgressHUD mProgressDialog;

	/**
	 * Each message first parses its "backTaskResult" string into a BackTypeBean. The 255 message
	 * carries no data, so s is null and the bean stays null.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			Bundle data = msg.getData();
			String s = data.getString("backTaskResult");
			BackTypeBean returnConfigFromWeb = null;
			Gson gson = new Gson();
			if (s!=null){
				returnConfigFromWeb = gson.fromJson(s, BackTypeBean.class);
			}

			switch (msg.what) {
				// initial request for the current fine tuning values
				case 255:
					// The receiver dismisses this spinner when any broadcast it listens for
					// arrives.
					mProgressDialog.show();
					SocketUtils socketUtils = new SocketUtils(MultiMachineFineTuningActivity.this);
					RecMsgConfig setConfig = new RecMsgConfig();
					setConfig.setType(String.valueOf(GET_FINE_TUNING));
					// The GET request carries only the type and no content.
					socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(setConfig)));
					break;
				case SET_FINE_TUNING:
					if (returnConfigFromWeb != null) {
						if ("ok".equals(returnConfigFromWeb.getResult())) {
							MyToast.showToast(mContext, getString(R.string.setSuccessfully));
							// The window closes only on "ok"; on failure it stays open so the
							// values can be edited and sent again.
							finish();
						} else {
							MyToast.showToast(mContext, getString(R.string.setupFailed));
						}
					}
					break;
				case GET_FINE_TUNING:
					if (returnConfigFromWeb != null) {
						if (returnConfigFromWeb.getResult().equals("fail")) {
							MyToast.showToast(mContext, getString(R.string.get_data_faild));
						}else {
							analyticalData(returnConfigFromWeb.getResponse());
						}
					}
					break;
				default:
					break;
			}
			return false;
		}
	});

	/**
	 * The response arrives as an untyped Object, so it is written back to JSON and read as a
	 * RecMsgConfig; its first content element is converted the same way into InputCaptureBean. Any
	 * further elements are ignored, and null or empty content leaves the fields unchanged.
	 */
	private void analyticalData(Object object) {
		String jsonContent = new Gson().toJson(object);
		RecMsgConfig recMsgConfigPortD = new Gson().fromJson(jsonContent, RecMsgConfig.class);
		if (recMsgConfigPortD != null) {
			List<Object> portD = recMsgConfigPortD.getContent();
			if (portD != null && portD.size() > 0) {
				String fineTuningString = new Gson().toJson(portD.get(0));
				InputCaptureBean inputCaptureBean = new Gson().fromJson(fineTuningString, InputCaptureBean.class);
				LogUtil.d("MultiMachineFineTuningA","---"+inputCaptureBean);
				if (inputCaptureBean != null) {
					int get_x = inputCaptureBean.getX();
					int get_w = inputCaptureBean.getW();
					int get_y = inputCaptureBean.getY();
					int get_h = inputCaptureBean.getH();
					// Each setText fires afterTextChanged, so a device value outside -10..10 is
					// clamped at once if the field recorded in mFocus is the one being set.
					mEtW.setText(String.valueOf(get_w));
					mEtH.setText(String.valueOf(get_h));
					mEtX.setText(String.valueOf(get_x));
					mEtY.setText(String.valueOf(get_y));
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = MultiMachineFineTuningActivity.this;
		SecurityUtils.checkDebug(this);
		setContentView(R.layout.activity_mult_machine_fine_tuning);
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		Window window = getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// Example: on a 1080x1920 screen the window becomes 972 px wide and 960 px tall.
		layoutParams.width = width * 9 / 10;
		layoutParams.height = height / 2;
		window.setAttributes(layoutParams);
		initView();
		initData();
	}

	/**
	 * The spinner is dismissed for every matched action, including "fail". Only the 1015 and 1014
	 * actions are forwarded to the handler.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			Message msg = mHandler.obtainMessage();
			if ("com.jalriza.x3manage.1015".equals(intent.getAction())) {
				String retString = intent.getStringExtra("backTaskType");
				msg.what = GET_FINE_TUNING;
				Bundle data = new Bundle();
				data.putString("backTaskResult", retString);
				msg.setData(data);
				mHandler.sendMessage(msg);
			}else if("com.jalriza.x3manage.1014".equals(intent.getAction())){
				String setFineTuning = intent.getStringExtra("backTaskType");
				msg.what = SET_FINE_TUNING;
				Bundle data = new Bundle();
				data.putString("backTaskResult", setFineTuning);
				msg.setData(data);
				mHandler.sendMessage(msg);
			}
		}
	};

	/**
	 * The receiver is registered before message 255 triggers the request, so the reply broadcast
	 * cannot arrive while nothing is listening.
	 */
	private void initData() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("fail");
		intentFilter.addAction("com.jalriza.x3manage.1015");
		intentFilter.addAction("com.jalriza.x3manage.1014");
		registerReceiver(mReceiver, intentFilter);
		mHandler.sendEmptyMessage(255);
	}

	private void initView() {
		mProgressDialog = KProgressHUD.create(this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel(getString(R.string.pleaseWait));

		mEtX = findViewById(R.id.et_x);
		mEtY = findViewById(R.id.et_y);
		mEtW = findViewById(R.id.et_w);
		mEtH = findViewById(R.id.et_h);
		mSetting = findViewById(R.id.setting);
		mSetting.setOnClickListener(this);
		mEtX.setOnFocusChangeListener(this);
		mEtY.setOnFocusChangeListener(this);
		mEtW.setOnFocusChangeListener(this);
		mEtH.setOnFocusChangeListener(this);

		mEtX.addTextChangedListener(this);
		mEtY.addTextChangedListener(this);
		mEtW.addTextChangedListener(this);
		mEtH.addTextChangedListener(this);

	}

	/**
	 * These are the clamp bounds written into a field by afterTextChanged.
	 */
	public static final String TEXT = "-10";
	public static final String TEXT1 = "10";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.setting:
				InputCaptureBean inputCaptureBean = new InputCaptureBean();
				String x = mEtX.getText().toString();
				String w = mEtW.getText().toString();
				String y = mEtY.getText().toString();
				String h = mEtH.getText().toString();

				int fine_TuningX, fine_TuningW, fine_TuningY, fine_TuningH;
				try {
					// An empty field counts as 0. Text such as "-" throws, which shows a toast and
					// sends nothing.
					fine_TuningX = Integer.parseInt(TextUtils.isEmpty(x) ? "0" : x);
					fine_TuningW = Integer.parseInt(TextUtils.isEmpty(w) ? "0" : w);
					fine_TuningY = Integer.parseInt(TextUtils.isEmpty(y) ? "0" : y);
					fine_TuningH = Integer.parseInt(TextUtils.isEmpty(h) ? "0" : h);
				} catch (NumberFormatException e) {
					MyToast.showToast(this,getString(R.string.abnormal_data));
					break;
				}
				// The bounds are inclusive: 10 is accepted and 11 is rejected.
				if (fine_TuningX < -10 || fine_TuningX > 10 || fine_TuningY < -10 || fine_TuningY > 10
						|| fine_TuningW < -10 || fine_TuningW > 10 || fine_TuningH < -10 || fine_TuningH > 10) {
					MyToast.showToast(this,getString(R.string.abnormal_data));
					break;
				}

				RecMsgConfig setConfig = new RecMsgConfig();
				// A single-element list, matching the reader, which only uses element 0.
				List<Object> contentPortD = new ArrayList<>(1);
				setConfig.setType(String.valueOf(SET_FINE_TUNING));

				inputCaptureBean.setX(fine_TuningX);
				inputCaptureBean.setY(fine_TuningY);
				inputCaptureBean.setW(fine_TuningW);
				inputCaptureBean.setH(fine_TuningH);

				contentPortD.add(inputCaptureBean);
				setConfig.setContent(contentPortD);
				SocketUtils socketUtils = new SocketUtils(MultiMachineFineTuningActivity.this);
				// No spinner is shown here; the reply is handled when the 1014 broadcast arrives.
				socketUtils.connect(GetLength.getLengthAddJson(new Gson().toJson(setConfig)));
				break;
			default:
				break;
		}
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
		// Empty text is skipped so a field can be cleared and retyped. Example: typing "15" in X
		// gives "1" (left as is) and then "15", which is replaced by "10"; that setText runs this
		// method again with 10 and changes nothing more.
		if (mFocus != null && !TextUtils.isEmpty(s)) {
			int x = parseFineTuning(mEtX.getText().toString());
			int y = parseFineTuning(mEtY.getText().toString());
			int w = parseFineTuning(mEtW.getText().toString());
			int h = parseFineTuning(mEtH.getText().toString());

			// clamp the focused field to the range -10..10
			switch (mFocus.getId()) {
				case R.id.et_x:
					if (x < -10) {
						mEtX.setText(TEXT);
					} else if (x > 10) {
						mEtX.setText(TEXT1);
					}
					break;
				case R.id.et_y:
					if (y < -10) {
						mEtY.setText(TEXT);
					} else if (y > 10) {
						mEtY.setText(TEXT1);
					}
					break;
				case R.id.et_w:
					if (w < -10) {
						mEtW.setText(TEXT);
					} else if (w > 10) {
						mEtW.setText(TEXT1);
					}
					break;
				case R.id.et_h:
					if (h < -10) {
						mEtH.setText(TEXT);
					} else if (h > 10) {
						mEtH.setText(TEXT1);
					}
					break;
			}
		}
	}

	/**
	 * Returns 0 for empty or unparsable text, so a partial entry such as "-" is treated as 0 and
	 * left untouched.
	 */
	private static int parseFineTuning(String text) {
		try {
			return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the registerReceiver call in initData.
		unregisterReceiver(mReceiver);
	}
}
