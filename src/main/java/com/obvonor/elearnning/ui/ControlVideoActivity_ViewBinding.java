/*
 * Butter Knife binder that finds the detail_player view in the activity's window and assigns it to
 * ControlVideoActivity.detailPlayer; unbind clears that field again and may be called only once.
 */
package com.obvonor.elearnning.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.uitls.ControlVideo;

public class ControlVideoActivity_ViewBinding implements Unbinder {
  private ControlVideoActivity target;

  @UiThread
  public ControlVideoActivity_ViewBinding(ControlVideoActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the whole content
    // hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ControlVideoActivity_ViewBinding(ControlVideoActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not a ControlVideo.
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", ControlVideo.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ControlVideoActivity target = this.target;
    // A second unbind finds target already null and throws, so each binder is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailPlayer = null;
  }
}
