/*
 * ButterKnife binding for DownloadViewHolder. The constructor finds tv_download in the source view
 * and stores it in the target's mTvDownload, and unbind clears that field and drops the target.
 */
package com.calsalor.yiyoushuo.ui.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ProgressTextView;
import com.ixingfei.helper.ftxd.R;

public class DownloadViewHolder_ViewBinding<T extends DownloadViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public DownloadViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or is not a ProgressTextView, and
        // the quoted field name appears in that error.
        target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'mTvDownload'", ProgressTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind sets target to null, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvDownload = null;

        this.target = null;
    }
}
