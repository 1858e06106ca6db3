/*
 * Binds rlv, refresh and back_rlt into BonusPointsRecordFragment and routes back_rlt clicks to
 * onViewClick; unbind clears the fields and the listener.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BonusPointsRecordFragment_ViewBinding implements Unbinder {
  private BonusPointsRecordFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view9c0;

  @UiThread
  public BonusPointsRecordFragment_ViewBinding(final BonusPointsRecordFragment target,
      View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view9c0 = view;
    // DebouncingOnClickListener drops taps that follow too closely, so one double tap does not run
    // onViewClick twice.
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
    BonusPointsRecordFragment target = this.target;
    // Unbinding twice throws because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.back_rlt = null;

    // Removing the listener stops the view from holding a reference back to the fragment through
    // the anonymous listener.
    view9c0.setOnClickListener(null);
    view9c0 = null;
  }
}
