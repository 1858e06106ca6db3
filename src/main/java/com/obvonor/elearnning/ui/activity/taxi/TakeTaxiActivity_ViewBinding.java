/*
 * Connects TakeTaxiActivity's sixteen view fields to views found in the given source, by default
 * the activity's decor view. Eight of them also get a click listener that hands the clicked view
 * to target.onViewClick: back_img, take_car_now_tv, take_car_later_tv, take_car_start_llt,
 * take_car_arrive_llt, order_car_time_tv, order_list_tv and relocation_img. Each of those eight is
 * also kept in a private field so unbind can detach its listener. unbind then clears every field
 * and throws if called a second time.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TakeTaxiActivity_ViewBinding implements Unbinder {
  private TakeTaxiActivity target;

  /**
   * These eight fields hold the views that got click listeners, so unbind can remove the listeners
   * even after the target's fields are nulled.
   */
  private View back_imgView;

  private View take_car_later_tvView;

  private View take_car_now_tvView;

  private View take_car_start_lltView;

  private View take_car_arrive_lltView;

  private View order_car_time_tvView;

  private View order_list_tvView;

  private View relocation_imgView;

  @UiThread
  public TakeTaxiActivity_ViewBinding(TakeTaxiActivity target) {
    // Without an explicit source, lookups search the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeTaxiActivity_ViewBinding(final TakeTaxiActivity target, View source) {
    this.target = target;

    View view;
    target.start_address_tv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'start_address_tv'", TextView.class);
    target.arrive_address_tv = Utils.findRequiredViewAsType(source, R.id.arrive_address_tv, "field 'arrive_address_tv'", TextView.class);
    // Done in two steps because the raw View is needed for the listener and for unbind as well as
    // the cast field. The description string names both the field and onViewClick for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.take_car_now_tv, "field 'take_car_now_tv' and method 'onViewClick'");
    target.take_car_now_tv = Utils.castView(view, R.id.take_car_now_tv, "field 'take_car_now_tv'", TextView.class);
    take_car_now_tvView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before an earlier debounced
    // click has been handled, across all such listeners, so a double tap does not run onViewClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same method with itself as the argument, so onViewClick
        // has to tell them apart by id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_car_later_tv, "field 'take_car_later_tv' and method 'onViewClick'");
    target.take_car_later_tv = Utils.castView(view, R.id.take_car_later_tv, "field 'take_car_later_tv'", TextView.class);
    take_car_later_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Bound without a listener, like the address texts, location_img, support_rlt, hint_tv and
    // car_llt, so taps on these are not forwarded.
    target.shenzhou_icon = Utils.findRequiredViewAsType(source, R.id.shenzhou_icon, "field 'shenzhou_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    back_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_list_tv, "field 'order_list_tv' and method 'onViewClick'");
    target.order_list_tv = Utils.castView(view, R.id.order_list_tv, "field 'order_list_tv'", TextView.class);
    order_list_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_car_time_tv, "field 'order_car_time_tv' and method 'onViewClick'");
    target.order_car_time_tv = Utils.castView(view, R.id.order_car_time_tv, "field 'order_car_time_tv'", TextView.class);
    order_car_time_tvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.location_img = Utils.findRequiredViewAsType(source, R.id.location_img, "field 'location_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.take_car_start_llt, "field 'take_car_start_llt' and method 'onViewClick'");
    target.take_car_start_llt = Utils.castView(view, R.id.take_car_start_llt, "field 'take_car_start_llt'", LinearLayout.class);
    take_car_start_lltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt' and method 'onViewClick'");
    target.take_car_arrive_llt = Utils.castView(view, R.id.take_car_arrive_llt, "field 'take_car_arrive_llt'", LinearLayout.class);
    take_car_arrive_lltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.support_rlt = Utils.findRequiredViewAsType(source, R.id.support_rlt, "field 'support_rlt'", RelativeLayout.class);
    target.hint_tv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hint_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relocation_img, "field 'relocation_img' and method 'onViewClick'");
    target.relocation_img = Utils.castView(view, R.id.relocation_img, "field 'relocation_img'", ImageView.class);
    relocation_imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.car_llt = Utils.findRequiredViewAsType(source, R.id.car_llt, "field 'car_llt'", LinearLayout.class);
    target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeTaxiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind reaches the null check and throws
    // instead of clearing twice.
    this.target = null;

    target.start_address_tv = null;
    target.arrive_address_tv = null;
    target.take_car_now_tv = null;
    target.take_car_later_tv = null;
    target.shenzhou_icon = null;
    target.back_img = null;
    target.order_list_tv = null;
    target.order_car_time_tv = null;
    target.location_img = null;
    target.take_car_start_llt = null;
    target.take_car_arrive_llt = null;
    target.support_rlt = null;
    target.hint_tv = null;
    target.relocation_img = null;
    target.car_llt = null;
    target.vv = null;

    // The anonymous listeners capture the final target, so removing them stops the views from
    // keeping the activity reachable after unbind.
    back_imgView.setOnClickListener(null);
    back_imgView = null;
    take_car_later_tvView.setOnClickListener(null);
    take_car_later_tvView = null;
    take_car_now_tvView.setOnClickListener(null);
    take_car_now_tvView = null;
    take_car_start_lltView.setOnClickListener(null);
    take_car_start_lltView = null;
    take_car_arrive_lltView.setOnClickListener(null);
    take_car_arrive_lltView = null;
    order_car_time_tvView.setOnClickListener(null);
    order_car_time_tvView = null;
    order_list_tvView.setOnClickListener(null);
    order_list_tvView = null;
    relocation_imgView.setOnClickListener(null);
    relocation_imgView = null;
  }
}
