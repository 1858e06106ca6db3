/*
 * Binds HomeFragment2's list, refresh layout and search image from a root view. Clicks on the
 * image go to target.onViewClick through a debouncing listener. The image view is also kept in
 * view2131297158, so unbind can remove that listener as well as null the fields. unbind may run
 * only once, because it clears the target first and a repeat call throws.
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

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  /**
   * Kept only so unbind can detach the click listener; null after unbind.
   */
  private View view2131297158;

  @UiThread
  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // Lookup and cast are split so the same view serves both the field and the listener; either
    // step throws if the id is missing or the class differs.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'search_img' and method 'onViewClick'");
    target.search_img = Utils.castView(view, R.id.search_img, "field 'search_img'", ImageView.class);
    view2131297158 = view;
    // The debouncing listener drops rapid repeat taps, so onViewClick is not run several times for
    // one burst of clicks.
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
    HomeFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.search_img = null;

    // Removing the listener drops the anonymous class's hold on the captured final target, so the
    // fragment is no longer reachable through the view.
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
  }
}
