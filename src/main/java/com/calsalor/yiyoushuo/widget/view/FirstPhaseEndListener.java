/*
 * Ends the fade phase: it keeps the view in DOWNLOADING, moves it to the SECOND phase, and clears
 * currentAnimator so the next draw starts the text-size animator.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.animation.Animator;

class FirstPhaseEndListener extends DownloadView.EmptyAnimatorListener {
    final DownloadView downloadView;

    FirstPhaseEndListener(DownloadView downloadView) {
        downloadView.super();
        this.downloadView = downloadView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        downloadView.state = DownloadView.DownloadState.DOWNLOADING;
        downloadView.phase = DownloadView.AnimationPhase.SECOND;
        downloadView.currentAnimator = null;
    }
}
