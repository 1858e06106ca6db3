/*
 * Binds the views of the FileDisplayActivity layout into that activity's fields and routes clicks
 * on open_other_tv to its onViewClick method. The one-argument constructor searches the window's
 * decor view, so it only finds views once the activity's content view has been set; the
 * two-argument form accepts any root. unbind undoes every assignment and works only once per
 * instance.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class FileDisplayActivity_ViewBinding implements Unbinder {
  private FileDisplayActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view, because target.open_other_tv
   * is set to null before the listener is removed.
   */
  private View view7f080127;

  @UiThread
  public FileDisplayActivity_ViewBinding(FileDisplayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDisplayActivity_ViewBinding(final FileDisplayActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.file_name_tv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'file_name_tv'", TextView.class);
    target.unsupported_tv = Utils.findRequiredViewAsType(source, R.id.unsupported_tv, "field 'unsupported_tv'", TextView.class);
    // A single lookup supplies both the untyped View for the listener and the typed TextView for
    // the field; a missing id or a view that is not a TextView throws IllegalStateException whose
    // message names the field.
    view = Utils.findRequiredView(source, R.id.open_other_tv, "field 'open_other_tv' and method 'onViewClick'");
    target.open_other_tv = Utils.castView(view, R.id.open_other_tv, "field 'open_other_tv'", TextView.class);
    view7f080127 = view;
    // The debouncing listener drops a second click that arrives right after the first, so one tap
    // reaches onViewClick only once.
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
    FileDisplayActivity target = this.target;
    // this.target doubles as the "still bound" flag: the first unbind sets it to null, so a second
    // call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.webView = null;
    target.progressBar = null;
    target.file_name_tv = null;
    target.unsupported_tv = null;
    target.open_other_tv = null;

    view7f080127.setOnClickListener(null);
    view7f080127 = null;
  }
}
