/*
 * Shows a list of drawable resource ids as numbered frame-type rows and highlights the row whose
 * index equals type_position. Each row's image background comes from its list entry, and its label
 * is the 1-based index. Views are reused through a ViewHolder stored as the row's tag.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

import java.util.List;

public class FrameTypeAdapter extends BaseAdapter {
    Context context;
    /**
     * Each element is a drawable resource id, passed straight to setBackgroundResource.
     */
    List<Integer> list;
    /**
     * Index of the highlighted row; a value outside 0..size-1 leaves every row white.
     */
    int type_position;

    public FrameTypeAdapter(Context context, List<Integer> list, int type_position) {
        this.context = context;
        this.list = list;
        this.type_position = type_position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView;
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = View.inflate(context, R.layout.list_item_frame_type, null);
            holder.rl_frame = (RelativeLayout) itemView.findViewById(R.id.rl_frame);
            holder.textView = (TextView) itemView.findViewById(R.id.tv_item_type);
            holder.imageView = (ImageView) itemView.findViewById(R.id.iv_frame_item_type);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }
        holder.imageView.setBackgroundResource(list.get(position));
        // Both branches set the background, so a recycled row never keeps the highlight of the row
        // it showed before.
        if (position == type_position) {
            holder.rl_frame.setBackgroundResource(R.color.half_gray);
        } else {
            holder.rl_frame.setBackgroundColor(Color.WHITE);
        }
        // Labels start at 1, so position 0 shows "1".
        holder.textView.setText(String.valueOf(position + 1));
        return itemView;
    }

    class ViewHolder {
        RelativeLayout rl_frame;
        TextView textView;
        ImageView imageView;
    }
}
