/*
 * Binds a TagsSortableHeaderVHOri's views from an inflated layout. The constructor looks up the
 * sort-type text and the tab layout into the holder's fields, and sends debounced clicks on the
 * sort area to onSortSelect. It keeps that area in a field so that unbind can detach its listener.
 * unbind is meant to run once after construction, and a second call throws.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TagsSortableHeaderVHOri_ViewBinding<T extends TagsSortableHeaderVHOri> implements Unbinder {
    protected T target;

    private View sortView;

    @UiThread
    public TagsSortableHeaderVHOri_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTVSortType = Utils.findRequiredViewAsType(source, R.id.tv_cur_sort_type, "field 'mTVSortType'", TextView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tags_header, "field 'mTabLayout'", TabLayout.class);
        // findRequiredView fails with an exception if ly_sort is missing from source, so every
        // layout bound here must contain it.
        sortView = Utils.findRequiredView(source, R.id.ly_sort, "method 'onSortSelect'");
        sortView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSortSelect(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target also serves as the bound flag. It is cleared last, so a repeated unbind stops
        // here and never touches the already-null sortView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTVSortType = null;
        target.mTabLayout = null;

        sortView.setOnClickListener(null);
        sortView = null;

        this.target = null;
    }
}
