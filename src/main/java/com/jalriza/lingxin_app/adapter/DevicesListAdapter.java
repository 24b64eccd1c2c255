/*
 * Shows scanned screens as rows with name, IP, pattern, optional SD-card memory and a check icon.
 * The checked state lives on each ScreenBean, so it survives view recycling. Tapping the choose
 * area toggles that state, stores the IP under "ip" in the "getIp" preferences when the row
 * becomes checked, and sends NOTIFY_VIEW to the caller's Handler. A tap on the whole row goes to
 * OnDeviceSelectListener, and a tap on container_dibbling goes to OnDeviceDibblingListener; both
 * are optional.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.jalriza.baselibrary.bean.ScreenBean;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.lingxin_app.DialogActivity.DeviceScreenInfo;
import com.jalriza.lingxin_app.R;

import java.util.HashSet;
import java.util.List;

public class DevicesListAdapter extends BaseAdapter implements View.OnClickListener {

    private static final String TAG = "DevicesListAdapter";
    /**
     * Owner-supplied handler; it receives NOTIFY_VIEW after each check toggle and decides what to
     * refresh.
     */
    private final Handler mHandler;
    private Context mContext;
    private List<ScreenBean> mDevices;
    private DeviceScreenInfo mDeviceScreenInfo;
    private TextView mSure;
    private EditText mScreenWidth;
    private EditText mScreenHeight;
    private EditText mScreenModel;
    private LinearLayout mIconCloseBtn;
    private SharedPreferences mSp;
    /**
     * Editor created once in the constructor and reused by every row's click handler.
     */
    private SharedPreferences.Editor mEditor;
    private OnDeviceSelectListener mListener;
    /**
     * Message code sent through mHandler when a row's checked state changes.
     */
    public static final int NOTIFY_VIEW = 0x22;
    private HashSet<String> mHashSet;
    private OnDeviceDibblingListener dibblingListener;
    public DevicesListAdapter(Context context, List<ScreenBean> devices, HashSet<String> set, Handler mHandler) {
        this.mContext = context;
        this.mDevices = devices;
        this.mHashSet = set;
        this.mHandler = mHandler;
        mSp = context.getSharedPreferences("getIp", Context.MODE_PRIVATE);
        mEditor = mSp.edit();
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public Object getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_deivce_scan_item, parent, false);
            mViewHolder.mll_icon_noChoose = convertView.findViewById(R.id.ll_item_noChoose);
            mViewHolder.container_dibbling = convertView.findViewById(R.id.container_dibbling);
            mViewHolder.mTv_ip = convertView.findViewById(R.id.tv_ip);
            mViewHolder.mTv_model = convertView.findViewById(R.id.tv_model);
            mViewHolder.mDeviceName = convertView.findViewById(R.id.tv_device_name);
            mViewHolder.image_item_choose = convertView.findViewById(R.id.image_item_choose);
            mViewHolder.tv_memory_show = convertView.findViewById(R.id.tv_memory_show);
            mViewHolder.mTextMemory = convertView.findViewById(R.id.tv_memory);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        ScreenBean screenBean = mDevices.get(position);
        String ip = screenBean.getIp();
        String pattern = screenBean.getPattern();
        String name = screenBean.getName();
        mViewHolder.mDeviceName.setText(name);
        mViewHolder.mTv_ip.setText(ip);
        mViewHolder.mTv_model.setText(pattern);
        String sdCardMemory = screenBean.getSdCardMemory();
        if (!TextUtils.isEmpty(sdCardMemory)) {
            mViewHolder.tv_memory_show.setVisibility(View.VISIBLE);
            mViewHolder.mTextMemory.setVisibility(View.VISIBLE);

            // The memory string is parsed as whole megabytes, and parseInt throws
            // NumberFormatException on non-numeric text; for example, "800" is shown red as
            // "800MB", while "2048" is shown green as "2048MB".
            if (Integer.parseInt(sdCardMemory) < 1024) {
                mViewHolder.mTextMemory.setTextColor(Color.parseColor("#f51c0f"));
            } else {
                mViewHolder.mTextMemory.setTextColor(Color.parseColor("#21B26D"));
            }
            mViewHolder.mTextMemory.setText(String.format("%sMB", sdCardMemory));
        } else {
            mViewHolder.tv_memory_show.setVisibility(View.GONE);
            mViewHolder.mTextMemory.setVisibility(View.GONE);
        }
        // The icon is set from the bean on every bind, so a recycled row never keeps the previous
        // row's icon.
        if (screenBean.isChecked()) {
            mViewHolder.image_item_choose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_choose));
        } else {
            mViewHolder.image_item_choose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_no_choose));
        }
        // The row click listener is attached only when a listener was registered before this row
        // was bound, so rows bound earlier have no click handler.
        if (null != mListener) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.deviceSelectListener(mDevices, position);
                }
            });
        }
        mViewHolder.mll_icon_noChoose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle is written to the bean, and these listeners are replaced on each
                // bind, so the captured bean and holder always belong to the row currently shown.
                screenBean.setChecked(!screenBean.isChecked());
                if (screenBean.isChecked()) {
                    mViewHolder.image_item_choose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_choose));
                    // commit writes synchronously and keeps only the most recently checked IP;
                    // unchecking leaves the stored value in place.
                    mEditor.putString("ip", screenBean.getIp()).commit();
                } else {
                    mViewHolder.image_item_choose.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.icon_no_choose));
                }
                // Sent on both check and uncheck.
                mHandler.sendEmptyMessage(NOTIFY_VIEW);
            }
        });

        mViewHolder.container_dibbling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.i(TAG, "screenBean: " + screenBean.toString());
                // With no dibbling listener set, the tap only logs the bean.
                if (null != dibblingListener) {
                    dibblingListener.onDibbling(screenBean);
                }
            }
        });
        return convertView;
    }

    /**
     * Dismisses the DeviceScreenInfo dialog when the field holds one; when it is null, this does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (mDeviceScreenInfo != null) {
            mDeviceScreenInfo.dismiss();
        }
    }

    /**
     * Must be called before rows are bound for row taps to be reported, because getView checks it
     * at bind time.
     */
    public void setOnDeviceSelectListener(OnDeviceSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the whole device list together with the tapped position, not the single bean.
     */
    public interface OnDeviceSelectListener {
        void deviceSelectListener(List<ScreenBean> list, int position);
    }

    public void setOnDeviceDibblingListener(OnDeviceDibblingListener listener) {
        this.dibblingListener = listener;
    }

    /**
     * Called with the bean of the row whose container_dibbling area was tapped.
     */
    public interface OnDeviceDibblingListener {
        void onDibbling(ScreenBean screenBean);
    }

    /**
     * Row views looked up once at inflation and reused through the view tag.
     */
    private static class ViewHolder {
        private AppCompatTextView mTv_ip, mTv_model, mDeviceName, mTextMemory, tv_memory_show;
        private LinearLayoutCompat mll_icon_noChoose;
        private AppCompatImageView image_item_choose;
        public RelativeLayout container_dibbling;
    }
}
