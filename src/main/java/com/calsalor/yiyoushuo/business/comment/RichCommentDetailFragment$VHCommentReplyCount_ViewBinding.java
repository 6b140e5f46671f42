/*
 * Binds the reply-count row holder: the constructor finds the required count TextView in the
 * inflated row and stores it on the holder, and unbind clears it again. unbind can run once per
 * binding; a second call throws IllegalStateException because target has already been set to null.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

/**
 * 回复数量
 */
public class RichCommentDetailFragment$VHCommentReplyCount_ViewBinding<T extends RichCommentDetailFragment.VHCommentReplyCount> implements Unbinder {
    protected T target;

    @UiThread
    public RichCommentDetailFragment$VHCommentReplyCount_ViewBinding(T target, View source) {
        this.target = target;

        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvCommentCount = null;

        this.target = null;
    }
}
