/*
 * A RecyclerView that arranges its items in a four-column grid and adds an item decoration. The
 * decoration offsets only the first adapter position, with a right gap worked out from the free
 * content width and a 10dp bottom gap, and leaves every other item without offsets.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.calsalor.yiyoushuo.util.ScreenUtils;

public class PKAvatarRecyclerView extends RecyclerView {
    public PKAvatarRecyclerView(Context context) {
        this(context, null);
    }

    public PKAvatarRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKAvatarRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        setLayoutManager(layoutManager);

        addItemDecoration(new AvatarSpacingDecoration());
    }

    class AvatarSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int pos = parent.getChildAdapterPosition(view);
            // Must match the four columns given to the GridLayoutManager in the constructor.
            int spanCount = 4;

            // This is the content width inside the horizontal padding. Example: 1040px of content
            // and items 200px wide leave 1040 - 800 = 240px, so interval = 240 / 3 = 80px. A child
            // not yet laid out has width 0, which makes interval a third of the whole content
            // width.
            int leftPadding = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int totalRemainingSpace = leftPadding - spanCount * view.getWidth();
            int interval = totalRemainingSpace / (spanCount - 1);

            final int spacing = ScreenUtils.dp2px(10.0F);
            // Any other position, including NO_POSITION (-1) for a view being removed, gets zero
            // offsets.
            if (pos == 0) {
                outRect.set(0, 0, interval, spacing);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
