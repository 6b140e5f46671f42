/*
 * Binds the gallery video holder's jz_player view to videoPlayer, and throws if the id is absent
 * or is not a JZVideoPlayerStandard. unbind clears that field and the target, and a second unbind
 * throws.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.ixingfei.helper.ftxd.R;

public class GameGalleryAdapter$VHGalleryVideo_ViewBinding<T extends GameGalleryAdapter.VHGalleryVideo> implements Unbinder {
    protected T target;

    @UiThread
    public GameGalleryAdapter$VHGalleryVideo_ViewBinding(T target, View source) {
        this.target = target;

        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.jz_player, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.videoPlayer = null;
        this.target = null;
    }
}
