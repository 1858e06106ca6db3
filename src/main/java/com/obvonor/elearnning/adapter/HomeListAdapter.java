/*
 * Renders the home screen as one list whose rows are modules of seven view types: image carousels,
 * a paged grid of category entrances, recent or hot course lists, and tappable single-image cards.
 * The base adapter picks each row's layout from the type-to-layout table built in the constructor,
 * and convert fills that row from the module's own data list. No row starts an activity itself.
 * Every tap builds an Intent with its extras and hands it, with the module's id and validate flag,
 * to the listener set through setOnItemChildClickListener, so that listener must be set before the
 * first tap. Course rows are drawn by a nested HomeListAdapter2.
 */
package com.obvonor.elearnning.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.HomeBean;
import com.obvonor.elearnning.holder.AbstractHolder;
import com.obvonor.elearnning.holder.PageMenuViewHolderCreator;
import com.obvonor.elearnning.ui.activity.CoursesActivity;
import com.obvonor.elearnning.ui.activity.HomeMoreListActivity;
import com.obvonor.elearnning.ui.activity.LiveListActivity;
import com.obvonor.elearnning.ui.activity.NewsActivity;
import com.obvonor.elearnning.ui.activity.SecondClassifyActivity;
import com.obvonor.elearnning.ui.activity.WebViewActivity;
import com.obvonor.elearnning.uitls.AppUtils;
import com.obvonor.elearnning.uitls.GlideImageLoader;
import com.obvonor.elearnning.uitls.IndicatorView;
import com.obvonor.elearnning.uitls.PageMenuLayout;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.ScreenUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseMultiItemQuickAdapter<HomeBean.DataBeanX, BaseViewHolder> {

    /**
     * Registers which layout the base adapter inflates for each view type. Types 4 and 6 share the
     * square-cornered banner layout, and types 5 and 7 share the single-image card layout, so the
     * difference between them lies only in how convert binds and routes clicks.
     */
    public HomeListAdapter(List<HomeBean.DataBeanX> data) {
        super(data);
        addItemType(1, R.layout.home_banner_layout);
        addItemType(2, R.layout.home_classify_layout);
        addItemType(3, R.layout.home_course_layout);

        addItemType(4, R.layout.home_banner_layout2);
        addItemType(5, R.layout.home_layout5);

        addItemType(6, R.layout.home_banner_layout2);
        addItemType(7, R.layout.home_layout5);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBeanX item) {
        // Dispatches on the row's view type. A type with no case here leaves the inflated layout
        // unbound.
        switch (helper.getItemViewType()) {
            case 1://圆角banner
                Banner banner = helper.getView(R.id.banner);
                // Three parallel lists are built, so a slide position indexes the image, its empty
                // title and its jump target alike. The titles are blank only so the title list has
                // the same length as the image list.
                List<String> urls = new ArrayList<>();
                List<String> title = new ArrayList<>();
                List<String> skipUrls = new ArrayList<>();
                for (int i = 0; i < item.getData().size(); i++) {
                    urls.add(item.getData().get(i).getFileUrl());
                    title.add("");
                    skipUrls.add(item.getData().get(i).getSkipUrl());
                }

                // A single slide hides the indicator, because one dot carries no information. Any
                // other count, including zero, uses circle dots.
                if (urls.size() == 1) {
                    banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
                } else {
                    banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                }
                //设置图片加载器
                banner.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner.setImages(urls);
                //设置banner动画效果
                banner.setBannerAnimation(Transformer.DepthPage);
                //设置标题集合（当banner样式有显示title时）
                banner.setBannerTitles(title);
                //设置自动轮播
                banner.isAutoPlay(true);
                //设置轮播时间
                banner.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner.setIndicatorGravity(BannerConfig.CENTER);
                //banner设置方法全部调用完毕时最后调用
                banner.start();

                // The listener is registered after start. A skip URL containing "viewCourse" opens
                // the course list, and every other URL is opened in the web view as given.
                banner.setOnBannerListener(position -> {
                    Intent intent = new Intent();
                    if (skipUrls.get(position).contains("viewCourse")) {
                        intent.setClass(mContext, CoursesActivity.class);
                        String substring = skipUrls.get(position);
                        // Takes everything after the first "=" as the category id, so
                        // "viewCourse?id=42" yields "42". With no "=", indexOf gives -1, start
                        // becomes 0, and the whole URL is passed as the id.
                        int start = substring.indexOf("=") + 1;
                        intent.putExtra("classificationId", substring.substring(start));
                        // Every click path in this adapter calls this listener without a null
                        // check, so it must have been set beforehand.
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    } else {
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("url", skipUrls.get(position));
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    }
                });

                break;
            case 2://首页课程分类
                // The page indicator is shown only when the module has at least one category.
                if (item.getData().size() != 0) {
                    helper.getView(R.id.main_home_entrance_indicator).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.main_home_entrance_indicator).setVisibility(View.GONE);
                }
                IndicatorView entranceIndicatorView = (IndicatorView) helper.getView(R.id.main_home_entrance_indicator);
                PageMenuLayout mPageMenuLayout = (PageMenuLayout) helper.getView(R.id.pagemenu);
                // 设置数据
                mPageMenuLayout.setPageDatas(item.getData(), new PageMenuViewHolderCreator() {
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_entrance;
                    }

                    @Override
                    public AbstractHolder createHolder(View itemView) {
                        return new AbstractHolder<HomeBean.DataBeanX.DataBean>(itemView) {
                            private ImageView entranceIconImageView;
                            private TextView entranceNameTextView;

                            @Override
                            protected void initView(View view) {
                                entranceIconImageView = view.findViewById(R.id.entrance_image);
                                entranceNameTextView = view.findViewById(R.id.entrance_name);
                                // Each cell is a fifth of the screen width tall; for example, a
                                // 1080 px wide screen gives 1080 / 5.0 = 216 px.
                                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ScreenUtil.getScreenWidth() / 5.0f)));
                            }

                            @Override
                            public void bindView(RecyclerView.ViewHolder holder, HomeBean.DataBeanX.DataBean data, int position) {
                                entranceNameTextView.setText(data.getClassificationName());
                                // Icons are cropped to a circle.
                                Glide.with(mContext).load(data.getIcon()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(entranceIconImageView);
                                //首页分类点击处理
                                holder.itemView.setOnClickListener(v -> {
                                    Intent intent = new Intent();
                                    // The position is used to index back into the module's full
                                    // data list, so it must be the item's index in item.getData().
                                    // The id is passed as a String built by concatenation.
                                    intent.putExtra("classificationId", "" + item.getData().get(position).getClassificationId());
                                    intent.putExtra("classificationName", item.getData().get(position).getClassificationName());
                                    intent.putExtra("colorNumber", item.getData().get(position).getColorNumber());
                                    intent.setClass(mContext, SecondClassifyActivity.class);
                                    onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());

                                });
                            }
                        };
                    }
                });

                // This is read after setPageDatas, so the count matches the data just set. The
                // indicator always starts on the first page for a freshly bound row.
                entranceIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
                entranceIndicatorView.setCurrentIndicator(0);

                mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int index) {
                        // Keeps the highlighted dot in step with the swiped page.
                        entranceIndicatorView.setCurrentIndicator(index);
                    }
                });

                break;
            case 3://最新课程
                // A layout type of "four_palace" gives a two-column grid of recent courses with no
                // "more" link. Any other value gives a vertical hot-course list that has a "more"
                // entry.
                if (item.getLayoutType().equals("four_palace")) {
                    //四宫
                    HomeListAdapter2 adapter2_4 = new HomeListAdapter2(R.layout.new_home_course_recent_item, item.getData());
                    helper.getView(R.id.more_llt).setVisibility(View.GONE);
                    TextView tv4 = helper.getView(R.id.module_title_name_tv);
                    tv4.setText(item.getTitle());
                    Drawable dr4 = mContext.getResources().getDrawable(R.mipmap.zuixinkecheng);
                    tv4.setCompoundDrawablesWithIntrinsicBounds(dr4, null, null, null);
                    RecyclerView rlv4 = helper.getView(R.id.rlv);
                    rlv4.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rlv4.setAdapter(adapter2_4);
                    // The extras are read from item.getData(), the same list handed to the nested
                    // adapter, so the click position lines up with it.
                    adapter2_4.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent();
                        intent.putExtra("classificationId", "" + item.getData().get(position).getCfId());
                        intent.putExtra("courseImg", item.getData().get(position).getIconFileUrl());
                        intent.putExtra("courseName", item.getData().get(position).getClassificationName());
                        intent.putExtra("courseCount", item.getData().get(position).getCourseCount());
                        intent.setClass(mContext, CoursesActivity.class);
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    });

                } else {
                    //否则显示热门课程
                    HomeListAdapter2 adapter2 = new HomeListAdapter2(R.layout.new_home_course_hot_item, item.getData());
                    TextView tv = helper.getView(R.id.module_title_name_tv);
                    tv.setText(item.getTitle());
                    Drawable dr = mContext.getResources().getDrawable(R.mipmap.remenkecheng);
                    tv.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
                    RecyclerView rlv = helper.getView(R.id.rlv);
                    LinearLayout more_llt = helper.getView(R.id.more_llt);
                    more_llt.setVisibility(View.VISIBLE);//复用的四宫行把它隐藏过
                    // "More" opens the full list screen for this module, identified by its module
                    // id sent as a String.
                    more_llt.setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.setClass(mContext, HomeMoreListActivity.class);
                        intent.putExtra("titleName", "热门课程");
                        intent.putExtra("appModuleId", "" + item.getAppModuleId());
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    });

                    // The layout manager is set again on every bind because the same RecyclerView
                    // may have been given a grid by a four_palace module.
                    rlv.setLayoutManager(new LinearLayoutManager(mContext));
                    rlv.setAdapter(adapter2);

                    adapter2.setOnItemClickListener((adapter, view, position) -> {
                        Intent intent = new Intent();
                        intent.putExtra("classificationId", "" + item.getData().get(position).getCfId());
                        intent.putExtra("courseImg", item.getData().get(position).getIconFileUrl());
                        intent.putExtra("courseName", item.getData().get(position).getClassificationName());
                        intent.putExtra("courseCount", item.getData().get(position).getCourseCount());
                        intent.setClass(mContext, CoursesActivity.class);
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    });

                }

                break;
            case 4://非圆角banner
                Banner banner2 = helper.getView(R.id.banner);
                List<String> urls2 = new ArrayList<>();
                List<String> title2 = new ArrayList<>();
                List<String> skipUrl2 = new ArrayList<>();
                for (int i = 0; i < item.getData().size(); i++) {
                    urls2.add(item.getData().get(i).getFileUrl());
                    title2.add("");
                    skipUrl2.add(item.getData().get(i).getSkipUrl());
                }

                // Unlike type 1, this banner always shows circle dots, even for a single slide.
                banner2.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

                //设置图片加载器
                banner2.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner2.setImages(urls2);
                //设置banner动画效果
                banner2.setBannerAnimation(Transformer.DepthPage);
                //设置标题集合（当banner样式有显示title时）
                banner2.setBannerTitles(title2);
                //设置自动轮播
                banner2.isAutoPlay(true);
                //设置轮播时间
                banner2.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner2.setIndicatorGravity(BannerConfig.CENTER);
                //banner设置方法全部调用完毕时最后调用
                banner2.start();

                banner2.setOnBannerListener(position -> {
                    Intent intent = new Intent();
                    // Routing matches type 1: a "viewCourse" link opens the course list with the
                    // text after the first "=" as its id, and any other link opens the web view.
                    if (skipUrl2.get(position).contains("viewCourse")) {
                        intent.setClass(mContext, CoursesActivity.class);
                        String substring = skipUrl2.get(position);
                        int start = substring.indexOf("=") + 1;
                        intent.putExtra("classificationId", substring.substring(start));
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    } else {
                        intent.setClass(mContext, WebViewActivity.class);
                        intent.putExtra("url", skipUrl2.get(position));
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    }
                });
                break;
            case 5://限时活动
                ImageView img = helper.getView(R.id.img);
                // The cast requires the image's parent to be a LinearLayout. The height comes from
                // the module in dp and is converted to pixels, so the server sets each card's
                // height.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) img.getLayoutParams();
                linearParams.height = AppUtils.dpToPx(mContext,item.getHeight());
                img.setLayoutParams(linearParams);
                // Corners are rounded with a radius of 10.
                Glide.with(mContext).load(item.getImgFiles()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img);
                // Opens the module's full list under a fixed title.
                img.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setClass(mContext, HomeMoreListActivity.class);
                    intent.putExtra("titleName", "限时活动");
                    intent.putExtra("appModuleId", "" + item.getAppModuleId());
                    onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                });
                break;
            case 6://直播课
                Banner banner6 = helper.getView(R.id.banner);
                List<String> urls6 = new ArrayList<>();
                List<String> title6 = new ArrayList<>();
                // The carousel holds exactly one image, the module's own image, and ignores the
                // module's data list.
                urls6.add(item.getImgFiles());
                title6.add("");
                banner6.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

                //设置图片加载器
                banner6.setImageLoader(new GlideImageLoader());
                //设置图片集合
                banner6.setImages(urls6);
                //设置banner动画效果
                banner6.setBannerAnimation(Transformer.DepthPage);
                //设置标题集合（当banner样式有显示title时）
                banner6.setBannerTitles(title6);
                //设置自动轮播
                banner6.isAutoPlay(true);
                //设置轮播时间
                banner6.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                banner6.setIndicatorGravity(BannerConfig.CENTER);
                //banner设置方法全部调用完毕时最后调用
                banner6.start();
                banner6.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Intent intent = new Intent();
                        // A jump type of "app" opens the in-app live list. Anything else opens
                        // clickUrl in the web view with the login token appended.
                        if (item.getJumpType().equals("app")) {
                            intent.setClass(mContext, LiveListActivity.class);
                        } else {
                            String clickUrl = item.getClickUrl();
                            // Picks the query separator so the token joins an existing query
                            // string. "page?id=1" becomes "page?id=1&token=T", and "page" becomes
                            // "page?token=T".
                            if (clickUrl.contains("?")) {
                                intent.putExtra("url", clickUrl + "&token=" + Preferences.getToken());
                            } else {
                                intent.putExtra("url", clickUrl + "?token=" + Preferences.getToken());
                            }
                            intent.setClass(mContext, WebViewActivity.class);
                        }
                        onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                    }
                });

                break;
            case 7://新闻简报
                ImageView img2 = helper.getView(R.id.img);
                LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) img2.getLayoutParams();
                linearParams2.height = AppUtils.dpToPx(mContext,item.getHeight());
                img2.setLayoutParams(linearParams2);
                Glide.with(mContext).load(item.getImgFiles()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(img2);
                // The click carries no extras apart from what the listener is given.
                img2.setOnClickListener(v -> {
                    //通到新闻页面
                    Intent intent = new Intent();
                    intent.setClass(mContext, NewsActivity.class);
                    onItemChildClickListener.onItemChildClick(intent, item.getAppModuleId(), item.getIsValidate());
                });
                break;
        }

    }

    /**
     * Receives every click Intent built in convert. It is held for the adapter's lifetime and
     * replaced by the setter.
     */
    private OnItemChildClickListener onItemChildClickListener;

    /**
     * Hands the host a fully built Intent plus the module's id and validate flag; the host decides
     * whether and how to start it.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(Intent intent, String appModuleId, int isValidate);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }


}
