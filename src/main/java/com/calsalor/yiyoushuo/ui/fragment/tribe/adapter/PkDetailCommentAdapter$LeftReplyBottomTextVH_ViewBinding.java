/*
 * Binds the reply-bottom row. The constructor looks up tv_content as a TextView and fr_container
 * as a FrameLayout and stores them in the holder. unbind nulls both fields and then target.
 * Neither view gets a click listener here, so nothing else needs releasing.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PkDetailCommentAdapter$LeftReplyBottomTextVH_ViewBinding<T extends PkDetailCommentAdapter.LeftReplyBottomTextVH>  implements Unbinder {
    protected T target;

    @UiThread
    public PkDetailCommentAdapter$LeftReplyBottomTextVH_ViewBinding(final T target,
                                                                View source) {
        this.target = target;

        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // Each lookup both finds the view and checks its type, so a missing id or a
        // non-FrameLayout view fails here.
        target.mFrContainer = Utils.findRequiredViewAsType(source, R.id.fr_container, "field 'mFrContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvContent = null;
        target.mFrContainer = null;

        this.target = null;
    }
}
