/*
 * Shows a course introduction passed in as an argument as the single row of a RecyclerView.
 * initView reads the argument into the list before creating the adapter; setUserVisibleHint and
 * loadData track visibility and a loaded flag but start no request.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.app.App;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseDescriptionFragment extends BaseFragment {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    IntroductionAdapter adapter;
    private String introduction;
    /**
     * Defaults to true, so before any visibility hint the page counts as visible.
     */
    private boolean isVisibleToUser = true;
    private boolean isLoadedData = false;
    private boolean isCreate;
    private List<String> list = new ArrayList<>();

    public static CourseDescriptionFragment newInstance(String introduction) {
        CourseDescriptionFragment fragment = new CourseDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("introduction", introduction);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBefore(View rootView) {
        super.initBefore(rootView);
        isCreate = true;
    }

    @Override
    protected void initView() {
        super.initView();
      // Clearing first keeps the list at one row if initView runs again on the same instance.
      list.clear();
        if (getArguments() != null) {
            introduction = getArguments().getString("introduction");
            // When there are no arguments the list stays empty and no row is shown.
            list.add(introduction);
            Log.d(App.APP_NAME,introduction);
        }
        adapter = new IntroductionAdapter(R.layout.introduction__item, list);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        loadData();
    }

    private void loadData() {
        // Only flips isLoadedData once the page is visible and created; nothing is fetched, as the
        // introduction comes from the arguments.
        if (isVisibleToUser && !isLoadedData && isCreate) {
            isLoadedData = true;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_description;
    }
}
