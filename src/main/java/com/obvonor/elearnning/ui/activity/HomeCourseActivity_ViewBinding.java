/*
 * Looks up the views of HomeCourseActivity's layout, stores each in a field of that activity, and
 * later clears them all. The one-argument constructor searches from the activity window's decor
 * view. The two-argument constructor searches from any root view, so the layout must already be
 * inflated or set as content. unbind releases the activity and nulls every field it filled, and it
 * fails if it is called a second time.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class HomeCourseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind uses a null value here to detect
   * that the bindings were already cleared.
   */
  private HomeCourseActivity target;

  @UiThread
  public HomeCourseActivity_ViewBinding(HomeCourseActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found from it, provided setContentView has already run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseActivity_ViewBinding(HomeCourseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.root_layout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root_layout'", CoordinatorLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar_tab = Utils.findRequiredViewAsType(source, R.id.toolbar_tab, "field 'toolbar_tab'", TabLayout.class);
    target.main_vp_container = Utils.findRequiredViewAsType(source, R.id.main_vp_container, "field 'main_vp_container'", ViewPager.class);
    target.app_bar_layout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'app_bar_layout'", AppBarLayout.class);
    target.course_img = Utils.findRequiredViewAsType(source, R.id.course_img, "field 'course_img'", ImageView.class);
    target.course_name_tv = Utils.findRequiredViewAsType(source, R.id.course_name_tv, "field 'course_name_tv'", TextView.class);
    target.course_type_tv = Utils.findRequiredViewAsType(source, R.id.course_type_tv, "field 'course_type_tv'", TextView.class);
    target.course_price_and_time_tv = Utils.findRequiredViewAsType(source, R.id.course_price_and_time_tv, "field 'course_price_and_time_tv'", TextView.class);
    target.course_price_tv = Utils.findRequiredViewAsType(source, R.id.course_price_tv, "field 'course_price_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseActivity target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity stops referencing these view objects after unbind.
    target.toolbar = null;
    target.toolbar_title = null;
    target.root_layout = null;
    target.mCollapsingToolbarLayout = null;
    target.toolbar_tab = null;
    target.main_vp_container = null;
    target.app_bar_layout = null;
    target.course_img = null;
    target.course_name_tv = null;
    target.course_type_tv = null;
    target.course_price_and_time_tv = null;
    target.course_price_tv = null;
  }
}
