/*
 * Builds the scrolling introduction tab of a game detail page. A loading view wraps a recycler
 * list, and buildContent clears and refills the list's adapter from scratch whenever setGameInfo
 * supplies game info or the post list request finishes. Sections are appended in a fixed order,
 * each only when its data is present. Their click handlers open other screens, copy text, track
 * actions, or call the like and gift services. EventBus events scroll to the end of the list and
 * patch gift rows in place, while lifecycle and visibility callbacks resume and release an inline
 * video player.
 */
package com.calsalor.yiyoushuo.business.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalor.yiyoushuo.activity.GameTagListActivity;
import com.calsalor.yiyoushuo.activity.GameTagsActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.app.core.DownloadConfig;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.event.DownloadClickEvent;
import com.calsalor.yiyoushuo.app.b.GiftDataChangedEvent;
import com.calsalor.yiyoushuo.app.b.IndexEvent;
import com.calsalor.yiyoushuo.app.utils.StatusText;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.comment.RichCommentDetailActivity;
import com.calsalor.yiyoushuo.business.detail.gift.GameGiftListActivity;
import com.calsalor.yiyoushuo.business.detail.gift.GiftHelper;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.CommonPostVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.DetailHeaderVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.GameGalleryVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.GiftItemVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.TagsLayoutVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.TopCommentVH;
import com.calsalor.yiyoushuo.business.detail.viewholder.UserRecommendItemVH;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.player.RecyclerPlayerController;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.GamePostList;
import com.calsalor.yiyoushuo.data.api.meta.GiftList;
import com.calsalor.yiyoushuo.data.api.meta.ImageData;
import com.calsalor.yiyoushuo.data.api.meta.LikeResult;
import com.calsalor.yiyoushuo.data.api.meta.PostItemEntity;
import com.calsalor.yiyoushuo.data.api.meta.TagData;
import com.calsalor.yiyoushuo.data.api.meta.VideoData;
import com.calsalor.yiyoushuo.data.api.service.GameApiService;
import com.calsalor.yiyoushuo.data.api.service.LikeApiService;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.common.viewholder.OnItemClickListener;
import com.calsalor.yiyoushuo.util.ActivityLauncher;
import com.calsalor.yiyoushuo.util.ClipboardUtils;
import com.calsalor.yiyoushuo.util.CollectionUtils;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ListUtils2;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.VerticalRecyclerView;
import com.calsalor.yiyoushuo.widget.easyloading.EasyLoadingView;
import com.calsalor.yiyoushuo.widget.easyloading.ReloadClickListener;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupHelper;
import com.ixingfei.helper.ftxd.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntroduceTabFragment extends Fragment implements GameInfoListener {

    private final String tag = "IntroduceTabFragment";
    /**
     * Both are read from the fragment arguments in onCreate and replaced by setGameInfo. Most
     * section builders dereference gameDetailInfo and its game data without null checks, so both
     * must be set before any rebuild.
     */
    private GameBaseResult gameBaseInfo;
    private GameDetailResult gameDetailInfo;
    /**
     * Result of loadPosts. It stays null until the first successful load, and a failed reload
     * leaves the previous value in place.
     */
    private GamePostList postList;
    private EasyLoadingView loadingView;
    private VerticalRecyclerView recyclerView;
    private DetailContentAdapter adapter;
    private RecyclerPlayerController videoPlayer;
    private OnItemClickListener postItemListener;
    /**
     * Holds the post request so that onDestroyView can cancel it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Single entry, so the report menu built in addPostSection has exactly one option, at position
     * 0.
     */
    private final String[] reportOptions = new String[]{"举报"};
    private MenuPopupHelper.OnMenuItemClickListener popupListener;
    /**
     * Adapter index of the last gift row from the latest gift build, or -1 when addGiftSection
     * found no gifts. receiveGiftDataChangedEvent counts back from it to find each gift row.
     */
    private int lastGiftIndex = -1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // loadPosts reads gameBaseInfo.getId(), so the arguments are expected to carry the
            // base info.
            gameBaseInfo = (GameBaseResult) args.getSerializable("arg_game_base_info");
            gameDetailInfo = (GameDetailResult) args.getSerializable("arg_game_detail_info");
        }
        // Registered for the whole fragment lifetime rather than the view's, and undone in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The loading view is the fragment's root and hosts the recycler as its main content. Its
        // reload action reruns loadPosts.
        loadingView = new EasyLoadingView(getActivity());
        loadingView.setReloadClickListener(new ReloadClickListener() {
            @Override
            public void onReload() {
                loadPosts();
            }
        });
        recyclerView = new VerticalRecyclerView(getActivity());
        loadingView.setMainView(recyclerView);
        adapter = new DetailContentAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The player treats the host as paused while the list has no items, and also before the
        // adapter exists.
        videoPlayer = new RecyclerPlayerController(getContext(), false) {
            @Override
            protected boolean isHostPaused() {
                return adapter == null || adapter.getItemCount() == 0;
            }
        };
        videoPlayer.attachRecyclerView(recyclerView);
        return loadingView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first build happens only after the post request completes, whether it succeeds or
        // fails.
        loadPosts();
    }

    /**
     * Rebuilds at once and uses adapter, so it expects onCreateView to have run.
     */
    @Override
    public void setGameInfo(@NonNull GameBaseResult baseInfo,
            @NonNull GameDetailResult detailInfo) {
        this.gameBaseInfo = baseInfo;
        this.gameDetailInfo = detailInfo;
        buildContent();
    }

    private void loadPosts() {
        // Both callbacks rebuild and show the list, so a failed request still shows the game
        // sections. On failure postList keeps its earlier value, so after a first failure the
        // welfare block is skipped.
        loadingView.showLoading();
        disposables.add(GameApiService.getInstance().getGamePosts(gameBaseInfo.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GamePostList>() {
                    @Override
                    public void accept(GamePostList data) throws Exception {
                        postList = data;
                        buildContent();
                        loadingView.showMain();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        buildContent();
                        loadingView.showMain();
                    }
                }));
    }

    /**
     * Every rebuild clears all items and re-adds the sections, so the list order is exactly the
     * call order below and no rows from an earlier build survive. notifyDataSetChanged then
     * redraws everything once the trailing holder item is in place.
     */
    private void buildContent() {
        clearHolders();
        addCommentOrRecommend();
        addQqGroupSection();
        addTagsSection();
        addVideoSection();
        addIntroduceSection();
        addWelfareSection();
        // Gift rows are added only when the download module config equals 1.
        if (DownloadConfig.getDownloadModuleConfig() == 1) {
            addGiftSection();
        }
        addCommentSection();
        addPostSection();
        refreshAdapter();
        adapter.notifyDataSetChanged();
    }

    /**
     * When any comment exists, the first one is shown as a user recommendation. Only when there
     * are none does it fall back to the game's recommend text, and nothing is added when both are
     * absent.
     */
    private void addCommentOrRecommend() {
        if (gameDetailInfo.getCommentList() != null && gameDetailInfo.getCommentList().length > 0) {
            adapter.addDivider();
            adapter.addUserRecommend(gameDetailInfo.getCommentList()[0],
                    new UserRecommendItemVH.UserActionListener() {
                        @Override
                        public void onUserClick(long uid) {

                        }

                        @Override
                        public void onItemClick(long commentId) {
                            // The trailing false opens the comment detail without the flag that
                            // onReplyClick passes as true.
                            RichCommentDetailActivity.start(getActivity(), commentId,
                                    gameBaseInfo.getId(), 0, false);
                        }
                    });
        } else if (gameDetailInfo.getGame() != null && !StringUtils
                .isEmpty(gameDetailInfo.getGame().getRecommendText())) {
            adapter.addDivider();
            adapter.addText(gameDetailInfo.getGame().getRecommendText());
        }
    }

    private void addWelfareSection() {

        if (postList != null && postList.getList() != null && postList.getList().length > 0) {
            // At most two posts are shown: a list of five shows the first two, and a list of one
            // shows one.
            int size = Math.min(postList.getList().length, 2);
            adapter.addDivider();
            adapter.addSecondHeader(new CommonHeaderVH.TitleProvider() {
                @Override
                public String getTitle() {
                    return "福利活动";
                }
            });
            for (int i = 0; i < size; i++) {
                adapter.addWelfare(postList.getList()[i], getPostItemListener());
            }
        }
    }

    /**
     * Lazily creates one listener that all welfare rows share, so repeated rebuilds reuse it.
     */
    private OnItemClickListener getPostItemListener() {
        if (postItemListener == null) {
            postItemListener = new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    PostItemEntity post = (PostItemEntity) data;
                    // Opens the post detail with the same third argument, 4, that post rows in
                    // addPostSection use, then records the entry for this game and post.
                    PostDetailActivity.start(getActivity(), "" + post.getId(), 4);
                    ActionTracker
                            .trackEnterPost("game", "xq_hd",
                                    gameBaseInfo.getId(), post.getId());
                }
            };
        }
        return postItemListener;
    }

    /**
     * Can run before the view exists, hence the null checks. Hiding the tab releases the player
     * and showing it resumes auto play.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        } else {
            if (videoPlayer != null) {
                videoPlayer.resumeAutoPlay();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickDownload(DownloadClickEvent event) {
        // Scrolls to the last item, which is the holder that buildContent appends after all
        // sections. An empty list is left alone.
        if (adapter.getItemCount() > 0) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void addQqGroupSection() {
        // Added only when both the group name and the group number are non-empty.
        GameDetailResult.GameDetailData game = gameDetailInfo.getGame();
        if (StringUtils.isNotEmpty(game.getQqGroupName()) && StringUtils
                .isNotEmpty(game.getQqGroupNumber())) {
            adapter.addDivider();
            adapter.addQQGroup(new Pair<>(game.getQqGroupName(), game.getQqGroupNumber()),
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, Object data) {
                            // The pair given to addQQGroup comes back as data, and its second
                            // element is the number that gets copied.
                            Pair<String, String> pair = (Pair<String, String>) data;
                            String qqGroupNumber = pair.second;
                            ClipboardUtils.copyToClipboard(qqGroupNumber);
                            ToastUtils.showShort(getActivity(), "QQ群复制成功");
                            ActionTracker.trackGameQqGroup(gameBaseInfo.getId());
                        }
                    });
        }
    }

    private void addTagsSection() {
        List<TagData> tags = new ArrayList<>();
        // Statuses 1 to 3 become a leading synthetic tag whose id is the status itself and whose
        // name comes from StatusText. Any other status adds no tag.
        int status = gameDetailInfo.getGame().getStatus();
        if (status == 1 || status == 2 || status == 3) {
            TagData tagData = new TagData();
            tagData.setId(status);
            tagData.setName(StatusText.getStatusName(status));
            tags.add(tagData);
        }

        // Game tags follow the status tag, so status 2 with tags A and B gives [status 2, A, B].
        ListUtils2.addAll(tags, gameDetailInfo.getGame().getGameTags());

        if (ListUtils.isNotEmpty(tags)) {
            adapter.addDivider();
            adapter.addTags(tags, new TagsLayoutVH.TagsCallback() {
                @Override
                public void onTagSelected(long id, String name, int position) {
                    GameTagListActivity.start(getActivity(), id, name, position);
                }

                @Override
                public void onMoreClick() {
                    // The more screen receives only the game's own tags, without the synthetic
                    // status tag.
                    GameTagsActivity
                            .start(getActivity(), gameBaseInfo.getName(), gameDetailInfo.getGame().getGameTags());
                }
            });
        }

    }

    /**
     * Gallery entries are videos first, then screenshots. No divider or gallery is added when both
     * are empty.
     */
    private void addVideoSection() {
        List<ItemDataWrapper> items = new ArrayList<>();
        boolean foundVideo = false;
        VideoData[] promotionVideos = gameDetailInfo.getGame().getPromotionVideos();
        if (promotionVideos != null && promotionVideos.length > 0) {
            // Each promotion video with a non-empty URL gets its own entry wrapped with type 34.
            // Null entries and empty URLs are skipped.
            for (int i = 0; i < promotionVideos.length; i++) {
                VideoData video = promotionVideos[i];
                if (video != null && StringUtils.isNotEmpty(video.getUrl())) {
                    foundVideo = true;
                    ItemDataWrapper wrapper = new ItemDataWrapper(34,
                            video);
                    items.add(wrapper);
                }
            }
        }

        // The main game video is used only when no promotion video qualified, so the two never
        // appear together.
        if (!foundVideo) {
            //只取主要的视频
            VideoData video = gameDetailInfo.getGame().getGameVideo();
            if (video != null && StringUtils.isNotEmpty(video.getUrl())) {
                video.setCover(video.getCover());
                ItemDataWrapper wrapper = new ItemDataWrapper(34,
                        video);
                items.add(wrapper);
            }
        }
        //设置游戏图片数据
        ImageData[] gameImageList = gameDetailInfo.getGame().getScreenshots();
        if (CollectionUtils.isNotEmpty(gameImageList)) {
            // Each screenshot is wrapped with type 17 and appended after any video entries.
            for (ImageData imageData : gameImageList) {
                ItemDataWrapper wrapper = new ItemDataWrapper(17,
                        imageData);
                items.add(wrapper);
            }
        }
        if (ListUtils.isNotEmpty(items)) {
            adapter.addDivider();
            adapter.addGallery(items, giftActionListener);
        }
    }

    /**
     * Tracks only clicks on gallery position 0. That is the first video when any video entry
     * exists, otherwise the first screenshot.
     */
    private GameGalleryVH.GalleryListener giftActionListener = new GameGalleryVH.GalleryListener() {
        @Override
        public void onGalleryClick(int position) {
            if (position == 0) {
                ActionTracker.trackGameVideo(gameBaseInfo.getId());
            }
        }
    };

    /**
     * The recommend text goes above the full introduction, and a single divider is added when
     * either one exists.
     */
    private void addIntroduceSection() {
        String recommend = gameDetailInfo.getGame().getRecommendText();
        String intro = gameDetailInfo.getGame().getIntroduce();

        if (StringUtils.isNotEmpty(recommend) || StringUtils.isNotEmpty(intro)) {
            adapter.addDivider();
            if (StringUtils.isNotEmpty(recommend)) {
                adapter.addOneLineIntro(recommend);
            }
            if (StringUtils.isNotEmpty(intro)) {
                adapter.addIntro(intro);
            }
        }
    }

    private void addGiftSection() {
        // Reset first, so a rebuild that finds no gifts leaves no index pointing at rows from an
        // earlier build.
        lastGiftIndex = -1;
        GiftList.GiftData[] gifts = gameDetailInfo.getGiftList();

        if (CollectionUtils.isNotEmpty(gifts)) {
            adapter.addDivider();
            // The header count comes from getGiftCount, not from the number of rows. Clicking the
            // header opens the full gift list with both info objects.
            adapter.addDetailHeaderAlt(new DetailHeaderVH.VisibleCountHeader() {
                @Override
                public String getTitle() {
                    return getResources().getString(R.string.label_gift);
                }

                @Override
                public long getCount() {
                    return gameDetailInfo.getGiftCount();
                }

                @Override
                public void onHeaderClick() {
                    ActivityLauncher.start(getActivity(),
                            GameGiftListActivity.class,
                            GameGiftListActivity
                                    .createArguments(gameBaseInfo, gameDetailInfo));
                }
            });
            for (int i = 0; i < gifts.length; i++) {
                GiftList.GiftData gift = gifts[i];
                // Every gift gets position 0 except the last, which gets 1, so three gifts become
                // 0, 0, 1.
                int position = 0;
                if (i == gifts.length - 1) {
                    position = 1;
                }
                gift.setPosition(position);
                // Booking a gift and getting a code both update the row at the position the holder
                // reports. A pause click hands this fragment to LoginChecker.bindPhoneIfNeeded.
                adapter.addGift(gift, new GiftItemVH.GiftActionListener() {
                    @Override
                    public void onBookGift(int position, GiftList.GiftData giftData) {
                        refreshGiftItem(position, giftData);
                    }

                    @Override
                    public void onGetGiftCode(int position, GiftList.GiftData giftData) {
                        downloadGift(position, giftData);
                    }

                    @Override
                    public void onPauseClick() {
                        LoginChecker.bindPhoneIfNeeded(IntroduceTabFragment.this);
                    }
                });
            }
            // Taken right after the last gift row and before comments and posts are added, so it
            // indexes that gift row. For example, with 21 items added so far it is 20.
            lastGiftIndex = adapter.getItemCount() - 1;
        }
    }

    private void refreshGiftItem(final int position, GiftList.GiftData giftData) {
        // GiftHelper performs the booking with this fragment as host, and the captured adapter
        // position receives the updated gift data.
        GiftHelper.bookGift(this, giftData, new GiftHelper.GiftUpdateCallback() {
            @Override
            public void onGiftUpdated(GiftList.GiftData data) {
                adapter.updateItemData(position, data);
            }
        });
    }

    private void downloadGift(final int position, GiftList.GiftData giftData) {
        // Passes the fragment, the game info and its download URL to GiftHelper. Each state change
        // rewrites the row at the captured position.
        GiftHelper.achieveGiftWithRules(IntroduceTabFragment.this, giftData, gameBaseInfo,
                gameDetailInfo.getGame().getGameDownloadUrl(),
                new GiftHelper.GiftStateListener() {
                    @Override
                    public void onGiftStateChanged(GiftList.GiftData data) {
                        adapter.updateItemData(position, data);
                    }
                });
    }


    /**
     * Adds every comment under a header whose count comes from getCommentCount. A header click
     * only posts IndexEvent(1).
     */
    private void addCommentSection() {
        GameDetailResult.CommentData[] comments = gameDetailInfo.getCommentList();
        if (CollectionUtils.isNotEmpty(comments)) {
            adapter.addDivider();
            adapter.addDetailHeader(new DetailHeaderVH.VisibleCountHeader() {
                @Override
                public String getTitle() {
                    return "评价";
                }

                @Override
                public long getCount() {
                    return gameDetailInfo.getCommentCount();
                }

                @Override
                public void onHeaderClick() {
                    EventBus.getDefault().post(new IndexEvent(1));
                }
            });
            int size = CollectionUtils.size(comments);
            for (int i = 0; i < size; i++) {
                final GameDetailResult.CommentData comment = comments[i];
                adapter.addTopComment(comment,
                        new TopCommentVH.CommentActionListener() {
                            @Override
                            public void onUserClick(long uid) {

                            }

                            @Override
                            public void onReplyClick(long commentId) {
                                // Passes true as the last argument, unlike onItemClick, which
                                // passes false.
                                RichCommentDetailActivity.start(getActivity(), commentId,
                                        gameBaseInfo.getId(), 0, true);
                            }

                            @Override
                            public void onItemClick(long commentId) {
                                RichCommentDetailActivity.start(getActivity(), commentId,
                                        gameBaseInfo.getId(), 0, false);
                            }

                            @Override
                            public void onLikeChanged(final long commentId, final boolean liked) {
                                // The same like request is sent whether the comment was liked or
                                // unliked. Any success shows the task reward toast, while tracking
                                // happens only when liked is true.
                                LikeApiService.getInstance().like(commentId)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<LikeResult>() {
                                            @Override
                                            public void accept(LikeResult data) throws Exception {
                                                ViewHelper.showDoTaskRewardToast(data.getDoTaskData());
                                                if (liked) {
                                                    ActionTracker
                                                            .trackLikeComment(gameBaseInfo.getId(),
                                                                    commentId);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable)
                                                    throws Exception {
                                                throwable.printStackTrace();
                                            }
                                        });
                            }
                        });
            }
        }
    }

    private void addPostSection() {
        // Follows the comment section's pattern for posts: the count comes from getPostCount and a
        // header click posts IndexEvent(2).
        com.calsalor.yiyoushuo.data.api.meta.PostItemEntity[] posts = gameDetailInfo.getPostList();
        if (CollectionUtils.isNotEmpty(posts)) {
            adapter.addDivider();
            adapter.addDetailHeader(new DetailHeaderVH.VisibleCountHeader() {
                @Override
                public String getTitle() {
                    return "圈子";
                }

                @Override
                public long getCount() {
                    return gameDetailInfo.getPostCount();
                }

                @Override
                public void onHeaderClick() {
                    EventBus.getDefault().post(new IndexEvent(2));
                }
            });
            int size = CollectionUtils.size(posts);
            for (int i = 0; i < size; i++) {
                final com.calsalor.yiyoushuo.data.api.meta.PostItemEntity post = posts[i];
                adapter.addPost(post, new CommonPostVH.PostActionListener() {
                    @Override
                    public void onUserClick(long uid) {

                    }

                    @Override
                    public void onItemClick(long postId) {
                        // Tracks the click against the game's tribe id before opening the post
                        // detail.
                        ActionTracker.trackTribePost(gameDetailInfo.getGame().getTribeId(), postId);
                        PostDetailActivity.start(getActivity(), "" + postId, 4);
                    }

                    @Override
                    public void onMoreClick(int position, PostItemEntity entity) {
                        // Shows the single-option report menu titled with the game name, and the
                        // post entity travels with the menu item as its data.
                        MenuPopupHelper.showMenu(getContext(), gameBaseInfo.getName(),
                                MenuPopupHelper.createMenuItems(reportOptions, entity),
                                getReportListener());
                    }
                });
            }
        }
    }

    private void refreshAdapter() {
        // Appends the final holder item after all sections; onClickDownload scrolls to it.
        adapter.addHolder();
    }

    private void clearHolders() {
        adapter.clearItems();
    }

    /**
     * Lazily creates one listener that every post menu shares. Position 0, the only report option,
     * shows a success toast, and any other position does nothing.
     */
    public MenuPopupHelper.OnMenuItemClickListener getReportListener() {
        if (popupListener == null) {
            popupListener = new MenuPopupHelper.OnMenuItemClickListener() {
                @Override
                public void onItemClick(int position, String name, Object data) {
                    switch (position) {
                        case 0:
                            ToastUtils.showShort(getContext(), "举报成功");
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return popupListener;
    }

    /**
     * Patches one gift row in place without a rebuild. The event is ignored when it carries no
     * data or when no gift section exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveGiftDataChangedEvent(GiftDataChangedEvent dataChangedEvent) {
        if (dataChangedEvent.getData() == null || lastGiftIndex == -1) {
            return;
        }
        GiftList.GiftData data = (GiftList.GiftData) dataChangedEvent.getData();
        for (int i = 0; i < gameDetailInfo.getGiftList().length; i++) {
            if (data.getId() == gameDetailInfo.getGiftList()[i].getId()) {
                // Gift rows end at lastGiftIndex, one row per gift, so gift i sits at
                // lastGiftIndex - (length - 1 - i). With 3 gifts and lastGiftIndex 20, gift 0 maps
                // to 18 and gift 2 to 20. Only the first gift whose id matches is updated.
                int itemIndex = i + (lastGiftIndex - gameDetailInfo.getGiftList().length) + 1;
                adapter.updateItemData(itemIndex, data);
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Acts only while the tab is visible, because setUserVisibleHint already releases the
        // player when the tab is hidden.
        if (videoPlayer != null && getUserVisibleHint()) {
            videoPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null && getUserVisibleHint()) {
            videoPlayer.resumeAutoPlay();
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes the pending post request but keeps the container usable when a new view
        // is created.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            // Stops the player and drops the EventBus registration made in onCreate.
            videoPlayer.onStop();
        }
        EventBus.getDefault().unregister(this);
    }
}
