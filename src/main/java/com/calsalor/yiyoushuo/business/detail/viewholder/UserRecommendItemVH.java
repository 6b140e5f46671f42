/*
 * Fills one user recommendation row in either of two modes, chosen by the type of the data passed
 * to bindData. A CommentData shows the avatar, gender, nickname, label and read-more comment text,
 * and records the comment and its UserActionListener. Any other data is shown as one line of text
 * under a fixed title. The avatar or nickname click and the read-more trim click report through
 * the stored listener, and isCommentMode makes user clicks do nothing in the text mode.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.SimpleUserData;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yyslibrary.widget.ReadMoreTextView;
import com.ixingfei.helper.ftxd.R;

/**
 * 用户推荐条目：显示用户点评，或一句话推荐文本
 */
public class UserRecommendItemVH extends BindableViewHolder {

    @BindView(R.id.fl_user_recommend_avatar_container)
    FrameLayout mFlAvatarContainer;

    @BindView(R.id.iv_user_recommend_avatar)
    ImageView mIVAvatar;

    @BindView(R.id.iv_user_recommend_gender)
    ImageView mIVGender;

    @BindView(R.id.tv_user_recommend_label)
    TextView mTVLabel;

    @BindView(R.id.tv_user_recommend_one_line_introduce)
    TextView mTVOneLine;

    @BindView(R.id.rmtv_user_recommend_comment)
    ReadMoreTextView mReadMoreTextView;

    @BindView(R.id.tv_user_recommend_nickname)
    TextView mTVNickname;

    private ImageLoader2 imageLoader;

    private boolean isCommentMode;
    private GameDetailResult.CommentData comment;
    private UserActionListener listener;
    /**
     * This is the avatar URL last loaded into mIVAvatar. It lets a rebind with the same avatar
     * skip reloading the image.
     */
    private String avatarUrl;

    /**
     * A trim click on the read-more text opens the item, using the comment from the latest
     * comment-mode bind.
     */
    private ReadMoreTextView.ReadMoreCallback readMoreCallback = new ReadMoreTextView.ReadMoreCallback() {
        @Override
        public void onTrimClick() {
            if (listener != null) {
                listener.onItemClick(comment.getId());
            }
        }
    };

    public interface UserActionListener {
        void onUserClick(long userId);

        void onItemClick(long commentId);
    }

    public UserRecommendItemVH(View itemView, ImageLoader2 imageLoader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.imageLoader = imageLoader;

        // The callback is attached once here. It reads comment and listener when it runs, so it
        // follows whatever bindData stored last.
        mReadMoreTextView.setCallback(readMoreCallback);
    }

    public static int getLayoutId() {
        return R.layout.layout_user_recommend_item;
    }

    @Override
    public void bindData(int position, Object data, Object clickArg) {
        super.bindData(position, data, clickArg);

        // Any data that is not a CommentData takes the text branch and is cast to CharSequence
        // there.
        if (data instanceof GameDetailResult.CommentData) {
            isCommentMode = true;
            comment = (GameDetailResult.CommentData) data;
            listener = (UserActionListener) clickArg;
            SimpleUserData user = comment.getUser();

            // Example: if the holder last showed avatar "a.png" and is rebound with "a.png",
            // nothing reloads. A new value or an empty cache triggers loadCircle.
            if (StringUtils.isEmpty(avatarUrl) || !avatarUrl.equals(user.getAvatar())) {
                avatarUrl = comment.getUser().getAvatar();
                imageLoader.loadCircle(avatarUrl, mIVAvatar);
            }

            if (user.getGender() == 1) {
                mIVGender.setVisibility(View.VISIBLE);
                mIVGender.setImageResource(R.drawable.ic_label_gender_male);
            } else if (user.getGender() == 2) {
                mIVGender.setVisibility(View.VISIBLE);
                mIVGender.setImageResource(R.drawable.ic_label_gender_female);
            } else {
                mIVGender.setVisibility(View.INVISIBLE);
            }

            mTVNickname.setText(user.getNickname());

            // Only index 0 of the parsed result, the plain text, is used. Any images in the
            // content are not shown in this row.
            Object[] parsed = ViewHelper.parseHtmlImages(comment.getContent());
            String contentText = (String) parsed[0];

            mReadMoreTextView.setText(contentText);
            // Every view whose visibility differs between modes is set on both branches, because a
            // recycled holder may have last been bound in the other mode.
            mFlAvatarContainer.setVisibility(View.VISIBLE);
            mTVLabel.setVisibility(View.VISIBLE);
            mReadMoreTextView.setVisibility(View.VISIBLE);
            mTVOneLine.setVisibility(View.GONE);
        } else {
            isCommentMode = false;
            // In the text mode, comment, listener and avatarUrl keep the values from any earlier
            // comment bind.
            mTVOneLine.setText((CharSequence) data);
            mTVNickname.setText("试玩推荐");
            mFlAvatarContainer.setVisibility(View.GONE);
            mTVLabel.setVisibility(View.GONE);
            mReadMoreTextView.setVisibility(View.GONE);
            mTVOneLine.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_user_recommend_avatar, R.id.tv_user_recommend_nickname})
    void onViewsClick(View v) {
        // In the text mode, comment and listener may still hold an earlier bind's values, so this
        // flag stops the click from reporting that user.
        if (!isCommentMode) {
            return;
        }

        if (listener != null) {
            listener.onUserClick(comment.getUser().getId());
        }
    }
}
