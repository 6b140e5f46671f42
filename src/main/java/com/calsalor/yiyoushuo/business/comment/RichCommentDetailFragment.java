/*
 * Shows one comment with its replies as a paged list and lets the user post replies and like the
 * comment. loadData turns each API page into ItemDataWrapper rows: on refresh it adds the
 * comment's author, its parsed HTML body, an answer bar and a reply-count row, then one row per
 * reply. getItemViewType and createViewHolder map each row type to an inner holder or, for body
 * elements, to the HtmlCommentAdapter built in onDataLoaded. The footer's send button posts the
 * text to the comment or to the reply stored in replyTo, and a successful post is inserted under
 * the count row. Like taps update the bar at once, and the request follows through a delayed
 * message handled in onMessage.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.activity.ActivityStack;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.b.EventBusHelper;
import com.calsalor.yiyoushuo.app.b.ReplyEvent;
import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.component.imageload.ImageBuilder;
import com.calsalor.yiyoushuo.component.imageload.ImageLoader2;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplys;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.form.CommentReplyForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.adapter.HtmlCommentAdapter;
import com.calsalor.yiyoushuo.ui.adapter.ItemDataWrapper;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.adapter.VHHtmlCommentUser;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.util.html.HtmlParser;
import com.calsalor.yiyoushuo.util.html.IHtmlElement;
import com.calsalor.yiyoushuo.util.html.ImgElement;
import com.calsalor.yiyoushuo.widget.ColorUtils;
import com.calsalor.yiyoushuo.widget.dialog.SimpleDialog;
import com.calsalor.yiyoushuo.widget.view.CompatTextView;
import com.ixingfei.helper.ftxd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情页fragment
 */
public class RichCommentDetailFragment extends RecycleViewFragment {
    /**
     * Row view types stored in each ItemDataWrapper. Any type not matched in createViewHolder falls
     * through to the HtmlCommentAdapter delegates, so these must not collide with the element
     * types used in loadData.
     */
    private static final int TYPE_GAME_INFO = 0x1001;
    private static final int TYPE_COMMENT_USER = 0x10002;
    private static final int TYPE_REPLY_COUNT = 0x10003;
    private static final int TYPE_REPLY = 0x10004;
    private static final int TYPE_ANSWER_BAR = 0x10005;
    /**
     * Game this comment belongs to; it is read from the arguments and passed to tracking, the HTML
     * adapter and the game detail launch.
     */
    private long gameId;
    private ImageLoader2 imageLoader;
    private HtmlCommentAdapter adapter;
    private EditText commentEditText;
    /**
     * Set while a reply post is in flight so that repeated send taps are ignored; it is cleared in
     * the request callback's onFinish.
     */
    private boolean submitting;
    /**
     * Reply chosen as the target of the next post; null means the post answers the comment itself.
     * Tapping a reply's text sets it, and the answer bar's reply button and a successful post
     * clear it.
     */
    private CommentReplyEntity replyTo;
    private SimpleDialog loadingDialog;
    /**
     * Cached index just below the reply-count row, or -1 until getReplyCountPosition finds that
     * row.
     */
    private int replyCountPosition = -1;
    private CommentApi2 commentApi = new CommentApi();
    private long commentId;
    /**
     * Whether the server reports more reply pages after the last one loaded; addReply inserts a
     * new reply locally only when this is false.
     */
    private boolean hasMore;
    /**
     * A value of 0 enables the analytics tracking calls in this class, and other values skip them.
     * It is also handed to HtmlCommentAdapter.
     */
    private int commentType = 0;

    /**
     * Packs the arguments that onActivityCreated and onDataLoaded read back. showKeyboard opens
     * the keyboard on the footer input once the first page has loaded.
     */
    public static RichCommentDetailFragment newInstance(long commentId, long gameId, int commentType, boolean showKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putLong("arg_comment_id", commentId);
        bundle.putBoolean("arg_load_on_start", true);
        bundle.putBoolean("arg_show_keyboard", showKeyboard);
        bundle.putLong("arg_game_id", gameId);
        bundle.putInt("arg_comment_type", commentType);
        RichCommentDetailFragment fragment = new RichCommentDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setRefreshEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedState) {
        super.onActivityCreated(savedState);
        imageLoader = ImageLoader2.with(this);
        commentId = getArguments().getLong("arg_comment_id");
        gameId = getArguments().getLong("arg_game_id");
        commentType = getArguments().getInt("arg_comment_type");
        // The page view is tracked only for commentType 0, the same condition that guards every
        // tracking call in this class.
        if (commentType == 0) {
            ActionTracker.trackCommentPage(gameId, commentId);
        }
    }

    protected void initViews() {

    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // Requests one page of 10 replies for this comment; the same response also carries the
        // comment itself and the hasMore flag.
        ApiResponse res = commentApi.getCommentReplys(false, "" + commentId, page, 10, null);
        // Failed or empty responses are returned as they are, without conversion to rows.
        if (!res.isOk() || res.isEmptyResult()) {
            return res;
        }
        List<ItemDataWrapper> itemData = new ArrayList<>();
        CommentReplys commentReplys = (CommentReplys) res.getData();
        // Stored for addReply, which inserts a posted reply locally only when no further page is
        // pending.
        hasMore = commentReplys.isHasMore();

        CommentItemEntity commentItemEntity = commentReplys.getComment();
        // Header rows are added only when refresh is true, so other loads append reply rows only.
        // Example: on a refresh with a body of one text element and one image element plus three
        // replies, the list gets 8 rows: user at 0, elements at 1 and 2, answer bar at 3, count at
        // 4, and replies from 5.
        if (commentItemEntity != null && refresh) {
            itemData.add(new ItemDataWrapper(TYPE_COMMENT_USER, commentItemEntity.getUser()));
            // The HTML body is split into elements. Images and other elements get separate row
            // types, and createViewHolder hands both to the adapter.
            List<IHtmlElement> contentElements = HtmlParser.parseHtml(commentItemEntity.getContent());
            if (ListUtils.isNotEmpty(contentElements)) {
                for (IHtmlElement element : contentElements) {
                    if (element instanceof ImgElement) {
                        itemData.add(new ItemDataWrapper(1058050, element));
                    } else {
                        itemData.add(new ItemDataWrapper(1058049, element));
                    }
                }
            }

            itemData.add(new ItemDataWrapper(TYPE_ANSWER_BAR, commentItemEntity));
            // The count row carries the reply count as an Integer, which VHCommentReplyCount shows
            // blank when it is 0.
            itemData.add(new ItemDataWrapper(TYPE_REPLY_COUNT, commentItemEntity.getReplyCount()));
        }

        List<CommentReplyEntity> replys = commentReplys.getList();
        if (ListUtils.isNotEmpty(replys)) {
            for (CommentReplyEntity reply : replys) {
                itemData.add(new ItemDataWrapper(TYPE_REPLY, reply));
            }
        }
        // The response's data is replaced by the row list, so the caller receives ItemDataWrapper
        // rows instead of CommentReplys.
        res.setData(itemData);
        return res;
    }

    @Override
    protected View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.footer_comment_reply, container, false);
        // This input field is the one every reply path in this fragment reads, fills or focuses.
        commentEditText = (EditText) view.findViewById(R.id.et_content);
        view.findViewById(R.id.tv_send_msg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Posting requires a logged-in user, so submitReply runs only through the login
                // check.
                LoginChecker.of(getActivity()).runIfLoggedIn(new Runnable() {
                    @Override
                    public void run() {
                        submitReply(v);
                    }
                });
            }
        });
        return view;
    }

    private void submitReply(View v) {
        String content = ColorUtils.getText(commentEditText);
        // Empty text is rejected before the in-flight check, so a blank send shows the toast even
        // while a post is running.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.showShort(context, "回复内容不能为空哦～");
            return;
        }
        // A second tap while a post is pending is ignored.
        if (submitting) {
            return;
        }
        submitting = true;
        showSubmitDialog();
        // The form names the comment and, when replyTo is set, the id of the reply being answered;
        // a null reply id posts to the comment itself.
        CommentReplyForm form = new CommentReplyForm("" + commentId,
                replyTo == null ? null : replyTo.getId(), content);
        commentApi.postCommentReply(true, form, new RequestCallback<CommentReplyEntity>(this) {
            @Override
            public void onSuccess(ApiResponse<CommentReplyEntity> postRes) {
                // The new reply is shown from the entity the server returned instead of reloading
                // the list.
                addReply(postRes.getData());
                if (commentType == 0) {
                    // Tracking uses the comment id for a direct answer and the parsed reply id
                    // when a reply is answered.
                    if (replyTo == null) {
                        ActionTracker.trackReplyComment(gameId, commentId);
                    } else {
                        ActionTracker.trackReplyComment(gameId, Long.parseLong(replyTo.getId()));
                    }
                }
                // replyTo is cleared only on success, so after a failed post the next send still
                // targets the same reply.
                replyTo = null;
            }

            @Override
            public void onFinish(ApiResponse<CommentReplyEntity> res) {
                // The reset and the dismissal sit in onFinish rather than onSuccess, so they also
                // run after a failed post.
                submitting = false;
                dismissSubmitDialog();
            }
        });
    }

    /**
     * Resets the footer input to its default reply state and inserts the posted reply right under
     * the reply-count row when all pages are loaded. It then posts a ReplyEvent for event bus
     * subscribers.
     */
    private void addReply(CommentReplyEntity entity) {
        commentEditText.setText("");
        commentEditText.setHint(R.string.reply_hint);
        // While more pages are pending, the new reply is not inserted; only the event is posted.
        if (!hasMore) {
            // Example: with the count row at index 4, position is 5, so the reply becomes the
            // first reply row and the list scrolls to it.
            int position = getReplyCountPosition();
            // The posted entity gets this comment's id before it is stored as a row.
            entity.setCommentId("" + commentId);
            insertItem(getReplyCountPosition(), new ItemDataWrapper(TYPE_REPLY, entity));
            getRecycleView().scrollToPosition(position);
        }
        // Posted whether or not the row was inserted.
        EventBusHelper.post(new ReplyEvent(entity));

    }

    @Override
    protected void onDataLoaded(ApiResponse firstPageResponse) {
        super.onDataLoaded(firstPageResponse);
        // The adapter is created only after the first page. createViewHolder delegates unknown types
        // to it, so the element rows need this to have run.
        adapter = new HtmlCommentAdapter(this, getAdapter(), getItems(), gameId, commentType);
        // 显示键盘
        if (getArguments().getBoolean("arg_show_keyboard")) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(context, commentEditText);
                }
            };
            // The keyboard task runs 200 ms after the first page is loaded and uses
            // commentEditText, which createFooterView set up.
            postDelayed(task, 200);
        }
    }

    /**
     * Lazily finds the insert position for new replies, which is the index just after the
     * TYPE_REPLY_COUNT row. Once found, the value is kept for later calls; if no count row exists
     * yet, it stays -1 and the scan repeats on the next call.
     */
    private int getReplyCountPosition() {
        if (replyCountPosition == -1) {
            for (int i = 0; i < getItems().size(); i++) {
                ItemDataWrapper wrapper = (ItemDataWrapper) getItems().get(i);
                if (wrapper.getType() == TYPE_REPLY_COUNT) {
                    replyCountPosition = i + 1;
                    break;
                }
            }
        }
        return replyCountPosition;
    }

    @Override
    protected int getItemViewType(int position, Object item) {
        ItemDataWrapper wrapper = (ItemDataWrapper) item;
        return wrapper.getType();
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        // Known row types map to inner holders, and each call creates a new holder instance.
        switch (viewType) {
            // 0x1001 is the value of TYPE_GAME_INFO.
            case 0x1001:
                return new VHGameInfo();
            case TYPE_COMMENT_USER:
                return new VHHtmlCommentUser(this);
            case TYPE_REPLY_COUNT:
                return new VHCommentReplyCount();
            case TYPE_REPLY:
                return new VHCommentReply();
            case TYPE_ANSWER_BAR:
                return new VHHtmlCommentAnswerBar();
            default:
                return adapter.createDelegate(viewType);
        }
    }

    @Override
    protected void onMessage(Message message) {
        super.onMessage(message);
        // The answer bar sends MSG_LIKE_COMMENT 500 ms after the last like tap, so only the final
        // like state reaches likeComment.
        switch (message.what) {
            case R.integer.MSG_LIKE_COMMENT:
                final CommentItemEntity commentItemEntity = (CommentItemEntity) message.obj;
                likeComment(commentItemEntity);
                break;
        }
    }

    /**
     * Sends the like change for the entity through commentApi. On success with commentType 0, it
     * tracks the change only if the entity is now liked, so an unlike is sent but not tracked. The
     * entity is the one the answer bar changed, so its state at send time is what counts.
     */
    private void likeComment(final CommentItemEntity commentItemEntity) {
        commentApi.deleteComment(true, commentItemEntity.getId(),
                3, new RequestCallback(RichCommentDetailFragment.this) {
                    @Override
                    public void onSuccess(ApiResponse res) {
                        if (commentType == 0) {
                            if (commentItemEntity.isLike()) {
                                ActionTracker.trackLikeComment(gameId, Long.parseLong(commentItemEntity.getId()));
                            }
                        }
                    }
                });
    }

    /**
     * Creates the dialog on first use and reuses it while it exists; dismissSubmitDialog drops it,
     * so the next post builds a new one.
     */
    private void showSubmitDialog() {
        if (loadingDialog == null) {
            loadingDialog = new SimpleDialog.Builder(context)
                    .progress(true, 0)
                    .cancelable(true)
                    .content("正在提交...")
                    .build();
            // The calls after build turn cancelling off, so back presses and outside taps cannot
            // hide the dialog while a post runs.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    private void dismissSubmitDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Holder for one reply row. ButterKnife fills its view fields in initView, and bindItem shows
     * the reply's author, time and text and remembers the entity so that a tap on the text can
     * make it the reply target.
     */
    class VHCommentReply implements ItemViewFactory {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_gender)
        ImageView ivGender;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        private CommentReplyEntity replyEntity;

        @OnClick({R.id.iv_avatar, R.id.tv_name})
        void onUserClick(View v) {
        }


        @OnClick(R.id.tv_content)
        void onAnswerClick(View v) {
            // Choosing a reply target requires login. The hint then shows 回复 followed by the
            // highlighted @nickname, and replyTo makes the next send answer this reply.
            LoginChecker.of(getActivity()).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(context, commentEditText);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("回复");
                    builder.append(ViewHelper.highlightNickname("@" + replyEntity.getUser().getNickname(),
                            AppResources.getColor(R.color.new_text_black)));
                    commentEditText.setHint(builder);
                    // replyEntity is the entity from the latest bindItem on this holder, which is
                    // the reply currently shown.
                    replyTo = replyEntity;
                }
            });
        }

        @Override
        public void bindViewData(int i, Object o, int i1) {
            bindItem(i, (ItemDataWrapper) o, i1);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_comment_reply, parent, false);
        }

        @Override
        public void initView(View view, int i) {
            // Fills the @BindView fields and attaches the click handlers through the generated
            // binding.
            ButterKnife.bind(this, view);
        }

        public void bindItem(int viewType, ItemDataWrapper wrapper, int pos) {
            CommentReplyEntity entity = (CommentReplyEntity) wrapper.getItemData();
            UserEntity userEntity = entity.getUser();
            replyEntity = entity;
            // Without a user, the avatar, gender, name and level views are left as they are, while
            // the time and text are still set.
            if (userEntity != null) {
                ImageBuilder builder = ImageBuilder.of(userEntity.getAvatar())
                        .setPlaceholderRes(R.drawable.ic_default_avatar)
                        .circleCrop();
                imageLoader.display(builder.build(), ivAvatar);
                ViewHelper.setGenderIcon(ivGender, userEntity.getGender());
                tvName.setText(userEntity.getNickname());
                ViewHelper.setVipLevelBadge(tvUserLevel, userEntity.getLevel());
            }
            tvTime.setText(entity.getTime());
            // Plain text is shown for an answer to the comment; when the reply answers another
            // user, ViewHelper builds the text with that user highlighted.
            if (entity.getReplyUser() == null) {
                tvContent.setText(entity.getContent());
            } else {
                ViewHelper.setReplyText(tvContent, AppResources.getColor(R.color.new_text_black), entity);
            }


        }
    }

    /**
     * Holder for the row that shows the comment's reply count.
     */
    class VHCommentReplyCount implements ItemViewFactory {
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;

        @Override
        public void bindViewData(int i, Object o, int i1) {
            bindItem(i, (ItemDataWrapper) o, i1);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_comment_reply_count, parent, false);
        }

        @Override
        public void initView(View view, int i) {
            ButterKnife.bind(this, view);
        }

        public void bindItem(int viewType, ItemDataWrapper wrapper, int pos) {
            Integer count = (Integer) wrapper.getItemData();
            // A count of 0 shows an empty label rather than 0; a count of 12 shows 12.
            if (count == 0) {
                tvCommentCount.setText("");
            } else {
                tvCommentCount.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Holder for the comment's answer bar. It shows the time and like count, opens the keyboard
     * for a direct answer and toggles the like.
     */
    class VHHtmlCommentAnswerBar implements ItemViewFactory {
        private CommentItemEntity commentEntity;
        private int position;

        @BindView(R.id.tv_reply)
        TextView tvReply;
        @BindView(R.id.tv_praise)
        TextView tvPraise;
        @BindView(R.id.tv_time)
        TextView tvTime;

        /**
         * Resets the target to the comment itself: the hint goes back to the default, the keyboard
         * opens and replyTo is cleared. There is no login check here because the send button
         * checks.
         */
        @OnClick(R.id.tv_reply)
        void onReplyClick(View view) {
            commentEditText.setHint(R.string.reply_hint);
            KeyboardUtils.showKeyboard(context, commentEditText);
            replyTo = null;
        }

        @OnClick(R.id.tv_praise)
        void onPraiseClick(final View praiseView) {
            LoginChecker.of(getActivity()).runIfLoggedIn(new Runnable() {
                @Override
                public void run() {
                    // Like state and count change locally at once. For example, 5 likes becomes 6
                    // on like and goes back to 5 on unlike. The request is sent later through
                    // onMessage.
                    boolean isSelected = praiseView.isSelected();
                    tvPraise.setSelected(!isSelected);
                    TextView praiseTxt = (TextView) praiseView;
                    commentEntity.setLike(!commentEntity.isLike());
                    if (commentEntity.isLike()) {
                        commentEntity.setLikeCount(commentEntity.getLikeCount() + 1);
                    } else {
                        commentEntity.setLikeCount(commentEntity.getLikeCount() - 1);
                    }

                    if (commentEntity.isLike()) {
                        ViewHelper.setLikeState(praiseTxt, commentEntity.getLikeCount(), true);

                    } else {
                        ViewHelper.setLikeState(praiseTxt, commentEntity.getLikeCount(), false);
                    }
                    // Removing the pending message first makes taps within 500 ms collapse into
                    // one request. Example: a like followed by an unlike 300 ms later leaves one
                    // message, sent with the entity back in its unliked state.
                    removeMessages(R.integer.MSG_LIKE_COMMENT);
                    Message message = Message.obtain();
                    message.what = R.integer.MSG_LIKE_COMMENT;
                    // arg1 carries the bound position, while onMessage reads only obj.
                    message.arg1 = position;
                    message.obj = commentEntity;
                    sendMessageDelayed(message, 500);
                }
            });
        }

        @Override
        public void bindViewData(int i, Object o, int i1) {
            bindItem(i, (ItemDataWrapper) o, i1);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_html_comment_answer_bar, parent, false);
        }

        @Override
        public void initView(View view, int i) {
            ButterKnife.bind(this, view);
        }

        /**
         * Stores the first argument as the position, along with the entity that onPraiseClick
         * later changes in place.
         */
        public void bindItem(int pos, ItemDataWrapper wrapper, int viewType) {
            CommentItemEntity entity = (CommentItemEntity) wrapper.getItemData();
            commentEntity = entity;
            position = pos;
            tvTime.setText(entity.getTime());
            ViewHelper.setLikeCount(tvPraise, entity.getLikeCount());
        }
    }

    /**
     * Holder for a game summary row with icon, name and score; tapping the row leads to the game's
     * detail page.
     */
    class VHGameInfo implements ItemViewFactory {

        @BindView(R.id.comment_game_icon)
        ImageView mGameIcon;
        @BindView(R.id.comment_game_name)
        TextView mGameName;
        @BindView(R.id.comment_game_score)
        CompatTextView mGameScore;

        @Override
        public void bindViewData(int i, Object o, int i1) {
            bindItem(i, (ItemDataWrapper) o, i1);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_comment_game_info, parent, false);
        }

        @Override
        public void initView(View view, int i) {
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the activity below the current top one is a GameDetailActivity, finishing
                    // returns to it instead of stacking another detail page; otherwise a new one
                    // is launched for gameId.
                    if (ActivityStack.getInstance().getPreviousActivity(ActivityStack.getInstance().getTopActivity()) instanceof GameDetailActivity) {
                        getActivity().finish();
                    } else {
                        GameDetailActivity.launch(getActivity(), gameId, 48);
                    }
                }
            });
        }

        public void bindItem(int i, ItemDataWrapper wrapper, int i1) {
            GameBaseResult result = (GameBaseResult) wrapper.getItemData();
            imageLoader.display(
                    ImageBuilder.of(result.getIcon()).build(),
                    mGameIcon);
            mGameName.setText(result.getName());
            // The score is shown with the 分 suffix appended, so a score of 9 shows as 9分.
            mGameScore.setText(result.getScore() + "分");
        }
    }
}
