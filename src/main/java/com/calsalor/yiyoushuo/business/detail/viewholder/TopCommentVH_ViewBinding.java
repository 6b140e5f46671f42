/*
 * Binds a TopCommentVH's views from an inflated comment row. The constructor finds every @BindView
 * field by id and type, and gives debounced click listeners to the reply text, the two user areas
 * and the like container. Each listener calls the matching handler on the holder. The clickable
 * views are kept in fields so that unbind can remove their listeners and null every view field on
 * the target. unbind works once, and any later call throws IllegalStateException.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class TopCommentVH_ViewBinding<T extends TopCommentVH> implements Unbinder {
    protected T target;

    /**
     * Views that carry click listeners are kept here only for unbind.
     */
    private View userAvatarAreaView;
    private View userInfoAreaView;
    private View replyView;
    private View likeContainerView;

    @UiThread
    public TopCommentVH_ViewBinding(final T target, View source) {
        this.target = target;

        target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.comment_user_avatar, "field 'mUserAvatar'", QMUIRadiusImageView.class);
        target.mUserGender = Utils.findRequiredViewAsType(source, R.id.comment_user_gender, "field 'mUserGender'", ImageView.class);
        target.mUserNickname = Utils.findRequiredViewAsType(source, R.id.comment_user_nickname, "field 'mUserNickname'", TextView.class);
        target.mUserLevel = Utils.findRequiredViewAsType(source, R.id.comment_user_level, "field 'mUserLevel'", TextView.class);
        target.mUserGradeStars = Utils.findRequiredViewAsType(source, R.id.comment_user_grade_stars, "field 'mUserGradeStars'", RatingLayout.class);
        target.mCommentTime = Utils.findRequiredViewAsType(source, R.id.comment_time, "field 'mCommentTime'", TextView.class);
        target.mCommentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'mCommentContent'", TextView.class);
        target.mCommentImageContainer = Utils.findRequiredViewAsType(source, R.id.comment_content_img_container, "field 'mCommentImageContainer'", LinearLayout.class);
        target.mCommentImage1 = Utils.findRequiredViewAsType(source, R.id.comment_content_img1, "field 'mCommentImage1'", ImageView.class);
        target.mCommentImage2 = Utils.findRequiredViewAsType(source, R.id.comment_content_img2, "field 'mCommentImage2'", ImageView.class);
        // comment_replay is both a field and a click target. It is fetched once as a plain View,
        // and castView then checks that it is a TextView before assigning the field.
        replyView = Utils.findRequiredView(source, R.id.comment_replay, "field 'mCommentReplay' and method 'onClickCommentReplay'");
        target.mCommentReplay = Utils.castView(replyView, R.id.comment_replay, "field 'mCommentReplay'", TextView.class);
        // The debounced listener stops a quick double tap from calling onClickCommentReplay twice.
        replyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCommentReplay();
            }
        });
        target.mCommentLike = Utils.findRequiredViewAsType(source, R.id.comment_like, "field 'mCommentLike'", TextView.class);
        target.mCommentLikeIcon = Utils.findRequiredViewAsType(source, R.id.comment_like_icon, "field 'mCommentLikeIcon'", ImageView.class);
        target.mCommentReplayContainer = Utils.findRequiredViewAsType(source, R.id.comment_replay_container, "field 'mCommentReplayContainer'", LinearLayout.class);
        target.mCommentReplay1 = Utils.findRequiredViewAsType(source, R.id.comment_replay1, "field 'mCommentReplay1'", TextView.class);
        target.mCommentReplay2 = Utils.findRequiredViewAsType(source, R.id.comment_replay2, "field 'mCommentReplay2'", TextView.class);
        target.mCommentReplayMore = Utils.findRequiredViewAsType(source, R.id.comment_replay_more, "field 'mCommentReplayMore'", TextView.class);
        // The divider field is a plain View, so no type check is needed.
        target.mCommentDivider = Utils.findRequiredView(source, R.id.comment_divider, "field 'mCommentDivider'");
        target.mTopIcon = Utils.findRequiredViewAsType(source, R.id.top_comment_icon, "field 'mTopIcon'", ImageView.class);
        // The avatar area and the user info area each get their own listener, and both call
        // onClickUserInfo. Both ids must be present in the layout.
        userAvatarAreaView = Utils.findRequiredView(source, R.id.comment_user_avatar_area, "method 'onClickUserInfo'");
        userAvatarAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUserInfo();
            }
        });
        userInfoAreaView = Utils.findRequiredView(source, R.id.comment_user_info_area, "method 'onClickUserInfo'");
        userInfoAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUserInfo();
            }
        });
        // The clicked view is passed through as onCLickLike's parameter.
        likeContainerView = Utils.findRequiredView(source, R.id.comment_like_container, "method 'onCLickLike'");
        likeContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCLickLike(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because target is nulled at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mUserAvatar = null;
        target.mUserGender = null;
        target.mUserNickname = null;
        target.mUserLevel = null;
        target.mUserGradeStars = null;
        target.mCommentTime = null;
        target.mCommentContent = null;
        target.mCommentImageContainer = null;
        target.mCommentImage1 = null;
        target.mCommentImage2 = null;
        target.mCommentReplay = null;
        target.mCommentLike = null;
        target.mCommentLikeIcon = null;
        target.mCommentReplayContainer = null;
        target.mCommentReplay1 = null;
        target.mCommentReplay2 = null;
        target.mCommentReplayMore = null;
        target.mCommentDivider = null;
        target.mTopIcon = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous classes that capture target.
        replyView.setOnClickListener(null);
        replyView = null;
        userAvatarAreaView.setOnClickListener(null);
        userAvatarAreaView = null;
        userInfoAreaView.setOnClickListener(null);
        userInfoAreaView = null;
        likeContainerView.setOnClickListener(null);
        likeContainerView = null;

        // Clearing target last makes it the marker that all bindings have been released.
        this.target = null;
    }
}
