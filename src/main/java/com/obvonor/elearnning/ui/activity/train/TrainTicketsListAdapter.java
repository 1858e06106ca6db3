/*
 * Renders one row per train in a search result: times, stations, train number, running time,
 * lowest price, a next-day marker, and either seat availability or sale-start text. Running time
 * and clock times arrive as Strings. They pass through parseInt and minutes, which return 0 for
 * bad input instead of throwing. The availability line serializes the tickets object with Gson and
 * walks it as a JSONObject, so it lists whatever seat entries are present without naming their
 * fields.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obvonor.elearnning.R;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车次查询结果（QueryTrainTicketsActivity）：出发/到达时间和车站、历时、车次、最低票价和各座席余票
 */
public class TrainTicketsListAdapter extends BaseQuickAdapter<TrainTicketsListBean.DataBean.TrainsBean, BaseViewHolder> {

    public TrainTicketsListAdapter(int layoutResId, @Nullable List<TrainTicketsListBean.DataBean.TrainsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainTicketsListBean.DataBean.TrainsBean item) {
        // Treated as minutes below; unparsable or null text gives 0.
        int runTime = parseInt(item.getRunTimeSpan());
        // Durations under an hour show minutes only: 45 gives "45分", 125 gives "2时5分" and 60 gives
        // "1时0分". A pass type of 0 marks the start or end station, and any other value marks a
        // station passed through.
        helper.setText(R.id.start_time_tv, item.getFromTime())
                .setText(R.id.end_time_tv, item.getToTime())
                .setText(R.id.start_station_tv, item.getFromStation())
                .setText(R.id.end_station_tv, item.getToStation())
                .setText(R.id.train_no_tv, item.getTrainNo())
                .setText(R.id.use_time_tv, runTime / 60 < 1 ? runTime + "分" : runTime / 60 + "时" + runTime % 60 + "分")
                .setText(R.id.start_pass_tv, item.getFromPassType() == 0 ? "始" : "过")
                .setText(R.id.end_pass_tv, item.getToPassType() == 0 ? "终" : "过")
                .setText(R.id.price_tv, "¥" + TrainTicketsDetailsAdapter.formatPrice(item.getMinTicketPrice()));
        // 到达跨天时标出 +N天
        int days = (minutes(item.getFromTime()) + runTime) / (24 * 60);
        // Example: leaving at 22:30 is 1350 minutes; with a run of 150 that makes 1500 / 1440 = 1,
        // shown as "+1天". A bad departure time reads as 0 and can hide a real day change.
        if (days > 0) {
            helper.getView(R.id.arrive_day_tv).setVisibility(View.VISIBLE);
            helper.setText(R.id.arrive_day_tv, "+" + days + "天");
        } else {
            helper.getView(R.id.arrive_day_tv).setVisibility(View.GONE);
        }
        // Only the exact text "1" counts as on sale; null or any other value shows the sale-start
        // text in orange.
        if ("1".equals(item.getSaleFlag())) {
            helper.setText(R.id.seats_info_tv, seatsInfo(item.getTickets()));
            helper.setTextColor(R.id.seats_info_tv, ContextCompat.getColor(mContext, R.color.black));
        } else {
            String saleTime = item.getSaleDateTime() == null ? "" : item.getSaleDateTime();
            // A null or empty sale time becomes "" above, so the paused-sale label shows instead
            // of a time.
            helper.setText(R.id.seats_info_tv, saleTime.length() == 0 ? "暂停发售" : saleTime + "起售");
            helper.setTextColor(R.id.seats_info_tv, ContextCompat.getColor(mContext, R.color.orange));
        }
    }

    /**
     * 各座席余票，如“二等座:有  一等座:12张  商务座:无”
     */
    private String seatsInfo(TrainTicketsListBean.DataBean.TrainsBean.TicketsBean tickets) {
        StringBuilder sb = new StringBuilder();
        if (tickets == null) {
            return "";
        }
        try {
            // The Gson-to-org.json round trip lets the loop read each seat entry by key. Gson
            // leaves null fields out by default, so seat kinds that were never set do not appear.
            // If a key's value is not an object, getJSONObject throws, and the catch returns the
            // entries built so far.
            JSONObject obj = new JSONObject(new Gson().toJson(tickets));
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                JSONObject seat = obj.getJSONObject(keys.next());
                int seats = parseInt(seat.optString("seats"));
                if (sb.length() != 0) {
                    sb.append("  ");
                }
                sb.append(seat.optString("seatName")).append(":");
                // Example: "0" or unparsable text gives "无", 21 gives "有", 12 gives "12张"; exactly
                // 20 still shows a count.
                if (seats == 0) {
                    sb.append("无");
                } else if (seats > 20) {
                    sb.append("有");
                } else {
                    sb.append(seats).append("张");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Null, empty and non-numeric text all give 0, since the null pointer and the number format
     * failure land in the same catch; callers cannot tell a real 0 from bad input.
     */
    static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * "08:05" 转为当天的分钟数
     */
    static int minutes(String time) {
        // Example: "08:05" gives 8 * 60 + 5 = 485; "8" without a colon gives 0; "ab:05" gives 0 *
        // 60 + 5 = 5.
        if (time == null || !time.contains(":")) {
            return 0;
        }
        return parseInt(time.substring(0, time.indexOf(":"))) * 60 + parseInt(time.substring(time.indexOf(":") + 1));
    }
}
