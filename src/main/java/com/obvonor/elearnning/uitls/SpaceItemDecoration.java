/*
 * Adds mSpace pixels of padding around RecyclerView items. Every item gets left, right and bottom
 * space, and only adapter position 0 also gets top space, so the gap between two rows is one
 * bottom offset rather than two.
 */
package com.obvonor.elearnning.uitls;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    int mSpace ;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state)  ;

        outRect.left = mSpace ;
        outRect.right = mSpace ;
        outRect.bottom = mSpace ;

        if (parent.getChildAdapterPosition(view) == 0){
            outRect.top = mSpace ;
        }
    }


    public SpaceItemDecoration(int space){
        this.mSpace = space ;
    }
}
