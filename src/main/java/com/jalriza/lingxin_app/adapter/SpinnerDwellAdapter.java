/*
 * Supplies a fixed two-entry spinner list for dwell time, with the default-time choice at position
 * 0 and manual input at position 1. Each call inflates a fresh row with dark grey text, and the
 * position doubles as the item id.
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

import java.util.ArrayList;
import java.util.List;

public class SpinnerDwellAdapter extends BaseAdapter {
    private Context mContext;

    private List<String> mList = new ArrayList<>();

    public SpinnerDwellAdapter(Context context) {
        mContext = context;
        mList.clear();
        mList.add(mContext.getString(R.string.default_time));
        mList.add(mContext.getString(R.string.manual_input));
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.spinner_item_dwell_time, null);
        TextView textView = v.findViewById(R.id.tv_channel);
        textView.setText(mList.get(i));
        textView.setTextColor(Color.parseColor("#333333"));
        return v;
    }
}
