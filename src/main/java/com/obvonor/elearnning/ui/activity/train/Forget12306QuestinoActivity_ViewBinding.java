/*
 * Finds the required back_img under the given root view and stores it in
 * Forget12306QuestinoActivity. Its debounced clicks are sent to onViewClick. unbind reverses both
 * steps, and a second call throws IllegalStateException.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class Forget12306QuestinoActivity_ViewBinding implements Unbinder {
  private Forget12306QuestinoActivity target;

  /**
   * Held only so unbind can detach the click listener from this view.
   */
  private View view2131296424;

  @UiThread
  public Forget12306QuestinoActivity_ViewBinding(Forget12306QuestinoActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Forget12306QuestinoActivity_ViewBinding(final Forget12306QuestinoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    view2131296424 = view;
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
    Forget12306QuestinoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;

    // Clearing the listener releases the anonymous listener that captures target.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
  }
}
