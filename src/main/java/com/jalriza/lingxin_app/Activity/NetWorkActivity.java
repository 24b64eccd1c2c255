/*
 * Shows a connected device's network configuration and sends a new one back over a socket: a wired
 * static address, a Wi-Fi network with a connect timing, 4G, or automatic addressing. Requests are
 * JSON built with Gson and passed through GetLength.getLengthAddJson before SocketUtils sends
 * them. Replies come back as broadcasts, which the receiver hands to a main-thread Handler that
 * applies them after a 2000 ms delay. A type "91" request loads the settings on create and on
 * refresh, and a type "90" request saves them. The mode that is saved depends on three "1"/"0"
 * string flags plus isAutoIPAddress, which the On/Off switch methods keep in step together with
 * the isOpen toggles, icons and field focus.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.KeyDownUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.entities.NetWorkWiredBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.NetContentBean;
import com.jalriza.lingxin_app.bean.NetWork4GBean;
import com.jalriza.lingxin_app.bean.NetWorkBackBean;
import com.jalriza.lingxin_app.bean.NetWorkWifiBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.util.LogUtil;

/**
 * 类名称：网络设置
 */
public class NetWorkActivity extends Activity implements View.OnClickListener {

	/**
	 * Compared with the type field of a save reply; only an "ok" result of this type counts as a
	 * successful save.
	 */
	private static final String SAVE_NET_CONFIG_RESULT = "90";// 保存网络

	private static final String TAG = "NetWorkActivity";

	/**
	 * Each isOpen flag tells the matching switch what its next click does: true turns that mode
	 * on, false turns it off. Every On method sets its own flag false and the other two true, and
	 * every Off method sets all three true; onCreate calls wifiNetWorkOff, so these false defaults
	 * never reach a click.
	 */
	protected boolean isOpen1 = false, isOpen2 = false, isOpen3 = false;

	Pattern pattern = Pattern.compile(
			"\\b((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\.((?!\\d\\d\\d)\\d+|1\\d\\d|2[0-4]\\d|25[0-5])\\b");

	Pattern pattern1 = Pattern
			.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])$");

	Pattern mask = Pattern.compile(
			"/^(254|252|248|240|224|192|128|0)\\.0\\.0\\.0$|^(255\\.(254|252|248|240|224|192|128|0)\\.0\\.0)$|^(255\\.255\\.(254|252|248|240|224|192|128|0)\\.0)$|^(255\\.255\\.255\\.(254|252|248|240|224|192|128|0))$/");

	private EditText sys_ip;

	private EditText sys_mask;

	private EditText sys_gateway;
	private EditText sys_preferred;
	private EditText sys_alternative;
	private TextView wifi_name;
	private EditText wifi_password;
	/**
	 * Editor on the "Listen" preferences; it is used only to persist the password-visibility
	 * choice after a successful save.
	 */
	private SharedPreferences.Editor mEditor;

	private LinearLayout mBackHome;

	private Button save_bt;

	/**
	 * Last JSON built by getNetWorkWired; wifiWanJson and g4NetJson below hold the same for the
	 * Wi-Fi and 4G builders.
	 */
	private String lanJson;

	private String wifiWanJson;

	private String g4NetJson;

	private String returnJson;

	private SharedPreferences mSp;

	/**
	 * Request body chosen by the save click; startDialog frames it into jsons and sends that.
	 */
	private String json;

	private String jsons;

	private EditText et_timing;

	private Spinner spinner_select;

	/**
	 * Spinner index last selected: 0 means connect promptly, and any other index means a timing
	 * taken from et_timing when the Wi-Fi request is built.
	 */
	private int positions;

	private LinearLayout timing;

	private LinearLayout promptly;

	private ImageView wired_setting_img;
	private ImageView wifi_setting_img;

	/**
	 * Operation code of the last built request ("0" wired, "2" Wi-Fi, "1" 4G); it is only written
	 * to the log by startDialog.
	 */
	private String opFlag = null;

	private ImageView connect_4G_img;

	private LinearLayout refresh;

	private ImageView refresh_img;

	private Context mContext;

	private Gson mGson;

	/**
	 * Shared wait dialog, created in onCreate before the first load message is handled. It is
	 * dismissed by each broadcast, by the delayed reply runnables or by the 5000 ms timeout in
	 * scheduleDismiss.
	 */
	private KProgressHUD mProgressDialog;

	/** 是否显示热点密码 */
	private boolean mNetShowPassword;

	/** 显示密码开关 */
	private ImageView mApPasswordSwitch;

	/**
	 * The three flags hold "1" for the mode being set and "0" otherwise; they are written into the
	 * outgoing beans and choose the save branch in onClick.
	 */
	private String isLanSwitchFlag = "0"; // 1设置有线0不设置1

	private String isWifiSwitchFlag = "0";// 1设置WiFi开关 0不设置

	private String is4GSwitchFlag = "0"; // 设置4G开关 1设置 0不设置
	/**
	 * Assigned only after wifiNetWorkOff has run in onCreate, which is why hideInput checks it for
	 * null.
	 */
	private InputMethodManager mInputManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getApplicationContext();
		mGson = new Gson();
		SecurityUtils.checkDebug(this);
		mSp = getSharedPreferences("Listen", Context.MODE_PRIVATE);
		mEditor = mSp.edit();
		setContentView(R.layout.network_activity);

		// Views must be bound before init and the switch methods touch them.
		findView();
		init();

		// Starts with every switch off and the Wi-Fi name and spinner disabled; this also sets all
		// isOpen flags true, so the first click on any switch turns it on.
		wifiNetWorkOff();
		// Registered before the load request goes out, so its "91" reply broadcast is not missed.
		registerReceiver();
		mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mProgressDialog = KProgressHUD.create(NetWorkActivity.this)
				.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
				.setLabel(getString(R.string.pleaseWait));

		// Hides any soft keyboard 120 ms after create, through the decor view's window token.
		mNetSettingHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				if(imm != null) {
					imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
				}
			}
		},120);

		// Queues the first load; the handler shows the dialog and sends the type "91" request once
		// onCreate has returned.
		mNetSettingHandler.sendEmptyMessage(MSG_LOAD_FROM_HOST);

	}

	/**
	 * Switches the Wi-Fi password between plain and masked text and swaps the icon to match; the
	 * choice is stored only after a successful save.
	 */
	private void isShowPassword(boolean show) {
		if(show) {
			wifi_password.
					setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			mApPasswordSwitch.setBackgroundResource(R.drawable.icon_choose);
		} else {
			wifi_password.
					setTransformationMethod(PasswordTransformationMethod.getInstance());
			mApPasswordSwitch.setBackgroundResource(R.drawable.icon_no_choose);
		}
	}

	/**
	 * The three what codes: 100 sends a load request, 200 applies a load reply, and 300 handles a
	 * save reply.
	 */
	private static final int MSG_LOAD_FROM_HOST = 100;

	private static final int MSG_GET_BASIC_CONFIG_RESULT = 200;

	private static final int MSG_SAVE_DATA_RESULT = 300;

	/**
	 * 通知回调
	 */
	private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			// Both reply actions carry the JSON reply in the "backTaskType" extra, and the dialog
			// is dismissed for every action this receiver gets, before dispatch.
			String backTaskType = intent.getStringExtra("backTaskType");
			LogUtil.d("网络设置收到广播 -->" + intent.getAction());

			Message message =  mNetSettingHandler.obtainMessage();

			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}

			// abortBroadcast only stops further delivery when the broadcast is ordered.
			if ("fail".equals(intent.getAction())) { //连接失败
				MyToast.showToast(NetWorkActivity.this, getString(R.string.connectionTerminalFailed));
				abortBroadcast();
			} else if ("com.jalriza.x3manage.91".equals(intent.getAction())) {
				LogUtil.d("回显成功，收到广播");
				// Load reply: it is passed on under the same bundle key.
				message.what = MSG_GET_BASIC_CONFIG_RESULT;
				Bundle bundle1 = new Bundle();
				bundle1.putString("backTaskType", backTaskType);
				message.setData(bundle1);
				mNetSettingHandler.sendMessage(message);

			} else if ("com.jalriza.x3manage.90"
					.equals(intent.getAction())) {// 保存成功
				LogUtil.d("保存成功");
				message.what = MSG_SAVE_DATA_RESULT;
				Bundle bundle1 = new Bundle();
				// Save reply: the same extra is stored under "backTaskResult", which is the key
				// MSG_SAVE_DATA_RESULT reads.
				bundle1.putString("backTaskResult", backTaskType);
				message.setData(bundle1);
				mNetSettingHandler.sendMessage(message);
			} else if ("com.jalriza.action.SELECT_SSID".equals(intent.getAction())) {
				// A picked network name fills the Wi-Fi field; a missing ssid extra leaves the
				// field as it was.
				String ssid = intent.getStringExtra("ssid");
				if(ssid != null) {
					wifi_name.setText(ssid);
				}
			}
		}

	};

	/**
	 * Bound to the looper of the thread that creates the activity, the main thread, so the delayed
	 * runnables can touch the views.
	 */
	private Handler mNetSettingHandler = new Handler(Looper.myLooper()) {

		@Override
		public void handleMessage(Message msg) {
			Bundle bundle = msg.getData();
			switch (msg.what) {
			case MSG_LOAD_FROM_HOST:
				mProgressDialog.show();
				scheduleDismiss();
				// The load request carries only type "91" and is framed by GetLength before
				// SocketUtils sends it.
				String lengthAddJson = GetLength.getLengthAddJson("{\"type\": \"91\"}");
				new SocketUtils(mContext).connect(lengthAddJson);
				break;
			case MSG_GET_BASIC_CONFIG_RESULT:
				// The reply is applied 2000 ms after the broadcast. Both branches parse it; the
				// success toast appears only for an ok reply and when the dialog exists, which it
				// does from onCreate on.
				mNetSettingHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mProgressDialog != null) {
							mProgressDialog.dismiss();
							processingReturnResults(bundle);
						} else {
							processingReturnResults(bundle);
						}
					}
				}, 2000);

				break;
			case MSG_SAVE_DATA_RESULT:

				// The save reply is parsed at once, and result and type are captured for the
				// runnable that runs 2000 ms later.
				final String backTaskResult = bundle.getString("backTaskResult");
				final BackTypeBean backTypeBean = mGson.fromJson(backTaskResult,
						BackTypeBean.class);
				final String result = backTypeBean.getResult();

				final String type = backTypeBean.getType();
				mNetSettingHandler.postDelayed(new Runnable() {
					@Override
					public void run() {

						if (mProgressDialog != null) {
							mProgressDialog.dismiss();
						}
						// Example: {"result":"ok","type":"90"} stores the password-visibility
						// choice, shows the success toast and closes the screen. Any other result
						// or type only shows the failure toast and keeps the screen open.
						if ("ok".equals(result)
								&& SAVE_NET_CONFIG_RESULT.equals(type)) {
							mEditor.putBoolean("netShowPassword",
									mNetShowPassword).apply();
							MyToast.showToast(NetWorkActivity.this,
									getString(R.string.saveSuccess));
							finish();
						} else {
							MyToast.showToast(NetWorkActivity.this,
									getString(R.string.saveFailure));
						}
					}
				}, 2000);
				break;
			default:
				break;
			}
		}
	};


	/**
	 * Fallback dismissal: after 5000 ms the dialog is closed whether or not a reply arrived;
	 * onDestroy removes this task if the screen goes first.
	 */
	private void scheduleDismiss() {
		mNetSettingHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mProgressDialog != null) {
					mProgressDialog.dismiss();
				}
			}
		},5000);
	}

	// 处理返回结果
	private void processingReturnResults(Bundle bundle) {

		// Turns a load reply into field values: only result "ok" with type "91" is applied, and
		// anything else shows the fetch-failure toast.
		String backTaskType = bundle.getString("backTaskType");
		Log.d("NetWorkActivity", "开始解析--> ");

		BackTypeBean backTypeBean = mGson.fromJson(backTaskType,
				BackTypeBean.class);

		String result = backTypeBean.getResult();

		String type = backTypeBean.getType();
		if ("ok".equals(result)
				&& "91".equals(type)) {
			if (mProgressDialog != null) {
				MyToast.showToast(NetWorkActivity.this,
						getString(R.string.updateSuccessfully));
			}
			// getResponse yields a plain Object, so it is serialized back to JSON and parsed again
			// as NetWorkBackBean in setSaveDataEcho.
			Object response = backTypeBean.getResponse();
			String ss = mGson.toJson(response);
			if (ss != null) {
				setSaveDataEcho(ss);
			}
		} else {
			MyToast.showToast(this, getString(R.string.getBasicConfigFail));
		}

	}

	/**
	 * Fills the form from the first element of the reply's content list. An empty list, missing
	 * content or any other parse error is caught below and only logged, and fields already filled
	 * keep their new values.
	 */
	private void setSaveDataEcho(String value) {
		try {
			NetWorkBackBean netWorkBackBean = mGson.fromJson(value, NetWorkBackBean.class);
			NetWorkBackBean.Value value1 = netWorkBackBean.getContent().get(0);
			String connectType = value1.getConnectType();
			String password = value1.getPassword();
			String ssid = value1.getSsid();
			String ip = value1.getIp();
            // connectType "0" is "promptly" (spinner position 0); any other value is the timing,
            // written into et_timing at spinner position 1.
            if (connectType != null && !"0".equals(connectType)){
				et_timing.setText(connectType);
				// setSelection fires the spinner listener, which stores the position and swaps the
				// promptly and timing rows; the else branch also sets the rows directly.
				spinner_select.setSelection(1,true);
			}else {
				spinner_select.setSelection(0,true);
				promptly.setVisibility(View.VISIBLE);
				timing.setVisibility(View.GONE);
			}

			// Each text field is set only when the reply has a value, so absent keys keep what the
			// field showed.
			if (ssid != null) {
				wifi_name.setText(ssid);
			}

			if (password != null) {
				wifi_password.setText(password);
			}

			if (value1.getIp() != null) {
				sys_ip.setText(value1.getIp());
			}

			if (value1.getMask() != null) {
				sys_mask.setText(value1.getMask());
			}

			if (value1.getDns() != null) {
				sys_preferred.setText(value1.getDns());
			}

			if (value1.getGate() != null) {
				sys_gateway.setText(value1.getGate());
			}

			if (value1.getDns1() != null) {
				sys_alternative.setText(value1.getDns1());
			}

			// These two run without a null check, so an absent ssid or password clears the value
			// set just above.
			wifi_name.setText(value1.getSsid());
			wifi_password.setText(value1.getPassword());

			//有线网络开关
			if ("1".equals(value1.getIsSetLanFlag())) {
				// "1" means static wired: the wired switch is turned on, which makes the address
				// fields editable and opens the keyboard on the IP field, and then the five fields
				// are refilled from the reply.
				wiredNetWorkOn();
				String dns1 = value1.getDns();
				String dns2 = value1.getDns1();
				String gate = value1.getGate();
				String mask = value1.getMask();
				sys_ip.setText(ip);
				// Puts the cursor after the last character of the IP; a null ip throws here, and
				// the catch below stops the rest of the echo.
				sys_ip.setSelection(ip.length());
				sys_mask.setText(mask);
				sys_gateway.setText(gate);
				sys_preferred.setText(dns1);
				sys_alternative.setText(dns2);
			} else if ("3".equals(value1.getIsSetLanFlag())) {
				// "3" means automatic addressing: the switches are shown off and the DHCP icon on.
				// Any other flag value leaves the switches as they were.
				wiredNetWorkOff();
				isAutoIPAddress = true;
				dhcpOn();
			}

		} catch (Exception e) {
			LogUtil.d("解析Json异常" + e);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate.
		unregisterReceiver(mGetBasicSettingReceiver);
		// Drops pending delayed work, such as the 2000 ms reply runnables and the 5000 ms
		// dismissal, so none of it runs against a destroyed screen.
		mNetSettingHandler.removeCallbacksAndMessages(null);
		View localView = getCurrentFocus();
		if (localView != null && localView.getWindowToken() != null) {
			IBinder windowToken = localView.getWindowToken();
			mInputManager.hideSoftInputFromWindow(windowToken,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private void registerReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.jalriza.x3manage.91"); // 成功回显
		intentFilter.addAction("com.jalriza.x3manage.90"); // 成功保存广播通知
		intentFilter.addAction("fail");
		intentFilter.addAction("com.jalriza.action.SELECT_SSID");
		// From Android 13 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps broadcasts
		// from other apps out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mGetBasicSettingReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mGetBasicSettingReceiver, intentFilter);
		}
	}

	/**
	 * Locks every text field against focus, restores the saved password visibility (hidden by
	 * default) and wires the save button and the spinner.
	 */
	private void init() {
		// edit不可聚焦
		focusUnable(sys_ip);
		focusUnable(sys_mask);
		focusUnable(sys_gateway);
		focusUnable(sys_preferred);
		focusUnable(sys_alternative);
		focusUnable(wifi_name);
		focusUnable(wifi_password);
		mNetShowPassword = mSp.getBoolean("netShowPassword", false);
		isShowPassword(mNetShowPassword);
		save_bt.setOnClickListener(this);

		spinner_select
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						// Position 0 shows the promptly row and every other position shows the
						// timing row; positions is read when the Wi-Fi request is built.
						if (position == 0) {
							positions = position;
							promptly.setVisibility(View.VISIBLE);
							timing.setVisibility(View.GONE);
						} else {
							positions = position;
							promptly.setVisibility(View.GONE);
							timing.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});
	}

	/**
	 * Binds the views and sets this activity as click listener for the switches, back, refresh,
	 * Wi-Fi name, password toggle and DHCP icon; save_bt gets its listener in init.
	 */
	private void findView() {
		sys_ip = (EditText) findViewById(R.id.sys_ip);
		sys_mask = (EditText) findViewById(R.id.sys_mask);
		sys_gateway = (EditText) findViewById(R.id.sys_gateway);
		sys_preferred = (EditText) findViewById(R.id.sys_preferred);
		sys_alternative = (EditText) findViewById(R.id.sys_alternative);
		wifi_name = (TextView) findViewById(R.id.wifi_name);
		wifi_name.setOnClickListener(this);
		wifi_password = (EditText) findViewById(R.id.wifi_password);
		spinner_select = (Spinner) findViewById(R.id.spinner_select);
		timing = (LinearLayout) findViewById(R.id.timing);
		promptly = (LinearLayout) findViewById(R.id.promptly);

		wired_setting_img = (ImageView) findViewById(R.id.wired_setting_img);// 有线设置图标
		wired_setting_img.setOnClickListener(this);
		wifi_setting_img = (ImageView) findViewById(R.id.wifi_setting_img);
		wifi_setting_img.setOnClickListener(this);
		connect_4G_img = (ImageView) findViewById(R.id.connect_4G_img);
		connect_4G_img.setOnClickListener(this);

		save_bt = (Button) findViewById(R.id.save_bt);

		et_timing = (EditText) findViewById(R.id.et_timing);
		mBackHome = (LinearLayout) findViewById(R.id.back_home);
		mBackHome.setOnClickListener(this);

		refresh = (LinearLayout) findViewById(R.id.refresh);
		refresh_img = (ImageView) findViewById(R.id.refresh_img);
		refresh.setOnClickListener(this);

		mApPasswordSwitch = (ImageView) this.findViewById(R.id.hotspot_ap_password_switch);
		mApPasswordSwitch.setOnClickListener(this);

		mIvAutoIPAddress = (ImageView) this.findViewById(R.id.iv_auto_get_address);
		mIvAutoIPAddress.setOnClickListener(this);

	}

	/**
	 * Builds the static wired save request: type "90", opFlag "0", and one value holding the lan
	 * flag plus the trimmed IP, mask, gateway and both DNS fields.
	 */
	public String getNetWorkWired() {

		List<NetWorkWiredBean.Value> value = new ArrayList<NetWorkWiredBean.Value>();
		NetWorkWiredBean.Value value1 = new NetWorkWiredBean.Value();

		value1.setIsSetLanFlag(isLanSwitchFlag);// 有线开关

		String lan_ip = sys_ip.getText().toString().trim();
		value1.setIp(lan_ip);

		String lan_gateway = sys_gateway.getText().toString().trim();
		value1.setGate(lan_gateway);

		String lan_dns2 = sys_alternative.getText().toString().trim();
		value1.setDns1(lan_dns2);

		String lan_dns1 = sys_preferred.getText().toString().trim();
		value1.setDns(lan_dns1);

		String sys_masks = sys_mask.getText().toString().trim();
		value1.setMask(sys_masks);

		value.add(value1);

		NetWorkWiredBean netWorkWiredBean = new NetWorkWiredBean();
		opFlag = "0";
		netWorkWiredBean.setOpFlag("0");
		netWorkWiredBean.setType("90");
		netWorkWiredBean.setValue(value);

		lanJson = mGson.toJson(netWorkWiredBean);
		LogUtil.d("NetWorkActivity" + lanJson);
		return lanJson;

	}

	/**
	 * Builds the Wi-Fi save request: type "90", opFlag "2", and one content entry holding the wan
	 * flag, the trimmed SSID and password, and the connect type.
	 */
	public String getNetWorkWifi() {

		List<NetContentBean.ContentBean1> contentBean1 = new ArrayList<NetContentBean.ContentBean1>();
		NetContentBean.ContentBean1 contentBean = new NetContentBean.ContentBean1();

		contentBean.setIsSetWanFlag(isWifiSwitchFlag);// wifi
		String wifi_names = wifi_name.getText().toString().trim();

		contentBean.setSsid(wifi_names);

		String wifi_passwords = wifi_password.getText().toString().trim();
		contentBean.setPassword(wifi_passwords);

		contentBean1.add(contentBean);

		LogUtil.d("------positions " + positions);

		NetWorkWifiBean netWorkWifiBean = new NetWorkWifiBean();
		netWorkWifiBean.setType("90");
		opFlag = "2";
		netWorkWifiBean.setOpFlag("2");
		netWorkWifiBean.setContent(contentBean1);

		// The entry was already added to the list, but it is the same object, so the connect type
		// set here is still serialized. Example: spinner position 1 with "30" in et_timing sends
		// connectType "30", and position 0 sends "0".
		if (positions == 0) {
			contentBean.setConnectType("0");
		} else {

			String ets = et_timing.getText().toString().trim();
			contentBean.setConnectType(ets);
		}
		wifiWanJson = mGson.toJson(netWorkWifiBean);
		return wifiWanJson;

	}

	/**
	 * Builds the 4G save request: type "90", opFlag "1", carrying only the 4G flag.
	 */
	public String getNetWork4G() {

		List<NetWork4GBean.Value> value4G = new ArrayList<NetWork4GBean.Value>();
		NetWork4GBean.Value vlue1 = new NetWork4GBean.Value();

		vlue1.setIsSet4GFlag(is4GSwitchFlag);// 4G

		value4G.add(vlue1);

		NetWork4GBean netWork4GBean = new NetWork4GBean();
		netWork4GBean.setType("90");
		opFlag = "1";
		netWork4GBean.setOpFlag("1");
		netWork4GBean.setContent(value4G);
		g4NetJson = mGson.toJson(netWork4GBean);
		return g4NetJson;

	}

	// 显示刷新动画
	private void showRefreshAnimation(ImageView refresh_img) {
		// Clears any running animation before starting a new one.
		hideRefreshAnimation();
		this.refresh_img = refresh_img;
		ImageView actionView = (ImageView) getLayoutInflater().inflate(
				R.layout.action_view, null);
		Animation localAnimation = AnimationUtils.loadAnimation(this,
				R.anim.refresh);
		this.refresh_img.setAnimation(localAnimation);
		actionView.startAnimation(localAnimation);
		// Stops the spin after 1000 ms, whenever the reload itself finishes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				hideRefreshAnimation();
			}
		}, 1000);
	}

	private void hideRefreshAnimation() {
		if (this.refresh_img != null) {
			this.refresh_img.clearAnimation();
		}
	}

	@Override
	public void onClick(View v) {
		// The three matches are computed on every click but only read by the wired branch of save.
		Matcher matcher = pattern.matcher(sys_ip.getText().toString().trim());
		boolean matches = matcher.matches();

		Matcher matcher1 = pattern.matcher(sys_mask.getText().toString()
				.trim());
		boolean matches1 = matcher1.matches();

		Matcher matcher2 = pattern.matcher(sys_gateway.getText().toString()
				.trim());
		boolean matches2 = matcher2.matches();

		switch (v.getId()) {
		case R.id.back_home:
			NetWorkActivity.this.finish();
            hideInput(v);
			break;
		// Save branches are tried in order: wired only, Wi-Fi only, 4G only, automatic addressing,
		// then all flags off. dhcpOn sets all three flags to "0", so the isAutoIPAddress test has
		// to come before the all-off branch, which sends a Wi-Fi request.
		case R.id.save_bt:
			// Nothing is sent unless KeyDownUtil.isFastClick() returns true.
			if (KeyDownUtil.isFastClick()) {
				if ((isLanSwitchFlag.equals("1"))
						&& (isWifiSwitchFlag.equals("0"))
						&& (is4GSwitchFlag.equals("0"))) {
					// A failed check shows its toast, and the break leaves the whole switch, so
					// nothing is sent.
					if (matches == false) {
						MyToast.showToast(NetWorkActivity.this,
								getString(R.string.pleaseEnterTheCorrectIPAddress));
						break;
					}

					if (matches1 == false) {
						MyToast.showToast(NetWorkActivity.this,
								getString(R.string.pleaseEnterTheCorrectSubnetMask));
						break;
					}

					if (matches2 == false) {
						MyToast.showToast(NetWorkActivity.this,
								getString(R.string.pleaseEnterTheCorrectGateway));
						break;
					}

					json = getNetWorkWired();

					startDialog();
				} else if ((isLanSwitchFlag.equals("0"))
						&& (isWifiSwitchFlag.equals("1"))
						&& (is4GSwitchFlag.equals("0"))) {
					if (TextUtils.isEmpty(wifi_name.getText())) {
						MyToast.showToast(NetWorkActivity.this,
								getString(R.string.theWiFiNameCannotBeEmpty));
						break;
					}
					String wifiPassword = wifi_password.getText().toString().trim();
					// The password must be non-empty and at least 8 characters after trimming;
					// "abc12345" passes, while "abc1234" only shows the toast.
					if (!TextUtils.isEmpty(wifiPassword) && wifiPassword.length() >= 8) {
						json = getNetWorkWifi();
						startDialog();
					} else {
						MyToast.showToast(NetWorkActivity.this, getString(R.string.theWiFiPasswordCannotBeEmpty));
					}
				} else if ((isLanSwitchFlag.equals("0"))
						&& (isWifiSwitchFlag.equals("0"))
						&& (is4GSwitchFlag.equals("1"))) {
					json = getNetWork4G();

					startDialog();
				} else if (isAutoIPAddress) {
					// Sent directly instead of through startDialog, so no 5000 ms dismissal is
					// scheduled; the dialog closes when a reply broadcast arrives.
					if (mProgressDialog != null) {
						mProgressDialog.show();
					}
					// The automatic-address request is type "90" with opFlag "3" and an empty
					// content list.
					RecMsgConfig recMsgConfig = new RecMsgConfig();
					recMsgConfig.setContent(new ArrayList<>(0));
					recMsgConfig.setOpFlag("3");
					recMsgConfig.setType("90");
					String json = mGson.toJson(recMsgConfig);
					json = GetLength.getLengthAddJson(json);
					Log.d("NetWorkActivity", "DHCP " + json);
					new SocketUtils(this).connect(json);
				} else if ((isLanSwitchFlag.equals("0"))
						&& (isWifiSwitchFlag.equals("0"))
						& (is4GSwitchFlag.equals("0"))) {

					// With every switch off and automatic addressing off, the Wi-Fi request is
					// sent with its wan flag "0".
					json = getNetWorkWifi();

					startDialog();
				}

			}

			break;
		case R.id.connect_4G_img:
			// isOpen3 true means 4G is not on, so this click turns automatic addressing off and 4G
			// on. Otherwise the flag is cleared here, because connect4GOff does not reset it.
			if (isOpen3 == true) { // on switch
				isAutoIPAddress = false;
				dhcpOff();
				connect4GOn();
			} else { // off
				is4GSwitchFlag = "0";
				connect4GOff();
			}
			break;

		// Same pattern for Wi-Fi: wifiNetWorkOff leaves isWifiSwitchFlag alone, so it is cleared
		// here.
		case R.id.wifi_setting_img:
			if (isOpen2 == true) {
				isAutoIPAddress = false;
				dhcpOff();
				wifiNetWorkOn();
			} else {
				isWifiSwitchFlag = "0";
				wifiNetWorkOff();
			}
			break;

		// Same pattern for wired: wiredNetWorkOff leaves isLanSwitchFlag alone.
		case R.id.wired_setting_img:
			if (isOpen1 == true) {
				isAutoIPAddress = false;
				dhcpOff();
				wiredNetWorkOn();
			} else {
				isLanSwitchFlag = "0";
				wiredNetWorkOff();
			}
			break;

		case R.id.refresh:
			showRefreshAnimation(refresh_img);
			// Reloads the settings with a new type "91" request, as on create.
			mNetSettingHandler.sendEmptyMessage(MSG_LOAD_FROM_HOST);
			break;

		case R.id.wifi_name:
			Intent i_wifistate = new Intent(mContext, WifiListActivity1.class);
			startActivity(i_wifistate);
			break;
		// Only changes the display; the choice is stored when a save succeeds.
		case R.id.hotspot_ap_password_switch:
		    mNetShowPassword = !mNetShowPassword;
		    isShowPassword(mNetShowPassword);
		    break;
		case R.id.iv_auto_get_address:
			// In both cases all three switches are shown off; dhcpOn and dhcpOff both clear the
			// flags and differ only in the icon.
			isAutoIPAddress = !isAutoIPAddress;
			if (isAutoIPAddress) {
				wiredNetWorkOff();
				wifiNetWorkOff();
				connect4GOff();
				dhcpOn();
			} else {
				wiredNetWorkOff();
				wifiNetWorkOff();
				connect4GOff();
				dhcpOff();
			}
			break;
		}

	}


	/**
	 * True when automatic addressing is chosen. Its icon and a load reply with flag "3" set it,
	 * and turning any switch on clears it.
	 */
	private boolean isAutoIPAddress;

	private ImageView mIvAutoIPAddress;

	/**
	 * Both dhcp methods reset all three mode flags to "0"; the callers set isAutoIPAddress.
	 */
	private void dhcpOff() {
		isLanSwitchFlag = "0";
		isWifiSwitchFlag = "0";
		is4GSwitchFlag = "0";
		mIvAutoIPAddress.setBackgroundResource(R.drawable.icon_switch_off);
	}

	private void dhcpOn() {
		isLanSwitchFlag = "0";
		isWifiSwitchFlag = "0";
		is4GSwitchFlag = "0";
		mIvAutoIPAddress.setBackgroundResource(R.drawable.icon_switch_on);
	}

	/**
	 * Frames json, sends it, hides the keyboard and shows the dialog with its 5000 ms fallback
	 * dismissal.
	 */
	private void startDialog() {
		jsons = GetLength.getLengthAddJson(json);
		new SocketUtils(mContext).connect(jsons);

        hideInput(save_bt);

		mProgressDialog.show();
		scheduleDismiss();
		Log.d(TAG + "-->", "opFlag " + opFlag);
	}

	/**
	 * Shows the Wi-Fi and 4G icons off, leaving the wired icon untouched, locks every field and
	 * makes all three switches turn on at their next click; the caller resets the 4G flag.
	 */
	private void connect4GOff() {
		/* 关闭4G */
		wifi_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		connect_4G_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		focusUnable(sys_ip);
		focusUnable(sys_mask);
		focusUnable(sys_gateway);
		focusUnable(sys_preferred);
		focusUnable(sys_alternative);
		focusUnable(wifi_name);
		focusUnable(wifi_password);
		isOpen1 = true;
		isOpen2 = true;
		isOpen3 = true;

	}

	/**
	 * Selects 4G only: its flag is "1", the others "0", only its icon is on and every field is
	 * locked. isOpen3 false makes the next 4G click turn it off.
	 */
	private void connect4GOn() {
		/* 开启4G */
		is4GSwitchFlag = "1";
		isWifiSwitchFlag = "0";
		isLanSwitchFlag = "0";
		wired_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		wifi_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		connect_4G_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_on));
		focusUnable(sys_ip);
		focusUnable(sys_mask);
		focusUnable(sys_gateway);
		focusUnable(sys_preferred);
		focusUnable(sys_alternative);

		focusUnable(wifi_name);
		focusUnable(wifi_password);
		isOpen3 = false;
		isOpen1 = true;
		isOpen2 = true;

	}

	/**
	 * Shows all three switches off, locks the fields, disables the Wi-Fi name and spinner, and
	 * hides the keyboard; the Wi-Fi flag is left to the caller.
	 */
	private void wifiNetWorkOff() {
		/* 关闭wifi */
		wired_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		wifi_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		connect_4G_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		focusUnable(sys_ip);
		focusUnable(sys_mask);
		focusUnable(sys_gateway);
		focusUnable(sys_preferred);
		focusUnable(sys_alternative);
		focusUnable(wifi_name);
		// A disabled name field no longer opens the network list on click until wifiNetWorkOn
		// enables it again.
		wifi_name.setEnabled(false);
		focusUnable(wifi_password);
		spinner_select.setEnabled(false);
		isOpen1 = true;
		isOpen2 = true;
		isOpen3 = true;
        hideInput(sys_ip);
        hideInput(sys_mask);
        hideInput(sys_gateway);
        hideInput(sys_preferred);
        hideInput(sys_alternative);
        hideInput(wifi_name);
        hideInput(wifi_password);
	}

	/**
	 * Selects Wi-Fi only: its flag is "1", the others "0", and only the Wi-Fi icon is on. The
	 * name, password and spinner become usable while the wired fields stay locked.
	 */
	private void wifiNetWorkOn() {
		/* 开启wifi */
		isWifiSwitchFlag = "1";
		isLanSwitchFlag = "0";
		is4GSwitchFlag = "0";
		wired_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		wifi_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_on));
		connect_4G_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		focusUnable(sys_ip);
		focusUnable(sys_mask);
		focusUnable(sys_gateway);
		focusUnable(sys_preferred);
		focusUnable(sys_alternative);
		focusAble(wifi_name);
		wifi_name.setEnabled(true);
		spinner_select.setEnabled(true);

		focusAble(wifi_password);
		isOpen1 = true;
		isOpen2 = false;
		isOpen3 = true;
	}

	/**
	 * Shows all switches off, greys the wired address text and locks every field; the lan flag is
	 * left to the caller.
	 */
	private void wiredNetWorkOff() {
		/* 关闭有线网络 */
		wired_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		wifi_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		connect_4G_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));

		sys_ip.setTextColor(Color.parseColor("#828282"));
		sys_mask.setTextColor(Color.parseColor("#828282"));
		sys_gateway.setTextColor(Color.parseColor("#828282"));
		sys_preferred.setTextColor(Color.parseColor("#828282"));
		sys_alternative.setTextColor(Color.parseColor("#828282"));

		focusUnable(sys_ip);
		focusUnable(sys_mask);
		focusUnable(sys_gateway);
		focusUnable(sys_preferred);
		focusUnable(sys_alternative);
		focusUnable(wifi_name);
		focusUnable(wifi_password);
		isOpen1 = true;
		isOpen2 = true;
		isOpen3 = true;
        hideInput(sys_ip);
        hideInput(sys_mask);
        hideInput(sys_gateway);
        hideInput(sys_preferred);
        hideInput(sys_alternative);
        hideInput(wifi_name);
        hideInput(wifi_password);
	}

	/**
	 * Selects wired only: its flag is "1", the others "0", and only the wired icon is on. The
	 * address text turns black and editable, and the keyboard opens on the IP field.
	 */
	private void wiredNetWorkOn() {
		/* 开启有线网络 */
		isLanSwitchFlag = "1";
		isWifiSwitchFlag = "0";
		is4GSwitchFlag = "0";
		wired_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_on));
		wifi_setting_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));
		connect_4G_img.setBackground(getResources().getDrawable(
				R.drawable.icon_switch_off));

		sys_ip.setTextColor(Color.parseColor("#000000"));
		sys_mask.setTextColor(Color.parseColor("#000000"));
		sys_gateway.setTextColor(Color.parseColor("#000000"));
		sys_preferred.setTextColor(Color.parseColor("#000000"));
		sys_alternative.setTextColor(Color.parseColor("#000000"));

		focusAble(sys_ip);
		focusAble(sys_mask);
		focusAble(sys_gateway);
		focusAble(sys_preferred);
		focusAble(sys_alternative);

		focusUnable(wifi_name);
		focusUnable(wifi_password);
		isOpen1 = false;
		isOpen2 = true;
		isOpen3 = true;
		showInput(sys_ip);
	}

    /**
     * Focuses the view at once and forces the keyboard 200 ms later; a null view does nothing.
     */
    protected void showInput(final View v) {
        if(v == null) {
            return;
        }

        v.requestFocus();
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(v,InputMethodManager.SHOW_FORCED);
            }
        },200);
    }

	protected void hideInput(View v) {
		if(v == null) {
			return;
		}
		// The null check covers the calls made during onCreate before mInputManager is assigned.
		if(mInputManager != null) {
			mInputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}

	}

	/**
	 * Stops the view taking focus, so a touch neither places a cursor nor opens the keyboard;
	 * focusAble below undoes this.
	 */
	private void focusUnable(View Edit) {
		// 点击不获得焦点
		Edit.setFocusableInTouchMode(false);
		Edit.setFocusable(false);
	}

	private void focusAble(View Edit) {
		// 点击获得焦点
		Edit.setFocusable(true);
		Edit.setFocusableInTouchMode(true);
	}
}
