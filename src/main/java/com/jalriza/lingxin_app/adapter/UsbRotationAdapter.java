/*
 * Feeds a spinner or list with the entries of the rotation string array, one row per entry. Rows
 * are inflated once and then reused: the view holder kept in each row's tag avoids repeated view
 * lookups, and each bind sets the row's text to the entry at its position.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class UsbRotationAdapter extends BaseAdapter {
    private final String[] mTots;
    private Context mContext;

    public UsbRotationAdapter(Context context) {
        mContext = context;
        // The array is read once here, and getCount, getItem and getView all index into this one
        // array.
        mTots = context.getResources().getStringArray(R.array.rotation);
    }

    @Override
    public int getCount() {
        return mTots.length;
    }

    @Override
    public Object getItem(int position) {
        return mTots[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsbRotationAdapter.ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so a new row is inflated and its
        // holder is stored in the tag for later binds.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item_dwell_time, parent, false);
            holder = new UsbRotationAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (UsbRotationAdapter.ViewHolder) convertView.getTag();
        }

        // The colour is set on every bind, not only on inflation, so a reused row always shows
        // black text.
        holder.mViewById.setTextColor(Color.parseColor("#000000"));

        holder.mViewById.setText(mTots[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView    mViewById;

        public ViewHolder(View view) {
            mViewById = (TextView)view.findViewById(R.id.tv_channel);
        }
    }
}
