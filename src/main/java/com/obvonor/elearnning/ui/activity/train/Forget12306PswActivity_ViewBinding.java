/*
 * Connects Forget12306PswActivity's annotated fields to views found under a root view and routes
 * clicks on back_img, choose_type_card_tv and submit_btn to its onViewClick. Each lookup is
 * required, so a layout missing any of the nine ids fails here in the constructor instead of
 * leaving a field null. The three clickable views are held in their own fields so unbind can
 * detach their listeners and drop every reference to the activity. unbind may run only once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class Forget12306PswActivity_ViewBinding implements Unbinder {
  private Forget12306PswActivity target;

  /**
   * Kept only so unbind can clear this view's click listener; the other two view fields serve the
   * same purpose.
   */
  private View view2131296424;

  private View view2131296542;

  private View view2131297386;

  @UiThread
  public Forget12306PswActivity_ViewBinding(Forget12306PswActivity target) {
    // Searches from the activity window's decor view, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget12306PswActivity_ViewBinding(final Forget12306PswActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so a quick double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.choose_type_card_tv, "field 'choose_type_card_tv' and method 'onViewClick'");
    target.choose_type_card_tv = Utils.castView(view, R.id.choose_type_card_tv, "field 'choose_type_card_tv'", TextView.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.card_no_edt = Utils.findRequiredViewAsType(source, R.id.card_no_edt, "field 'card_no_edt'", EditText.class);
    target.psw_edt = Utils.findRequiredViewAsType(source, R.id.psw_edt, "field 'psw_edt'", EditText.class);
    target.confirm_psw_edt = Utils.findRequiredViewAsType(source, R.id.confirm_psw_edt, "field 'confirm_psw_edt'", EditText.class);
    target.yanzheng_edt = Utils.findRequiredViewAsType(source, R.id.yanzheng_edt, "field 'yanzheng_edt'", EditText.class);
    target.get_yanzheng_code_tv = Utils.findRequiredViewAsType(source, R.id.get_yanzheng_code_tv, "field 'get_yanzheng_code_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297386 = view;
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
    Forget12306PswActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.phone_edt = null;
    target.choose_type_card_tv = null;
    target.card_no_edt = null;
    target.psw_edt = null;
    target.confirm_psw_edt = null;
    target.yanzheng_edt = null;
    target.get_yanzheng_code_tv = null;
    target.submit_btn = null;

    // Removing the listeners matters because each anonymous listener captures target; clearing
    // them stops the views from keeping the activity reachable.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
  }
}
