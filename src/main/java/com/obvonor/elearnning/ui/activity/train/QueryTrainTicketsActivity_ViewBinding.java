/*
 * Connects QueryTrainTicketsActivity's 22 view fields to the views of its layout and routes clicks
 * on 10 of them to its onViewClick. The one-argument constructor searches the activity's decor
 * view; the other takes any root view. Views that only display or hold data, such as the recycler
 * view, the filter labels, the six arrow images and start_tv, get no listener. Each clicked view
 * is stored in its own field so unbind can detach it; unbind nulls every field and may run only
 * once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class QueryTrainTicketsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes any later unbind call throw.
   */
  private QueryTrainTicketsActivity target;

  /**
   * One field per clickable view, kept only for unbind; the ten fields here match the ten
   * listeners set in the constructor.
   */
  private View view2131296424;

  private View view2131296528;

  private View view2131297433;

  private View view2131297129;

  private View view2131297609;

  private View view2131296734;

  private View view2131296638;

  private View view2131296443;

  private View view2131296339;

  private View view2131296709;

  @UiThread
  public QueryTrainTicketsActivity_ViewBinding(QueryTrainTicketsActivity target) {
    // The decor view is the window's top view, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryTrainTicketsActivity_ViewBinding(final QueryTrainTicketsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method so a missing view is
    // reported for either use.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
    // Every listener forwards to the same onViewClick, which tells the views apart by id; repeat
    // clicks before the debouncer re-enables are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_date_img, "field 'choose_date_img' and method 'onViewClick'");
    target.choose_date_img = Utils.castView(view, R.id.choose_date_img, "field 'choose_date_img'", ImageView.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The recycler view is only bound, so no click field is stored for it.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // The four filter rows are LinearLayouts made clickable as a whole, while their labels and
    // arrow images below are bound separately without listeners.
    view = Utils.findRequiredView(source, R.id.time_filter_llt, "field 'time_filter_llt' and method 'onViewClick'");
    target.time_filter_llt = Utils.castView(view, R.id.time_filter_llt, "field 'time_filter_llt'", LinearLayout.class);
    view2131297433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_filter_llt, "field 'price_filter_llt' and method 'onViewClick'");
    target.price_filter_llt = Utils.castView(view, R.id.price_filter_llt, "field 'price_filter_llt'", LinearLayout.class);
    view2131297129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_time_filter_llt, "field 'use_time_filter_llt' and method 'onViewClick'");
    target.use_time_filter_llt = Utils.castView(view, R.id.use_time_filter_llt, "field 'use_time_filter_llt'", LinearLayout.class);
    view2131297609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_condition_llt, "field 'filter_condition_llt' and method 'onViewClick'");
    target.filter_condition_llt = Utils.castView(view, R.id.filter_condition_llt, "field 'filter_condition_llt'", LinearLayout.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one call and throws if the id is missing or the
    // view is another type.
    target.time_filter_tv = Utils.findRequiredViewAsType(source, R.id.time_filter_tv, "field 'time_filter_tv'", TextView.class);
    target.price_filter_tv = Utils.findRequiredViewAsType(source, R.id.price_filter_tv, "field 'price_filter_tv'", TextView.class);
    target.use_time_filter_tv = Utils.findRequiredViewAsType(source, R.id.use_time_filter_tv, "field 'use_time_filter_tv'", TextView.class);
    target.filter_condition_tv = Utils.findRequiredViewAsType(source, R.id.filter_condition_tv, "field 'filter_condition_tv'", TextView.class);
    // Each of the three sortable filters has an up and a down image, six in all, bound here for
    // the activity to change.
    target.time_filter_up_img = Utils.findRequiredViewAsType(source, R.id.time_filter_up_img, "field 'time_filter_up_img'", ImageView.class);
    target.time_filter_down_img = Utils.findRequiredViewAsType(source, R.id.time_filter_down_img, "field 'time_filter_down_img'", ImageView.class);
    target.price_filter_up_img = Utils.findRequiredViewAsType(source, R.id.price_filter_up_img, "field 'price_filter_up_img'", ImageView.class);
    target.price_filter_down_img = Utils.findRequiredViewAsType(source, R.id.price_filter_down_img, "field 'price_filter_down_img'", ImageView.class);
    target.use_time_filter_up_img = Utils.findRequiredViewAsType(source, R.id.use_time_filter_up_img, "field 'use_time_filter_up_img'", ImageView.class);
    target.use_time_filter_down_img = Utils.findRequiredViewAsType(source, R.id.use_time_filter_down_img, "field 'use_time_filter_down_img'", ImageView.class);
    // The date label, the earlier-day label and after_day are all clickable and get their own
    // stored views.
    view = Utils.findRequiredView(source, R.id.date_tv, "field 'date_tv' and method 'onViewClick'");
    target.date_tv = Utils.castView(view, R.id.date_tv, "field 'date_tv'", TextView.class);
    view2131296638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_tv, "field 'before_tv' and method 'onViewClick'");
    target.before_tv = Utils.castView(view, R.id.before_tv, "field 'before_tv'", TextView.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_day, "field 'after_day' and method 'onViewClick'");
    target.after_day = Utils.castView(view, R.id.after_day, "field 'after_day'", TextView.class);
    view2131296339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // start_tv is bound without a listener, while end_tv just below is clickable.
    target.start_tv = Utils.findRequiredViewAsType(source, R.id.start_tv, "field 'start_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'onViewClick'");
    target.end_tv = Utils.castView(view, R.id.end_tv, "field 'end_tv'", TextView.class);
    view2131296709 = view;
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
    QueryTrainTicketsActivity target = this.target;
    // Checking before clearing ensures the nulling below runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 view fields, clickable or not, are reset to null on the activity.
    target.back_img = null;
    target.choose_date_img = null;
    target.rlv = null;
    target.time_filter_llt = null;
    target.price_filter_llt = null;
    target.use_time_filter_llt = null;
    target.filter_condition_llt = null;
    target.time_filter_tv = null;
    target.price_filter_tv = null;
    target.use_time_filter_tv = null;
    target.filter_condition_tv = null;
    target.time_filter_up_img = null;
    target.time_filter_down_img = null;
    target.price_filter_up_img = null;
    target.price_filter_down_img = null;
    target.use_time_filter_up_img = null;
    target.use_time_filter_down_img = null;
    target.date_tv = null;
    target.before_tv = null;
    target.after_day = null;
    target.start_tv = null;
    target.end_tv = null;

    // Each stored view drops its listener and then its reference; this order needs the fields
    // still set, which holds only on the first unbind.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131297433.setOnClickListener(null);
    view2131297433 = null;
    view2131297129.setOnClickListener(null);
    view2131297129 = null;
    view2131297609.setOnClickListener(null);
    view2131297609 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296638.setOnClickListener(null);
    view2131296638 = null;
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
