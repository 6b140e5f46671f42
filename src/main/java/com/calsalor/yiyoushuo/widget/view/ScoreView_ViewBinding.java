/*
 * Fills ScoreView's three ImageView fields from the inflated view tree and clears them again on
 * unbind.
 */
package com.calsalor.yiyoushuo.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class ScoreView_ViewBinding<T extends ScoreView> implements Unbinder {
    protected T target;

    @UiThread
    public ScoreView_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
        target.mIVScore1 = Utils.findRequiredViewAsType(source, R.id.iv_score_1, "field 'mIVScore1'", ImageView.class);
        target.mIVScore2 = Utils.findRequiredViewAsType(source, R.id.iv_score_2, "field 'mIVScore2'", ImageView.class);
        target.mIVDot = Utils.findRequiredViewAsType(source, R.id.iv_score_dot, "field 'mIVDot'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIVScore1 = null;
        target.mIVScore2 = null;
        target.mIVDot = null;

        this.target = null;
    }
}
