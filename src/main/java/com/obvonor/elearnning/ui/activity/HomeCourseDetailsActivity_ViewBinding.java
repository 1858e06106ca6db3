/*
 * Finds the player, list, seek bar and the two control images in HomeCourseDetailsActivity's
 * layout and stores them in the activity's fields. It also routes clicks on the start and
 * fullscreen images to onViewClick. The one-argument constructor searches from the window's decor
 * view, and unbind nulls the fields and removes both click listeners, failing on a second call.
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

public class HomeCourseDetailsActivity_ViewBinding implements Unbinder {
  private HomeCourseDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on this view.
   */
  private View view2131297360;

  private View view2131296755;

  @UiThread
  public HomeCourseDetailsActivity_ViewBinding(HomeCourseDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseDetailsActivity_ViewBinding(final HomeCourseDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    // findRequiredView followed by castView lets the same view be stored as a field and also
    // receive the click listener, and the message names both uses for the error thrown when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.start_img, "field 'start_img' and method 'onViewClick'");
    target.start_img = Utils.castView(view, R.id.start_img, "field 'start_img'", ImageView.class);
    view2131297360 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onViewClick only once.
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
    HomeCourseDetailsActivity target = this.target;
    // A second unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.rlv = null;
    target.start_img = null;
    target.progress = null;
    target.fullscreen_img = null;

    // Clearing the listeners stops clicks on these views from calling back into the unbound
    // activity.
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
