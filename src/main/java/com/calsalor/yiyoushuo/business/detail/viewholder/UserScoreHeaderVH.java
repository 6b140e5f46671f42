/*
 * Renders a score header, with a score number, a status line, a star row and the user's avatar,
 * all read from a ScoreDataProvider passed as extra. The provider field is set in bindData and
 * read by the root and star click handlers created in the constructor, so it must be bound before
 * any tap. Rating taps and header taps are passed back to the provider, not handled here.
 */
package com.calsalor.yiyoushuo.business.detail.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.ui.common.viewholder.BindableViewHolder;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.RatingLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class UserScoreHeaderVH extends BindableViewHolder {

    @BindView(R.id.game_score)
    TextView mGameScore;
    @BindView(R.id.score_desc)
    TextView mScoreDesc;
    @BindView(R.id.post_user_avatar)
    QMUIRadiusImageView mUserAvatar;
    @BindView(R.id.my_star_grade)
    RatingLayout mStarGrade;

    ImageLoader2 imageLoader;
    ScoreDataProvider provider;
    RatingLayout.StarClickListener starClickListener;

    public UserScoreHeaderVH(View view, ImageLoader2 loader2) {
        super(view);
        ButterKnife.bind(this, view);
        this.imageLoader = loader2;

        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Reads provider at click time, so the click goes to whichever provider the latest
                // bindData set.
                provider.onRootClick();
            }
        });

        starClickListener = new RatingLayout.StarClickListener() {
            @Override
            public void onStarClick(float rating) {
                // The float rating is cast to int, which truncates: 3.5 becomes 3.
                provider.onRatingChanged((int)rating);
            }
        };
    }

    @Override
    public void bindData(int position, Object data, Object extra) {
        // extra must be a ScoreDataProvider; data is ignored.
        provider = (ScoreDataProvider) extra;
        float userScore = provider.getUserScore();
        float averageScore = provider.getAverageScore();

        // Per the provider contract, -1 means not rated. In this branch the score text is
        // userScore, the stars start at 0 and the star row accepts taps.
        if (averageScore == -1.0f) {
            mGameScore.setText("" + userScore);
            mScoreDesc.setText("快来评分吧");
            mStarGrade.setUserStars(0.0f);
            mStarGrade.setStarClickListener(starClickListener);
        } else {
            // Otherwise averageScore is shown as text and, after RatingUtils.roundToHalf, as
            // stars; no star listener is set in this branch.
            mGameScore.setText(averageScore + "");
            mScoreDesc.setText("您已评分");
            mStarGrade.setUserStars(RatingUtils.roundToHalf(averageScore));
        }

        // An avatar URL that StringUtils.isNotEmpty rejects falls back to the default avatar
        // drawable.
        if (StringUtils.isNotEmpty((CharSequence) provider.getAvatarUrl())) {
            // 加载用户头像
            imageLoader.load(ApiEndpoints.rawBaseUrl() + provider.getAvatarUrl(), mUserAvatar);
        } else {
            mUserAvatar.setImageResource(R.drawable.ic_user_default_avatar);
        }
    }

    public interface ScoreDataProvider {
        float getUserScore();

        /**
         * @return -1代表未评分
         */
        float getAverageScore();

        /**
         * 头像链接，拼接在接口根地址之后
         */
        String getAvatarUrl();

        /**
         * 用户点选星级
         */
        void onRatingChanged(int rating);

        /**
         * 点击评分UI
         */
        void onRootClick();
    }
}
