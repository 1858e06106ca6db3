/*
 * Links the annotated webView_html field of a CoursesDescriptionFragment to the view with that id
 * inside the given root view, and undoes the link on unbind.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class CoursesDescriptionFragment_ViewBinding implements Unbinder {
  private CoursesDescriptionFragment target;

  @UiThread
  public CoursesDescriptionFragment_ViewBinding(CoursesDescriptionFragment target, View source) {
    this.target = target;

    // Butter Knife throws here if the root has no view with this id or the view is not a WebView.
    target.webView_html = Utils.findRequiredViewAsType(source, R.id.webView_html, "field 'webView_html'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesDescriptionFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView_html = null;
  }
}
