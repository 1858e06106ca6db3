/*
 * Draws the exam answer card as numbered cells built from datas, with the count optionally capped
 * by setDataNum. The page moves the highlight by setting the new current index and redrawing the
 * old one, using notifyCurPosition and notifyPrePosition. Cell taps are passed to
 * OnTopicClickListener with the position read at tap time.
 */
package com.obvonor.elearnning.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.elearnning.R;
import com.obvonor.elearnning.bean.ExamBean;

import java.util.List;

/**
 * 描述:考试页面答题卡（题号格子）的适配器
 * 当前题高亮；已作答的题按对错着色；未作答的题保持布局里的默认样式
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> {

    private Context context;
    private List<ExamBean> datas;
    /**
     * Zero means no cap: every entry in datas gets a cell.
     */
    private int num = 0;
    /**
     * 当前题和上一次所在题的下标（从0开始）
     */
    private int curPosition = 0;
    private int prePosition = 0;
    private OnTopicClickListener onTopicClickListener;

    public TopicAdapter(Context context, List<ExamBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * 设置题目数量
     */
    public void setDataNum(int num) {
        // Redraws all cells because the item count may change.
        this.num = num;
        notifyDataSetChanged();
    }

    /**
     * Only the new current cell is redrawn; the cell that held the highlight keeps it until
     * notifyPrePosition redraws it.
     */
    public void notifyCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyItemChanged(curPosition);
    }

    /**
     * prePosition is stored but only used to pick the cell to redraw.
     */
    public void notifyPrePosition(int prePosition) {
        this.prePosition = prePosition;
        notifyItemChanged(prePosition);
    }

    public void setOnTopicClickListener(OnTopicClickListener onTopicClickListener) {
        this.onTopicClickListener = onTopicClickListener;
    }

    @NonNull
    @Override
    public TopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicViewHolder holder, int position) {
        // Cells are numbered from 1, e.g. position 0 shows "1".
        holder.tv_id.setText("" + (position + 1));
        // The current question is highlighted even if it has been answered.
        if (position == curPosition) {
            holder.tv_id.setBackgroundResource(R.drawable.bg_topic_ok);
            holder.tv_id.setTextColor(ContextCompat.getColor(context, R.color.green));
        } else if (position < datas.size() && datas.get(position).isAnswer()) {
            holder.tv_id.setBackgroundResource(datas.get(position).isRight() ? R.drawable.bg_right_ok : R.drawable.bg_wrong_ok);
            holder.tv_id.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            // Restores the layout's default style so a recycled cell does not keep another cell's
            // colors.
            holder.tv_id.setBackground(holder.defaultBackground);
            holder.tv_id.setTextColor(holder.defaultTextColor);
        }
        // The position is read when tapped, so the listener gets the cell's current adapter
        // position rather than the one at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onTopicClickListener != null) {
                onTopicClickListener.onClick(holder, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: num 50 with 40 entries gives 40 cells, and num 0 gives all 40.
        return num == 0 ? datas.size() : Math.min(num, datas.size());
    }

    public static class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView tv_id;
        /**
         * 未作答时的样式（来自布局）
         */
        Drawable defaultBackground;
        int defaultTextColor;

        public TopicViewHolder(View itemView) {
            super(itemView);
            tv_id = itemView.findViewById(R.id.tv_id);
            // Captured once when the holder is created, before any bind changes the cell's style.
            defaultBackground = tv_id.getBackground();
            defaultTextColor = tv_id.getCurrentTextColor();
        }
    }

    public interface OnTopicClickListener {
        void onClick(TopicViewHolder holder, int position);
    }
}
