/*
 * Adds horizontal gaps around the items of a horizontal linear list. The first item gets
 * firstItemLeft before it and spacing after it, the last item gets lastItemRight after it, and
 * every other item gets spacing after it. With any other layout manager, or a vertical one, items
 * keep the zero offsets set by the superclass.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    //item之间的距离
    private int spacing;
    //第一个item距离左边框的间距
    private int firstItemLeft;
    //最后一个item距离右边框的间距
    private int lastItemRight;

    public SpaceItemDecoration(int spacing, int firstItemLeft, int lastItemRight) {
        this.spacing = spacing;
        this.firstItemLeft = firstItemLeft;
        this.lastItemRight = lastItemRight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) layoutManager);
            if (linearLayoutManager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                int position = parent.getChildAdapterPosition(view);
                // Position 0 is checked first, so a one-item list gets firstItemLeft and spacing
                // but never lastItemRight; e.g. (8, 16, 24) gives the lone item 16 px on the left
                // and 8 px on the right.
                if (position == 0) {
                    outRect.set(firstItemLeft, 0, spacing, 0);
                } else if (position == parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, lastItemRight, 0);
                } else {
                    outRect.set(0, 0, spacing, 0);
                }
            }
        }
    }
}
