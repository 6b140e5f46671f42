/*
 * Puts the right top-text row's tv_content TextView into the holder's mTvContent and clears it on
 * unbind. No clickable views are involved.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PkDetailCommentAdapter$RightTopTextVH_ViewBinding<T extends PkDetailCommentAdapter.RightTopTextVH> implements Unbinder {
    protected T target;

    @UiThread
    public PkDetailCommentAdapter$RightTopTextVH_ViewBinding(final T target,
                                                               View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind runs once; the cleared target makes a repeat throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvContent = null;

        this.target = null;
    }
}
