/*
 * Reacts to list rows leaving the window. When i.b() is non-null, it is cast to
 * JCVideoPlayerStandard, and if it sits in the detached row's first-child chain, q() is called on
 * it. Attach events are ignored.
 */
package com.calsalor.yiyoushuo.ui.fragment.main.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.i;

public class VideoAutoPlayScrollListener implements RecyclerView.OnChildAttachStateChangeListener {

    @Override
    public void onChildViewAttachedToWindow(View childView) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View childView) {
        if (i.b() != null) {
            JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard)i.b();
            if (containsView(childView, jcVideoPlayerStandard)) {
                jcVideoPlayerStandard.q();
            }
        }
    }

    /**
     * 沿每层的第一个子视图向下查找 refView
     */
    public boolean containsView(View view, View refView) {
        // The starting view itself is never compared, only its descendants; e.g. row → FrameLayout
        // → player returns true, but a player that is a row's second child returns false.
        if (view == null) {
            return false;
        }

        if (view instanceof ViewGroup && 0 < ((ViewGroup)view).getChildCount()) {
            View childView = ((ViewGroup)view).getChildAt(0);
            if (childView == refView) {
                return true;
            } else {
                return containsView(childView, refView);
            }
        } else {
            return false;
        }
    }
}
