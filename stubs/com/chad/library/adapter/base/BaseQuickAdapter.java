// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base), which is not served here, written from the app's calls.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a data list: each item is shown in a view inflated from one layout
 * and filled in by convert. The holders it makes are plain BaseViewHolders.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final int mLayoutResId;
    private final List<T> mData;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /** The adapter works on data itself (a new list if null). */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data != null ? data : new ArrayList<T>();
    }

    protected abstract void convert(VH holder, T item);

    /** The context of the RecyclerView the adapter is attached to. */
    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mData;
    }

    /** Replaces the contents of the data list with list and redraws. */
    public void setList(Collection<? extends T> list) {
        if (list != mData) {
            mData.clear();
            if (list != null) {
                mData.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** The view viewId in the item at position, or null if that item is not bound. */
    public View getViewByPosition(int position, int viewId) {
        if (mRecyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForLayoutPosition(position);
        return holder == null ? null : holder.itemView.findViewById(viewId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        final VH holder = (VH) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
