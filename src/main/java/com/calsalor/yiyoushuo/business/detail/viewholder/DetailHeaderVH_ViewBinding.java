/*
 * Wires a DetailHeaderVH holder to its header views. The constructor looks up the title text, the
 * count text and the count container in the given root view and stores them in the holder's
 * fields. unbind clears those fields and drops the target, so the holder must not touch these
 * views after it.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class DetailHeaderVH_ViewBinding<T extends DetailHeaderVH> implements Unbinder {
    protected T target;

    @UiThread
    public DetailHeaderVH_ViewBinding(T t, View view) {
        this.target = t;
        // findRequiredViewAsType fails, with the quoted field name in its message, when the id is
        // missing from the view tree or the view has another type.
        t.mHeaderTitle = Utils.findRequiredViewAsType(view, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
        t.mHeaderCount = Utils.findRequiredViewAsType(view, R.id.header_count, "field 'mHeaderCount'", TextView.class);
        t.mLyCount = Utils.findRequiredViewAsType(view, R.id.ly_header_count_container, "field 'mLyCount'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.mHeaderTitle = null;
        t.mHeaderCount = null;
        t.mLyCount = null;
        this.target = null;
    }
}
