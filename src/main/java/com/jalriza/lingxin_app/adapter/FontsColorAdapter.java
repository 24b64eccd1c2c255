/*
 * Offers 29 hex color strings as swatches, painting each row's view background with
 * Color.parseColor. getItem returns the hex string itself rather than a color int.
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

public class FontsColorAdapter extends BaseAdapter {

    /**
     * Every entry must be in "#rrggbb" form, or parseColor throws IllegalArgumentException when
     * the row is bound. These are the same colors as ClockTextColorAdapter.sArr, but in a
     * different order: index 1 is #434343 here and black there, so positions cannot be shared
     * between the two adapters.
     */
    public String[] colors = {"#ff0000", "#434343", "#666666", "#999999", "#b7b7b7", "#cccccc", "#d9d9d9", "#efefef", "#f3f3f3", "#ffffff", "#980000", "#000000", "#ff9900", "#ffff00", "#00ffff", "#4a86e8", "#0000ff", "#9900ff", "#ff00ff", "#32cd32", "#00ff00", "#228b22", "#008000", "#4682b4", "#87cefa", "#87ceeb", "#00bfff", "#add8e6", "#b0e0e6"};
    private Context mContext;

    public FontsColorAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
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
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the background is set on each bind; the view's text is left untouched.
        holder.imageView.setBackgroundColor(Color.parseColor(colors[position]));
        return convertView;
    }

    private static class ViewHolder {
        private TextView imageView;

        /**
         * Looks up the swatch view once per inflated row.
         */
        ViewHolder(View view) {
            imageView = view.findViewById(R.id.iv_color);
        }
    }
}
