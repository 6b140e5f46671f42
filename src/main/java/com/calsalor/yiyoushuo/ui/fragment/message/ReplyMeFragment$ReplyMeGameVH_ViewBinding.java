/*
 * Connects a ReplyMeGameVH holder to the fifteen views of its row and later disconnects it. The
 * constructor finds each view by id under the row's root and stores it in the holder's field of
 * the same name. unbind nulls those fields and then drops the holder, so each runs once, in that
 * order. ButterKnife.bind reaches this class through the holder's binary name plus _ViewBinding
 * and through its (target, View) constructor, so both must stay as they are.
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.techery.properratingbar.ProperRatingBar;

public class ReplyMeFragment$ReplyMeGameVH_ViewBinding<T extends ReplyMeFragment.ReplyMeGameVH> implements Unbinder {
    /**
     * The holder being filled. It is null once unbind has run, which is what the check there
     * relies on.
     */
    protected T target;

    @UiThread
    public ReplyMeFragment$ReplyMeGameVH_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup is required. A missing id, or a view of another class, throws
        // IllegalStateException, and the quoted text such as field 'mIvAvatar' names the culprit
        // in the message.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'",
                QMUIRadiusImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'mTvUserLevel'",
                TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        target.mTvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'mTvReplyContent'",
                TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'",
                ReplyTextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
        target.mTvGame = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'mTvGame'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mPrbGrade = Utils.findRequiredViewAsType(source, R.id.prb_grade, "field 'mPrbGrade'",
                ProperRatingBar.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'",
                LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvUserLevel = null;
        target.mTvTime = null;
        target.mTvReply = null;
        target.mTvReplyContent = null;
        target.mTvComment = null;
        target.mIvIcon = null;
        target.mIvGender = null;
        target.mTvGame = null;
        target.mTvTag = null;
        target.mPrbGrade = null;
        target.mTvGrade = null;
        target.mTvDesc = null;
        target.mLlContainer = null;

        // Cleared after the fields, so the holder no longer reaches any row view and a repeated
        // unbind is caught above.
        this.target = null;
    }
}
