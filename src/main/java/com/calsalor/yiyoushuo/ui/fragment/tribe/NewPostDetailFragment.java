/*
 * Shows one tribe post. The post body is rendered from its URL in a WebView, and the title bar,
 * the comment-count and reward rows, the comments and a bottom bar of comment and praise counts
 * are built around it. Given the loaded response, bindData keeps the PostDetailEntity, builds a
 * PostDetailAdapter over the shared items list and starts the page load; only when the page
 * finishes does createRefreshLayout fill items and attach the adapter. Later comment pages are
 * requested by the scroll listener through the presenter and arrive in showComments, while event
 * bus messages add new comments and replies and trigger a reload after a reward. The nested item
 * factories each inflate, bind and handle clicks for one row type, sharing the fragment's
 * presenter, postId and postDetail.
 */
package com.calsalor.yiyoushuo.ui.fragment.tribe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.activity.TribeDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.activity.UserListActivity;
import com.calsalor.yiyoushuo.activity.WebViewActivity;
import com.calsalor.yiyoushuo.activity.navigation.DeepLinkRouter;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.b.CountEvent;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.b.ReplyEvent;
import com.calsalor.yiyoushuo.app.c.ShareHelper;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.app.utils.SystemUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.WriteCommentActivity;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.component.logger.KeyedLogger;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.ImageEntry;
import com.calsalor.yiyoushuo.data.entity.tribe.PostDetailEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.TribeServiceImpl;
import com.calsalor.yiyoushuo.data.remote.api.UgcRemoteSource;
import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.api.UserRemoteSource;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.BaseListAdapter;
import com.calsalor.yiyoushuo.ui.adapter.GameInfoAdapter;
import com.calsalor.yiyoushuo.ui.adapter.HtmlCommentAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.ui.fragment.info.widget.InfoTooBar;
import com.calsalor.yiyoushuo.ui.fragment.tribe.adapter.RewardUserAdapter;
import com.calsalor.yiyoushuo.ui.fragment.tribe.widget.RewardRecyclerView;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.comment.CommentReplyLinear;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：部落帖子详情
 */

public class NewPostDetailFragment extends LoadingFragment implements
        InfoTooBar.ToolbarClickListener, PostDetailContract.View2 {
    /**
     * Row types stored in each ItemDataWrapper and switched on in createDelegate;
     * TYPE_COMMENT_COUNT has no case there, so its rows are built by commentAdapter through the
     * default branch.
     */
    public static final int TYPE_HEADER = 0x10001;
    public static final int TYPE_COMMENT_COUNT = 0x10002;
    public static final int TYPE_REWARD = 0x10003;
    public static final int TYPE_VIEW_COUNT = 0x10004;

    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout
            .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .MATCH_PARENT);

    @BindView(R.id.rv_post_detail)
    LoadMoreRecycleView mRvPostDetail;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_praise_count)
    TextView mTvPraiseCount;
    @BindView(R.id.iv_praise)
    ImageView mIvPraise;

    /**
     * Rebuilt on each bindData, and its constructor also replaces commentAdapter and
     * viewCountAdapter, so all three work on the same items list.
     */
    private PostDetailAdapter adapter;
    private String postId;
    private InfoTooBar toolbar;
    private PostDetailEntity postDetail;
    /**
     * Index in items of the first comment row, equal to the number of count and reward rows before
     * it (0, 1 or 2); onClickComment scrolls relative to it.
     */
    private int commentsStartPosition;
    private com.calsalor.yiyoushuo.ui.adapter.PostDetailAdapter wonderfulAdapter;
    private HtmlCommentAdapter commentAdapter;
    private GameInfoAdapter viewCountAdapter;
    /**
     * Comment total shown in the bottom bar: set from the post in updatePostStats and raised by
     * one for each comment added through the event bus, and onClickComment scrolls only when it is
     * above zero.
     */
    private int commentCount;
    /**
     * Backing list shared by PostDetailAdapter, commentAdapter and viewCountAdapter;
     * createRefreshLayout clears and refills it, and commentAdapter appends comment rows to it.
     */
    private List<ItemDataWrapper> items = new ArrayList<>();

    /**
     * Next comment page to request; the first page comes with the post detail, so it starts at 2,
     * is reset to 2 on each rebuild and rises by one after each valid page.
     */
    private int page = 2;
    /**
     * The scroll listener sets this before requesting and showComments clears it. While it is
     * true, further scrolls send no new request.
     */
    private boolean isLoadingMore = false;
    /**
     * Used only by the header's follow button.
     */
    private UserListApi tribeService = new UserRemoteSource();
    /**
     * Full URLs of the post's images in post order; the JS bridge opens the image browser only for
     * a clicked src found here, at that URL's index.
     */
    private List<String> imageUrls = new ArrayList<String>();
    /**
     * True once createRefreshLayout has built the list for the current page load.
     */
    private boolean isRendering = false;
    private LoadMoreDefaultFooterView footerView;


    /**
     * Marks the fragment to load on start by writing into the caller's Bundle, which must not be
     * null; the post id is read from the same Bundle under arg_post_id.
     */
    public static NewPostDetailFragment newInstance(Bundle args) {
        NewPostDetailFragment fragment = new NewPostDetailFragment();
        args.putBoolean("arg_load_on_start", true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            // Without arguments postId stays null, and without the key it becomes empty; either
            // way it is passed as is to the presenter's load, like and share calls.
            postId = args.getString("arg_post_id", "");
        }
        setRefreshEnabled(false);
        // Registration here pairs with the unregister in onDestroy; between the two, the three
        // @Subscribe methods receive their events on the main thread.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveRewardSuccess(CountEvent countEvent) {
        // After a successful reward, shows the result dialog with the event's count and then
        // reloads the post through refreshData.
        final RewardFragment successFragment = RewardFragment.newInstance(postId, countEvent
                .getCount(), 1);
        successFragment.show(getChildFragmentManager(), "SuccessTip");
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCommentEvent(CommentItemEvent commentEvent) {
        // Only comment events of type 3 are handled and any other type is ignored; the count and
        // the bottom bar are raised before the comment row is added.
        if (3 == commentEvent.getType()) {
            final CommentItemEntity comment = commentEvent.getItem();
            commentCount += 1;
            setCountText(mTvCommentCount, commentCount);
            commentAdapter.addNewComment(comment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddReplyCommentEvent(ReplyEvent replyEvent) {
        // The reply goes straight to commentAdapter; the counts in the bottom bar are left as they
        // are.
        commentAdapter.addReply(replyEvent.reply);
    }

    @Override
    public PostDetailPresenter createPresenter() {
        // The presenter gets the UGC, comment and tribe sources, with this fragment as its view.
        return new PostDetailPresenter(new UgcRemoteSource(), new CommentApi(),
                new TribeServiceImpl(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        final View view = inflater.inflate(R.layout.frag_post_detail, parent, false);
        // Views must be bound before setupRecyclerView, which uses mRvPostDetail and mScrollView.
        ButterKnife.bind(this, view);
        setupRecyclerView();
        return view;
    }

    @Override
    protected View createTitleView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable
    Bundle savedInstanceState) {
        // The InfoTooBar is both returned as the title view and made the activity's action bar,
        // with the default up arrow and title turned off; its share button starts hidden and its
        // clicks come back to this fragment.
        toolbar = new InfoTooBar(activity);
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbar.setLayoutParams(params);
        toolbar.setToolbarClickListener(this);
        toolbar.hideShareButton();
        activity.setSupportActionBar(toolbar.getToolbar());
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }


    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // When the RecyclerView is detached from the window, it keeps its child views instead of
        // recycling them.
        layoutManager.setRecycleChildrenOnDetach(false);
        mRvPostDetail.setLayoutManager(layoutManager);
        // FOOTER
        footerView = new LoadMoreDefaultFooterView(activity);
        mRvPostDetail.setLoadMoreFooterView(footerView);
        // Paging is driven by the position of the outer scroll view, not by the list's own
        // scrolling.
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private static final int BOTTOM_THRESHOLD = 200;
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int
                    oldScrollX, int oldScrollY) {
                final View child = v.getChildAt(v.getChildCount() - 1);
                // diff is the distance in pixels from the bottom of the visible area to the bottom
                // of the last child. Example: a child bottom of 3000, a height of 1800 and a
                // scrollY of 1050 give 150, which is within the 200 threshold, so a downward
                // scroll there asks for the next page.
                final int diff = (child.getBottom() - (v.getHeight() + scrollY));
                // A positive scrollY - oldScrollY means the user moved down; scrolling up near the
                // bottom never asks for more.
                if (diff <= BOTTOM_THRESHOLD && !isLoadingMore && scrollY - oldScrollY > 0) {
                    isLoadingMore = true;
                    Logger.info("lol", "can load more");
                    // No request is made while the presenter reports isCommenting. isLoadingMore
                    // is reset only in showComments.
                    if (!((PostDetailContract.Presenter) presenter).isCommenting()) {
                        ((PostDetailContract.Presenter) presenter).loadComments(postId, page);
                    }
                }
            }
        });
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // Loads the post for postId through the presenter; a network failure surfaces as
        // NetException.
        return ((PostDetailContract.Presenter) presenter).loadPostDetail(postId);
    }

    @Override
    protected void bindData(ApiResponse response) {
        final Object data = response.getData();
        // Responses whose data is not a PostDetailEntity are ignored, leaving the previous post
        // and adapter in place.
        if (data instanceof PostDetailEntity) {
            items.clear();
            postDetail = (PostDetailEntity) data;
            // The game id is parsed from its string form and is 0 when the post has no game;
            // onClickContent and showShare use the same rule.
            long gameId = postDetail.getGameInfoEntity() != null ? Long.parseLong(postDetail
                    .getGameInfoEntity().getId()) : 0L;
            // The adapter is created empty here; rows are added only once the page finishes
            // loading, in createRefreshLayout.
            adapter = new PostDetailAdapter(activity, items, gameId);
            // Loading the page is the last step because its onPageFinished builds the list, so
            // postDetail and adapter must already be set.
            setupWebView(postDetail.getUrl());
        }
    }

    private void createRefreshLayout() {
        // onPageFinished can be called more than once for one load, and this flag keeps the list
        // from being cleared and rebuilt each time.
        if (!isRendering) {
            isRendering = true;
            items.clear();
            imageUrls.clear();
            // 获取头部所有的图片地址
            if (CollectionUtils.isNotEmpty(postDetail.getImages())) {
                for (ImageEntry image : postDetail.getImages()) {
                    // Each image URL goes through ApiEndpoints.rawUrl before it is stored;
                    // showBigImg compares the page's src against these stored forms.
                    imageUrls.add(ApiEndpoints.rawUrl(image.getUrl()));
                }
            }
            // Rows are appended in a fixed order: comment count (only when above zero), reward
            // (only when present), then comments. Example: 5 comments and a reward give
            // commentsStartPosition 2.
            if (postDetail.getCommentCount() > 0) {
                items.add(new ItemDataWrapper(TYPE_COMMENT_COUNT, postDetail.getCommentCount()));
            }
            if (postDetail.getHitReeard() != null) {
                items.add(new ItemDataWrapper(TYPE_REWARD, postDetail.getHitReeard()));
            }
            // Reset because the first page of comments comes with the post detail.
            page = 2;
            //评论开始的位置
            commentsStartPosition = items.size();
            //绑定评论数据
            bindComments(postDetail.getComments());

            // The adapter is attached only after its rows are in place.
            mRvPostDetail.setIAdapter(adapter);
            // The toolbar title shows the game name; with no game it keeps whatever it showed
            // before.
            if (postDetail.getGameInfoEntity() != null) {
                toolbar.setTitle(postDetail.getGameInfoEntity().getName());
            }
            //底部微文统计
            updatePostStats(postDetail);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String url) {
        mWebView.getSettings().setUseWideViewPort(true);
        // 设置此属性，可任意比例缩放。
        mWebView.getSettings().setSupportZoom(true);
        // 设置是否显示WebView支持放大缩小的标志
        mWebView.getSettings().setBuiltInZoomControls(true);
        //设置WebView加载不使用缓存
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启应用缓存
        mWebView.getSettings().setAppCacheEnabled(true);
        // NOTE JS 用于显示图片
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Pages cannot open new windows, and file access from the page is turned off.
        mWebView.getSettings().setSupportMultipleWindows(false);
        mWebView.getSettings().setAllowFileAccess(false);

        // Downloads are not handled inside the WebView; the URL is handed to whatever app answers
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link click goes to handleLinkClick, which returns true, so the WebView
                // itself never navigates away from the post.
                return handleLinkClick(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Gives every img on the page a click handler that passes its src to showBigImg
                // through the bridge registered below as jsCallJavaObj; the two names must stay in
                // step.
                String js = "javascript:(function(){var imgs=document.getElementsByTagName(\"img" +
                        "\");for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.jsCallJavaObj" +
                        ".showBigImg(this.src);}}})()";
                mWebView.loadUrl(js);

                //设置微文正文中链接文字显示为蓝色并且加下划线
                String jsLink = "javascript:(function(){var contentBox = document.getElementsByClassName" +
                        "('info-main-contentBox')[0];var links = contentBox.getElementsByTagName('a');for(var i=0;i<links" +
                        ".length;i++){" +
                        "links[i].style.color = '#0818F1';" +
                        "links[i].style.textDecoration = 'underline';" +
                        "links[i].onclick = function(){" +
                        "this.style.color = '#979797';" +
                        "}}})()";
                mWebView.loadUrl(jsLink);
                // Building the list here means the count, reward and comment rows appear only
                // after the page has finished.
                createRefreshLayout();
            }
        });
        // The bridge is registered under jsCallJavaObj, the name the injected script calls; only
        // showBigImg carries @JavascriptInterface, so it is the one method the page can reach.
        mWebView.addJavascriptInterface(new JsImageBridge() {
            @Override
            @JavascriptInterface
            public void showBigImg(String url) {
                // A src not found in imageUrls opens nothing, while a found one opens the browser
                // over all post images at that index. Example: the third stored URL opens at
                // position 2.
                if (imageUrls.contains(url)) {
                    final int position = imageUrls.indexOf(url);
                    SystemUtils.openImageBrowser(activity, (ArrayList) imageUrls, position);
                }
            }
        }, "jsCallJavaObj");
        Logger.info("lol", url);
        // Cleared before loadUrl so the coming onPageFinished rebuilds the list for this load.
        isRendering = false;
        mWebView.loadUrl(url);
    }

    private boolean handleLinkClick(String url) {
        if (url.startsWith("yys://goto.tribeUgc")) {
            DeepLinkRouter.dispatchUri(getActivity(), url);
        } else if (url.startsWith("http://")
                || url.startsWith("https://")) {
            WebViewActivity.startForUrl(getActivity(), url);
        }
        return true;
    }

    /**
     * 绑定数据到评论列表
     *
     * @param comments comments对象
     * @return 评论适配器新增的条目数, 没有评论时为0
     */
    private int bindComments(@Nullable Comments comments) {
        // Stays 0 when comments is null, and callers treat 0 as nothing added.
        int loadingViewIndex = 0;
        // The footer and the load-more flag follow hasMore: shown and enabled while more pages
        // exist, hidden and disabled otherwise, including when comments is null.
        if (comments != null && comments.isHasMore()) {
            mRvPostDetail.setLoadMoreEnabled(true);
            footerView.setVisibility(View.VISIBLE);
            footerView.onLoadFinish(null, true);
        } else {
            footerView.onLoadFinish(null, false);
            footerView.setVisibility(View.INVISIBLE);
            mRvPostDetail.setLoadMoreEnabled(false);
            if (comments == null) {
                return loadingViewIndex;
            }
        }
        // A non-null last page is still added, even though paging has just been switched off.
        loadingViewIndex = commentAdapter.addComments(comments);
        return loadingViewIndex;
    }

    private void updatePostStats(PostDetailEntity postDetail) {
        // commentCount is reset from the post here, so later event-bus increments count up from
        // the server's value.
        commentCount = postDetail.getCommentCount();
        setCountText(mTvCommentCount, postDetail.getCommentCount());
        setCountText(mTvPraiseCount, postDetail.getLikeCount());
        mIvPraise.setSelected(postDetail.isLike());
    }

    private void setCountText(TextView view, int count) {
        ViewHelper.setFormattedCount(view, count);
    }

    /**
     * 点评论
     */
    @OnClick(R.id.tv_content)
    @SuppressWarnings("unused")
    public void onClickContent(View view) {
        // Writing a comment requires login; the post id, its game id (0 without a game) and 1 are
        // passed to WriteCommentActivity.
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                WriteCommentActivity.start(activity, postDetail.getId(), postDetail.getGameInfoEntity
                        () == null ? 0L : Long.parseLong(postDetail.getGameInfoEntity().getId()),
                        1);
            }
        });
    }

    @OnClick(R.id.ll_comment)
    void onClickComment(View view) {
        //评论数量不为0
        if (commentCount > 0) {
            // Scrolls the outer view so the row after commentsStartPosition sits 10dp below the
            // top. Example: a list top of 2400, a row top of 120 and 10dp at 30px give a scrollY
            // of 2490.
            mScrollView.scrollTo(0, mRvPostDetail.getTop() + mRvPostDetail.getLayoutManager()
                    .findViewByPosition(commentsStartPosition + 1).getTop() - ScreenUtils.dp2px(10.0F));
        }
    }

    @OnClick(R.id.ll_praise)
    void onClickPraise(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                // Praise is applied locally first, with the flag, icon and count flipping at once
                // before the presenter is told. Example: 7 likes, not yet liked, becomes liked
                // with 8.
                final boolean isPraised = postDetail.isLike();
                postDetail.setLike(!isPraised);
                mIvPraise.setSelected(!isPraised);
                if (!isPraised) {
                    postDetail.setLikeCount(postDetail.getLikeCount() + 1);
                } else {
                    postDetail.setLikeCount(postDetail.getLikeCount() - 1);
                }
                setCountText(mTvPraiseCount, postDetail.getLikeCount());
                ((PostDetailContract.Presenter) presenter).likePost(postId, postDetail.getTribeName());
            }
        });
    }

    @Override
    public NewPostDetailFragment getFragment() {
        return this;
    }

    @Override
    public void showError(String tip) {
        ToastUtils.showShort(activity, tip);
    }

    @Override
    public void showShare(ShareEntity shareEntity) {
        // Sharing does nothing until the post has loaded; the KeyedLogger gets the game id (0
        // without a game) and postId.
        if (postDetail != null) {
            ShareHelper.create(activity)
                    .shareLinkWithImage(shareEntity.getUrl(), shareEntity.getTitle(), shareEntity
                            .getContent(), shareEntity.getIcon(), new KeyedLogger(activity, postDetail
                            .getGameInfoEntity() == null ? 0L : Long.parseLong(postDetail
                            .getGameInfoEntity().getId()), postId));
        }
    }

    public void onCountChanged(int count) {

    }

    @Override
    public void onSendClick(View view) {
        // The toolbar's send click acts as back.
        activity.onBackPressed();
    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onShareClick(View view) {
        ((PostDetailContract.Presenter) presenter).share(postId);
    }

    @Override
    public void showComments(boolean valid, Comments comments, String msg) {
        // Cleared first, on success or error, so the next scroll near the bottom can ask again,
        // including a retry after a failure.
        isLoadingMore = false;
        if (!valid) {
            // On error the footer shows msg and page stays the same, so a retry asks for the same
            // page.
            footerView.onLoadError(null, 0, msg);
        } else {
            // page advances before binding so the next request asks for the following page.
            page++;
            // oldCount is taken before commentAdapter appends, so the insert starts at the first
            // new row. Example: 12 rows plus 10 new comments notify positions 12 to 21.
            final int oldCount = items.size();
            final int newLoadingViewIndex = bindComments(comments);
            // No notification is sent when nothing was added, including when comments is null.
            if (newLoadingViewIndex != 0) {
                adapter.notifyItemRangeInserted(oldCount, newLoadingViewIndex);
            }
        }
    }

    @Override
    public void showCommentItem(CommentItemEntity addedComment) {
    }

    @Override
    public void notifyItemChanged(int position) {
        // Positions are those of the shared items list.
        adapter.notifyItemChanged(position);
    }


    /**
     * 微文主体域 Adapter
     */
    class PostDetailAdapter extends BaseListAdapter {

        /**
         * The view type of each row is the type stored in its ItemDataWrapper.
         */
        @Override
        protected int getItemType(int position, Object bean) {
            return getItemViewType3(position, (ItemDataWrapper) bean);
        }

        /**
         * Besides setting up the list, the constructor replaces the fragment's commentAdapter and
         * viewCountAdapter with new ones over items; commentAdapter also gets this adapter, the
         * game id and 1.
         */
        public PostDetailAdapter(Context context, List<ItemDataWrapper> data, long gameId) {
            super(context, data);
            commentAdapter = new HtmlCommentAdapter(getFragment(), this, items, gameId, 1);
            viewCountAdapter = new GameInfoAdapter(getFragment(), items);
        }

        protected int getItemViewType3(int position, ItemDataWrapper data) {
            return data.getType();
        }

        @Override
        protected ItemViewFactory createDelegate(int viewType) {
            ItemViewFactory delegateCreator;
            // Header and reward rows use this fragment's holders and view-count rows go to
            // viewCountAdapter, while types without their own case, count and comment rows
            // included, go to commentAdapter.
            switch (viewType) {
                case TYPE_HEADER:
                    delegateCreator = new HeaderTribePost();
                    break;
                case TYPE_REWARD:
                    delegateCreator = new RewardVH();
                    break;
                case TYPE_VIEW_COUNT:
                    delegateCreator = viewCountAdapter.createDelegate(viewType);
                    break;
                case 1057793:
                case 1057794:
                case 1057795:
                    delegateCreator = wonderfulAdapter.createDelegate(viewType);
                    break;
                default:
                    delegateCreator = commentAdapter.createDelegate(viewType);

            }
            return delegateCreator;
        }

    }


    /**
     * Row that shows the view count; its item data must be an Integer.
     */
    class VHPostDetailViewCount implements ItemViewFactory {

        @BindView(R.id.tv_view_count)
        TextView tvViewCount;

        @Override
        public View createView(LayoutInflater inflate, ViewGroup parent) {
            return inflate.inflate(R.layout.item_post_detail_view_count, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object object, int viewType) {
            bindData(position, (ItemDataWrapper) object, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int type) {
            // An item that is not an Integer throws ClassCastException; the number is shown as
            // plain digits.
            final int count = (Integer) wrapper.getItemData();
            tvViewCount.setText(String.valueOf(count));
        }

    }


    /**
     * 热门评论的顶部"热门评论" header 嵌套的ViewHolder
     */
    @Deprecated
    class WonderfulCommentVH implements ItemViewFactory {
        @BindView(R.id.tv_header)
        TextView mTvHeader;

        @Override
        public View createView(LayoutInflater inflate, ViewGroup parent) {
            return inflate.inflate(R.layout.listitem_wonderful_commment_header, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object object, int viewType) {
            bindData(position, (ItemDataWrapper) object, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int type) {
            // The Integer item data is shown through String.valueOf, that is, as its decimal
            // digits.
            Integer headerTextRes = (Integer) wrapper.getItemData();
            mTvHeader.setText(String.valueOf(headerTextRes));
        }
    }


    /**
     * 最新评论的顶部header  嵌套的ViewHolder
     */
    @Deprecated
    class NewCommentCountVH implements ItemViewFactory {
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
        public void bindViewData(int position, Object object, int viewType) {
            bindData(position, (ItemDataWrapper) object, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int type) {
            // As in the wonderful header, the Integer item data is shown as decimal digits.
            Integer countText = (Integer) wrapper.getItemData();
            mTvHeader.setText(String.valueOf(countText));
        }
    }

    @Deprecated
    class CommentVH implements View.OnClickListener, ItemViewFactory {


        @BindView(R.id.iv_avatar)
        QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_praise)
        TextView mTvPraise;
        @BindView(R.id.expandable_text)
        TextView mExpandableText;
        @BindView(R.id.expand_collapse)
        Button mExpandCollapse;
        @BindView(R.id.etv_expand)
        ExpandableTextView mEtvExpand;
        @BindView(R.id.vs_reply)
        ViewStub mVsReply;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_user_level)
        TextView mTvLevel;

        private CommentItemEntity comment;
        private ImageLoader2 imageRequests;
        private LoginChecker loginChecker;
        private CommentReplyLinear replyView;
        /**
         * Kept per holder and handed, with the row position, to the expandable text view on each
         * bind.
         */
        private final SparseBooleanArray likeStates = new SparseBooleanArray();
        /**
         * Clicks in the reply block open the replies screen after a login check; the send, cancel
         * and hide callbacks do nothing.
         */
        private CommentReplyLinear.ItemClickListener replyClickListener = new CommentReplyLinear
                .ItemClickListener() {

            public void onSendReply(View v, CommentConfig config) {

            }

            public void onCancelReply(View v, CommentConfig config) {

            }

            @Override
            public void onReplyClick(final View view, final CommentConfig config) {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // Opening from the reply button also needs a presenter; with a null one
                        // the click does nothing.
                        if (presenter != null) {
                            CommentReplysActivity.start(view.getContext(), config.commentId);
                        }
                    }
                });
            }

            public void onReplyHide(View v, CommentConfig config) {

            }

            @Override
            public void onItemClick(final View v, final CommentItemEntity replyEntity) {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        // Here the id is the clicked reply's, not the parent comment's.
                        CommentReplysActivity.start(v.getContext(), replyEntity.getId());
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
            // Binds fields, prepares the image loader and login checker, and routes row, praise
            // and avatar clicks to onClick; all of these must be set before bindData or onClick
            // runs.
            ButterKnife.bind(this, view);
            imageRequests = ImageLoader2.with(NewPostDetailFragment.this);
            loginChecker = LoginChecker.of(NewPostDetailFragment.this);
            view.setOnClickListener(this);
            mTvPraise.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
        }

        @Override
        public void bindViewData(int position, Object object, int viewType) {
            bindData(position, (ItemDataWrapper) object, viewType);
        }

        /**
         * @param position 位置
         * @param wrapper  数据包装类
         * @param type     ItemView类型
         */
        public void bindData(int position, ItemDataWrapper wrapper, int type) {
            // The item data must be a CommentItemEntity with a non-null user; it is also kept in
            // comment for click handling.
            comment = (CommentItemEntity) wrapper.getItemData();
            final UserEntity user = comment.getUser();
            imageRequests.display(ImageBuilder.of(user.getAvatar()), mIvAvatar);
            mTvName.setText(user.getNickname());
            mTvTime.setText(comment.getTime());
            ViewHelper.setVipLevelBadge(mTvLevel, comment.getUser().getLevel());
            ViewHelper.setLikeState(mTvPraise, comment.getLikeCount(), comment.isLike());
            ViewHelper.setGenderIcon(mIvGender, comment.getUser().getGender());
            mEtvExpand.setText(comment.getContent(), likeStates, position);
            if (ListUtils.isEmpty(comment.getReplyComments())) {
                //没有回复
                if (replyView != null) {
                    replyView.removeAllViews();
                    replyView.setVisibility(View.GONE);
                }
            } else {
                // ViewStub.inflate works only once, so the inflated reply view is kept and reused
                // on later binds, and comments without replies hide it instead of removing it.
                if (replyView == null) {
                    replyView = (CommentReplyLinear) mVsReply.inflate();
                }
                replyView.setVisibility(View.VISIBLE);
                replyView.setItemClickListener(replyClickListener);
                replyView.setDatas(comment);
            }
        }

        @Override
        public void onClick(final View v) {
            // Avatar clicks open the author's page without a login check, praise toggles the like,
            // and any other click, the row itself, opens the replies after login.
            if (v.getId() == R.id.iv_avatar) {
                UserHomeActivity.start(v.getContext(), comment.getUser().getUserId());
            } else if (v.getId() == R.id.tv_praise) {
                //  点赞
                toggleLike(v);
            } else {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        CommentReplysActivity.start(v.getContext(), comment.getId());
                    }
                });
            }
        }

        private void toggleLike(final View v) {
            loginChecker.runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // The view's selected state is taken as the current like state and flipped,
                    // and the comment's flag and count follow it. Example: 4 likes, not selected,
                    // becomes selected with 5.
                    final boolean selected = v.isSelected();
                    v.setSelected(!selected);
                    final TextView tv = (TextView) v;
                    comment.setLike(!selected);
                    if (!selected) {
                        // 未点赞
                        comment.setLikeCount(comment.getLikeCount() + 1);
                        ViewHelper.setLikeState(tv, comment.getLikeCount(), true);
                    } else {
                        comment.setLikeCount(comment.getLikeCount() - 1);
                        ViewHelper.setLikeState(tv, comment.getLikeCount(), false);
                    }
                    if (presenter != null) {
                        ((PostDetailContract.Presenter) presenter).deleteComment(comment.getId(), "");
                        EventBus.getDefault().post(new CommentItemEvent(comment));
                    }
                }
            });
        }
    }


    /**
     * 打赏
     */
    class RewardVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.tv_reward)
        TextView mTvReward;
        @BindView(R.id.tv_count)
        TextView mTvCount;
        @BindView(R.id.rv_count)
        RewardRecyclerView mRvCount;
        @BindView(R.id.tv_not_reward)
        View mVNotReward;
        @BindView(R.id.ll_reward)
        LinearLayout mLlReward;

        /**
         * Set on each bind and read by onRewardClick for the coin count.
         */
        private PostDetailEntity.RewardInfoEntity reward;

        @Override
        public View createView(LayoutInflater inflate, ViewGroup parent) {
            return inflate.inflate(R.layout.listitem_post_detail_reward, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
            // Only the reward button and the count text are routed to onClick.
            mTvReward.setOnClickListener(this);
            mTvCount.setOnClickListener(this);
        }

        @Override
        public void bindViewData(int position, Object object, int viewType) {
            bindData(position, (ItemDataWrapper) object, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int type) {
            reward = (PostDetailEntity.RewardInfoEntity) wrapper.getItemData();
            // With no rewarding users, the placeholder shows instead of the reward block.
            if (reward.getUserCount() > 0) {
                mVNotReward.setVisibility(View.GONE);
                mLlReward.setVisibility(View.VISIBLE);
                mTvCount.setText(String.format("%s人打赏", reward.getUserCount()));
                // At most 12 rewarders are listed, so a list of 20 shows its first 12, while the
                // count text still reports the full user count.
                final List<UserInfoEntity> rewardUser = ListUtils.size(reward.getUser()) > 12 ? reward
                        .getUser().subList(0, 12) : reward.getUser();
                mRvCount.setAdapter(new RewardUserAdapter(rewardUser, NewPostDetailFragment.this));
            } else {
                mVNotReward.setVisibility(View.VISIBLE);
                mLlReward.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The count text opens the full list of this post's rewarding users, and the reward
            // button starts the reward flow.
            if (v.getId() == R.id.tv_count) {
                // 查看所有打赏用户
                UserListActivity.startForPost(activity, 7, postId);
            } else if (v.getId() == R.id.tv_reward) {
                onRewardClick(v);
            }
        }

        private void onRewardClick(View view) {
            LoginChecker.of(NewPostDetailFragment.this).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // Authors cannot reward their own post: the current user id is compared with
                    // the author's id, and a match only shows a toast.
                    if (UserManager.getInstance().getUserId().equals(postDetail.getFromUser()
                            .getId())) {
                        ToastUtils.showShort(activity, "自己不能打赏自己哦●\ufe4f●！");
                    } else {
                        // The dialog gets the post id, the coin count from the reward info and 0.
                        RewardFragment rewardFragment = RewardFragment.newInstance(postId,
                                reward.getCoinCount(), 0);
                        rewardFragment.show(getChildFragmentManager(), "reward");
                    }
                }
            });
        }
    }

    /**
     * 部落帖子头部信息 ViewHolder
     */
    class HeaderTribePost implements ItemViewFactory {

        /**
         * The post bound last; the click handlers read its author and tribe from here, so they
         * rely on bindData having run.
         */
        PostDetailEntity post;

        @BindView(R.id.tv_post_title)
        TextView tvPostTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_tribe_name)
        TextView tvTribeName;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.bt_follow)
        Button btnFollow;

        /**
         * Screen width minus app_padding on both sides. Example: 1080px with 48px of padding gives
         * 984px.
         */
        int contentWidth;

        public HeaderTribePost() {
            contentWidth = ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(R
                    .dimen.app_padding) * 2;
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.header_tribe_post, parent, false);
        }

        @Override
        public void initView(View view, int viewType) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object object, int viewType) {
            bindData(position, (ItemDataWrapper) object, viewType);
        }

        public void bindData(int position, ItemDataWrapper wrapper, int type) {
            post = (PostDetailEntity) wrapper.getItemData();
            tvPostTitle.setText(post.getTitle());
            tvTribeName.setText(post.getTribeName());
            tvTime.setText(post.getTime());

            UserInfoEntity user = post.getFromUser();
            // Without an author, the avatar, name, level, gender and follow state are left as they
            // were.
            if (user != null) {
                ImageLoaderFactory.with(NewPostDetailFragment.this)
                        .load(user.getAvatar(), ivAvatar);

                tvName.setText(user.getNickname());
                ViewHelper.setVipLevelBadge(tvUserLevel, user.getLevel());

                // Gender 1 shows the male label; any other value, unknown ones included, shows the
                // female one.
                if (user.getGender() == 1) {
                    ivGender.setImageResource(R.drawable.ic_label_gender_male);
                } else {
                    ivGender.setImageResource(R.drawable.ic_label_gender_female);
                }

                // The follow button is hidden on the viewer's own post; otherwise its background
                // reflects the current follow state.
                if (user.getId().equals(UserManager.getInstance().getUserId())) {
                    btnFollow.setVisibility(View.GONE);
                } else {
                    updateFollowButton();
                }
            }
        }

        @OnClick({R.id.iv_avatar, R.id.tv_name})
        void onUserClick(View view) {
            // Both the avatar and the name open the author's home page.
            UserHomeActivity.start(activity, post.getFromUser().getId());
        }

        @OnClick(R.id.tv_tribe_name)
        void onTribeNameClick(View view) {
            TribeDetailActivity.start(activity, post.getTribeId());
        }

        @OnClick(R.id.bt_follow)
        void onFollowClick(View view) {
            LoginChecker.of(activity).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // On success the local follow flag is flipped and the button redrawn, without
                    // reading the response body; on failure only the server's error message is
                    // shown.
                    tribeService.getUserListItem(true, post.getFromUser().getId(), new
                            RequestCallback<UserListItemEntity>(getFragment()) {

                                @Override
                                public void onSuccess(ApiResponse<UserListItemEntity> r) {
                                    UserInfoEntity user = post.getFromUser();
                                    user.setFollow(!user.isFollow());
                                    updateFollowButton();
                                }

                                @Override
                                public void onFailure(ApiResponse<UserListItemEntity> r) {
                                    ToastUtils.showShort(activity, r.getErrorMsg());
                                }
                            });
                }
            });
        }

        private void updateFollowButton() {
            // A followed author shows the unfollow background; anyone else shows the follow one.
            if (post.getFromUser().isFollow()) {
                btnFollow.setBackgroundResource(R.drawable.bg_to_unfollow);
            } else {
                btnFollow.setBackgroundResource(R.drawable.bg_to_follow);
            }
        }
    }


    /**
     * 黑色背景布局, 拦截所有触摸事件
     */
    static class TouchBlockingLayout extends FrameLayout {

        /**
         * A black layout that consumes every touch that reaches it.
         */
        public TouchBlockingLayout(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        /**
         * Returning true claims each touch event that reaches this view, so the event is not
         * passed on to the views below.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Do nothing.
            return true;
        }
    }

    /**
     * The contract of the object exposed to page scripts as jsCallJavaObj.
     */
    private interface JsImageBridge {
        void showBigImg(String url);
    }

}
