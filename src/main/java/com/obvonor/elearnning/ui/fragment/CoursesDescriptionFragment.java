/*
 * Requests classification details for one value passed in at creation, through a Presenter that
 * answers via the Impl callbacks. The WebView is bound, and both callbacks have empty bodies.
 */
package com.obvonor.elearnning.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;

import java.util.HashMap;

public class CoursesDescriptionFragment extends BaseFragment implements Impl {
    @BindView(R.id.webView_html)
    WebView webView_html;
    private String classificationId;
    private Presenter presenter;

    public static CoursesDescriptionFragment newInstance(String introduction) {
        CoursesDescriptionFragment fragment = new CoursesDescriptionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("introduction", introduction);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter must exist and be attached before initData calls getParams; attaching it lets
     * the presenter call back into this fragment's onSuccess and onComplete.
     */
    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(this);
        if (getArguments() != null) {
            // The value stored under the introduction key becomes the query value; with no
            // arguments it stays null, and string concatenation then writes the text null into the
            // URL.
            classificationId = getArguments().getString("introduction");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        HashMap<String, String> params = new HashMap<>();
        // The query value travels in the URL, so params stays empty; 200 is the tag that is handed
        // back to the callbacks.
        presenter.getParams(getActivity(), 200, true,
                "https://www.course-portal.example/elearnning/person/queryClassificationInfo?classificationId=" + classificationId, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_courses_description;
    }

    @Override
    public void onComplete(int tag) {

    }

    @Override
    public void onSuccess(int tag, String result) {

    }
}
