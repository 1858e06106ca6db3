/*
 * Connects the activity's annotated fields and click handler to views found in a given root, then
 * undoes this in unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and assigns it to the target. For start_img and fullscreen_img it also keeps the
 * view and installs a debouncing listener that forwards clicks to onViewClick. unbind clears the
 * fields, detaches those two listeners and drops the target, so a second call throws.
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

public class MyCourseDetailsActivity_ViewBinding implements Unbinder {
  private MyCourseDetailsActivity target;

  private View view2131297360;

  private View view2131296755;

  @UiThread
  public MyCourseDetailsActivity_ViewBinding(MyCourseDetailsActivity target) {
    // Uses the window decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseDetailsActivity_ViewBinding(final MyCourseDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong type, so a layout change
    // surfaces here and not later as a null.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.rlv, "field 'rlv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.start_img, "field 'start_img' and method 'onViewClick'");
    target.start_img = Utils.castView(view, R.id.start_img, "field 'start_img'", ImageView.class);
    // Kept so that unbind can remove the listener from this exact view.
    view2131297360 = view;
    // Debouncing drops repeated taps that follow each other too quickly, which keeps the purchase
    // dialog from opening twice.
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
    MyCourseDetailsActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.rlv = null;
    target.start_img = null;
    target.progress = null;
    target.fullscreen_img = null;

    // Removing the listeners stops them from calling onViewClick on an activity that is already
    // unbound.
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
  }
}
