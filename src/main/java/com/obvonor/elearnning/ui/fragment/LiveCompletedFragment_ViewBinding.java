/*
 * Gives LiveCompletedFragment its list and pull-to-refresh views. The constructor finds each by id
 * inside the source view and writes it into the fragment. unbind releases both fields so the
 * fragment no longer holds the old views.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveCompletedFragment_ViewBinding implements Unbinder {
  private LiveCompletedFragment target;

  @UiThread
  public LiveCompletedFragment_ViewBinding(LiveCompletedFragment target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes this throw, with the field name in the
    // message.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCompletedFragment target = this.target;
    // The first unbind nulls target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
  }
}
