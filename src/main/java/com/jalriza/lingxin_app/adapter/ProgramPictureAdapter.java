/*
 * Shows a grid of PictureBasic items with each picture's dwell time in seconds, and marks the row
 * at its area's icon_position. For each row it reads the item's area_id and fetches the first
 * matching AreaBasic through the xUtils DbManager built from MyApplication's config, then toggles
 * ImageIco_one. Unlike the mixed-media grid, there is no fallback to the last row when
 * icon_position is out of range.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.PictureBasic;
import com.jalriza.lingxin_app.R;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ProgramPictureAdapter extends BaseAdapter {
    private static final String TAG = "ProgramPictureAdapter";
    private final Context mContext;
    private final List<PictureBasic> mBasics;

    public ProgramPictureAdapter(Context context, List<PictureBasic> basics) {
        mContext = context;
        mBasics = basics;
    }


    @Override
    public int getCount() {
        // A null list is reported as zero rows, so getView is not called for it.
        return mBasics == null ? 0 : mBasics.size();
    }

    @Override
    public Object getItem(int position) {
        return mBasics == null ? null : mBasics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.girdview_list_item1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String area_id = mBasics.get(position).getArea_id();
        // A fresh lookup per bound row; the cast needs the application to be MyApplication.
        DbManager db = x.getDb(((MyApplication) parent.getContext().getApplicationContext()).getDaoConfig());
        AreaBasic areaBasic = null;
        try {

            areaBasic = db.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();

        } catch (DbException e) {
            // Only printed; areaBasic stays null and the marker step is skipped.
            e.printStackTrace();
        }

        if (areaBasic != null) {
            int icon_position = areaBasic.getIcon_position();
            // Exact match only: icon_position 2 shows the marker on the third row and hides it on
            // the others.
            if (icon_position == position) {
                holder.ImageIco_one.setVisibility(View.VISIBLE);
            } else {
                holder.ImageIco_one.setVisibility(View.GONE);
            }
        }
        Log.e(TAG, "getView: " + mBasics.get(position).getDwellTime());
        // Dwell time gets an "s" suffix, so 5 shows "5s".
        holder.tv_pausetime.setText(mBasics.get(position).getDwellTime() + "s");
        return convertView;
    }

    static class ViewHolder {
        ImageView ImageIcon;
        ImageView ImageIco_one;
        TextView tv_pausetime;

        public ViewHolder(View convertView) {
            ImageIcon = convertView.findViewById(R.id.ImageIcon);
            ImageIco_one = convertView.findViewById(R.id.ImageIco_one);
            tv_pausetime = convertView.findViewById(R.id.tv_pausetime);
        }
    }
}
