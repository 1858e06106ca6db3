/*
 * Shows a searchable, letter-indexed city list and returns the tapped city name to the caller
 * under the extra "city". City records come from the embedded JSON in AllCityJson.allCity, parsed
 * by getAllCity at start and again after every edit of the search box. A wrapping adapter puts two
 * header rows, for the located city and the hot cities, above the list. The index bar and
 * sticky-title decoration read allList, which getAllCity rebuilds as headers followed by the
 * sorted cities. getAllCity uses the adapter, decoration and index bar that initView creates.
 */
package com.obvonor.elearnning.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.adapter.IndexListAdapter;
import com.obvonor.elearnning.bean.IndexListBean;
import com.obvonor.elearnning.bean.IndexListHeadBean;
import com.obvonor.elearnning.impl.Impl;
import com.obvonor.elearnning.presenter.Presenter;
import com.obvonor.elearnning.ui.activity.base.BaseActivity;
import com.obvonor.elearnning.ui.activity.taxi.AllCityJson;
import com.obvonor.elearnning.uitls.indexLitsUtils.CommonAdapter;
import com.obvonor.elearnning.uitls.indexLitsUtils.DividerItemDecoration;
import com.obvonor.elearnning.uitls.indexLitsUtils.HeaderRecyclerAndFooterWrapperAdapter;
import com.obvonor.elearnning.uitls.indexLitsUtils.OnItemClickListener;
import com.obvonor.elearnning.uitls.indexLitsUtils.ViewHolder;
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCityActivity  extends BaseActivity implements Impl{
    @BindView(R.id.back_tv)
    TextView back_tv;
    @BindView(R.id.search_city_edt)
    EditText search_city_edt;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.show_choose_index_tv)
    TextView show_choose_index_tv;
    @BindView(R.id.index_bar)
    IndexBar index_bar;

    @OnClick({R.id.back_tv})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.back_tv:
                finish();
        }
    }

    private Presenter presenter;

    @Override
    protected void initBefore() {
        super.initBefore();
        presenter=new Presenter();
        presenter.attachView(this);
    }

    /**
     * allList must list header beans first, then cities, in the same order as the rows so index
     * letters and sticky titles line up.
     */
    private List<BaseIndexPinyinBean> allList=new ArrayList<>();
    private List<IndexListHeadBean> headList=new ArrayList<>();
    /**
     * Shared by reference with the adapter and the item-click listener; getAllCity clears and
     * refills it in place.
     */
    private List<IndexListBean> mainList=new ArrayList<>();
    private IndexListAdapter adapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;

    @Override
    protected void initView() {
        super.initView();
        // The header beans must exist before headList.get(0) and get(1) are read further down.
        addListHead();
        mManager = new LinearLayoutManager(this);
        rlv.setLayoutManager(mManager);
        adapter=new IndexListAdapter(this,R.layout.taxi_city_list_item,mainList);
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(adapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                // Each header of this layout gets a nested three-column grid of city names;
                // tapping one returns that name and closes the screen.
                if(layoutId == R.layout.index_list_header_rlv){
                    IndexListHeadBean hbean = (IndexListHeadBean) o;
                    RecyclerView rlvCity = holder.getView(R.id.rvCity);
                    rlvCity.setAdapter(new CommonAdapter<String>(mContext, R.layout.index_list_header_item, hbean.getCityList()) {
                        @Override
                        public void convert(ViewHolder holder, final String cityName) {
                            holder.setText(R.id.tvName, cityName);
                            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent=new Intent();
                                    intent.putExtra("city",cityName);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                }
                            });
                        }
                    });
                    rlvCity.setLayoutManager(new GridLayoutManager(mContext, 3));
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<IndexListBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, IndexListBean item, int position) {
                Intent intent=new Intent();
                // Returns the name of the row at position in mainList as the result.
                intent.putExtra("city",mainList.get(position).getName());
                setResult(RESULT_OK,intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, IndexListBean item, int position) {
                return false;
            }
        });
        // Keys 1 and 2 order the located-city header above the hot-city header.
        mHeaderAdapter.setHeaderView(1, R.layout.index_list_header_rlv, headList.get(0));
        mHeaderAdapter.setHeaderView(2, R.layout.index_list_header_rlv, headList.get(1));
        rlv.setAdapter(mHeaderAdapter);
        mDecoration= new SuspensionDecoration(this, allList);
        // The header offset is 2 - 2 = 0 with both headers set, because the two header beans
        // already sit in allList as index entries.
        rlv.addItemDecoration(mDecoration
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics()))
                .setColorTitleBg(0xffefefef)
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()))
                .setColorTitleFont(mContext.getResources().getColor(android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - headList.size()));
        rlv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // The letter being pressed shows in show_choose_index_tv, and the bar scrolls the list
        // through mManager.
        index_bar.setmPressedShowTextView(show_choose_index_tv)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - headList.size());
    }

    private LinearLayoutManager mManager;
    private SuspensionDecoration mDecoration;

    @Override
    protected void initData() {
        super.initData();
        // An empty keyword loads every city.
        getAllCity("");
    }

    private void addListHead(){
        List<String> strings=new ArrayList<>();
        // Both header beans start with empty city lists that getAllCity fills.
        IndexListHeadBean bean=new IndexListHeadBean(strings,"定位城市","定位");
        headList.add(bean);
        List<String> strings2=new ArrayList<>();
        IndexListHeadBean bean2=new IndexListHeadBean(strings2,"热门城市","热门");
        headList.add(bean2);
        // Seeds allList so the decoration built in initView has header entries before the first
        // load.
        allList.addAll(headList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        search_city_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit reparses the whole city JSON and rebuilds the list.
                getAllCity(editable.toString());
            }
        });
    }



    //获取所有城市
    public void getAllCity(String keyword){
        // Cleared first because the same list object stays bound to the adapter across calls.
        mainList.clear();
        String city= AllCityJson.allCity;
        try {
            JSONObject cityObject= new JSONObject(city).getJSONObject("data");
            // Each value under data is itself a JSON string, hence the second parse per key.
            Iterator<String> it=cityObject.keys();
            while (it.hasNext()){
                String key=it.next();
                String json=cityObject.getString(key);
                JSONObject object=new JSONObject(json);

                IndexListBean bean=new IndexListBean();
                bean.setId(object.getString("cityid"));
                bean.setName(object.getString("name"));
                // These names get a fixed pinyin; 重 and 长 each have more than one reading, so a
                // fixed spelling files them under C.
                if(object.getString("name").contains("重庆")){
                    bean.setPinyin("chongqing");
                }else if(object.getString("name").contains("长沙")){
                    bean.setPinyin("changsha");
                }else if(object.getString("name").contains("长治")){
                    bean.setPinyin("changzhi");
                }else if(object.getString("name").equals("长春市")){
                    bean.setPinyin("changchunshi");
                }

                // An empty keyword keeps every city; otherwise the name must contain the keyword,
                // e.g. 州 matches both 杭州 and 广州.
                if(keyword.equals("")){
                    mainList.add(bean);
                }else {
                    if (object.getString("name").contains(keyword)){
                        mainList.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure is only logged; cities added before it stay and the rest of the
            // method still runs.
            e.printStackTrace();
        }
        // Sorting comes before the adapter and index bar see the list, so row positions match
        // allList built below.
        index_bar.getDataHelper().sortSourceDatas(mainList);
        adapter.setDatas(mainList);
        mHeaderAdapter.notifyDataSetChanged();
        // 索引数据 = 头部 + 当前城市列表
        allList.clear();
        allList.addAll(headList);
        allList.addAll(mainList);
        index_bar.setmSourceDatas(allList).invalidate();
        mDecoration.setmDatas(allList);
        IndexListHeadBean hbean = headList.get(0);
        hbean.getCityList().clear();
        // The located-city header is always set to the fixed name 上海.
        hbean.getCityList().add("上海");
        IndexListHeadBean hbean2 = headList.get(1);
        List<String> hbeanList=new ArrayList<>();
        hbeanList.clear();
        hbeanList.add("北京");
        hbeanList.add("上海");
        hbeanList.add("杭州");
        hbeanList.add("广州");
        hbeanList.add("深圳");
        // The hot-city header receives a new list of five fixed names on every call.
        hbean2.setCityList(hbeanList);
        // Refreshes rows from position 1 so the header grids show the new names.
        mHeaderAdapter.notifyItemRangeChanged(1,3);
    }

    @Override
    public void onSuccess(int code, String json) {

    }

    @Override
    public void onComplete(int type) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_city;
    }
}
