/*
 * Connects TrainOrderListActivity's annotated fields and its click handler to views in a layout.
 * The constructor looks up each view by id, casts it into the target's field, and routes clicks on
 * back_rlt and more_tv through DebouncingOnClickListener to onViewClick. The two clickable views
 * are kept so unbind can remove their listeners after nulling the target's fields.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainOrderListActivity_ViewBinding implements Unbinder {
  private TrainOrderListActivity target;

  private View view2131296427;

  private View view2131296989;

  @UiThread
  public TrainOrderListActivity_ViewBinding(TrainOrderListActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainOrderListActivity_ViewBinding(final TrainOrderListActivity target, View source) {
    this.target = target;

    View view;
    // The view is required, so a layout without this id is treated as an error; the text names the
    // field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'more_tv' and method 'onViewClick'");
    target.more_tv = Utils.castView(view, R.id.more_tv, "field 'more_tv'", TextView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The tab views take no listeners, so they are only looked up and cast.
    target.tl_coupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'tl_coupon'", TabLayout.class);
    target.vp_coupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vp_coupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainOrderListActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.more_tv = null;
    target.tl_coupon = null;
    target.vp_coupon = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // callbacks.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
  }
}
