/*
 * Offers 13 fixed text sizes, from 12 to 100, as list rows. Each row shows the number as plain
 * text on the textColorBmg background color.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class ClockTextSizeAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * Position-indexed sizes; getItem returns the boxed Integer, and only the bare number is
     * shown, with no unit attached here.
     */
    public static final int[] sArr = {12, 14, 16, 18, 20, 22, 24, 26, 28, 36, 48, 72, 100};

    public ClockTextSizeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return sArr.length;
    }

    @Override
    public Object getItem(int position) {
        return sArr[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            //只有在缓存的插件为null的时候 ， 需要得到插件 、 设置缓存到容器中
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clock_text_size, parent, false);
            mViewHolder.mTextView = convertView.findViewById(R.id.textSize);
            convertView.setTag(mViewHolder);
        } else {
            //直接从缓存灌中取出缓存的控件
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        int textSize = sArr[position];
        mViewHolder.mTextView.setText(String.valueOf(textSize));
        // The same background is applied on every bind, so recycled rows look identical whatever
        // row they held before.
        mViewHolder.mTextView.setBackgroundColor(mContext.getResources().getColor(R.color.textColorBmg));
        return convertView;
    }

    private static class ViewHolder {
        private TextView mTextView;

    }
}
