/*
 * Presents a fixed palette of 29 colors, painting each row's background with its color and
 * labelling it with the hex text that ColorUtil.int2Hex produces. Because the palette is public
 * and static, a chosen position can be turned into a color without an adapter instance.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.common.utils.ColorUtil;
import com.jalriza.lingxin_app.R;

public class ClockTextColorAdapter extends BaseAdapter {

    private final Context mContext;

    /**
     * Order defines the position-to-color mapping, so reordering changes what any stored position
     * means; index 0 is red and index 1 is black. Color.rgb gives fully opaque ARGB ints, and
     * getItem returns them boxed as Integer.
     */
    public static final int[] sArr = {Color.rgb(255,0,0),Color.rgb(0,0,0),
            Color.rgb(67,67,67),Color.rgb(102,102,102),Color.rgb(153,153,153),Color.rgb(183,183,183),
            Color.rgb(204,204,204),Color.rgb(217,217,217),Color.rgb(239,239,239),Color.rgb(243, 243, 243),
            Color.rgb(255, 255, 255),Color.rgb(152, 0, 0),Color.rgb(255, 153, 0),Color.rgb(255, 255, 0),
            Color.rgb(0, 255, 255),Color.rgb(74, 134, 232),Color.rgb(0, 0, 255),Color.rgb(153, 0, 255),
            Color.rgb(255, 0, 255),Color.rgb(50,205,50),Color.rgb(0,255,0),Color.rgb(34,139,34),
            Color.rgb(0,128,0),Color.rgb(70,130,180),Color.rgb(135,206,250),Color.rgb(135,206,235),
            Color.rgb(0,191,255),Color.rgb(173,216,230),Color.rgb(176,224,230)};

    public ClockTextColorAdapter(Context context) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clock_text_color, parent, false);
            mViewHolder.mTextView = convertView.findViewById(R.id.text);
            convertView.setTag(mViewHolder);
        } else {
            //直接从缓存灌中取出缓存的控件
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The same int drives both the background and the hex label, so the two always agree for
        // each row.
        int color = sArr[position];
        mViewHolder.mTextView.setBackgroundColor(color);
        String hex = ColorUtil.int2Hex(color);
        mViewHolder.mTextView.setText(hex);
        return convertView;
    }

    private static class ViewHolder {
        private TextView mTextView;

    }
}
