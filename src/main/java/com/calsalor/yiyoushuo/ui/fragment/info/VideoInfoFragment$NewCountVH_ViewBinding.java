/*
 * Binds the single header TextView of a NewCountVH by id in the constructor and clears it in
 * unbind(). A second unbind() throws because target is already null by then.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class VideoInfoFragment$NewCountVH_ViewBinding<T extends VideoInfoFragment.NewCountVH> implements Unbinder {
    protected T target;

    @UiThread
    public VideoInfoFragment$NewCountVH_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mTvHeader'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // The guard makes a repeated unbind() fail loudly instead of silently writing nulls into
        // an already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHeader = null;

        this.target = null;
    }
}
