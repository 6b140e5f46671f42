/*
 * Looks up the four views of a video list row and assigns them to the holder's fields on
 * construction, then sets those fields back to null on unbind.
 */
package com.calsalor.yiyoushuo.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoListFragment$VideoListVH_ViewBinding<T extends VideoListFragment.VideoListVH> implements Unbinder {
    protected T target;

    @UiThread
    public VideoListFragment$VideoListVH_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has a different type.
        // The quoted field name is used in that error.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoPlayer'", JCVideoPlayerStandard.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
        target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoPlayer = null;
        target.mTvSource = null;
        target.mTvPraiseCount = null;
        target.mTvPlayCount = null;

        this.target = null;
    }
}
