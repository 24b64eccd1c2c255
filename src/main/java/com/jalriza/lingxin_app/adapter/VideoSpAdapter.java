/*
 * Offers a fixed two-row choice, with row 0 labelled by the open string and row 1 by the close
 * string. getValue maps a stored switch value back to its row, and rows are recycled through a
 * holder kept in the view tag.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class VideoSpAdapter extends BaseAdapter {

    /**
     * Row values. Each value equals its own index, so a row position and its switch value are the
     * same number.
     */
    private static final int[] ARR = {0,1};

    private Context mContext;

    public VideoSpAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return ARR.length;
    }

    @Override
    public Object getItem(int position) {
        return ARR[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_text, parent, false);
            viewHolder.mTextView = (TextView) convertView.findViewById(R.id.tv_channel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Any position other than 0 shows the close label.
        if (position == 0){
            viewHolder.mTextView.setText(mContext.getString(R.string.open_sw));
        }else{
            viewHolder.mTextView.setText(mContext.getString(R.string.close_sw));
        }

        return convertView;
    }

    /**
     * Searches ARR for sw and returns its index, falling back to row 0 when the value is unknown:
     * getValue(1) gives 1, and getValue(5) gives 0.
     */
    public int getValue(int sw) {
        for (int i = 0; i < ARR.length; i++) {
            if (ARR[i] == sw) return i;
        }
        return 0;
    }

    private static class ViewHolder {
        private TextView mTextView;
    }

}
