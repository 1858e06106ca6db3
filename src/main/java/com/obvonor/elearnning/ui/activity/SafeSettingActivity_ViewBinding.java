/*
 * Fills SafeSettingActivity's view fields from a source view and sends clicks on its four rows to
 * target.onViewClick. The constructor looks up each id through Utils and assigns the result to the
 * activity's field. For each clickable row it also keeps a reference in its own view7f... field,
 * so unbind can still detach the listener after the activity's fields are cleared. unbind clears
 * all seven fields and all four listeners and may run only once; a second call throws
 * IllegalStateException.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class SafeSettingActivity_ViewBinding implements Unbinder {
    private SafeSettingActivity target;

    private View view7f0902b9;
    private View view7f090250;
    private View view7f0902bb;
    private View view7f090324;

    @UiThread
    public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set. Otherwise the required lookups below find nothing and fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        // The description names both the field and the click method, so the error raised when this
        // id is absent from the layout points at both uses.
        view = Utils.findRequiredView(source, R.id.modify_login_psw_rlt, "field 'modify_login_psw_rlt' and method 'onViewClick'");
        target.modify_login_psw_rlt = Utils.castView(view, R.id.modify_login_psw_rlt, "field 'modify_login_psw_rlt'", RelativeLayout.class);
        view7f0902b9 = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click's
        // debounce has reset. A quick double tap therefore does not start the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.set_trade_psw_rlt, "field 'set_trade_psw_rlt' and method 'onViewClick'");
        target.set_trade_psw_rlt = Utils.castView(view, R.id.set_trade_psw_rlt, "field 'set_trade_psw_rlt'", RelativeLayout.class);
        view7f090250 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // vv gets no listener, so no extra reference is kept for it; unbind only nulls the
        // activity field.
        target.vv = Utils.findRequiredView(source, R.id.vv, "field 'vv'");
        view = Utils.findRequiredView(source, R.id.modify_trade_psw_rlt, "field 'modify_trade_psw_rlt' and method 'onViewClick'");
        target.modify_trade_psw_rlt = Utils.castView(view, R.id.modify_trade_psw_rlt, "field 'modify_trade_psw_rlt'", RelativeLayout.class);
        view7f0902bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset_trade_psw_rlt, "field 'reset_trade_psw_rlt' and method 'onViewClick'");
        target.reset_trade_psw_rlt = Utils.castView(view, R.id.reset_trade_psw_rlt, "field 'reset_trade_psw_rlt'", RelativeLayout.class);
        view7f090324 = view;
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
        SafeSettingActivity target = this.target;
        // A null target means unbind has already run; failing here stops listeners being cleared
        // twice on views already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so any later call reaches the guard above.
        this.target = null;

        target.toolbar = null;
        target.toolbar_title = null;
        target.modify_login_psw_rlt = null;
        target.set_trade_psw_rlt = null;
        target.vv = null;
        target.modify_trade_psw_rlt = null;
        target.reset_trade_psw_rlt = null;

        // Listeners are removed through this class's own saved references, because the activity's
        // fields were nulled just above.
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f090250.setOnClickListener(null);
        view7f090250 = null;
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
        view7f090324.setOnClickListener(null);
        view7f090324 = null;
    }
}
