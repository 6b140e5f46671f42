/*
 * Binds a normal-picture row's holder by finding iv_screen as an ImageView for mIvScreen and
 * attaching a debouncing listener that calls onClickBrowse. The view is remembered in browseView,
 * so unbind can detach the listener after nulling the holder field and then release target.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PkDetailCommentAdapter$LeftNormalPicVH_ViewBinding<T extends PkDetailCommentAdapter.LeftNormalPicVH> implements Unbinder {
    protected T target;
    private View browseView;

    @UiThread
    public PkDetailCommentAdapter$LeftNormalPicVH_ViewBinding(final T target,
                                                               View source) {
        this.target = target;

        View view;
        // If the layout lacks iv_screen, this throws IllegalStateException describing both the
        // field and the click method.
        view = Utils.findRequiredView(source, R.id.iv_screen, "field 'mIvScreen' and method 'onClickBrowse'");
        target.mIvScreen = Utils.castView(view, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
        browseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBrowse(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind is allowed once; a repeated call stops here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvScreen = null;

        browseView.setOnClickListener(null);
        browseView = null;

        this.target = null;
    }
}
