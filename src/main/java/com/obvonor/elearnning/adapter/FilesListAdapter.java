/*
 * Binds each file to a row with a 1-based index, its name and an upper-case type, and routes taps
 * on look_tv to the page's child-click callback.
 */
package com.obvonor.elearnning.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.FilesListBean;

import java.util.List;

/**
 * 描述:附件、音视频文件列表的适配器，点击“查看”交给页面处理
 */
public class FilesListAdapter extends BaseQuickAdapter<FilesListBean.DataBean, BaseViewHolder> {

    public FilesListAdapter(int layoutResId, @Nullable List<FilesListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilesListBean.DataBean item) {
        // The index is the adapter position plus one, e.g. position 0 shows "1.".
        helper.setText(R.id.file_index_tv, (helper.getAdapterPosition() + 1) + ".")
                .setText(R.id.file_name_tv, item.getFileName())
                .setText(R.id.file_type_tv, fileType(item));
        helper.addOnClickListener(R.id.look_tv);
    }

    /**
     * 文件类型：优先用服务器给的类型，否则取文件名的扩展名
     */
    private String fileType(FilesListBean.DataBean item) {
        String type = item.getFileType();
        // The file name's extension is used only when the server type is null or empty. Example:
        // "notes.pdf" gives "PDF", a name with no dot gives "", and "a." gives "".
        if ((type == null || type.length() == 0) && item.getFileName() != null) {
            int dot = item.getFileName().lastIndexOf('.');
            type = dot < 0 ? "" : item.getFileName().substring(dot + 1);
        }
        // A null type with a null file name ends up as empty text.
        return type == null ? "" : type.toUpperCase();
    }
}
