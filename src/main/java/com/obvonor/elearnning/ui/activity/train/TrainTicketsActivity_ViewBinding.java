/*
 * Connects TrainTicketsActivity to its layout. Each field is found by id under a root view, cast
 * to its declared type and assigned to the activity. Every clickable view gets a debouncing
 * listener that passes the click to onViewClick. The clickable views are also kept in this
 * object's own fields so unbind can remove their listeners later. Binding happens once, in the
 * constructor, and unbind undoes it and may be called only once.
 */
package com.obvonor.elearnning.ui.activity.train;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class TrainTicketsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity: set in the constructor and cleared first in unbind, which treats null as a
   * sign of a second call.
   */
  private TrainTicketsActivity target;

  /**
   * Held only so unbind can remove the listeners set on these views.
   */
  private View startTvView;
  private View startNameTvView;
  private View endTvView;
  private View endNameTvView;
  private View startDateRltView;
  private View choiceIconView;
  private View submitBtnView;
  private View rulesTvView;
  private View onlyseeHighSpeedTvView;
  private View ticketRobbingLltView;
  private View ticketRobbingProcessingLltView;
  private View trainOrderListImgView;
  private View backImgView;
  private View changeRltView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public TrainTicketsActivity_ViewBinding(TrainTicketsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainTicketsActivity_ViewBinding(final TrainTicketsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, and castView throws
    // if the view is not a TextView. A layout change therefore fails here rather than later in the
    // activity.
    view = Utils.findRequiredView(source, R.id.start_tv, "field 'start_tv' and method 'onViewClick'");
    target.start_tv = Utils.castView(view, R.id.start_tv, "field 'start_tv'", TextView.class);
    startTvView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the view has
    // run, which filters out taps that arrive together. Every listener hands the clicked view to
    // the same onViewClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_name_tv, "field 'start_name_tv' and method 'onViewClick'");
    target.start_name_tv = Utils.castView(view, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
    startNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_tv, "field 'end_tv' and method 'onViewClick'");
    target.end_tv = Utils.castView(view, R.id.end_tv, "field 'end_tv'", TextView.class);
    endTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_name_tv, "field 'end_name_tv' and method 'onViewClick'");
    target.end_name_tv = Utils.castView(view, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
    endNameTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_date_rlt, "field 'start_date_rlt' and method 'onViewClick'");
    target.start_date_rlt = Utils.castView(view, R.id.start_date_rlt, "field 'start_date_rlt'", RelativeLayout.class);
    startDateRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // start_date_tv and change_img are looked up without listeners; clicks on those rows are
    // caught by their containers, start_date_rlt and change_rlt.
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.choice_icon, "field 'choice_icon' and method 'onViewClick'");
    target.choice_icon = Utils.castView(view, R.id.choice_icon, "field 'choice_icon'", ImageView.class);
    choiceIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rules_tv, "field 'rules_tv' and method 'onViewClick'");
    target.rules_tv = Utils.castView(view, R.id.rules_tv, "field 'rules_tv'", TextView.class);
    rulesTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.onlysee_high_speed_tv, "field 'onlysee_high_speed_tv' and method 'onViewClick'");
    target.onlysee_high_speed_tv = Utils.castView(view, R.id.onlysee_high_speed_tv, "field 'onlysee_high_speed_tv'", TextView.class);
    onlyseeHighSpeedTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_robbing_llt, "field 'ticket_robbing_llt' and method 'onViewClick'");
    target.ticket_robbing_llt = Utils.castView(view, R.id.ticket_robbing_llt, "field 'ticket_robbing_llt'", LinearLayout.class);
    ticketRobbingLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ticket_robbing_processing_llt, "field 'ticket_robbing_processing_llt' and method 'onViewClick'");
    target.ticket_robbing_processing_llt = Utils.castView(view, R.id.ticket_robbing_processing_llt, "field 'ticket_robbing_processing_llt'", LinearLayout.class);
    ticketRobbingProcessingLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_order_list_img, "field 'train_order_list_img' and method 'onViewClick'");
    target.train_order_list_img = Utils.castView(view, R.id.train_order_list_img, "field 'train_order_list_img'", TextView.class);
    trainOrderListImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.change_img = Utils.findRequiredViewAsType(source, R.id.change_img, "field 'change_img'", ImageView.class);
    // change_rlt, not change_img, receives the click that swaps the stations.
    view = Utils.findRequiredView(source, R.id.change_rlt, "field 'change_rlt' and method 'onViewClick'");
    target.change_rlt = Utils.castView(view, R.id.change_rlt, "field 'change_rlt'", RelativeLayout.class);
    changeRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainTicketsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // lives longer than its window.
    target.start_tv = null;
    target.start_name_tv = null;
    target.end_tv = null;
    target.end_name_tv = null;
    target.start_date_rlt = null;
    target.start_date_tv = null;
    target.choice_icon = null;
    target.submit_btn = null;
    target.rules_tv = null;
    target.onlysee_high_speed_tv = null;
    target.ticket_robbing_llt = null;
    target.ticket_robbing_processing_llt = null;
    target.train_order_list_img = null;
    target.back_img = null;
    target.change_img = null;
    target.change_rlt = null;

    // Removing each listener drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    startTvView.setOnClickListener(null);
    startTvView = null;
    startNameTvView.setOnClickListener(null);
    startNameTvView = null;
    endTvView.setOnClickListener(null);
    endTvView = null;
    endNameTvView.setOnClickListener(null);
    endNameTvView = null;
    startDateRltView.setOnClickListener(null);
    startDateRltView = null;
    choiceIconView.setOnClickListener(null);
    choiceIconView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    rulesTvView.setOnClickListener(null);
    rulesTvView = null;
    onlyseeHighSpeedTvView.setOnClickListener(null);
    onlyseeHighSpeedTvView = null;
    ticketRobbingLltView.setOnClickListener(null);
    ticketRobbingLltView = null;
    ticketRobbingProcessingLltView.setOnClickListener(null);
    ticketRobbingProcessingLltView = null;
    trainOrderListImgView.setOnClickListener(null);
    trainOrderListImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    changeRltView.setOnClickListener(null);
    changeRltView = null;
  }
}
