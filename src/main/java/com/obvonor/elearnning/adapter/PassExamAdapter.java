/*
 * Lists passed-exam courses with name, price in credits, class hours, category and cover image. It
 * adds an edit mode in which each row shows a selection icon. The isEdit flag is shared by all
 * rows and setIsEdit changes it and rebinds the list, while each row's chosen or unchosen icon
 * comes from its own flag.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.PassExamBean;
import com.obvonor.elearnning.constans.Contants;

import java.util.List;

public class PassExamAdapter extends BaseQuickAdapter<PassExamBean.DataBean.ListBean, BaseViewHolder> {

    private boolean isEdit;
    public PassExamAdapter(int layoutResId, @Nullable List<PassExamBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        isEdit = false;
    }

    @Override
    protected void convert(BaseViewHolder helper, PassExamBean.DataBean.ListBean item) {

        // The price appears twice, once as "<price>学分" and once bare. Both pass through
        // Contants.keepOne after the price is turned into text and parsed as a double.
        helper.setText(R.id.course_name_tv,item.getCourseName())
                .setText(R.id.price_and_time_tv,Contants.keepOne(Double.parseDouble(""+item.getPrice()))+"学分")
                .setText(R.id.course_time_tv,"/"+item.getClassHours()+"课时")
                .setText(R.id.price_tv,Contants.keepOne(Double.parseDouble(""+item.getPrice())))
                .setText(R.id.course_type_tv,item.getFirstname());
        Glide.with(mContext)
                .load(item.getCoursImg())
                .into((ImageView) helper.getView(R.id.course_img));
        helper.getView(R.id.course_state_img).setVisibility(View.GONE);
        // Visibility is set in both branches so recycled rows follow the current mode.
        if(isEdit){
            helper.getView(R.id.select_img).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.select_img).setVisibility(View.GONE);
        }
        // The icon is updated even while it is hidden, so it is already correct when edit mode
        // turns on.
        if(item.isFlag()){
            helper.setImageResource(R.id.select_img,R.mipmap.choose);
        }else{
            helper.setImageResource(R.id.select_img,R.mipmap.no_choose);
        }
        helper.getView(R.id.course_state_img).setVisibility(View.GONE);
    }

    /**
     * notifyDataSetChanged is needed because convert reads isEdit only when a row binds; without
     * it, rows already on screen would keep the old visibility.
     */
    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
