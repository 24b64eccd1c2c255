/*
 * Binds a list of PhoneProgram records to rows showing name, resolution and a yyyy/MM/dd date
 * derived from rec_time. Each row has two clickable parts, a delete icon and a send/show area.
 * Both forward to the single OnDeleteListener registered with setDeleteListener, which tells them
 * apart by the clicked view. Views are reused through a ViewHolder stored in the row tag.
 */
package com.jalriza.lingxin_app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalriza.lingxin_app.R;
import com.jalriza.lingxin_app.bean.PhoneProgram;

import java.text.SimpleDateFormat;
import java.util.List;

public class HistoryProgramAdapter extends BaseAdapter {
    private List<PhoneProgram> mDevices;
    private Context mContext;
    /**
     * One formatter per adapter, created in the constructor and reused on each bind with the
     * device's default locale and time zone.
     */
    private SimpleDateFormat mFormat;
    private LinearLayout mLlSendShowProgram;
    private OnDeleteListener mDeleteListener;

    @Override
    public int getCount() {
        return mDevices.size();
    }

    @Override
    public PhoneProgram getItem(int position) {
        return mDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public HistoryProgramAdapter(Context context, List<PhoneProgram> devices) {
        mContext = context;
        mDevices = devices;
        this.mFormat = new SimpleDateFormat("yyyy/MM/dd");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View itemView;
        if (convertView == null) {
            holder = new ViewHolder();
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_program_item_view, null);
            holder.mProgramName = itemView.findViewById(R.id.programName);
            holder.mIv_delete =  itemView.findViewById(R.id.iv_delete);
            holder.mResolution = itemView.findViewById(R.id.resolution);
            holder.mModifyTime = itemView.findViewById(R.id.modifyTime);
            holder.mLlSendShowProgram =  itemView.findViewById(R.id.ll_send_show_program);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (ViewHolder) itemView.getTag();
        }
        PhoneProgram phoneProgram = mDevices.get(position);
        holder.mProgramName.setText(phoneProgram.getName());
        holder.mResolution.setText(phoneProgram.getResolution());
        // rec_time holds epoch milliseconds as a decimal string; Long.parseLong throws
        // NumberFormatException for anything else.
        String rec_time = phoneProgram.getRec_time();

        // An empty time clears the field, so a recycled row does not show an earlier row's date.
        if (!TextUtils.isEmpty(rec_time)) {
            long parseLong = Long.parseLong(rec_time);
            // DateFormat.format accepts a Number as milliseconds, so 86400000 renders as
            // 1970/01/02 in UTC.
            String format = mFormat.format(parseLong);
            holder.mModifyTime.setText(format);
        } else {
            holder.mModifyTime.setText("");
        }

        // Listeners are replaced on every bind so the captured position matches the row's current
        // item, not the item a recycled view showed earlier.
        holder.mIv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicks before setDeleteListener is called are ignored.
                if (mDeleteListener != null) {
                    mDeleteListener.onClickListener(position, view);
                }
            }
        });

        // Uses the same callback as the delete icon; the receiver tells the two actions apart by
        // the view argument.
        holder.mLlSendShowProgram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDeleteListener != null) {
                    mDeleteListener.onClickListener(position, view);
                }
            }
        });
        return itemView;
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        mDeleteListener = deleteListener;
    }

    /**
     * Callback for both row actions, receiving the row position and the view that was clicked.
     */
    public interface OnDeleteListener {
        void onClickListener(int position, View view);
    }

    static class ViewHolder {
        private TextView mProgramName;
        private ImageView mIv_delete;
        private TextView mResolution;
        private TextView mModifyTime;
        private LinearLayout mLlSendShowProgram;
    }
}
