/*
 * Connects ChooseCityActivity's annotated view fields to its layout and routes back_tv clicks to
 * onViewClick. Both constructors look up each id under source, which is the decor view by default,
 * and fail on a missing or mistyped view. unbind nulls every field, detaches the single listener
 * and throws if called a second time.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  private ChooseCityActivity target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view2131296429;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(final ChooseCityActivity target, View source) {
    this.target = target;

    View view;
    target.search_city_edt = Utils.findRequiredViewAsType(source, R.id.search_city_edt, "field 'search_city_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClick'");
    target.back_tv = Utils.castView(view, R.id.back_tv, "field 'back_tv'", TextView.class);
    view2131296429 = view;
    // Rapid repeat clicks are filtered before onViewClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.index_bar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'index_bar'", IndexBar.class);
    target.show_choose_index_tv = Utils.findRequiredViewAsType(source, R.id.show_choose_index_tv, "field 'show_choose_index_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // target is already null after a first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_city_edt = null;
    target.back_tv = null;
    target.rlv = null;
    target.index_bar = null;
    target.show_choose_index_tv = null;

    // Detaching the listener stops the back view from keeping a reference to the activity.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
