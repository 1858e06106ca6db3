/*
 * Binds LoginActivity's fields to the views of its layout using ButterKnife. The constructor finds
 * eleven views under a root view, type-checks them and stores them in the activity. It gives six
 * of those views a click listener that calls the activity's single onViewClick handler. Each
 * clickable view is also kept in a private field so that unbind can remove its listener later. The
 * binding holds the activity until unbind is called, and unbind may run only once.
 */
package com.obvonor.elearnning.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvonor.elearnning.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets this to null, and a second unbind detects that
     * null.
     */
    private LoginActivity target;

    /**
     * Clickable views are kept here only so that unbind can detach the listeners set in the
     * constructor. Each one is assigned once, in the two-argument constructor.
     */
    private View view2131296940;
    private View view2131297207;
    private View view2131297321;
    private View view2131296750;
    private View view2131296313;
    private View view2131297614;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Searches from the window's decor view, so every required id must be present in the
        // activity's window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing. The description string names the field and
        // the method in that error.
        view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClick'");
        // castView checks that the view is a Button, so a layout with another widget type under
        // this id fails at bind time.
        target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
        view2131296940 = view;
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // previous one, so a quick double tap reaches onViewClick once. All six listeners call the
        // same method, which has to tell the views apart by the view it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views with no click handler are found and type-checked in a single call.
        target.accountEdt = Utils.findRequiredViewAsType(source, R.id.account_edt, "field 'accountEdt'", EditText.class);
        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'passwordEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClick'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", Button.class);
        view2131297207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.logoImg = Utils.findRequiredViewAsType(source, R.id.logo_img, "field 'logoImg'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.show_hide_img, "field 'show_hide_img' and method 'onViewClick'");
        target.show_hide_img = Utils.castView(view, R.id.show_hide_img, "field 'show_hide_img'", ImageView.class);
        view2131297321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_psw_tv, "field 'forget_psw_tv' and method 'onViewClick'");
        target.forget_psw_tv = Utils.castView(view, R.id.forget_psw_tv, "field 'forget_psw_tv'", TextView.class);
        view2131296750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.active_tv, "field 'active_tv' and method 'onViewClick'");
        target.active_tv = Utils.castView(view, R.id.active_tv, "field 'active_tv'", TextView.class);
        view2131296313 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement_tv, "field 'user_agreement_tv' and method 'onViewClick'");
        target.user_agreement_tv = Utils.castView(view, R.id.user_agreement_tv, "field 'user_agreement_tv'", TextView.class);
        view2131297614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Stops a second unbind from clearing an already-cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the activity is dropped before its fields are cleared.
        this.target = null;

        // Setting the activity's view fields to null lets the view hierarchy be collected even if
        // the activity object is still referenced.
        target.loginBtn = null;
        target.accountEdt = null;
        target.passwordEdt = null;
        target.registerBtn = null;
        target.logoImg = null;
        target.toolbar = null;
        target.toolbar_title = null;
        target.show_hide_img = null;
        target.forget_psw_tv = null;
        target.active_tv = null;
        target.user_agreement_tv = null;

        // Each anonymous listener holds a reference to the activity. Removing them stops the views
        // from keeping the activity reachable.
        view2131296940.setOnClickListener(null);
        view2131296940 = null;
        view2131297207.setOnClickListener(null);
        view2131297207 = null;
        view2131297321.setOnClickListener(null);
        view2131297321 = null;
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131296313.setOnClickListener(null);
        view2131296313 = null;
        view2131297614.setOnClickListener(null);
        view2131297614 = null;
    }
}
