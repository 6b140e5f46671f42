/*
 * Flattens comments into typed rows for a RecyclerView. Each comment becomes a user row, one row
 * per parsed HTML element, an answer bar, its replies, an optional more-replies row and a divider,
 * all wrapped in ItemDataWrapper whose type picks a factory in createDelegate. Row changes are
 * reported to a separate observer adapter. titlePosition and insertPosition are shared state kept
 * in step by addNewComment, addReply, updateTitle and openDetail. Like clicks update the row at
 * once and queue a delayed request on a handler that is emptied when the fragment is destroyed.
 */
package com.calsalor.yiyoushuo.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.comment.RichCommentDetailActivity;
import com.calsalor.yiyoushuo.business.login.LoginChecker;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.comment.Comments;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi2;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.ui.fragment.base.FragmentLifecycleListener;
import com.calsalor.yiyoushuo.util.AppResources;
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.html.HtmlParser;
import com.calsalor.yiyoushuo.util.html.IHtmlElement;
import com.calsalor.yiyoushuo.util.html.ImgElement;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

public class HtmlCommentAdapter extends BaseListAdapter implements FragmentLifecycleListener {
    /**
     * Row type codes stored in ItemDataWrapper and returned by getItemType; createDelegate matches
     * seven of them, and every other code, TYPE_DIVIDER included, gets a divider holder.
     */
    public static final int TYPE_PARAGRAPH = 1058049;
    public static final int TYPE_IMAGE = 1058050;
    public static final int TYPE_USER = 1058051;
    public static final int TYPE_ANSWER = 1058052;
    public static final int TYPE_ANSWER_BAR = 1058053;
    public static final int TYPE_PANEL_TITLE = 1058054;

    public static final int TYPE_DIVIDER = 1058064;
    public static final int TYPE_ANSWER_MORE = 1058065;

    private Fragment fragment;
    private Context context;
    /**
     * Resolved once and passed to every reply row's text rendering.
     */
    private final int textColor;
    private long sourceId;
    private int sourceType;
    private int imageWidth;
    /**
     * Index one past the newest-comments header row, where addNewComment places new comments; it
     * stays 0 until updateTitle first adds that header.
     */
    private int titlePosition;
    /**
     * Row where addReply puts the next reply; openDetail sets it to the end of the opened
     * comment's block.
     */
    private int insertPosition;
    private boolean titleAdded;
    private boolean wonderfulHeaderAdded;
    /**
     * Receives every insert and change notification; addReply calls it without a null check, so it
     * must be set before a reply is added.
     */
    private RecyclerView.Adapter observer;
    /**
     * Count shown in the newest-comments header: taken from the server page in addComments and
     * raised by one in addNewComment.
     */
    private int totalCount;
    private CommentApi2 commentApi = new CommentApi();
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the adapter.
     */
    private Handler handler;

    public HtmlCommentAdapter(Fragment fragment, RecyclerView.Adapter observer, List items, long sourceId, int type) {
        super(fragment.getContext(), items);
        this.fragment = fragment;
        context = fragment.getContext();
        textColor = AppResources.getColor(R.color.new_text_black);
        handler = new LikeMessageHandler();
        this.observer = observer;
        // For example, if 62dp is 186px on a screen 1080px wide, images are laid out 894px wide.
        this.imageWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(62.0F);
        this.sourceId = sourceId;
        this.sourceType = type;
    }

    public void setObserver(RecyclerView.Adapter observer) {
        this.observer = observer;
    }

    @Override
    public int getItemType(int position, Object item) {
        return getViewType(position, (ItemDataWrapper) item);
    }

    public int getViewType(int position, ItemDataWrapper item) {
        return item.getType();
    }

    @Override
    public ItemViewFactory createDelegate(int viewType) {
        if (TYPE_PARAGRAPH == viewType) {
            return new VHHtmlParagraph(R.layout.item_html_comment_paragraph);
        } else if (TYPE_IMAGE == viewType) {
            // The image holder receives the whole item list as well as the computed width.
            return new VHHtmlImage(fragment, R.layout.item_html_comment_img, getItems(), imageWidth);
        } else if (TYPE_USER == viewType) {
            return new VHHtmlCommentUser(fragment);
        } else if (TYPE_ANSWER == viewType) {
            return new VHHtmlCommentAnswer();
        } else if (TYPE_ANSWER_BAR == viewType) {
            return new VHHtmlCommentAnswerBar();
        } else if (TYPE_PANEL_TITLE == viewType) {
            return new VHHtmlCommentPanelTitle();
        } else if (TYPE_ANSWER_MORE == viewType) {
            return new VHHtmlCommentAnswerMore();
        }

        // Fallback for TYPE_DIVIDER and any unrecognised type code.
        return new VHHtmlDivider();
    }

    /**
     * Puts the reply at the position remembered by openDetail. If that row is above the header,
     * titlePosition moves down by one so it still points just below the header; for example,
     * insertPosition 5 with titlePosition 20 gives 21.
     */
    public void addReply(CommentReplyEntity reply) {
        getItems().add(insertPosition, new ItemDataWrapper(TYPE_ANSWER, reply));
        if (insertPosition < titlePosition) {
            titlePosition++;
        }
        observer.notifyItemInserted(insertPosition);
        observer.notifyItemChanged(insertPosition + 1);
    }

    /**
     * Appends featured comments first, adding their header row only once, then the regular page,
     * and returns how many rows were added. For example, one featured and one regular comment,
     * each with no HTML elements or replies, add 1 header + 3 rows + 1 header + 3 rows = 8. Only
     * the header inserted by updateTitle is notified here, so the caller must report the appended
     * rows.
     */
    public int addComments(Comments comments) {
        List<ItemDataWrapper> items = getItems();
        int position = items.size();

        List<CommentItemEntity> wonderExtras = comments.getWonderfulComment();
        if (ListUtils.isNotEmpty(wonderExtras)) {
            if (!wonderfulHeaderAdded) {
                wonderfulHeaderAdded = true;
                items.add(new ItemDataWrapper(TYPE_PANEL_TITLE, comments.getWonderfulCount(), AppResources.getString(R.string.wonderful_comment)));
            }

            for (CommentItemEntity entity : wonderExtras) {
                addComment(entity);
            }
        }

        List<CommentItemEntity> commentItems = comments.getList();
        if (ListUtils.isNotEmpty(commentItems)) {
            // The total is read only when the page has regular comments. updateTitle runs before
            // the rows are appended, so on the first page the header lands directly above them.
            totalCount = comments.getTotalCount();
            updateTitle();

            for (CommentItemEntity entity : commentItems) {
                addComment(entity);
            }
        }

        // The returned count includes any header rows added in this call.
        return items.size() - position;
    }


    /**
     * The count is raised before updateTitle so the header shows it. The comment's rows then go
     * directly under the header, and the observer is told the exact number that insertComment
     * returns.
     */
    public void addNewComment(CommentItemEntity comment) {
        totalCount++;
        updateTitle();
        int size = insertComment(comment, titlePosition);
        if (observer != null) {
            observer.notifyItemRangeInserted(titlePosition, size);
        }
    }

    /**
     * Appends after the last row that getItemCount reports, without notifying the observer.
     */
    public void addComment(CommentItemEntity comment) {
        insertComment(comment, getItemCount());
    }

    /**
     * Inserts all rows of a comment starting at {@code startPos} and returns how many rows were added.
     */
    public int insertComment(CommentItemEntity comment, int startPos) {
        List<ItemDataWrapper> items = getItems();
        int position = startPos;

        // position moves forward after each add, so the rows keep their order and end up
        // contiguous from startPos.
        items.add(position++, new ItemDataWrapper(TYPE_USER, comment.getUser()));
        // Each ImgElement becomes an image row, and every other element becomes a paragraph row.
        List<IHtmlElement> elements = HtmlParser.parseHtml(comment.getContent());
        if (ListUtils.isNotEmpty(elements)) {
            for (IHtmlElement element : elements) {
                if (element instanceof ImgElement) {
                    items.add(position++, new ItemDataWrapper(TYPE_IMAGE, element));
                } else {
                    items.add(position++, new ItemDataWrapper(TYPE_PARAGRAPH, element));
                }
            }
        }
        items.add(position++, new ItemDataWrapper(TYPE_ANSWER_BAR, comment));

        List<CommentReplyEntity> replyComments = comment.getReplyComments();
        if (ListUtils.isNotEmpty(replyComments)) {
            for (CommentReplyEntity reply : replyComments) {
                // Each reply is stamped with its parent's id so that clicking it opens the parent
                // comment's detail page.
                reply.setCommentId(comment.getId());
                items.add(position++, new ItemDataWrapper(TYPE_ANSWER, reply));
            }

            // A more row is added only when fewer replies came with the comment than its reply
            // count; for example, 2 shown of 5 adds the row, which then reads 3.
            if (replyComments.size() < comment.getReplyCount()) {
                items.add(position++, new ItemDataWrapper(TYPE_ANSWER_MORE, comment));
            }
        }
        items.add(position++, new ItemDataWrapper(TYPE_DIVIDER, null));
        // For example, 2 HTML elements and 2 of 5 replies give 1 user + 2 + 1 bar + 2 + 1 more + 1
        // divider = 8 rows.
        return position - startPos;
    }

    /**
     * On the first call, the header is appended at the end of the list and titlePosition becomes
     * the list size, one past the header. On later calls, the count already in that header row is
     * replaced.
     */
    private void updateTitle() {
        List<ItemDataWrapper> items = getItems();
        if (!titleAdded) {
            titleAdded = true;
            items.add(new ItemDataWrapper(TYPE_PANEL_TITLE, totalCount, "最新评论"));
            titlePosition = items.size();
            if (observer != null) {
                observer.notifyItemInserted(titlePosition - 1);
            }
        } else {
            // addReply moves titlePosition when it inserts rows above the title, and the row
            // type is still checked before its count is replaced.
            ItemDataWrapper wrapper = items.get(titlePosition - 1);
            if (TYPE_PANEL_TITLE == wrapper.getType()) {
                // The count is stored boxed, which matches the Integer cast in
                // VHHtmlCommentPanelTitle.bind.
                wrapper.setItemData(totalCount);
                if (observer != null) {
                    observer.notifyItemChanged(titlePosition - 1);
                }
            }
        }
    }

    /**
     * Row under each comment body. It keeps the comment and row position from the last bind so the
     * click handlers act on the row currently shown.
     */
    class VHHtmlCommentAnswerBar implements ItemViewFactory {

        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_reply) TextView tvReply;
        @BindView(R.id.tv_praise) TextView tvPraise;

        private CommentItemEntity comment;
        private int position;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_html_comment_answer_bar, parent, false);
        }

        @Override
        public void initView(View view, int position) {
            // Fills the @BindView fields and wires the @OnClick methods to this inflated row.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object item, int itemCount) {
            bind(position, (ItemDataWrapper) item, itemCount);
        }

        public void bind(int position, ItemDataWrapper wrapper, int itemCount) {
            CommentItemEntity comment = (CommentItemEntity) wrapper.getItemData();
            this.comment = comment;
            this.position = position;

            tvTime.setText(comment.getTime());
            ViewHelper.setLikeCount(tvPraise, comment.getLikeCount());
        }

        @OnClick(R.id.tv_reply)
        void onReplyClick(View view) {

            // Runs only for a logged-in user. It opens the detail page with focusReply set to
            // true, and the comment id must parse as a long or a NumberFormatException is thrown.
            LoginChecker
                    .of(fragment)
                    .runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {

                            openDetail(position, Long.parseLong(comment.getId()), true);
                        }
                    });
        }

        /**
         * Updates optimistically: the like flag flips and the count moves by one before any
         * request is sent, so an unliked count of 7 becomes a liked 8 and a second tap returns it
         * to 7.
         */
        @OnClick(R.id.tv_praise)
        void onPraiseClick(final View v) {

            LoginChecker
                    .of(fragment)
                    .runIfLoggedIn(new Runnable() {
                        @Override
                        public void run() {
                            boolean selected = v.isSelected();
                            tvPraise.setSelected(!selected);
                            TextView tvPraise = (TextView) v;

                            comment.setLike(!comment.isLike());
                            if (comment.isLike()) {
                                comment.setLikeCount(comment.getLikeCount() + 1);
                            } else {
                                comment.setLikeCount(comment.getLikeCount() - 1);
                            }
                            if (comment.isLike()) {
                                ViewHelper.setLikeState(tvPraise, comment.getLikeCount(), true);
                            } else {
                                ViewHelper.setLikeState(tvPraise, comment.getLikeCount(), false);

                            }
                            // Debounce: only the last click within 500 ms is sent to the server
                            handler.removeMessages(R.integer.MSG_LIKE_COMMENT, comment);
                            // The message carries the comment as obj and the row in arg1. Because
                            // removeMessages matches on the same comment, only that comment's
                            // pending request is replaced, and other comments are left alone.
                            Message message = handler.obtainMessage(R.integer.MSG_LIKE_COMMENT, position, 0, comment);
                            handler.sendMessageDelayed(message, 500);
                        }
                    });
        }
    }

    /**
     * Reply row; a click opens the parent comment's detail page without focusing the reply box.
     */
    class VHHtmlCommentAnswer implements ItemViewFactory {

        @BindView(R.id.tv_html_answer) TextView tvHtmlAnswer;

        private CommentReplyEntity reply;
        private int position;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_html_comment_answer, parent, false);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object item, int itemCount) {
            bind(position, (ItemDataWrapper) item, itemCount);
        }

        public void bind(int position, ItemDataWrapper wrapper, int itemCount) {
            CommentReplyEntity reply = (CommentReplyEntity) wrapper.getItemData();
            ViewHelper.setCommentText(tvHtmlAnswer, textColor, reply);
            this.reply = reply;
            this.position = position;
        }


        @OnClick(R.id.tv_html_answer)
        void onAnswerClick(View v) {
            // The parent id comes from setCommentId in insertComment and must parse as a long.
            openDetail(position, Long.parseLong(reply.getCommentId()), false);
        }
    }

    /**
     * Divider closing each comment block; its top padding depends on what getItem returns for the
     * bound position.
     */
    class VHHtmlDivider implements ItemViewFactory {

        View dividerView;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_html_comment_divider, parent, false);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            dividerView = view;
        }

        @Override
        public void bindViewData(int position, Object item, int itemCount) {
            bind(position, (ItemDataWrapper) item, itemCount);
        }

        public void bind(int position, ItemDataWrapper wrapper, int itemCount) {

            // Gives 15dp of top padding unless that row is an answer bar, in which case there is
            // no padding.
            ItemDataWrapper afterWrapper = (ItemDataWrapper) getItem(position);
            if (afterWrapper.getType() != HtmlCommentAdapter.TYPE_ANSWER_BAR) {
                dividerView.setPadding(0, ScreenUtils.dp2px(15.0F), 0, 0);
            } else {
                dividerView.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Header row showing a title from the wrapper's extra text and a count from its item data.
     */
    class VHHtmlCommentPanelTitle implements ItemViewFactory {

        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_comment_count) TextView tvCommentCount;
        @BindView(R.id.iv_right_icon) ImageView ivRightIcon;

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_html_comment_panel_title, parent, false);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewData(int position, Object item, int itemCount) {
            bind(position, (ItemDataWrapper) item, itemCount);
        }

        public void bind(int position, ItemDataWrapper wrapper, int itemCount) {

            // Item data must be an Integer; both headers store an int count.
            Integer count = (Integer) wrapper.getItemData();
            tvCommentCount.setText(String.format("%s条", count));

            String text = wrapper.getExtra();
            tvTitle.setText(text);
            // The icon is shown only for titles with this prefix. Otherwise it is made INVISIBLE,
            // which keeps its space in the layout. The title text must not be null.
            if (text.startsWith("精彩")) {
                ivRightIcon.setVisibility(View.VISIBLE);
                ivRightIcon.setImageResource(R.drawable.ic_wonderful_comments);
            } else {
                ivRightIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shown under a comment whose replies were cut short; a click opens the full detail page.
     */
    class VHHtmlCommentAnswerMore implements ItemViewFactory {
        @BindView(R.id.tv_answer_more) TextView tvAnswerMore;
        private CommentItemEntity comment;
        private int position;

        @Override
        public void bindViewData(int position, Object item, int itemCount) {
            bind(position, (ItemDataWrapper) item, itemCount);
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_html_comment_answer_more, parent, false);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
        }

        public void bind(int position, ItemDataWrapper wrapper, int itemCount) {
            CommentItemEntity comment = (CommentItemEntity) wrapper.getItemData();
            this.comment = comment;
            this.position = position;

            // The remaining count is the reply total minus the replies shown, for example 5 - 2 =
            // 3.
            tvAnswerMore.setText(String.format("还有%s条回复",
                    comment.getReplyCount() - comment.getReplyComments().size()));
        }

        @OnClick(R.id.tv_answer_more)
        void onMoreClick(View v) {

            openDetail(this.position, Long.parseLong(comment.getId()), false);
        }
    }

    /**
     * Remembers the position after the comment's last reply (where a new reply is inserted)
     * and opens the comment detail page.
     */
    private void openDetail(int position, long id, boolean focusReply) {

        int type = ((ItemDataWrapper) getItem(position)).getType();
        // Walks forward from the clicked row to the first more or divider row, which marks the end
        // of the comment's replies. For example, with the bar at 10, replies at 11 and 12 and the
        // divider at 13, the walk stops at 13, so a new reply goes after the last reply. Every
        // block built by insertComment ends in a divider, so the walk stays within the block.
        while ((TYPE_ANSWER_MORE != type && TYPE_DIVIDER != type)) {
            insertPosition = position++;
            type = ((ItemDataWrapper) getItem(position)).getType();
        }

        insertPosition = position;
        // The detail page gets both the comment id and the source id and type this adapter was
        // built with.
        RichCommentDetailActivity.start(context, id, sourceId, sourceType, focusReply);
    }


    @Override
    public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {

    }

    @Override
    public void onFragmentStopped() {

    }

    @Override
    public void onFragmentPaused() {

    }

    /**
     * Drops every queued like request, so a like toggled less than 500ms before destruction is
     * never sent and the handler stops referencing comments.
     */
    @Override
    public void onFragmentDestroyed(Fragment fragment) {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFragmentResumed() {

    }

    /**
     * Sends the last queued like change for each comment once its 500ms delay passes.
     */
    private class LikeMessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == R.integer.MSG_LIKE_COMMENT) {

                CommentItemEntity obj = (CommentItemEntity) msg.obj;
                // Called with the comment's id and the fixed arguments true and 3. The callback is
                // tied to the fragment, and success needs no UI work because the row was already
                // updated on click.
                commentApi.deleteComment(true, obj.getId(), 3, new RequestCallback(fragment) {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {

                    }
                });
            }
        }
    }
}
