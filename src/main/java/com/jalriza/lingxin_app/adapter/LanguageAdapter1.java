/*
 * Supplies a fixed two-row list of language choices. Row 0 shows the change_chinese string and any
 * other row the change_english string, each on the textColorBmg background. getItem returns the
 * matching entry of ARR, 1 or 2, for the chosen row.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class LanguageAdapter1 extends BaseAdapter {
    /**
     * Its length sets the row count; the values are only returned by getItem, not shown.
     */
    private static final int[] ARR = new int[] {1, 2};
    private final Context mContext;

    public LanguageAdapter1(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return ARR.length;
    }

    @Override
    public Integer getItem(int position) {
        return ARR[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView;
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(mContext).inflate(R.layout.item_language_set, null, false);
            holder.mTextView = itemView.findViewById(R.id.text);
            itemView.setTag(holder);

        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }

        // Text is chosen by position, not by ARR, so reordering ARR changes getItem results
        // without changing the labels.
        if (position == 0) {
            holder.mTextView.setText(mContext.getString(R.string.change_chinese));
        } else {
            holder.mTextView.setText(mContext.getString(R.string.change_english));
        }

        holder.mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.textColorBmg));
        return itemView;
    }

    private class ViewHolder {
        private TextView mTextView;
    }
}
