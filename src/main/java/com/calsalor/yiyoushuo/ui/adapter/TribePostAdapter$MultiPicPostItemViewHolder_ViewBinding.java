/*
 * Connects each view field of the multi-picture post holder to its child view in an inflated row,
 * and later clears those fields again. The constructor looks up every id under source, checks its
 * class and stores it on the holder. Call unbind at most once after that: it drops the holder
 * reference first and then nulls every field, so the holder stops keeping the row's views alive.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class TribePostAdapter$MultiPicPostItemViewHolder_ViewBinding<T extends TribePostAdapter.MultiPicPostItemViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields are filled in; it becomes null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public TribePostAdapter$MultiPicPostItemViewHolder_ViewBinding(T target,
                                                                   View source) {
        // Stored before the lookups so unbind can later reach the same holder.
        this.target = target;

        // Each lookup throws if source has no view with this id or the view is not of the given
        // class; the quoted text only names the field in that error message.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
        target.mIvGender =
                Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mLlContainer =
                Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mTvName =
                Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvUserLevel =
                Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        target.mTvTime =
                Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTitle =
                Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent =
                Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mIv1 =
                Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ScaleImageView.class);
        target.mIv2 =
                Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'mIv2'", ScaleImageView.class);
        target.mTvTribe =
                Utils.findRequiredViewAsType(source, R.id.tv_tribe, "field 'mTvTribe'", TextView.class);
        target.mTvComment =
                Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
        target.mTvPraise =
                Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
    }

    /**
     * Subclasses overriding this must call through, or the fields listed here stay set.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and fails here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding also stops referring to the holder.
        this.target = null;

        // Every field set in the constructor is nulled here; a field added there must be added
        // here too.
        target.mIvAvatar = null;
        target.mIvGender = null;
        target.mLlContainer = null;
        target.mTvName = null;
        target.mTvUserLevel = null;
        target.mTvTime = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mIv1 = null;
        target.mIv2 = null;
        target.mTvTribe = null;
        target.mTvComment = null;
        target.mTvPraise = null;
    }
}
