/*
 * Connects AgreeOnActivity's toolbar, title and WebView fields to views found by id. It adds no
 * listeners. unbind sets the three fields back to null, and a second call throws because the
 * target has already been cleared.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AgreeOnActivity_ViewBinding implements Unbinder {
  private AgreeOnActivity target;

  @UiThread
  public AgreeOnActivity_ViewBinding(AgreeOnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeOnActivity_ViewBinding(AgreeOnActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeOnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.webView = null;
  }
}
