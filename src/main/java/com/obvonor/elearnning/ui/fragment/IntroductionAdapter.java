/*
 * Renders each string item as a course introduction in a TextView. An empty item shows a fixed
 * placeholder. Any other item is parsed as HTML, with its images supplied by an image getter built
 * on that same TextView.
 */
package com.obvonor.elearnning.ui.fragment;

import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.uitls.HtmlHttpImageGetter;
import com.obvonor.elearnning.uitls.TextUtils;

import java.util.List;

/**
 * 描述:课程介绍的适配器，介绍为 HTML 富文本（可含网络图片）
 */
public class IntroductionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public IntroductionAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView introductionTv = helper.getView(R.id.introduction_tv);
        // Checked before parsing, so an empty item shows the placeholder text instead of a blank
        // view.
        if (TextUtils.isEmpty(item)) {
            introductionTv.setText("暂无介绍");
        } else {
            introductionTv.setText(Html.fromHtml(item, new HtmlHttpImageGetter(introductionTv), null));
        }
    }
}
