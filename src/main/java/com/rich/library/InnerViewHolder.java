/*
 * Draws one day cell from its date and the current selection. Each bind first hides every optional
 * view, then shows only what applies to this cell: the dot and label on a range end, half or full
 * background strips across a range, the grey, normal or white text color, and the today tag.
 */
package com.rich.library;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 日历中的一个日期格：日期、今天标记、选中的圆点、出发/返回文字，以及区间选择时两侧的底色
 */
public class InnerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R2.id.left_view)
    View leftView;
    @BindView(R2.id.right_view)
    View rightView;
    @BindView(R2.id.date)
    TextView date;
    @BindView(R2.id.dot)
    View dot;
    @BindView(R2.id.go_out_tv)
    TextView go_out_tv;
    @BindView(R2.id.date_rlt)
    RelativeLayout date_rlt;
    @BindView(R2.id.today_tv)
    TextView today_tv;

    public InnerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * @param data       这一格的日期（day 为 0 是空白格）
     * @param selectable 是否在可选范围内
     * @param isToday    是否今天
     * @param start      已选的开始日期（可为 null）
     * @param end        已选的结束日期（可为 null，单选时总为 null）
     * @param single     是否单选
     */
    public void doBindData(DayTimeEntity data, boolean selectable, boolean isToday,
                           DayTimeEntity start, DayTimeEntity end, boolean single) {
        Context context = itemView.getContext();
        // Holders are reused across positions, so every view is reset before anything else is
        // decided.
        leftView.setVisibility(View.INVISIBLE);
        rightView.setVisibility(View.INVISIBLE);
        dot.setVisibility(View.INVISIBLE);
        go_out_tv.setVisibility(View.GONE);
        today_tv.setVisibility(View.GONE);
        if (data.day == 0) {
            date.setText("");
            // Blank padding cells show nothing and return before any selection logic.
            date_rlt.setEnabled(false);
            return;
        }
        date.setText(String.valueOf(data.day));
        // The enabled state only mirrors whether the date lies inside the allowed range.
        date_rlt.setEnabled(selectable);
        boolean isStart = data.isSameDay(start);
        boolean isEnd = data.isSameDay(end);
        // Strictly between the ends, so the end cells themselves are handled by the branch above.
        boolean inRange = start != null && end != null && data.compareTo(start) > 0 && data.compareTo(end) < 0;
        if (isStart || isEnd) {
            // 选中的日期：圆点 + 白字，下方写出发/返回
            dot.setVisibility(View.VISIBLE);
            date.setTextColor(ContextCompat.getColor(context, R.color.day_mode_text_color_white));
            go_out_tv.setVisibility(View.VISIBLE);
            // The start gets one of two start labels depending on single or range mode; the end
            // gets the return label. When start and end are the same day, the start label wins.
            go_out_tv.setText(isStart ? (single ? "出发" : "去程") : "返程");
            // For a range from the 5th to the 8th, the 5th shows only its right strip, the 6th and
            // 7th show both strips (inRange), and the 8th shows only its left strip. A one-day
            // range draws no strips.
            if (start != null && end != null && !start.isSameDay(end)) {
                // 区间两端只画朝向区间内的一半底色
                rightView.setVisibility(isStart ? View.VISIBLE : View.INVISIBLE);
                leftView.setVisibility(isEnd ? View.VISIBLE : View.INVISIBLE);
            }
        } else if (inRange) {
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            date.setTextColor(ContextCompat.getColor(context, R.color.day_mode_text_color));
        } else if (selectable) {
            date.setTextColor(ContextCompat.getColor(context, R.color.day_mode_text_color));
        } else {
            date.setTextColor(ContextCompat.getColor(context, R.color.day_mode_text_color_dbdbdb));
        }
        // The today tag is hidden on a selected end, where the start/end label takes its place.
        if (isToday && !isStart && !isEnd) {
            today_tv.setVisibility(View.VISIBLE);
        }
    }
}
