/*
 * Binds HomeFragment's recent list, search image and refresh layout from a root view. Taps on the
 * image go to target.onViewClick through a debouncing listener. viewSearchImg keeps the image view
 * after binding so unbind can detach that listener. unbind runs once: it clears the target first,
 * so a second call throws IllegalStateException.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only for unbind, where its listener is removed and the field is cleared.
   */
  private View viewSearchImg;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.recent_rlv = Utils.findRequiredViewAsType(source, R.id.recent_rlv, "field 'recent_rlv'", RecyclerView.class);
    // Looked up as a plain View first because it is used both for the cast field and for the
    // listener; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'search_img' and method 'onViewClick'");
    target.search_img = Utils.castView(view, R.id.search_img, "field 'search_img'", ImageView.class);
    viewSearchImg = view;
    // Debouncing ignores quick repeat taps, so one burst of clicks triggers onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Bound after the click setup; a missing or mistyped refresh view throws here, after the
    // listener is already attached.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recent_rlv = null;
    target.search_img = null;
    target.refresh = null;

    // Detaching the listener releases the captured target held by the anonymous class, so the view
    // no longer keeps the fragment alive.
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
  }
}
