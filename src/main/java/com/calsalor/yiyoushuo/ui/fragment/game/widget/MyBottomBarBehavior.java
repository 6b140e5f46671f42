/*
 * A CoordinatorLayout behavior that slides its child bar out of view once the positive pre-scroll
 * distance exceeds the bar's height, and slides it back when a negative distance arrives. While
 * the child's tv_download view is visible, the bar is forced back into place on every pre-scroll
 * instead. accumulatedScroll carries the running distance between calls. The bar's visibility, set
 * only when each animation ends, decides which branch may run.
 */
package com.calsalor.yiyoushuo.ui.fragment.game.widget;

import android.animation.Animator;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import com.ixingfei.helper.ftxd.R;

public class MyBottomBarBehavior extends CoordinatorLayout.Behavior<View> {
    private static final Interpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

    public MyBottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child,
        View directTargetChild, View target, int nestedScrollAxes) {
        // Ensure we react to vertical scrolling
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL)
            != 0;
    }

    /**
     * Signed sum of the pre-scroll distances in the current direction; its sign records that
     * direction.
     */
    private int accumulatedScroll;

    /**
     * The consumed array is never written, so the scrolling view still receives the full distance.
     * Here dyConsumed holds the pending vertical distance.
     */
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child,
        View target, int dxConsumed, int dyConsumed,
        int[] consumed) {
        View view = child.findViewById(R.id.tv_download);
        if (view != null && view.getVisibility() == View.VISIBLE) {
            // A 1 ms show effectively snaps the bar into place, and returning early skips
            // accumulation.
            showBar(child,1);
            return;
        }
        // Reset the accumulated scroll if we're reversing direction
        if ((dyConsumed > 0 && accumulatedScroll < 0)
                || (dyConsumed < 0 && accumulatedScroll > 0)) {
            // Cancelling stops a half-run slide, so the new direction starts from the current
            // translation.
            accumulatedScroll = 0;
            // Stop the running animation
            child.animate().cancel();
        }

        // For example, with a bar 56 px tall, two pre-scrolls of 30 reach 60 and hide the bar. A
        // following −5 resets the sum to 0 and then to −5, which shows the bar again if it is
        // INVISIBLE.
        accumulatedScroll += dyConsumed;

        // Based on how far we've scrolled, lets hide the view
        if (accumulatedScroll > child.getHeight()
                && child.getVisibility() == View.VISIBLE) {
            // we scroll down, let's hide the view
            hideBar(child);
        } else if (accumulatedScroll < 0
                && child.getVisibility() == View.INVISIBLE) {
            // we scroll up, let's show the view
            showBar(child, 300);
        }
    }


    private void hideBar(final View bar) {
        // Slides down by its own height. INVISIBLE is set at the end, and that is the state the show
        // branch checks.
        ViewPropertyAnimator animator = bar.animate().translationY(bar.getHeight())
                .setInterpolator(INTERPOLATOR).setDuration(300);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bar.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    /**
     * Slides the bar back to zero translation. VISIBLE is set only at the end, which matches the
     * INVISIBLE check in the hide branch's counterpart.
     */
    private void showBar(final View bar, int duration) {
        ViewPropertyAnimator animator = bar.animate().translationY(0)
                .setInterpolator(INTERPOLATOR).setDuration(duration);
        animator.setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                bar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }
}
