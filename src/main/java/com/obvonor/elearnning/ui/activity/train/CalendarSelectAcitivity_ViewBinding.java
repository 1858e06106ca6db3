/*
 * Binds CalendarSelectAcitivity's back_rlt, sure_tv and csv fields to views in the layout and
 * routes clicks on the first two to onViewClick. Each lookup requires its view to exist, so the
 * binding must be built after the layout is set. unbind reverses everything and may run only once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.rich.library.CalendarSelectView;

public class CalendarSelectAcitivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which treats null as a sign that unbinding has already happened.
   */
  private CalendarSelectAcitivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296427;

  private View view2131297392;

  @UiThread
  public CalendarSelectAcitivity_ViewBinding(CalendarSelectAcitivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarSelectAcitivity_ViewBinding(final CalendarSelectAcitivity target,
      View source) {
    this.target = target;

    View view;
    // Both select_date_single and select_date_mult must contain these ids, since findRequiredView
    // throws with the given description when one is absent.
    view = Utils.findRequiredView(source, R.id.back_rlt, "field 'back_rlt' and method 'onViewClick'");
    target.back_rlt = Utils.castView(view, R.id.back_rlt, "field 'back_rlt'", RelativeLayout.class);
    view2131296427 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap on
    // sure_tv does not call setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sure_tv' and method 'onViewClick'");
    target.sure_tv = Utils.castView(view, R.id.sure_tv, "field 'sure_tv'", TextView.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.csv = Utils.findRequiredViewAsType(source, R.id.calendar_select, "field 'csv'", CalendarSelectView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSelectAcitivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_rlt = null;
    target.sure_tv = null;
    target.csv = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
