/*
 * Offers a fixed set of channel numbers as list items, where row 0 shows a localized default label
 * instead of the number. getValue turns a stored channel number back into its row position, so a
 * saved choice can be re-selected.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class ChannelAdapter extends BaseAdapter {
    private Context mContext ;
    /**
     * Channel values indexed by row: 0 to 11 sit at positions 0 to 11, and 149, 157 and 165 sit at
     * positions 12, 13 and 14; value 0 stands for the default channel.
     */
    private static final  int[] ARR={0,1,2,3,4,5,6,7,8,9,10,11,149,157,165};

    public ChannelAdapter(Context context) {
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
        ViewHolder mViewHolder ;
        if (convertView == null){
            //只有在缓存的插件为null的时候 ， 需要得到插件 、 设置缓存到容器中
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_text,parent,false);
            mViewHolder.mTextView = convertView.findViewById(R.id.tv_channel);
            convertView.setTag(mViewHolder);
        }else{
            //直接从缓存灌中取出缓存的控件
            mViewHolder =(ViewHolder) convertView.getTag();
        }
        //赋值操作
           if (position==0){
               // Position 0 holds value 0, which is shown as the default_channel string instead of
               // "0".
               mViewHolder.mTextView.setText(mContext.getString(R.string.default_channel));
           }else{
               mViewHolder.mTextView.setText(String.valueOf(ARR[position]));
           }


        return convertView;
    }
    /**
     * Linear search that returns the index of the first match, falling back to 0 (the default row)
     * when the value is absent; for example, getValue(157) returns 13, and getValue(50) returns 0.
     */
    public int getValue(int value){
        int position=0;
        for (int i = 0; i < ARR.length; i++) {
            if (ARR[i]==value){
                position=i;
                break;
            }
        }
        return position;
    }

    private static class ViewHolder {
        private TextView mTextView;

    }

}
