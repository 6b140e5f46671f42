/*
 * Shows one video's detail screen: a collapsing app bar holding the player, and below it a list
 * made of a description row followed by optional "wonderful" and "new" comment sections.
 * requestData fetches the detail through the presenter, and bindData rebuilds dataList, which is
 * shared with the adapter, then sets up the player and schedules auto-play. Presenter callbacks
 * append comment pages, insert posted comments and refresh rows; each change to dataList is
 * followed by an adapter notify. The inner holder classes render each row type, chosen by the
 * layout id stored in the row's wrapper. Player events and app bar offsets change the scroll
 * flags, the toolbar colours and the toolbar's visibility.
 */
package com.calsalor.yiyoushuo.ui.fragment.info;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.BaseTitleBarActivity;
import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.core.SettingsPrefs;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.c.ShareHelper;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.CommentDialogFragment;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.business.search.SearchActivity;
import com.calsalor.yiyoushuo.business.search.SearchConfig;
import com.calsalor.yiyoushuo.component.logger.ContextLogger;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.home.TagEntity;
import com.calsalor.yiyoushuo.data.entity.info.InfoDetailEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.UgcRemoteSource;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.BaseListAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.ui.fragment.info.FragmentInfoContract.FragmentInfoPresenter;
import com.calsalor.yiyoushuo.ui.fragment.info.FragmentInfoContract.FragmentInfoView;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.NetworkUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.GeneralLineLayoutManager;
import com.calsalor.yiyoushuo.widget.comment.CommentReplyLinear;
import com.calsalor.yiyoushuo.widget.dialog.VideoPlayConfirmListener;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreListener;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.calsalor.yiyoushuo.widget.view.SingleLineTagLayout;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 视频详情
public class VideoInfoFragment
        extends LoadingFragment<FragmentInfoPresenter>
        implements FragmentInfoView, AppBarLayout.OnOffsetChangedListener, JCUserAction {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_play)
    TextView mTvPlay;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.video_player)
    JCVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.view_shadow)
    View mViewShadow;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;
    @BindView(R.id.tv_praise_count)
    TextView mTvPraiseCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.rv_video)
    LoadMoreRecycleView mRvVideo;

    private String ugcId = "";
    /**
     * The comment page to request next. It starts at 1 and goes up only when a response brings
     * back at least one new comment.
     */
    private int page = 1;
    /**
     * Created on the first bindData and reused afterwards, so later loads only change dataList and
     * notify the adapter.
     */
    private VideoInfoAdapter adapter;
    /**
     * Backing list of the adapter. Index 0 is the description row once bindData has run. Any
     * change made here must be followed by an adapter notify call.
     */
    private List<ItemDataWrapper> dataList = new ArrayList<>();
    private CommentDialogFragment commentDialog;
    private InfoDetailEntity infoDetail;
    /**
     * Index of the first row in the "new" comment section, which is the row just after its header.
     * Example: the description row sits at 0, the wonderful header at 1, two wonderful comments at
     * 2 and 3, and the new header at 4, which gives 5. It stays 1 when no new header was ever
     * added.
     */
    private int commentStartIndex = 1;

    private SettingsPrefs autoPlayHelper;
    private LoadMoreDefaultFooterView footerView;
    /**
     * Expand state of comment rows per adapter position, shared by all comment holders.
     */
    private final SparseBooleanArray expandedStates = new SparseBooleanArray();

    /**
     * A null Bundle is replaced with an empty one. Otherwise the caller's Bundle is modified in
     * place, since arg_load_on_start is written into it as true in every case.
     */
    public static VideoInfoFragment newInstance(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        VideoInfoFragment fragment = new VideoInfoFragment();
        args.putBoolean("arg_load_on_start", true);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRefreshEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            ugcId = bundle.getString("arg_ugc_id", "");
        }

        // Registration lets receiveCommentEvent get events, including those posted by this
        // fragment's own comment rows. onDestroy undoes it.
        EventBus.getDefault().register(this);

        autoPlayHelper = new SettingsPrefs(activity);

        activity.setBackInterceptor(new BaseTitleBarActivity.BackInterceptor() {
            @Override
            public boolean intercept() {
                if (JCVideoPlayer.o()) {
                    return false;
                }
                return true;
            }
        });

    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Auto-play happens only when this message arrives, the device is on Wi-Fi and the setting
        // is enabled. performClick routes through onClickPlay, so the app bar is also expanded.
        if (R.integer.MSG_AUTO_PLAY_VIDEO == msg.what && NetworkUtils.isWifi() && autoPlayHelper.isAutoPlayVideoOnWifi()) {
            mIvPlay.performClick();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Puts SCROLL_FLAG_SCROLL back so the app bar can collapse again, since onEvent may have
        // removed it. The params are set again so that the change takes effect.
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        int scrollFlags = params.getScrollFlags();
        params.setScrollFlags(
                scrollFlags
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
        );
        mCollapsingToolbarLayout.setLayoutParams(params);

    }

    @Override
    public void onPause() {
        super.onPause();
        JCVideoPlayer.t();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each line here undoes a registration made earlier: the EventBus subscription, the static
        // user-action listener that setupVideoPlayer installed, and the offset listener that
        // onSendClick added.
        EventBus.getDefault().unregister(this);
        JCVideoPlayerStandard.setJcUserAction(null);
        mAppbarLayout.removeOnOffsetChangedListener(this); // release the offset change listener
    }

    /**
     * EventBus's BACKGROUND mode hands the event to a background thread when it was posted from
     * the main thread. In that case the presenter receives dataList off the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveCommentEvent(CommentItemEvent event) {
        presenter.updateCommentItem(event, dataList);
    }

    @Override
    public FragmentInfoPresenter createPresenter() {
        return new FragmentInfoPresenterImpl(new CommentApi(), new UgcRemoteSource(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(R.layout.frag_new_info_video, parent, false);
        // The views must be bound before onSendClick and canLoad run, because both of them use the
        // bound fields.
        ButterKnife.bind(this, view);

        onSendClick(view);
        canLoad();
        return view;
    }

    /**
     * Sets the toolbar as the action bar with no title and no up arrow, then registers this
     * fragment for app bar offsets so onOffsetChanged can recolour the toolbar.
     */
    private void onSendClick(View view) {
        activity.setSupportActionBar(mToolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        View viewShadowHeader = view.findViewById(R.id.view_shadow);
        mAppbarLayout.addOnOffsetChangedListener(this);
    }

    private void canLoad() {
        mRvVideo.setLayoutManager(new GeneralLineLayoutManager(activity, mRvVideo));
        footerView = new LoadMoreDefaultFooterView(activity);
        mRvVideo.setLoadMoreFooterView(footerView);
        mRvVideo.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skips the request while a comment load is still in progress, so the same page is
                // not fetched twice. Results arrive in onCommentsLoaded.
                if (!presenter.isCommentLoading()) {
                    presenter.loadComments(ugcId, page);
                }
            }
        });
    }

    @OnClick(R.id.iv_share)
    void onClickShare(View v) {
        presenter.loadShareInfo(ugcId);
    }

    @OnClick(R.id.iv_back)
    void onClickBack(View v) {
        activity.onBackPressed();
    }

    @OnClick(R.id.iv_play)
    public void onClickPlay(View view) {
        // Expands the app bar first, so the player is on screen before the click is passed on to
        // it.
        mAppbarLayout.setExpanded(true);
        mVideoPlayer.z.performClick();
    }

    @OnClick(R.id.view_input)
    public void onClickContent(View view) {
        // Only logged-in users get here. The dialog is created once and then reused, and a
        // submitted text goes to postComment, whose success comes back through onCommentPosted.
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {

            @Override
            public void run() {
                if (commentDialog == null) {
                    commentDialog = new CommentDialogFragment();
                    commentDialog.setListener(new CommentDialogFragment.OnCommentSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            presenter.postComment(ugcId, content);
                        }
                    });
                }
                commentDialog.show(getChildFragmentManager(), "CommentDialog");
            }
        });
    }


    @OnClick(R.id.iv_comment)
    void onClickComment(View view) {
        mRvVideo.smoothScrollToPosition(commentStartIndex);
    }

    /**
     * Updates the UI before the server replies: the like flag, the icon and the count change
     * straight away. Example: liked false with 9 likes becomes liked true with 10. The presenter
     * is called with the same arguments for both like and unlike. infoDetail has to be set by
     * bindData before this runs.
     */
    @OnClick(R.id.ll_praise)
    void onClickPraise(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                // TODO 点赞失败的情况
                boolean like = infoDetail.isLike();
                infoDetail.setLike(!like);
                mIvPraise.setSelected(!like);
                if (!like) {
                    infoDetail.setLikeCount(infoDetail.getLikeCount() + 1);
                } else {
                    infoDetail.setLikeCount(infoDetail.getLikeCount() - 1);
                }
                mTvPraiseCount.setText(StringUtils.formatCountWithCap(infoDetail.getLikeCount(), 3));
                presenter.praiseComment(ugcId, infoDetail.getTitle());
            }
        });
    }


    @Override
    protected ApiResponse requestData() throws NetException {
        return presenter.loadInfoDetail(ugcId);
    }

    @Override
    protected void bindData(ApiResponse t) {
        // Only an InfoDetailEntity payload is handled. The list is cleared first so a repeated
        // load does not duplicate rows, and the description row is always placed at index 0.
        Object data = t.getData();
        if (data instanceof InfoDetailEntity) {
            dataList.clear();
            infoDetail = (InfoDetailEntity) data;
            if (adapter == null) {
                adapter = new VideoInfoAdapter(activity, dataList);
                mRvVideo.setIAdapter(adapter);
            }
            dataList.add(new ItemDataWrapper(R.layout.listitem_video_info_desc, infoDetail));
            if (infoDetail.getComments() != null) {
                addComments(infoDetail.getComments());
            }
            setupVideoPlayer();
            createRefreshLayout();
            // Auto-play is triggered by a message 500 ms later rather than directly; onMessage
            // then checks the Wi-Fi condition and the auto-play setting.
            sendEmptyMessageDelayed(R.integer.MSG_AUTO_PLAY_VIDEO, 500L);
        }
    }

    /**
     * Appends one response's rows in this order: the wonderful header and its comments, then the
     * new header, then the new comments. Header rows carry an Integer count, while comment rows
     * carry a CommentItemEntity.
     */
    private void addComments(Comments comments) {
        List<CommentItemEntity> list = comments.getWonderfulComment();
        // Section headers are added only for a response that reports page 2, so later pages
        // contribute comment rows only.
        if (comments.getPage() == 2 && ListUtils.isNotEmpty(list)) {
            dataList.add(new ItemDataWrapper(R.layout.listitem_wonderful_commment_header, comments.getWonderfulCount()));
            for (CommentItemEntity comment : list) {
                dataList.add(new ItemDataWrapper(R.layout.listitem_new_comment, comment));
            }
        }
        list = comments.getList();
        if (comments.getPage() == 2 && ListUtils.isNotEmpty(list)) {
            dataList.add(new ItemDataWrapper(R.layout.listitem_new_commment_header, comments.getTotalCount()));
            // The size measured right after adding the header equals the index the first new
            // comment will take.
            commentStartIndex = dataList.size();
        }
        // An empty list leaves page unchanged and instead finishes the footer and makes it
        // visible.
        if (ListUtils.isNotEmpty(list)) {
            page++;
            for (CommentItemEntity comment : list) {
                dataList.add(new ItemDataWrapper(R.layout.listitem_new_comment, comment));
            }
        } else {
            footerView.onLoadFinish(null, false);
            footerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The video URL goes through ApiEndpoints.encodedRawUrl before it reaches the player.
     * Registering this fragment as the static user action listener is what routes player events to
     * onEvent.
     */
    private void setupVideoPlayer() {
        mVideoPlayer.a(
                ApiEndpoints.encodedRawUrl(infoDetail.getVideoUrl()), 1,
                infoDetail.getTitle()
        );
        mVideoPlayer.ai.setVisibility(View.GONE);
        mVideoPlayer.setLengthText(infoDetail.getVideoLength());

        mVideoPlayer.setmIVideoTip(new VideoPlayConfirmListener(activity));

        ImageLoaderFactory.with(this).loadBlur(infoDetail.getCover(), mVideoPlayer.ak);
        JCVideoPlayerStandard.setJcUserAction(this);
    }

    /**
     * Fills the bottom bar from infoDetail. formatCountWithCap is called with 3 for both counts,
     * the same value used everywhere else in this class.
     */
    private void createRefreshLayout() {
        mTvCommentCount.setText(StringUtils.formatCountWithCap(infoDetail.getCommentCount(), 3));
        mTvPraiseCount.setText(StringUtils.formatCountWithCap(infoDetail.getLikeCount(), 3));
        mIvPraise.setSelected(infoDetail.isLike());
    }


    @Override
    public void showError(String msg) {
        ToastUtils.showShort(activity, msg);
    }

    @Override
    public void onCommentPosted(CommentItemEntity comment) {
        if (commentDialog != null) {
            commentDialog.dismissLoading();
            commentDialog.clearInput();
            commentDialog.dismiss();
        }
        dataList.add(commentStartIndex, new ItemDataWrapper(R.layout.listitem_new_comment, comment));
        adapter.notifyItemInserted(commentStartIndex);
        infoDetail.setCommentCount(infoDetail.getCommentCount() + 1);
        mTvCommentCount.setText(StringUtils.formatCountWithCap(infoDetail.getCommentCount(), 3));
        ItemDataWrapper wrapper = dataList.get(commentStartIndex - 1);
        if (wrapper.getItemData() instanceof Integer) {
            wrapper.setItemData(((Integer) wrapper.getItemData()) + 1);
            adapter.notifyItemChanged(commentStartIndex - 1);
        }
    }

    @Override
    public void onCommentsLoaded(boolean success, Comments comments, String msg) {
        if (!success) {
            // On failure only the footer shows the error. page is unchanged, so the next load-more
            // asks for the same page again.
            footerView.onLoadError(null, 0, msg);
        } else {
            addComments(comments);
        }
    }

    @Override
    public void onShareInfoLoaded(ShareEntity entity) {
        ShareHelper.create(activity).shareLinkWithImage(
                entity.getUrl(),
                entity.getTitle(),
                entity.getContent(),
                entity.getIcon(),
                new ContextLogger(activity)
        );
    }

    @Override
    public void refreshItem(final int position) {
        // Waits 200 ms before notifying. The null check covers calls that arrive before bindData
        // has created the adapter.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        }, 200L);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int whiteColor = ContextCompat.getColor(activity, R.color.white);
        ContextCompat.getColor(activity, R.color.status_bar_color);
        int blackText = ContextCompat.getColor(activity, R.color.new_text_black);

        int operateHeight = appBarLayout.getTotalScrollRange();
        int abs = Math.abs(verticalOffset);
        int alpha = 0;
        if (operateHeight != 0) {
            // Integer alpha from the collapse fraction. Example: a scroll range of 400 and an
            // offset of -200 give 255*200/400 = 127. A range of 0 leaves alpha at 0, which avoids
            // dividing by zero.
            alpha = 255 * abs / operateHeight;
        }
        // Dark icons and the toolbar play button appear only when the bar is fully collapsed,
        // meaning alpha reaches exactly 255.
        if (alpha == 255) {
            mIvBack.setImageResource(R.drawable.ic_black_back);
            mIvShare.setImageResource(R.drawable.ic_black_share);
            mIvPlay.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setImageResource(R.drawable.ic_white_back);
            mIvShare.setImageResource(R.drawable.ic_white_share);
            mIvPlay.setVisibility(View.INVISIBLE);
        }
        mTvPlay.setTextColor(ColorUtils.withAlpha(alpha, blackText));
        mToolbar.setBackgroundColor(ColorUtils.withAlpha(alpha, whiteColor));
    }

    @Override
    public void onEvent(int type, String url, int screen, Object... objects) {
        AppBarLayout.LayoutParams params =
                (AppBarLayout.LayoutParams) mCollapsingToolbarLayout.getLayoutParams();
        int scrollFlags = params.getScrollFlags();
        // Types 0, 1, 2 and 4 remove SCROLL_FLAG_SCROLL, which stops the app bar from collapsing,
        // and type 3 adds it back. 104 shows the toolbar and 103 hides it. Any other type is
        // ignored.
        switch (type) {
            case 2:
            case 0:
            case 1:
            case 4:
                params.setScrollFlags(
                        scrollFlags & ~AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                );
                break;
            case 3:
                params.setScrollFlags(
                        scrollFlags
                                | AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                );
                break;
            case 104:
                mToolbar.setVisibility(View.VISIBLE);
                mAppbarLayout.setSystemUiVisibility(View.VISIBLE);
                break;
            case 103:
                mAppbarLayout.setSystemUiVisibility(View.INVISIBLE);
                mToolbar.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Holder for the description row at index 0. The adapter creates a new instance for each row
     * view.
     */
    class VideoDescVH implements ItemViewFactory {

        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_view_count)
        TextView mTvViewCount;
        @BindView(R.id.tv_source)
        TextView mTvSource;
        @BindView(R.id.fl_tag_contianer)
        SingleLineTagLayout mFlTagContianer;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_game)
        TextView mTvGame;

        private InfoDetailEntity detail;
        /**
         * Reads the TagEntity that bindData stored on the tag view, and opens search with that
         * tag's name.
         */
        View.OnClickListener tagClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagEntity entity = (TagEntity) v.getTag();
                SearchConfig config = new SearchConfig()
                        .useHotSearchPage()
                        .addSearchType(0)
                        .addSearchType(2)
                        .dontNeedReturn();
                SearchActivity.start(activity, entity.getTagName(), config);
            }
        };

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_video_info_desc, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object itemData, int viewType) {
            bindData(position, (ItemDataWrapper) itemData, viewType);
        }

        /**
         * The cast expects the wrapper to hold an InfoDetailEntity. The detail is kept in a field
         * so onGameAuthorClick can read it later.
         */
        public void bindData(int position, ItemDataWrapper wrapper, int viewType) {
            detail = (InfoDetailEntity) wrapper.getItemData();
            mTvTitle.setText(detail.getTitle());
            mTvViewCount.setText(String.valueOf(detail.getViewCount()));
            if (detail.getTags() != null) {
                // Tags are inflated only while the container is empty, so binding this holder
                // again keeps the first set of tag views and does not add duplicates.
                if (mFlTagContianer.getChildCount() == 0) {
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    for (TagEntity entity : detail.getTags()) {
                        TextView tv = (TextView) inflater
                                .inflate(R.layout.v_item_common_tag, mFlTagContianer, false);
                        tv.setText(entity.getTagName());
                        tv.setTag(entity);
                        tv.setOnClickListener(tagClickListener);
                        mFlTagContianer.addView(tv);
                    }
                }
            }

            mTvTime.setText(detail.getTime());

            InfoDetailEntity.UgcFromData data = detail.getFromInfo();
            // When there is no source info the game name is hidden. The icon is not touched in
            // that case.
            if (data != null) {
                ImageLoaderFactory.with(VideoInfoFragment.this)
                        .loadWithResId(data.getIcon(), mIvIcon, ScreenUtils.dp2px(3.0F));
                mTvGame.setText(data.getName());
            } else {
                mTvGame.setVisibility(View.GONE);
            }


        }

        @OnClick(R.id.game_author_container)
        void onGameAuthorClick(View v) {
            // Long.parseLong throws NumberFormatException when the id is not numeric. The 18 is
            // passed on unchanged.
            InfoDetailEntity.UgcFromData data = detail.getFromInfo();
            if (data != null) {
                String gameId = data.getId();
                GameDetailActivity.launch(activity, Long.parseLong(gameId), 18);
            }
        }

    }

    /**
     * Holder for a single comment row. It is the click listener for the whole row, the praise text
     * and the avatar, and onClick sorts clicks by view id.
     */
    class CommentVH implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.etv_expand)
        ExpandableTextView mEtvExpand;
        @BindView(R.id.vs_reply)
        ViewStub mVsReply;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;

        private CommentItemEntity comment;
        private ImageLoader2 imageLoader;
        private LoginChecker loginChecker;
        CommentReplyLinear replyLinear;

        /**
         * Only onReplyClick and onItemClick do anything, and both of them open the replies screen
         * only for logged-in users.
         */
        private CommentReplyLinear.ItemClickListener replyListener = new CommentReplyLinear.ItemClickListener() {
            public void onExpandClick(View view, CommentConfig config) {
            }

            public void onCollapseClick(View view, CommentConfig config) {
            }

            @Override
            public void onReplyClick(final View view, final CommentConfig config) {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter != null) {
                            CommentReplysActivity.start(view.getContext(), config.commentId);
                        }
                    }
                });
            }

            public void onMoreClick(final View view, final CommentConfig wrapper) {
            }

            @Override
            public void onItemClick(final View view, final CommentItemEntity entity) {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        CommentReplysActivity.start(view.getContext(), entity.getId());
                    }
                });
            }
        };


        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_new_comment, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
            // The image loader and login checker are created once per holder and reused on every
            // bind.
            imageLoader = ImageLoaderFactory.with(VideoInfoFragment.this);
            loginChecker = LoginChecker.of(VideoInfoFragment.this);
            view.setOnClickListener(this);
            mTvPraise.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
        }

        @Override
        public void bindViewData(int position, Object itemData, int viewType) {
            bindData(position, (ItemDataWrapper) itemData, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int viewType) {
            comment = (CommentItemEntity) wrapper.getItemData();
            UserEntity user = comment.getUser();
            imageLoader.load(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            mTvTime.setText(comment.getTime());
            mTvPraise.setSelected(comment.isLike());
            ViewHelper.setLikeCount(mTvPraise, comment.getLikeCount());

            // The expand state is stored by adapter position in the fragment-wide expandedStates,
            // so a recycled holder shows the expansion that belongs to its current row.
            mEtvExpand.setText(comment.getContent(), expandedStates, position);

            ViewHelper.setVipLevelBadge(mTvUserLevel, comment.getUser().getLevel());
            ViewHelper.setGenderIcon(mIvGender, comment.getUser().getGender());

            if (ListUtils.isEmpty(comment.getReplyComments())) {
                if (replyLinear != null) {
                    replyLinear.removeAllViews();
                    replyLinear.setVisibility(View.GONE);
                }
            } else {
                // A ViewStub can be inflated only once. The result is therefore kept in
                // replyLinear, and later binds only show it, hide it or clear it.
                if (replyLinear == null) {
                    replyLinear = (CommentReplyLinear) mVsReply.inflate();
                }
                replyLinear.setVisibility(View.VISIBLE);
                replyLinear.setItemClickListener(replyListener);
                replyLinear.setDatas(comment);
            }
        }


        @Override
        public void onClick(final View v) {
            // An avatar tap opens the user's home without a login check. A praise tap goes to
            // onPraiseClick, and a tap anywhere else on the row opens the replies screen for
            // logged-in users.
            if (v.getId() == R.id.iv_avatar) {
                UserHomeActivity.start(v.getContext(), comment.getUser().getUserId());
            } else if (v.getId() == R.id.tv_praise) {
                onPraiseClick(v);
            } else {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        CommentReplysActivity.start(v.getContext(), comment.getId());
                    }
                });
            }
        }

        private void onPraiseClick(final View view) {
            loginChecker.runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // The view's selected state is the source of truth for the toggle. Example:
                    // unselected with 4 likes becomes selected with 5. The event posted below also
                    // reaches this fragment's own receiveCommentEvent.
                    boolean isLike = view.isSelected();
                    view.setSelected(!isLike);
                    comment.setLike(!isLike);
                    TextView tv = (TextView) view;
                    if (!isLike) {
                        comment.setLikeCount(comment.getLikeCount() + 1);
                    } else {
                        comment.setLikeCount(comment.getLikeCount() - 1);
                    }
                    ViewHelper.setLikeCount(tv, comment.getLikeCount());

                    if (presenter != null) {
                        presenter.praiseComment(comment.getId(), "");
                        EventBus.getDefault().post(new CommentItemEvent(comment));
                    }
                }
            });
        }

    }

    /**
     * Shows the wonderful-comment count. The row's wrapper must hold an Integer.
     */
    class WonderfulCountVH implements ItemViewFactory {

        @BindView(R.id.tv_header)
        TextView mTvHeader;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_wonderful_commment_header, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object itemData, int viewType) {
            bindData(position, (ItemDataWrapper) itemData, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int viewType) {
            Integer count = (Integer) wrapper.getItemData();
            mTvHeader.setText(String.valueOf(count));
        }
    }

    /**
     * Shows the total count for the "new" comment section from the Integer in the row's wrapper.
     * onCommentPosted increments that value in place.
     */
    class NewCountVH implements ItemViewFactory {

        @BindView(R.id.tv_header)
        TextView mTvHeader;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_new_commment_header, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object itemData, int viewType) {
            bindData(position, (ItemDataWrapper) itemData, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int viewType) {
            Integer count = (Integer) wrapper.getItemData();
            mTvHeader.setText(String.valueOf(count));
        }
    }


    /**
     * The view type of each row is the layout id stored in its wrapper. createDelegate maps each
     * type to its holder, and any unknown type falls back to NewCountVH.
     */
    private class VideoInfoAdapter extends BaseListAdapter {

        public VideoInfoAdapter(Context context, List<ItemDataWrapper> dataList) {
            super(context, dataList);
        }

        @Override
        protected ItemViewFactory createDelegate(int viewType) {
            switch (viewType) {
                case R.layout.listitem_video_info_desc:
                    return new VideoDescVH();
                case R.layout.listitem_new_commment_header:
                    return new NewCountVH();
                case R.layout.listitem_wonderful_commment_header:
                    return new WonderfulCountVH();
                case R.layout.listitem_new_comment:
                    return new CommentVH();
            }
            return new NewCountVH();
        }

        @Override
        protected int getItemType(int position, Object itemData) {
            return getItemType(position, (ItemDataWrapper) itemData);
        }

        protected int getItemType(int position, ItemDataWrapper wrapper) {
            return wrapper.getType();
        }

    }

}
