/*
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), which no registry serves. A FrameLayout
 * around the content from the layout XML: pulling the content down while it is at its top (and a refresh
 * listener is set) and letting go past the trigger distance refreshes; pulling it up while it is at its end
 * (load-more enabled and a listener set) loads more. The state is Refreshing/Loading until finishRefresh()/
 * finishLoadMore(); meanwhile the content stays moved aside over a one-line hint.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final int hintHeight;
    private final TextView hint;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        hintHeight = (int) (50 * getResources().getDisplayMetrics().density);
        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.GRAY);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, hintHeight, Gravity.TOP));
    }

    /** The content: the last child, which the layout XML put over the hint. */
    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            settle(RefreshState.None);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            settle(RefreshState.None);
        }
        return this;
    }

    private void settle(RefreshState newState) {
        state = newState;
        View content = content();
        if (newState == RefreshState.Refreshing) {
            hint.setText("正在刷新...");
            content.animate().translationY(hintHeight).setDuration(150).start();
        } else if (newState == RefreshState.Loading) {
            hint.setText("正在加载...");
            content.animate().translationY(-hintHeight).setDuration(150).start();
        } else {
            hint.setText("");
            content.animate().translationY(0).setDuration(150).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (state == RefreshState.Refreshing || state == RefreshState.Loading || getChildCount() < 2) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            state = RefreshState.None;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY() - downY);
    }

    /** Starts a pull when the finger moved past the slop towards an edge the content can't scroll beyond. */
    private boolean startPull(float dy) {
        // Unlike SmartRefreshLayout, which lets the content be pulled down to refresh even when no
        // refresh listener is set, this stub starts no pull down until setOnRefreshListener has
        // been given a listener.
        if (dy > touchSlop && refreshListener != null && !content().canScrollVertically(-1)) {
            state = RefreshState.PullDownToRefresh;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null && !content().canScrollVertically(1)) {
            state = RefreshState.PullUpToLoad;
        } else {
            return false;
        }
        LayoutParams params = (LayoutParams) hint.getLayoutParams();
        params.gravity = state == RefreshState.PullDownToRefresh ? Gravity.TOP : Gravity.BOTTOM;
        hint.setLayoutParams(params);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && state == RefreshState.None && getChildCount() > 1) {
            startPull(ev.getY() - downY);
        }
        if (state != RefreshState.PullDownToRefresh && state != RefreshState.PullUpToLoad) {
            return false;
        }
        float dy = (ev.getY() - downY) / 2;
        float offset = state == RefreshState.PullDownToRefresh ? Math.max(0, dy) : Math.min(0, dy);
        if (action == MotionEvent.ACTION_MOVE) {
            content().setTranslationY(offset);
            boolean far = Math.abs(offset) >= hintHeight;
            if (state == RefreshState.PullDownToRefresh) {
                hint.setText(far ? "释放立即刷新" : "下拉刷新");
            } else {
                hint.setText(far ? "释放立即加载" : "上拉加载更多");
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean trigger = action == MotionEvent.ACTION_UP && Math.abs(offset) >= hintHeight;
            if (!trigger) {
                settle(RefreshState.None);
            } else if (state == RefreshState.PullDownToRefresh) {
                settle(RefreshState.Refreshing);
                refreshListener.onRefresh(this);
            } else {
                settle(RefreshState.Loading);
                loadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }
}
