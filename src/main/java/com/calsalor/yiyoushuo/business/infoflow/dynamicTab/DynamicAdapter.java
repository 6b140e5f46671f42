/*
 * Feeds a RecyclerView with DynamicData posts. Position 0 is always a fast entrance row, an
 * optional refresh row separates the latest prepended batch from older posts, and a footer follows
 * whenever there is data. getItemCount, getItemViewType and getDynamicItem all derive the row
 * layout from the post count plus the hasHeader, headerPosition and headerCount offsets, so any
 * change to those fields must keep all three in step. createHolder creates the rows and bindTopic
 * fills them. The refresh row and the footer both call the OnMoreClickListener. Each TopicHolder
 * renders one post, opens detail screens on taps, and offers a share, report and follow menu whose
 * follow result is posted through EventBus to every attached topic row.
 */
package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.c.ShareHelper;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.StatusChangedEvent;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.app.utils.RatingUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.component.logger.KeyedLogger;
import com.calsalor.yiyoushuo.data.api.meta.DoTaskData;
import com.calsalor.yiyoushuo.data.api.meta.DynamicData;
import com.calsalor.yiyoushuo.data.api.meta.FollowGameResult;
import com.calsalor.yiyoushuo.data.api.meta.GameInfoData;
import com.calsalor.yiyoushuo.data.api.meta.ImageData;
import com.calsalor.yiyoushuo.data.api.meta.SimpleUserData;
import com.calsalor.yiyoushuo.data.api.service.GameService;
import com.calsalor.yiyoushuo.data.entity.ShareEntity;
import com.calsalor.yiyoushuo.data.remote.api.UgcRemoteSource;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.ScaleImageView;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.widget.popupwindow.MenuPopupWindow;
import com.ixingfei.helper.ftxd.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicAdapter extends TypedListAdapter {

    // 1 while a refresh row separates newly added items from older ones
    private int hasHeader = 0;
    // position of that refresh row
    private int headerPosition = 0;
    // the fast entrance row at position 0
    private int headerCount = 1;
    /**
     * Passed to the fast entrance holder on each bind, so a listener set later takes effect at
     * that row's next bind.
     */
    private FastEntranceVH.FastEntranceListener fastEntranceListener;

    /**
     * Implemented by the owner to load more posts; both the refresh row and the footer call it.
     */
    protected interface OnMoreClickListener {
        void onMoreClick();
    }

    private OnMoreClickListener moreListener;

    private static final int TYPE_TOPIC = 1;
    /**
     * TYPE_DATA has the same value as TYPE_TOPIC, so every post row is created and bound as a
     * TopicHolder.
     */
    private static final int TYPE_DATA = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_REFRESH = 3;
    private static final int TYPE_FAST_ENTRANCE = 4;

    /**
     * Only DynamicData posts are added to items here; the fast entrance, refresh and footer rows
     * are counted separately through the offset fields.
     */
    public DynamicAdapter() {
        super(new ArrayList<>());
    }

    public void setFastEntranceListener(FastEntranceVH.FastEntranceListener listener) {
        fastEntranceListener = listener;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object obj, int position) {
        DynamicData data = (DynamicData) obj;
        bindTopic(viewHolder, data, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected Object getItem(int position, int viewType) {
        return getDynamicItem(position, viewType);
    }

    /**
     * With no posts there is no footer. Otherwise the footer is the first position past all posts
     * and extra rows; for example, 13 posts plus a refresh row and the fast entrance put it at
     * position 15.
     */
    private boolean isFooterPosition(int position) {
        if (getFooterCount() == 0) {
            return false;
        }
        return position >= (getDataCount() + hasHeader + headerCount);
    }

    /**
     * At most one refresh row exists at any time, and it is located only by headerPosition.
     */
    private boolean isRefreshPosition(int position) {
        if (hasHeader == 0) {
            return false;
        }
        return position == headerPosition;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    /**
     * Prepends a batch and ignores null. The refresh row appears only when older posts were
     * already present, so a first load into an empty list leaves the refresh state untouched. For
     * example, with 10 posts and 3 new ones there are 13 items and headerPosition = 1 + 3 = 4.
     * Positions 1 to 3 hold the new posts, 4 the refresh row, 5 to 14 the older posts and 15 the
     * footer.
     */
    public void addTopData(ArrayList<DynamicData> data) {
        if (data != null) {
            int s = items.size();
            int c = data.size();
            items.addAll(0, data);
            if (s > 0) {
                hasHeader = 1;
                // Computed from the latest batch size only, so each later batch moves the single
                // refresh row to sit right after that batch.
                headerPosition = headerCount + c;
            }
            // A full refresh is needed because every position after the insert point shifts.
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds only the fast entrance row at position 0.
     */
    public void scrollToTop() {
        notifyItemChanged(0);
    }

    /**
     * Resets the refresh row state together with the posts; an already empty list triggers no
     * notification.
     */
    public void clearData() {
        if (ListUtils.isNotEmpty(items)) {
            items.clear();
            hasHeader = 0;
            headerPosition = 0;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the fast entrance row even when there are no posts.
        if (position == 0) {
            return TYPE_FAST_ENTRANCE;
        } else {
            // The footer is tested before the refresh row; any other position is a post row when
            // posts exist, else type 0.
            return isFooterPosition(position) ? TYPE_FOOTER :
                    isRefreshPosition(position) ? TYPE_REFRESH : getDataCount() > 0 ? TYPE_DATA : 0;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        // Type 0 maps to layout id 0, which createHolder never inflates.
        return viewType == TYPE_REFRESH ? R.layout.listitem_home_tab_refresh :
                viewType == TYPE_FOOTER ? R.layout.listitem_home_tab_footer :
                        viewType == TYPE_TOPIC ? R.layout.listitem_home_tab_topic :
                                (viewType == TYPE_FAST_ENTRANCE ? FastEntranceVH.getLayoutRes() : 0);
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Type 0 yields a null holder, and so does any type not listed below.
        if (viewType != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    getLayoutId(viewType), parent, false);
            if (viewType == TYPE_REFRESH) {
                viewHolder = new RefreshHolder(view, viewType);
            }  else if (viewType == TYPE_TOPIC) {
                viewHolder = new TopicHolder(view, viewType);
            } else if (viewType == TYPE_FOOTER) {
                viewHolder = new FooterHolder(view, viewType);
            } else if (viewType == TYPE_FAST_ENTRANCE) {
                viewHolder = new FastEntranceVH(view, viewType);
            }
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's view type. The refresh row and the footer need no data because
     * their click handlers are set up in their constructors.
     */
    public void bindTopic(BaseViewHolder viewHolder, DynamicData data, int position) {
        if (viewHolder != null) {
            if(viewHolder.getViewType() == TYPE_FAST_ENTRANCE) {
                ((FastEntranceVH) viewHolder).setListener(fastEntranceListener);
            } else if (viewHolder.getViewType() == TYPE_REFRESH) {

            } else if (viewHolder.getViewType() == TYPE_FOOTER) {

            } else if (viewHolder.getViewType() == TYPE_TOPIC) {
                TopicHolder topicHolder = (TopicHolder) viewHolder;
                // data is null for rows that are not posts; a TopicHolder given null keeps
                // whatever it showed before.
                if (data != null) {
                    topicHolder.bind(data, position);
                }
            }
        }
    }

    protected DynamicData getDynamicItem(int position, int viewType) {
        // Maps an adapter position to a post index by removing the rows above it. In the example
        // above, position 2 gives index 2 - 1 = 1, and position 5, after the refresh row at 4,
        // gives 5 - 1 - 1 = 3. Without a refresh row headerPosition is 0, so every post position
        // subtracts only the fast entrance row.
        return (viewType == TYPE_DATA)
                ? (DynamicData) super.getItem(position > headerPosition ? position - hasHeader - headerCount : position - headerCount, viewType)
                : null;
    }

    private int getFooterCount() {
        // One footer whenever at least one post exists.
        return getDataCount() > 0 ? 1 : 0;
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        // For example, 13 posts with a refresh row give 13 + 1 + 1 + 1 = 16 rows; an empty list
        // gives just the fast entrance row.
        return getDataCount() + getFooterCount() + hasHeader + headerCount;
    }

    /**
     * Tapping anywhere on the refresh row asks the owner for more posts and tracks the tap with
     * "1"; nothing happens when no listener is set.
     */
    class RefreshHolder extends BaseViewHolder implements View.OnClickListener {

        public RefreshHolder(View itemView, int viewType) {
            super(itemView, viewType);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (moreListener != null) {
                ActionTracker.trackRefresh("1");
                moreListener.onMoreClick();
            }
        }
    }

    /**
     * Same action as the refresh row, tracked with "2" so the two entry points can be told apart.
     */
    class FooterHolder extends BaseViewHolder implements View.OnClickListener {

        public FooterHolder(View itemView, int viewType) {
            super(itemView, viewType);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (moreListener != null) {
                ActionTracker.trackRefresh("2");
                moreListener.onMoreClick();
            }
        }
    }

    /**
     * Each holder subscribes to EventBus while its row is attached, so every live topic row hears
     * follow changes, not only the row whose menu was used.
     */
    public class TopicHolder extends BaseViewHolder implements View.OnClickListener {

        /**
         * Must be a FragmentActivity, because the share and follow paths cast it to
         * FragmentActivity and Activity.
         */
        Context context;
        @BindView(R.id.game_img)
        ImageView gameImg;
        @BindView(R.id.game_name)
        TextView gameName;
        @BindView(R.id.game_score)
        TextView gameScore;
        @BindView(R.id.prb_grade)
        ProperRatingBar prbGrade;
        @BindView(R.id.game_main_tag)
        TextView gameMainTag;
        @BindView(R.id.tv_recommend)
        TextView tvRecommend;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.fr_avatar)
        FrameLayout frAvatar;
        @BindView(R.id.iv_1)
        ScaleImageView iv1;
        @BindView(R.id.iv_2)
        ScaleImageView iv2;
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.ll_game_info)
        LinearLayout gameInfo;
        @BindView(R.id.tv_tribe)
        TextView tvTribe;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_praise)
        TextView tvPraise;

        ImageLoader2 imageLoader;

        /**
         * The post last passed to bind. The click and event handlers dereference it, so they
         * assume bind has already run.
         */
        DynamicData data;

        /**
         * ButterKnife.bind must run before any view field is used. The listener on itemView
         * handles taps on the row that the child click targets do not take.
         */
        public TopicHolder(View itemView, int viewType) {
            super(itemView, viewType);
            itemView.setOnClickListener(this);
            context = itemView.getContext();
            ButterKnife.bind(this, itemView);
            imageLoader = ImageLoader2.with(context);

            // Registering on attach and unregistering on detach keep each subscription matched to
            // the row being on screen; a recycled row registers again when it is reattached.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    EventBus.getDefault().register(TopicHolder.this);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    EventBus.getDefault().unregister(TopicHolder.this);
                }
            });
        }

        public void bind(DynamicData data, int position) {
            if (data != null) {
                this.data = data;
                SimpleUserData user = data.getAuthor();
                if (user != null) {
                    imageLoader.display(ImageBuilder.of(user.getAvatar()).asCircle(), ivAvatar);
                    tvName.setText(user.getNickname());
                    ViewHelper.setVipLevelBadge(tvUserLevel, user.getLevel());
                    ViewHelper.setGenderIcon(ivGender, user.getGender());
                }
                tvTime.setText(data.getTime());
                // Title and digest collapse with GONE when empty, and the digest is shown with its
                // HTML stripped.
                if (StringUtils.isNotEmpty((CharSequence) data.getTitle())) {
                    tvTitle.setText(data.getTitle());
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
                String c = StringUtils.stripHtml(data.getDigest());
                if (StringUtils.isNotEmpty((CharSequence) c)) {
                    tvContent.setText(c);
                    tvContent.setVisibility(View.VISIBLE);
                } else {
                    tvContent.setVisibility(View.GONE);
                }
                tvTribe.setText(data.getTribeName());
                ViewHelper.setCommentCount(tvComment, data.getCommentCount());
                ViewHelper.setLikeCount(tvPraise, data.getLikeCount());
                List<ImageData> images = data.getImages();
                // At most two images are shown and any beyond the second are ignored. With exactly
                // one image, the second slot is INVISIBLE rather than GONE, so it still takes its
                // layout space.
                if (ListUtils.isEmpty(images)) {
                    llContainer.setVisibility(View.GONE);
                } else {
                    if (images.size() == 1) {
                        llContainer.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.INVISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        imageLoader.display(ImageBuilder.of(images.get(0).getUrl()), iv1);
                    } else {
                        llContainer.setVisibility(View.VISIBLE);
                        iv2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        imageLoader.display(ImageBuilder.of(images.get(0).getUrl()), iv1);
                        imageLoader.display(ImageBuilder.of(images.get(1).getUrl()), iv2);
                    }
                }
                GameInfoData gameInfoData = data.getGameInfo();
                if (gameInfoData != null) {
                    gameInfo.setVisibility(View.VISIBLE);
                    gameMainTag.setText(gameInfoData.getMainTag());
                    gameName.setText(gameInfoData.getName());
                    // The score is shown both as stars, converted by RatingUtils, and as text; for
                    // example, a score of 8.5 reads "8.5分".
                    float rating = (float) gameInfoData.getScore();
                    int stars = RatingUtils.ratingToStars(rating);
                    prbGrade.setRating(stars);
                    gameScore.setText(rating + "分");
                    imageLoader.display(ImageBuilder.of(gameInfoData.getIcon()).asRoundCorner(), gameImg);
                } else {
                    gameInfo.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The reported position is the adapter position plus one. Because the fast entrance
            // row is at position 0, the first post row, at position 1, is reported as 2.
            ActionTracker.trackNewsflowPost(data.getTribeId(), data.getId(),
                    "bjtj", (getAdapterPosition()+1));
            // Opens post detail with the id as a string and the source value 40, the same value
            // passed to the game detail screen.
            PostDetailActivity.start(context, "" + data.getId(), 40);
        }

        @OnClick(R.id.btn_more)
        void onClickMore() {
            ActionTracker.trackMoreButton(data.getTribeId(), data.getId(),
                    "bjtj", (getAdapterPosition()+1));
            showMoreMenu(itemView);
        }

        @OnClick(R.id.ll_game_info)
        void onClickGameInfo() {
            // Nothing happens when the post has no game attached.
            GameInfoData gameInfoData = data.getGameInfo();
            if (gameInfoData != null) {
                ActionTracker.trackNewsflowGame(gameInfoData.getId(), data.getId(),
                        "bjtj", (getAdapterPosition()+1));
                GameDetailActivity.launch(context, gameInfoData.getId(), 40);
            }
        }

        @OnClick(R.id.iv_avatar)
        void onClickAvatar() {
            // Only runs when the post has an author; the author id is passed to the user screen as
            // a string.
            if (data.getAuthor() != null) {
                ActionTracker.trackNewsflowUser(data.getAuthor().getId(), data.getId(),
                        "bjtj", (getAdapterPosition()+1));
                UserHomeActivity.start(context, "" + data.getAuthor().getId());
            }
        }

        /**
         * Delivered on the main thread. It matches when the event's getTimestamp value equals this
         * row's game id, and the follow handler below passes the game id as the event's second
         * argument. Every attached row showing that game updates its follow flag and shows its own
         * toast.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFollowStatusChanged(StatusChangedEvent event) {
            if (data.getGameInfo() != null) {
                if (event.getTimestamp() == data.getGameInfo().getId()) {
                    data.getGameInfo().setIsFollow(event.isFollowing() ? 1 : 0);
                    if (event.isFollowing()) {
                        ToastUtils.showShort(context, "关注成功");
                    } else {
                        ToastUtils.showShort(context, "取消关注成功");
                    }
                }
            }
        }
        /**
         * Builds a new popup on every tap; the follow item is added only when the post has a game.
         */
        private void showMoreMenu(View anchorView) {
            if (data == null) {
                return;
            }
            // Indexed by the follow flag modulo 2: 0 picks the first label and 1 the second.
            String[] options = {"关注", "取消关注"};
            MenuPopupWindow menuPopupWindow = new MenuPopupWindow<>(anchorView.getContext());
            if (StringUtils.isNotEmpty((CharSequence) data.getTribeName())) {
                menuPopupWindow.setTitle("来自编辑推荐:" + data.getTribeName());
            } else {
                menuPopupWindow.setTitle("来自编辑推荐");
            }
            menuPopupWindow.addMenuItem("分享", data, new MenuPopupWindow.OnMenuClickListener() {
                @Override
                public void onMenuClick(View anchorView, Object dynamicData) {
                    Logger.info("lol", "share");
                    final String postId = "" + data.getId();
                    // Fetches share details for the post; the request callback is built with the
                    // context cast to FragmentActivity.
                    new UgcRemoteSource().getInfoShare(true, postId,
                            new RequestCallback<ShareEntity>((FragmentActivity) context) {
                        @Override
                        public void onSuccess(ApiResponse<ShareEntity> response) {
                            ShareEntity shareEntity = response.getData();
                            if (shareEntity != null) {
                                // The share logger is keyed by the game id, or 0 when the post has
                                // no game, and it passes its result string to the share tracker.
                                ShareHelper.create(((Activity) context)).shareLinkWithImage(
                                        shareEntity.getUrl(), shareEntity.getTitle(),
                                        shareEntity.getContent(), shareEntity.getIcon(),
                                        new KeyedLogger(context, data.getGameInfo() == null ? 0L : data.getGameInfo().getId(),
                                                postId, new KeyedLogger.ResultCallback() {
                                                    @Override
                                                    public void onResult(String rs) {
                                                        ActionTracker.trackNewsflowShare(
                                                                data.getId(), rs);
                                                    }
                                                })
                                );
                            }
                        }
                    });
                }
            });
            menuPopupWindow.addMenuItem("举报", data, new MenuPopupWindow.OnMenuClickListener() {
                @Override
                public void onMenuClick(View anchorView, Object dynamicData) {
                    Logger.info("lol", "report");
                    // Tracks the report, then shows a loading tip for 1500 ms, dismisses it on the
                    // anchor's handler, and shows a success toast.
                    ActionTracker.trackReport((long) data.getId());
                    final QMUITipDialog dialog = new QMUITipDialog.Builder(context).setIconType(1).setTipWord("举报中").create();
                    dialog.show();
                    anchorView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            ToastUtils.showShort(context, "举报成功");
                        }
                    }, 1500);
                }
            });
            if (data.getGameInfo() != null) {
                // The label reflects the follow flag at the time the menu is built.
                menuPopupWindow.addMenuItem(options[data.getGameInfo().getIsFollow() %2],
                        data, new MenuPopupWindow.OnMenuClickListener() {
                    @Override
                    public void onMenuClick(View anchorView, Object info) {
                        Logger.info("lol", "follow");
                        final GameInfoData gameInfoData = data.getGameInfo();
                        final long gameId = gameInfoData.getId();
                        // The first argument is true when the game is not yet followed, meaning
                        // this tap follows it.
                        ActionTracker.trackBookFromNewsflow(
                                gameInfoData.getIsFollow()==1?false:true, gameId);
                        // The follow request runs only once LoginChecker finds the user logged in.
                        LoginChecker.of((FragmentActivity) context)
                                .runIfLoggedIn(new Runnable() {
                                    @Override
                                    public void run() {
                                        // followGame is called with the same game id in both
                                        // directions; results are observed on the main thread so
                                        // the handlers can update views and show toasts.
                                        GameService.getInstance().followGame(gameId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                handleFollowResult((FollowGameResult)o);
                                            }
                                            public void handleFollowResult(FollowGameResult result) throws Exception {
                                                // Toggles the flag so 0 becomes 1 and 1 becomes 0,
                                                // then posts the new state so every attached row for
                                                // the game updates.
                                                gameInfoData.setIsFollow(1-gameInfoData.getIsFollow()%2);
                                                DoTaskData doTaskData = result.getDoTaskData();
                                                // A reward toast appears only when the response
                                                // carries task data.
                                                if(doTaskData != null ) {
                                                    ViewHelper.showDoTaskRewardToast(doTaskData);
                                                }
                                                EventBus.getDefault().post(new StatusChangedEvent("event_follow_status_changed",
                                                        gameId, (gameInfoData.getIsFollow()==1)?true:false));
                                            }
                                        }, new Consumer() {
                                            @Override
                                            public void accept(Object o) throws Exception {
                                                handleError((Throwable)o);
                                            }
                                            public void handleError(Throwable throwable) throws Exception {
                                                // On error only the exception message is shown, and
                                                // the follow flag is left unchanged.
                                                ToastUtils.showShort(context, throwable.getMessage());
                                            }
                                        });
                                    }
                                });
                    }
                });
            }
            // Shown only after all menu items have been added.
            menuPopupWindow.show();
        }
    }

}
