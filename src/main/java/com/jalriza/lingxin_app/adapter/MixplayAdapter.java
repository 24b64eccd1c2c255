/*
 * Shows a grid of mixed media items and marks each row as image or video from the file extension
 * of its orgpath; only images show a dwell time. For every row it looks up the AreaBasic whose
 * area_id matches the item. It shows the ImageIco_one marker on the row at that area's
 * icon_position, or on the last row when that index is past the end. The lookup uses the xUtils
 * DbManager from the MyApplication config on each getView call.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.AreaBasic;
import com.jalriza.lingxin_app.MySql.MixPlayBasic;
import com.jalriza.lingxin_app.R;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MixplayAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<MixPlayBasic> mBasics;

    public MixplayAdapter(Context context, List<MixPlayBasic> basics) {
        mContext = context;
        mBasics = basics;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for rows.
        return mBasics == null ? 0 : mBasics.size();
    }

    @Override
    public Object getItem(int position) {
        return mBasics == null ? null : (Object) mBasics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.girdview_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MixPlayBasic basic = mBasics.get(position);

        String orgpath = mBasics.get(position).getOrgpath();
        // The text after the last dot. With no dot, lastIndexOf gives -1 and the whole path is
        // compared. For example, "clip.MP4" yields "MP4" and falls to the video branch.
        String substring = orgpath.substring(orgpath.lastIndexOf(".") + 1);
        if (substring.equalsIgnoreCase("jpg") || substring.equalsIgnoreCase("png") || substring.equalsIgnoreCase("gif") || substring.equalsIgnoreCase("jpeg") || substring.equalsIgnoreCase("bmp")) {//判断是否为图片
            holder.ImageIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.imageone));
            // Visibility is set in both branches because a recycled row may have shown the other
            // kind.
            holder.tv_pausetime.setVisibility(View.VISIBLE);
            holder.tv_pausetime.setText(mBasics.get(position).getDwellTime() + "s");
        } else {
            holder.tv_pausetime.setVisibility(View.GONE);
            holder.ImageIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.videoone));
        }
        String area_id = basic.getArea_id();
        // Requires the application object to be MyApplication; the cast fails otherwise.
        DbManager db = x.getDb(((MyApplication) parent.getContext().getApplicationContext()).getDaoConfig());
        AreaBasic areaBasic = null;
        try {

            areaBasic = db.selector(AreaBasic.class).where("area_id", "=", area_id).findFirst();

        } catch (DbException e) {
            // The error is only printed; areaBasic stays null and the marker step below is
            // skipped.
            e.printStackTrace();
        }

        if (areaBasic != null) {
            int icon_position = areaBasic.getIcon_position();
            if (icon_position == position) {
                holder.ImageIco_one.setVisibility(View.VISIBLE);
            } else {
                holder.ImageIco_one.setVisibility(View.GONE);
            }
            // Runs after the equality check. With three items and icon_position 5, rows 0 to 2 are
            // first hidden and then row 2 is shown.
            if (icon_position >= mBasics.size()) {
                //选中位置超出列表范围时，默认最后一项为选中项
                if (position == mBasics.size() - 1) {
                    holder.ImageIco_one.setVisibility(View.VISIBLE);
                }
            }
        }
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
