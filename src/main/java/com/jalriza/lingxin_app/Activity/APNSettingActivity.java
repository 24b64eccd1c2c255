/*
 * Shows one APN record received as the serializable "data" extra, lets the user edit it field by
 * field, and sends the edited record to a remote end over a socket. initData turns stored codes
 * (auth type numbers, protocol tokens, bearer numbers, MVNO types) into display labels in the
 * *_content TextViews. Those TextViews are the only working copy of the record: the dialogs write
 * into them, and the save button reads them back. On save it checks the required fields and turns
 * the labels back into codes. It then serializes a new bean with Gson, hands it to SocketUtils and
 * returns RESULT_OK. A broadcast receiver, registered in initData and unregistered in onDestroy,
 * shows a toast when a "fail" broadcast arrives.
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
import com.jalriza.lingxin_app.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.List;

public class APNSettingActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "APNSettingActivity";
    private LinearLayout back_home;
    /**
     * Clickable rows; each one opens the editor for the field whose value is shown in the matching
     * *_content TextView below.
     */
    private LinearLayout name, apn, proxy, port, username, password, server, mms_proxy, mms_port, mmsc, ppp_call_number,
            mcc, mnc, authentication_type, apn_type, apn_protocol, apn_roaming_protocol, apn_enable, bearer, mvno_type,
            mvno_value;
    /**
     * Current values of the record. initData fills them, the dialogs overwrite them, and the save
     * branch of onClick reads them back as the data to send.
     */
    private TextView name_content, apn_content, proxy_content, port_content, username_content, password_content,
            server_content, mms_proxy_content, mms_port_content, mmsc_content, ppp_call_number_content, mcc_content,
            mnc_content, authentication_type_content, apn_type_content, apn_protocol_content,
            apn_roaming_protocol_content, apn_enable_content, bearer_content, mvno_type_content, mvno_value_content;
    private Button save_bt;
    /**
     * Written from the "backTaskType" extra of each broadcast that mGetBasicSettingReceiver gets.
     */
    private String backTaskType;
    /**
     * Created in initData and used by sendRemote, so a save only works after initData has run.
     */
    private Gson mGson;
    /**
     * The record passed in by the caller. Save copies its id and numeric into the outgoing bean,
     * because neither field can be edited on this screen.
     */
    private APNBean.ResponseBean.ContentBean mContentBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById searches the content view.
        setContentView(R.layout.activity_apn_setting);
        SecurityUtils.checkDebug(this);
        // initView has to run first, because initData writes into the TextViews that initView
        // looks up.
        initView();
        initData();
    }

    /**
     * Everything runs inside one try block, so an exception from any getter stops the filling at
     * that point. Fields after it keep their layout defaults and no error is shown.
     */
    private void initData() {
        try {
            mGson = new Gson();
            // Registered before the extra is read, so the receiver is in place even if reading the
            // bean throws; onDestroy unregisters it.
            registerReceiver();
            mContentBean = (APNBean.ResponseBean.ContentBean) getIntent().getExtras().getSerializable("data");//得到传过来的实体类的序列化
            LogUtil.e(TAG, "initData: " + mContentBean.getApn());
            if (mContentBean != null) {
                name_content.setText(mContentBean.getName());
                apn_content.setText(mContentBean.getApn());
                proxy_content.setText(mContentBean.getProxy());
                port_content.setText(mContentBean.getPort());
                username_content.setText(mContentBean.getUser());
                password_content.setText(mContentBean.getPassword());
                server_content.setText(mContentBean.getServer());
                mms_proxy_content.setText(mContentBean.getMmsproxy());
                mms_port_content.setText(mContentBean.getMmsport());
                mmsc_content.setText(mContentBean.getMmsc());
                mcc_content.setText(mContentBean.getMcc());
                mnc_content.setText(mContentBean.getMnc());
                //Authentication  -1, 0:null 1:PAP 2:CHAP 3:PAP or CHAP
                authentication_type_content.setText(mContentBean.getAuthtype());
                // Every branch overwrites the raw code set just above, so the code never stays
                // visible. Matching is case-insensitive string comparison: "2" shows CHAP, and a
                // value such as "7" falls to the last branch and shows blank.
                if (mContentBean.getAuthtype().equalsIgnoreCase("-1")) {
                    authentication_type_content.setText(getResources().getString(R.string.apncontent));
                } else if (mContentBean.getAuthtype().equalsIgnoreCase("0")) {
                    authentication_type_content.setText(getResources().getString(R.string.apn_null));
                } else if (mContentBean.getAuthtype().equalsIgnoreCase("1")) {
                    authentication_type_content.setText("PAP");
                } else if (mContentBean.getAuthtype().equalsIgnoreCase("2")) {
                    authentication_type_content.setText("CHAP");
                } else if (mContentBean.getAuthtype().equalsIgnoreCase("3")) {
                    authentication_type_content.setText("PAP/CHAP");
                } else {//其他值默认为空
                    authentication_type_content.setText("");
                }
                apn_type_content.setText(mContentBean.getType());
                apn_enable_content.setText(mContentBean.getCarrier_enabled());
                //协议
                if (mContentBean.getProtocol().equalsIgnoreCase("IP")) {//IPv4，IPv6，IPv4/IPv6
                    // "IP" is shown as IPv4, and both an unknown value and an empty value also
                    // fall back to IPv4.
                    apn_protocol_content.setText("IPv4");
                } else if (mContentBean.getProtocol().equalsIgnoreCase("IPV6")) {
                    // Shown as upper-case "IPV6". The protocol dialog in onClick compares
                    // case-insensitively with "IPv6", so this still preselects the second item.
                    apn_protocol_content.setText("IPV6");
                } else if (mContentBean.getProtocol().equalsIgnoreCase("IPV4V6")) {
                    apn_protocol_content.setText("IPv4/IPv6");
                } else {//什么都没有，默认为IPv4
                    apn_protocol_content.setText("IPv4");
                }
                //漫游协议
                if (mContentBean.getRoaming_protocol().equalsIgnoreCase("IP")) {//IPv4，IPv6，IPv4/IPv6
                    apn_roaming_protocol_content.setText("IPv4");
                } else if (mContentBean.getRoaming_protocol().equalsIgnoreCase("IPV6")) {
                    apn_roaming_protocol_content.setText("IPV6");
                } else if (mContentBean.getRoaming_protocol().equalsIgnoreCase("IPV4V6")) {
                    apn_roaming_protocol_content.setText("IPv4/IPv6");
                } else {//什么都没有，默认为IPv4
                    apn_roaming_protocol_content.setText("IPv4");
                }

                //bearer    【LTE,eHRPD,not specified】
                if (mContentBean.getBearer().equalsIgnoreCase("13")) {
                    bearer_content.setText("eHRPD");
                } else if (mContentBean.getBearer().equalsIgnoreCase("14")) {
                    bearer_content.setText("LTE");
                } else if (mContentBean.getBearer().equalsIgnoreCase("0")) {
                    bearer_content.setText(getResources().getString(R.string.not_specified));
                } else {
                    bearer_content.setText("");
                }
                //mvno_type【SPN,IMSI，GID，null】
                if (mContentBean.getMvno_type().equalsIgnoreCase("SPN")) {
                    mvno_type_content.setText("SPN");
                } else if (mContentBean.getMvno_type().equalsIgnoreCase("IMSI")) {
                    mvno_type_content.setText("IMSI");
                } else if (mContentBean.getMvno_type().equalsIgnoreCase("GID")) {
                    mvno_type_content.setText("GID");
                } else {
                    mvno_type_content.setText("");
                }
                //mvno_value
                mvno_value_content.setText(mContentBean.getMvno_match_data());

            }
        } catch (Exception e) {

        }
    }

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
        // Every row, plus the back and save controls, uses this activity as its listener, and
        // onClick tells them apart by view id.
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
    public void onClick(View v) {
        // Stays 0 when the current label matches none of the choices, so the first item of the
        // choice dialog is preselected.
        int flag = 0;
        switch (v.getId()) {
            case R.id.back_home:
                // Leaves without setting a result, so nothing is sent and no edits are kept.
                finish();
                break;
            case R.id.name:
                // Free-text fields open showCustomizeDialog. The title passed in also decides the
                // keyboard type, so these titles must be the same string resources that
                // showCustomizeDialog compares against.
                showCustomizeDialog(getResources().getString(R.string.name), name_content);
                break;
            case R.id.apn:
                showCustomizeDialog(getResources().getString(R.string.apn_1), apn_content);
                break;
            case R.id.proxy:
                showCustomizeDialog(getResources().getString(R.string.proxy), proxy_content);
                break;
            case R.id.port:
                showCustomizeDialog(getResources().getString(R.string.port_apn), port_content);
                break;
            case R.id.username:
                showCustomizeDialog(getResources().getString(R.string.username), username_content);
                break;
            case R.id.password:
                showCustomizeDialog(getResources().getString(R.string.password_apn), password_content);
                break;
            case R.id.server:
                showCustomizeDialog(getResources().getString(R.string.server_apn), server_content);
                break;
            case R.id.mms_proxy:
                showCustomizeDialog(getResources().getString(R.string.mms_proxy_apn), mms_proxy_content);
                break;
            case R.id.mms_port:
                showCustomizeDialog(getResources().getString(R.string.mms_port_apn), mms_port_content);
                break;
            case R.id.mmsc:
                showCustomizeDialog(getResources().getString(R.string.mmsc_apn), mmsc_content);
                break;
            case R.id.ppp_call_number:
                showCustomizeDialog(getResources().getString(R.string.ppp_call_number_apn), ppp_call_number_content);
                break;
            case R.id.mcc:
                showCustomizeDialog(getResources().getString(R.string.mcc_apn), mcc_content);
                break;
            case R.id.mnc:
                showCustomizeDialog(getResources().getString(R.string.mnc_apn), mnc_content);
                break;
            case R.id.authentication_type:
                try {
                    // Turns the current label into its index in the array passed below. Example:
                    // "CHAP" gives flag 2, so the third item is checked. The apncontent label
                    // (shown for "-1") and blank match nothing, so index 0 (apn_null) is checked.
                    if (authentication_type_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.apn_null))) {
                        flag = 0;
                    } else if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP")) {//PAP

                        flag = 1;
                    } else if (authentication_type_content.getText().toString().equalsIgnoreCase("CHAP")) {//CHAP
                        flag = 2;
                    } else if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP/CHAP")) {//PAP/CHAP
                        flag = 3;
                    }
                    showSelectDilog(getResources().getString(R.string.authentication_type_apn), flag, new String[]{getResources().getString(R.string.apn_null), "PAP", "CHAP", "PAP/CHAP"}, authentication_type_content);
                } catch (Exception e) {
                }
                break;
            case R.id.apn_type:
                showCustomizeDialog(getResources().getString(R.string.apn_type_apn), apn_type_content);
                break;
            case R.id.apn_protocol:
                try {
                    // The indexes must follow the order of the array passed to showSelectDilog at
                    // the end of this case: IPv4 0, IPv6 1, IPv4/IPv6 2.
                    if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                        flag = 0;
                    } else if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                        flag = 1;
                    } else if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {

                        flag = 2;
                    }
                    showSelectDilog(getResources().getString(R.string.apn_protocol_apn), flag, new String[]{"IPv4", "IPv6", "IPv4/IPv6"}, apn_protocol_content);
                } catch (Exception e) {
                }
                break;
            case R.id.apn_roaming_protocol:
                try {
                    // Same mapping as the protocol case, because both dialogs offer the same three
                    // choices.
                    if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                        flag = 0;
                    } else if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                        flag = 1;
                    } else if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {
                        flag = 2;
                    }
                    showSelectDilog(getResources().getString(R.string.apn_roaming_protocol_apn), flag, new String[]{"IPv4", "IPv6", "IPv4/IPv6"}, apn_roaming_protocol_content);
                } catch (Exception e) {
                }
                break;
            // Tapping this row does nothing; the enabled value loaded in initData is sent back
            // unchanged on save.
            case R.id.apn_enable:
                break;
            case R.id.bearer:
                try {
                    // Here the order is LTE 0, eHRPD 1, not_specified 2, matching the array below.
                    // A blank bearer leaves flag 0, so LTE is preselected.
                    if (bearer_content.getText().toString().equalsIgnoreCase("LTE")) {
                        flag = 0;
                    } else if (bearer_content.getText().toString().equalsIgnoreCase("eHRPD")) {//eHRPD
                        flag = 1;
                    } else if (bearer_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_specified))) {
                        flag = 2;
                    }
                    showSelectDilog(getResources().getString(R.string.bearer_apn), flag, new String[]{"LTE", "eHRPD", getResources().getString(R.string.not_specified)}, bearer_content);
                } catch (Exception e) {
                }
                break;
            case R.id.mvno_type:
                //SPN, IMSI, GID, null
                try {
                    // Text equal to the mvno_type_apn title string selects index 0. Otherwise SPN,
                    // IMSI and GID map to 1 to 3, and blank text keeps 0. Index 0 of the choice
                    // array is the apn_null label.
                    if (!mvno_type_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.mvno_type_apn))) {
                        if (mvno_type_content.getText().toString().equalsIgnoreCase("SPN")) {
                            flag = 1;
                        } else if (mvno_type_content.getText().toString().equalsIgnoreCase("IMSI")) {
                            flag = 2;
                        } else if (mvno_type_content.getText().toString().equalsIgnoreCase("GID")) {
                            flag = 3;
                        }
                    } else {
                        flag = 0;
                    }
                    // Uses the five-argument overload, which also rewrites mvno_value_content to
                    // suit the chosen type.
                    showSelectDilog(getResources().getString(R.string.mvno_type_apn), flag, new String[]{getResources().getString(R.string.apn_null), "SPN", "IMSI", "GID"}, mvno_type_content, mvno_value_content);
                } catch (Exception e) {
                }
                break;
            case R.id.mvno_value:
                showCustomizeDialog(getResources().getString(R.string.mvno_value_apn), mvno_value_content);
                break;
            case R.id.save_bt:
                // Checks name, APN, MCC and MNC in that order. The first empty one shows its toast
                // and stops the save. Only an exact empty string fails, so a value of spaces
                // passes.
                if ("".equals(name_content.getText().toString())) {
                    MyToast.showToast(APNSettingActivity.this, getResources().getString(R.string.apn_name_empty));
                } else {
                    if ("".equals(apn_content.getText().toString())) {
                        MyToast.showToast(APNSettingActivity.this, getResources().getString(R.string.apn_empty));
                    } else {
                        if ("".equals(mcc_content.getText().toString())) {
                            MyToast.showToast(APNSettingActivity.this, getResources().getString(R.string.mcc_empty));
                        } else {
                            if ("".equals(mnc_content.getText().toString())) {
                                MyToast.showToast(APNSettingActivity.this, getResources().getString(R.string.mnc_empty));
                            } else {
                                // Builds a new bean instead of changing mContentBean. Fields this
                                // screen does not edit are left unset, except id and numeric,
                                // which are copied below.
                                APNBean.ResponseBean.ContentBean contentBean = new APNBean.ResponseBean.ContentBean();
                                contentBean.setCurrent("1");
                                contentBean.setId(mContentBean.getId());
                                contentBean.setName(name_content.getText().toString());
                                contentBean.setApn(apn_content.getText().toString());
                                contentBean.setProxy(proxy_content.getText().toString());
                                contentBean.setPort(port_content.getText().toString());
                                contentBean.setUser(username_content.getText().toString());
                                contentBean.setPassword(password_content.getText().toString());
                                contentBean.setServer(server_content.getText().toString());
                                //mmsc
                                contentBean.setMmsc(mmsc_content.getText().toString());
                                //mmsproxy
                                contentBean.setMmsproxy(mms_proxy_content.getText().toString());
                                //mmsport
                                contentBean.setMmsport(mms_port_content.getText().toString());
                                contentBean.setMcc(mcc_content.getText().toString());
                                contentBean.setMnc(mnc_content.getText().toString());

                                // Reverses the display mapping of initData: "PAP/CHAP" is saved as
                                // "3". The apncontent label and any other text, blank included,
                                // are saved as "-1".
                                if (authentication_type_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.apn_null))) {
                                    contentBean.setAuthtype("0");
                                } else if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP")) {
                                    contentBean.setAuthtype("1");
                                } else if (authentication_type_content.getText().toString().equalsIgnoreCase("CHAP")) {
                                    contentBean.setAuthtype("2");
                                } else if (authentication_type_content.getText().toString().equalsIgnoreCase("PAP/CHAP")) {
                                    contentBean.setAuthtype("3");
                                } else {
                                    contentBean.setAuthtype("-1");
                                }
                                contentBean.setType(apn_type_content.getText().toString());

                                //协议
                                if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                                    contentBean.setProtocol("IP");
                                } else if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                                    contentBean.setProtocol("IPV6");
                                } else if (apn_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {
                                    contentBean.setProtocol("IPV4V6");
                                } else {//什么都没有，默认为IPv4
                                    contentBean.setProtocol("IP");
                                }
                                //漫游协议
                                if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4")) {
                                    contentBean.setRoaming_protocol("IP");
                                } else if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv6")) {
                                    contentBean.setRoaming_protocol("IPV6");
                                } else if (apn_roaming_protocol_content.getText().toString().equalsIgnoreCase("IPv4/IPv6")) {
                                    contentBean.setRoaming_protocol("IPV4V6");
                                } else {//什么都没有，默认为IPv4
                                    contentBean.setRoaming_protocol("IP");
                                }

                                //carrier_enable
                                contentBean.setCarrier_enabled(apn_enable_content.getText().toString());
                                //bearer
                                if (bearer_content.getText().toString().equalsIgnoreCase("eHRPD")) {
                                    contentBean.setBearer("13");
                                } else if (bearer_content.getText().toString().equalsIgnoreCase("LTE")) {
                                    contentBean.setBearer("14");
                                } else if (bearer_content.getText().toString().equalsIgnoreCase(getResources().getString(R.string.not_specified))) {
                                    contentBean.setBearer("0");
                                } else {
                                    contentBean.setBearer("0");
                                }
                                //mvno_type【SPN,IMSI，GID，null】
                                if (mvno_type_content.getText().toString().equalsIgnoreCase("SPN")) {
                                    contentBean.setMvno_type("spn");
                                } else if (mvno_type_content.getText().toString().equalsIgnoreCase("IMSI")) {
                                    contentBean.setMvno_type("imsi");
                                } else if (mvno_type_content.getText().toString().equalsIgnoreCase("GID")) {
                                    contentBean.setMvno_type("gid");
                                } else {
                                    contentBean.setMvno_type("");
                                }

                                contentBean.setMvno_match_data(mvno_value_content.getText().toString());
                                contentBean.setNumeric(mContentBean.getNumeric());

                                // The sending is handed to sendRemote before the result is set.
                                // This method does not wait for a reply before returning RESULT_OK
                                // and finishing.
                                sendRemote("364", "setAPN", contentBean);
                                Intent intent = new Intent();
                                // The result carries the extra "flag" = "1" together with
                                // RESULT_OK.
                                intent.putExtra("flag", "1");
                                //返回结果
                                APNSettingActivity.this.setResult(RESULT_OK, intent);
                                finish();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 客户自适应ui弹出框
     *
     * @param title
     */
    private void showCustomizeDialog(String title, final TextView textView) {

        // The dialog shows one EditText from dialog_apn, filled with the row's current value. Only
        // the OK button copies the edited text back into the row.
        final AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        final View dialogView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_apn, null);
        final EditText edit_text = (EditText) dialogView.findViewById(R.id.edit_text);
       // The input type is chosen by matching the title against string resources. For example, the
       // port_apn title gives a numeric keyboard, and any title not listed keeps the layout's
       // default input type.
       if (title.equalsIgnoreCase(getResources().getString(R.string.port_apn))) {
           edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
       } else if (title.equalsIgnoreCase(getResources().getString(R.string.mms_port_apn))) {
           edit_text.setInputType(InputType.TYPE_CLASS_NUMBER);
       } else if (title.equalsIgnoreCase(getResources().getString(R.string.password_apn))) {
           edit_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
           // The row's TextView is masked as well, and nothing here removes that mask, so the
           // password stays hidden on screen after the dialog closes.
           textView.setTransformationMethod(PasswordTransformationMethod.getInstance());

       }
        edit_text.setText(textView.getText().toString());
        // Puts the cursor after the prefilled text, so typing appends to the current value.
        edit_text.setSelection(textView.getText().length());
        customizeDialog.setTitle(title);
        customizeDialog.setView(dialogView);
        customizeDialog.setPositiveButton(getResources().getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Copies the text at the moment OK is pressed. Cancel leaves the row as it
                        // was.
                        textView.setText(edit_text.getText());
                    }
                });
        customizeDialog.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        customizeDialog.show();
    }

    /**
     * Single-choice dialog with item positionIndex checked at first. The callers pass an index
     * within the bounds of request_kind. The chosen label is written into textView only when OK is
     * pressed, so taps on items alone change nothing.
     */
    private void showSelectDilog(String title, final int positionIndex, final String[] request_kind, final TextView textView) {
        //定义弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);//设置标题的图片
        builder.setTitle(title);//设置标题
        //数组，被选中的选项，点中了哪一项，哪一项被打钩
        final int[] position = {positionIndex};
        builder.setSingleChoiceItems(request_kind, positionIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick: " + which);
                // Only records the tap; nothing is written until the positive button is pressed.
                position[0] = which;
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            //确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick: " + position[0]);
                //从position里获取选择的确切项，将数组里的值替换掉原TextView控件里的值
                textView.setText(request_kind[position[0]]);
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Same dialog as the four-argument version, with a second TextView that gets a value depending
     * on the choice. It is used for the MVNO type, so choosing a type also resets the match data
     * field.
     */
    private void showSelectDilog(String title, final int positionIndex, final String[] kind, final TextView textView, final TextView editText) {
        //定义弹出框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_launcher);//设置标题的图片
        builder.setTitle(title);//设置标题
        //数组，被选中的选项，点中了哪一项，哪一项被打钩
        final int[] position = {positionIndex};
        builder.setSingleChoiceItems(kind, positionIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick: " + which);
                position[0] = which;

            }
        });
        builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            //确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick: " + position[0]);
                //从position里获取选择的确切项，将数组里的值替换掉原TextView控件里的值
                if (position[0] == 0) {//none
                    textView.setText(kind[position[0]]);
                    editText.setText(kind[position[0]]);
                } else if (position[0] == 1) {//spn
                    textView.setText(kind[position[0]]);
                    editText.setText("CMCC");
                } else if (position[0] == 2) {//imsi
                    textView.setText(kind[position[0]]);
                    editText.setText("46004x");
                } else if (position[0] == 3) {//gid
                    textView.setText(kind[position[0]]);
                    editText.setText("ffffffff");
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Wraps the single bean in a list inside a BasesBean tagged with type and opFlag. The save
     * path passes "364" and "setAPN". It serializes the BasesBean with the Gson from initData,
     * passes the JSON through GetLength.getLengthAddJson, and gives the result to a new
     * SocketUtils.
     */
    private void sendRemote(String type, String opFlag, APNBean.ResponseBean.ContentBean contentBean) {
        BasesBean bean = new BasesBean();
        APNBean.ResponseBean.ContentBean contentBean1;
        List<APNBean.ResponseBean.ContentBean> lists = new ArrayList<APNBean.ResponseBean.ContentBean>();

        SocketUtils socketUtils = new SocketUtils(this);
        // Same object as the argument, so the list holds the bean built in onClick.
        contentBean1 = contentBean;
        lists.add(contentBean1);
        bean.setContent(lists);
        bean.setType(type);
        bean.setOpFlag(opFlag);
        String netStrOut4 = GetLength.getLengthAddJson(mGson.toJson(bean));
        // the payload carries the APN password, so only the request type is logged
        LogUtil.e(TAG, "sendRemote: " + type + " " + opFlag);
        socketUtils.connect(netStrOut4);
    }

    /**
     * Keeps backTaskType from each broadcast it receives. Only the "fail" action leads to the
     * connection-failure toast, and that is the only action the filter registers.
     */
    private BroadcastReceiver mGetBasicSettingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            backTaskType = intent.getStringExtra("backTaskType");
            if ("fail".equals(intent.getAction())) {//连接失败
                LogUtil.d(TAG, "连接终端失败");
                MyToast.showToast(APNSettingActivity.this, getString(R.string.connectionTerminalFailed));
            }

        }
    };

    private void registerReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        // Listens only for the plain action string "fail".
        intentFilter.addAction("fail");
        registerReceiver(mGetBasicSettingReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initData, so it does not outlive the activity.
        unregisterReceiver(mGetBasicSettingReceiver);
    }
}
