/*
 * Binds the game-info row holder. The constructor finds the required icon ImageView, name TextView
 * and score CompatTextView by id and stores them on the holder, failing when a view is missing or
 * has the wrong type. No click listeners are attached here, so unbind only nulls the three fields
 * and the target, and it throws if called a second time.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.ixingfei.helper.ftxd.R;

/**
 * 评论游戏信息
 */
public class RichCommentDetailFragment$VHGameInfo_ViewBinding<T extends RichCommentDetailFragment.VHGameInfo> implements Unbinder {
    protected T target;

    @UiThread
    public RichCommentDetailFragment$VHGameInfo_ViewBinding(T target, View source) {
        this.target = target;

        target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.comment_game_icon, "field 'mGameIcon'", ImageView.class);

        target.mGameName = Utils.findRequiredViewAsType(source, R.id.comment_game_name, "field 'mGameName'", TextView.class);

        target.mGameScore = Utils.findRequiredViewAsType(source, R.id.comment_game_score, "field 'mGameScore'", CompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mGameIcon = null;

        target.mGameName = null;

        target.mGameScore = null;

        this.target = null;
    }
}
