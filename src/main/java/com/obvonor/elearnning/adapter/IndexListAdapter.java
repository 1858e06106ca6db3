/*
 * Adapts a list of index entries to rows of the caller-given layout through the shared
 * CommonAdapter. Each row shows only the entry's name, in the city-name text view.
 */
package com.obvonor.elearnning.adapter;

import android.content.Context;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.IndexListBean;
import com.obvonor.elearnning.uitls.indexLitsUtils.CommonAdapter;
import com.obvonor.elearnning.uitls.indexLitsUtils.ViewHolder;

import java.util.List;

public class IndexListAdapter extends CommonAdapter<IndexListBean> {

    public IndexListAdapter(Context context, int layoutId, List<IndexListBean> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void convert(ViewHolder holder, IndexListBean indexListBean) {
        holder.setText(R.id.city_name_tv,indexListBean.getName());
    }


}
