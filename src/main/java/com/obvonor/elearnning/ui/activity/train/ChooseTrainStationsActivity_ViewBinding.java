/*
 * Butter Knife binding for ChooseTrainStationsActivity. The constructor looks up the five
 * annotated views under the given root and stores them in the activity's fields. It also routes
 * clicks on back_tv to onViewClick through a debouncing listener. unbind clears every field and
 * the click listener, and it may be called only once.
 */
package com.obvonor.elearnning.ui.activity.train;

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

public class ChooseTrainStationsActivity_ViewBinding implements Unbinder {
  private ChooseTrainStationsActivity target;

  private View view2131296429;

  /**
   * Uses the window's decor view as the lookup root, so every view in the activity's layout can be
   * found.
   */
  @UiThread
  public ChooseTrainStationsActivity_ViewBinding(ChooseTrainStationsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTrainStationsActivity_ViewBinding(final ChooseTrainStationsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error message.
    target.search_city_edt = Utils.findRequiredViewAsType(source, R.id.search_city_edt, "field 'search_city_edt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClick'");
    target.back_tv = Utils.castView(view, R.id.back_tv, "field 'back_tv'", TextView.class);
    // The back view is kept so unbind can detach its click listener later.
    view2131296429 = view;
    // Suppresses rapid repeat clicks before calling onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    target.index_bar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'index_bar'", IndexBar.class);
    target.show_choose_index_tv = Utils.findRequiredViewAsType(source, R.id.show_choose_index_tv, "field 'show_choose_index_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTrainStationsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_city_edt = null;
    target.back_tv = null;
    target.rlv = null;
    target.index_bar = null;
    target.show_choose_index_tv = null;

    // Detaching the listener drops the last reference from the view back to the activity.
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }
}
