/*
 * Lists the font-size strings from the rich_fonts_size array resource as rows of black 16sp text.
 * It also maps a stored size string back to its row index so a caller can preselect it. Rows are
 * recycled through a holder kept in each view's tag.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;

public class FontsSizeAdapter extends BaseAdapter {
    private static final String TAG = "FontsSizeAdapter";
    /**
     * Loaded once in the constructor; its order sets each row's position and the index that
     * getSelectedValuePosition returns.
     */
    public String[] mFontSize;
    private Context mContext;

    public FontsSizeAdapter(Context ctx) {
        mContext = ctx;
        mFontSize = ctx.getResources().getStringArray(R.array.rich_fonts_size);
    }


    @Override
    public int getCount() {
        return mFontSize.length;
    }

    @Override
    public Object getItem(int position) {
        return mFontSize[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_font_color, parent, false);
            holder = new FontsSizeAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FontsSizeAdapter.ViewHolder) convertView.getTag();
        }
        holder.imageView.setText(mFontSize[position]);
        holder.imageView.setTextSize(16f);
        holder.imageView.setTextColor(Color.BLACK);
        return convertView;
    }

    /**
     * Linear search by equals. When no entry matches, including a null value, it falls back to the
     * last index: with three sizes and an unknown value it returns 2. An empty array would give
     * -1.
     */
    public int getSelectedValuePosition(String value) {
        Log.e(TAG, "getSelectedValuePosition: "+value );
        for (int i = 0; i < mFontSize.length; i++) {
            if (mFontSize[i].equals(value)) return i;
        }

        return mFontSize.length - 1;
    }

    private static class ViewHolder{
        private TextView imageView;
        ViewHolder(View view) {
            imageView = (TextView) view.findViewById(R.id.iv_color);
        }
    }
}
