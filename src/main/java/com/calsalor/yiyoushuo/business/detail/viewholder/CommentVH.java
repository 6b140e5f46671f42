/*
 * Displays one comment row: the author's avatar, gender, level badge and star rating; the text and
 * up to two images parsed from the HTML content; the like count and state; and a preview of up to
 * two replies. bindData stores the comment and the listener in fields that every click handler
 * reads, so clicks only make sense after a bind. A like toggle first updates the stored comment
 * and the icons locally and then reports to the listener. Avatar, nickname, reply and whole-row
 * clicks only pass ids on.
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
import com.calsalor.yiyoushuo.data.api.meta.CommentList;
import com.calsalor.yiyoushuo.data.api.meta.ReplyResult;
import com.calsalor.yiyoushuo.data.api.meta.SimpleUserData;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.HtmlUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class CommentVH extends BindableViewHolder {

    private ImageLoader2 imageLoader;
    private FragmentActivity activity;

    public interface CommentActionListener {
        void onUserClicked(long userId);

        void onLikeChanged(long commentId, boolean curLikeState);

        void onReplyClicked(long commentId);

        void onCommentClicked(long commentId);
    }

    @BindView(R.id.comment_user_avatar)
    QMUIRadiusImageView mUserAvatar;

    @BindView(R.id.comment_user_nickname)
    TextView mUserNickname;

    @BindView(R.id.comment_user_gender)
    ImageView mUserGender;

    @BindView(R.id.comment_user_level)
    TextView mUserLevel;

    @BindView(R.id.comment_time)
    TextView mCommentTime;

    @BindView(R.id.comment_user_grade_stars)
    RatingLayout mUserGradeStars;

    @BindView(R.id.comment_content)
    TextView mCommentContent;

    @BindView(R.id.comment_content_img_container)
    LinearLayout mCommentImageContainer;

    @BindView(R.id.comment_content_img1)
    ImageView mCommentImage1;

    @BindView(R.id.comment_content_img2)
    ImageView mCommentImage2;

    @BindView(R.id.top_comment_icon)
    ImageView mTopIcon;

    @BindView(R.id.comment_like)
    TextView mCommentLike;

    @BindView(R.id.comment_like_icon)
    ImageView mCommentLikeIcon;

    @BindView(R.id.comment_replay)
    TextView mCommentReplay;

    @BindView(R.id.comment_divider)
    View mCommentDivider;

    @BindView(R.id.comment_replay_container)
    LinearLayout mCommentReplayContainer;

    @BindView(R.id.comment_replay1)
    TextView mCommentReplay1;

    @BindView(R.id.comment_replay_divider1)
    View mReplayDivider1;

    @BindView(R.id.comment_replay2)
    TextView mCommentReplay2;

    @BindView(R.id.comment_replay_more)
    TextView mCommentReplayMore;

    @BindView(R.id.comment_replay_divider2)
    View mReplayDivider2;

    /**
     * Replaced on each bindData call. Because the holder is reused for different comments,
     * handlers act on the most recently bound comment.
     */
    private CommentList.Data comment;

    /**
     * Taken from bindData's third argument and may be null. The user, reply and like handlers
     * check it before use.
     */
    private CommentActionListener listener;

    public CommentVH(View itemView,
                     ImageLoader2 imageLoader,
                     FragmentActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;
        this.activity = activity;
        // Reports the id of whatever comment is bound at click time, not at construction.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCommentClicked(comment.getId());
            }
        });
    }

    @OnClick({R.id.comment_user_avatar,
            R.id.comment_user_nickname})
    void onClickUserInfo() {
        if (listener != null) {
            listener.onUserClicked(comment.getUser().getId());
        }
    }


    @OnClick(R.id.comment_replay)
    void onClickCommentReply() {
        if (listener != null) {
            listener.onReplyClicked(comment.getId());
        }
    }

    @OnClick(R.id.comment_like)
    void onCLickLike(View v) {
        // Runs only once LoginChecker confirms a login. The flip is optimistic: the stored comment
        // and the icon change before the listener is told the new state.
        LoginChecker.of(activity).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                boolean curIsLike = (comment.getIsLike() == 1);
                boolean newIsLike = !curIsLike;
                if (newIsLike) {
                    comment.setIsLike(1);
                    // A liked comment with 3 likes becomes unliked with 2, and an unliked one with
                    // 0 becomes liked with 1.
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_selected);
                } else {
                    comment.setIsLike(0);
                    comment.setLikeCount(comment.getLikeCount() - 1);
                    mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_unselected);
                }

                // A count of zero or less shows the fixed label instead of a number, the same rule
                // bindData uses.
                if (comment.getLikeCount() > 0) {
                    mCommentLike.setText("" + comment.getLikeCount());
                } else {
                    mCommentLike.setText("赞");
                }
                if (listener != null) {
                    listener.onLikeChanged(comment.getId(), newIsLike);
                }

            }
        });
    }

    @Override
    public void bindData(int pos, Object data, Object arg2) {
        comment = (CommentList.Data) data;
        listener = (CommentActionListener) arg2;

        if (comment.getIsTop() == 1) {
            mTopIcon.setVisibility(View.VISIBLE);
        } else {
            mTopIcon.setVisibility(View.GONE);
        }

        SimpleUserData user = comment.getUser();

        //Avatar
        String coverUrl = ApiEndpoints.rawBaseUrl() + user.getAvatar();
        // The avatar field is a path that is appended to the API base URL, not a full URL.
        imageLoader.loadRounded(coverUrl, mUserAvatar);

        //User gender
        if (user.getGender() == 1) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.drawable.ic_label_gender_male);
        } else if (user.getGender() == 2) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.drawable.ic_label_gender_female);
        } else {
            // Any gender other than 1 or 2 uses INVISIBLE rather than GONE, so the icon keeps its
            // space in the layout.
            mUserGender.setVisibility(View.INVISIBLE);
        }

        mUserNickname.setText(user.getNickname());

        //VIP Level
        int userLevel = user.getLevel();
        // Level 0 hides the badge but keeps its space. Other levels pick a style by range: 1; 2 to
        // 5, plus any negative level, which also passes the <= 5 test; 6 to 10; and anything above
        // 10, which uses the 11_20 style, levels above 20 included.
        if (userLevel == 0) {
            mUserLevel.setVisibility(View.INVISIBLE);
        } else {
            mUserLevel.setVisibility(View.VISIBLE);
            mUserLevel.setText("LV" + userLevel);
            if (userLevel == 1) {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_1);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_1));
            } else if (userLevel <= 5) {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_2_5);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_2_5));
            } else if (userLevel <= 10) {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_6_10);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_6_10));
            } else {
                mUserLevel.setBackgroundResource(R.drawable.bg_user_level_11_20);
                mUserLevel.setTextColor(AppResources.getColor(R.color.text_color_vip_11_20));
            }
        }


        mUserGradeStars.setUserStars(RatingUtils.roundToHalf(comment.getScore()));

        mCommentTime.setText(comment.getTime());

        //Parse content and images
        String rawContent = comment.getContent();
        if (StringUtils.isNotEmpty(rawContent)) {
            // parseHtmlImages returns a two-slot array with the text at index 0 and the image URLs
            // at index 1. The casts below depend on that layout.
            Object[] parsed = ViewHelper.parseHtmlImages(rawContent);
            String content = (String) parsed[0];
            String[] images = (String[]) parsed[1];

            if (StringUtils.isEmpty(content)) {
                mCommentContent.setVisibility(View.GONE);
            } else {
                mCommentContent.setVisibility(View.VISIBLE);
                mCommentContent.setText(content);
            }

            // Only the first two images are shown. A missing one becomes INVISIBLE, so the other
            // keeps its slot.
            if (CollectionUtils.isEmpty(images)) {
                mCommentImageContainer.setVisibility(View.GONE);
            } else {
                mCommentImageContainer.setVisibility(View.VISIBLE);
                String image1 = CollectionUtils.getItem(images, 0);
                if (StringUtils.isEmpty(image1)) {
                    mCommentImage1.setVisibility(View.INVISIBLE);
                } else {
                    mCommentImage1.setVisibility(View.VISIBLE);
                    imageLoader.loadBlur(image1, mCommentImage1);
                }

                String image2 = CollectionUtils.getItem(images, 1);
                if (StringUtils.isEmpty(image2)) {
                    mCommentImage2.setVisibility(View.INVISIBLE);
                } else {
                    mCommentImage2.setVisibility(View.VISIBLE);
                    imageLoader.loadBlur(image2, mCommentImage2);
                }
            }
        } else {
            mCommentContent.setVisibility(View.GONE);
            mCommentImageContainer.setVisibility(View.GONE);
        }


        if (comment.getLikeCount() > 0) {
            mCommentLike.setText("" + comment.getLikeCount());
        } else {
            mCommentLike.setText("赞");
        }

        boolean isLiked = (comment.getIsLike() == 1);
        if (isLiked) {
            mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_selected);
        } else {
            mCommentLikeIcon.setImageResource(R.drawable.ic_comment_praise_unselected);
        }

        long replyCount = comment.getReplyCount();
        // The preview block follows replyCount, but each reply line follows the entries actually
        // present in getReplyComments. A nonzero count with fewer entries therefore shows fewer
        // lines.
        if (replyCount == 0) {
            mCommentReplayContainer.setVisibility(View.GONE);
        } else {
            mCommentReplayContainer.setVisibility(View.VISIBLE);

            ReplyResult[] replyResults = comment.getReplyComments();

            ReplyResult replyResult1 = CollectionUtils.getItem(replyResults, 0);
            if (replyResult1 == null) {
                mCommentReplay1.setVisibility(View.GONE);
            } else {
                String content = buildReplyText(replyResult1.getUser().getNickname(), replyResult1.getReplyUser(), replyResult1.getContent());
                HtmlUtils.setHtmlText(mCommentReplay1, content);
                mCommentReplay1.setVisibility(View.VISIBLE);
            }

            ReplyResult replyResult2 = CollectionUtils.getItem(replyResults, 1);
            if (replyResult2 == null) {
                // The first divider sits before the second reply and is shown or hidden together
                // with it.
                mReplayDivider1.setVisibility(View.GONE);
                mCommentReplay2.setVisibility(View.GONE);
            } else {
                String content = buildReplyText(replyResult2.getUser().getNickname(), replyResult2.getReplyUser(), replyResult2.getContent());
                HtmlUtils.setHtmlText(mCommentReplay2, content);
                mReplayDivider1.setVisibility(View.VISIBLE);
                mCommentReplay2.setVisibility(View.VISIBLE);
            }

            // The "more" line counts the replies beyond the two previews: a replyCount of 5 shows
            // 3, and a count of 1 or 2 hides the line.
            if (replyCount > 2) {
                mCommentReplayMore.setText(String.format("还有%s条回复", comment.getReplyCount() - 2));
                mReplayDivider2.setVisibility(View.VISIBLE);
                mCommentReplayMore.setVisibility(View.VISIBLE);
            } else {
                mReplayDivider2.setVisibility(View.GONE);
                mCommentReplayMore.setVisibility(View.GONE);
            }
        }
    }

    private String buildReplyText(String userName, String replyName, String content) {
        StringBuilder builder = new StringBuilder();
        builder.append("<strong>").append(userName).append("</strong>");
        if (StringUtils.isNotEmpty(replyName)) {
            builder.append("&nbsp;<font color='#7f7f7f'>回复</font>&nbsp;");
            builder.append("<strong>@").append(replyName).append("</strong>");
        }
        builder.append("&nbsp;:&nbsp;").append(content);
        return builder.toString();
    }
}
