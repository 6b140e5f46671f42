/*
 * Reports when the user finishes a drag at either end of the list. onTouchEvent records the
 * direction of the last finger move, and onScrolled caches the first and last visible adapter
 * positions and the reverse-layout flag from the current layout manager. Once scrolling goes idle,
 * onScrollStateChanged combines the direction and the positions and calls onReachBottom or
 * onReachTop on the registered callback. setLayoutManager resolves the manager type that the other
 * methods switch on. The two smoothScrollToVisual methods map the visual top and bottom to
 * positions through the reverse flag, and the nested Builder makes a vertical, stack-from-end
 * instance.
 */
package com.calsalor.yiyoushuo.widget.rcy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.calsalor.yiyoushuo.app.utils.Logger;

public class CustomRecyclerView extends SmoothScrollRecycleView {
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Resolved from the manager's class; onScrolled resolves it on demand if it is still null.
     */
    private LAYOUT_MANAGER_TYPE layoutManagerType;

    public interface ScrollEdgeCallback {
        void onReachBottom();

        void onReachTop();
    }

    public interface ScrollLoadCallback extends ScrollEdgeCallback {
        void onScrolledDown();
    }

    private final String logTag = "CustomRecyclerView";
    /**
     * Y of the previous touch event in view coordinates, used as the baseline for deltaY.
     */
    private float lastTouchY = 0f;
    /**
     * The sign gives the direction of the last finger move, and a negative value means the finger
     * moved up. It starts at 1, so before any move only the top check can pass.
     */
    private float deltaY = 1f;
    /**
     * Receives edge events. It may be null, and each call site checks for that.
     */
    private ScrollEdgeCallback actionCallback;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces any earlier callback; null stops edge notifications.
     */
    public void setActionCallback(ScrollEdgeCallback callback) {
        this.actionCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        Logger.info(logTag, "onTouchEvent: " + action);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: lastTouchY 500 with the finger now at 480 gives deltaY -20, a move up
                // that pulls later items into view. Only the last move before idle matters.
                deltaY = e.getY() - lastTouchY;
                lastTouchY = e.getY();
                Logger.info(logTag, "onTouchEvent: disY  " + deltaY);
                break;
            case MotionEvent.ACTION_UP:
                // Reset after UP; the next DOWN sets the starting point again.
                lastTouchY = 0;
                break;
        }
        // Every event is passed on, so normal scrolling and flinging still happen; this method
        // only observes.
        return super.onTouchEvent(e);
    }


    /**
     * Cached by onScrolled and read by isAtBottom and isAtTop, so the edge checks see the
     * positions from the latest scroll callback.
     */
    private int lastVisiblePosition;
    private int firstVisiblePosition;
    /**
     * Per-span buffers for staggered grids, with one slot per span.
     */
    private int[] lastVisiblePositions;
    private int[] firstVisiblePositions;
    /**
     * True when the manager lays items out from the end, which swaps the positions drawn at the
     * visual top and bottom.
     */
    private boolean reverseLayout;

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        // super runs first so that getLayoutManager returns the new manager.
        super.setLayoutManager(layout);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        // The type is resolved again for every manager set, so the switch below matches the
        // current one.
        layoutManagerType = null;
        if (null == layoutManager) {
            return;
        }
        if (null == layoutManagerType) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                // Any other manager class throws, so past this point the type is non-null.
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {

            case LINEAR:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // Caching the flag here lets the smoothScrollToVisual methods use it before the
                // first scroll.
                reverseLayout = linearLayoutManager.getReverseLayout();
                break;
            case GRID:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                reverseLayout = gridLayoutManager.getReverseLayout();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        (StaggeredGridLayoutManager) layoutManager;
                reverseLayout = staggeredGridLayoutManager.getReverseLayout();
                break;

        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Log.i(logTag, "--------- onScrolled ");

        RecyclerView.LayoutManager layoutManager = getLayoutManager();

        if (null == layoutManagerType) {
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.LINEAR;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LAYOUT_MANAGER_TYPE.STAGGERED_GRID;
            } else {
                throw new RuntimeException(
                        "Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        // Each branch refreshes the cached positions that are checked when the scroll settles.
        switch (layoutManagerType) {

            case LINEAR:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                reverseLayout = linearLayoutManager.getReverseLayout();
                break;
            case GRID:
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                firstVisiblePosition = gridLayoutManager.findFirstVisibleItemPosition();
                reverseLayout = gridLayoutManager.getReverseLayout();
                break;
            case STAGGERED_GRID:
                StaggeredGridLayoutManager staggeredGridLayoutManager =
                        (StaggeredGridLayoutManager) layoutManager;
                // Arrays are sized from getSpanCount() and reused while that count stays the same, to
                // avoid allocation. A changed count reallocates them.
                if (null == lastVisiblePositions
                        || lastVisiblePositions.length != staggeredGridLayoutManager.getSpanCount()) {
                    lastVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                if (null == firstVisiblePositions
                        || firstVisiblePositions.length != staggeredGridLayoutManager.getSpanCount()) {
                    firstVisiblePositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastVisiblePositions);
                // Across spans, the furthest last item and the nearest first item count. Example:
                // last positions {7, 9, 8} give 9, and first positions {2, 0, 1} give 0.
                lastVisiblePosition = findMaxPosition(lastVisiblePositions);

                staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisiblePositions);
                firstVisiblePosition = findMinPosition(firstVisiblePositions);

                reverseLayout = staggeredGridLayoutManager.getReverseLayout();
                break;
        }

        // dy is this step's pixel distance, and a positive value means content moved toward later
        // items. Only ScrollLoadCallback implementations get onScrolledDown, once for each step of
        // more than 1 pixel.
        if (dy > 1 && actionCallback != null) {
            //向下滚动
            if (actionCallback instanceof ScrollLoadCallback) {
                ((ScrollLoadCallback) actionCallback).onScrolledDown();
            }
        }

    }

    @Override
    public void onScrollStateChanged(int state) {
        Logger.info(logTag, "---- onScrollStateChanged " + state);
        super.onScrollStateChanged(state);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        // getChildCount counts attached views, while getItemCount counts adapter items.
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Edges are judged only once scrolling is idle and something is on screen. The positions
        // checked are the ones last cached by onScrolled, and stay 0 until it runs.
        if (visibleItemCount > 0 && state == RecyclerView.SCROLL_STATE_IDLE) {
            // A drag that ended moving up with the last item visible reports bottom, and one that
            // ended moving down with the first item visible reports top. Bottom is tested first,
            // but when both hold, as in a list that fits on screen, the sign of deltaY decides.
            if (isAtBottom(totalItemCount) && deltaY < 0) {
                if (actionCallback != null) {
                    actionCallback.onReachBottom();
                }
            } else if (isAtTop(totalItemCount) && deltaY > 0) {
                if (actionCallback != null) {
                    actionCallback.onReachTop();
                }
            }
        }
    }

    /**
     * In a normal layout, bottom means the last item is visible: with 10 items,
     * lastVisiblePosition must be 9. In a reversed layout position 0 is drawn at the bottom, so
     * firstVisiblePosition must be 0.
     */
    private boolean isAtBottom(int totalItemCount) {
        boolean retVal = true;
        if (reverseLayout) {
            if (firstVisiblePosition != 0) {
                retVal = false;
            }
        } else {
            if (lastVisiblePosition != totalItemCount - 1) {
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Mirrors isAtBottom: the first position must be 0 normally, or the last position must equal
     * totalItemCount - 1 when the layout is reversed.
     */
    private boolean isAtTop(int totalItemCount) {
        boolean retVal = true;
        Log.i(logTag, "--------- checkPositionOnTop --  ");
        if (reverseLayout) {
            if (lastVisiblePosition != totalItemCount - 1) {
                retVal = false;
            }
        } else {
            if (firstVisiblePosition != 0) {
                retVal = false;
            }
        }
        return retVal;
    }

    /**
     * Expects a non-empty array, since index 0 seeds the running maximum.
     */
    private int findMaxPosition(int[] lastVisiblePositions) {
        int maxSize = lastVisiblePositions[0];
        for (int i = 0; i < lastVisiblePositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisiblePositions[i];
            } else if (lastVisiblePositions[i] > maxSize) {
                maxSize = lastVisiblePositions[i];
            }
        }
        return maxSize;
    }

    /**
     * Same pass as findMaxPosition, keeping the smallest entry instead.
     */
    private int findMinPosition(int[] firstVisiblePositions) {
        int minSize = firstVisiblePositions[0];
        for (int i = 0; i < firstVisiblePositions.length; i++) {
            if (i == 0) {
                minSize = firstVisiblePositions[i];
            } else if (firstVisiblePositions[i] < minSize) {
                minSize = firstVisiblePositions[i];
            }
        }
        return minSize;
    }

    /**
     * In a reversed layout position 0 is drawn at the bottom, so it is the target; otherwise the
     * last position is. Nothing happens when there is no manager or no items.
     */
    @UiThread
    public void smoothScrollToVisualBottom() {
        Logger.info(logTag,
                "smoothScrollToVisualBottom  mIsReverseLayout： " + reverseLayout);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (null != layoutManager) {
            int totalItemCount = layoutManager.getItemCount();
            if (totalItemCount > 0) {
                if (reverseLayout) {
                    smoothScrollToPosition(0);
                } else {
                    smoothScrollToPosition(totalItemCount - 1);
                }
            }
        }
    }

    /**
     * Inverse of smoothScrollToVisualBottom: targets position 0 unless the layout is reversed, in
     * which case it targets the last position.
     */
    public void smoothScrollToVisualTop() {
        Logger.info(logTag,
                "smoothScrollToVisualTop  mIsReverseLayout： " + reverseLayout);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (null != layoutManager) {
            int totalItemCount = layoutManager.getItemCount();
            if (totalItemCount > 0) {
                if (reverseLayout) {
                    smoothScrollToPosition(totalItemCount - 1);
                } else {
                    smoothScrollToPosition(0);
                }
            }
        }
    }

    /**
     * Keeps the last view it built so that attachCallback can reach it.
     */
    public static class Builder {
        private Context context;
        private CustomRecyclerView recyclerView;

        public Builder(Context context) {
            this.context = context;
        }


        public static Builder from(Context context) {
            return new Builder(context);
        }

        public CustomRecyclerView build() {
            return buildWithCallback(null);
        }

        /**
         * Each call builds a new view. Its vertical LinearLayoutManager stacks from the end, so a
         * short list sits against the bottom, and it recycles its children when the view is
         * detached from the window.
         */
        public CustomRecyclerView buildWithCallback(ScrollEdgeCallback callback) {
            recyclerView = new CustomRecyclerView(context);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setStackFromEnd(true);
            manager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(manager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setActionCallback(callback);
            return recyclerView;
        }

        /**
         * Only valid after build or buildWithCallback; it replaces the callback on the most
         * recently built view.
         */
        public CustomRecyclerView attachCallback(ScrollEdgeCallback callback) {
            if (recyclerView == null) {
                throw new RuntimeException("need to build recyclerView first");
            }
            recyclerView.setActionCallback(callback);
            return recyclerView;
        }
    }
}
