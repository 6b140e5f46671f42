/*
 * A GeneralRecyclerView that lays out its items in a four-column grid whichever constructor
 * creates it.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

import com.calsalor.yiyoushuo.widget.GeneralRecyclerView;

public class RewardRecyclerView extends GeneralRecyclerView {

    public RewardRecyclerView(Context context) {
        this(context, null);
        initLayout(context, null);
    }

    public RewardRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        initLayout(context, attrs);
    }

    public RewardRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    /**
     * Each call replaces the layout manager set by an earlier call, including calls made through
     * the delegating constructors, so the last call decides the layout.
     */
    private void initLayout(Context context, AttributeSet attrs) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(layoutManager);
    }
}
