package com.obvonor.elearnning.holder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分页菜单（PageMenuLayout）每一格的 ViewHolder：创建时 initView 找控件，显示时 bindView 填数据
 *
 * @param <T> 一格对应的数据
 */
public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {

    public AbstractHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    /**
     * 查找控件，构造时调用一次
     */
    protected abstract void initView(View itemView);

    /**
     * 显示数据
     *
     * @param holder   当前 ViewHolder
     * @param data     该格的数据
     * @param position 该格在全部数据中的位置
     */
    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
