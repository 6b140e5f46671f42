/*
 * Connects a CopyTextView to its inflated views. The constructor puts the content TextView into
 * the target's field and sends clicks on the copy view to onContentCopyClick. unbind reverses both
 * steps.
 */
package com.calsalor.yiyoushuo.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class CopyTextView_ViewBinding<T extends CopyTextView> implements Unbinder {

    protected T target;

    private View copyOptButton;

    @UiThread
    public CopyTextView_ViewBinding(final T target, View view) {
        this.target = target;
        target.mTVContent = Utils.findRequiredViewAsType(view, R.id.tv_content_ctv, "field 'mTVContent'", TextView.class);
        copyOptButton = Utils.findRequiredView(view, R.id.tv_copy_opt_ctv, "method 'onContentCopyClick'");
        // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
        // fast double tap copies only once.
        copyOptButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContentCopyClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null at the end of the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mTVContent = null;

        copyOptButton.setOnClickListener(null);
        copyOptButton = null;

        this.target = null;
    }
}
