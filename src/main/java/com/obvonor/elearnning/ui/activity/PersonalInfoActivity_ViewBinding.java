/*
 * Wires the personal info screen's views into PersonalInfoActivity and sends taps on the avatar,
 * name text, logout button and name arrow to its single onViewClick handler. The constructor finds
 * each required view in the source tree and assigns it to the activity's fields. It also keeps the
 * four clickable views so their listeners can be removed later. unbind reverses this once: it
 * nulls every field and listener, and a second call throws.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings are gone.
   */
  private PersonalInfoActivity target;

  /**
   * Kept only so unbind can remove the listener. The same four views are also stored on the
   * activity, but those fields are nulled first.
   */
  private View userImgClickView;

  private View userNameClickView;

  private View loginOutClickView;

  private View nameNextClickView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // Lookup and cast are split so the raw View can get a click listener and be kept here, as well
    // as being typed into the field. A missing id or a wrong type throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'user_img' and method 'onViewClick'");
    target.user_img = Utils.castView(view, R.id.user_img, "field 'user_img'", ImageView.class);
    userImgClickView = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the previous click
    // has been dispatched. It then forwards the tapped view, so onViewClick can tell which control
    // was hit by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_name_tv, "field 'user_name_tv' and method 'onViewClick'");
    target.user_name_tv = Utils.castView(view, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    userNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
    target.user_authentication_tv = Utils.findRequiredViewAsType(source, R.id.user_authentication_tv, "field 'user_authentication_tv'", TextView.class);
    target.user_idcard_tv = Utils.findRequiredViewAsType(source, R.id.user_idcard_tv, "field 'user_idcard_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'login_out_btn' and method 'onViewClick'");
    target.login_out_btn = Utils.castView(view, R.id.login_out_btn, "field 'login_out_btn'", Button.class);
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.user_register_time_tv = Utils.findRequiredViewAsType(source, R.id.user_register_time_tv, "field 'user_register_time_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.account_tv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'account_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name_next_img, "field 'name_next_img' and method 'onViewClick'");
    target.name_next_img = Utils.castView(view, R.id.name_next_img, "field 'name_next_img'", ImageView.class);
    nameNextClickView = view;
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
    PersonalInfoActivity target = this.target;
    // The target is copied to a local and cleared first, so a repeated call fails at this check
    // instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbar_title = null;
    target.user_img = null;
    target.user_name_tv = null;
    target.user_phone_tv = null;
    target.user_authentication_tv = null;
    target.user_idcard_tv = null;
    target.login_out_btn = null;
    target.user_register_time_tv = null;
    target.name_tv = null;
    target.account_tv = null;
    target.name_next_img = null;

    // The anonymous listeners capture target, so removing them drops the references from these
    // views back to the activity.
    userImgClickView.setOnClickListener(null);
    userImgClickView = null;
    userNameClickView.setOnClickListener(null);
    userNameClickView = null;
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    nameNextClickView.setOnClickListener(null);
    nameNextClickView = null;
  }
}
