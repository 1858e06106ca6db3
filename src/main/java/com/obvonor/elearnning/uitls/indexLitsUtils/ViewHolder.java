/*
 * A RecyclerView holder around one inflated item view; it looks up child views by id once and
 * serves later lookups from a cache, with a chainable text setter built on that lookup.
 */
package com.obvonor.elearnning.uitls.indexLitsUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 通用 RecyclerView 的 ViewHolder：按 id 缓存子 View
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public ViewHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
    }

    public static ViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // Inflated with the parent for its layout parameters but not attached, because
        // RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * 通过 id 获取控件，找过的控件会缓存起来
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A null result from findViewById is stored too, so that id is looked up again on the next
        // call. The cast is unchecked: asking for the wrong view type fails with a
        // ClassCastException where the result is used.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public ViewHolder setText(int viewId, String text) {
        // Requires the id to name a TextView or subclass; returns this so calls can be chained.
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
