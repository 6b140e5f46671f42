/*
 * Binds a TagsSortableHeaderVH's sort-type text and tag LinearLayout from the inflated layout, and
 * routes debounced clicks on the sort area to onSortSelect. The sort view is kept in a field only
 * so that unbind can remove its listener later. After one unbind, the target is null and any
 * further unbind throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class TagsSortableHeaderVH_ViewBinding<T extends TagsSortableHeaderVH> implements Unbinder {
    protected T target;

    private View sortView;

    @UiThread
    public TagsSortableHeaderVH_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTVSortType = Utils.findRequiredViewAsType(source, R.id.tv_cur_sort_type, "field 'mTVSortType'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ly_tags, "field 'mLinearLayout'", LinearLayout.class);
        sortView = Utils.findRequiredView(source, R.id.ly_sort, "method 'onSortSelect'");
        // DebouncingOnClickListener ignores a click that comes right after another handled
        // debounced click, so a quick double tap calls onSortSelect once.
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTVSortType = null;
        target.mLinearLayout = null;

        // The listener is cleared before the reference is dropped, so the view no longer holds the
        // anonymous class that captures target.
        sortView.setOnClickListener(null);
        sortView = null;

        this.target = null;
    }
}
