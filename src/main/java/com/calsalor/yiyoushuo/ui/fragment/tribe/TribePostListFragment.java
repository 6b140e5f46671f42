/*
 * Paged list of forum posts that loads either one tribe's posts or one user's posts, picking the
 * source by whether a tribe id was passed in the arguments. For a tribe, loadData flattens the
 * response into one list whose head may be a hot block: a split-line entry, the hot posts, then
 * the same split-line entry again. hotPostCount records the length of that block. getItemViewType
 * and createViewHolder map each entry to one of three row holders. The fragment listens on the
 * event bus between onCreate and onDestroy, inserting newly created posts of its tribe just below
 * the hot block.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.content.Context;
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

import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.b.TribePostEvent;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePosts;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeApi;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TribePostListFragment extends RecycleViewFragment<TribePostEntry, BasePresenter> {
    private static final String TAG = "TribePostListFragment";

    /**
     * View type ids returned by getItemViewType and matched again in createViewHolder; the two
     * methods must stay in step.
     */
    private static final int TYPE_POST = 0;
    private static final int TYPE_SPLIT_LINE = 1;
    private static final int TYPE_HOT_POST = 2;

    /**
     * Index where the first ordinary post sits: 0 with no hot block, otherwise the hot post count
     * plus two split lines.
     */
    private int hotPostCount = 0;

    private TribeApi tribePostApi = new TribeServiceImpl();
    private UserListApi userPostApi = new UserRemoteSource();

    private String tribeId = "";
    private String tribeName = "";
    private String userId = "";

    /**
     * Sets only the user id, so a fragment built here keeps an empty tribeId and loadData takes
     * the user-posts branch.
     */
    public static TribePostListFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("arg_user_id", userId);
        args.putBoolean("arg_load_on_start", true);

        TribePostListFragment fragment = new TribePostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setHotPostCount(int hotPostCount) {
        this.hotPostCount = hotPostCount;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Pull refresh is switched off as soon as the fragment attaches.
        setRefreshEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read before registering, so tribeId is set before the first event can
        // arrive.
        readArguments();
        EventBusHelper.register(this);
    }

    /**
     * Missing keys or a missing bundle leave the fields at "", never null, so the equals and
     * isNotEmpty checks elsewhere are safe to call.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            tribeId = args.getString("arg_tribe_id", "");
            tribeName = args.getString("arg_tribe_name", "");
            userId = args.getString("arg_user_id", "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewTribePostEvent(TribePostEvent event) {
        // The new post goes in at index hotPostCount, just after the hot block and its two split
        // lines, so it becomes the first ordinary post. With no hot block that index is 0, the top
        // of the list. The index must not exceed getItems().size(), or List.add throws
        // IndexOutOfBoundsException.
        if ((event.post != null) && tribeId.equals(event.post.getTribeId() + "")) {
            getItems().add(hotPostCount, event.post);
            getRecycleView().getIAdapter().notifyItemInserted(hotPostCount);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a destroyed
        // fragment.
        EventBusHelper.unregister(this);
    }

    /**
     * The tribe branch rewrites the response data from a TribePosts object into a flat List of
     * entries. A failed or empty response is returned untouched, and the user branch always
     * returns the API response as is.
     */
    @Override
    protected ApiResponse loadData(boolean refresh, final int startIndex, int page) throws NetException {
        ApiResponse apiResponse;
        if (StringUtils.isNotEmpty(tribeId)) {
            apiResponse = tribePostApi.getTribePosts(false, tribeId, page, null);
            if (apiResponse.isOk() && (!apiResponse.isEmptyResult())) {
                List<TribePostEntry> posts = new ArrayList<>();

                TribePosts tribePosts = (TribePosts) apiResponse.getData();

                List<TribePostEntry> originPosts = tribePosts.getList();
                List<TribePostEntry> hotPosts = tribePosts.getHotPost();

                // The hot block is built only when hot posts exist and the response reports page
                // 2. For 3 hot posts, posts becomes [split, h1, h2, h3, split] and hotPostCount
                // becomes 5.
                if (ListUtils.isNotEmpty(hotPosts) && tribePosts.getPage() == 2) {
                    // the entry with id "-1" is shown as a split line around the hot posts
                    TribePostEntry emptyInfo = new TribePostEntry();
                    // One object is added twice as both borders. It is never bound to data, so
                    // sharing the instance is harmless.
                    emptyInfo.setId("-1");
                    posts.add(emptyInfo);
                    posts.addAll(hotPosts);
                    posts.add(emptyInfo);
                    hotPostCount = posts.size();
                }
                if (ListUtils.isNotEmpty(originPosts)) {
                    posts.addAll(originPosts);
                }
                apiResponse.setData(posts);
            }
        } else {
            apiResponse = userPostApi.getUserTribePosts(false, userId, page, null);
        }
        return apiResponse;
    }

    /**
     * The hot or top flag is checked before the "-1" id, so a flagged entry always gets the hot
     * row even if its id is "-1". Every other entry falls through to the ordinary post row.
     */
    @Override
    protected int getItemViewType(int position, TribePostEntry post) {
        if (post.isHot() || post.isTop()) {
            return TYPE_HOT_POST;
        } else if ("-1".equals(post.getId())) {
            return TYPE_SPLIT_LINE;
        } else {
            return TYPE_POST;
        }
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        // Any type other than the two special ones, including unknown values, gets the
        // multi-picture row.
        if (viewType == TYPE_HOT_POST) {
            return new TopPostViewHolder();
        } else if (viewType == TYPE_SPLIT_LINE) {
            return new SpliteLineViewHolder();
        } else {
            return new MultiPicPostItemViewHolder();
        }
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        // Sets the tip text and image shown when the list has no entries.
        emptyView.setViceEmptyTitle(getString(R.string.post_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_post_empty);
        return true;
    }

    /**
     * Compact row for hot or top posts showing only an icon and the title. The whole row opens the
     * post.
     */
    private class TopPostViewHolder implements View.OnClickListener, ItemViewFactory {

        private ImageView topIcon;
        private TextView titleView;
        private TribePostEntry post;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (TribePostEntry) data, viewType);
        }

        @Override
        public void initView(View rootView, int viewType) {
            topIcon = (ImageView) rootView.findViewById(R.id.iv_top);
            titleView = (TextView) rootView.findViewById(R.id.tv_content);
            rootView.setOnClickListener(this);

        }

        public void bindData(int position, TribePostEntry post, int viewType) {
            // The entry is kept so onClick can read the id of whichever post this recycled row
            // shows now.
            this.post = post;
            titleView.setText(post.getTitle());
            // Top takes precedence: an entry flagged both top and hot shows the top icon.
            if (post.isTop()) {
                topIcon.setImageResource(R.drawable.ic_top_post);
            } else {
                topIcon.setImageResource(R.drawable.ic_hot_post);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_top_post, parent, false);
        }

        @Override
        public void onClick(View v) {
            PostDetailActivity.start(activity, post.getId(), 7);
        }
    }

    /**
     * Static divider row: the layout carries everything, so there is nothing to find or bind.
     */
    private class SpliteLineViewHolder implements ItemViewFactory {

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (TribePostEntry) data, viewType);
        }

        @Override
        public void initView(View rootView, int viewType) {

        }

        public void bindData(int position, TribePostEntry post, int viewType) {
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_splite_line, parent, false);
        }
    }

    /**
     * Post item showing up to two images and optional game info
     */
    class MultiPicPostItemViewHolder implements View.OnClickListener, ItemViewFactory {

        private ImageLoader2 imageLoader;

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

        private TribePostEntry post;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (TribePostEntry) data, viewType);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // initView binds the holder's fields against this layout. Ids missing from it make the
            // generated binding throw.
            return inflater.inflate(R.layout.listitem_tribe_post_two_pics, parent, false);
        }

        @Override
        public void initView(View rootView, int viewType) {
            // Fills the @BindView fields through the generated binding class; every field below is
            // usable only after this call.
            ButterKnife.bind(this, rootView);
            imageLoader = ImageLoaderFactory.create(TribePostListFragment.this);
            rootView.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
            // The tribe label is hidden here once and bindData never changes it. INVISIBLE keeps
            // its space in the layout.
            mTvTribe.setVisibility(View.INVISIBLE);
        }

        /**
         * Rows are recycled, so each branch sets every view it touches. The else branches reset
         * views that an earlier post may have filled.
         */
        public void bindData(int position, TribePostEntry data, int viewType) {
            this.post = data;

            UserEntity user = post.getAuthor();
            // With no author, the avatar, name, level and gender views are cleared.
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

            mTvTime.setText(post.getTime());
            mTvTitle.setText(post.getTitle());

            String digest = StringUtils.stripHtml(post.getDigest());
            // The digest has its HTML stripped first, so a digest holding only markup counts as
            // empty and its view is hidden.
            if (StringUtils.isNotEmpty(digest)) {
                mTvContent.setText(digest);
                mTvContent.setVisibility(View.VISIBLE);
            } else {
                mTvContent.setVisibility(View.GONE);
            }

            // A zero count shows a fixed label instead of the digit; nonzero counts show the
            // number. The like counter below follows the same rule.
            if (post.getCommentCount() == 0) {
                mTvComment.setText("评论");
            } else {
                mTvComment.setText(String.valueOf(post.getCommentCount()));
            }

            if (post.getLikeCount() == 0) {
                mTvPraise.setText("赞");
            } else {
                mTvPraise.setText(String.valueOf(post.getLikeCount()));
            }

            List<ImageEntry> images = post.getImages();
            if (ListUtils.isEmpty(images)) {
                mLlContainer.setVisibility(View.GONE);
            } else {
                // One image hides the second view with INVISIBLE, not GONE, so the first keeps its
                // half-width slot. With two or more images, only the first two are shown: 5 images
                // load indices 0 and 1.
                if (images.size() == 1) {
                    mLlContainer.setVisibility(View.VISIBLE);
                    mIv2.setVisibility(View.INVISIBLE);
                    mIv1.setVisibility(View.VISIBLE);
                    imageLoader.loadBlur(images.get(0).getUrl(), mIv1);
                } else {
                    mLlContainer.setVisibility(View.VISIBLE);
                    mIv2.setVisibility(View.VISIBLE);
                    mIv1.setVisibility(View.VISIBLE);
                    imageLoader.loadBlur(images.get(0).getUrl(), mIv1);
                    imageLoader.loadBlur(images.get(1).getUrl(), mIv2);
                }
            }
            GameInfoData gameInfoData = post.getGameInfoData();
            if (gameInfoData != null) {
                gameInfo.setVisibility(View.VISIBLE);
                gameMainTag.setText(gameInfoData.getMainTag());
                gameName.setText(gameInfoData.getName());
                // The score is narrowed to float, turned into a star count for the rating bar, and
                // shown with a suffix, e.g. 8.5 becomes "8.5分".
                float score = (float) gameInfoData.getScore();
                int starCount = RatingUtils.ratingToStars(score);
                mPrbGrade.setRating(starCount);
                gameScore.setText(score + "分");
                imageLoader.loadWithResId(gameInfoData.getIcon(), gameImg, 8);
            } else {
                gameInfo.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The avatar and the whole row share this listener, so the view id decides the target.
            // A tap on the avatar of a post with no author does nothing.
            if (v.getId() == R.id.iv_avatar) {
                if (post.getAuthor() != null) {
                    UserHomeActivity.start(activity, post.getAuthor().getUserId());
                }
            } else {
                PostDetailActivity.start(activity, post.getId(), 32);
            }
        }
    }
}
