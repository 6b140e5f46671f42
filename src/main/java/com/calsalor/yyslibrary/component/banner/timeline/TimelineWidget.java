/*
 * Shows banners as a horizontal timeline inside the AbsBannerWidget frame: a RecyclerView with a
 * custom layout manager, smooth scroller and adapter lists one row per banner plus a footer.
 * Selecting a position, through a click, setData or a direct selectItem call, scrolls that row
 * into place and highlights it with the adapter's activate. Three flags coordinate the scroll
 * work. isDragging is true in any non-idle scroll state, pendingRealign asks the next onScrolled
 * for one more alignment pass, and forceScroll lets a reset bypass the drag guard once. Every
 * smooth scroll is shifted by tailOffset, the row's tail width plus its margin.
 */
package com.calsalor.yyslibrary.component.banner.timeline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.calsalor.yyslibrary.AppResources;
import com.calsalor.yyslibrary.component.banner.AbsBannerWidget;
import com.calsalor.yyslibrary.domain.banner.BannerData;

import java.util.ArrayList;
import java.util.List;

public class TimelineWidget extends AbsBannerWidget {

    private TimelineLayoutManager layoutManager;
    private TimelineRecyclerView recyclerView;
    private TimelineAdapter adapter;
    private List<BannerData> bannerList;
    /**
     * Starts at 0, which is the position the first setData selects.
     */
    private int selectedPosition;
    private boolean pendingRealign;
    private boolean isDragging;
    private boolean forceScroll;

    public TimelineWidget(@NonNull Context context) {
        super(context);
        layoutManager = new TimelineLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView = new TimelineRecyclerView(context);
        recyclerView.setLayoutManager(layoutManager);
        bannerList = new ArrayList<>();
        adapter = new TimelineAdapter(context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        adapter.setOnItemClickListener(new TimelineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                onItemClicked(position);
            }
        });
        recyclerView.addOnScrollListener(scrollListener);
        pendingRealign = false;
        isDragging = false;
        // bannerList is still empty here, so this call returns at once; the first real selection
        // comes from setData.
        selectItem(selectedPosition);
    }

    private void onItemClicked(int position) {
        // The old index is captured before selectItem overwrites it. notifyItemSwitch runs even
        // when selectItem ignores the position; a footer tap arrives here as 0.
        int preItem = selectedPosition;
        selectItem(position);
        notifyItemSwitch(position, preItem);
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Settling after a fling or a programmatic scroll also counts as dragging, not only
            // touch.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isDragging = false;
            } else {
                isDragging = true;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (pendingRealign) {
                // The flag is cleared before the realign starts, so the onScrolled events that
                // scroll produces do not start yet another one.
                pendingRealign = false;
                smoothScrollToCurrent();
            }
            // The selected row may not have existed when selectItem ran; highlighting it on each
            // scroll catches it once it is laid out.
            RecyclerView.ViewHolder holder = TimelineWidget.this.recyclerView.findViewHolderForAdapterPosition(selectedPosition);
            if (holder != null && holder instanceof TimelineAdapter.ContentViewHolder) {
                ((TimelineAdapter.ContentViewHolder) holder).activate();
            }
        }
    };

    /**
     * Routes smoothScrollToPosition through TimelineSmoothScroller, so jumps to earlier rows use
     * its slower timing and tail offset.
     */
    private class TimelineLayoutManager extends LinearLayoutManager {

        public TimelineLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

            TimelineSmoothScroller recyclerViewLinearSmoothScroller = new TimelineSmoothScroller(recyclerView.getContext());

            recyclerViewLinearSmoothScroller.setTargetPosition(position);

            startSmoothScroll(recyclerViewLinearSmoothScroller);
        }
    }

    private class TimelineSmoothScroller extends LinearSmoothScroller {


        public TimelineSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // The base value is the time in milliseconds for dx pixels. Runs over 900px take twice
            // as long and shorter ones four times as long; if the base gave 100ms for 1000px, the
            // result is 200ms.
            return (dx > 900) ?
                    super.calculateTimeForScrolling(dx) * 2 :
                    super.calculateTimeForScrolling(dx) * 4;
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
            // Adding tailOffset changes the horizontal correction so that the target stops
            // tailOffset pixels away from plain snapping, matching TimelineRecyclerView.
            final int dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference()) + tailOffset;//计算 水平距离
            final int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());//计算 跳转到 目标View  的  距离
            final int distance = (int) Math.sqrt(dx * dx + dy * dy);//两点间距离
            final int time = calculateTimeForDeceleration(distance);//通过距离 实时改变时间  配合插值器使用
            // A zero time means the view is already in place, so the action is left unchanged.
            if (time > 0) {
                action.update(-dx, -dy, time, mDecelerateInterpolator);//通知recycleView 计算结果。
            }
        }
    }

    @Override
    public void selectItem(int position) {
        // Out-of-range positions are ignored. With 5 banners, position 5 is the footer and is
        // rejected. Re-selecting the current item while a scroll is in progress is ignored too,
        // unless forceScroll is set.
        if (position < 0 || position >= bannerList.size() || position == selectedPosition && isDragging && !forceScroll) {
            return;
        }
        // forceScroll is consumed by a single call.
        forceScroll = false;
        selectedPosition = position;
        alignToPosition(selectedPosition);
        // Null when the row is not laid out yet; onScrolled highlights it later.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(selectedPosition);
        if (holder != null && holder instanceof TimelineAdapter.ContentViewHolder) {
            ((TimelineAdapter.ContentViewHolder) holder).activate();
        }
    }

    @Override
    public boolean setData(List<BannerData> list) {
        this.bannerList.clear();
        this.bannerList.addAll(list);
        adapter.setData(bannerList);
        // Posting, even with no delay, runs the selection after the current message, so the
        // refresh has a chance to lay out rows first. forceScroll lets it through even if position
        // 0 is already selected while a scroll is running.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                forceScroll = true;
                selectItem(0);
            }
        }, 0);
        // Always reports false.
        return false;
    }

    /**
     * Picks the scroll by where the target sits in the visible range. Example with rows 2..5
     * visible: position 1 uses the custom smooth scroller, 3 uses smoothScrollToCurrent, 5 does
     * that and also sets a realign, and 8 jumps at once and relies on the realign.
     */
    private void alignToPosition(int position) {
        int startPosition = layoutManager.findFirstVisibleItemPosition();
        int endPosition = layoutManager.findLastVisibleItemPosition();

        if (position <= startPosition) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position < endPosition) {
            // smoothScrollToCurrent reads selectedPosition, not this argument, so selectItem must
            // store the position before calling here.
            smoothScrollToCurrent();
        } else if (position == endPosition) {
            smoothScrollToCurrent();
            pendingRealign = true;
        } else {
            // An instant jump lays the row out but does not place it precisely; the realign in
            // onScrolled finishes the job.
            recyclerView.scrollToPosition(position);
            pendingRealign = true;
        }
    }

    private void smoothScrollToCurrent() {
        // The selected row's index among attached children; 0 or less means it is already first or
        // off to the left, so nothing happens.
        int index = selectedPosition - layoutManager.findFirstVisibleItemPosition();
        if (index > 0) {
            int x = 0;
            // Walks right from the selected child until one starts past the left edge. With row 2
            // first and 4 selected, index 2 is read first; if its left is 300, the view scrolls by
            // 300 minus tailOffset.
            while (x <= 0 && index < recyclerView.getChildCount()) {
                View child = recyclerView.getChildAt(index++);
                // Running past the attached children stops the method without scrolling.
                if (child == null) {
                    return;
                }

                x = child.getLeft();
            }
            recyclerView.smoothScrollBy(x, 0, new TimelineInterpolator());
        }
    }

    /**
     * Uses the default deceleration factor.
     */
    private class TimelineInterpolator extends DecelerateInterpolator {
    }

    private class TimelineRecyclerView extends RecyclerView {

        public TimelineRecyclerView(Context context) {
            super(context);
        }

        @Override
        public void smoothScrollBy(int dx, int dy, Interpolator interpolator) {
            // Every call to this three-argument overload stops tailOffset pixels short, leaving
            // the previous row's tail and margin in view.
            super.smoothScrollBy(dx - tailOffset, dy, interpolator);
        }
    }

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * resources are available and the value is set before any scroll.
     */
    private int tailOffset = getResources().getDimensionPixelSize(AppResources.dimen.width_timeline_item_tail)
            + getResources().getDimensionPixelOffset(AppResources.dimen.width_timeline_item_margin);
}
