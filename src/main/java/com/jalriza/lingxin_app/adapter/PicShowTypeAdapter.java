package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

/**
 * Spinner adapter over the picshowtype string array.
 */
public class PicShowTypeAdapter extends BaseAdapter {
    private final String[] mTots;
    private Context mContext;

    public PicShowTypeAdapter(Context context) {
        mContext = context;
        // Read once in the constructor; the labels are fixed for the adapter's life.
        mTots = mContext.getResources().getStringArray(R.array.picshowtype);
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.spinner_item_dwell_time, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Text colour is set on every bind, so every row, new or recycled, shows black text.
        holder.mViewById.setTextColor(Color.parseColor("#000000"));
        holder.mViewById.setText(mTots[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView mViewById;

        public ViewHolder(View view) {
            mViewById = view.findViewById(R.id.tv_channel);
        }
    }
}
