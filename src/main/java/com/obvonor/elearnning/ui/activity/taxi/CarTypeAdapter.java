/*
 * Binds each CarTypeNameBean to a list row by showing a fixed Chinese label for one of five known
 * carTypeName keys and hiding the label for any other key, then coloring that label by the item's
 * isChoose flag. The base adapter calls convert once per bound row, and every branch sets
 * visibility and styling, so a reused row never keeps the previous item's state.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class CarTypeAdapter extends BaseQuickAdapter<CarTypeNameBean, BaseViewHolder> {
    public CarTypeAdapter(int layoutResId, @Nullable List<CarTypeNameBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarTypeNameBean item) {
        // carTypeName must be non-null, since equals is called on it directly; matching is exact
        // and case-sensitive, so an upper-case variant of a key falls through to the hidden
        // branch.
        if (item.getCarTypeName().equals("didi")) {
            helper.setText(R.id.car_type_name_tv, "滴滴").getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        } else if (item.getCarTypeName().equals("yidao")) {
            helper.setText(R.id.car_type_name_tv, "易到").getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        } else if (item.getCarTypeName().equals("caocao")) {
            helper.setText(R.id.car_type_name_tv, "曹操").getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        } else if (item.getCarTypeName().equals("shenzhou")) {
            helper.setText(R.id.car_type_name_tv, "神州").getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        } else if (item.getCarTypeName().equals("shouqi")) {
            helper.setText(R.id.car_type_name_tv, "首汽").getView(R.id.car_type_name_tv).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.car_type_name_tv).setVisibility(View.GONE);
        }

        // Color and background are set even when the label is hidden, so a reused row that a later
        // bind makes visible already shows the right selection styling.
        if (item.isChoose()) {
            helper.setTextColor(R.id.car_type_name_tv, ContextCompat.getColor(mContext, R.color.red)).getView(R.id.car_type_name_tv).setBackgroundResource(R.drawable.red_radius_tv_shape);
        } else {
            helper.setTextColor(R.id.car_type_name_tv, ContextCompat.getColor(mContext, R.color.black)).getView(R.id.car_type_name_tv).setBackgroundResource(R.drawable.radius_tv_shape);
        }
    }
}
