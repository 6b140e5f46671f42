/*
 * ButterKnife binding that fills LoadMoreFooterVH's two view fields from the row view by id and
 * clears them on unbind.
 */
package com.calsalor.yiyoushuo.ui.common.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class LoadMoreFooterVH_ViewBinding<T extends LoadMoreFooterVH> implements Unbinder {
    protected T target;

    @UiThread
    public LoadMoreFooterVH_ViewBinding(T target, View source) {
        this.target = target;

        // The required-view lookups throw when an id is missing from the layout, so a layout
        // lacking either view fails at construction.
        target.mMoreTip = Utils.findRequiredViewAsType(source, R.id.load_more_tip, "field 'mMoreTip'", TextView.class);
        target.mMoreView = Utils.findRequiredView(source, R.id.load_more_view, "field 'mMoreView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMoreTip = null;
        target.mMoreView = null;

        this.target = null;
    }
}
