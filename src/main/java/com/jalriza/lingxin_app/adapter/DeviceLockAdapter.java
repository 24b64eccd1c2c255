/*
 * Lists SelectEquipmentBasic records for picking a device. Each row shows the device name, or the
 * MAC when the name is null. It reuses the item_channel_text layout with the text color set to
 * dark grey.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.MySql.SelectEquipmentBasic;
import com.jalriza.lingxin_app.R;

import java.util.List;

public class DeviceLockAdapter extends BaseAdapter {


    private final Context mContext;
    private final List<SelectEquipmentBasic> mSelectEquipmentBasic;

    public DeviceLockAdapter(Context context, List<SelectEquipmentBasic> selectEquipmentBasic) {
        this.mContext = context;
        this.mSelectEquipmentBasic = selectEquipmentBasic;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem then returns null, so the adapter can be
        // created before data arrives.
        return mSelectEquipmentBasic == null ? 0 : mSelectEquipmentBasic.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectEquipmentBasic == null ? null : mSelectEquipmentBasic.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_text, parent, false);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // getView is only reached when getCount is above zero, so the list is non-null here.
        SelectEquipmentBasic equipmentBasic = mSelectEquipmentBasic.get(position);
        String deviceName = equipmentBasic.getDeviceName();
        String mac = equipmentBasic.getMac();
        // Only a null name falls back to the MAC; an empty name is shown as blank text.
        if (deviceName != null) {
            mViewHolder.mDevicesName.setText(deviceName);
        } else {
            mViewHolder.mDevicesName.setText(mac);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView mDevicesName;

        /**
         * Finds tv_channel and sets its color once per inflated view, since the color never varies
         * between rows.
         */
        public ViewHolder(View convertView) {
            mDevicesName = convertView.findViewById(R.id.tv_channel);
            mDevicesName.setTextColor(Color.parseColor("#333333"));
        }
    }
}
