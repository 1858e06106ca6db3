/*
 * Binds the search screen's list. Each SearchListBean's item type, 1 to 5, selects one of five row
 * layouts. Rows of type 1, 3 and 4 each host a nested RecyclerView fed from a list handed in at
 * construction: history as a horizontal strip, column entries and course entries. Taps inside the
 * type 3 and 4 lists start CoursesActivity or HomeCourseDetailsActivity directly. Buttons in rows
 * of type 1, 3, 4 and 5 report through ChildClickListener, and history taps report through
 * onSearchListener, so the owner must register both listeners before the user can click.
 */
package com.obvonor.elearnning.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.CourseContainerInfoBean;
import com.obvonor.elearnning.bean.CourseInfoByKeyBean;
import com.obvonor.elearnning.bean.SearchListBean;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.activity.HomeCourseDetailsActivity;

import java.util.List;

/**
 * 描述:搜索页面的适配器
 */
public class SearchAdapter extends BaseMultiItemQuickAdapter<SearchListBean, BaseViewHolder> {

    /**
     * Receives every row-level button click. It is called without a null check, so
     * setOnChildClickListener must run before any such row can be clicked.
     */
    public ChildClickListener childClickListener;
    /**
     * The three side lists are kept by reference, not copied. Later changes the caller makes to
     * them show up the next time the rows of type 1, 3 or 4 are bound.
     */
    public SearchAdapter(List<SearchListBean> data,List<String> historyList,List<CourseContainerInfoBean.DataBean.ListBean> zhuanlanList, List<CourseInfoByKeyBean.DataBean.ListBean> kechengList) {
        super(data);
        // Each key must match the item type reported by the SearchListBean entries, or that row
        // has no layout registered for it.
        addItemType(1, R.layout.search_typ1_item);
        addItemType(2, R.layout.search_typ2_item);
        addItemType(3, R.layout.search_typ3_item);
        addItemType(4, R.layout.search_typ4_item);
        addItemType(5, R.layout.search_layout5);
        this.historyList=historyList;
        this.kechengList=kechengList;
        this.zhuanlanList=zhuanlanList;
    }
    List<CourseContainerInfoBean.DataBean.ListBean> zhuanlanList;
    List<CourseInfoByKeyBean.DataBean.ListBean> kechengList;
    private List<String> historyList;

    /**
     * Runs on every bind, so rows of type 1, 3 and 4 get a fresh inner adapter and layout manager
     * each time they are bound or rebound.
     */
    @Override
    protected void convert(final BaseViewHolder helper, SearchListBean monitorItemInfoList) {
        switch (helper.getItemViewType()) {
            case 1:
                final ImageView delete_img=helper.getView(R.id.delete_img);
                delete_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getLayoutPosition is read when the click happens, not when the row is
                        // bound, so the reported position follows the row if it has moved since
                        // binding.
                        childClickListener.setOnChildClickListener(delete_img,helper.getLayoutPosition());
                    }
                });
                RecyclerView history_rlv=helper.getView(R.id.history_rlv);
                // The inner list shows historyList, so the position given to onSearchListener is
                // an index into historyList, not into the outer data.
                HistoryListAdapter historyListAdapter = new HistoryListAdapter(R.layout.history_list_item, historyList);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                history_rlv.setLayoutManager(layoutManager);
                history_rlv.setAdapter(historyListAdapter);
                historyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // It is called without a null check, so setOnSearchListener must have been
                        // called before a history entry is tapped.
                        onSearchListener.setOnSearchListener(position);
                    }
                });
                break;
            case 2:
                // Type 2 rows only inflate their layout and bind no data or listeners.
                break;
            case 3:
                TextView type_3_tv=helper.getView(R.id.type_3_tv);
                type_3_tv.setText(monitorItemInfoList.getTitle());
                TextView special_column_more_tv=helper.getView(R.id.special_column_more_tv);
                special_column_more_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        childClickListener.setOnChildClickListener(special_column_more_tv,helper.getLayoutPosition());
                    }
                });
                RecyclerView special_column_rlv=helper.getView(R.id.special_column_rlv);
                // ZhuanlanAdapter and the click handler below both read zhuanlanList, so a click
                // position maps straight to the entry shown at that place.
                ZhuanlanAdapter zhuanlanAdapter = new ZhuanlanAdapter(R.layout.new_home_course_hot_item, zhuanlanList);
                special_column_rlv.setLayoutManager(new LinearLayoutManager(mContext));
                special_column_rlv.setAdapter(zhuanlanAdapter);
                zhuanlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        // Numbers are turned into strings by concatenation, so a firstId of 12 is
                        // sent as the extra "12" and the receiver reads a String.
                        intent.putExtra("classificationId", zhuanlanList.get(position).getFirstId() + "");
                        intent.putExtra("courseImg", zhuanlanList.get(position).getIcon());
                        intent.putExtra("courseName", zhuanlanList.get(position).getClassificationName());
                        intent.putExtra("courseCount", zhuanlanList.get(position).getClassificationBuyNum() + "");
                        intent.setClass(mContext, CoursesActivity.class);
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 4:
                TextView type_4_tv=helper.getView(R.id.type_4_tv);
                type_4_tv.setText(monitorItemInfoList.getTitle());
                TextView course_more=helper.getView(R.id.course_more);
                course_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        childClickListener.setOnChildClickListener(course_more,helper.getLayoutPosition());
                    }
                });
                RecyclerView course_rlv=helper.getView(R.id.course_rlv);
                // KechengAdapter gets kechengList itself, which keeps the indices in the click
                // handler below in step with the displayed courses.
                KechengAdapter kechengAdapter = new KechengAdapter(R.layout.my_course_item_layout, kechengList);
                course_rlv.setLayoutManager(new LinearLayoutManager(mContext));
                course_rlv.setAdapter(kechengAdapter);
                kechengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, HomeCourseDetailsActivity.class);
                        // Only the course id goes to the detail screen, as a string; for example
                        // an id of 305 becomes "305".
                        intent.putExtra("courseId", kechengList.get(position).getCourseId() + "");
                        mContext.startActivity(intent);
                    }
                });
                break;
            case 5:
                TextView high_to_low_tv=helper.getView(R.id.high_to_low_tv);
                TextView low_to_high_tv=helper.getView(R.id.low_to_high_tv);
                high_to_low_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both sort buttons share one listener, which tells them apart by the view
                        // it receives rather than by the position, since the position is the same
                        // row's for both.
                        childClickListener.setOnChildClickListener(high_to_low_tv,helper.getLayoutPosition());
                    }
                });
                low_to_high_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        childClickListener.setOnChildClickListener(low_to_high_tv,helper.getLayoutPosition());
                    }
                });
                break;
        }
    }

    /**
     * Carries the tapped history entry's index within historyList.
     */
    public interface onSearchListener{
        public void setOnSearchListener(int position);
    }
    public SearchAdapter.onSearchListener onSearchListener;
    public void setOnSearchListener(SearchAdapter.onSearchListener onSearchListener){
        this.onSearchListener=onSearchListener;
    }

    /**
     * Gets the clicked button view and the outer row position. Callers can identify the button by
     * comparing the view or its id.
     */
    public interface ChildClickListener{
        public void setOnChildClickListener(View view,int position);
    }
    public void setOnChildClickListener(ChildClickListener childClickListener){
        this.childClickListener=childClickListener;
    }

}
