/*
 * Binds the nine view fields of a PK tribe list item holder from its row view; the holder uses
 * them for a cover, title, end marker and two rolling comment lists. No click handlers are bound
 * here, so unbind only clears the fields and the target, and a second unbind throws.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.ui.fragment.main.widget.AutoRollRecyclerView;
import com.calsalor.yiyoushuo.widget.view.ScaleFrameLayout;
import com.ixingfei.helper.ftxd.R;

public class PKTribeFragment$PKItemVH_ViewBinding<T extends PKTribeFragment.PKItemVH> implements Unbinder {
    protected T target;

    @UiThread
    public PKTribeFragment$PKItemVH_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'mTvRed'", TextView.class);
        target.mIvCompleted = Utils.findRequiredViewAsType(source, R.id.iv_completed, "field 'mIvCompleted'", ImageView.class);
        // Both comment lists must be AutoRollRecyclerView instances; a plain RecyclerView with
        // this id fails the type check here rather than later.
        target.mRvRed = Utils.findRequiredViewAsType(source, R.id.rv_red, "field 'mRvRed'", AutoRollRecyclerView.class);
        target.mTvBlue = Utils.findRequiredViewAsType(source, R.id.tv_blue, "field 'mTvBlue'", TextView.class);
        target.mRvBlue = Utils.findRequiredViewAsType(source, R.id.rv_blue, "field 'mRvBlue'", AutoRollRecyclerView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mFrContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrContainer'", ScaleFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a released binding, so a repeated call fails loudly.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mIvScreen = null;
        target.mTvTitle = null;
        target.mTvRed = null;
        target.mIvCompleted = null;
        target.mRvRed = null;
        target.mTvBlue = null;
        target.mRvBlue = null;
        target.mIvPlay = null;
        target.mFrContainer = null;

        // Clearing the target last lets the check above catch any later call.
        this.target = null;
    }
}
