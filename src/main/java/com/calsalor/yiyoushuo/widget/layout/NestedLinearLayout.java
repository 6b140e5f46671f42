/*
 * A vertical LinearLayout that shifts its own Y position to follow vertical finger drags, letting
 * a header view at index 0 slide out above the top and back. Touches are inspected in
 * dispatchTouchEvent and still passed on to children, so scrolling children receive the same
 * events. Upward drags move the layout up by at most the header's height. Downward drags bring it
 * back toward 0 only while the NestCallback, if one is set, allows it.
 */
package com.calsalor.yiyoushuo.widget.layout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedLinearLayout extends LinearLayout {

    private static final String TAG = "NestedLinearLayout";

    private int lastX;
    private int lastY;
    /**
     * Must be set through setHeaderView before any drag, because ACTION_MOVE reads its height.
     */
    private View headerView;

    private NestCallback nestCallback;

    public void setNestCallback(NestCallback nestCallback) {
        this.nestCallback = nestCallback;
    }

    public void setHeaderView(View child, ViewGroup.LayoutParams params) {
        headerView = child;
        // Inserted at index 0 so the header is the topmost child that slides away first.
        addView(child, 0, params);
    }

    public NestedLinearLayout(Context context) {
        this(context, null, 0);
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
    }

    // Moves the whole layout up or down with the finger until the header is hidden or fully shown.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because setY moves the view itself, which would
                // shift view-local coordinates between events.
                int offsetY = (int) ev.getRawY() - lastY;
                lastX = (int) ev.getRawX();
                lastY = (int) ev.getRawY();
                Log.i(TAG, "ACTION_MOVE: " + offsetY + "， " + headerView.getY());
                if (offsetY > 0) {
                    if (canScrollNested() && getY() < 0) {
                        // Example: at Y -80, a drag of +30 gives -50; a drag of +100 gives 20,
                        // which is clamped to 0.
                        int currentY = (int) (offsetY + getY());
                        setY(currentY > 0 ? 0 : currentY);
                    }
                } else {
                    if (getY() >= -headerView.getHeight()) {
                        // Example: header height 120, at Y -100, a drag of -40 gives -140, which
                        // is clamped to -120, the fully hidden position.
                        float currentY = getY() + offsetY <= -headerView.getHeight() ? -headerView.getHeight() : offsetY + getY();
                        setY(currentY);
                    }
                }
                break;

            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canScrollNested() {
        if (nestCallback != null) {
            return nestCallback.canScroll();
        }
        // Without a callback, downward drags always move the layout back.
        return true;
    }

    public interface NestCallback {
        boolean canScroll();
    }
}
