/*
 * Binds TakeCarOrderActivity's refresh layout, list, back image and empty-state text by id, and
 * routes back_img clicks to onViewClick; unbind releases them and may run only once.
 */
package com.obvonor.elearnning.ui.activity.taxi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TakeCarOrderActivity_ViewBinding implements Unbinder {
  private TakeCarOrderActivity target;

  private View back_imgView;

  @UiThread
  public TakeCarOrderActivity_ViewBinding(TakeCarOrderActivity target) {
    // Looks the views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeCarOrderActivity_ViewBinding(final TakeCarOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type, so the
    // layout must supply all four views.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    back_imgView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.no_order = Utils.findRequiredViewAsType(source, R.id.no_order, "field 'no_order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeCarOrderActivity target = this.target;
    // Unbinding twice throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rlv = null;
    target.back_img = null;
    target.no_order = null;

    // back_img is the only view given a listener, so it is the only one to detach.
    back_imgView.setOnClickListener(null);
    back_imgView = null;
  }
}
