/*
 * Binds ShopWebFragment's body list and refresh layout. The constructor finds the RecyclerView
 * under the body_rlv id and the SmartRefreshLayout by id in the source view, then stores both on
 * the fragment. unbind nulls them and the target.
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

public class ShopWebFragment_ViewBinding implements Unbinder {
  private ShopWebFragment target;

  @UiThread
  public ShopWebFragment_ViewBinding(ShopWebFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws here, with the field name in the message.
    target.body_rlv = Utils.findRequiredViewAsType(source, R.id.body_rlv, "field 'body_rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopWebFragment target = this.target;
    // Refuses a second unbind because the target was already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.body_rlv = null;
    target.refresh = null;
  }
}
