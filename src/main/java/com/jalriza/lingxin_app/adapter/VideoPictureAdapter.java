/*
 * Shows a list of path strings by their file names and marks selected rows with a number taken
 * from a map keyed by row position. The caller's list and map are kept by reference, not copied,
 * so changes to them show up the next time getView runs. Each call reads both structures and
 * recycles rows through a holder stored in the view tag.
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

import java.util.List;
import java.util.TreeMap;

public class VideoPictureAdapter extends BaseAdapter {

    private Context context;
	private List<String> data;
	/**
	 * Keys are row positions. A present key marks that row as selected, and its value is the
	 * number drawn on the row.
	 */
	private TreeMap<Integer, Integer> treeMap;

    public VideoPictureAdapter(List<String> data, TreeMap<Integer, Integer> treeMap, Context context) {
	    this.context = context;
	    this.data = data;
        this.treeMap = treeMap;
    }

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.list_iten_video_picture,parent,false);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_select = (TextView) convertView.findViewById(R.id.tv_select);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String s = data.get(position);
		// Keeps the text after the last '/', so "dir/clip.mp4" gives "clip.mp4". With no '/',
		// lastIndexOf returns -1, the substring starts at 0, and the whole string is kept.
		viewHolder.tv_name.setText(s.substring(s.lastIndexOf("/")+1));

        // Both branches set the background and the text, so a recycled row never keeps the number
        // or background of the row it showed before.
        if (treeMap.get(position) != null) {

            viewHolder.tv_select.setText(String.valueOf(treeMap.get(position)));
            viewHolder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.btn_all_ok));
            viewHolder.tv_select.setTextColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.tv_select.setBackground(context.getResources().getDrawable(R.drawable.btn_all_video));
            viewHolder.tv_select.setText("");
        }
		return convertView;
	}

	class ViewHolder{

		TextView tv_name, tv_select;

	}

}
