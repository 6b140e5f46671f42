/*
 * Connects a CommentVH to one inflated comment row. The constructor looks up eight views by id and
 * stores each in the matching holder field, and unbind() sets every one of them back to null. A
 * lookup fails if its view is missing or has another type, and the quoted field name is placed in
 * that error message.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class VideoInfoFragment$CommentVH_ViewBinding<T extends VideoInfoFragment.CommentVH> implements Unbinder {
    /**
     * Holds the bound holder until unbind() runs, and a null value means the bindings were already
     * cleared.
     */
    protected T target;

    @UiThread
    public VideoInfoFragment$CommentVH_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", QMUIRadiusImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'mTvPraise'", TextView.class);
        target.mEtvExpand = Utils.findRequiredViewAsType(source, R.id.etv_expand, "field 'mEtvExpand'", ExpandableTextView.class);
        // The field keeps pointing at the ViewStub itself. The reply layout that CommentVH later
        // inflates from it is tracked separately, in replyLinear.
        target.mVsReply = Utils.findRequiredViewAsType(source, R.id.vs_reply, "field 'mVsReply'", ViewStub.class);
        target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() call throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvPraise = null;
        target.mEtvExpand = null;
        target.mVsReply = null;
        target.mTvUserLevel = null;
        target.mIvGender = null;

        this.target = null;
    }
}
