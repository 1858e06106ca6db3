/*
 * Connects MyFragment's fields and click handling to the inflated layout. The constructor looks up
 * each id in the source view and fails if a required one is missing. It assigns typed views to the
 * fragment's fields and gives twelve clickable views a debouncing listener that forwards to
 * onViewClick. References to those clickable views are kept here so unbind can detach their
 * listeners and clear the fragment's fields. The constructor must run before the fragment touches
 * its views, and unbind may run only once.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyFragment target;

  /**
   * These copies of the clickable views let unbind remove their listeners after the fragment's own
   * fields have been nulled. The agreement and privacy views exist only here, because the fragment
   * has no fields for them.
   */
  private View personalInfoRltView;
  private View userBalanceTvView;
  private View aboutSystemRltView;
  private View safeSettingRltView;
  private View accountManagerRltView;
  private View customerServiceRltView;
  private View userGuideRltView;
  private View accountTvView;
  private View hideShowBalanceLltView;
  private View qiandaoTvView;
  private View userAgreementRltView;
  private View privacyPolicyRltView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming this field and method if the id is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.personal_info_rlt, "field 'personal_info_rlt' and method 'onViewClick'");
    // castView checks that the found view is a RelativeLayout and reports the field name if it is
    // not.
    target.personal_info_rlt = Utils.castView(view, R.id.personal_info_rlt, "field 'personal_info_rlt'", RelativeLayout.class);
    personalInfoRltView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released. The fragment adds its own isFastClick check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Name and phone are bound for display only, so they get no listener and no stored copy.
    target.user_name_tv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'user_name_tv'", TextView.class);
    target.user_phone_tv = Utils.findRequiredViewAsType(source, R.id.user_phone_tv, "field 'user_phone_tv'", TextView.class);
    // The balance text is clickable and forwards to onViewClick like the rows, even though it is
    // also a display field.
    view = Utils.findRequiredView(source, R.id.user_balance_tv, "field 'user_balance_tv' and method 'onViewClick'");
    target.user_balance_tv = Utils.castView(view, R.id.user_balance_tv, "field 'user_balance_tv'", TextView.class);
    userBalanceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_system_rlt, "field 'about_system_rlt' and method 'onViewClick'");
    target.about_system_rlt = Utils.castView(view, R.id.about_system_rlt, "field 'about_system_rlt'", RelativeLayout.class);
    aboutSystemRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_setting_rlt, "field 'safe_setting_rlt' and method 'onViewClick'");
    target.safe_setting_rlt = Utils.castView(view, R.id.safe_setting_rlt, "field 'safe_setting_rlt'", RelativeLayout.class);
    safeSettingRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_manager_rlt, "field 'account_manager_rlt' and method 'onViewClick'");
    target.account_manager_rlt = Utils.castView(view, R.id.account_manager_rlt, "field 'account_manager_rlt'", RelativeLayout.class);
    accountManagerRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customer_service_rlt, "field 'customer_service_rlt' and method 'onViewClick'");
    target.customer_service_rlt = Utils.castView(view, R.id.customer_service_rlt, "field 'customer_service_rlt'", RelativeLayout.class);
    customerServiceRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_guide_rlt, "field 'user_guide_rlt' and method 'onViewClick'");
    target.user_guide_rlt = Utils.castView(view, R.id.user_guide_rlt, "field 'user_guide_rlt'", RelativeLayout.class);
    userGuideRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_tv, "field 'account_tv' and method 'onViewClick'");
    target.account_tv = Utils.castView(view, R.id.account_tv, "field 'account_tv'", TextView.class);
    accountTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This row's clicks flip the balance masking flag in the fragment.
    view = Utils.findRequiredView(source, R.id.hide_show_balance_llt, "field 'hide_show_balance_llt' and method 'onViewClick'");
    target.hide_show_balance_llt = Utils.castView(view, R.id.hide_show_balance_llt, "field 'hide_show_balance_llt'", LinearLayout.class);
    hideShowBalanceLltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qiandao_tv, "field 'qiandao_tv' and method 'onViewClick'");
    target.qiandao_tv = Utils.castView(view, R.id.qiandao_tv, "field 'qiandao_tv'", TextView.class);
    qiandaoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The refresh layout is bound as a field only; its listener is set by the fragment in
    // initView.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.user_agreement_rlt, "method 'onViewClick'");
    userAgreementRltView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy_rlt, "method 'onViewClick'");
    privacyPolicyRltView = view;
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
    MyFragment target = this.target;
    // A second call fails fast instead of running into the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's own reference is cleared first, marking the bindings as released.
    this.target = null;

    // The fragment's view fields are nulled, so any later use of them in MyFragment throws
    // NullPointerException.
    target.personal_info_rlt = null;
    target.user_name_tv = null;
    target.user_phone_tv = null;
    target.user_balance_tv = null;
    target.about_system_rlt = null;
    target.safe_setting_rlt = null;
    target.account_manager_rlt = null;
    target.customer_service_rlt = null;
    target.user_guide_rlt = null;
    target.account_tv = null;
    target.hide_show_balance_llt = null;
    target.qiandao_tv = null;
    target.refresh = null;

    // Each listener is removed before its reference is dropped, so a detached view can no longer
    // call onViewClick on a fragment whose fields are now null.
    personalInfoRltView.setOnClickListener(null);
    personalInfoRltView = null;
    userBalanceTvView.setOnClickListener(null);
    userBalanceTvView = null;
    aboutSystemRltView.setOnClickListener(null);
    aboutSystemRltView = null;
    safeSettingRltView.setOnClickListener(null);
    safeSettingRltView = null;
    accountManagerRltView.setOnClickListener(null);
    accountManagerRltView = null;
    customerServiceRltView.setOnClickListener(null);
    customerServiceRltView = null;
    userGuideRltView.setOnClickListener(null);
    userGuideRltView = null;
    accountTvView.setOnClickListener(null);
    accountTvView = null;
    hideShowBalanceLltView.setOnClickListener(null);
    hideShowBalanceLltView = null;
    qiandaoTvView.setOnClickListener(null);
    qiandaoTvView = null;
    userAgreementRltView.setOnClickListener(null);
    userAgreementRltView = null;
    privacyPolicyRltView.setOnClickListener(null);
    privacyPolicyRltView = null;
  }
}
