/*
 * Lets the user fill in a new APN entry one field at a time and send it to a remote terminal as an
 * "addAPN" message. On creation it registers a broadcast receiver and then sends a type "369"
 * request. The reply to that request, which arrives as a broadcast, pre-fills MCC and MNC; a "363"
 * broadcast can also fill them from an APN list. Each clickable row opens either a free-text
 * dialog or a single-choice dialog, and the result is written back into that row's TextView, so
 * those TextViews are the only store of form state. On save, four required fields are checked,
 * shown labels are mapped to stored codes, the entry is sent with type "364", and the activity
 * finishes with RESULT_OK.
 */
package com.jalriza.lingxin_app.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.APNBean;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;
import com.jalriza.lingxin_app.bean.SIM4GBean;
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加APN界面
 */
public class AddAPNActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "APNSettingActivity";

    /**
     * Clickable rows; the id of each one selects a branch in onClick. They are looked up in
     * initView, so they stay null until onCreate has run it.
     */
    private LinearLayout back_home;
    private LinearLayout name;
    private LinearLayout apn;
    private LinearLayout proxy;
    private LinearLayout port;
    private LinearLayout username;
    private LinearLayout password;
    private LinearLayout server;
    private LinearLayout mms_proxy;
    private LinearLayout mms_port;
    private LinearLayout mmsc;
    private LinearLayout ppp_call_number;
    private LinearLayout mcc;
    private LinearLayout mnc;
    private LinearLayout authentication_type;
    private LinearLayout apn_type;
    private LinearLayout apn_protocol;
    private LinearLayout apn_roaming_protocol;
    private LinearLayout apn_enable;
    private LinearLayout bearer;
    private LinearLayout mvno_type;
    private LinearLayout mvno_value;
    private Button save_bt;

    /**
     * Value cells for the rows above. Their text is the form state itself: the dialogs write into
     * them and the save branch reads them back, with no separate model.
     */
    private TextView name_content;
    private TextView apn_content;
    private TextView proxy_content;
    private TextView port_content;
    private TextView username_content;
    private TextView password_content;
    private TextView server_content;
    private TextView mms_proxy_content;
    private TextView mms_port_content;
    private TextView mmsc_content;
    private TextView ppp_call_number_content;
    private TextView mcc_content;
    private TextView mnc_content;
    private TextView authentication_type_content;
    private TextView apn_type_content;
    private TextView apn_protocol_content;
    private TextView apn_roaming_protocol_content;
    private TextView apn_enable_content;
    private TextView bearer_content;
    private TextView mvno_type_content;
    private TextView mvno_value_content;

    /**
     * One Gson instance serves both jobs: serializing outgoing messages in sendRemote and parsing
     * broadcast payloads in the receiver.
     */
    private Gson mGson;
    /**
     * Last reply parsed from a "363" broadcast. The save branch declares a local with the same
     * name, so building the new entry never touches this field.
     */
    private APNBean apnBean;
    /**
     * Raw payload of the most recent broadcast. It is read for every action, including "fail",
     * where it is only stored.
     */
    private String backTaskType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_apn);
        SecurityUtils.checkDebug(this);
        mGson = new Gson();
        // The receiver is registered before the request below goes out, so the reply cannot be
        // missed. A receiver registered without a handler gets onReceive on the main thread, and
        // that cannot run until onCreate returns. So initView has found the TextViews before any
        // reply is handled, even though it runs after the send.
        initData();

        //请求回显信息
        sendRemote("369", "test");
        initView();
    }

    /**
     * Its only work is registering the receiver, which onDestroy pairs with unregisterReceiver.
     */
    private void initData() {
        registerReceiver();
    }

    /**
     * Binds every row and value cell, sets the protocol defaults, and routes all row clicks and
     * the save button to this activity's onClick.
     */
    private void initView() {
        back_home = (LinearLayout) findViewById(R.id.back_home);
        name = (LinearLayout) findViewById(R.id.name);
        apn = (LinearLayout) findViewById(R.id.apn);
        proxy = (LinearLayout) findViewById(R.id.proxy);
        port = (LinearLayout) findViewById(R.id.port);
        username = (LinearLayout) findViewById(R.id.username);
        password = (LinearLayout) findViewById(R.id.password);
        server = (LinearLayout) findViewById(R.id.server);
        mms_proxy = (LinearLayout) findViewById(R.id.mms_proxy);
        mms_port = (LinearLayout) findViewById(R.id.mms_port);
        mmsc = (LinearLayout) findViewById(R.id.mmsc);
        mmsc = (LinearLayout) findViewById(R.id.mmsc);
        ppp_call_number = (LinearLayout) findViewById(R.id.ppp_call_number);
        mcc = (LinearLayout) findViewById(R.id.mcc);
        mnc = (LinearLayout) findViewById(R.id.mnc);
        authentication_type = (LinearLayout) findViewById(R.id.authentication_type);
        apn_type = (LinearLayout) findViewById(R.id.apn_type);
        apn_protocol = (LinearLayout) findViewById(R.id.apn_protocol);
        apn_roaming_protocol = (LinearLayout) findViewById(R.id.apn_roaming_protocol);
        apn_enable = (LinearLayout) findViewById(R.id.apn_enable);
        bearer = (LinearLayout) findViewById(R.id.bearer);
        mvno_type = (LinearLayout) findViewById(R.id.mvno_type);
        mvno_value = (LinearLayout) findViewById(R.id.mvno_value);
        save_bt = (Button) findViewById(R.id.save_bt);


        name_content = (TextView) findViewById(R.id.name_content);
        apn_content = (TextView) findViewById(R.id.apn_content);
        proxy_content = (TextView) findViewById(R.id.proxy_content);
        port_content = (TextView) findViewById(R.id.port_content);
        username_content = (TextView) findViewById(R.id.username_content);
        password_content = (TextView) findViewById(R.id.password_content);
        server_content = (TextView) findViewById(R.id.server_content);
        mms_proxy_content = (TextView) findViewById(R.id.mms_proxy_content);
        mms_port_content = (TextView) findViewById(R.id.mms_port_content);
        mmsc_content = (TextView) findViewById(R.id.mmsc_content);
        ppp_call_number_content = (TextView) findViewById(R.id.ppp_call_number_content);
        mcc_content = (TextView) findViewById(R.id.mcc_content);
        mnc_content = (TextView) findViewById(R.id.mnc_content);
        authentication_type_content = (TextView) findViewById(R.id.authentication_type_content);
        apn_type_content = (TextView) findViewById(R.id.apn_type_content);
        apn_protocol_content = (TextView) findViewById(R.id.apn_protocol_content);
        apn_roaming_protocol_content = (TextView) findViewById(R.id.apn_roaming_protocol_content);
        apn_enable_content = (TextView) findViewById(R.id.apn_enable_content);
        bearer_content = (TextView) findViewById(R.id.bearer_content);
        mvno_type_content = (TextView) findViewById(R.id.mvno_type_content);
        mvno_value_content = (TextView) findViewById(R.id.mvno_value_content);

        // Both protocol cells start as "IPv4". So an untouched form saves protocol and roaming
        // protocol as "IP", and their dialogs preselect the first item.
        apn_protocol_content.setText("IPv4");
        apn_roaming_protocol_content.setText("IPv4");

        back_home.setOnClickListener(this);
        name.setOnClickListener(this);
        apn.setOnClickListener(this);
        proxy.setOnClickListener(this);
        port.setOnClickListener(this);
        username.setOnClickListener(this);
        password.setOnClickListener(this);
        server.setOnClickListener(this);
        mms_proxy.setOnClickListener(this);
        mms_port.setOnClickListener(this);
        mmsc.setOnClickListener(this);
        ppp_call_number.setOnClickListener(this);
        mcc.setOnClickListener(this);
        mnc.setOnClickListener(this);
        authentication_type.setOnClickListener(this);
        apn_type.setOnClickListener(this);
        apn_protocol.setOnClickListener(this);
        apn_roaming_protocol.setOnClickListener(this);
        apn_enable.setOnClickListener(this);
        bearer.setOnClickListener(this);
        mvno_type.setOnClickListener(this);
        mvno_value.setOnClickListener(this);
        save_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view id. Free-text fields go through showCustomizeDialog.
        // Fields with a fixed set of values go through showSelectDilog, with an index taken from
        // the cell's current text so the dialog opens on the current value.
        switch (view.getId()) {
            case R.id.back_home:
                /**
                 * 返回上一页
                 */
                finish();
                // Leaves without calling setResult, so the caller receives the default
                // RESULT_CANCELED.
                break;
            case R.id.name:
                /**
                 * 修改名称
                 */
                showCustomizeDialog(getResources().getString(R.string.name), name_content);
                break;
            case R.id.apn:
                /**
                 * 修改APN
                 */
                showCustomizeDialog(getResources().getString(R.string.apn_1), apn_content);
                break;
            case R.id.proxy:
                /**
                 * 修改代理
                 */
                showCustomizeDialog(getResources().getString(R.string.proxy), proxy_content);
                break;
            case R.id.port:
                /**
                 * 修改端口
                 */
                showCustomizeDialog(getResources().getString(R.string.port_apn), port_content);
                break;
            case R.id.username:
                /**
                 * 修改用户名
                 */
                showCustomizeDialog(getResources().getString(R.string.username), username_content);
                break;
            case R.id.password:
                /**
                 * 修改密码
                 */
                showCustomizeDialog(getResources().getString(R.string.password_apn), password_content);
                break;
            case R.id.server:
                /**
                 * 修改服务器
                 */
                showCustomizeDialog(getResources().getString(R.string.server_apn), server_content);
                break;
            case R.id.mms_proxy:
                /**
                 * 修改MMS代理
                 */
                showCustomizeDialog(getResources().getString(R.string.mms_proxy_apn), mms_proxy_content);
                break;
            case R.id.mms_port:
                /**
                 * 修改MMS端口
                 */
                showCustomizeDialog(getResources().getString(R.string.mms_port_apn), mms_port_content);
                break;
            case R.id.mmsc:
                /**
                 * 修改MMSC
                 */
                showCustomizeDialog(getResources().getString(R.string.mmsc_apn), mmsc_content);
                break;
            case R.id.ppp_call_number:
                /**
                 * 修改PPP呼叫号码
                 */
                showCustomizeDialog(getResources().getString(R.string.ppp_call_number_apn), ppp_call_number_content);
                break;
            case R.id.mcc:
                /**
                 * 修改MCC
                 */
                showCustomizeDialog(getResources().getString(R.string.mcc_apn), mcc_content);
                break;
            case R.id.mnc:
                /**
                 * 修改MNC
                 */
                showCustomizeDialog(getResources().getString(R.string.mnc_apn), mnc_content);
                break;
            case R.id.authentication_type:
                /**
                 * 修改认证类型
                 */
                try {
                    // Maps the shown text to an item position. Empty or unrecognised text gives 0,
                    // the apn_null item; matching ignores case, so "pap" gives 1. Any exception in
                    // this branch is swallowed, and then no dialog appears and the cell stays
                    // unchanged.
                    int index = 0;
                    if (!authentication_type_content.getText().toString().equalsIgnoreCase("")) {
                        if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP")) {
                            index = 1;
                        } else {
                            if (authentication_type_content.getText().toString().equalsIgnoreCase("CHAP")) {
                                index = 2;
                            } else {
                                if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP/CHAP")) {
                                    index = 3;
                                }
                            }
                        }
                    }
                    // The item order apn_null, PAP, CHAP, PAP/CHAP must match the index mapping
                    // above, because the chosen item's text is what gets written back and later
                    // mapped to a code on save.
                    showSelectDilog(getResources().getString(R.string.authentication_type_apn), index, new String[]{getResources().getString(R.string.apn_null), "PAP", "CHAP", "PAP/CHAP"}, authentication_type_content);
                } catch (Exception e) {
                }
                break;
            case R.id.apn_type:
                /**
                 * 修改APN类型
                 */
                showCustomizeDialog(getResources().getString(R.string.apn_type_apn), apn_type_content);
                break;
            case R.id.apn_protocol:
                /**
                 * 修改APN协议
                 */
                try {
                    // Same mapping as above for the three protocol items. IPv4 and unrecognised
                    // text both give 0, so the explicit IPv4 check yields the same index as the
                    // fallback.
                    int index = 0;
                    if (!apn_protocol_content.getText().toString().equalsIgnoreCase("")) {
                        if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                            index = 0;
                        } else {
                            if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                                index = 1;
                            } else {
                                if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {
                                    index = 2;
                                }
                            }
                        }
                    }
                    // The item order IPv4, IPv6, IPv4/IPv6 matches the indices above and the
                    // labels the save branch converts to protocol codes.
                    showSelectDilog(getResources().getString(R.string.apn_protocol_apn), index, new String[]{"IPv4", "IPv6", "IPv4/IPv6"}, apn_protocol_content);
                } catch (Exception e) {
                }
                break;
            case R.id.apn_roaming_protocol:
                /**
                 * 修改APN漫游协议
                 */
                try {
                    // Identical to the protocol branch, but it reads and writes the roaming cell,
                    // so the two protocols stay independent.
                    int index = 0;
                    if (!apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("")) {
                        if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                            index = 0;
                        } else {
                            if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                                index = 1;
                            } else {
                                if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {
                                    index = 2;
                                }
                            }
                        }
                    }
                    showSelectDilog(getResources().getString(R.string.apn_roaming_protocol_apn), index, new String[]{"IPv4", "IPv6", "IPv4/IPv6"}, apn_roaming_protocol_content);
                } catch (Exception e) {
                }
                break;
            case R.id.bearer:
                /**
                 * 修改承载
                 */
                try {
                    // Unlike the other selectors, the fallback here is the last item. An empty
                    // cell opens on index 2, "not specified", while "lte" opens on 0 and "ehrpd"
                    // on 1.
                    int index = 0;
                    if (!bearer_content.getText().toString().equalsIgnoreCase("")) {
                        if (bearer_content.getText().toString().equalsIgnoreCase("LTE")) {
                            index = 0;
                        } else {
                            if (bearer_content.getText().toString().equalsIgnoreCase("eHRPD")) {
                                index = 1;
                            } else {
                                index = 2;
                            }
                        }
                    } else {
                        index = 2;
                    }

                    showSelectDilog(getResources().getString(R.string.bearer_apn), index, new String[]{"LTE", "eHRPD", getResources().getString(R.string.not_specified)}, bearer_content);
                } catch (Exception e) {
                }
                break;
            case R.id.mvno_type:
                try {
                    // The index falls back to 0 both when the cell's text equals the mvno_type_apn
                    // string and when it matches none of SPN, IMSI and GID. The five-argument
                    // overload is used so that picking a type also fills the MVNO value cell.
                    int type = 0;
                    if (!mvno_type_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.mvno_type_apn))) {
                        if (mvno_type_content.getText().toString().equalsIgnoreCase("SPN")) {
                            type = 1;
                        } else {
                            if (mvno_type_content.getText().toString().equalsIgnoreCase("IMSI")) {
                                type = 2;
                            } else {
                                if (mvno_type_content.getText().toString().equalsIgnoreCase("GID")) {
                                    type = 3;
                                }
                            }
                        }
                    }
                    showSelectDilog(getResources().getString(R.string.mvno_type_apn), type, new String[]{getResources().getString(R.string.apn_null), "SPN", "IMSI", "GID"}, mvno_type_content, mvno_value_content);
                } catch (Exception e) {
                }
                break;
            case R.id.mvno_value:
                /**
                 * 修改MVNO值
                 */
                showCustomizeDialog(getResources().getString(R.string.mvno_value_apn), mvno_value_content);
                break;
            case R.id.save_bt:
                /**
                 * 保存按钮
                 */
                if ("".equals(name_content.getText().toString())) {
                    MyToast.showToast(AddAPNActivity.this, getResources().getString(R.string.apn_name_empty));
                    return;
                } else if ("".equals(apn_content.getText().toString())) {
                    MyToast.showToast(AddAPNActivity.this, getResources().getString(R.string.apn_empty));
                    return;
                } else if ("".equals(mcc_content.getText().toString())) {
                    MyToast.showToast(AddAPNActivity.this, getResources().getString(R.string.mcc_empty));
                    return;
                } else if ("".equals(mnc_content.getText().toString())) {
                    MyToast.showToast(AddAPNActivity.this, getResources().getString(R.string.mnc_empty));
                    return;
                }
                // This local shadows the apnBean field, so the new entry is built from scratch
                // rather than from the echoed reply. It is always marked current with "1".
                APNBean.ResponseBean.ContentBean apnBean = new APNBean.ResponseBean.ContentBean();
                apnBean.setCurrent("1");
                apnBean.setName(name_content.getText().toString());
                apnBean.setApn(apn_content.getText().toString());
                apnBean.setProxy(proxy_content.getText().toString());
                apnBean.setPort(port_content.getText().toString());
                apnBean.setUser(username_content.getText().toString());
                apnBean.setPassword(password_content.getText().toString());
                apnBean.setServer(server_content.getText().toString());
                apnBean.setMmsc(mmsc_content.getText().toString());
                apnBean.setMmsproxy(mms_proxy_content.getText().toString());
                apnBean.setMmsport(mms_port_content.getText().toString());
                apnBean.setMcc(mcc_content.getText().toString());
                apnBean.setMnc(mnc_content.getText().toString());
                // Shown text is mapped back to a code: the apn_null string gives "0", PAP "1",
                // CHAP "2", PAP/CHAP "3", and any other text "-1". Matching ignores case, so
                // "chap" also yields "2".
                if (authentication_type_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.apn_null))) {
                    apnBean.setAuthtype("0");
                } else {
                    if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP")) {
                        apnBean.setAuthtype("1");
                    } else {
                        if (authentication_type_content.getText().toString().equalsIgnoreCase("CHAP")) {
                            apnBean.setAuthtype("2");
                        } else {
                            if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP/CHAP")) {
                                apnBean.setAuthtype("3");
                            } else {
                                apnBean.setAuthtype("-1");
                            }
                        }
                    }
                }
                // The APN type is sent exactly as typed, with no checking.
                apnBean.setType(apn_type_content.getText().toString());

                // Shown protocol labels become stored values: IPv4 becomes "IP", IPv6 becomes
                // "IPV6", and IPv4/IPv6 becomes "IPV4V6". Unmatched text also falls back to "IP".
                if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                    apnBean.setProtocol("IP");
                } else {
                    if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                        apnBean.setProtocol("IPV6");
                    } else {
                        if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {
                            apnBean.setProtocol("IPV4V6");
                        } else {
                            apnBean.setProtocol("IP");
                        }
                    }
                }

                // Same mapping for the roaming protocol, read from its own cell.
                if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                    apnBean.setRoaming_protocol("IP");
                } else {
                    if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                        apnBean.setRoaming_protocol("IPV6");
                    } else {
                        if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {
                            apnBean.setRoaming_protocol("IPV4V6");
                        } else {
                            apnBean.setRoaming_protocol("IP");
                        }
                    }
                }

                // Sent as the cell's raw text.
                apnBean.setCarrier_enabled(apn_enable_content.getText().toString());

                // eHRPD is sent as "13" and LTE as "14". The not_specified text and any other text
                // both give "0".
                if (bearer_content.getText().toString().equalsIgnoreCase("eHRPD")) {
                    apnBean.setBearer("13");
                } else {
                    if (bearer_content.getText().toString().equalsIgnoreCase("LTE")) {
                        apnBean.setBearer("14");
                    } else {
                        if (bearer_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_specified))) {
                            apnBean.setBearer("0");
                        } else {
                            apnBean.setBearer("0");
                        }
                    }
                }

                // MVNO types are lower-cased for storage. The apn_null choice, or any unmatched
                // text, sends an empty string.
                if (mvno_type_content.getText().toString().equalsIgnoreCase("SPN")) {
                    apnBean.setMvno_type("spn");
                } else {
                    if (mvno_type_content.getText().toString().equalsIgnoreCase("IMSI")) {
                        apnBean.setMvno_type("imsi");
                    } else {
                        if (mvno_type_content.getText().toString().equalsIgnoreCase("GID")) {
                            apnBean.setMvno_type("gid");
                        } else {
                            apnBean.setMvno_type("");
                        }
                    }
                }

                // Sent as the cell holds it, which is either typed text or the default filled in
                // by the MVNO type dialog.
                apnBean.setMvno_match_data(mvno_value_content.getText().toString());


                // The activity finishes right after sending, without waiting for a reply, and
                // reports RESULT_OK with flag "1" to its caller.
                sendRemote("364", "addAPN", apnBean);
                Intent intent = new Intent();
                intent.putExtra("flag", "1");
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a single-choice list with index preselected and writes the confirmed item's text into
     * content. index must be a valid position in item, because confirming without a tap writes
     * item[index]. Cancel or dismissing leaves content as it was.
     */
    private void showSelectDilog(String title, int index, final String[] item, final TextView content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(title);
        // Holds the last tapped item. It starts at index, so confirming without tapping keeps the
        // preselected item. A one-element array is used
        // because the anonymous listeners can only capture final locals.
        final int[] position = {index};
        builder.setSingleChoiceItems(item, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick: " + which);
                position[0] = which;
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick: " + position[0]);
                // Uses the last tapped position rather than this listener's which argument,
                // because for a button listener which identifies the button itself.
                content.setText(item[position[0]]);
            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes on its own, so returning here just leaves content with its old
                // text.
                return;
            }
        });

        // show() returns at once; the choice is applied later by the button listener, not by this
        // method.
        builder.show();
    }

    /**
     * Variant for the MVNO type. Besides writing the chosen type into content, it overwrites
     * value_content with a default match value tied to that type.
     */
    private void showSelectDilog(String title, int index, final String[] item, final TextView content, final TextView value_content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle(title);
        final int[] position = {index};
        builder.setSingleChoiceItems(item, index, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick: " + which);
                position[0] = which;
            }
        });

        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Positions follow the item order apn_null, SPN, IMSI, GID. Position 0 writes the
                // apn_null text into both cells, so the value cell then shows that same string.
                // Positions 1 to 3 write the fixed strings below, and any other position changes
                // neither cell.
                LogUtil.e(TAG, "onPositionClick: " + position[0]);
                // 选择MVNO类型时同时填入对应的默认匹配值
                if (position[0] == 0) {
                    content.setText(item[position[0]]);
                    value_content.setText(item[position[0]]);
                } else if (position[0] == 1) {
                    content.setText(item[position[0]]);
                    value_content.setText("CMCC");
                } else if (position[0] == 2) {
                    content.setText(item[position[0]]);
                    value_content.setText("46004x");
                } else if (position[0] == 3) {
                    content.setText(item[position[0]]);
                    value_content.setText("ffffffff");
                }

            }
        });

        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });

        builder.show();
    }

    /**
     * Opens a one-field editor prefilled with content's current text. OK copies the edit back and
     * Cancel leaves it. Port and password handling is chosen by comparing title with resource
     * strings, so callers must pass exactly those strings to get that behaviour.
     */
    private void showCustomizeDialog(String title, final TextView content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);      //实例化对话框
        final View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_apn, null);  //获取输入框的布局
        final EditText edit_text = (EditText) view2.findViewById(R.id.edit_text);
        // Both port fields replace the default text input type with TYPE_CLASS_NUMBER, so the
        // keyboard offers digits only.
        if (title.equalsIgnoreCase(getResources().getString(R.string.port_apn)) || title.equalsIgnoreCase(getResources().getString(R.string.mms_port_apn))) {
            edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (title.equalsIgnoreCase(getResources().getString(R.string.password_apn))) {
            edit_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // The value cell is masked as well, and the mask is never removed, so after the first
            // edit the password stays hidden on screen. The underlying text, which the save branch
            // reads, is unchanged.
            content.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        edit_text.setText(content.getText().toString());
        // Uses content's length, which equals the prefilled text's length, so the cursor lands
        // after the last character.
        edit_text.setSelection(content.getText().length());
        builder.setTitle(title);
        builder.setView(view2);

        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The edit's text is copied only at OK time; typing done before a cancel is
                // discarded with the dialog.
                content.setText(edit_text.getText());
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        builder.show();
    }

    /**
     * @param type     消息类型
     * @param opFlag   操作标识
     * @param apnBeans apn数据
     */
    private void sendRemote(String type, String opFlag, APNBean.ResponseBean.ContentBean apnBeans) {
        // Wraps one APN entry in a single-element content list and tags it with type and opFlag.
        // It then serializes it with Gson, passes the JSON through GetLength.getLengthAddJson and
        // hands the result to a new SocketUtils. A 50 ms vibration comes first, and any Throwable
        // from it is caught so the message is still sent.
        try {
            //震动
            Vibrator vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
            vibrator.vibrate(50);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        BasesBean bases = new BasesBean();
        List<APNBean.ResponseBean.ContentBean> basesContent = new ArrayList<>();
        // A fresh SocketUtils is made for each message; nothing is kept between sends.
        SocketUtils mSocketUtils = new SocketUtils(this);
        basesContent.add(apnBeans);
        bases.setContent(basesContent);
        bases.setType(type);
        bases.setOpFlag(opFlag);
        String connectionService = GetLength.getLengthAddJson(mGson.toJson(bases));
        LogUtil.e(TAG, "sendRemote: " + connectionService);
        mSocketUtils.connect(connectionService);
    }

    /**
     * @param type   消息类型
     * @param opFlag 操作标识
     */
    private void sendRemote(String type, String opFlag) {

        // Request form with no APN data: the content list holds one ContentBean whose value is the
        // literal "test". onCreate uses it with type "369". Unlike the overload above it does not
        // vibrate, and the activity reads any reply only through the receiver below.
        BasesBean bases = new BasesBean();
        List<ContentBean> basesContent = new ArrayList<>();
        SocketUtils mSocketUtils = new SocketUtils(this);
        ContentBean contentBean = new ContentBean();
        contentBean.setValue("test");
        basesContent.add(contentBean);
        bases.setContent(basesContent);
        bases.setType(type);
        bases.setOpFlag(opFlag);
        String connectionService = GetLength.getLengthAddJson(mGson.toJson(bases));
        LogUtil.e(TAG, "sendRemote: " + connectionService);
        mSocketUtils.connect(connectionService);
    }

    // 广播接收者
    private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {
        // Handles the three registered actions on the main thread. The payload extra is stored
        // before the action is checked. Parse and index errors in both reply branches are
        // swallowed, leaving MCC and MNC as they were.
        public void onReceive(Context context, Intent intent) {
            backTaskType = intent.getStringExtra("backTaskType");
            // action=fail时返回Fail信息
            if ("fail".equals(intent.getAction())) {
                LogUtil.d(TAG, "连接终端失败");
                // Only a toast is shown; the form stays as it is and no request is repeated.
                MyToast.showToast(AddAPNActivity.this, getString(R.string.connectionTerminalFailed));
            } else if ("com.jalriza.x3manage.363".equals(intent.getAction())) {
                LogUtil.d(TAG, "回显成功，收到广播" + backTaskType);
                try {
                    // Fills MCC and MNC from the first element of the reply's content list. An
                    // empty list or a missing response throws, and the error is ignored.
                    apnBean = mGson.fromJson(backTaskType, APNBean.class);
                    mcc_content.setText(apnBean.getResponse().getContent().get(0).getMcc());
                    mnc_content.setText(apnBean.getResponse().getContent().get(0).getMnc());
                } catch (Exception e) {
                }
            } else if ("com.jalriza.x3manage.369".equals(intent.getAction())) {
                LogUtil.d(TAG, "获取GET_NUMERIC，收到广播" + backTaskType);
                try {
                    // The reply string is split by position: characters 0 to 2 become MCC and 3 to
                    // 4 become MNC. For example, a response "12345678" gives MCC "123" and MNC
                    // "45". A response shorter than five characters, or a null one, throws and is
                    // ignored.
                    SIM4GBean sim4GBean = mGson.fromJson(backTaskType, SIM4GBean.class);
                    mcc_content.setText(sim4GBean.getResponse().substring(0, 3));
                    mnc_content.setText(sim4GBean.getResponse().substring(3, 5));
                } catch (Exception e) {
                }
            }
        }
    };


    /**
     * Registers for "fail" plus the two reply actions. The same receiver object is unregistered in
     * onDestroy, so registration and removal stay paired per activity instance.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("fail");
        intentFilter.addAction("com.jalriza.x3manage.363");
        intentFilter.addAction("com.jalriza.x3manage.369");
        registerReceiver(mGetBasicSettingReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the registration made during onCreate; without it the receiver would stay
        // registered, holding this finished activity.
        unregisterReceiver(mGetBasicSettingReceiver);
    }
}
