/*
 * Shows the video definition list, giving each row the definition label. The default track is
 * colored green and every other track white.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.aliyun.svideo.common.baseAdapter.BaseQuickAdapter;
import com.aliyun.svideo.common.baseAdapter.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.VideoTrackInfo;

import java.util.List;

/**
 * 描述:视频清晰度列表的适配器，默认项显示为绿色
 */
public class VideoItemAdapter extends BaseQuickAdapter<VideoTrackInfo, BaseViewHolder> {
    public VideoItemAdapter(int layoutResId, @Nullable List<VideoTrackInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTrackInfo item) {

        helper.setText(R.id.tv_video_definition, item.getDefinition());
        // Only the exact string "1" counts as the default. Both branches set a color, so a
        // recycled row never keeps the green of an earlier default item.
        if (item.getIsDefault().equals("1")) {
            helper.setTextColor(R.id.tv_video_definition, mContext.getResources().getColor(R.color.green));
        } else {
            helper.setTextColor(R.id.tv_video_definition, mContext.getResources().getColor(R.color.white));
        }

    }
}
