/*
 * A GeneralRecyclerView that always lays out its items in a vertical list with fling factor 1.0.
 */
package com.calsalor.yiyoushuo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class VerticalRecyclerView extends GeneralRecyclerView {
    public VerticalRecyclerView(Context context) {
        // Both shorter constructors chain to the three-argument one, so the layout manager is set
        // up only once.
        this(context, null);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureLayoutManager(context);
    }

    private void configureLayoutManager(Context context) {
        // An IndexOutOfBoundsException from super.onLayoutChildren is printed and dropped instead of crashing the
        // app.
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        };
        // Vertical is already LinearLayoutManager's default; this call states it explicitly.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(manager);
        // Sets the fling factor back to 1.0 during construction.
        setFlingFactor(1.0f);
    }
}
