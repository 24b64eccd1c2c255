/*
 * Shows a list of APN entries, each with its name, its APN text and a select icon, and marks the
 * entry whose id is the current selection. The selected id comes from apn_current when that is
 * non-empty, or else from the "apn_select" value in SharedPreferences. Tapping an icon marks that
 * row, clears every other tracked icon, saves the id to preferences and to apn_current, and then
 * sends a type "365" request over a socket. imageView_hashmap links each bound position to the
 * icon view that currently shows it, so a click can repaint all bound rows at once.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalriza.common.utils.GetLength;
import com.jalriza.common.utils.LogUtil;
import com.jalriza.common.utils.SocketUtils;
import com.jalriza.devicescan.util.SharedPreferencesUtils;
import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.APNBean;
import com.jalriza.lingxin_app.bean.BasesBean;
import com.jalriza.lingxin_app.bean.ContentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class APNAdapter extends BaseAdapter {
    private final static String TAG="APNAdapter";
    private List<APNBean.ResponseBean.ContentBean> mData;
    private Context mContext;
    private final Gson mGson = new Gson();
    /**
     * Id of the selected entry; when non-empty it takes priority over the stored "apn_select"
     * value, and each icon click overwrites it.
     */
    private String apn_current;
    /**
     * Position-to-icon map filled in getView; a click walks it to repaint every bound row, so it
     * must hold each recycled icon under exactly one position.
     */
    private final HashMap<Integer, ImageView> imageView_hashmap;

    public APNAdapter(Context context, List<APNBean.ResponseBean.ContentBean> data, String apn_current) {
        mData = data;
        mContext = context;
        this.apn_current = apn_current;
        imageView_hashmap = new HashMap<>();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        LogUtil.e(TAG,"APNAdapter: "+apn_current +",flag:" );
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_apn, parent, false);
            mViewHolder.textview_name = convertView.findViewById(R.id.textview_name);
            mViewHolder.textview_apn = convertView.findViewById(R.id.textview_apn);
            mViewHolder.imageView_select = convertView.findViewById(R.id.imageView_select);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        mViewHolder.textview_name.setText(mData.get(position).getName());
        mViewHolder.textview_apn.setText(mData.get(position).getApn());
        // A recycled row brings back an icon that may still be mapped to its old position;
        // removing that entry first keeps one key per icon, so a later click does not paint the
        // same view once as selected and once as unselected.
        imageView_hashmap.values().remove(mViewHolder.imageView_select);
        imageView_hashmap.put(position, mViewHolder.imageView_select);
        LogUtil.e(TAG,"getView: +sp--:"+SharedPreferencesUtils.get(mContext, "apn_select", ""));
        // Reset to unselected before the match test, because a recycled view may still show the
        // selected icon from the row it last displayed.
        mViewHolder.imageView_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.apn_unselect));

        // Priority order: a non-empty apn_current wins, otherwise a non-empty stored "apn_select"
        // id, and only rows whose id equals the chosen value get the selected icon.
        if (apn_current !=null && !"".equals(apn_current)) {
            if (mData.get(position).getId().equals(apn_current)) {
                LogUtil.e(TAG,"getView:设置选中： "+position);
                mViewHolder.imageView_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.apn_select));
            }

        } else {
            if (!"".equals((String) SharedPreferencesUtils.get(mContext, "apn_select",""))) {
                if (mData.get(position).getId().equals(SharedPreferencesUtils.get(mContext, "apn_select", ""))) {
                    LogUtil.e(TAG,"getView:设置选中--1： "+position);
                    mViewHolder.imageView_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.apn_select));
                }
            } else {
                if (mData.get(position).getId().equals(apn_current )){
                    LogUtil.e(TAG,"getView:设置选中： "+position);
                    mViewHolder.imageView_select.setImageDrawable(mContext.getResources().getDrawable(R.drawable.apn_select));

                }
            }
        }
        mViewHolder.imageView_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with icons mapped for positions 0 to 4 and a tap on position 2,
                // position 2 gets the selected icon and its id is saved, while 0, 1, 3 and 4 are
                // set to unselected.
                for (Integer key : imageView_hashmap.keySet()) {
                    if (key == position) {
                        imageView_hashmap.get(key).setImageDrawable(mContext.getResources().getDrawable(R.drawable.apn_select));
                        SharedPreferencesUtils.put(mContext, "apn_select", mData.get((int) position).getId());
                        apn_current = mData.get((int) position).getId();
                    } else {
                        imageView_hashmap.get(key).setImageDrawable(mContext.getResources().getDrawable(R.drawable.apn_unselect));
                    }
                }
                // The request goes out after the icons are repainted, carrying the tapped entry's
                // id rather than its list position.
                sendRemote("365", mData.get((int) position).getId());
            }
        });


        return convertView;
    }

    /**
     * Views looked up once per inflated row and kept in the row's tag, so recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView textview_name;
        TextView textview_apn;
        ImageView imageView_select;
    }


    /**
     * Builds a BasesBean with the given type, the id passed in as opFlag, and a content list
     * holding one ContentBean whose value is "test". It serialises the bean with Gson, passes the
     * JSON through GetLength.getLengthAddJson, and hands the result to a new SocketUtils on every
     * call.
     */
    private void sendRemote(String type, String position) {
        BasesBean request = new BasesBean();
        List<ContentBean> content = new ArrayList<>();
        SocketUtils socketUtils = new SocketUtils(mContext);
        ContentBean contentBean = new ContentBean();
        contentBean.setValue("test");
        content.add(contentBean);
        request.setContent(content);
        request.setType(type);
        request.setOpFlag(position);
        String requestGson = mGson.toJson(request);
        String data = GetLength.getLengthAddJson(requestGson);
        LogUtil.e("APNAdapter", "sendRemote: " + data);

        socketUtils.connect(data);
    }


}
