/*
 * Renders the user's course rows with a selection icon, name, category, price in credits and a
 * rounded cover image. Selection comes from each item's isSelect flag, so changing a flag and
 * refreshing the adapter redraws the icon. Clicks on the row body and on the selection area are
 * reported as child clicks through BaseQuickAdapter.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.MyCourseListBean;

import java.text.DecimalFormat;
import java.util.List;

public class MyCourseListAdapter extends BaseQuickAdapter<MyCourseListBean.DataBean.ListBean,BaseViewHolder> {

    public MyCourseListAdapter(int layoutResId, @Nullable List<MyCourseListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseListBean.DataBean.ListBean item) {
        // Both branches set an image because rows are recycled, so the icon must be rewritten on
        // every bind.
        if(item.isSelect()){
            helper.setImageResource(R.id.select_img,R.mipmap.shop_car_choose);
        }else{
            helper.setImageResource(R.id.select_img,R.mipmap.unchoose);
        }
        helper.setText(R.id.course_name_tv,item.getCourseName())
                .setText(R.id.course_class_tv,item.getFirstName())
                .setText(R.id.course_price_tv,keepOne(Double.parseDouble(""+item.getPrice()))+"学分");
        Glide.with(mContext)
                .load(item.getCoursImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) helper.getView(R.id.course_list_img));
        helper.addOnClickListener(R.id.course_llt)
                .addOnClickListener(R.id.select_rlt);
    }
    /**
     * Pattern "#0" keeps no fractional digits, so the value is rounded to an integer: 12.6 gives
     * "13" and 0.4 gives "0".
     */
    public String keepOne(double data){
        DecimalFormat df = new DecimalFormat("#0");
        return df.format(data);
    }
}
