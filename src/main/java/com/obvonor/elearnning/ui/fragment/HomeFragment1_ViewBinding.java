/*
 * Binds the fragment's container layout and refresh-layout fields to views under a root view, and
 * unbind nulls them. The lookups run once in the constructor. unbind works once, since it clears
 * the target reference before the fields and a repeat call throws.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment1_ViewBinding implements Unbinder {
  private HomeFragment1 target;

  @UiThread
  public HomeFragment1_ViewBinding(HomeFragment1 target, View source) {
    this.target = target;

    // Throws if home_llt is absent or is not a LinearLayout, so the layout must provide it with
    // that type.
    target.home_llt = Utils.findRequiredViewAsType(source, R.id.home_llt, "field 'home_llt'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first lets a second unbind be detected by the check above.
    this.target = null;

    target.home_llt = null;
    target.refresh = null;
  }
}
