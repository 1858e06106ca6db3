/*
 * A bottom navigation bar that turns each added item into a tappable icon-and-title cell and shows
 * one Fragment at a time in a container. Configuration calls only store values. build turns them
 * into views and selects the first item, so it must run after them. Selection goes through
 * setCurrentCheckedIndex, which recolors every cell, hides the current Fragment and shows the
 * target, creating it on first use. Fragments are tagged by index and class so build can find and
 * reuse ones the FragmentManager restored.
 */
package com.obvonor.elearnning.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：每一项是一个 Fragment，放进 setContainer 指定的容器里；
 * 切换时隐藏当前页、显示目标页（第一次显示时才创建），被隐藏的页收到 onHiddenChanged
 */
public class BottomBar extends LinearLayout {

    private int containerId;
    private int titleBeforeColor = Color.parseColor("#B2B2B2");
    private int titleAfterColor = Color.parseColor("#29292B");
    private int iconWidth = 20;
    private int iconHeight = 20;
    private int titleSize = 12;

    /**
     * These four lists are parallel: index i of each describes item i, and addItem fills them
     * together.
     */
    private final List<Class<? extends Fragment>> fragmentClasses = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> iconBefores = new ArrayList<>();
    private final List<Integer> iconAfters = new ArrayList<>();

    /**
     * Parallel to the lists above once build has run. A fragments entry stays null until that page
     * is first shown or found restored.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<ImageView> iconViews = new ArrayList<>();
    private final List<TextView> titleViews = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first selection has no page to hide.
     */
    private int currentCheckedIndex = -1;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 放 Fragment 的容器 id
     */
    public BottomBar setContainer(int containerId) {
        this.containerId = containerId;
        return this;
    }

    /**
     * 标题未选中与选中时的颜色，如 "#B2B2B2"
     */
    public BottomBar setTitleBeforeAndAfterColor(String beforeColor, String afterColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The
        // colors are only read in build and setCurrentCheckedIndex.
        this.titleBeforeColor = Color.parseColor(beforeColor);
        this.titleAfterColor = Color.parseColor(afterColor);
        return this;
    }

    /**
     * 添加一项：页面、标题、未选中与选中时的图标
     */
    public BottomBar addItem(Class<? extends Fragment> fragmentClass, String title, int iconBefore, int iconAfter) {
        fragmentClasses.add(fragmentClass);
        titles.add(title);
        iconBefores.add(iconBefore);
        iconAfters.add(iconAfter);
        return this;
    }

    /**
     * 图标宽度（dp）
     */
    public BottomBar setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
        return this;
    }

    /**
     * 图标高度（dp）
     */
    public BottomBar setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
        return this;
    }

    /**
     * 标题字号（sp）
     */
    public BottomBar setTitleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * 按已添加的项生成导航栏并显示第一页
     */
    public void build() {
        // Resets all built state so build can run again without duplicating cells.
        removeAllViews();
        fragments.clear();
        iconViews.clear();
        titleViews.clear();
        currentCheckedIndex = -1;
        FragmentManager fm = getFragmentManager();
        for (int i = 0; i < fragmentClasses.size(); i++) {
            final int index = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER);
            int padding = dp(4);
            item.setPadding(0, padding, 0, padding);

            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            icon.setImageResource(iconBefores.get(i));
            item.addView(icon, new LayoutParams(dp(iconWidth), dp(iconHeight)));

            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            title.setTextColor(titleBeforeColor);
            title.setGravity(Gravity.CENTER);
            LayoutParams titleLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLp.topMargin = dp(2);
            item.addView(title, titleLp);

            // 点图标、标题或空白处都切换到这一项
            OnClickListener select = v -> setCurrentCheckedIndex(index);
            item.setOnClickListener(select);
            icon.setOnClickListener(select);
            title.setOnClickListener(select);
            // Zero width with weight 1 gives each cell an equal share of the bar's width.
            addView(item, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            iconViews.add(icon);
            titleViews.add(title);
            // 页面重建时沿用 FragmentManager 里已有的页
            fragments.add(fm == null ? null : fm.findFragmentByTag(tag(i)));
        }
        // Restored fragments are all hidden first, so only the one selected next becomes visible.
        if (fm != null) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
            transaction.commitAllowingStateLoss();
        }
        if (!fragmentClasses.isEmpty()) {
            // Runs after the hiding transaction is committed; the selection commits its own
            // transaction to show or add page 0.
            setCurrentCheckedIndex(0);
        }
    }

    /**
     * 切换到第 index 项
     */
    public void setCurrentCheckedIndex(int index) {
        // Out-of-range indices and reselecting the current item do nothing, so tapping the active
        // cell commits no transaction.
        if (index < 0 || index >= fragmentClasses.size() || index == currentCheckedIndex) {
            return;
        }
        for (int i = 0; i < iconViews.size(); i++) {
            boolean checked = i == index;
            iconViews.get(i).setImageResource(checked ? iconAfters.get(i) : iconBefores.get(i));
            titleViews.get(i).setTextColor(checked ? titleAfterColor : titleBeforeColor);
        }
        FragmentManager fm = getFragmentManager();
        // Without a reachable FragmentActivity or a container id, only the cell colors change, yet
        // the index below is still recorded.
        if (fm != null && containerId != 0) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (currentCheckedIndex >= 0 && fragments.get(currentCheckedIndex) != null) {
                transaction.hide(fragments.get(currentCheckedIndex));
            }
            Fragment target = fragments.get(index);
            if (target == null) {
                // On the first visit the Fragment is created from its class name and added under
                // its index tag; later visits only show it.
                target = Fragment.instantiate(getContext(), fragmentClasses.get(index).getName());
                fragments.set(index, target);
                transaction.add(containerId, target, tag(index));
            } else {
                transaction.show(target);
            }
            // commitAllowingStateLoss lets the switch proceed even after the activity has saved
            // its state, but the change may then be lost when that state is restored.
            transaction.commitAllowingStateLoss();
        }
        currentCheckedIndex = index;
    }

    private String tag(int index) {
        // Example: item 1 whose class's full name is a.b.HomeFragment gets the tag
        // "BottomBar:1:a.b.HomeFragment". A restored fragment is therefore reused only if the same
        // class is still at that index.
        return "BottomBar:" + index + ":" + fragmentClasses.get(index).getName();
    }

    private FragmentManager getFragmentManager() {
        Context context = getContext();
        // The view's context may wrap the activity, so the chain of base contexts is walked until
        // a FragmentActivity turns up. The result is null if none is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return ((FragmentActivity) context).getSupportFragmentManager();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int dp(int value) {
        // The cast truncates, so 2.5 px becomes 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
