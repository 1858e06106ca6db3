/*
 * Abstract RecyclerView adapter that inflates one layout for every row, binds each row through the
 * subclass's convert, and optionally forwards row clicks and long clicks with the row's data and
 * position. The list reference is held directly, and replacing it does not notify the view.
 */
package com.obvonor.elearnning.uitls.indexLitsUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用 RecyclerView 适配器：一种条目布局，子类在 convert 中填充数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Used to inflate every row.
     */
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    /**
     * Read when rows are bound, so it must be set before binding for click handlers to be
     * attached.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses mLayoutId, regardless of viewType.
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Handlers are attached only while a listener is set at bind time; rows bound earlier get
        // none until they are bound again.
        if (mOnItemClickListener != null) {
            //position 为数据下标（外层包了头部时由包装适配器换算好）
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, and the size check prevents
                    // an out-of-range lookup after the list has shrunk.
                    if (mOnItemClickListener != null && position < mDatas.size()) {
                        mOnItemClickListener.onItemClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
                    }
                }
            });
            holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns false, so the long click is not consumed, when there is no listener
                    // or the position is stale.
                    return mOnItemClickListener != null && position < mDatas.size()
                            && mOnItemClickListener.onItemLongClick((ViewGroup) v.getParent(), v, mDatas.get(position), position);
                }
            });
        }
        // Called on every bind, after the click handlers are set up.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(ViewHolder holder, T t);

    /**
     * Replaces the reference only; the caller must call a notify method for the view to refresh.
     */
    public void setDatas(List<T> datas) {
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
