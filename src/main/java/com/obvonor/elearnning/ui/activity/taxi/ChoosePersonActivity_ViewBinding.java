/*
 * Binds ChoosePersonActivity's views to its fields and sends clicks on the contacts label, the
 * confirm button and the back image to onClickView, which tells them apart by view id. The two
 * edit fields are bound without click handling. unbind reverses all of this once, nulling the
 * fields and removing the three listeners.
 */
package com.obvonor.elearnning.ui.activity.taxi;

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

public class ChoosePersonActivity_ViewBinding implements Unbinder {
  private ChoosePersonActivity target;

  /**
   * The three clickable views are kept only so unbind can clear their listeners.
   */
  private View view2131297453;

  private View view2131297391;

  private View view2131296424;

  /**
   * Uses the decor view as the search root, so the activity's layout must be set before this
   * constructor runs.
   */
  @UiThread
  public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePersonActivity_ViewBinding(final ChoosePersonActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing, findRequiredView throws, and the quoted text names the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tongxunlu, "field 'tongxunlu' and method 'onClickView'");
    target.tongxunlu = Utils.castView(view, R.id.tongxunlu, "field 'tongxunlu'", TextView.class);
    view2131297453 = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap reaches
    // onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.name_edt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'name_edt'", EditText.class);
    target.phone_edt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phone_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sure_btn' and method 'onClickView'");
    target.sure_btn = Utils.castView(view, R.id.sure_btn, "field 'sure_btn'", Button.class);
    view2131297391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onClickView'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Listeners are cleared as well, since each
   * one captures the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChoosePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tongxunlu = null;
    target.name_edt = null;
    target.phone_edt = null;
    target.sure_btn = null;
    target.back_img = null;

    view2131297453.setOnClickListener(null);
    view2131297453 = null;
    view2131297391.setOnClickListener(null);
    view2131297391 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
