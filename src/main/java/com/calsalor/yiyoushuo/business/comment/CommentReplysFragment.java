/*
 * Shows a single comment with its paged replies and a bottom bar for typing a reply.
 * LoadingFragment calls requestData, which asks the presenter for the page in `page` with 10
 * items, and then calls bindData. The first bind builds the adapter from the returned comment and
 * points the reply bar at the comment's author; later binds append replies and refresh the list.
 * The presenter reports back through showReply, showLiked and showCommentConfig. After a reply or
 * a like, the comment is posted on EventBus as a CommentItemEvent that carries at most its first
 * four replies.
 */
package com.calsalor.yiyoushuo.business.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.calsalor.yiyoushuo.app.b.CommentItemEvent;
import com.calsalor.yiyoushuo.app.utils.KeyboardUtils;
import com.calsalor.yiyoushuo.business.comment.adapter.CommentReplyAdapter;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplys;
import com.calsalor.yiyoushuo.data.remote.api.CommentApi;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.LoadingFragment;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.util.ToastUtils;
import com.calsalor.yiyoushuo.widget.SimpleTextWatcher;
import com.ixingfei.helper.ftxd.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentReplysFragment extends LoadingFragment implements View.OnClickListener, OnLoadMoreListener, CommentReplyContract.CommentReplyView {

    //评论回复列表
    private List<CommentReplyEntity> replys = new ArrayList<>();
    private CommentReplyAdapter adapter;
    private CommentConfig config;
    private String commentId;
    private CommentItemEntity comment;
    /**
     * Next page to fetch. It starts at 1 and bindData increments it after each successful load, so
     * the requests go 1, 2, 3 and so on.
     */
    private int page = 1;
    /**
     * Copied from the last response. When false, all replies are loaded, and showReply appends new
     * replies locally.
     */
    private boolean hasMore;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;

    private LinearLayout replyContainer;
    private TextView replyToText;
    private EditText contentEdit;
    private TextView sendButton;


    public static CommentReplysFragment newInstance(Bundle param) {
        CommentReplysFragment fragment = new CommentReplysFragment();
        // This writes into the caller's Bundle. The bundle should already hold arg_comment_id,
        // which onCreate reads.
        param.putBoolean("arg_load_on_start", true);
        fragment.setArguments(param);
        return fragment;
    }


    @Override
    public BasePresenter createPresenter() {
        return createPresenter2();
    }

    @Override
    public Fragment getFragment() {
        return getSelf();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Pull-to-refresh is turned off; more replies come only through load-more paging.
        setRefreshEnabled(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg == null && !arg.containsKey("arg_comment_id")) {
            throw new IllegalArgumentException("must pass bundle argument");
        }
        commentId = arg.getString("arg_comment_id");
    }

    public CommentReplyContract.CommentReplyPresenter createPresenter2() {
        return new CommentReplyPresenterImpl(new CommentApi(), this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_comment_reply, container, false);
        bindViews(view);
        setupListeners();
        return view;
    }

    @Override
    protected ApiResponse requestData() throws NetException {
        // Reads the current `page`. bindData advances it only after the data arrives, so a retry
        // asks for the same page again.
        return ((CommentReplyContract.CommentReplyPresenter) presenter).fetchReplies(commentId, page, 10);
    }

    @Override
    protected void bindData(ApiResponse response) {
        // The load-more spinner is stopped before anything else, so it stops even when the list
        // does not change.
        swipeLayout.setLoadingMore(false);
        CommentReplys data = (CommentReplys) response.getData();
        hasMore = data.isHasMore();
        if (!data.isHasMore()) {
            swipeLayout.setLoadMoreEnabled(false);
        }

        // New replies are appended, then the page advances. For example, after pages 1 and 2 of 10
        // each there are 20 replies and page is 3.
        replys.addAll(data.getList());
        page++;

        // The adapter is null only on the first bind, so the header comment and the default reply
        // target come from the first response alone. Its reply count is set from the server's
        // total, not from the loaded size.
        if (adapter == null) {
            comment = data.getComment();
            comment.setReplyCount(data.getTotalCount());

            adapter = new CommentReplyAdapter(comment, replys, (CommentReplyContract.CommentReplyPresenter) presenter);
            recyclerView.setAdapter(adapter);
            //默认回复评论
            config = new CommentConfig();
            config.commentId = commentId;
            // By default the reply goes to the comment itself: only commentId and the author's
            // name are set, and toReplyId stays unset.
            config.toReplyName = comment.getUser().getNickname();

            // For the name "Ann" the text is "回复@Ann: " with length 8. Characters 0–2 get the grey
            // colour, and characters 3–8, the name plus ": ", are bold.
            String text = String.format("回复@%s: ", config.toReplyName);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.new_text_grey)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), "回复@".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyToText.setText(ssb);
        } else {

            // Pages after the first refresh the whole list, because new items were appended to the
            // shared `replys` list.
            adapter.notifyDataSetChanged();
        }
    }

    private void bindViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) root.findViewById(R.id.stll_comment_replys);
        replyContainer = (LinearLayout) root.findViewById(R.id.ll_comment_reply);
        replyToText = (TextView) root.findViewById(R.id.tv_to_reply);
        contentEdit = (EditText) root.findViewById(R.id.et_content);
        sendButton = (TextView) root.findViewById(R.id.tv_send_msg);
    }

    private void setupListeners() {
        sendButton.setOnClickListener(this);
        swipeLayout.setOnLoadMoreListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops and the list can no longer scroll down, the swipe layout is
                // put into its load-more state. Any other scroll state hides the keyboard.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeLayout.setLoadingMore(true);
                    }
                } else {
                    KeyboardUtils.hideSoftInput(activity, recyclerView);
                }
            }

        });

        //输入监听
        contentEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables send; sendComment trims and still rejects text made
                // only of spaces.
                sendButton.setEnabled(s.length() > 0);
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Runs the loading cycle again with the current `page`, which bindData has already
        // advanced.
        refreshData();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(activity, msg);
    }

    @Override
    public void showLiked(String msg) {
        // The message is ignored; a like only re-broadcasts the comment.
        postCommentEvent();
    }

    @Override
    public void showReply(CommentReplyEntity entity) {
        // The reply count always grows. The reply is added to the list only when every page is
        // loaded, otherwise it would appear ahead of replies that have not been fetched yet.
        comment.setReplyCount(comment.getReplyCount() + 1);
        if (!hasMore) {
            //如果是第一次回复
            if (replys.isEmpty()) {
                // Position 1 is refreshed when the first reply arrives.
                adapter.notifyItemChanged(1);
            }
            replys.add(entity);
            // The position is the new size plus one. For the first reply the size becomes 1, so
            // position 2 is inserted.
            adapter.notifyItemInserted(replys.size() + 1);
        }
        postCommentEvent();
    }

    private void postCommentEvent() {
        // Caps the preview at four replies, so with 7 replies the first 4 go out. The copy into a
        // new ArrayList keeps the event from holding a subList view of `replys`.
        int replysSize = replys.size() <= 4 ? replys.size() : 4;
        comment.setReplyComments(new ArrayList<>(replys.subList(0, replysSize)));
        // Event type 1; RichWriteCommentFragment posts type 3 for a new comment.
        EventBus.getDefault().post(new CommentItemEvent(comment, 1));
    }


    @Override
    public void showCommentConfig(int type, CommentConfig config) {
        // VISIBLE focuses the input and shows the keyboard, and GONE hides it; other values leave
        // the keyboard alone. A null config keeps the current reply target.
        if (type == View.VISIBLE) {
            contentEdit.requestFocus();
            KeyboardUtils.showSoftInput(activity, contentEdit);
        } else if (View.GONE == type) {
            KeyboardUtils.hideSoftInput(activity, contentEdit);
        }

        if (config != null) {
            this.config = config;
            String text = String.format("回复@%s: ", this.config.toReplyName);
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.new_text_grey)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new StyleSpan(Typeface.BOLD), "回复@".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyToText.setText(ssb);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_send_msg) {
            sendComment(v);
        }
    }

    private void sendComment(View v) {
        // config stays null until the first bindData, and a tap before that does nothing.
        if (config != null) {
            String content = contentEdit.getText().toString().trim();
            if (StringUtils.isEmpty(content)) {
                ToastUtils.showShort(activity, "评论不能为空");
                return;
            }

            ((CommentReplyContract.CommentReplyPresenter) presenter).sendReply(config.commentId, config.toReplyId, content);
            showCommentConfig(View.GONE, null);
            contentEdit.setText("");
        }
    }

    public CommentReplysFragment getSelf() {
        return this;
    }
}
