/*
 * Shows a paged list of comment messages, with one row layout chosen per message source. loadData
 * fetches each page through the message API. getItemViewType turns a message's fromData type, and
 * for some types whether receiver data exists, into a view-type int. createViewHolder turns that
 * int into one of six inner holders. Each holder inflates its layout, binds views with ButterKnife
 * in initView, fills them in bindData, and routes clicks to a detail screen, a reply thread or the
 * quick-reply screen through the shared replyToComment and replyToSender. onCreate has to run
 * first, because the holders share imageLoader and loadData uses messageService.
 */
package com.calsalor.yiyoushuo.ui.fragment.message;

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

import com.calsalor.yiyoushuo.activity.CommentReplysActivity;
import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.activity.PicInfoDetailActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.SubjectDetailActivity;
import com.calsalor.yiyoushuo.activity.VideoInfoDetailActivity;
import com.calsalor.yiyoushuo.app.comment.SourceTypeMapper;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.QuickReplyActivity;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.business.detail.GameDetailActivity;
import com.calsalor.yiyoushuo.data.entity.message.MessageEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.MessageApi;
import com.calsalor.yiyoushuo.data.remote.api.MessageRemoteSource;
import com.calsalor.yiyoushuo.data.remote.exception.NetException;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.adapter.ItemViewFactory;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.base.RecycleViewFragment;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.comment.ReplyTextView;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import io.techery.properratingbar.ProperRatingBar;

public class MyCommentFragment extends RecycleViewFragment<MessageEntity, BasePresenter> {

    /**
     * A static factory is used so the load-on-start flag travels in the arguments Bundle, which
     * Android restores when it recreates the fragment. A constructor field would be lost on
     * recreation.
     */
    public static MyCommentFragment newInstance() {
        MyCommentFragment fragment = new MyCommentFragment();
        Bundle args = new Bundle();
        args.putBoolean("arg_load_on_start", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onCreate. loadData calls it for every page, so it is null if paging starts before
     * onCreate.
     */
    private MessageApi messageService;
    /**
     * Shared by every row holder for avatars, covers and game icons. It is built from this
     * fragment in onCreate, so rows must not be bound earlier.
     */
    private ImageLoader2 imageLoader;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base fragment's onCreate runs first, then the data source and image loader are
        // created once for this fragment instance.
        super.onCreate(savedInstanceState);
        messageService = new MessageRemoteSource();
        imageLoader = ImageLoaderFactory.create(this);
    }

    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        return messageService.getMessages(false, 3, page, null);
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        return viewType == 0 ? new CommentGameVH() :
                viewType == 1 ? new CommentInfoVH() :
                        viewType == 3 ? new CommentPostVH() :
                                viewType == 2 ? new CommentSubjectVH() :
                                viewType == 5?new CommentPKVH():new PostCommentVH();
    }

    @Override
    protected int getItemViewType(int position, MessageEntity item) {
        int type = item.getFromData().getType();
        return type == 0 ? 0 : type == 1 ? 1 : type == 2 ? 2 : type == 4? 5:item.getReceiverData() == null ? 3 : 4;
    }

    /**
     * Row holder for source type 4 (view type 5), shown in the info layout. The container opens
     * the PK detail, and the rest of the row opens the reply thread for the message itself.
     */
    class CommentPKVH implements View.OnClickListener, ItemViewFactory {


        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_reply_content)
        TextView mTvReplyContent;
        @BindView(R.id.tv_comment)
        ReplyTextView mTvComment;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        /**
         * The last item passed to bindData. Holders are reused as the list scrolls, so onClick
         * reads this field to act on the row currently shown.
         */
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            // The adapter hands items over as Object. The cast holds because the fragment's list
            // is typed on MessageEntity.
            bindData(position, (MessageEntity) item, viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity item, int itemType) {
            this.message = item;
            MessageEntity.FromDataEntity fromData = item.getFromData();

            MessageEntity.SenderDataEntity senderData = item.getSenderData();
            // The sender and its user are read without null checks, so every message routed here
            // must carry both.
            UserEntity data = senderData.getUser();
            imageLoader.loadCircle(data.getAvatar(), mIvAvatar);
            mTvName.setText(data.getNickname());
            mTvTime.setText(item.getTime());
            ViewHelper.setGenderIcon(mIvGender, data.getGender());
            ViewHelper.setVipLevelBadge(mTvUserLevel, data.getLevel());

            // The sender's text and the UGC body both go through stripHtml, so server markup shows
            // as plain text.
            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = item.getReceiverData();


            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));

            // With no cover URL the icon is hidden. Otherwise a reused row could keep showing the
            // previous item's cover.
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            // The quoted comment line needs both receiver data and a reply user.
            // receiverData.getUser() is then read without a check.
            if(receiverData == null || receiverData.getReplyUser() == null){
                mTvComment.setVisibility(View.GONE);
            }else {
                UserEntity replyUser = receiverData.getReplyUser();
                String replyNickname = replyUser != null ? replyUser.getNickname() : "";
                mTvComment.setContent(receiverData.getUser().getNickname(), replyNickname, StringUtils.stripHtml(receiverData.getContent()));
                mTvComment.setVisibility(View.VISIBLE);
            }
            // The reply text is hidden on every PK row, so this row kind offers no quick reply
            // from the list.
            mTvReply.setVisibility(View.GONE);


        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            String id = message.getId();
            if (v.getId() == R.id.ll_container) {
                PKDetailActivity.start(activity, message.getFromData().getId());
            } else if (v.getId() == R.id.tv_reply) {
                replyToComment(message);
            } else {
                CommentReplysActivity.start(activity, id);
            }
        }

    }
    /**
     * Opens the quick-reply screen aimed at the sender's comment. commentId, the reply target's
     * nickname and the target's user id come from senderData, targetId comes from fromData, and
     * the source code is SourceTypeMapper applied to the fromData type. senderData and its user
     * must be non-null.
     */
    private void replyToComment(MessageEntity item) {
        CommentConfig config = new CommentConfig();
        config.commentId = item.getSenderData().getId();
        config.toReplyName = item.getSenderData().getUser().getNickname();
        config.toReplyId = item.getSenderData().getUser().getUserId();
        config.targetId = item.getFromData().getId();
        QuickReplyActivity.start(activity, config, SourceTypeMapper.toCode(item.getFromData().getType()));
    }

    /**
     * Same as replyToComment except that toReplyId is left unset. Only CommentPostVH calls it.
     */
    private void replyToSender(MessageEntity item) {
        CommentConfig config = new CommentConfig();
        config.commentId = item.getSenderData().getId();
        config.toReplyName = item.getSenderData().getUser().getNickname();
        config.targetId = item.getFromData().getId();
        QuickReplyActivity.start(activity, config, SourceTypeMapper.toCode(item.getFromData().getType()));
    }
    /**
     * Row holder for source type 2 (view type 2), shown in the info layout. Container clicks open
     * the subject detail.
     */
    class CommentSubjectVH implements View.OnClickListener, ItemViewFactory {


        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_reply_content)
        TextView mTvReplyContent;
        @BindView(R.id.tv_comment)
        ReplyTextView mTvComment;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            bindData(position, (MessageEntity) item, viewType);
        }

        @Override
        public void initView(View view, int position) {
            // Binding comes first so the listener calls below reach real views. All three
            // registrations share this holder's onClick.
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity item, int itemType) {
            this.message = item;
            MessageEntity.FromDataEntity fromData = item.getFromData();

            MessageEntity.SenderDataEntity senderData = item.getSenderData();
            // Reading the sender's user without a check assumes every subject message carries
            // sender data.
            UserEntity data = senderData.getUser();
            imageLoader.loadCircle(data.getAvatar(), mIvAvatar);
            mTvName.setText(data.getNickname());
            mTvTime.setText(item.getTime());
            ViewHelper.setGenderIcon(mIvGender, data.getGender());
            ViewHelper.setVipLevelBadge(mTvUserLevel, data.getLevel());

            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = item.getReceiverData();


            // UGC title and stripped UGC body fill the preview block that sits under the sender's
            // line.
            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));

            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            // The comment line appears only when there is a reply user. Rows without one hide it,
            // so a reused row never shows stale text.
            if(receiverData == null || receiverData.getReplyUser() == null){
                mTvComment.setVisibility(View.GONE);
            }else {
                UserEntity replyUser = receiverData.getReplyUser();
                String replyNickname = replyUser != null ? replyUser.getNickname() : "";
                mTvComment.setContent(receiverData.getUser().getNickname(), replyNickname, StringUtils.stripHtml(receiverData.getContent()));
                mTvComment.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_container) {
                SubjectDetailActivity.start(activity, message.getFromData().getId());
            } else if (v.getId() == R.id.tv_reply) {
                replyToComment(message);
            }else if (message.getReceiverData() != null) {
                CommentReplysActivity.start(activity, message.getReceiverData().getId());
            }
        }

    }

    /**
     * Row holder for view type 4: a source type other than 0, 1, 2 or 4 with receiver data
     * present. It shows the info layout, and container clicks open the post detail with 16 as the
     * last argument.
     */
    class PostCommentVH implements View.OnClickListener, ItemViewFactory {


        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_reply_content)
        TextView mTvReplyContent;
        @BindView(R.id.tv_comment)
        ReplyTextView mTvComment;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            bindData(position, (MessageEntity) item, viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity item, int itemType) {
            // Every bind overwrites message, which keeps onClick in step with the reused row.
            this.message = item;
            MessageEntity.FromDataEntity fromData = item.getFromData();

            MessageEntity.SenderDataEntity senderData = item.getSenderData();
            UserEntity data = senderData.getUser();
            imageLoader.loadCircle(data.getAvatar(), mIvAvatar);
            mTvName.setText(data.getNickname());
            mTvTime.setText(item.getTime());
            ViewHelper.setGenderIcon(mIvGender, data.getGender());
            ViewHelper.setVipLevelBadge(mTvUserLevel, data.getLevel());

            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = item.getReceiverData();


            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));

            // A missing cover hides the icon. Otherwise the cover is loaded blurred, as in the
            // other info-layout holders.
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            // The receiver data is always present for this view type, but the comment line still
            // depends on a reply user being set.
            if(receiverData == null || receiverData.getReplyUser() == null){
                mTvComment.setVisibility(View.GONE);
            }else {
                UserEntity replyUser = receiverData.getReplyUser();
                String replyNickname = replyUser != null ? replyUser.getNickname() : "";
                mTvComment.setContent(receiverData.getUser().getNickname(), replyNickname, StringUtils.stripHtml(receiverData.getContent()));
                mTvComment.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            // fromData is read before the branch, so a null source makes every click on this row
            // fail, not only container clicks.
            MessageEntity.FromDataEntity fromData = message.getFromData();
            if (v.getId() == R.id.ll_container) {
                PostDetailActivity.start(activity, fromData.getId(), 16);
            } else if (v.getId() == R.id.tv_reply) {
                replyToComment(message);
            }else if (message.getReceiverData() != null) {
                CommentReplysActivity.start(activity, message.getReceiverData().getId());
            }
        }

    }

    /**
     * Row holder for view type 3: a source type other than 0, 1, 2 or 4 with no receiver data. It
     * inflates the post layout, which has no tv_comment, so no quoted comment is bound.
     */
    class CommentPostVH implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_reply_content)
        TextView mTvReplyContent;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;

        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            bindData(position, (MessageEntity) item, viewType);
        }

        @Override
        public void initView(View view, int position) {
            // Same registration as the other holders: the container, the row and the reply text
            // all report to onClick.
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        /**
         * No receiver data is read here, which matches the null-receiver case that routes messages
         * to this holder.
         */
        public void bindData(int position, MessageEntity item, int itemType) {
            this.message = item;
            MessageEntity.FromDataEntity fromData = item.getFromData();
            MessageEntity.SenderDataEntity senderData = item.getSenderData();
            UserEntity data = senderData.getUser();
            imageLoader.loadCircle(data.getAvatar(), mIvAvatar);
            mTvName.setText(data.getNickname());
            mTvTime.setText(item.getTime());
            ViewHelper.setGenderIcon(mIvGender, data.getGender());
            ViewHelper.setVipLevelBadge(mTvUserLevel, data.getLevel());

            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));

            // The icon is hidden without a cover and loaded blurred otherwise, so reused rows do
            // not keep an old image.
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_post, parent, false);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_reply) {
                replyToSender(message);
            } else {
                PostDetailActivity.start(activity, message.getFromData().getId(), 9);
            }
        }

    }

    /**
     * Row holder for source type 0 (view type 0), shown in the game layout. It shows the game's
     * name, tag, score and recommendation text in place of a UGC title and body.
     */
    class CommentGameVH implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_reply_content)
        TextView mTvReplyContent;
        @BindView(R.id.tv_comment)
        ReplyTextView mTvComment;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_game)
        TextView mTvGame;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.prb_grade)
        ProperRatingBar mPrbGrade;
        @BindView(R.id.tv_grade)
        TextView mTvGrade;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;

        private MessageEntity message;
        /**
         * Pixel radius for the rounded game icon. initView computes it once per holder from 6dp,
         * so the density conversion is not repeated on every bind.
         */
        private int cornerRadius;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            bindData(position, (MessageEntity) item, viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
            // Computed after the views are bound but before any bindData call, which reads it when
            // loading the icon.
            cornerRadius = ScreenUtils.dp2px(6.0F);
        }

        public void bindData(int position, MessageEntity item, int itemType) {
            this.message = item;
            MessageEntity.FromDataEntity fromData = item.getFromData();

            MessageEntity.SenderDataEntity senderData = item.getSenderData();
            UserEntity data = senderData.getUser();
            imageLoader.loadCircle(data.getAvatar(), mIvAvatar);
            mTvName.setText(data.getNickname());
            mTvTime.setText(item.getTime());
            ViewHelper.setGenderIcon(mIvGender, data.getGender());
            ViewHelper.setVipLevelBadge(mTvUserLevel, data.getLevel());

            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = item.getReceiverData();

            mTvGame.setText(fromData.getGameName());
            // The score text uses 1 as the decimals argument and adds the 分 suffix. The star bar
            // gets the score cut down by the int cast, so a score of 8.7 sets 8 stars.
            mTvGrade.setText(NumberUtils.formatFixedDecimal(fromData.getGameScore(), 1) + "分");
            mTvTag.setText(fromData.getMainTag());
            mPrbGrade.setRating((int) fromData.getGameScore());
            mTvDesc.setText(StringUtils.stripHtml(fromData.getGameRcommendReason()));

            // Game icons go through loadWithResId with the corner radius, not the blurred loader
            // used for UGC covers.
            if (StringUtils.isEmpty((CharSequence) fromData.getGameIcon())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadWithResId(fromData.getGameIcon(), mIvIcon, cornerRadius);
            }

            // As in the other holders, the comment line is shown only when both receiver data and
            // a reply user exist.
            if(receiverData == null || receiverData.getReplyUser() == null){
                mTvComment.setVisibility(View.GONE);
            }else {
                UserEntity replyUser = receiverData.getReplyUser();
                String replyNickname = replyUser != null ? replyUser.getNickname() : "";
                mTvComment.setContent(receiverData.getUser().getNickname(), replyNickname, StringUtils.stripHtml(receiverData.getContent()));
                mTvComment.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_game, parent, false);
        }

        @Override
        public void onClick(View v) {
            // The container parses the source id as a long, so a non-numeric id throws
            // NumberFormatException.
            if (v.getId() == R.id.ll_container) {
                GameDetailActivity.launch(activity, Long.parseLong(message.getFromData().getId()) , 16);
            } else if (v.getId() == R.id.tv_reply) {
                replyToComment(message);
            } else {
                // The fallback opens the reply thread for the sender's comment id, not the
                // receiver's, and skips rows without sender data.
                if (message.getSenderData() != null) {
                    CommentReplysActivity.start(activity, message.getSenderData().getId());
                }
            }
        }

    }

    /**
     * Row holder for source type 1 (view type 1), shown in the info layout. Container clicks open
     * a video or picture detail, depending on fromData's style.
     */
    class CommentInfoVH implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_user_level)
        TextView mTvUserLevel;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_reply)
        TextView mTvReply;
        @BindView(R.id.tv_reply_content)
        TextView mTvReplyContent;
        @BindView(R.id.tv_comment)
        ReplyTextView mTvComment;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;

        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object item, int viewType) {
            bindData(position, (MessageEntity) item, viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity item, int itemType) {
            this.message = item;
            MessageEntity.FromDataEntity fromData = item.getFromData();

            MessageEntity.SenderDataEntity senderData = item.getSenderData();
            // The sender's user is required here as well: a message without one fails while it is
            // being bound.
            UserEntity data = senderData.getUser();
            imageLoader.loadCircle(data.getAvatar(), mIvAvatar);
            mTvName.setText(data.getNickname());
            ViewHelper.setGenderIcon(mIvGender, data.getGender());
            mTvTime.setText(item.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, data.getLevel());

            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = item.getReceiverData();


            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));

            // A missing cover hides the icon. Otherwise it is loaded blurred, so a reused row does
            // not keep the previous image.
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            // The comment line is shown only with both receiver data and a reply user. Otherwise
            // it is hidden so old text does not persist.
            if(receiverData == null || receiverData.getReplyUser() == null){
                mTvComment.setVisibility(View.GONE);
            }else {
                UserEntity replyUser = receiverData.getReplyUser();
                String replyNickname = replyUser != null ? replyUser.getNickname() : "";
                mTvComment.setContent(receiverData.getUser().getNickname(), replyNickname, StringUtils.stripHtml(receiverData.getContent()));
                mTvComment.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            MessageEntity.FromDataEntity fromData = message.getFromData();
            // Only styles 2 and 3 lead anywhere. A container click on an item of any other style
            // does nothing.
            if (v.getId() == R.id.ll_container) {
                if (fromData.getStyle() == 2) {
                    VideoInfoDetailActivity.start(activity, fromData.getId(), 16);
                } else if (fromData.getStyle() == 3) {
                    PicInfoDetailActivity.start(activity, fromData.getId(), 16);
                }
            } else if (v.getId() == R.id.tv_reply) {
                replyToComment(message);
            } else {
                // A click outside the container and reply text opens the receiver's reply thread,
                // and is ignored when the message has no receiver data.
                if (message.getReceiverData() != null) {
                    CommentReplysActivity.start(activity, message.getReceiverData().getId());
                }
            }
        }

    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        emptyView.setViceEmptyTitle(getString(R.string.my_comment_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_my_comment_empty);
        return true;
    }

}
