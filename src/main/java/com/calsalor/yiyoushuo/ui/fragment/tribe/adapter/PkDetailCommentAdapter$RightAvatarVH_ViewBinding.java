/*
 * Connects the right-side avatar header row's holder to its row. It finds the avatar image, name
 * and time views by id, puts them into the holder, and wires avatar clicks through a debouncing
 * listener to onClickAvatar. avatarView keeps the clickable view so unbind can detach its listener
 * after clearing the three holder fields and target.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class PkDetailCommentAdapter$RightAvatarVH_ViewBinding<T extends PkDetailCommentAdapter.RightAvatarVH> implements Unbinder {
    protected T target;
    private View avatarView;

    @UiThread
    public PkDetailCommentAdapter$RightAvatarVH_ViewBinding(final T target,
                                                               View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming mIvAvatar and onClickAvatar if the row has no
        // iv_avatar.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClickAvatar'");
        target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
        avatarView = view;
        // Rapid repeated taps are debounced, so onClickAvatar runs once per burst until the main
        // thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAvatar(v);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run once; the cleared target makes any later call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvTime = null;

        avatarView.setOnClickListener(null);
        avatarView = null;

        this.target = null;
    }
}
