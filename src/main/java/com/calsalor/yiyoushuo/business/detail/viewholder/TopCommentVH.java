/*
 * Shows one game comment in a list row. bindData fills the avatar, top badge, gender, level badge,
 * stars, time, text and up to two images from a CommentData, and stores it together with the
 * CommentActionListener passed as clickArg. The click handlers wired by ButterKnife.bind in the
 * constructor read that stored comment and pass ids to the listener. The like handler flips a
 * Boolean kept in mCommentLike's tag, updates the count and icon locally, then reports the change.
 * bindData must therefore run before any click is handled.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.SimpleUserData;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class TopCommentVH extends BindableViewHolder {

    @BindView(R.id.comment_user_avatar)
    QMUIRadiusImageView mUserAvatar;
    @BindView(R.id.comment_user_gender)
    ImageView mUserGender;
    @BindView(R.id.comment_user_nickname)
    TextView mUserNickname;
    @BindView(R.id.comment_user_level)
    TextView mUserLevel;
    @BindView(R.id.comment_user_grade_stars)
    RatingLayout mUserGradeStars;
    @BindView(R.id.comment_time)
    TextView mCommentTime;

    @BindView(R.id.comment_content)
    TextView mCommentContent;
    @BindView(R.id.comment_content_img_container)
    LinearLayout mCommentImageContainer;
    @BindView(R.id.comment_content_img1)
    ImageView mCommentImage1;
    @BindView(R.id.comment_content_img2)
    ImageView mCommentImage2;

    @BindView(R.id.comment_replay)
    TextView mCommentReplay;

    @BindView(R.id.comment_like)
    TextView mCommentLike;
    @BindView(R.id.comment_like_icon)
    ImageView mCommentLikeIcon;
    @BindView(R.id.comment_replay_container)
    LinearLayout mCommentReplayContainer;
    @BindView(R.id.comment_replay1)
    TextView mCommentReplay1;
    @BindView(R.id.comment_replay2)
    TextView mCommentReplay2;
    @BindView(R.id.comment_replay_more)
    TextView mCommentReplayMore;

    @BindView(R.id.comment_divider)
    View mCommentDivider;

    @BindView(R.id.top_comment_icon)
    ImageView mTopIcon;

    private ImageLoader2 imageLoader;
    private FragmentActivity activity;
    private CommentActionListener listener;
    /**
     * This is the item from the latest bindData. The click handlers read it, and the like toggle
     * changes its likeCount and isLike in place.
     */
    private GameDetailResult.CommentData comment;

    /**
     * The host passes an implementation as clickArg to bindData. Every click path checks it for
     * null before calling it.
     */
    public interface CommentActionListener {
        void onUserClick(long userId);

        void onLikeChanged(long replyId, boolean isLike);

        void onReplyClick(long replyId);

        void onItemClick(long replyId);
    }

    public TopCommentVH(View v, ImageLoader2 imageLoader, FragmentActivity activity) {
        super(v);
        ButterKnife.bind(this, v);
        this.imageLoader = imageLoader;
        this.activity = activity;

        // A click on the whole row reports the comment id. listener is set only by bindData, which
        // sets comment at the same time, so a non-null listener means comment is available.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TopCommentVH.this.listener != null) {
                    TopCommentVH.this.listener.onItemClick(TopCommentVH.this.comment.getId());
                }
            }
        });
    }

    @OnClick({R.id.comment_user_avatar_area, R.id.comment_user_info_area})
    void onClickUserInfo() {
        if (listener != null) {
            listener.onUserClick(comment.getUser().getId());
        }
    }

    @OnClick(R.id.comment_replay)
    void onClickCommentReplay() {
        if (listener != null) {
            listener.onReplyClick(comment.getId());
        }
    }

    @OnClick(R.id.comment_like_container)
    void onCLickLike(final View view) {

        // All of the toggle work sits inside the Runnable given to runIfLoggedIn. The count, icon
        // and listener change only when LoginChecker runs it.
        LoginChecker.of(activity).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                // 当前点赞状态保存在 mCommentLike 的 tag 中
                boolean like = !(boolean)TopCommentVH.this.mCommentLike.getTag();

                // Example: tag false and likeCount 3 give like true, a count of 4 and the selected
                // icon. A second tap sets the tag back to false and the count to 3.
                if (like) {
                    TopCommentVH.this.comment.setLikeCount(TopCommentVH.this.comment.getLikeCount() + 1);
                    TopCommentVH.this.mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_selected);
                } else {
                    TopCommentVH.this.comment.setLikeCount(TopCommentVH.this.comment.getLikeCount() - 1);
                    TopCommentVH.this.mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_unselected);
                }

                TopCommentVH.this.mCommentLike.setTag(like);
                // A count of zero or below shows the placeholder text instead of a number, the
                // same rule bindData uses.
                if (TopCommentVH.this.comment.getLikeCount() > 0) {
                    TopCommentVH.this.mCommentLike.setText("" + TopCommentVH.this.comment.getLikeCount());
                } else {
                    TopCommentVH.this.mCommentLike.setText("赞");
                }

                // The listener hears of the change after the view and count are already updated.
                // isLike is written last, so a later bindData on the same object shows the toggled
                // state.
                if (TopCommentVH.this.listener != null) {
                    TopCommentVH.this.listener.onLikeChanged(TopCommentVH.this.comment.getId(), like);
                }

                TopCommentVH.this.comment.setIsLike(like ? 1 : 0);
            }
        });
    }


    @Override
    public void bindData(int position, Object data, Object clickArg) {
        // These are unchecked casts. data must be a CommentData, and clickArg must be a
        // CommentActionListener or null, otherwise a ClassCastException is thrown.
        comment = (GameDetailResult.CommentData) data;
        listener = (CommentActionListener) clickArg;

        SimpleUserData user = comment.getUser();

        // The avatar value is appended to the raw API base URL, so here it is expected to be a
        // path rather than a full address.
        String avatarUrl = ApiEndpoints.rawBaseUrl() + user.getAvatar();
        imageLoader.loadRounded(avatarUrl, mUserAvatar);

        // Only isTop == 1 shows the top icon. Any other value uses GONE, so the icon takes no
        // space.
        if (comment.getIsTop() == 1) {
            mTopIcon.setVisibility(View.VISIBLE);
        } else {
            mTopIcon.setVisibility(View.GONE);
        }

        // Gender 1 and 2 pick the male and female labels. Any other value uses INVISIBLE, which
        // keeps the label's space in the row.
        if (user.getGender() == 1) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.drawable.ic_label_gender_male);
        } else if (user.getGender() == 2) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.drawable.ic_label_gender_female);
        } else {
            mUserGender.setVisibility(View.INVISIBLE);
        }

        mUserNickname.setText(user.getNickname());
        int level = user.getLevel();
        // Level 0 hides the badge. Other levels fall into four styles: 1, up to 5, up to 10, and
        // the rest. For example, level 7 shows "LV7" on the 6–10 background with the 6–10 text
        // colour.
        if (level == 0) {
            mUserLevel.setVisibility(View.INVISIBLE);
        } else {
            mUserLevel.setVisibility(View.VISIBLE);
            mUserLevel.setText("LV" + level);

            if (level == 1) {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_1);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_1));
            } else if (level <= 5) {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_2_5);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_2_5));
            } else if (level <= 10) {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_6_10);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_6_10));
            } else {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_11_20);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_11_20));
            }
        }

        // The score is rounded to half steps by RatingUtils before it is passed to the star
        // widget.
        mUserGradeStars.setUserStars(RatingUtils.roundToHalf(comment.getScore()));
        mCommentTime.setText(comment.getTime());

        // parseHtmlImages returns an array whose index 0 is the plain text and index 1 is the
        // array of image URLs. Both are cast on that assumption.
        Object[] parsed = ViewHelper.parseHtmlImages(comment.getContent());
        String contentText = (String) parsed[0];
        String[] contentImages = (String[]) parsed[1];

        if (StringUtils.isEmpty(contentText)) {
            mCommentContent.setVisibility(View.GONE);
        } else {
            mCommentContent.setVisibility(View.VISIBLE);
            mCommentContent.setText(contentText);
        }

        if (CollectionUtils.isEmpty(contentImages)) {
            mCommentImageContainer.setVisibility(View.GONE);
        } else {
            mCommentImageContainer.setVisibility(View.VISIBLE);

            // Only the first two image URLs are used. An empty slot is made INVISIBLE rather than
            // GONE, so a single image keeps its left position.
            String image1 = CollectionUtils.getItem(contentImages, 0);
            if (StringUtils.isEmpty(image1)) {
                mCommentImage1.setVisibility(View.INVISIBLE);
            } else {
                mCommentImage1.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(image1, mCommentImage1);
            }

            String image2 = CollectionUtils.getItem(contentImages, 1);
            if (StringUtils.isEmpty(image2)) {
                mCommentImage2.setVisibility(View.INVISIBLE);
            } else {
                mCommentImage2.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(image2, mCommentImage2);
            }
        }

        if (comment.getLikeCount() > 0) {
            mCommentLike.setText("" + comment.getLikeCount());
        } else {
            mCommentLike.setText("赞");
        }

        boolean like = comment.getIsLike() == 1;
        if (like) {
            mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_selected);
        } else {
            mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_unselected);
        }
        // This tag is the like state that onCLickLike reads and negates. Setting it on every bind
        // ensures it holds a Boolean before the first like tap.
        mCommentLike.setTag(like);

        // The reply preview block is always hidden here. The reply text views are bound but never
        // filled by this holder.
        mCommentReplayContainer.setVisibility(View.GONE);
    }
}
