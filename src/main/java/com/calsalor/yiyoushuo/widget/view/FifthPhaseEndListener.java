/*
 * Ends the expand phase: when its animator finishes, it marks the view DOWNLOAD_COMPLETE, rewinds
 * the phase to FIRST for any later download, and clears currentAnimator.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.animation.Animator;

class FifthPhaseEndListener extends DownloadView.EmptyAnimatorListener {
    final DownloadView downloadView;

    FifthPhaseEndListener(DownloadView downloadView) {
        downloadView.super();
        this.downloadView = downloadView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        downloadView.state = DownloadView.DownloadState.DOWNLOAD_COMPLETE;
        downloadView.phase = DownloadView.AnimationPhase.FIRST;
        downloadView.currentAnimator = null;
    }
}
