/*
 * Stand-in for the BaseViewHolder copy in Aliyun's svideo common module (com.aliyun.svideo.common.baseAdapter),
 * used by the app's VideoItemAdapter: a RecyclerView holder with chainable setters on its child views.
 */
package com.aliyun.svideo.common.baseAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = itemView.findViewById(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = itemView.findViewById(viewId);
        view.setTextColor(color);
        return this;
    }
}
