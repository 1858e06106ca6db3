/*
 * Gives WaitExamFragment its refresh layout and list. The constructor looks up the
 * SmartRefreshLayout and the RecyclerView by id in the source view, in that order, and stores them
 * on the fragment. unbind nulls both and drops the target.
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

public class WaitExamFragment_ViewBinding implements Unbinder {
  private WaitExamFragment target;

  @UiThread
  public WaitExamFragment_ViewBinding(WaitExamFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view is of another class.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitExamFragment target = this.target;
    // target is nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.rlv = null;
  }
}
