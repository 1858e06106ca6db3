/*
 * Wraps another RecyclerView adapter and puts an ordered list of header rows in front of its
 * items. Positions below the header count belong to headers. The rest are shifted down by that
 * count and forwarded to the inner adapter for view types, holder creation and binding. An
 * observer registered on the inner adapter shifts its change notifications the same way, keeping
 * the outer list in step. Subclasses fill each header in onBindHeaderHolder, which receives the
 * data given to setHeaderView.
 */
package com.obvonor.elearnning.uitls.indexLitsUtils;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 给一个 RecyclerView.Adapter 加上头部：头部按 headerPos 从小到大排在内容之前，
 * 每个头部有自己的布局和数据，由子类在 onBindHeaderHolder 中绑定；内容条目交给被包装的适配器
 */
public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 头部的 viewType 从这里开始，避开内容适配器的类型 */
    private static final int BASE_ITEM_TYPE_HEADER = 1000000;

    private final RecyclerView.Adapter mInnerAdapter;
    /**
     * Kept sorted by headerPos ascending, with at most one entry per headerPos; a header's index
     * in this list equals its adapter position.
     */
    private final List<Header> mHeaders = new ArrayList<>();

    private static class Header {
        final int headerPos;
        int layoutId;
        Object data;

        Header(int headerPos, int layoutId, Object data) {
            this.headerPos = headerPos;
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // Inner positions are offset by the current header count; moves and whole-set changes are
        // passed on as a full refresh.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置（或替换）第 headerPos 个头部
     *
     * @param headerPos 头部的顺序，小的在前
     * @param layoutId  头部布局
     * @param data      头部数据，绑定时原样交给 onBindHeaderHolder
     */
    public void setHeaderView(int headerPos, int layoutId, Object data) {
        int i = 0;
        // Finds the first header whose headerPos is not smaller, which keeps the list sorted.
        // Example: with headers at 0 and 2, setting 1 stops at index 1 and inserts between them.
        // Setting 2 again stops on the existing entry and replaces its layout and data in place.
        while (i < mHeaders.size() && mHeaders.get(i).headerPos < headerPos) {
            i++;
        }
        if (i < mHeaders.size() && mHeaders.get(i).headerPos == headerPos) {
            mHeaders.get(i).layoutId = layoutId;
            mHeaders.get(i).data = data;
        } else {
            mHeaders.add(i, new Header(headerPos, layoutId, data));
        }
        // A full refresh is used because adding a header shifts every content position after it.
        notifyDataSetChanged();
    }

    public int getHeaderViewCount() {
        return mHeaders.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            // Each header gets its own view type derived from its position, so onCreateViewHolder
            // can map the type back to that header's layout. Example: the header at position 2
            // gets 1000002.
            return BASE_ITEM_TYPE_HEADER + position;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reverses the header type encoding; a type that does not fall between 0 and the header
        // count minus one after subtraction is handed to the inner adapter.
        int index = viewType - BASE_ITEM_TYPE_HEADER;
        if (index >= 0 && index < mHeaders.size()) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, mHeaders.get(index).layoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            // The cast below holds because header holders are always created by
            // ViewHolder.createViewHolder in onCreateViewHolder.
            Header header = mHeaders.get(position);
            onBindHeaderHolder((ViewHolder) holder, header.headerPos, header.layoutId, header.data);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderViewCount() + mInnerAdapter.getItemCount();
    }

    /**
     * 绑定头部
     *
     * @param holder    头部的 ViewHolder
     * @param headerPos setHeaderView 时给的顺序
     * @param layoutId  头部布局
     * @param o         头部数据
     */
    protected abstract void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o);
}
