/*
 * Gives every RecyclerView item the same bottom offset in pixels. The other sides keep whatever
 * the superclass sets.
 */
package com.obvonor.elearnning.uitls;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间只留底部间距（像素）
 */
public class BottomSpaceItemDecoration extends RecyclerView.ItemDecoration {

    int mSpace;

    public BottomSpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applied to every item, the last one included.
        outRect.bottom = mSpace;
    }
}
