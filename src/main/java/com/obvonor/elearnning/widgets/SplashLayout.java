/*
 * A full-screen container that lays a dot indicator over a ViewPager and adds both itself in code.
 * showSplash attaches the caller's adapter and builds one dot per page. A page-change listener
 * registered in the constructor recolours the dots, so the highlighted dot follows swipes.
 */
package com.obvonor.elearnning.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 引导页容器：可左右滑动的 ViewPager，底部圆点指示当前页
 */
public class SplashLayout extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout indicator;

    public SplashLayout(Context context) {
        this(context, null);
    }

    public SplashLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // FragmentPagerAdapter 需要容器有 id
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Keeps the dots 30 dp above the bottom edge, centred across the width.
        lp.bottomMargin = dp(30);
        addView(indicator, lp);

        // Fires only when the page changes, which is why showSplash colours the dots once itself.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * 显示引导页，count 为页数
     */
    public void showSplash(PagerAdapter adapter, int count) {
        // Also makes the layout visible, so callers can keep it hidden until the guide is needed.
        setVisibility(VISIBLE);
        viewPager.setAdapter(adapter);
        // Keeps every page alive rather than destroying pages as the user swipes. Four pages gives
        // a limit of 3. ViewPager treats anything below 1 as 1.
        viewPager.setOffscreenPageLimit(Math.max(1, count - 1));
        // Clears old dots so repeated calls do not stack up extra indicators.
        indicator.removeAllViews();
        // count should equal the adapter's page count, because dots are indexed by page position.
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = dp(5);
            lp.rightMargin = dp(5);
            indicator.addView(dot, lp);
        }
        // 只有一页时不显示指示点
        indicator.setVisibility(count > 1 ? VISIBLE : GONE);
        selectDot(viewPager.getCurrentItem());
    }

    /**
     * Builds a fresh oval for each dot on every call. A position outside the dot range leaves all
     * dots in the unselected colour.
     */
    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.parseColor("#FD6E63") : Color.parseColor("#80FFFFFF"));
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
