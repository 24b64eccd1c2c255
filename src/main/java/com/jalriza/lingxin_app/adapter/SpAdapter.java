/*
 * Supplies a fixed spinner list of three program-type labels read from string resources: carousel,
 * incast and timed, at positions 0, 1 and 2. The position doubles as the item id, and every row is
 * drawn in black text.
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

public class SpAdapter extends BaseAdapter {
    private Context mContext;

    private List<String> mList = new ArrayList<>();

    public SpAdapter(Context context) {
        mContext = context;
        mList.clear();
        mList.add(mContext.getString(R.string.carousel_program));
        mList.add(mContext.getString(R.string.incast_program));
        mList.add(mContext.getString(R.string.timed_program));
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
        // Inflates a new view on each call and ignores the recycled one, which is cheap enough for
        // a list of three entries.
        View v = LayoutInflater.from(mContext).inflate(R.layout.iten_sp_text, null);
        TextView textView = v.findViewById(R.id.tv_channel);
        textView.setTextColor(Color.parseColor("#000000"));

        textView.setText(mList.get(i));
        return v;
    }

}
