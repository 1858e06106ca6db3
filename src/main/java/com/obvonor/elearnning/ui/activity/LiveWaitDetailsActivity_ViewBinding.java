/*
 * Connects the activity's annotated fields and click handler to views found in a source view. Each
 * required view is looked up by id, cast to the field's type and stored on the target, and the two
 * clickable images get debounced listeners that forward to onViewClick. The clicked views are also
 * kept in this object so that unbind can detach their listeners and clear every reference, after
 * which the binding cannot be used again.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class LiveWaitDetailsActivity_ViewBinding implements Unbinder {
  private LiveWaitDetailsActivity target;

  /**
   * These hold the start and fullscreen images so unbind can remove their click listeners after
   * the target's fields are cleared.
   */
  private View view2131297360;

  private View view2131296755;

  /**
   * Without an explicit source, views are looked up from the window's decor view, which contains
   * the whole activity layout.
   */
  @UiThread
  public LiveWaitDetailsActivity_ViewBinding(LiveWaitDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveWaitDetailsActivity_ViewBinding(final LiveWaitDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A view that is missing or has the wrong type raises an exception naming the field, instead
    // of leaving the field null.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_img, "field 'start_img' and method 'onViewClick'");
    target.start_img = Utils.castView(view, R.id.start_img, "field 'start_img'", ImageView.class);
    view2131297360 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.fullscreen_img, "field 'fullscreen_img' and method 'onViewClick'");
    target.fullscreen_img = Utils.castView(view, R.id.fullscreen_img, "field 'fullscreen_img'", ImageView.class);
    view2131296755 = view;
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
    LiveWaitDetailsActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.rlv = null;
    target.start_img = null;
    target.progress = null;
    target.fullscreen_img = null;

    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
