/*
 * Binds the task list screen's RecyclerView, refresh layout, toolbar and title into
 * PersonalTaskListActivity, defaulting to the decor view as the root. There is no click wiring
 * here. unbind nulls those four fields and throws if it is called twice.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalTaskListActivity_ViewBinding implements Unbinder {
  private PersonalTaskListActivity target;

  @UiThread
  public PersonalTaskListActivity_ViewBinding(PersonalTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalTaskListActivity_ViewBinding(PersonalTaskListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the named class, so a layout
    // without these views fails when the binding is created.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTaskListActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv = null;
    target.refresh = null;
    target.toolbar = null;
    target.toolbar_title = null;
  }
}
