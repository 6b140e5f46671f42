/*
 * Wires GameInfoVH's six view fields to views found by id under the given root, and clears them
 * again on unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws an
 * exception naming the field when the id is absent or the view has another type. unbind may be
 * called only once, because a second call finds target null and throws.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.ixingfei.helper.ftxd.R;

public class GameInfoVH_ViewBinding<T extends GameInfoVH> implements Unbinder{

    protected T target;

    @UiThread
    public GameInfoVH_ViewBinding(T target, View source) {
        this.target = target;
        // The quoted field description appears only in the exception message when a lookup fails.
        target.gameImg = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameImg'", ImageView.class);
        target.gameScore = Utils.findRequiredViewAsType(source, R.id.game_grade, "field 'gameScore'", TextView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
        target.mPrbGrade = Utils.findRequiredViewAsType(source, R.id.game_grade_stars, "field 'mPrbGrade'", RatingLayout.class);
        target.mGameTags = Utils.findRequiredViewAsType(source, R.id.game_tags, "field 'mGameTags'", SingleLineTagLayout.class);
        target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'mDownloadBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.gameImg = null;
        target.gameScore = null;
        target.gameName = null;
        target.mPrbGrade = null;
        target.mGameTags = null;
        target.mDownloadBtn = null;
        // Clearing target last is what lets a repeated unbind be detected by the null check above.
        this.target = null;
    }
}
