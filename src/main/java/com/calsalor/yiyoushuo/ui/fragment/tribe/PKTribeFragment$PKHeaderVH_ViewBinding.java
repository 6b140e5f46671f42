/*
 * Binds the PK tribe list header holder: the constructor fills its icon and description fields
 * from the row view, and unbind clears both and throws if called twice.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class PKTribeFragment$PKHeaderVH_ViewBinding<T extends PKTribeFragment.PKHeaderVH> implements Unbinder {
    protected T target;

    @UiThread
    public PKTribeFragment$PKHeaderVH_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at once, naming the field, when the row lacks the id or the view has another type.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }

        target.mIvIcon = null;
        target.mTvDesc = null;

        this.target = null;
    }
}
