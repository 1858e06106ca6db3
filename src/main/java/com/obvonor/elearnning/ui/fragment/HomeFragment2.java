/*
 * Shows the home screen as one multi-type RecyclerView backed by homeList. The module list
 * (request code 200) is parsed with Gson. Modules that getType does not recognise are dropped, and
 * the rest get an item type for HomeListAdapter. After each successful module list it requests the
 * first-level categories (code 201) and copies them into every menu module before notifying again.
 * Item clicks come back from the adapter as a ready intent plus module id: protected modules go
 * through confirmValid, a possible password dialog and checkPsw before the intent starts. Both
 * network calls clear preferences and return to login on codes 9976 and 9971.
 */
package com.obvonor.elearnning.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.HomeListAdapter;
import com.obvonor.elearnning.bean.ClassBean;
import com.obvonor.elearnning.bean.HomeBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.LoginActivity;
import com.obvonor.elearnning.ui.activity.SearchCourseListActivity;
import com.obvonor.elearnning.ui.fragment.base.BaseFragment;
import com.obvonor.elearnning.uitls.Preferences;
import com.obvonor.elearnning.uitls.TextUtils;
import com.obvonor.elearnning.widgets.ConfirmHomePswDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页
 */
public class HomeFragment2 extends BaseFragment implements Impl {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.search_img)
    ImageView search_img;
    private Presenter presenter;
    private List<HomeBean.DataBeanX> list = new ArrayList<>();
    private List<ClassBean.DataBean> classList = new ArrayList<>();
    /**
     * Backing list of the adapter; the 200 handler rebuilds it in place so the adapter keeps the
     * same reference.
     */
    private List<HomeBean.DataBeanX> homeList = new ArrayList<>();
    private HomeListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_fragment2;
    }

    @Override
    protected void initBefore(View view) {
        super.initBefore(view);
        presenter = new Presenter();
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // initListener dereferences adapter, so it relies on this line having run first.
        adapter = new HomeListAdapter(homeList);
        rlv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlv.setAdapter(adapter);
        // A refresh repeats the initial code-200 request and, through onSuccess, also re-requests
        // the categories.
        refresh.setOnRefreshListener(refreshlayout -> presenter.getParams(getActivity(), 200, true, "https://www.school-portal.example/elearnning/person/appModuleInfo", new HashMap<String, String>()));
        refresh.setEnableLoadMore(false);
    }


    @Override
    protected void initData() {
        super.initData();
        presenter.getParams(getActivity(), 200, true, "https://www.school-portal.example/elearnning/person/appModuleInfo", new HashMap<String, String>());
    }

    /**
     * 获取分类列表
     */
    public void getClassification() {
        HashMap<String, String> imap = new HashMap<>();
        presenter.getParams(getActivity(), 201, false, "https://www.school-portal.example/elearnning/person/queryFirstClassification", imap);
    }

    /**
     * The search icon is the only view bound here; it opens the course search screen.
     */
    @OnClick({R.id.search_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_img:
                startActivity(new Intent(getActivity(), SearchCourseListActivity.class));
                break;
        }
    }

    @Override
    public void onSuccess(int i, String result) {
        switch (i) {
            case 200://模板数据
                try {
                    // Cleared before parsing, so on a parse failure the catch notifies the adapter
                    // over an empty or partly filled list.
                    homeList.clear();
                    HomeBean homeBean = new Gson().fromJson(result, HomeBean.class);

                    //第一步：先过滤掉item布局不存在的模板
                    for (int j = 0; j < homeBean.getData().size(); j++) {
                        // getType returns -1 for any moduleType without an item layout; such
                        // modules never enter homeList.
                        if (getType(homeBean.getData().get(j).getModuleType()) != -1) {
                            homeList.add(homeBean.getData().get(j));
                        }
                    }

                    //第二步：把类型转化为自定义item的类型
                    for (int j = 0; j < homeList.size(); j++) {
                        homeList.get(j).setItemType(getType(homeList.get(j).getModuleType()));
                        // Only a banner at index 0 keeps type 1; for example the kept types [menu,
                        // rotation_chart] become item types [2, 4].
                        if (homeList.get(j).getItemType() == 1) {//轮播图不在第一条数据时
                            if (j != 0) {
                                homeList.get(j).setItemType(4);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();

                    // Requested only after homeList is built, because the 201 handler searches
                    // homeList for menu modules to fill.
                    getClassification();
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                    showToast("数据加载失败");
                }
                break;
            case 201://查询分类列表
                // Results are appended to classList without clearing, and each menu module gets
                // its own converted copy below.
                ClassBean classBean = new Gson().fromJson(result, ClassBean.class);
                for (int j = 0; j < classBean.getData().size(); j++) {
                    classList.add(classBean.getData().get(j));
                }

                // Each category becomes a DataBean, with id and seq turned into Strings by
                // concatenation, and is appended to that module's existing data list.
                for (int k = 0; k < homeList.size(); k++) {
                    if (homeList.get(k).getModuleType().equals("menu")) {
                        for (int j = 0; j < classBean.getData().size(); j++) {
                            HomeBean.DataBeanX.DataBean bean = new HomeBean.DataBeanX.DataBean();
                            bean.setClassificationName(classBean.getData().get(j).getClassificationName());
                            bean.setClassificationCode(classBean.getData().get(j).getClassificationCode());
                            bean.setIcon(classBean.getData().get(j).getIcon());
                            bean.setClassificationId(classBean.getData().get(j).getClassificationId() + "");
                            bean.setSeq(classBean.getData().get(j).getSeq() + "");
                            bean.setColorNumber(classBean.getData().get(j).getColorNumber());

                            homeList.get(k).getData().add(bean);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter hands over a prebuilt intent, the module id and a type flag; only type 1
        // triggers the server-side check.
        adapter.setOnItemChildClickListener((intent, appModuleId, type) -> {
            if (type == 1) {//需要走密码验证
                confirmValid(intent, appModuleId);
            } else {//不需要走密码验证
                startActivity(intent);
            }
        });
    }

    /**
     * 关闭密码验证对话框
     */
    public void hideSoftInput(ConfirmHomePswDialog confirmDialog) {
        // Null-safe; a null dialog is ignored.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * 密码完成验证查询
     */
    public void confirmValid(Intent intent, String appModuleId) {
        // Only the module id is sent; the server answer decides whether a password is needed.
        Map<String, String> ja = new HashMap<>();
        ja.put("moduleId", appModuleId);

        OkGo.
                <String>post("https://www.school-portal.example/elearnning/person/confrimValid")//
                .params(ja)
                .tag(getContext())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String rcode = js.getString("rcode");
                            String desc = js.getString("desc");

                            // On "0000" the data object decides: a password prompt, or the intent
                            // is started at once.
                            if (rcode.equals("0000")) {
                                JSONObject data = js.getJSONObject("data");
                                if (data.getString("isValidate").equals("1")) {//1 存在密码验证 0 不存在
                                    ConfirmHomePswDialog confirmDialog = new ConfirmHomePswDialog(getContext());
                                    confirmDialog.setTitle("温馨提示");
                                    // Dialog type 1 is confirm: an empty password leaves the
                                    // dialog open with a toast, a non-empty one closes it and
                                    // sends checkPsw; any other type just closes it.
                                    confirmDialog.setOnClickListener((type, psw) -> {
                                        if (type == 1) {
                                            if (!TextUtils.isEmpty(psw)) {
                                                hideSoftInput(confirmDialog);
                                                checkPsw(intent, appModuleId, psw);
                                            } else {
                                                showToast("密码验证不能为空");
                                            }
                                        } else {
                                            hideSoftInput(confirmDialog);
                                        }
                                    });
                                    confirmDialog.show();
                                } else {
                                    startActivity(intent);
                                }
                            } else if (rcode.equals("9976")) {
                                Intent intent = new Intent();
                                Preferences.clear(getContext());
                                intent.setClass(getContext(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else if (rcode.equals("9971")) {
                                Intent intent = new Intent();
                                Preferences.clear(getContext());
                                intent.setClass(getContext(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Network errors only go to the superclass handler; no message is shown and
                    // the target is not opened.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 验证密码
     */
    public void checkPsw(Intent intent, String appModuleId, String psw) {
        Map<String, String> ja = new HashMap<>();
        ja.put("moduleId", appModuleId);
        // The typed password is sent as validatePwd together with the module id.
        ja.put("validatePwd", psw);

        OkGo.
                <String>post("https://www.school-portal.example/elearnning/person/validModulePwd")//
                .params(ja)
                .tag(getContext())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject js = new JSONObject(response.body());
                            String rcode = js.getString("rcode");
                            String desc = js.getString("desc");

                            // The held intent starts only on "0000"; a wrong password falls to the
                            // else branch and shows desc.
                            if (rcode.equals("0000")) {
                                startActivity(intent);
                            } else if (rcode.equals("9976")) {
                                Intent intent = new Intent();
                                Preferences.clear(getContext());
                                intent.setClass(getContext(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else if (rcode.equals("9971")) {
                                Intent intent = new Intent();
                                Preferences.clear(getContext());
                                intent.setClass(getContext(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            } else {
                                showToast(desc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onComplete(int i) {
        // Ends only an active refresh or load-more; load-more is disabled, so the Refreshing case
        // is the one that applies.
        if (refresh.getState() == RefreshState.Refreshing) {
            refresh.finishRefresh();
        } else if (refresh.getState() == RefreshState.Loading) {
            refresh.finishLoadMore();
        }
    }

    /**
     * @param moduleType 模板名字
     */
    public int getType(String moduleType) {
        // Defaults to -1, which the 200 handler uses to drop the module; type 4 is never returned
        // here and is only assigned in onSuccess to banners after the first position.
        int type = -1;
        switch (moduleType) {
            case "rotation_chart"://轮播图
                type = 1;
                break;
            case "menu"://分类列表
                type = 2;
                break;
            case "course_container"://课程列表
                type = 3;
                break;
            case "first_palace":
                type = 5;
                break;
            case "url":
                type = 6;
                break;
            case "news"://新闻信息
                type = 7;
                break;
            default:
                break;
        }
        return type;
    }
}
