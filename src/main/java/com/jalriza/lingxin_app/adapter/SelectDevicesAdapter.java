/*
 * Shows a checkable list of devices and keeps the checked ones in sendMessage as IP and MAC pairs.
 * Each accepted tap on a row toggles its selection and sends a lock-state query to that device
 * over SocketUtils. The replies come back as broadcasts to mReceiver, which acts on the row
 * recorded in mPosition and mHolder. That row's unlock then replays a password saved in SpUtils
 * under its MAC, or asks for one through showDialog. scanDevicesOnline separately probes every
 * device on a background thread, sets each online flag, and reports to the caller's Handler.
 */
package com.jalriza.lingxin_app.adapter;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.RecMsgConfig;
import com.jalriza.devicescan.entities.BackTypeBean;
import com.jalriza.devicescan.util.MyToast;
import com.jalriza.devicescan.util.SpUtils;
import com.jalriza.devicescan.util.ToastUtils;
import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.DeviceLock;
import com.jalriza.lingxin_app.bean.DeviceLockState;
import com.jalriza.lingxin_app.bean.IpMac;
import com.jalriza.lingxin_app.common.BitOperationUtil;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectDevicesAdapter extends BaseAdapter {
    private static final String TAG = "SelectDevicesAdapter";
    private final Context mContext;

    /**
     * Receives message 100 once for each device whose probe fails during a scan, and 111 when a
     * scan finishes.
     */
    private final Handler mHandler;

    /**
     * Shared with the caller; the scan thread writes the online flag of its elements, and a null
     * list is reported as empty.
     */
    public final List<SelectEquipmentBasic> mDataMessageList;

    /**
     * getView builds a fresh IpMac on each bind, so contains and remove match entries through
     * IpMac.equals, while the receiver and dialog match entries by MAC string instead.
     */
    public ArrayList<IpMac> sendMessage;
    /**
     * True while the password dialog is open and after a failed unlock reply; OK sets it false,
     * and the dialog's dismiss listener drops the device only while it is true.
     */
    private boolean checkFlag = true;
    /**
     * Time in milliseconds of the last accepted tap; a tap is ignored unless more than 500 ms have
     * passed since then.
     */
    private double lastTime = 0;
    private long nowTIme;
    /**
     * mPosition and mHolder record the row last tapped; replies, the dialog and the saved password
     * all act on this row, so a reply arriving after a newer tap applies to the newer row.
     */
    private int mPosition;
    private ViewHolder mHolder;
    /**
     * The dialog's input field, set by showDialog and cleared by a success reply or a lock-state
     * reply; a success reply saves its text only while it is set.
     */
    private EditText password;

    /**
     * Registers mReceiver, not exported, on the given context for the unlock reply, the lock-state
     * reply and the "fail" action, so socket replies reach this adapter.
     */
    public SelectDevicesAdapter(Context context, List<SelectEquipmentBasic> dataMessage,
                                Handler handler) {
        mContext = context;
        mDataMessageList = dataMessage;
        sendMessage = new ArrayList<>();
        mHandler = handler;

        // 注册广播监听器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalriza.x3manage.2");
        intentFilter.addAction("com.jalriza.x3manage.3");
        intentFilter.addAction("fail");
        ContextCompat.registerReceiver(context, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (mDataMessageList == null) return 0;
        return mDataMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDataMessageList == null) return null;
        return mDataMessageList.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // 判断视图是否存在
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.send_equipment_item, viewGroup, false);
            holder = new ViewHolder(view);
            // 将ViewHolder存储在View中（即将控件的引用存储在View中）
            view.setTag(holder);
        } else {
            // 通过tag找到ViewHolder
            holder = (ViewHolder) view.getTag();
        }

        final SelectEquipmentBasic dataMessage = mDataMessageList.get(position);

        // text1 is hidden whenever either dimension is missing, so only rows with both width and
        // height show it.
        if (dataMessage.getWidth() == null || dataMessage.getHeight() == null) {
            holder.text1.setVisibility(View.GONE);
        } else {
            holder.text1.setVisibility(View.VISIBLE);
        }

        String mac = dataMessage.getMac();
        final IpMac ipMac = new IpMac();
        ipMac.setMac(mac);
        ipMac.setIp(dataMessage.getIp());
        holder.TV_name.setText(dataMessage.getDeviceName());
        holder.TV_width.setText(dataMessage.getWidth());
        holder.TV_height.setText(dataMessage.getHeight());

        String e = dataMessage.getPattern();
        holder.pattern.setText(e);
        // Checkbox state is set from sendMessage on every bind because views are recycled; without
        // this a reused view would keep the previous row's check mark.
        if (sendMessage.contains(ipMac)) {     //如果被选中，设置被选中
            holder.CB_send.setChecked(true);
        } else {
            holder.CB_send.setChecked(false);
        }
        final ViewHolder finalHolder = holder;
        holder.LL_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nowTIme = System.currentTimeMillis();
                // Example: taps at 1000 ms and 1300 ms give a gap of 300, which is not over 500,
                // so the second is ignored; a tap at 1600 ms is accepted.
                if (nowTIme - lastTime > 500) {

                    lastTime = nowTIme;
                    // Recorded before sending so the broadcast reply, which carries no row index,
                    // can find this row and its checkbox.
                    mPosition = position;
                    mHolder = finalHolder;
                    // The checkbox flips first and sendMessage follows the new state; the contains
                    // check keeps a device from being added twice.
                    finalHolder.CB_send.setChecked(!finalHolder.CB_send.isChecked());
                    if (!finalHolder.CB_send.isChecked()) {
                        sendMessage.remove(ipMac);
                    } else {
                        if (!sendMessage.contains(ipMac)) {
                            sendMessage.add(ipMac);
                        }
                    }
                    // Every accepted tap, checking or unchecking, asks the device for its lock
                    // state (type "3"); the answer comes back as action "com.jalriza.x3manage.3".
                    String ip = dataMessage.getIp();
                    RecMsgConfig recMsgConfig = new RecMsgConfig();
                    recMsgConfig.setType("3");
                    Gson gson = new Gson();
                    SocketUtils socketUtils = new SocketUtils(mContext);
                    socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(recMsgConfig)), ip);
                }
            }
        });

        holder.TV_time.setText("");
        // 在线状态
        holder.TV_mac.setText(dataMessage.getIp());    //设置图标
        // An online value of -1 gives the A icon and red pattern text; any other value, such as
        // the 0 a successful scan sets, gives the B icon and green text.
        if (dataMessage.getOnline() == -1) {
            //掉线显示A类图
            holder.IV_equipment_image.setImageResource(R.drawable.img_a_10);
            holder.pattern.setTextColor(mContext.getResources().getColor(R.color.colorred));
        } else {       //显示B类图标
            holder.IV_equipment_image.setImageResource(R.drawable.img_b_10);
            holder.pattern.setTextColor(mContext.getResources().getColor(R.color.colorgreen));
        }
        return view;
    }

    /**
     * 监听
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        // Every action, "fail" included, is first parsed from the "backTaskType" extra; if that
        // extra is missing or unparseable, the exception ends the method in the empty catch and
        // nothing is shown.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction() == null) return;
                Gson gson = new Gson();
                String back = intent.getStringExtra("backTaskType");
                BackTypeBean backTypeBean = gson.fromJson(back, BackTypeBean.class);
                // The response part is turned back into JSON so it can be parsed again as
                // DeviceLockState for the lock-state action.
                String str = gson.toJson(backTypeBean.getResponse());

                LogUtil.d(TAG, back + "");
                switch (intent.getAction()) {
                    case "com.jalriza.x3manage.2":
                        // A "fail" result, in any letter case, unchecks the last tapped row and
                        // removes its MAC from sendMessage. It also stores "0" under the MAC so
                        // the next locked reply opens the dialog instead of replaying a rejected
                        // password.
                        if ("fail".equalsIgnoreCase(backTypeBean.getResult())) {   //解锁失败
                            ToastUtils.showTextToast(mContext, mContext.getString(R.string.passwordError));
                            mHolder.CB_send.setChecked(false);
                            Iterator<IpMac> iterator = sendMessage.iterator();
                            while (iterator.hasNext()) {     //遍历点击item的mac，清除选中信息
                                IpMac ip = iterator.next();
                                if (TextUtils.equals(mDataMessageList.get(mPosition).getMac(), ip.getMac())) {
                                    iterator.remove();
                                }
                            }
                            checkFlag = true;
                            LogUtil.d(TAG, "onReceive22222222: ");
                            SpUtils.put(mContext, mDataMessageList.get(mPosition).getMac(), "0");
                        } else {     //解锁成功
                            // password is set only when the request came from the dialog; a
                            // replayed saved password leaves it null, so the stored value is not
                            // rewritten.
                            if (password != null) {      //密码正确保存密码
                                checkFlag = false;
                                LogUtil.d(TAG, "onReceive111111111: ");
                                SpUtils.put(mContext, mDataMessageList.get(mPosition).getMac(), password.getText().toString());
                                password = null;
                            }
                        }
                        break;
                    case "fail":
                        ToastUtils.showTextToast(context, mContext.getString(R.string.connectionTerminalFailed));
                        break;
                    case "com.jalriza.x3manage.3":
                        // Dropping the field here means a later unlock success cannot save text
                        // from an older dialog.
                        if (password != null) {
                            password = null;
                        }
                        DeviceLockState deviceLockState = gson.fromJson(str, DeviceLockState.class);
                        LogUtil.e(TAG, "onReceive: " + deviceLockState.getSw());
                        // Only sw value 2 starts the unlock step; any other value leaves the
                        // selection as the tap set it.
                        if (deviceLockState.getSw() == 2) {
                            LogUtil.e(TAG, "onPositionClick----: " + mDataMessageList.get(mPosition).getMac() + ",mposition:" + mPosition);
                            // "0" is both the default when the MAC has no entry and the marker
                            // written after a failed unlock, so both cases lead to the dialog.
                            String pass = (String) SpUtils.get(mContext, mDataMessageList.get(mPosition).getMac(), "0");
                            Thread.sleep(100);
                            LogUtil.e(TAG, "pass: " + (pass.equalsIgnoreCase("0") ? pass : "***"));
                            LogUtil.e(TAG, "onPositionClick----: " + mDataMessageList.get(mPosition).getIp() + ",mposition:" + mPosition);
                            if (pass.equalsIgnoreCase("0")) {  //本地没有保存密码，勾选时弹出输入框
                                // An unchecking tap also queries the lock state, but the dialog
                                // opens only when the row is now checked.
                                if (mHolder.CB_send.isChecked()) {
                                    showDialog();
                                }
                            } else {
                                // A saved password is sent again without asking, as type "2" with
                                // sw 2; the result returns as action "com.jalriza.x3manage.2".
                                RecMsgConfig recMsgConfig = new RecMsgConfig();
                                recMsgConfig.setType("2");
                                DeviceLock deviceLock = new DeviceLock();
                                deviceLock.setSw(2);
                                // The saved text goes through BitOperationUtil.getEncryption, the
                                // same step the dialog applies to typed input.
                                deviceLock.setPasswd(BitOperationUtil.getEncryption(pass));
                                List<Object> content = new ArrayList<>(1);
                                content.add(deviceLock);
                                recMsgConfig.setContent(content);
                                SocketUtils socketUtils = new SocketUtils(mContext);
                                socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(recMsgConfig)), mDataMessageList.get(mPosition).getIp());
                            }
                        }
                        break;
                    default:
                }
            } catch (Exception e) {
            }
        }
    };


    /**
     * Each call starts a new thread; results come back only through mHandler and the online flags
     * of the list elements.
     */
    public  void scanDevicesOnline() {
        //循环扫描所有IP，筛选出在线状态的IP
        new Thread(new SocketThread()).start();
    }

    /**
     * 扫描屏是否在线socket方式
     */
    class SocketThread implements Runnable {

        /**
         * A new Socket is created for each device and closed in the finally block.
         */
        Socket socket;

        /**
         * Connects to port 9000 on each device's IP with a 3000 ms timeout. A connection sets
         * online to 0, and an IOException sets it to -1 and sends 100. Example: three devices with
         * one unreachable produce a single 100 and then one 111.
         */
        @Override
        public void run() {

            if (mDataMessageList != null && mDataMessageList.size() > 0) {

                for (SelectEquipmentBasic selectEquipment : mDataMessageList) {
                    socket = new Socket();
                    try {
                        SocketAddress address = new InetSocketAddress(selectEquipment.getIp(), 9000);
                        socket.connect(address, 3000);
                        LogUtil.e("lkw", "开始建立连接");

                        if (socket.isConnected()) {
                            selectEquipment.setOnline(0);
                            LogUtil.e("lkw", "扫描到设备在线");
                        } else {
                            selectEquipment.setOnline(-1);
                            LogUtil.e("lkw", "扫描到设备不在线");
                        }

                    } catch (IOException e) {
                        mHandler.sendEmptyMessage(100);

                        selectEquipment.setOnline(-1);
                        LogUtil.e("lkw", "扫描到设备不在线");

                        e.printStackTrace();
                    } finally {
                        if (null != socket && !socket.isClosed()) {
                            try {
                                socket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

            }
            // Sent even when the list is null or empty, so the caller always gets an end-of-scan
            // signal.
            mHandler.sendEmptyMessage(111);
        }
    }


    /**
     * Holds the row's child views so getView looks them up only when a new row layout is inflated.
     */
    static class ViewHolder {

        TextView text1;
        ImageView IV_equipment, IV_equipment_image;
        TextView TV_name, TV_height, TV_width, TV_time, TV_mac, pattern;
        CheckBox CB_send;
        LinearLayout LL_check;

        public ViewHolder(View view) {
            text1 = view.findViewById(R.id.text1);
            IV_equipment_image = view.findViewById(R.id.IV_equipment_image);
            pattern = view.findViewById(R.id.pattern);
            TV_name = view.findViewById(R.id.TV_name);
            TV_height = view.findViewById(R.id.TV_height);
            TV_width = view.findViewById(R.id.TV_width);
            TV_time = view.findViewById(R.id.TV_time);
            TV_mac = view.findViewById(R.id.TV_mac);
            CB_send = view.findViewById(R.id.CB_send);
            LL_check = view.findViewById(R.id.LL_check);
        }

    }

    /**
     * 对话框
     */
    private void showDialog() {
        // Reset on every open so that closing the dialog without pressing OK drops the selection
        // through the dismiss listener.
        checkFlag = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setIcon(R.drawable.ic_launcher);
        String flag = mContext.getResources().getString(R.string.enter_program_lock_pwd);
        builder.setTitle(flag);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_device_lock, null);
        builder.setView(view);
        // Kept in the field so the unlock reply can save exactly what was typed once the device
        // accepts it.
        password = view.findViewById(R.id.password);
        // 设置EditText获得焦点
        password.setFocusable(true);
        password.setFocusableInTouchMode(true);
        // 请求获得焦点
        password.requestFocus();
        // 获得本地输入法管理器，调用显示方法
        InputMethodManager inputManager = (InputMethodManager) password.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(password, 0);

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (password.getText().toString().length() < 6) {
                    MyToast.showToast(mContext, mContext.getResources().getString(R.string.password_check_6bit));

                }
                // Cleared before sending so the dismiss that follows OK keeps the selection; the
                // unlock reply then keeps or clears it.
                checkFlag = false;
                RecMsgConfig recMsgConfig = new RecMsgConfig();
                recMsgConfig.setType("2");
                DeviceLock deviceLock = new DeviceLock();
                deviceLock.setSw(2);
                deviceLock.setPasswd(BitOperationUtil.getEncryption(password.getText().toString().trim()));
                List<Object> content = new ArrayList<>(1);
                content.add(deviceLock);
                recMsgConfig.setContent(content);
                Gson gson = new Gson();
                SocketUtils socketUtils = new SocketUtils(mContext);
                // The unlock request goes to the IP of the last tapped row, and its reply arrives
                // as action "com.jalriza.x3manage.2".
                socketUtils.connect(GetLength.getLengthAddJson(gson.toJson(recMsgConfig)), mDataMessageList.get(mPosition).getIp());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtil.e(TAG, "onPositionClick-mposition: " + mPosition);
                // Cancel removes the device and unchecks the row; the dismiss listener then does
                // the same again, since checkFlag is still true.
                Iterator<IpMac> iterator = sendMessage.iterator();
                while (iterator.hasNext()) {     //遍历点击item的mac，清除选中信息
                    IpMac ip = iterator.next();
                    if (TextUtils.equals(mDataMessageList.get(mPosition).getMac(), ip.getMac())) {
                        iterator.remove();
                    }
                }
                mHolder.CB_send.setChecked(false);
            }
        });
        // Runs on every close, after either button as well; unless OK sent the password (the
        // unlock reply then decides), it removes the device from sendMessage and unchecks the row.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!checkFlag) return;
                Iterator<IpMac> iterator = sendMessage.iterator();
                while (iterator.hasNext()) {     //遍历点击item的mac，清除选中信息
                    IpMac ip = iterator.next();
                    if (TextUtils.equals(mDataMessageList.get(mPosition).getMac(), ip.getMac())) {
                        iterator.remove();
                    }
                }
                mHolder.CB_send.setChecked(false);
            }
        });

        builder.show();
    }
}
