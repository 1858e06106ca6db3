/*
 * Butter Knife binder for AboutActivity: it looks up each bound view in the window, assigns the
 * fields, and routes clicks on the hotline text and the update button to onViewClick. unbind nulls
 * the fields and removes both listeners.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View customerServiceHotlineTvView;

  private View checkUpdateBtnView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.official_website_tv = Utils.findRequiredViewAsType(source, R.id.official_website_tv, "field 'official_website_tv'", TextView.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.customer_service_hotline_tv, "field 'customer_service_hotline_tv' and method 'onViewClick'");
    target.customer_service_hotline_tv = Utils.castView(view, R.id.customer_service_hotline_tv, "field 'customer_service_hotline_tv'", TextView.class);
    customerServiceHotlineTvView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a fast
    // double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.check_update_tv = Utils.findRequiredViewAsType(source, R.id.check_update_tv, "field 'check_update_tv'", TextView.class);
    target.app_img = Utils.findRequiredViewAsType(source, R.id.app_img, "field 'app_img'", ImageView.class);
    target.app_package_name_tv = Utils.findRequiredViewAsType(source, R.id.app_package_name_tv, "field 'app_package_name_tv'", TextView.class);
    target.version_name_tv = Utils.findRequiredViewAsType(source, R.id.version_name_tv, "field 'version_name_tv'", TextView.class);
    // The update button is only wired to the click method; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.check_update_btn, "method 'onViewClick'");
    checkUpdateBtnView = view;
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
    AboutActivity target = this.target;
    // Unbinding twice throws, because target is already null on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.official_website_tv = null;
    target.customer_service_hotline_tv = null;
    target.check_update_tv = null;
    target.app_img = null;
    target.app_package_name_tv = null;
    target.version_name_tv = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    customerServiceHotlineTvView.setOnClickListener(null);
    customerServiceHotlineTvView = null;
    checkUpdateBtnView.setOnClickListener(null);
    checkUpdateBtnView = null;
  }
}
