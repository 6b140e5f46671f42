/*
 * Shows one subject: a collapsing header with cover, title, introduction and like/comment counts,
 * and below it a load-more list. The list holds the subject's entries first, then comment sections
 * fetched page by page. The presenter from buildPresenter does the network work: requestData loads
 * the subject, bindData turns it into rows, and reaching the list end asks for comment page
 * `page`, whose answer arrives in showComments. Rows live in `items`, which is changed in place
 * before the adapter is notified, and `commentPosition` marks where the newest comment goes.
 * EventBus is registered in onCreate and unregistered in onDestroy, for comment and follow-status
 * events.
 */
package com.calsalor.yiyoushuo.ui.fragment.game;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.b.StatusChangedEvent;
import com.calsalor.yiyoushuo.app.c.ShareHelper;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.CommentDialogFragment;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.gamestatus.StatusRenderer;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.logger.ContextLogger;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.entity.subject.SubjectDetailEntity;
import com.calsalor.yiyoushuo.data.entity.subject.SubjectItemEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.SubjectRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.BaseListAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.DownloadViewHolder;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.GeneralLineLayoutManager;
import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.calsalor.yiyoushuo.widget.comment.CommentReplyLinear;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreListener;
import com.calsalor.yiyoushuo.widget.irecycleview.LoadMoreRecycleView;
import com.calsalor.yiyoushuo.widget.listview.LoadMoreDefaultFooterView;
import com.calsalor.yiyoushuo.widget.view.ExpandableTextView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.galrifen.commom.downloader.DownloadEvent;
import com.galrifen.commom.downloader.DownloadManager;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewGameSubjectFragment extends LoadingFragment implements AppBarLayout.OnOffsetChangedListener, SubjectCommentContract.DetailView {

    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.toolbar_layout) Toolbar mToolbarLayout;
    @BindView(R.id.coordinator_layout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.appbar_layout) AppBarLayout mAppbarLayout;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout mCollapsingToolBar;
    @BindView(R.id.iv_screen) ScaleImageView mIvScreen;
    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.iv_share) ImageView mIvShare;
    @BindView(R.id.tv_desc) TextView mExpandableText;
    @BindView(R.id.tv_praise_count) TextView mTvPraiseCount;
    @BindView(R.id.tv_comment_count) TextView mTvCommentCount;
    @BindView(R.id.rv_subject) LoadMoreRecycleView mRvSubject;
    @BindView(R.id.iv_praise) ImageView mIvPraise;
    @BindView(R.id.fr_container) LinearLayout mFrameContainer;
    /**
     * Set by bindData. The header, the like toggle and the comment counter all read and update it,
     * so they rely on the subject having loaded.
     */
    private SubjectDetailEntity subjectDetail;
    private SubjectAdapter adapter;
    /**
     * Read from the "arg_subject_id" argument; it stays empty when the fragment has no arguments.
     */
    private String subjectId = "";
    /**
     * Next comment page to request. It grows by one only when a response carries a non-empty
     * comment list, so a failed or empty page is asked for again on the next load-more.
     */
    private int page = 1;
    /**
     * Every list row, each wrapping its data with its layout id as the view type. Rows are added
     * or inserted here and the adapter is notified afterward.
     */
    private List<ItemDataWrapper> items = new ArrayList<>();
    private LoadMoreDefaultFooterView footerView;
    private CommentDialogFragment commentDialog;
    /**
     * Index where a newly posted comment is inserted: right after the subject entries, or right
     * after the new-comments header once page 2 arrives. It is not advanced after an insert, so
     * each new comment lands above the previous one.
     */
    private int commentPosition = 1;
    /**
     * Expand/collapse state for comment text, shared by all comment holders and keyed by adapter
     * position.
     */
    private final SparseBooleanArray expandStates = new SparseBooleanArray();


    /**
     * Writes "arg_load_on_start" into the bundle passed in rather than a new one, so the caller's
     * bundle changes too. A null bundle is replaced by an empty one.
     */
    public static NewGameSubjectFragment newInstance(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        NewGameSubjectFragment fragment = new NewGameSubjectFragment();
        bundle.putBoolean("arg_load_on_start", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pull-to-refresh is turned off for this screen.
        setRefreshEnabled(false);
        Bundle bundle = getArguments();
        if (null != bundle) {
            subjectId = bundle.getString("arg_subject_id", "");
            ActionTracker.trackTopicSubject(subjectId);
        }
        // Paired with unregister in onDestroy. EventBus rejects registering the same subscriber
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mAppbarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * EventBus delivers this away from the main thread, and the presenter receives the event
     * together with the live `items` list. toggleLike below posts this event type, so a like made
     * in this fragment also comes back here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void receiveCommentEvent(CommentItemEvent event) {
        ((SubjectCommentContract.DetailPresenter) presenter).showItems(event, items);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_new_game_subject, container, false);
        // Binding must come before the two setup calls, which use the bound toolbar, app bar and
        // list.
        ButterKnife.bind(this, view);
        onSendClick(view);
        canLoad();
        return view;
    }


    /**
     * Makes the custom toolbar the activity's action bar and hides its stock title and up arrow,
     * since the layout supplies tv_title and iv_back. It then starts listening to app-bar offsets,
     * which drive onOffsetChanged.
     */
    private void onSendClick(View view) {
        activity.setSupportActionBar(mToolbarLayout);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        view.findViewById(R.id.view_shadow);
        mAppbarLayout.addOnOffsetChangedListener(this);
    }

    private void canLoad() {
        // Sets up the comment list's layout manager and load-more footer; showComments later
        // switches the footer to its error or finished state.
        mRvSubject.setLayoutManager(new GeneralLineLayoutManager(activity, mRvSubject));
        footerView = new LoadMoreDefaultFooterView(activity);
        mRvSubject.setLoadMoreFooterView(footerView);
        ((SimpleItemAnimator) mRvSubject.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvSubject.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests page `page` only while the presenter's isSubscribed reports false;
                // end-of-list callbacks during that time send nothing.
                if (!((SubjectCommentContract.DetailPresenter) presenter).isSubscribed()) {
                    ((SubjectCommentContract.DetailPresenter) presenter).refreshComments(subjectId, page);
                }
            }
        });
    }


    /**
     * The share button passes the subject id to the presenter's unfollow. showShare is where a
     * ShareEntity becomes a link share.
     */
    @OnClick(R.id.iv_share)
    void onClickShare(View view) {
        ((SubjectCommentContract.DetailPresenter) presenter).unfollow(subjectId);
    }

    @OnClick(R.id.iv_back)
    void onClickBack(View v) {
        activity.onBackPressed();
    }


    @OnClick(R.id.tv_content)
    public void onClickContent(View v) {
        // Works only for logged-in users. The comment dialog is created once and reused; its
        // submit handler sends the text through the presenter's report, and showComment later
        // clears and closes it.
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                if (commentDialog == null) {
                    commentDialog = new CommentDialogFragment();
                    commentDialog.setListener(new CommentDialogFragment.OnCommentSubmitListener() {
                        @Override
                        public void onSubmit(String content) {
                            ((SubjectCommentContract.DetailPresenter) presenter).report(subjectId, content);
                        }
                    });
                }
                commentDialog.show(getChildFragmentManager(), "CommentDialog");
            }
        });
    }

    @OnClick(R.id.tv_comment_count)
    void onClickComment(View v) {
        // Scrolls to where new comments are inserted, which is the start of the comment section
        // once that section exists.
        mRvSubject.smoothScrollToPosition(commentPosition);
    }

    @OnClick(R.id.tv_praise_count)
    void onClickPraise(View view) {
        LoginChecker.of(this).runIfLoggedIn(new Runnable() {
            @Override
            public void run() {
                // Flips the like flag and count locally before the presenter call, so the header
                // updates at once. For example, liked with 10 likes becomes unliked with 9. This
                // requires subjectDetail from bindData.
                boolean isLike = subjectDetail.isLike();
                subjectDetail.setLike(!isLike);
                mIvPraise.setSelected(!isLike);
                if (!isLike) {
                    subjectDetail.setLikeCount(subjectDetail.getLikeCount() + 1);
                } else {
                    subjectDetail.setLikeCount(subjectDetail.getLikeCount() - 1);
                }
                ViewHelper.setFormattedCount(mTvPraiseCount, subjectDetail.getLikeCount());

                ((SubjectCommentContract.DetailPresenter) presenter).replyComment(subjectId, subjectDetail.getTitle());
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Builds the presenter from a comment API, a subject source and this fragment as its view.
     * Every presenter cast in this class depends on this type.
     */
    public SubjectCommentContract.DetailPresenter buildPresenter() {
        return new GameDetailRepository(new CommentApi(), new SubjectRemoteSource(), this);
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // Fetches the subject through the presenter and returns the response directly; it may
        // throw NetException.
        return ((SubjectCommentContract.DetailPresenter) presenter).loadSubject(subjectId);
    }


    @Override
    protected void bindData(ApiResponse apiResponse) {
        Object object = apiResponse.getData();
        // Only a SubjectDetailEntity payload is handled; any other data leaves the list and header
        // untouched.
        if (object instanceof SubjectDetailEntity) {
            // Clearing first makes a repeated load replace the rows instead of appending a second
            // copy of the entries.
            items.clear();
            subjectDetail = (SubjectDetailEntity) object;
            List<SubjectItemEntry> list = subjectDetail.getList();
            if (list != null) {
                for (SubjectItemEntry entry : list) {
                    items.add(new ItemDataWrapper(R.layout.listitem_game_subject, entry));
                }
            }
            // The comment section starts right after the entries; for example, three entries give
            // position 3.
            commentPosition = items.size();
            // The adapter is created once and attached to the list; later loads only notify it.
            if (adapter == null) {
                adapter = new SubjectAdapter(activity, items);
                mRvSubject.setIAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            bindHeader();
            createRefreshLayout();
        }
    }


    private void bindHeader() {
        ImageLoaderFactory.with(this).loadBlur(subjectDetail.getCover(), mIvScreen);
        mExpandableText.setText(subjectDetail.getIntroduce());
        mTvTitle.setText(subjectDetail.getTitle());
    }

    private void createRefreshLayout() {
        // Fills the header's comment and like counters and the like icon's selected state from the
        // loaded subject.
        ViewHelper.setFormattedCount(mTvCommentCount, subjectDetail.getCommentCount());
        ViewHelper.setFormattedCount(mTvPraiseCount, subjectDetail.getLikeCount());
        mIvPraise.setSelected(subjectDetail.isLike());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(activity, msg);
    }

    @Override
    public void showComment(CommentItemEntity commentItemEntity) {
        if (commentDialog != null) {
            commentDialog.dismissLoading();
            commentDialog.clearInput();
            commentDialog.dismiss();
        }
        items.add(commentPosition, new ItemDataWrapper(R.layout.listitem_new_comment, commentItemEntity));
        adapter.notifyItemInserted(commentPosition);
        subjectDetail.setCommentCount(subjectDetail.getCommentCount() + 1);
        ViewHelper.setFormattedCount(mTvCommentCount, subjectDetail.getCommentCount());
        // the item above the new comment may be the header showing the comment count
        if (commentPosition != 0) {
            ItemDataWrapper dataWrapper = items.get(commentPosition - 1);
            // Only count headers hold an Integer. When no new-comments header exists, the row
            // above is a subject entry or a comment, so nothing is bumped. Example: a header at 6
            // showing 5 plus a comment inserted at 7 makes the header show 6.
            if (dataWrapper.getItemData() instanceof Integer) {
                dataWrapper.setItemData(((Integer) dataWrapper.getItemData()) + 1);
                adapter.notifyItemChanged(commentPosition - 1);
            }
        }
    }

    @Override
    public void showComments(boolean success, Comments comments, String message) {
        if (!success) {
            footerView.onLoadError(null, 0, message);
        } else {
            List<CommentItemEntity> wonderfulList = comments.getWonderfulComment();
            // Example: three subject entries (rows 0-2) and a page-2 response with two wonderful
            // and five new comments. That gives the wonderful header at 3, its comments at 4-5,
            // the new-comments header at 6, commentPosition 7, comments at 7-11, and page grows by
            // one.
            if (comments.getPage() == 2 && ListUtils.isNotEmpty(wonderfulList)) {
                items.add(new ItemDataWrapper(R.layout.listitem_wonderful_commment_header, comments.getWonderfulCount()));
                for (CommentItemEntity entity : wonderfulList) {
                    items.add(new ItemDataWrapper(R.layout.listitem_new_comment, entity));
                }
            }
            List<CommentItemEntity> list = comments.getList();
            if (comments.getPage() == 2 && ListUtils.isNotEmpty(list)) {
                items.add(new ItemDataWrapper(R.layout.listitem_new_commment_header, comments.getTotalCount()));
                commentPosition = items.size();
            }
            if (ListUtils.isNotEmpty(list)) {
                page++;
                for (CommentItemEntity entity : list) {
                    items.add(new ItemDataWrapper(R.layout.listitem_new_comment, entity));
                }
            } else {
                // An empty list marks the footer finished and keeps it visible; page is not
                // advanced.
                footerView.onLoadFinish(null, false);
                footerView.setVisibility(View.VISIBLE);
            }
            // A full refresh covers whatever headers and comments were appended above.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showShare(ShareEntity result) {
        ShareHelper.create(activity).shareLinkWithImage(result.getUrl(), result.getTitle(), result.getContent(), result.getIcon(), new ContextLogger(activity));
    }

    @Override
    public void addLoadFlag(final int flag) {
        // Rebinds the row at index `flag` after 200 ms. It does nothing if the adapter has not
        // been created yet.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyItemChanged(flag);
                }
            }
        }, 200L);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int baseColor = ContextCompat.getColor(activity, R.color.white);
        ContextCompat.getColor(activity, R.color.status_bar_color);
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        int currentScrollRange = Math.abs(verticalOffset);
        // scroll progress mapped to 0..255
        int currentScrollPercentage = 0;
        // With a zero scroll range the division would fail, so progress stays 0.
        if (totalScrollRange != 0) {
            currentScrollPercentage = (currentScrollRange * 255) / totalScrollRange;
        }
        if (currentScrollPercentage == 255) {
            mIvBack.setImageResource(R.drawable.ic_black_back);
            mIvShare.setImageResource(R.drawable.ic_black_share);
        } else {
            mIvBack.setImageResource(R.drawable.ic_white_back);
            mIvShare.setImageResource(R.drawable.ic_white_share);
        }
        ViewCompat.setAlpha(mTvTitle, currentScrollPercentage / 255f);
        int targetColor = ColorUtils.withAlpha(currentScrollPercentage, baseColor);
        mToolbarLayout.setBackgroundColor(targetColor);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatusChanged(StatusChangedEvent event) {
        if (adapter != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getItemData() instanceof SubjectItemEntry) {
                    SubjectItemEntry entry = (SubjectItemEntry) items.get(i).getItemData();
                    if (Long.parseLong(entry.getId()) == event.getTimestamp()) {
                        entry.setIsFollow((event.isFollowing()) ? 1 : 0);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }


    /**
     * Row for the wonderful-comments header; its item data is the Integer from getWonderfulCount
     * that showComments stored.
     */
    class WonderfulCountVH implements ItemViewFactory {

        @BindView(R.id.tv_header) TextView mTvHeader;

        @Override
        public void initView(View convertView, int position) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindViewData(int position, Object baseItem, int viewType) {
            bindData(position, (ItemDataWrapper) baseItem, viewType);
        }

        public void bindData(int position, ItemDataWrapper baseItem, int viewType) {
            Integer count = (Integer) baseItem.getItemData();
            mTvHeader.setText(String.valueOf(count));
        }

        @Override
        public View createView(LayoutInflater mInflater, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.listitem_wonderful_commment_header, parent, false);
            return view;
        }
    }

    /**
     * Row for the new-comments header; createDelegate also uses it for unknown view types.
     */
    class NewCountVH implements ItemViewFactory {

        @BindView(R.id.tv_header) TextView mTvHeader;

        @Override
        public void initView(View convertView, int position) {
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void bindViewData(int position, Object baseItem, int viewType) {
            bindData(position, (ItemDataWrapper) baseItem, viewType);
        }

        public void bindData(int position, ItemDataWrapper baseItem, int viewType) {
            // The count is the Integer that showComments stores and showComment increments.
            Integer count = (Integer) baseItem.getItemData();
            mTvHeader.setText(String.valueOf(count));
        }

        @Override
        public View createView(LayoutInflater mInflater, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.listitem_new_commment_header, parent, false);
            return view;
        }
    }

    /**
     * Row for one subject entry. It also follows that game's download status through the inherited
     * download view.
     */
    class SubjectVH extends DownloadViewHolder implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_screen) ScaleImageView mIvScreen;
        @BindView(R.id.tv_score) TextView mTvScore;
        @BindView(R.id.iv_avatar) ImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.prb_grade) ProperRatingBar mPrbGrade;
        @BindView(R.id.tv_grade) TextView mTvGrade;
        @BindView(R.id.tv_content) TextView mTvContent;
        private ImageLoader2 imageLoader;
        private SubjectItemEntry item;
        private int avatarRadius;

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            imageLoader = ImageLoaderFactory.with(NewGameSubjectFragment.this);
            // Computed once per holder: a 6 dp corner radius for the game icon.
            avatarRadius = ScreenUtils.dpToPx(6.0F);
            view.setOnClickListener(this);
        }

        @Override
        public void bindViewData(int position, Object baseItem, int viewType) {
            bindData(position, (ItemDataWrapper) baseItem, viewType);
        }

        public void bindData(int position, ItemDataWrapper dataWrapper, int viewType) {
            item = (SubjectItemEntry) dataWrapper.getItemData();
            // The row is filled only for entries with object type 0.
            if (item.getObjectType() == 0) {
                imageLoader.loadBlur(item.getObjectCover(), mIvScreen);
                imageLoader.loadWithResId(item.getGameIcon(), mIvAvatar, avatarRadius);
                mTvScore.setText(String.format("%s分", item.getGameScore()));
                mTvName.setText(item.getObjectTitle());
                // The star bar takes the score cut to an int, so 4.7 shows four stars, while both
                // texts show the full score with the 分 suffix.
                mPrbGrade.setRating((int) item.getGameScore());
                mTvGrade.setText(String.format("%s分", item.getGameScore()));
                mTvContent.setText(item.getObjectIntroduce());

                // The listener reads the `item` field each time an event arrives, so after the
                // holder is rebound it renders the newer entry. The entry id must parse as a long.
                DownloadManager.getInstance().observeStatus(Long.parseLong(item.getId()), new DownloadManager.DownloadListener() {
                    @Override
                    public void onEvent(DownloadEvent event) {
                        StatusRenderer.bindStatus(mTvDownload, Long.parseLong(item.getId()),
                                item.isSubscribe(), item.isShowDownloadBtn(), item.getIsFollow(), item.getDownloadUrl(), item.getPackageName(),
                                item.getVersionCode(), item.getSize(), item.getStatus(), event, 2);
                    }
                });
            }
        }

        @Override
        public View createView(LayoutInflater mInflater, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.listitem_game_subject, parent, false);
            return view;
        }

        @Override
        public void onClick(View v) {
            // Opens the detail screen for the entry last bound to this holder; item is null until
            // the first bind.
            Context context = v.getContext();
            GameDetailActivity.launch(context, Long.parseLong(item.getId()), 20);
        }
    }

    private class SubjectAdapter extends BaseListAdapter {

        @Override
        protected int getItemType(int position, Object item) {
            // The view type is the layout resource id stored in the wrapper, which createDelegate
            // maps back to a holder class.
            return resolveType(position, (ItemDataWrapper) item);
        }

        public SubjectAdapter(Context context, List<ItemDataWrapper> dataList) {
            super(context, dataList);
        }

        protected int resolveType(int position, ItemDataWrapper wrapper) {
            return wrapper.getType();
        }

        @Override
        protected ItemViewFactory createDelegate(int viewType) {
            ItemViewFactory delegate;
            switch (viewType) {
                case R.layout.listitem_game_subject:
                    delegate = new SubjectVH();
                    break;
                case R.layout.listitem_new_commment_header:
                    delegate = new NewCountVH();
                    break;
                case R.layout.listitem_new_comment:
                    delegate = new CommentVH();
                    break;
                case R.layout.listitem_wonderful_commment_header:
                    delegate = new WonderfulCountVH();
                    break;
                default:
                    delegate = new NewCountVH();
                    break;
            }
            return delegate;
        }
    }


    /**
     * Row for one comment: avatar, name, time, like button, expandable text and an optional reply
     * block. Clicks open the author's page, toggle the like, or open the reply screen.
     */
    class CommentVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_praise) TextView mTvPraise;
        @BindView(R.id.etv_expand) ExpandableTextView mEtvExpand;
        @BindView(R.id.vs_reply) ViewStub mVsReply;
        @BindView(R.id.tv_user_level) TextView tvLevel;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        CommentReplyLinear replyView;
        private ImageLoader2 imageLoader;
        private CommentItemEntity comment;
        private LoginChecker loginChecker;
        /**
         * Shared by every reply block this holder shows. Reply clicks and item clicks both need
         * login and open the reply screen; reply clicks also need presenter to be set.
         */
        private CommentReplyLinear.ItemClickListener replyListener = new CommentReplyLinear.ItemClickListener() {
            @Override
            public void onReplyClick(final View view, final CommentConfig config) {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        if (null != presenter) {
                            CommentReplysActivity.start(view.getContext(), config.commentId);
                        }
                    }
                });
            }

            public void onConfigAction(View view, CommentConfig config) {

            }

            public void onConfigClick(View view, CommentConfig config) {

            }

            public void onConfigLongClick(View v, CommentConfig config) {

            }

            @Override
            public void onItemClick(final View view, final CommentItemEntity comment) {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        CommentReplysActivity.start(view.getContext(), comment.getId());
                    }
                });
            }
        };

        @Override
        public void initView(View view, int position) {
            // Binds once per created view. The whole row, the like text and the avatar all route
            // their clicks through onClick.
            ButterKnife.bind(this, view);
            imageLoader = ImageLoaderFactory.with(NewGameSubjectFragment.this);
            loginChecker = LoginChecker.of(NewGameSubjectFragment.this);
            view.setOnClickListener(this);
            mTvPraise.setOnClickListener(this);
            mIvAvatar.setOnClickListener(this);
        }

        @Override
        public void bindViewData(int position, Object baseItem, int viewType) {
            bindData(position, (ItemDataWrapper) baseItem, viewType);
        }

        public void bindData(int position, ItemDataWrapper baseItem, int viewType) {
            comment = (CommentItemEntity) baseItem.getItemData();
            UserEntity userEntity = comment.getUser();
            imageLoader.load(userEntity.getAvatar(), mIvAvatar);
            mTvName.setText(userEntity.getNickname());
            mTvTime.setText(comment.getTime());
            mTvPraise.setSelected(comment.isLike());
            ViewHelper.setLikeCount(mTvPraise, comment.getLikeCount());
            // Passing the shared expandStates with the adapter position lets the expanded or
            // collapsed state survive when this holder is recycled.
            mEtvExpand.setText(comment.getContent(), expandStates, position);
            ViewHelper.setVipLevelBadge(tvLevel, userEntity.getLevel());
            ViewHelper.setGenderIcon(mIvGender, userEntity.getGender());

            // A ViewStub can be inflated only once, so the inflated reply view is kept and reused.
            // Rows without replies clear and hide it rather than inflating it.
            if (ListUtils.isEmpty(comment.getReplyComments())) {
                if (replyView != null) {
                    replyView.removeAllViews();
                    replyView.setVisibility(View.GONE);
                }
            } else {
                if (replyView == null) {
                    replyView = (CommentReplyLinear) mVsReply.inflate();
                }
                replyView.setVisibility(View.VISIBLE);
                replyView.setItemClickListener(replyListener);
                replyView.setDatas(comment);
            }
        }

        @Override
        public View createView(LayoutInflater mInflater, ViewGroup parent) {
            View view = mInflater.inflate(R.layout.listitem_new_comment, parent, false);
            return view;
        }

        @Override
        public void onClick(final View view) {
            // The avatar opens the author's home page without a login check. The like text toggles
            // the like, and any other click opens the reply screen for logged-in users.
            if (view.getId() == R.id.iv_avatar) {
                UserHomeActivity.start(view.getContext(), comment.getUser().getUserId());
            } else if (view.getId() == R.id.tv_praise) {
                toggleLike(view);
            } else {
                loginChecker.runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        CommentReplysActivity.start(view.getContext(), comment.getId());
                    }
                });
            }
        }

        private void toggleLike(final View view) {
            loginChecker.runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // The view's selected state is the source of truth. It is flipped along with
                    // the comment's like flag and count, so unselected with 3 likes becomes
                    // selected with 4. The presenter's follow then gets the comment id, and a
                    // CommentItemEvent carries the updated comment to EventBus subscribers,
                    // including this fragment's receiveCommentEvent.
                    boolean isSelected = view.isSelected();
                    view.setSelected(!isSelected);
                    comment.setLike(!isSelected);
                    TextView textView = (TextView) view;
                    if (!isSelected) {
                        comment.setLikeCount(comment.getLikeCount() + 1);
                    } else {
                        comment.setLikeCount(comment.getLikeCount() - 1);
                    }
                    ViewHelper.setLikeCount(textView, comment.getLikeCount());

                    if (null != presenter) {
                        ((SubjectCommentContract.DetailPresenter) presenter).follow(comment.getId());
                        EventBus.getDefault().post(new CommentItemEvent(comment));
                    }
                }
            });
        }
    }
}
