/*
 * Lists time ranges in a RecyclerView, taking either PlayDmdBasic records, whose millisecond times
 * are shown as yyyy-MM-dd dates, or PlayTmsBasic records, whose time strings are shown as stored.
 * Each row is numbered from 1. Its delete icon removes the record by id from the xUtils database
 * and from the shared list, then refreshes every row.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalriza.devicescan.util.DateUtils;
import com.jalriza.lingxin_app.MyApplication;
import com.jalriza.lingxin_app.MySql.PlayDmdBasic;
import com.jalriza.lingxin_app.MySql.PlayTmsBasic;
import com.jalriza.lingxin_app.R;

import java.util.Date;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class TimedProgramAdapter<T> extends RecyclerView.Adapter<TimedProgramAdapter.ViewHolder> {
    private final Context mContext;

    private final List<T> mDatas;

    public TimedProgramAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //创建ViewHolder返回每一项的布局
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_program, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        //将数据和控件绑定
        final T t = mDatas.get(i);
        // Numbers start at 1 for display, so index 0 shows "1".
        viewHolder.mTvPosition.setText(String.valueOf(i + 1));
        bindItemView(viewHolder, t, i);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvPosition;
        TextView mTvStartTime;
        TextView mTvEndTime;
        ImageView mIvDel;

        public ViewHolder(View view) {
            super(view);
            mTvPosition = view.findViewById(R.id.tv_position);
            mTvStartTime = view.findViewById(R.id.tv_start_time);
            mTvEndTime = view.findViewById(R.id.tv_end_time);
            mIvDel = view.findViewById(R.id.iv_del_time);
        }
    }

    /**
     * Items of any other type keep whatever start and end text the recycled view had, and their
     * delete removes them only from the list.
     */
    private void bindItemView(ViewHolder viewHolder, final T t, final int position) {
        if (t instanceof PlayDmdBasic) {
            PlayDmdBasic playDmdBasic = (PlayDmdBasic) t;
            viewHolder.mTvStartTime.setText(DateUtils.date2Str(new Date(playDmdBasic.getStartMdmTime()), "yyyy-MM-dd"));
            viewHolder.mTvEndTime.setText(DateUtils.date2Str(new Date(playDmdBasic.getEndMdmTime()), "yyyy-MM-dd"));
        } else if (t instanceof PlayTmsBasic) {
            PlayTmsBasic playTmsBasic = (PlayTmsBasic) t;
            viewHolder.mTvStartTime.setText(playTmsBasic.getStartTmsTime());
            viewHolder.mTvEndTime.setText(playTmsBasic.getEndTmsTime());
        }

        viewHolder.mIvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database comes from the application's DaoConfig, so the application context
                // must be a MyApplication instance or the cast fails.
                DbManager db = x.getDb(((MyApplication) mContext.getApplicationContext()).getDaoConfig());
                //删除数据库中的数据
                if (t instanceof PlayDmdBasic) {
                    try {
                        db.deleteById(PlayDmdBasic.class, ((PlayDmdBasic) t).getId());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                } else if (t instanceof PlayTmsBasic) {
                    try {
                        db.deleteById(PlayTmsBasic.class, ((PlayTmsBasic) t).getId());
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                /**
                 * 删除选项
                 */
                mDatas.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        //返回Item总条数
        return mDatas.size();
    }
}
