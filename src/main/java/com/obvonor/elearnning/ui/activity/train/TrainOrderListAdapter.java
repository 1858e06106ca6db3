/*
 * Binds each order item to one list row: stations, train number, date plus contact name, departure
 * and arrival times, and the amount after a ¥ sign. The state text is cut at its first full-width
 * comma, and the changed-ticket label shows only when IsChangesTickets is "Y". timeFormate and
 * dateFormate split a date-time string at its first space.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class TrainOrderListAdapter extends BaseQuickAdapter<TrainOrderListBean.DataBean.ListBean, BaseViewHolder> {

    public TrainOrderListAdapter(int layoutResId, @Nullable List<TrainOrderListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainOrderListBean.DataBean.ListBean item) {
        helper.setText(R.id.start_area_tv, item.getStartStation())
                .setText(R.id.end_area_tv, item.getRecevieStation())
                .setText(R.id.trainNo_tv, item.getTrainNo())
                .setText(R.id.start_time_name_tv, dateFormate(item.getStartTime())+" "+item.getContactName())
                .setText(R.id.start_time_tv, timeFormate(item.getStartTime()))
                .setText(R.id.end_time_tv, timeFormate(item.getRecevieTime()))
                .setText(R.id.money_tv, "¥ " + item.getTotalPayCash());

        String state = item.getStateName();
        // Only the text before the first full-width comma (，) is shown; a state without that comma
        // is shown whole.
        if (state.contains("，")) {
            helper.setText(R.id.state_tv, state.substring(0, state.indexOf("，")));
        } else {
            helper.setText(R.id.state_tv, state);
        }

        // Any value other than exactly "Y" hides the label.
        if (item.getIsChangesTickets().equals("Y")) {
            helper.getView(R.id.is_alter_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.is_alter_tv).setVisibility(View.GONE);
        }
    }

    public String timeFormate(String time) {
        if (time == null || time.equals("")) {
            return "";
        } else {
            if (time.contains(":")) {
                // Keeps the text after the first space minus the last three characters. Example:
                // "D 08:30:00" gives substring(2, 7) = "08:30"; with no space, indexOf is -1 and
                // the cut starts at 0, so "08:30:00" also gives "08:30". A string with no colon
                // gives "".
                return time.substring(time.indexOf(" ") + 1, time.length() - 3);
            } else {
                return "";
            }
        }
    }

    public String dateFormate(String time) {
        if (time == null || time.equals("")) {
            return "";
        } else {
            if (time.contains(" ")) {
                // Returns the text before the first space, or the whole string when there is no
                // space.
                return time.substring(0, time.indexOf(" "));
            } else {
                return time;
            }
        }
    }
}
