/*
 * Looks up the course-details screen's views by id and assigns them to
 * LearningCourseDetailsActivity's fields, including a player view. The btn view also gets a click
 * listener that forwards to target.onViewClick. That view is kept in view1475135928 so unbind can
 * detach the listener. unbind clears every field and the listener in one pass and refuses to run a
 * second time.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.obvonor.elearnning.R;

public class LearningCourseDetailsActivity_ViewBinding implements Unbinder {
  private LearningCourseDetailsActivity target;

  /**
   * Holds the btn view only so unbind can remove its click listener; it is set once, in the
   * constructor.
   */
  private View view1475135928;

  @UiThread
  public LearningCourseDetailsActivity_ViewBinding(LearningCourseDetailsActivity target) {
    // The activity's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningCourseDetailsActivity_ViewBinding(final LearningCourseDetailsActivity target, View source) {
    this.target = target;

    View view;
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
    // The untyped lookup is used because one view serves both the field and the click listener;
    // the message names both, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClick'");
    // castView checks that the view found for btn is a Button before assigning it.
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    view1475135928 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before doClick
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener uses the captured final parameter, so the call does not depend on
        // this.target, which unbind sets to null.
        target.onViewClick(p0);
      }
    });
    target.course_time_tv = Utils.findRequiredViewAsType(source, R.id.course_time_tv, "field 'course_time_tv'", TextView.class);
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerView, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningCourseDetailsActivity target = this.target;
    // Guards against a second unbind, since every field below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.btn = null;
    target.course_time_tv = null;
    target.mAliyunVodPlayerView = null;

    // The listener is detached before the reference is dropped, so the button stops calling into
    // the unbound activity.
    view1475135928.setOnClickListener(null);
    view1475135928 = null;
  }
}
