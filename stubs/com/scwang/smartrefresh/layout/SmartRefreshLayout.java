/*
 * Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.SmartRefreshLayout (not
 * served by any registry), with only the members the app calls, under the names it calls them.
 * A FrameLayout around one scrolling content view: pulling the content down past a threshold, or
 * l(), starts a refresh (listener.b); the content reaching its end starts a load (listener.a)
 * unless loading is off or no more data follows. A new refresh or load waits for the running one
 * to end.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.l;
import com.scwang.smartrefresh.layout.c.e;

public class SmartRefreshLayout extends FrameLayout implements l {

    private e listener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private final int touchSlop;
    private final float pullThreshold;
    private float downY;
    private boolean pulling;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    checkLoad();
                }
            };

    private final Runnable checkLoadTask = new Runnable() {
        @Override
        public void run() {
            checkLoad();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    /** Sets the listener that refreshes and loads. */
    public SmartRefreshLayout a(e listener) {
        this.listener = listener;
        return this;
    }

    /** Turns refreshing by pulling down on or off; l() refreshes either way. */
    public SmartRefreshLayout f(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Turns loading at the end of the content on or off. */
    public SmartRefreshLayout l(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    /** Starts a refresh now; false when one or a load is already running or there is no listener. */
    public boolean l() {
        if (refreshing || loading || listener == null) {
            return false;
        }
        refreshing = true;
        listener.b(this);
        return true;
    }

    @Override
    public SmartRefreshLayout g() {
        return s(true);
    }

    @Override
    public SmartRefreshLayout s(boolean success) {
        refreshing = false;
        settle();
        post(checkLoadTask);
        return this;
    }

    @Override
    public SmartRefreshLayout h() {
        return t(true);
    }

    @Override
    public SmartRefreshLayout t(boolean success) {
        loading = false;
        if (success) {
            post(checkLoadTask);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout i() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout r(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (!noMoreData) {
            post(checkLoadTask);
        }
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        removeCallbacks(checkLoadTask);
        super.onDetachedFromWindow();
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Starts a load when the content shows its last row and a load may start. */
    private void checkLoad() {
        View content = content();
        if (!loadMoreEnabled || noMoreData || loading || refreshing || listener == null
                || content == null || !isShown()) {
            return;
        }
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        if (!content.canScrollVertically(1)) {
            loading = true;
            listener.a(this);
        }
    }

    private void settle() {
        View content = content();
        if (content != null && content.getTranslationY() != 0) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && refreshEnabled && !refreshing && !loading
                        && !content.canScrollVertically(-1)) {
                    pulling = true;
                } else if (dy < -touchSlop) {
                    checkLoad();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!pulling || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                boolean past = content.getTranslationY() >= pullThreshold;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && past && l()) {
                    return true;
                }
                settle();
                return true;
            default:
                return true;
        }
    }
}
