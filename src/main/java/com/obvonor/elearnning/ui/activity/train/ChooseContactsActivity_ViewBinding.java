/*
 * Binds ChooseContactsActivity's rlv, back_img, add_contacts_rlt, mail_list_rlt, submit_btn and
 * serch_person_edt fields to views in activity_choose_contacts, and sends clicks on the four
 * clickable views to onViewClick. Every lookup is required, so a missing id throws when the
 * binding is built. unbind clears the fields and listeners and may be called only once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class ChooseContactsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as already unbound.
   */
  private ChooseContactsActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View view2131296424;

  private View view2131296325;

  private View view2131296948;

  private View view2131297386;

  @UiThread
  public ChooseContactsActivity_ViewBinding(ChooseContactsActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseContactsActivity_ViewBinding(final ChooseContactsActivity target,
      View source) {
    this.target = target;

    View view;
    // rlv and serch_person_edt get no click listener, so findRequiredViewAsType finds and casts
    // each in one step.
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
    // Debounced, so rapid repeated taps call onViewClick only once within the debounce window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_contacts_rlt, "field 'add_contacts_rlt' and method 'onViewClick'");
    target.add_contacts_rlt = Utils.castView(view, R.id.add_contacts_rlt, "field 'add_contacts_rlt'", RelativeLayout.class);
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mail_list_rlt, "field 'mail_list_rlt' and method 'onViewClick'");
    target.mail_list_rlt = Utils.castView(view, R.id.mail_list_rlt, "field 'mail_list_rlt'", RelativeLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // submit_btn's listener calls the same onViewClick as the others, which then switches on the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.serch_person_edt = Utils.findRequiredViewAsType(source, R.id.serch_person_edt, "field 'serch_person_edt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseContactsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views. Removing the listeners
    // below drops the views' references back to the activity.
    target.rlv = null;
    target.back_img = null;
    target.add_contacts_rlt = null;
    target.mail_list_rlt = null;
    target.submit_btn = null;
    target.serch_person_edt = null;

    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
  }
}
