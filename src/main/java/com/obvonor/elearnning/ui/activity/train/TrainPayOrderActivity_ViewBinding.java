/*
 * Connects TrainPayOrderActivity's layout to its view fields and click handler, then undoes both.
 * The two-argument constructor looks up each required view in the given root, casts it and stores
 * it on the activity. For six clickable views it also installs a listener that forwards to
 * target.onViewClick, and it keeps those six views in this object's own fields. unbind may be
 * called at most once after construction, and it releases everything the constructor set up.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainPayOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which marks the binding as spent, so a second
   * unbind call throws.
   */
  private TrainPayOrderActivity target;

  /**
   * Each of the six view fields holds a clickable view only so that unbind can remove its
   * listener; these are the same six views that get listeners in the constructor.
   */
  private View view2131296427;

  private View view2131297386;

  private View view2131297377;

  private View view2131296984;

  private View view2131296478;

  private View view2131296989;

  @UiThread
  public TrainPayOrderActivity_ViewBinding(TrainPayOrderActivity target) {
    // Using the window's decor view as the root lets the lookups reach any view in the activity's
    // content. The layout must already be set on the window, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPayOrderActivity_ViewBinding(final TrainPayOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field or method in that error. castView then checks that the view is a RelativeLayout
    // before it is assigned.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = (RelativeLayout)Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296427 = view;
    // The debouncing listener ignores clicks that arrive before the main thread has re-enabled it,
    // so a fast double tap reaches onViewClick once. onViewClick tells the click sources apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that get
    // no click listener.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.money_rlt = Utils.findRequiredViewAsType(source, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = (Button)Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
    target.stop_info = (TextView)Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.up_down_img = Utils.findRequiredViewAsType(source, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
    target.start_area_tv = Utils.findRequiredViewAsType(source, R.id.start_area_tv, "field 'start_area_tv'", TextView.class);
    target.end_area_tv = Utils.findRequiredViewAsType(source, R.id.end_area_tv, "field 'end_area_tv'", TextView.class);
    target.ticket_no_tv = Utils.findRequiredViewAsType(source, R.id.ticket_no_tv, "field 'ticket_no_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.arrive_time_tv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arrive_time_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.arrive_date_tv = Utils.findRequiredViewAsType(source, R.id.arrive_date_tv, "field 'arrive_date_tv'", TextView.class);
    target.contact_name_phone_tv = Utils.findRequiredViewAsType(source, R.id.contact_name_phone_tv, "field 'contact_name_phone_tv'", TextView.class);
    target.make_order_date_tv = Utils.findRequiredViewAsType(source, R.id.make_order_date_tv, "field 'make_order_date_tv'", TextView.class);
    target.order_no_tv = Utils.findRequiredViewAsType(source, R.id.order_no_tv, "field 'order_no_tv'", TextView.class);
    // money_tv is both a field and a click source, so it follows the find, cast, store and listen
    // steps rather than the one-step lookup used for the text views around it.
    view = Utils.findRequiredView(source, R.id.money_tv, "field 'money_tv' and method 'onViewClick'");
    target.money_tv = (TextView)Utils.castView(view, R.id.money_tv, "field 'money_tv'", TextView.class);
    view2131296984 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClick'");
    target.cancel_tv = (TextView)Utils.castView(view, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // more_tv is bound only for its click. The activity has no field for it, so this class's field
    // is the only reference used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.more_tv, "method 'onViewClick'");
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before being cleared, so the nulling below can still reach
    // the activity.
    TrainPayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released with the layout even if the
    // activity object lives on.
    target.back_rlt = null;
    target.rlv = null;
    target.money_rlt = null;
    target.submit_btn = null;
    target.stop_info = null;
    target.up_down_img = null;
    target.start_area_tv = null;
    target.end_area_tv = null;
    target.ticket_no_tv = null;
    target.start_time_tv = null;
    target.arrive_time_tv = null;
    target.start_date_tv = null;
    target.arrive_date_tv = null;
    target.contact_name_phone_tv = null;
    target.make_order_date_tv = null;
    target.order_no_tv = null;
    target.money_tv = null;
    target.use_time_tv = null;
    target.order_state = null;
    target.cancel_tv = null;
    target.refresh = null;

    // Removing each listener drops the anonymous classes that captured target, and nulling the
    // field releases the view itself. All six must be handled here because the constructor set all
    // six.
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131296984.setOnClickListener(null);
    view2131296984 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
  }
}
