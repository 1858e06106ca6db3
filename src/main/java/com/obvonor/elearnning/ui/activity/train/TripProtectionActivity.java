/*
 * Shows a list of four travel-insurance labels in a RecyclerView and closes when either the
 * confirm text or the back image is tapped. initView creates the adapter over the shared list
 * field, initData fills that list and notifies the adapter, and initListener attaches an
 * item-click handler. Both later steps use adapter, so they depend on initView having set it
 * first.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.uitls.BottomSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 旅行保险
 */
public class TripProtectionActivity extends BaseActivity{
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.sure_tv)
    TextView sure_tv;

    private TripProtectionAdapter adapter;
    /**
     * Shared with the adapter by reference, so adding here and then calling notifyDataSetChanged
     * is what makes the rows appear.
     */
    List<String>  list=new ArrayList<>();
    @Override
    protected void initView() {
        super.initView();

        adapter=new TripProtectionAdapter(R.layout.trip_protection_list_item, list);

        rlv.setAdapter(adapter);
        rlv.addItemDecoration(new BottomSpaceItemDecoration(10));
        rlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_protection;
    }

    @Override
    protected void initData() {
        super.initData();
        addData();
    }


    private void addData() {

        // Each label embeds i*10, giving 0, 10, 20 and 30 across the four rows.
        for (int i=0;i<4;i++){
            list.add("火车票意外保险元"+i*10+"元");
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                    // Only shows a toast with the zero-based position; no selection is stored.
                    showToast("点击了"+i+"item");

            }
        });
    }

    @OnClick({R.id.sure_tv,R.id.back_img})
    public void onClickView(View v){
        // Both ids just call finish; no result is set before the activity closes.
        switch (v.getId()){
            case R.id.sure_tv:
                finish();
                break;
            case R.id.back_img:
                finish();
                break;

        }
    }

}
