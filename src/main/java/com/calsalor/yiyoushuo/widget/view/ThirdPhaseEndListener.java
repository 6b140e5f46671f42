/*
 * Ends the shrink phase: it keeps DOWNLOADING, advances to FOURTH, where the progress arc is
 * drawn, and clears currentAnimator, since FOURTH never starts an animator of its own.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.animation.Animator;

class ThirdPhaseEndListener extends DownloadView.EmptyAnimatorListener {
    final DownloadView downloadView;

    ThirdPhaseEndListener(DownloadView downloadView) {
        downloadView.super();
        this.downloadView = downloadView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        downloadView.state = DownloadView.DownloadState.DOWNLOADING;
        downloadView.phase = DownloadView.AnimationPhase.FOURTH;
        downloadView.currentAnimator = null;
    }
}
