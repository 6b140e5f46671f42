/*
 * Finds the RecVideoCard child in a row view, assigns it to the view holder, and clears that field
 * in unbind. A second unbind throws because target is already null.
 */
package com.calsalor.yiyoushuo.business.infoflow.viewHolder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class RecVideoCardVH_ViewBinding<T extends RecVideoCardVH> implements Unbinder {
    protected T target;

    @UiThread
    public RecVideoCardVH_ViewBinding(T target, View view) {
        this.target = target;

        // Throws if the row layout lacks this id or if the view there is not a RecVideoCard.
        target.mRecVideoCard = Utils.findRequiredViewAsType(view, R.id.rec_info_flow_video_card, "field 'mRecVideoCard'", RecVideoCard.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecVideoCard = null;

        this.target = null;
    }
}
