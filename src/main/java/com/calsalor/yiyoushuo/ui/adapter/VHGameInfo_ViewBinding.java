/*
 * Connects each @BindView field of VHGameInfo to its view in an inflated row, and releases them on
 * unbind. Source must be the row root that holds all eight ids. unbind clears the stored holder
 * first, then nulls every field, and throws if it is called a second time.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixingfei.helper.ftxd.R;

public class VHGameInfo_ViewBinding<T extends VHGameInfo> implements Unbinder {
    /**
     * Holder being bound; null after unbind, and that is how a second unbind is caught.
     */
    protected T target;

    @UiThread
    public VHGameInfo_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the id is missing under source or the view has another class; the quoted text
        // names the field in the error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvClickCount =
                Utils.findRequiredViewAsType(source, R.id.tv_click_count, "field 'mTvClickCount'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mIvScreen =
                Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'mIvScreen'", ImageView.class);
        target.mIvPlay =
                Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mTvLength =
                Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
        target.mIvTop =
                Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        // This is the only field without the m prefix; the quoted name must match the holder's
        // field as written.
        target.tvFrom =
                Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind fails loudly here and does not pass silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor set; a new one added there needs a line here.
        target.mTvTitle = null;
        target.mTvClickCount = null;
        target.mTvTime = null;
        target.mIvScreen = null;
        target.mIvPlay = null;
        target.mTvLength = null;
        target.mIvTop = null;
        target.tvFrom = null;
    }
}
