/*
 * Binds ReserveTrainTicketsActivity's layout to its view fields and click handling, and later
 * undoes that binding. The constructor looks up each view by resource id under a root view and
 * casts it into the matching activity field. For each clickable view it also installs a listener
 * that forwards to target.onViewClick and keeps its own reference to that view. unbind must run
 * after construction and only once: it clears the activity's fields, detaches every listener
 * through the kept references and then drops them. All clickable views share the one onViewClick
 * handler, which tells them apart by the view passed in.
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

public class ReserveTrainTicketsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, so a non-null value means the
   * bindings are still live, and a second unbind is refused.
   */
  private ReserveTrainTicketsActivity target;

  /**
   * Each ViewRef field holds a clickable view found in the constructor. unbind uses it to remove
   * that view's listener after the activity's field has been nulled. tripProtectionRltViewRef is
   * the only way back to its view, since that view has no activity field.
   */
  private View login12306BtnViewRef;
  private View backImgViewRef;
  private View reserveHintTvViewRef;
  private View addAdultTvViewRef;
  private View addChildrenTvViewRef;
  private View chooseLinkmanRltViewRef;
  private View addRemakeRltViewRef;
  private View moneyTvViewRef;
  private View submitBtnViewRef;
  private View trainBookImgViewRef;
  private View upDownImgViewRef;
  private View moneyRltViewRef;
  private View chooseSeatsOnlineRltViewRef;
  private View acceptNoSeatsImgViewRef;
  private View chooseSeatsOnlineImgViewRef;
  private View stopInfoViewRef;
  private View tripProtectionRltViewRef;

  @UiThread
  public ReserveTrainTicketsActivity_ViewBinding(ReserveTrainTicketsActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's content
    // can be found. The activity must already have its content set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every id is looked up under source. A missing id, or a view of the wrong class, makes the
   * ButterKnife lookup throw with the field or method named in the description string. A layout
   * change that drops or retypes one of these views therefore fails here at bind time, not later
   * as a null field.
   */
  @UiThread
  public ReserveTrainTicketsActivity_ViewBinding(final ReserveTrainTicketsActivity target,
      View source) {
    this.target = target;

    // view is reused for each clickable control in turn: it is found once, cast into the activity
    // field, saved in its ViewRef and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.login_12306_btn, "field 'login_12306_btn' and method 'onViewClick'");
    // castView checks the found view against Button before assigning it, so login_12306_btn in the
    // layout must be a Button or a subclass.
    target.login_12306_btn = Utils.castView(view, R.id.login_12306_btn, "field 'login_12306_btn'", Button.class);
    login12306BtnViewRef = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap calls onViewClick once. The listener captures target,
    // which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, so onViewClick tells the controls apart by
        // the view's id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClick'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", ImageView.class);
    backImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reserve_hint_tv, "field 'reserve_hint_tv' and method 'onViewClick'");
    target.reserve_hint_tv = Utils.castView(view, R.id.reserve_hint_tv, "field 'reserve_hint_tv'", TextView.class);
    reserveHintTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_adult_tv, "field 'add_adult_tv' and method 'onViewClick'");
    target.add_adult_tv = Utils.castView(view, R.id.add_adult_tv, "field 'add_adult_tv'", TextView.class);
    addAdultTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_children_tv, "field 'add_children_tv' and method 'onViewClick'");
    target.add_children_tv = Utils.castView(view, R.id.add_children_tv, "field 'add_children_tv'", TextView.class);
    addChildrenTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt' and method 'onViewClick'");
    target.choose_linkman_rlt = Utils.castView(view, R.id.choose_linkman_rlt, "field 'choose_linkman_rlt'", RelativeLayout.class);
    chooseLinkmanRltViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // trip_protection_tv is display-only. findRequiredViewAsType finds and casts in one step, and
    // no listener or ViewRef is kept, so unbind only nulls the field.
    target.trip_protection_tv = Utils.findRequiredViewAsType(source, R.id.trip_protection_tv, "field 'trip_protection_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_remake_rlt, "field 'add_remake_rlt' and method 'onViewClick'");
    target.add_remake_rlt = Utils.castView(view, R.id.add_remake_rlt, "field 'add_remake_rlt'", RelativeLayout.class);
    addRemakeRltViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_tv, "field 'money_tv' and method 'onViewClick'");
    target.money_tv = Utils.castView(view, R.id.money_tv, "field 'money_tv'", TextView.class);
    moneyTvViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onViewClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    submitBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.train_book_img, "field 'train_book_img' and method 'onViewClick'");
    target.train_book_img = Utils.castView(view, R.id.train_book_img, "field 'train_book_img'", ImageView.class);
    trainBookImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // remark_tv is display-only like trip_protection_tv, so unbind only clears its field.
    target.remark_tv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remark_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_down_img, "field 'up_down_img' and method 'onViewClick'");
    target.up_down_img = Utils.castView(view, R.id.up_down_img, "field 'up_down_img'", ImageView.class);
    upDownImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.money_rlt, "field 'money_rlt' and method 'onViewClick'");
    target.money_rlt = Utils.castView(view, R.id.money_rlt, "field 'money_rlt'", RelativeLayout.class);
    moneyRltViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // person_llt is found as a LinearLayout container and gets no click handling.
    target.person_llt = Utils.findRequiredViewAsType(source, R.id.person_llt, "field 'person_llt'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_seats_online_rlt, "field 'choose_seats_online_rlt' and method 'onViewClick'");
    target.choose_seats_online_rlt = Utils.castView(view, R.id.choose_seats_online_rlt, "field 'choose_seats_online_rlt'", RelativeLayout.class);
    chooseSeatsOnlineRltViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accept_no_seats_img, "field 'accept_no_seats_img' and method 'onViewClick'");
    target.accept_no_seats_img = Utils.castView(view, R.id.accept_no_seats_img, "field 'accept_no_seats_img'", ImageView.class);
    acceptNoSeatsImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_seats_online_img, "field 'choose_seats_online_img' and method 'onViewClick'");
    target.choose_seats_online_img = Utils.castView(view, R.id.choose_seats_online_img, "field 'choose_seats_online_img'", ImageView.class);
    chooseSeatsOnlineImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stop_info, "field 'stop_info' and method 'onViewClick'");
    target.stop_info = Utils.castView(view, R.id.stop_info, "field 'stop_info'", TextView.class);
    stopInfoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The views from here down to choose_seats_tv are display-only. Each is bound by id and type
    // with no listener.
    target.account_12306_name_tv = Utils.findRequiredViewAsType(source, R.id.account_12306_name_tv, "field 'account_12306_name_tv'", TextView.class);
    target.linkman_tv = Utils.findRequiredViewAsType(source, R.id.linkman_tv, "field 'linkman_tv'", TextView.class);
    // choose_seats_online is a RelativeLayout separate from the clickable choose_seats_online_rlt,
    // and both ids must exist in the layout.
    target.choose_seats_online = Utils.findRequiredViewAsType(source, R.id.choose_seats_online, "field 'choose_seats_online'", RelativeLayout.class);
    target.start_name_tv = Utils.findRequiredViewAsType(source, R.id.start_name_tv, "field 'start_name_tv'", TextView.class);
    target.end_name_tv = Utils.findRequiredViewAsType(source, R.id.end_name_tv, "field 'end_name_tv'", TextView.class);
    target.start_date_tv = Utils.findRequiredViewAsType(source, R.id.start_date_tv, "field 'start_date_tv'", TextView.class);
    target.end_date_tv = Utils.findRequiredViewAsType(source, R.id.end_date_tv, "field 'end_date_tv'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.seat_type_tv = Utils.findRequiredViewAsType(source, R.id.seat_type_tv, "field 'seat_type_tv'", TextView.class);
    target.use_time_tv = Utils.findRequiredViewAsType(source, R.id.use_time_tv, "field 'use_time_tv'", TextView.class);
    target.choose_seats_tv = Utils.findRequiredViewAsType(source, R.id.choose_seats_tv, "field 'choose_seats_tv'", TextView.class);
    // trip_protection_rlt is bound for clicks only. Its description names just the method, no
    // activity field receives it, and the view is kept only through tripProtectionRltViewRef.
    view = Utils.findRequiredView(source, R.id.trip_protection_rlt, "method 'onViewClick'");
    tripProtectionRltViewRef = view;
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
    // Copying target into a local before nulling the field lets the clears below still reach the
    // activity, while any later call sees null.
    ReserveTrainTicketsActivity target = this.target;
    // A second unbind throws here instead of reaching the ViewRefs that the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every activity field removes the activity's references to the views, so activity
    // code that touches them after unbind sees null.
    target.login_12306_btn = null;
    target.back_img = null;
    target.reserve_hint_tv = null;
    target.add_adult_tv = null;
    target.add_children_tv = null;
    target.choose_linkman_rlt = null;
    target.trip_protection_tv = null;
    target.add_remake_rlt = null;
    target.money_tv = null;
    target.submit_btn = null;
    target.train_book_img = null;
    target.remark_tv = null;
    target.up_down_img = null;
    target.money_rlt = null;
    target.person_llt = null;
    target.choose_seats_online_rlt = null;
    target.accept_no_seats_img = null;
    target.choose_seats_online_img = null;
    target.stop_info = null;
    target.account_12306_name_tv = null;
    target.linkman_tv = null;
    target.choose_seats_online = null;
    target.start_name_tv = null;
    target.end_name_tv = null;
    target.start_date_tv = null;
    target.end_date_tv = null;
    target.start_time_tv = null;
    target.end_time_tv = null;
    target.seat_type_tv = null;
    target.use_time_tv = null;
    target.choose_seats_tv = null;

    // Listeners are removed before the refs are dropped because each listener captures the
    // activity. Otherwise a view that outlives unbind would keep calling onViewClick and keep the
    // activity reachable.
    login12306BtnViewRef.setOnClickListener(null);
    login12306BtnViewRef = null;
    backImgViewRef.setOnClickListener(null);
    backImgViewRef = null;
    reserveHintTvViewRef.setOnClickListener(null);
    reserveHintTvViewRef = null;
    addAdultTvViewRef.setOnClickListener(null);
    addAdultTvViewRef = null;
    addChildrenTvViewRef.setOnClickListener(null);
    addChildrenTvViewRef = null;
    chooseLinkmanRltViewRef.setOnClickListener(null);
    chooseLinkmanRltViewRef = null;
    addRemakeRltViewRef.setOnClickListener(null);
    addRemakeRltViewRef = null;
    moneyTvViewRef.setOnClickListener(null);
    moneyTvViewRef = null;
    submitBtnViewRef.setOnClickListener(null);
    submitBtnViewRef = null;
    trainBookImgViewRef.setOnClickListener(null);
    trainBookImgViewRef = null;
    upDownImgViewRef.setOnClickListener(null);
    upDownImgViewRef = null;
    moneyRltViewRef.setOnClickListener(null);
    moneyRltViewRef = null;
    chooseSeatsOnlineRltViewRef.setOnClickListener(null);
    chooseSeatsOnlineRltViewRef = null;
    acceptNoSeatsImgViewRef.setOnClickListener(null);
    acceptNoSeatsImgViewRef = null;
    chooseSeatsOnlineImgViewRef.setOnClickListener(null);
    chooseSeatsOnlineImgViewRef = null;
    stopInfoViewRef.setOnClickListener(null);
    stopInfoViewRef = null;
    // This view has no activity field, so detaching its listener here is the only cleanup it gets.
    tripProtectionRltViewRef.setOnClickListener(null);
    tripProtectionRltViewRef = null;
  }
}
