/*
 * Ends the text-size phase: it keeps DOWNLOADING, advances to THIRD, and clears currentAnimator so
 * the next draw starts the shrink animator; it only sets fields and requests no redraw.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.animation.Animator;

class SecondPhaseEndListener extends DownloadView.EmptyAnimatorListener {
    final DownloadView downloadView;

    SecondPhaseEndListener(DownloadView downloadView) {
        downloadView.super();
        this.downloadView = downloadView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        downloadView.state = DownloadView.DownloadState.DOWNLOADING;
        downloadView.phase = DownloadView.AnimationPhase.THIRD;
        downloadView.currentAnimator = null;
    }
}
