package com.calsalor.yiyoushuo.ui.fragment.main.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calsalor.yiyoushuo.util.ScreenUtils;

/**
 * Gap between the rows of the video list: each video but the first gets 10dp above it.
 */
public class VideoItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing = ScreenUtils.dp2px(10.0F);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = spacing;
        }
    }
}
