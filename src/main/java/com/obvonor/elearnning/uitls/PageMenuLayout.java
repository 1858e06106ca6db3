/*
 * A FrameLayout that splits a list into pages of rowCount × spanCount cells and shows them in a
 * horizontally swiping ViewPager. Each page is a grid RecyclerView whose adapter views a slice of
 * the same list and binds cells with a holder from PageMenuViewHolderCreator. setRowAndSpanCount
 * must come before setPageDatas, which rebuilds every page. A nested ViewPager subclass measures
 * its tallest attached page so the whole layout can wrap its content.
 */
package com.obvonor.elearnning.uitls;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvonor.elearnning.adapter.PageViewPagerAdapter;
import com.obvonor.elearnning.holder.AbstractHolder;
import com.obvonor.elearnning.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页菜单：把数据按每页 rowCount 行 × spanCount 列分成若干页，放进可左右滑动的 ViewPager，
 * 每页是一个网格 RecyclerView，格子由 PageMenuViewHolderCreator 创建
 *
 * @param <T> 一格对应的数据
 */
public class PageMenuLayout<T> extends FrameLayout {

    /**
     * Defaults give 10 cells per page.
     */
    private static final int DEFAULT_ROW_COUNT = 2;
    private static final int DEFAULT_SPAN_COUNT = 5;

    private int rowCount = DEFAULT_ROW_COUNT;
    private int spanCount = DEFAULT_SPAN_COUNT;
    private final WrapContentViewPager viewPager;
    /**
     * Kept so a replaced listener can be removed from the pager.
     */
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Result of the last setPageDatas; 0 before the first call.
     */
    private int pageCount;

    public PageMenuLayout(@NonNull Context context) {
        this(context, null);
    }

    public PageMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageMenuLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new WrapContentViewPager(context);
        // Wrap-content height is honored by WrapContentViewPager's own measuring.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 每页的行数与列数，在 setPageDatas 之前设置
     */
    public void setRowAndSpanCount(int rowCount, int spanCount) {
        // Clamped to at least 1, so the page size used in setPageDatas is never 0 and the division
        // cannot fail; the values only take effect on the next setPageDatas.
        this.rowCount = Math.max(rowCount, 1);
        this.spanCount = Math.max(spanCount, 1);
    }

    /**
     * 设置数据并重建所有页
     */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        // A null list is treated as empty, which gives zero pages.
        List<T> all = datas == null ? new ArrayList<T>() : datas;
        int pageSize = rowCount * spanCount;
        // Ceiling division: 23 items at 10 per page gives (23 + 9) / 10 = 3 pages, the last
        // holding items 20 to 22.
        pageCount = (all.size() + pageSize - 1) / pageSize;
        List<View> pages = new ArrayList<>();
        for (int page = 0; page < pageCount; page++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            int start = page * pageSize;
            // The last page is cut at the list end, so it can hold fewer cells than pageSize.
            int end = Math.min(start + pageSize, all.size());
            // Every page adapter shares the same list instance and only records its own start and
            // end.
            recyclerView.setAdapter(new PageItemAdapter(all, start, end, creator));
            pages.add(recyclerView);
        }
        // A new pager adapter replaces all old pages at once, and the pager returns to the first
        // page.
        viewPager.setAdapter(new PageViewPagerAdapter(pages));
        viewPager.setCurrentItem(0);
    }

    /**
     * 页数
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * 翻页监听，重复设置时替换上一个
     */
    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        // The previous listener is removed first, so only one is ever attached; passing null just
        // removes it.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /**
     * 一页的格子：显示全部数据中 [start, end) 的部分，bindView 拿到的是在全部数据中的位置
     */
    private class PageItemAdapter extends RecyclerView.Adapter<AbstractHolder> {
        private final List<T> datas;
        private final int start;
        private final int end;
        private final PageMenuViewHolderCreator creator;

        PageItemAdapter(List<T> datas, int start, int end, PageMenuViewHolderCreator creator) {
            this.datas = datas;
            this.start = start;
            this.end = end;
            this.creator = creator;
        }

        @NonNull
        @Override
        public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            return creator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull AbstractHolder holder, int position) {
            // Position is local to the page; for example, cell 2 of page 1 with 10 per page binds
            // item 12, and that absolute index is also passed to bindView.
            int index = start + position;
            holder.bindView(holder, datas.get(index), index);
        }

        @Override
        public int getItemCount() {
            // Number of cells on this page, between 1 and pageSize for any built page.
            return end - start;
        }
    }

    /**
     * 高度取各页中最高的一页（ViewPager 本身不支持 wrap_content）
     */
    private static class WrapContentViewPager extends ViewPager {

        WrapContentViewPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // An EXACTLY height from the parent is used as is, with no extra measuring.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // 页面在 ViewPager 第一次测量时才加进来，先让它加好再量各页
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Each page is measured with an unspecified height, so it reports its full
                    // content height.
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // Only pages currently attached as children count; for example, attached pages of
                // 300 and 150 px give an exact height of 300.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
