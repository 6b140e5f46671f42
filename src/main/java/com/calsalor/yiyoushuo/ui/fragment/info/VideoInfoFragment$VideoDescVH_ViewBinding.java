/*
 * Binds a VideoDescVH to its description row. The constructor fills seven view fields and connects
 * the game_author_container view to the holder's onGameAuthorClick method. unbind() nulls those
 * fields, removes the click listener from the container and drops the target. The container is
 * kept in its own field because unbind() has to reach it after construction.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;

public class VideoInfoFragment$VideoDescVH_ViewBinding<T extends VideoInfoFragment.VideoDescVH> implements Unbinder {
    protected T target;

    /**
     * The view that carries the click listener, kept here so unbind() can detach that listener
     * from it.
     */
    private View gameAuthorView;

    @UiThread
    public VideoInfoFragment$VideoDescVH_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'mTvViewCount'", TextView.class);
        target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mTvSource'", TextView.class);
        target.mFlTagContianer = Utils.findRequiredViewAsType(source, R.id.fl_tag_contianer, "field 'mFlTagContianer'", SingleLineTagLayout.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'mTvGame'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.game_author_container, "method 'onGameAuthorClick'");
        gameAuthorView = view;
        // ButterKnife's DebouncingOnClickListener absorbs rapid repeat taps before forwarding the
        // click. onGameAuthorClick therefore runs once per burst of taps rather than once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGameAuthorClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvViewCount = null;
        target.mTvSource = null;
        target.mFlTagContianer = null;
        target.mTvTime = null;
        target.mIvIcon = null;
        target.mTvGame = null;

        // Detaching the listener drops the anonymous class, which holds a reference to target.
        // After this the row view no longer keeps the holder alive.
        gameAuthorView.setOnClickListener(null);
        gameAuthorView = null;

        this.target = null;
    }
}
