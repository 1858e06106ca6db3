/*
 * Connects TripProtectionActivity's views and clicks. The constructor looks up rlv, sure_tv and
 * back_img under a root view, assigns rlv and sure_tv to the activity's fields, and routes clicks
 * on sure_tv and back_img to onClickView through debouncing listeners. unbind undoes this once,
 * clearing the activity fields and removing both listeners.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TripProtectionActivity_ViewBinding implements Unbinder {
  private TripProtectionActivity target;

  /**
   * Kept only so unbind can detach this view's click listener later.
   */
  private View view2131297392;

  private View view2131296424;

  @UiThread
  public TripProtectionActivity_ViewBinding(TripProtectionActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripProtectionActivity_ViewBinding(final TripProtectionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found, instead of leaving the field null.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onClickView'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClickView'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripProtectionActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.sure_tv = null;

    view2131297392.setOnClickListener(null);
    view2131297392 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
