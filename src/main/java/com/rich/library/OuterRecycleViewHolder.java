/*
 * Shows one month's title row in a RecyclerView and fills it from a MonthTimeEntity.
 */
package com.rich.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class OuterRecycleViewHolder extends RecyclerView.ViewHolder {

    TextView txtMonth;

    public OuterRecycleViewHolder(View itemView) {
        super(itemView);
        // The view is looked up once here, so each later doBindData call reuses it.
        txtMonth = (TextView) itemView.findViewById(R.id.plan_time_txt_month);
    }

    public void doBindData(MonthTimeEntity data) {
        Context content = itemView.getContext();
        // month is zero-based, so it is shown plus one
        String s = content.getString(R.string.outer_title, String.valueOf(data.year), String.valueOf(data.month + 1));
        txtMonth.setText(s);
    }
}
