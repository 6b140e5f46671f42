/*
 * Fills and later clears the twelve view fields of the PK-row holder from a row view. The
 * constructor is reached from ButterKnife.bind in the holder's initView and assigns each child it
 * finds by id. unbind nulls those fields and then its own target reference. Because that reference
 * is cleared, one binding can be unbound only once.
 */
package com.calsalor.yiyoushuo.ui.fragment.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.comment.ReplyTextView;
import com.ixingfei.helper.ftxd.R;

public class PraiseMeFragment$PraiseMePKVH_ViewBinding<T extends PraiseMeFragment.PraiseMePKVH>
        implements Unbinder {
    /**
     * Holder receiving the views. It is set to null by unbind, which turns any later unbind into
     * an error.
     */
    protected T target;

    /**
     * Must be called on the main thread. A missing id or an incompatible view type makes the
     * lookup throw before the remaining fields are set. The ids are the same twelve that the info
     * row uses, because this holder inflates the same layout.
     */
    @UiThread
    public PraiseMeFragment$PraiseMePKVH_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted text only labels the field in the lookup's failure message.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mTvUserLevel = Utils
                .findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        target.mTvReplyContent = Utils
                .findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", ReplyTextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mLlContainer = Utils
                .findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clears exactly the fields the constructor assigned, in the same order.
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mIvGender = null;
        target.mTvUserLevel = null;
        target.mTvTime = null;
        target.mTvReply = null;
        target.mTvReplyContent = null;
        target.mTvComment = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvContent = null;
        target.mLlContainer = null;

        // Records that this binding has been released.
        this.target = null;
    }
}
