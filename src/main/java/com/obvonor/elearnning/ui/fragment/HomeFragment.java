/*
 * Builds the home screen from four server requests: banner images, top-level categories, recent
 * courses for one category, and hot courses. Each request carries its own code so onSuccess can
 * route the reply. One RecyclerView shows the recent courses, with the banner and category grid
 * inflated as its header and the hot-course grid as its footer. Recent courses are never requested
 * at start-up; that request follows the category reply, using the first category, and repeats
 * whenever a category is tapped. Pull-to-refresh repeats the banner, category and hot requests,
 * and load-more is switched off.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.ClassAdapter;
import com.obvonor.elearnning.adapter.HomeCourseAdapter;
import com.obvonor.elearnning.bean.BannerBean;
import com.obvonor.elearnning.bean.ClassBean;
import com.obvonor.elearnning.bean.HomeCourseListBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.CourseListActivity;
import com.obvonor.elearnning.ui.activity.HomeCourseDetailsActivity;
import com.obvonor.elearnning.ui.activity.SearchCourseActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.GlideImageLoader;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements Impl{

    /**
     * Codes come back as what in onSuccess to select the parser; they are used as switch case
     * labels, so duplicate values would not compile.
     */
    public static final int BANNER_CODE = 200;  // banner
    public static final int CLASS_CODE = 201;   // 首页分类
    public static final int RECENT_COURSE_CODE = 202;   // 最近学习课程
    public static final int HOT_COURSE_CODE = 203;       // 热门课程

    @BindView(R.id.recent_rlv)
    RecyclerView recent_rlv;

    /**
     * 搜索按钮
     */
    @BindView(R.id.search_img)
    ImageView search_img;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private ClassAdapter classAdapter;
    private HomeCourseAdapter recentAdapter;
    private HomeCourseAdapter hotAdapter;

    private List<HomeCourseListBean.DataBean> recentList = new ArrayList<>();
    private List<HomeCourseListBean.DataBean> hotList = new ArrayList<>();
    private List<ClassBean.DataBean> classList = new ArrayList<>();
    private List<BannerBean.DataBean> beanArrayList = new ArrayList<>();

    /**
     * Kept aligned with beanArrayList: entry i of images, titles and beanArrayList all come from
     * the same banner item, so a banner click position can be looked up in beanArrayList.
     */
    private List<String> images= new ArrayList<>();
    private List<String> titles= new ArrayList<>();

    /**
     * These views live in the header and footer layouts, not in the fragment layout, so initView
     * finds them by hand instead of binding them.
     */
    private Banner banner;


    private RecyclerView class_rlv;
    private RecyclerView hot_rlv;
    private LinearLayout recent_more_llt;
    private LinearLayout hot_more_llt;

    private Presenter presenter;

    /**
     * Category id for the recent section; empty until a category reply or a category tap sets it.
     * It is passed to the recent 'more' list so that list opens on the same category.
     */
    private String firstTypeId = "";

    @OnClick({R.id.search_img})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.search_img:
                startActivity(new Intent(getActivity(), SearchCourseActivity.class));
                break;
        }
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBefore(View view) {
        presenter = new Presenter();
        presenter.attachView(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        super.initView();
        // Inflated without a parent because the adapter attaches them below as header and footer.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.home_head_layout,null);
        View footView = LayoutInflater.from(getActivity()).inflate(R.layout.home_foot_layout,null);

        banner = headView.findViewById(R.id.banner);
        class_rlv = headView.findViewById(R.id.class_rlv);
        recent_more_llt = headView.findViewById(R.id.recent_more_llt);
        hot_rlv = footView.findViewById(R.id.hot_rlv);
        hot_more_llt = footView.findViewById(R.id.hot_more_llt);

        // Reads firstTypeId at click time, so the list follows whichever category was chosen last.
        recent_more_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("firstTypeId",firstTypeId);
                intent.putExtra("url","https://www.elearning-portal.example/elearnning/person/recentMoreCourse");
                intent.setClass(getActivity(), CourseListActivity.class);
                startActivity(intent);
            }
        });

        hot_more_llt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("url","https://www.elearning-portal.example/elearnning/person/hotMoreCourse");
                intent.setClass(getActivity(), CourseListActivity.class);
                startActivity(intent);
            }
        });
        classAdapter = new ClassAdapter(R.layout.class_item,classList);
        recentAdapter = new HomeCourseAdapter(R.layout.home_course_item_layout,recentList);
        hotAdapter = new HomeCourseAdapter(R.layout.home_course_item_layout,hotList);

        // Categories show five per row; both course grids use two columns.
        class_rlv.setLayoutManager(new GridLayoutManager(getActivity(),5));
        class_rlv.setAdapter(classAdapter);

        hot_rlv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        hot_rlv.setAdapter(hotAdapter);

        // With the banner, category grid and hot grid carried as header and footer, the whole page
        // scrolls as one list driven by recentAdapter.
        recentAdapter.addHeaderView(headView);
        recentAdapter.addFooterView(footView);

        recent_rlv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recent_rlv.setAdapter(recentAdapter);
    }

    /**
     * Called on each banner reply. It reapplies the loader, images, titles and click listener to
     * the same Banner and starts it again, so images and titles must be filled first.
     */
    public void setBanner(){
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //开始轮播
        banner.start();

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent();
                // Course links are recognised by the viewCourse marker, and the course id is
                // everything after the first '='. For a skip_url ending in viewCourse?id=42 the
                // extra is 42. Any other link opens in the web view.
                if(beanArrayList.get(position).getSkip_url().contains("viewCourse")){
                    intent.setClass(getActivity(),HomeCourseDetailsActivity.class);
                    String url = beanArrayList.get(position).getSkip_url();
                    intent.putExtra("courseId",url.substring(url.indexOf("=")+1));
                    startActivity(intent);
                }else{
                    intent.setClass(getActivity(),WebViewActivity.class);
                    intent.putExtra("url",beanArrayList.get(position).getSkip_url());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void initListener() {
        super.initListener();
        classAdapter .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a category stores it for the 'more' link and reloads only the recent
                // section.
                firstTypeId = classList.get(position).getClassificationId()+"";
                getRecentCourse(classList.get(position).getClassificationId()+"");

            }
        });

        recentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),HomeCourseDetailsActivity.class);
                intent.putExtra("courseId",recentList.get(position).getCourseId()+"");
                startActivity(intent);
            }
        });

        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.setClass(getActivity(),HomeCourseDetailsActivity.class);
                intent.putExtra("courseId",hotList.get(position).getCourseId()+"");
                startActivity(intent);
            }
        });

        // Only pull-to-refresh is offered, since none of the sections is paged here.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Recent courses are not requested directly; they reload when the category reply
                // arrives.
                getBanner();
                getClassification();
                getHotCourse();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getBanner();
        getClassification();
        getHotCourse();



    }

    /**
     * Sends no parameters; its reply starts the recent-course request from onSuccess.
     */
    public void getClassification(){
        Map<String,String> map = new HashMap<>();
        presenter.getParams(getActivity(),CLASS_CODE,false,
                "https://www.elearning-portal.example/elearnning/person/queryFirstClassification",map);
    }

    /**
     * classCode is a category id, sent to the server as firstTypeId.
     */
    public void getRecentCourse(String classCode){
        Map<String,String> map = new HashMap<>();
        map.put("firstTypeId",classCode);
        presenter.getParams(getActivity(),RECENT_COURSE_CODE,false,
                "https://www.elearning-portal.example/elearnning/person/recentCourse",map);
    }

    public void getHotCourse(){
        Map<String,String> map = new HashMap<>();
        presenter.getParams(getActivity(),HOT_COURSE_CODE,false,
                "https://www.elearning-portal.example/elearnning/person/hotCourse",map);
    }

    public void getBanner(){
        Map<String,String> map = new HashMap<>();
        presenter.getParams(getActivity(),BANNER_CODE,false,
                "https://www.elearning-portal.example/elearnning/person/queryHomeImages",map);
    }

    @Override
    public void onSuccess(int what, String result) {
        // Each case clears its list, copies the parsed items in and refreshes its adapter; a reply
        // with any other code is ignored.
        switch (what){
            case CLASS_CODE:    // 首页分类
                ClassBean classBean = new Gson().fromJson(result,ClassBean.class);
                classList.clear();
                for(int i = 0;i<classBean.getData().size();i++){
                    classList.add(classBean.getData().get(i));
                }
                classAdapter.notifyDataSetChanged();
                // With no categories this returns from onSuccess before firstTypeId or the recent
                // section change, so the recent list keeps its earlier rows.
                if(classList.size()==0)return;

                // The first category becomes the default, so every category reply, including one
                // from pull-to-refresh, resets the recent section to it and discards a category
                // the user picked earlier.
                firstTypeId = classList.get(0).getClassificationId()+"";
                getRecentCourse(classList.get(0).getClassificationId()+"");
                break;
            case RECENT_COURSE_CODE:    // 最近学习课程
                recentList.clear();
                HomeCourseListBean homeCourseListBean = new Gson().fromJson(result, HomeCourseListBean.class);
                for(int i = 0;i<homeCourseListBean.getData().size();i++){
                    recentList.add(homeCourseListBean.getData().get(i));
                }

                recentAdapter.notifyDataSetChanged();
                break;
            case HOT_COURSE_CODE:       // 热门课程
                hotList.clear();
                HomeCourseListBean hotHomeCourseListBean = new Gson().fromJson(result, HomeCourseListBean.class);
                for(int i = 0;i<hotHomeCourseListBean.getData().size();i++){
                    hotList.add(hotHomeCourseListBean.getData().get(i));
                }

                hotAdapter.notifyDataSetChanged();
                break;
            case BANNER_CODE:   // banner
                // All three lists are cleared together so they stay aligned while they are
                // refilled.
                images.clear();
                titles.clear();
                beanArrayList.clear();
                BannerBean bannerBean = new Gson().fromJson(result,BannerBean.class);
                for(int i = 0;i<bannerBean.getData().size();i++){
                    images.add(bannerBean.getData().get(i).getFile_url());
                    titles.add(bannerBean.getData().get(i).getTitle());
                    beanArrayList.add(bannerBean.getData().get(i));
                }
                setBanner();
                break;
        }
    }

    @Override
    public void onComplete(int what) {
        // A refresh sends three requests, and the first completion that finds the layout
        // refreshing ends the animation. Completions during the start-up load, when nothing is
        // refreshing, leave the layout unchanged.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
