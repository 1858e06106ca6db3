/*
 * Builds the home screen from a server template. initData and each pull-to-refresh ask the
 * presenter for the module list with request code 200. onSuccess then empties home_llt and passes
 * each module, in server order, to dealModule. dealModule inflates a banner, a category grid or a
 * course section according to moduleType and appends it. A menu module starts a second request
 * with code 201, whose result refills the shared classList behind classAdapter. onComplete closes
 * whichever refresh state is active when the presenter reports completion.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.ClassAdapter;
import com.obvonor.elearnning.adapter.NewHomeCourseAdapter;
import com.obvonor.elearnning.bean.ClassBean;
import com.obvonor.elearnning.bean.NewHomeCourseBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.SecondClassifyActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.GlideImageLoader;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment1 extends BaseFragment implements Impl {
    /**
     * Container that every module section is appended to; the 200 handler empties it first, so a
     * refresh replaces the sections rather than stacking them.
     */
    @BindView(R.id.home_llt)
    LinearLayout home_llt;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private View view;
    /**
     * Created in initBefore from the host activity; dealModule inflates every section with it, so
     * initBefore must have run before any 200 response arrives.
     */
    LayoutInflater inflater;
    private ClassAdapter classAdapter;//分类列表适配器
    /**
     * The grid adapter holds this same list instance, so the 201 handler can clear and refill it
     * and then just notify, without building a new adapter.
     */
    private List<ClassBean.DataBean> classList = new ArrayList<>();
    private Presenter presenter;

    /**
     * Attaches an empty Bundle; the fragment reads no arguments in this class.
     */
    public static HomeFragment1 newInstance() {
        Bundle bundle = new Bundle();
        HomeFragment1 fragment = new HomeFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        // Created and attached here because both the refresh listener set up in initView and the
        // first load in initData call the presenter.
        presenter = new Presenter();
        presenter.attachView(this);
        this.view = view;
        inflater = LayoutInflater.from(getActivity());

    }

    @Override
    protected void initView() {
        super.initView();
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Repeats the initial request with the same code 200, so a refresh goes through
                // the same onSuccess branch and rebuilds every section.
                presenter.getParams(getActivity(), 200, true, "https://www.school-portal.example/elearnning/person/appModuleInfo", new HashMap<String, String>());
            }
        });
        // Only pull-down refresh is offered, so in practice onComplete only sees the Refreshing
        // state.
        refresh.setEnableLoadMore(false);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getParams(getActivity(), 200, true, "https://www.school-portal.example/elearnning/person/appModuleInfo", new HashMap<String, String>());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment1;
    }

    /**
     * 获取分类列表
     */
    public void getClassification() {
        HashMap<String, String> imap = new HashMap<>();
        // Code 201 routes the reply to the category branch of onSuccess; the map is sent empty.
        presenter.getParams(getActivity(), 201, false, "https://www.school-portal.example/elearnning/person/queryFirstClassification", imap);
    }

    @Override
    public void onSuccess(int i, String result) {
        switch (i) {
            case 200://模板数据
                try {
                    // Cleared before parsing, so if the JSON is malformed the screen is left empty
                    // rather than showing old sections.
                    home_llt.removeAllViews();
                    JSONObject object = new JSONObject(result);
                    JSONArray data = object.getJSONArray("data");
                    // Modules are appended in array order; a JSONException in any module stops the
                    // loop, and the sections added before it stay on screen.
                    for (int j = 0; j < data.length(); j++) {
                        JSONObject module = data.getJSONObject(j);
                        dealModule(module);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 201://查询分类列表
                // classAdapter is only created when a menu module is processed, and that is also
                // the only place this request is sent, so the adapter exists by the time this
                // branch runs.
                ClassBean classBean = new Gson().fromJson(result, ClassBean.class);
                // Clearing first keeps a repeated request from duplicating categories in the grid.
                classList.clear();
                for (int j = 0; j < classBean.getData().size(); j++) {
                    classList.add(classBean.getData().get(j));
                }
                classAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onComplete(int i) {
        // Ends only an active refresh or load-more; on the first automatic load neither state is
        // set, so nothing is called.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    public void dealModule(JSONObject object) throws JSONException {
        // getString throws if moduleType is absent, and the exception reaches the catch in
        // onSuccess; unknown types fall to default and add nothing.
        String moduleType = object.getString("moduleType");
        switch (moduleType) {
            case "rotation_chart"://轮播模板
                // Inflated with no parent; the LinearLayout found inside the inflated view is what
                // gets appended to home_llt.
                View bv = inflater.inflate(R.layout.home_banner_layout, null);
                LinearLayout home_banner_llt = bv.findViewById(R.id.home_banner_llt);
                setBanner(home_banner_llt, object);
                home_llt.addView(home_banner_llt);
                break;
            case "menu"://分类列表
                View cv = inflater.inflate(R.layout.home_classify_layout, null);
                LinearLayout home_classify_llt = cv.findViewById(R.id.home_classify_llt);
                RecyclerView class_rlv = home_classify_llt.findViewById(R.id.class_rlv);
                // A fresh adapter is built over the shared classList for each menu module, and the
                // field then points at the newest one, which is the one the 201 handler notifies.
                classAdapter = new ClassAdapter(R.layout.class_item, classList);
                // Five categories per row.
                class_rlv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                class_rlv.setAdapter(classAdapter);

                // Sent after the adapter is assigned so the 201 handler has an adapter to notify.
                getClassification();
                classAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Intent intent = new Intent();
                        // Concatenating with "" turns the id into a String extra whatever its
                        // numeric type.
                        intent.putExtra("classificationId", "" + classList.get(position).getClassificationId());
                        intent.putExtra("classificationName", classList.get(position).getClassificationName());
                        intent.setClass(getActivity(), SecondClassifyActivity.class);
                        startActivity(intent);
                    }
                });
                home_llt.addView(home_classify_llt);
                break;
            case "course_container"://课程列表
                View rv = inflater.inflate(R.layout.home_course_layout, null);
                LinearLayout home_course_llt = rv.findViewById(R.id.home_course_llt);
                setRlv(home_course_llt, object);
                home_llt.addView(home_course_llt);
                break;
            default:
                break;
        }
    }

    /**
     * 设置课程列表
     */
    public void setRlv(LinearLayout home_course_llt, JSONObject object) throws JSONException {
        NewHomeCourseAdapter homeCourseAdapter;
        // A new list for each course module; the click listeners below capture it, so each section
        // opens items from its own data.
        List<NewHomeCourseBean> courseList = new ArrayList<>();
        JSONArray data = object.getJSONArray("data");
        for (int j = 0; j < data.length(); j++) {
            NewHomeCourseBean courseBean = new NewHomeCourseBean();
            // Every field is read with getString, so a missing key throws and stops this module
            // and every module after it in onSuccess.
            courseBean.setCourseCount(data.getJSONObject(j).getString("courseCount"));
            courseBean.setClassficationId(data.getJSONObject(j).getString("cfId"));
            courseBean.setClassificationName(data.getJSONObject(j).getString("classificationName"));
            courseBean.setIconFileUrl(data.getJSONObject(j).getString("iconFileUrl"));
            courseList.add(courseBean);
        }

        RecyclerView rlv = home_course_llt.findViewById(R.id.rlv);
        LinearLayout more_llt = home_course_llt.findViewById(R.id.more_llt);
        TextView module_title_name_tv = home_course_llt.findViewById(R.id.module_title_name_tv);
        // A layoutType of "four_palace" gets the recent-course item layout with no more link; any
        // other value gets the hot-course layout and a visible more link.
        if (object.getString("layoutType").equals("four_palace"))//最新课程
        {
            more_llt.setVisibility(View.GONE);
            Drawable dr = getResources().getDrawable(R.mipmap.zuixinkecheng);
            module_title_name_tv.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            homeCourseAdapter = new NewHomeCourseAdapter(R.layout.new_home_course_recent_item, courseList);
            rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Fixed size plus disabled nested scrolling lets the list scroll together with the
            // surrounding page instead of on its own.
            rlv.setHasFixedSize(true);
            rlv.setNestedScrollingEnabled(false);
            rlv.setAdapter(homeCourseAdapter);

            // The list was filled before the adapter was created, so this call only triggers a
            // redraw.
            homeCourseAdapter.notifyDataSetChanged();
            homeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("classificationId", courseList.get(position).getClassficationId());
                    intent.putExtra("courseImg", courseList.get(position).getIconFileUrl());
                    intent.putExtra("courseName", courseList.get(position).getClassificationName());
                    intent.putExtra("courseCount", courseList.get(position).getCourseCount());
                    intent.setClass(getActivity(), CoursesActivity.class);
                    startActivity(intent);
                }
            });
        } else//热门课程或其他
        {
            more_llt.setVisibility(View.VISIBLE);
            more_llt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), HomeMoreListActivity.class);
                    try {
                        // appModuleId is read from the captured module object at click time; if
                        // the key is missing the exception is caught and no activity starts.
                        intent.putExtra("appModuleId", object.getString("appModuleId"));
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            Drawable dr = getResources().getDrawable(R.mipmap.remenkecheng);
            module_title_name_tv.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            homeCourseAdapter = new NewHomeCourseAdapter(R.layout.new_home_course_hot_item, courseList);
            rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
            rlv.setHasFixedSize(true);
            rlv.setNestedScrollingEnabled(false);
            rlv.setAdapter(homeCourseAdapter);

            homeCourseAdapter.notifyDataSetChanged();
            homeCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent();
                    intent.putExtra("classificationId", courseList.get(position).getClassficationId());
                    intent.putExtra("courseImg", courseList.get(position).getIconFileUrl());
                    intent.putExtra("courseName", courseList.get(position).getClassificationName());
                    intent.putExtra("courseCount", courseList.get(position).getCourseCount());
                    intent.setClass(getActivity(), CoursesActivity.class);
                    startActivity(intent);
                }
            });
        }

        // setCompoundDrawablePadding takes pixels, so the gap between icon and title is 4 px.
        module_title_name_tv.setCompoundDrawablePadding(4);
        // The title is read last, so a missing title throws after the list has already been set
        // up, and the section is never appended.
        module_title_name_tv.setText(object.getString("title"));
    }

    /**
     * 设置轮播
     */
    public void setBanner(LinearLayout home_banner_llt, JSONObject object) throws JSONException {
        Banner banner = home_banner_llt.findViewById(R.id.banner);
        List<String> imageUrlList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();
        List<String> skipUrlList = new ArrayList<>();
        JSONArray data = object.getJSONArray("data");
        // The three lists are filled in step, so index N in each refers to the same banner item;
        // titleList gets one empty title per image to keep the sizes equal.
        for (int j = 0; j < data.length(); j++) {
            imageUrlList.add(data.getJSONObject(j).getString("fileUrl"));
            skipUrlList.add(data.getJSONObject(j).getString("skipUrl"));
            titleList.add("");
        }
        // A single image hides the indicator; zero images, or two or more, use the circle
        // indicator.
        if (imageUrlList.size() == 1) {
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        } else {
            banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imageUrlList);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.setBannerTitles(titleList);
        banner.isAutoPlay(true);
        // Auto-play advances every 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                // A skipUrl containing "viewCourse" opens the course screen with everything after
                // the first "=", for example "a?viewCourse&id=12" gives "12"; if there is no "=",
                // indexOf returns -1 and the whole URL is passed. Any other URL opens in the web
                // view.
                if (skipUrlList.get(position).contains("viewCourse")) {
                    intent.setClass(getActivity(), CoursesActivity.class);
                   String utl = skipUrlList.get(position);
                   intent.putExtra("classificationId", utl.substring(utl.indexOf("=")+1));
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", skipUrlList.get(position));
                    startActivity(intent);
                }
            }
        });
    }
}
