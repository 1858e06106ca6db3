/*
 * Recycler adapter for the stop list. Each row shows a number taken from its position, the stop's
 * name, and its arrival, departure and stay times, coloured by whether the stop is the trip's
 * start, its end or a stop in between.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class TrainStopInfoAdapter extends BaseQuickAdapter<TrainStopInfoBean.DataBean.StationsBean, BaseViewHolder> {
    /**
     * Built this way, both station names stay null, so no row matches and every row is coloured as
     * an intermediate stop.
     */
    public TrainStopInfoAdapter(int layoutResId, @Nullable List<TrainStopInfoBean.DataBean.StationsBean> data) {
        super(layoutResId, data);
    }

    private String fromStations;
    private String toStations;

    public TrainStopInfoAdapter(int layoutResId, @Nullable List<TrainStopInfoBean.DataBean.StationsBean> data, String fromStation, String toStation) {
        super(layoutResId, data);
        this.fromStations = fromStation;
        this.toStations = toStation;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder holder, TrainStopInfoBean.DataBean.StationsBean o) {
        // The number is computed left to right as an int before the empty string turns it into
        // text: position 0 gives 1 + "" = "1".
        holder.setText(R.id.stop_no_tv, holder.getLayoutPosition() + 1 + "")
                .setText(R.id.stop_info_name_tv, o.getStation())
                .setText(R.id.arrive_time, o.getArrivalTime())
                .setText(R.id.departure_time_tv, o.getDepartureTime())
                .setText(R.id.stay_time_span_tv, o.getStayTimeSpan());
        // Names are compared exactly with the stations passed in, and if both names are equal the
        // start branch wins. Each branch sets all three colors because recycled rows would
        // otherwise keep the green from an earlier start or end row.
        if (o.getStation().equals(fromStations)) {
            //出发站
            ((TextView) holder.getView(R.id.stop_info_name_tv)).setTextColor(ContextCompat.getColor(mContext, R.color.green));
            ((TextView) holder.getView(R.id.departure_time_tv)).setTextColor(ContextCompat.getColor(mContext, R.color.green));
            ((TextView) holder.getView(R.id.arrive_time)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else if (o.getStation().equals(toStations)) {
            //到达站
            ((TextView) holder.getView(R.id.stop_info_name_tv)).setTextColor(ContextCompat.getColor(mContext, R.color.green));
            ((TextView) holder.getView(R.id.arrive_time)).setTextColor(ContextCompat.getColor(mContext, R.color.green));
            ((TextView) holder.getView(R.id.departure_time_tv)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            //中间站
            ((TextView) holder.getView(R.id.stop_info_name_tv)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            ((TextView) holder.getView(R.id.departure_time_tv)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
            ((TextView) holder.getView(R.id.arrive_time)).setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }
}
