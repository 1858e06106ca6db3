/*
 * Renders one taxi order per row and adds a section header above the first rows. Row 0 is titled
 * in progress when its state is pending, waiting, arrived or processing, and order history
 * otherwise. Row 1 shows an order history header only when row 0 was in progress. Each row also
 * shows how many seconds the order took to be accepted, when both timestamps are present.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TakeCarOrderListAdapter extends BaseQuickAdapter<TakeCarOrderBean.DataBean.ListBean, BaseViewHolder> {


    boolean flag;

    public TakeCarOrderListAdapter(int layoutResId, @Nullable List<TakeCarOrderBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TakeCarOrderBean.DataBean.ListBean item) {

        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.history_rlt).setVisibility(View.VISIBLE);
            if (item.getState().equals("pending") || item.getState().equals("waiting") || item.getState().equals("arrived") || item.getState().equals("processing")) {
                helper.setText(R.id.title_tv, "正在进行中...");
            } else {
                helper.setText(R.id.title_tv, "历史订单");
            }
        } else if (helper.getLayoutPosition() == 1){
            // getLayoutPosition() - 1 is 0 here, so this reads the first order to decide whether
            // the history section starts at row 1.
            TakeCarOrderBean.DataBean.ListBean bean = getData().get(helper.getLayoutPosition() - 1);
            if (bean.getState().equals("pending") || bean.getState().equals("waiting") || bean.getState().equals("arrived") || bean.getState().equals("processing")) {
                helper.getView(R.id.history_rlt).setVisibility(View.VISIBLE);
                helper.setText(R.id.title_tv, "历史订单");
            } else {
                helper.getView(R.id.history_rlt).setVisibility(View.GONE);
            }

        }else{
            helper.getView(R.id.history_rlt).setVisibility(View.GONE);
        }

        // The acceptance time is hidden if either timestamp is null or empty. Otherwise, for an
        // order placed at 10:00:00 and received at 10:00:45, the difference is 45000 ms, divided
        // down to 45 and shown with the seconds suffix.
        if(item.getOrderTime() == null || item.getOrderTime().length() == 0 || item.getReceivedTime() == null || item.getReceivedTime().length() == 0){
            helper.getView(R.id.yongshi_tv).setVisibility(View.GONE);
        }else{
            long totalTime = (getStringToDate(item.getReceivedTime(), "yyyy-MM-dd HH:mm:ss") - getStringToDate(item.getOrderTime(), "yyyy-MM-dd HH:mm:ss")) / 1000;
            helper.setText(R.id.yongshi_tv, totalTime + "秒接单");
            helper.getView(R.id.yongshi_tv).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.take_car_start, item.getStartName());
        helper.setText(R.id.take_car_end, item.getEndName())
                .setText(R.id.status_tv, item.getStateName())
                .setText(R.id.rlt_user, item.getAppTime() + "." + item.getPassengerName());

    }

    /**
     * Parses dateString with pattern and returns epoch milliseconds; a string that fails to parse
     * is logged, and the current time is returned instead.
     */
    public static long getStringToDate(String dateString, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

}
