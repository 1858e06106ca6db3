/*
 * Shows a list of CarTypesBean rows, each displaying the car-type name, and highlights the row
 * marked as chosen with red text and a visible bottom_view.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;

import java.util.List;

public class ChooseCarTypeAdapter extends BaseQuickAdapter<CarTypesBean, BaseViewHolder> {
    public ChooseCarTypeAdapter(int layoutResId, @Nullable List<CarTypesBean> data) {
        super(layoutResId, data);
    }

    /**
     * Runs for each row the list shows. Rows are recycled, so both branches set the text color and
     * the bottom_view visibility; a row reused from a chosen item therefore goes back to black
     * text and a hidden bottom_view.
     */
    @SuppressLint("ResourceAsColor")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder viewHolder, CarTypesBean item) {
         viewHolder.setText(R.id.car_type_tv, item.getCarType());
        if(item.isChoose()){
             // ContextCompat turns the color resource into an int color before it is applied,
             // rather than passing the resource id itself as a color.
             viewHolder.setTextColor(R.id.car_type_tv, ContextCompat.getColor(mContext, R.color.red));
             viewHolder.getView(R.id.bottom_view).setVisibility(View.VISIBLE);
        }else{
             viewHolder.setTextColor(R.id.car_type_tv, ContextCompat.getColor(mContext, R.color.black));
             viewHolder.getView(R.id.bottom_view).setVisibility(View.GONE);
        }

    }
}
