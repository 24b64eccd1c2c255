/*
 * Shows a grid of VideoBasic items whose only per-row state is the ImageIco_one marker. For each
 * row it looks up the first AreaBasic with the item's area_id through the xUtils DbManager from
 * MyApplication's config. It shows the marker only on the row whose index equals that area's
 * icon_position. Rows are reused through a ViewHolder stored in the view tag.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.VideoBasic;
import com.jalriza.lingxin_app.R;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ProgramVideoAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<VideoBasic> mBasicList;

    public ProgramVideoAdapter(Context context, List<VideoBasic> basicList) {
        mContext = context;
        mBasicList = basicList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem then returns null.
        return mBasicList == null ? 0 : mBasicList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBasicList == null ? null : mBasicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.girdview_list_item, parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String area_id = mBasicList.get(position).getArea_id();
        // Runs on every getView call, so each bound row issues its own database query.
        DbManager db = x.getDb(((MyApplication) parent.getContext().getApplicationContext()).getDaoConfig());
        AreaBasic areaBasic = null;
        try {

            areaBasic = db.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();

        } catch (DbException e) {
            // Only printed; with areaBasic null the visibility step is skipped.
            e.printStackTrace();
        }

        if (areaBasic!=null) {
            int icon_position = areaBasic.getIcon_position();
            // An icon_position beyond the last index matches no row, so every row hides the
            // marker.
            if (icon_position == position) {
                holder.ImageIco_one.setVisibility(View.VISIBLE);
            } else {
                holder.ImageIco_one.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        /**
         * Looked up but not changed in getView; the layout's own image stays.
         */
        ImageView imageIcon;
        ImageView ImageIco_one ;

        public ViewHolder(View convertView) {
            imageIcon =convertView.findViewById(R.id.ImageIcon);
            ImageIco_one=convertView.findViewById(R.id.ImageIco_one);
        }
    }
}
