/*
 * Linear layout manager that, when the recycler holds scrapped views, measures itself from the
 * first adapter item, taking the full available width and that item's height; otherwise it
 * measures the way LinearLayoutManager does.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyLayoutManager extends LinearLayoutManager{

    public MyLayoutManager(Context context) {
        super(context);
    }

    // Sizes the layout by the first scrapped child: full spec width, child's measured height
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
            int heightSpec) {
        int width = 0, height = 0;
        // With no scrapped views the default measurement runs, so the list is sized normally from
        // all its items.
        if(recycler.getScrapList() != null && recycler.getScrapList().size() > 0) {
            View view = recycler.getViewForPosition(0);
            if(view != null){
                // Measured with no extra used space, so the height is that single item's height
                // whatever the item count; e.g. a 120 px first item gives a 120 px tall list.
                measureChild(view, 0, 0);
                width = View.MeasureSpec.getSize(widthSpec);
                height = view.getMeasuredHeight();
                setMeasuredDimension(width, height);
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
