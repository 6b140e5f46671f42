/*
 * Adds ActionTracker records to the ButtonActionListener hooks while keeping each parent call. It
 * stays abstract, so subclasses still supply runInBackground and getStatusCode.
 */
package com.calsalor.yiyoushuo.business.download;

import com.calsalor.yiyoushuo.app.comment.ActionTracker;

public abstract class OrderButtonListener extends DownloadButtonHelper.ButtonActionListener {

    @Override
    public void onOrder(long gameId) {
        super.onOrder(gameId);
        ActionTracker.trackWithGameId("btn_order", gameId);
    }

    @Override
    public void onFollowChanged(boolean isFollowed, long gameId) {
        super.onFollowChanged(isFollowed, gameId);
        // Only a new follow is recorded. It uses the btn_book key, the same key the parent records
        // after booking an unbooked game.
        if (isFollowed) {
            ActionTracker.trackWithGameId("btn_book", gameId);
        }
    }

    @Override
    public void onDownloadDone(long gameId, String apkPath) {
        super.onDownloadDone(gameId, apkPath);
        ActionTracker.trackDownload(gameId);
    }

    @Override
    public void onPause(long gameId) {
        super.onPause(gameId);
        ActionTracker.trackWithGameId("btn_pause", gameId);
    }

    @Override
    public void onResume(long gameId) {
        super.onResume(gameId);
        ActionTracker.trackWithGameId("btn_continue", gameId);
    }

    public String getRankKey(long gameId) {
        return null;
    }

}
