/*
 * Wires ImageBrowseActivity's views and click handlers from a root view, and undoes that wiring on
 * unbind. The constructor stores the pager and the counter into the activity's fields. It routes
 * clicks on the container and the download button to onClickQuit and onClickSavePic through
 * ButterKnife's debouncing listener. unbind nulls the same fields and listeners.
 */
package com.calsalor.yiyoushuo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class ImageBrowseActivity_ViewBinding<T extends ImageBrowseActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listeners it set.
     */
    private View viewFrContainer;

    private View viewTvDownload;

    @UiThread
    public ImageBrowseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the layout lacks the view or
        // the view has another type.
        target.mVpImageBrowse = Utils.findRequiredViewAsType(source, R.id.vp_image_browse, "field 'mVpImageBrowse'",
                ViewPager.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        viewFrContainer = Utils.findRequiredView(source, R.id.fr_container, "method 'onClickQuit'");
        viewFrContainer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickQuit(v);
            }
        });
        viewTvDownload = Utils.findRequiredView(source, R.id.tv_download, "method 'onClickSavePic'");
        viewTvDownload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSavePic(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so unbinding must happen only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVpImageBrowse = null;
        target.mTvNumber = null;

        viewFrContainer.setOnClickListener(null);
        viewFrContainer = null;
        viewTvDownload.setOnClickListener(null);
        viewTvDownload = null;

        this.target = null;
    }
}
