/*
 * Shows the posts part of a search as a paged list of post rows. Each fetch asks the search API
 * for results, keeps the whole result in a field and swaps the response data for the post list,
 * and onDataLoaded reads that field to post the post total on the event bus. Each row shows the
 * author, time, title, a plain-text digest, the tribe name, comment and like counts, up to two
 * blurred images and an optional game card. Tapping a row asks the host activity, which must
 * implement SearchNavigator, to open the post.
 */
package com.calsalor.yiyoushuo.business.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calsalor.yiyoushuo.app.b.GameCountEvent;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.data.entity.search.SearchResult;
import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.SearchApi;
import com.calsalor.yiyoushuo.data.remote.api.SearchRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiClient;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewBinder;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.SimpleListFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import org.greenrobot.eventbus.EventBus;

import io.techery.properratingbar.ProperRatingBar;

import java.util.List;

public class TribePostDisplayFragment extends SimpleListFragment {

    private SearchApi searchRepository;
    /**
     * Stays empty unless the arguments carry the keyword.
     */
    private String keyword = "";
    private SearchResult searchResult;

    /**
     * Page to request on a request that is not new: onDataLoaded sets it to 2 and each
     * onPageLoaded adds one.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString("arg_search_keyword", "");
        }
        setRefreshEnabled(false);

        searchRepository = new SearchRemoteSource();
    }


    @Override
    protected ApiResponse fetchPage(ApiClient apiClient, RequestParams findParams, boolean isNewRequest, int page) throws NetException {
        // The page argument is not used; a new request always asks for page 1 and any other asks
        // for this.page. With page at 2 after the first load, the next request asks for 2, and
        // onPageLoaded then moves page to 3.
        ApiResponse response = searchRepository.searchResults(
                false,
                6,
                isNewRequest ? 1 : this.page,
                keyword,
                null);
        // With null data the response passes through as it is; an empty post list marks it as an
        // empty result and leaves the SearchResult as its data.
        if (response.getData() != null) {
            searchResult = (SearchResult) response.getData();
            if (ListUtils.isNotEmpty(searchResult.getPostPicList())) {
                response.setData(searchResult.getPostPicList());
            } else {
                response.setEmptyResult(true);
            }
        }

        return response;
    }

    @Override
    protected void onPageLoaded(ApiResponse response) {
        super.onPageLoaded(response);
        page++;
    }

    @Override
    protected void onDataLoaded(ApiResponse response) {
        super.onDataLoaded(response);
        // the first page is in, the next request asks for page 2
        page = 2;

        if (response.getData() != null) {
            // Tab index 1 carries the post total, after the game's or the tribe's tab.
            EventBus.getDefault().post(new GameCountEvent(1, searchResult.getPostPicCount()));
        }
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        emptyView.setViceEmptyTitle(getString(R.string.search_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_search_empty);
        return true;
    }

    @Override
    protected View createItemView(LayoutInflater layoutInflater, int i, int i1, ViewGroup viewGroup) {
        // Same layout that the holder's createView inflates, inflated without attaching so the
        // list can add the row itself.
        return layoutInflater.inflate(R.layout.listitem_tribe_post_two_pics, viewGroup, false);
    }

    @Override
    protected ItemViewBinder createViewHolder(View view, int i) {
        return new TribePostVH();
    }

    /**
     * Holds one post row; initView must run before bindItem, since bindItem uses the bound fields
     * and the image loader made there.
     */
    class TribePostVH implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_1)
        ScaleImageView mIv1;
        @BindView(R.id.iv_2)
        ScaleImageView mIv2;
        @BindView(R.id.tv_tribe)
        TextView mTvTribe;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.game_img)
        ImageView gameImg;
        @BindView(R.id.game_score)
        TextView gameScore;
        @BindView(R.id.game_main_tag)
        TextView gameMainTag;
        @BindView(R.id.game_name)
        TextView gameName;
        @BindView(R.id.game_info)
        LinearLayout gameInfo;
        @BindView(R.id.prb_grade)
        ProperRatingBar mPrbGrade;

        /**
         * Set by bindItem and read by onClick.
         */
        private TribePostEntry post;

        private ImageLoader2 imageLoader;

        @Override
        public void bindViewData(int i, Object o, int i1) {
            // The cast holds because fetchPage puts the post list in the response data.
            bindItem(i, (TribePostEntry) o, i1);
        }

        TribePostVH() {
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_tribe_post_two_pics, parent, false);
        }

        @Override
        public void initView(View view, int i) {
            ButterKnife.bind(this, view);
            // The loader is built from the fragment's activity, not from the fragment.
            imageLoader = ImageLoaderFactory.forContext(TribePostDisplayFragment.this.activity);

            view.setOnClickListener(this);
        }

        public void bindItem(int position, TribePostEntry post, int subPosition) {
            this.post = post;

            UserEntity user = this.post.getAuthor();
            // With an author the author views are filled in; without one they are cleared and the
            // level badge is hidden, so a recycled row shows no earlier author.
            if (user != null) {
                imageLoader.load(user.getAvatar(), mIvAvatar);
                mTvName.setText(user.getNickname());

                mTvUserLevel.setVisibility(View.VISIBLE);
                ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());
                ViewHelper.setGenderIcon(mIvGender, user.getGender());
            } else {
                mIvAvatar.setImageDrawable(null);
                mTvName.setText("");
                mTvUserLevel.setVisibility(View.GONE);
                mIvGender.setImageDrawable(null);
            }

            mTvTime.setText(this.post.getTime());
            mTvTitle.setText(this.post.getTitle());


            // HTML is stripped from the digest first; an empty result hides the content view, and
            // a non-empty one shows it again, since a reused row may have hidden it.
            String content = StringUtils.stripHtml(this.post.getDigest());
            if (StringUtils.isNotEmpty(content)) {
                mTvContent.setText(content);
                mTvContent.setVisibility(View.VISIBLE);
            } else {
                mTvContent.setVisibility(View.GONE);
            }


            mTvTribe.setText(this.post.getTribeName());

            // A zero count shows a fixed label in place of the number: 0 comments show the label,
            // while 12 show "12".
            if (this.post.getCommentCount() == 0) {
                mTvComment.setText("评论");
            } else {
                mTvComment.setText(String.valueOf(this.post.getCommentCount()));
            }

            // Likes follow the same rule as comments.
            if (this.post.getLikeCount() == 0) {
                mTvPraise.setText("赞");
            } else {
                mTvPraise.setText(String.valueOf(this.post.getLikeCount()));
            }

            // No images hides the whole image row. One image shows only the first slot, and the
            // second is made INVISIBLE rather than GONE so it still takes up its space. Two or
            // more show the first two and ignore the rest, each loaded through loadBlur.
            List<ImageEntry> entries = this.post.getImages();
            if (ListUtils.isEmpty(entries)) {
                mLlContainer.setVisibility(View.GONE);
            } else if (entries.size() == 1) {
                mLlContainer.setVisibility(View.VISIBLE);
                mIv2.setVisibility(View.INVISIBLE);
                mIv1.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(entries.get(0).getUrl(), mIv1);
            } else {
                mLlContainer.setVisibility(View.VISIBLE);
                mIv2.setVisibility(View.VISIBLE);
                mIv1.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(entries.get(0).getUrl(), mIv1);
                imageLoader.loadBlur(entries.get(1).getUrl(), mIv2);
            }

            // The game card shows only when the post carries game info; otherwise it is hidden so
            // a reused row drops an earlier card.
            GameInfoData gameInfoData = this.post.getGameInfoData();
            if (gameInfoData != null) {
                gameInfo.setVisibility(View.VISIBLE);
                gameMainTag.setText(gameInfoData.getMainTag());
                gameName.setText(gameInfoData.getName());
                // The same float drives both the stars and the text: a score of 8.5 gives "8.5"
                // followed by the fixed suffix, and a whole 8 gives "8.0", since float
                // concatenation keeps one decimal.
                float score = (float) gameInfoData.getScore();
                // RatingUtils turns the score into a whole number of stars for the rating bar.
                int stars = RatingUtils.ratingToStars(score);
                mPrbGrade.setRating(stars);
                gameScore.setText(score + "分");
                imageLoader.loadWithResId(gameInfoData.getIcon(), gameImg, 8);
            } else {
                gameInfo.setVisibility(View.GONE);
            }
        }

        /**
         * The post id is held as a string and must parse as a long, and the host activity must
         * implement SearchNavigator or the cast throws.
         */
        @Override
        public void onClick(View v) {
            ((SearchNavigator)getActivity()).openPost(Long.parseLong(post.getId()));
        }
    }
}
