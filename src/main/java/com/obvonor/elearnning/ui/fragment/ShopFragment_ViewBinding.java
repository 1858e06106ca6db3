/*
 * Connects ShopFragment's annotated fields to views found under the given root. Clicks on back_rlt
 * and close_rlt are sent to onViewClick through DebouncingOnClickListener, which drops rapid
 * repeat clicks. Each required lookup throws if its view is missing or has the wrong type. unbind
 * undoes this once: it nulls the fields and removes both listeners, and a second call throws
 * IllegalStateException.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131296427;
  private View view2131296558;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_rlt, "field 'close_rlt' and method 'onViewClick'");
    target.close_rlt = Utils.castView(view, R.id.close_rlt, "field 'close_rlt'", RelativeLayout.class);
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebview'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // target also serves as the bound flag. It is nulled first, so a repeated unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_tv = null;
    target.back_rlt = null;
    target.close_rlt = null;
    target.mWebview = null;
    target.progressBar = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
  }
}
