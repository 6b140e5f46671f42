/*
 * Lists praise notifications fetched page by page from the message API, and renders each one as
 * one of six row kinds. The overridden hooks give the base list fragment a page of data
 * (loadData), the messages worth showing (parseItems, which drops any message without source
 * data), a view type per message (getItemViewType) and a holder per view type (createViewHolder).
 * Each holder binds its views once in initView, fills them per message in bindMessage and keeps
 * that message for onClick, which opens a detail or comment-reply screen through the activity
 * field. All holders share the image loader and API source created in onCreate, so loading and
 * binding must come after onCreate.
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
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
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
import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.NumberUtils;
import com.calsalor.yiyoushuo.util.ScreenUtils;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.comment.ReplyTextView;
import com.calsalor.yiyoushuo.widget.loading.EmptyStateView;
import com.calsalor.yyslibrary.image.ImageLoader2;
import com.ixingfei.helper.ftxd.R;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PraiseMeFragment extends RecycleViewFragment<MessageEntity, BasePresenter> {

    /**
     * Created in onCreate. loadData dereferences it, so it must not run earlier.
     */
    private MessageApi apiService;
    /**
     * Shared by every holder for avatars, game icons and blurred covers. It is obtained for this
     * fragment through ImageLoaderFactory.with.
     */
    private ImageLoader2 imageLoader;
    /**
     * Working list for the array path of parseItems. It is replaced with a fresh list for each
     * array page and filled by addMessages, which depends on it having been set first.
     */
    private List<MessageEntity> items;

    /**
     * The arguments bundle carries only arg_load_on_start set to true. Creating the fragment here
     * is what puts that flag in place.
     */
    public static PraiseMeFragment newInstance() {
        PraiseMeFragment fragment = new PraiseMeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("arg_load_on_start", true);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Both collaborators are created after the base setup and before any page load or row bind can
     * use them. A re-created fragment gets new instances.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiService = new MessageRemoteSource();
        imageLoader = ImageLoaderFactory.with(this);
    }

    /**
     * Only page reaches the API. refresh and startIndex are not forwarded, so every page
     * request sends the same query apart from its page number.
     */
    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page)
            throws NetException {
        return apiService.getMessages(false, 2, page, null);
    }

    /**
     * Must stay in step with getItemViewType: 0 game, 1 info, 2 subject, 3 post, 5 PK, and any other
     * value (in practice 4) the post-comment holder. A view type added on one side only ends up on
     * the post-comment holder.
     */
    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        return viewType == 0 ? new PraiseMeGameVH()
                : viewType == 1 ? new PraiseMeInfoVH()
                        : viewType == 3
                                ? new PraiseMePostVH()
                                : viewType == 2
                                        ? new PraiseMeSubjectVH()
                                        : viewType == 5 ? new PraiseMePKVH()
                                                : new PraiseMePostCommentVH();
    }

    /**
     * Filters in place through the iterator, removing every message whose source data is null, so
     * the row holders can read getFromData directly. A null or empty list is left untouched, and
     * the list passed in must support removal. Example: messages with source data [x, none, y]
     * become [x, y].
     */
    public void removeEmptyMessages(List<MessageEntity> messages) {
        if (ListUtils.isNotEmpty(messages)) {
            // Iterator.remove is the way to drop elements during iteration without a
            // ConcurrentModificationException.
            Iterator<MessageEntity> iterator = messages.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getFromData() == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Both load paths come through here: an array page goes through addMessages, a list through
     * removeEmptyMessages (then the base class adds it).
     */
    @Override
    protected List<MessageEntity> parseItems(Object data, boolean refresh) {
        // An array page becomes a new list, so each array page replaces items instead of appending
        // to earlier pages.
        if (data instanceof MessageEntity[]) {
            items = new ArrayList<MessageEntity>();
            addMessages((MessageEntity[]) data);
            return items;
        }
        // The caller's own list object is changed here, not a copy.
        removeEmptyMessages((List<MessageEntity>) data);
        return null;
    }

    /**
     * Appends, in array order, each message that has source data to items, which must already
     * exist. A null array adds nothing. Example: [a, b without source, c] appends a and then c.
     */
    protected void addMessages(MessageEntity[] messages) {
        if (messages != null) {
            for (int i = 0; i < messages.length; i++) {
                if (messages[i].getFromData() != null) {
                    items.add(messages[i]);
                }
            }
        }
    }

    /**
     * Returns only the values 0 to 5, and returns 4 only when receiver data is non-null. Example:
     * source type 4 gives 5 (PK row); source type 3 gives 3 (post row) without receiver data and 4
     * (post-comment row) with it.
     */
    @Override
    protected int getItemViewType(int adapterPosition, MessageEntity message) {
        MessageEntity.FromDataEntity data = message.getFromData();
        // This only logs. Both parseItems paths already remove messages without source data before
        // they are listed.
        if (data == null) {
            Logger.error("PraiseMe", "null");
        }
        // Maps the source type to a view type; a missing source falls through to the post types
        switch (data == null ? 5 : data.getType()) {
            case 1:
                return 1;

            case 2:
                return 2;

            // Source type 4 maps to view type 5 because view type 4 is taken by the post-comment
            // row below.
            case 4:
                return 5;
            case 0:
                return 0;
            default:
                // Without receiver data, the message goes to the post row, which never reads
                // receiver data. With receiver data, it goes to the post-comment row, whose
                // onClick relies on it.
                if (message.getReceiverData() == null) {
                    return 3;
                } else {
                    return 4;
                }
        }
    }

    /**
     * Row for view type 0. It shows the sender, the game's tag, name, score, stars, HTML-stripped
     * reason text and rounded icon, and a comment line when the receiver has a reply user.
     */
    class PraiseMeGameVH
            implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar) ImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.tv_game) TextView mTvGame;
        @BindView(R.id.tv_tag) TextView mTvTag;
        @BindView(R.id.prb_grade) ProperRatingBar mPrbGrade;
        @BindView(R.id.tv_grade) TextView mTvGrade;
        @BindView(R.id.tv_desc) TextView mTvDesc;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        /**
         * Corner radius in pixels for the game icon, worked out from 6 dp in initView. It is 0
         * until initView runs.
         */
        private int iconCornerRadius;

        /**
         * The message bound most recently. onClick reads it, so a click must come after the first
         * bind.
         */
        private MessageEntity message;

        @Override
        public void bindViewData(int adapterPosition, Object viewData, int type) {
            bindMessage(adapterPosition, (MessageEntity) viewData, type);
        }

        @Override
        public void initView(View itemView, int type) {
            // Binding must come first, because mLlContainer is null until ButterKnife.bind fills
            // it.
            ButterKnife.bind(this, itemView);
            mLlContainer.setOnClickListener(this);
            // Both the card container and the whole row listen, and onClick tells them apart by
            // view id.
            itemView.setOnClickListener(this);
            iconCornerRadius = ScreenUtils.dp2px(6.0F);
        }

        /**
         * Sets the text and visibility of every view it touches, so nothing carries over when a
         * row is reused for another message. Sender data, its user and the source data must be
         * non-null, otherwise the bind stops with a NullPointerException.
         */
        public void bindMessage(int adapterPosition, MessageEntity messageEntity,
                int type) {
            this.message = messageEntity;

            MessageEntity.FromDataEntity data = messageEntity.getFromData();
            UserEntity user = messageEntity.getSenderData().getUser();
            imageLoader.loadCircle(user.getAvatar(), mIvAvatar);
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvName.setText(user.getNickname());
            mTvTime.setText(messageEntity.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());

            mTvReplyContent.setText("赞了这条评论");
            mTvTag.setText(data.getMainTag());
            mTvGame.setText(data.getGameName());
            mTvGrade.setText(
                    NumberUtils.formatFixedDecimal(data.getGameScore(), 1) + "分"
            );
            // The cast drops the fraction. A score of 4.6 shows four stars while the text beside
            // it shows the decimal value.
            mPrbGrade.setRating((int) data.getGameScore());
            mTvDesc.setText(StringUtils.stripHtml(data.getGameRcommendReason()));
            // The reply label is hidden in every game row.
            mTvReply.setVisibility(View.GONE);

            // An empty icon address hides the icon instead of leaving the previous image in place.
            if (StringUtils.isEmpty((CharSequence) data.getGameIcon())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadWithResId(data.getGameIcon(), mIvIcon, iconCornerRadius);
            }

            MessageEntity.ReceiverDataEntity commentReceiverData = messageEntity.getReceiverData();
            // The comment line needs a reply user on the receiver data. Its first name comes from
            // the receiver's own user, which must then be non-null.
            if (commentReceiverData != null && commentReceiverData.getReplyUser() != null) {
                UserEntity replier = commentReceiverData.getReplyUser();
                String replierName = replier != null ? replier.getNickname() : "";

                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(commentReceiverData.getUser().getNickname(), replierName,
                        StringUtils.stripHtml(commentReceiverData.getContent()));
            } else {
                mTvComment.setVisibility(View.GONE);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.listitem_message_game, parent, false);
            return view;
        }

        /**
         * A container click parses the source id as a long for game detail, and a non-numeric id
         * throws NumberFormatException. Any other click opens the receiver's comment thread, or
         * does nothing when the message has no receiver data.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_container) {
                GameDetailActivity.launch(activity, Long.parseLong(message.getFromData().getId()), 9);
            } else if (message.getReceiverData() != null) {
                CommentReplysActivity.start(activity, message.getReceiverData().getId());
            }
        }
    }

    /**
     * Row for view type 1. It shows the sender, the source's title, HTML-stripped content and
     * blurred cover, and the comment line when the receiver has a reply user.
     */
    class PraiseMeInfoVH
            implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar) ImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;

        private MessageEntity message;

        @Override
        public void bindViewData(int adapterPosition, Object viewData, int type) {
            bindMessage(adapterPosition, (MessageEntity) viewData, type);
        }

        @Override
        public void initView(View itemView, int type) {
            // Must run before the listener setup, which needs the bound container.
            ButterKnife.bind(this, itemView);
            mLlContainer.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void bindMessage(int adapterPosition, MessageEntity messageEntity,
                int type) {
            // Kept for onClick, which reads this message's source style and receiver data.
            this.message = messageEntity;

            MessageEntity.FromDataEntity data = messageEntity.getFromData();
            UserEntity user = messageEntity.getSenderData().getUser();
            imageLoader.loadCircle(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(messageEntity.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());

            mTvReplyContent.setText("赞了这条评论");

            MessageEntity.ReceiverDataEntity commentReceiverData = messageEntity.getReceiverData();
            mTvTitle.setText(data.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(data.getUgcContent()));
            // The reply label stays hidden here, and the fixed label above replaces it.
            mTvReply.setVisibility(View.GONE);

            // Hiding the cover when there is no address stops a reused row from showing another
            // message's image.
            if (StringUtils.isEmpty((CharSequence) data.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(data.getUgcCover(), mIvIcon);
            }

            // Without receiver data or a reply user the comment line is hidden, so an earlier
            // message's text never stays visible.
            if (commentReceiverData != null && commentReceiverData.getReplyUser() != null) {
                UserEntity replier = commentReceiverData.getReplyUser();
                String replierName = replier != null ? replier.getNickname() : "";
                mTvComment.setContent(commentReceiverData.getUser().getNickname(), replierName,
                        StringUtils.stripHtml(commentReceiverData.getContent()));
                mTvComment.setVisibility(View.VISIBLE);
            } else {
                mTvComment.setVisibility(View.GONE);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.listitem_message_info, parent, false);
            return view;
        }

        /**
         * A container click opens video detail for style 2 and picture detail for style 3; any
         * other style does nothing. Other clicks open the receiver's comment thread only when
         * receiver data exists.
         */
        @Override
        public void onClick(View v) {
            MessageEntity.FromDataEntity data = message.getFromData();
            if (v.getId() == R.id.ll_container) {
                if (data.getStyle() == 2) {
                    VideoInfoDetailActivity.start(activity, data.getId(), 16);
                } else if (data.getStyle() == 3) {
                    PicInfoDetailActivity.start(activity, data.getId(), 16);
                }
            } else {
                if (message.getReceiverData() != null) {
                    CommentReplysActivity.start(activity, message.getReceiverData().getId());
                }
            }
        }
    }

    /**
     * Row for view type 4, meaning a source type outside 0, 1, 2 and 4 that has receiver data. It
     * uses the info row's layout and fills the same views.
     */
    class PraiseMePostCommentVH
            implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar) ImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;

        private MessageEntity message;

        @Override
        public void bindViewData(int adapterPosition, Object viewData, int type) {
            bindMessage(adapterPosition, (MessageEntity) viewData, type);
        }

        @Override
        public void initView(View itemView, int type) {
            ButterKnife.bind(this, itemView);
            mLlContainer.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        /**
         * Same filling steps as the info row. The comment line is still hidden when the receiver
         * data lacks a reply user.
         */
        public void bindMessage(int adapterPosition, MessageEntity messageEntity,
                int type) {
            this.message = messageEntity;

            MessageEntity.FromDataEntity data = messageEntity.getFromData();
            UserEntity user = messageEntity.getSenderData().getUser();
            imageLoader.loadCircle(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(messageEntity.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());

            mTvReplyContent.setText("赞了这条评论");

            MessageEntity.ReceiverDataEntity commentReceiverData = messageEntity.getReceiverData();
            mTvTitle.setText(data.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(data.getUgcContent()));
            mTvReply.setVisibility(View.GONE);

            if (StringUtils.isEmpty((CharSequence) data.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(data.getUgcCover(), mIvIcon);
            }

            if (commentReceiverData != null && commentReceiverData.getReplyUser() != null) {
                UserEntity replier = commentReceiverData.getReplyUser();
                String replierName = replier != null ? replier.getNickname() : "";
                mTvComment.setContent(commentReceiverData.getUser().getNickname(), replierName,
                        StringUtils.stripHtml(commentReceiverData.getContent()));

                mTvComment.setVisibility(View.VISIBLE);
            } else {
                mTvComment.setVisibility(View.GONE);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.listitem_message_info, parent, false);
            return view;
        }

        /**
         * The container opens post detail for the source id.
         */
        @Override
        public void onClick(View v) {
            MessageEntity.FromDataEntity data = message.getFromData();
            if (v.getId() == R.id.ll_container) {
                PostDetailActivity.start(activity, data.getId(), 16);
            } else {
                // Receiver data is read without a check, because getItemViewType yields view type
                // 4 only when it is non-null, so this holder only receives such messages.
                CommentReplysActivity.start(activity, message.getReceiverData().getId());
            }
        }
    }

    /**
     * Row for view type 3: a source type outside 0, 1, 2 and 4 with no receiver data. It has no
     * comment line and inflates the post layout.
     */
    class PraiseMePostVH
            implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar) ImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;

        private MessageEntity message;

        @Override
        public void bindViewData(int adapterPosition, Object viewData, int type) {
            bindMessage(adapterPosition, (MessageEntity) viewData, type);
        }

        @Override
        public void initView(View itemView, int type) {
            ButterKnife.bind(this, itemView);
            mLlContainer.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void bindMessage(int adapterPosition, MessageEntity messageEntity,
                int type) {
            // Stored so that onClick can read the source id.
            this.message = messageEntity;

            MessageEntity.FromDataEntity data = messageEntity.getFromData();
            UserEntity user = messageEntity.getSenderData().getUser();
            imageLoader.loadCircle(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(messageEntity.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());

            // This row uses a different fixed label from the comment rows.
            mTvReplyContent.setText("赞了这个帖子");

            mTvTitle.setText(data.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(data.getUgcContent()));
            mTvReply.setVisibility(View.GONE);

            // An empty cover address hides the image view, and any other address loads it blurred.
            if (StringUtils.isEmpty((CharSequence) data.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(data.getUgcCover(), mIvIcon);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.listitem_message_post, parent, false);
            return view;
        }

        /**
         * Both listeners land here, so a click on the container or the row opens the same post
         * detail for the source id.
         */
        @Override
        public void onClick(View v) {
            PostDetailActivity.start(activity, message.getFromData().getId(), 9);
        }
    }

    /**
     * Row for view type 2. It fills the same views as the info row, but its container opens
     * subject detail.
     */
    class PraiseMeSubjectVH
            implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar) ImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;

        private MessageEntity message;

        @Override
        public void bindViewData(int adapterPosition, Object viewData, int type) {
            bindMessage(adapterPosition, (MessageEntity) viewData, type);
        }

        @Override
        public void initView(View itemView, int type) {
            ButterKnife.bind(this, itemView);
            mLlContainer.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void bindMessage(int adapterPosition, MessageEntity messageEntity,
                int type) {
            // Needed later by onClick for the source id and receiver data.
            this.message = messageEntity;

            MessageEntity.FromDataEntity data = messageEntity.getFromData();
            UserEntity user = messageEntity.getSenderData().getUser();
            imageLoader.loadCircle(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(messageEntity.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());

            mTvReplyContent.setText("赞了这条评论");

            MessageEntity.ReceiverDataEntity commentReceiverData = messageEntity.getReceiverData();
            mTvTitle.setText(data.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(data.getUgcContent()));
            mTvReply.setVisibility(View.GONE);

            if (StringUtils.isEmpty((CharSequence) data.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(data.getUgcCover(), mIvIcon);
            }

            if (commentReceiverData != null && commentReceiverData.getReplyUser() != null) {
                UserEntity replier = commentReceiverData.getReplyUser();
                String replierName = replier != null ? replier.getNickname() : "";
                // The comment line is made visible before its content is set. The result matches
                // the other rows, where the order is reversed.
                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(commentReceiverData.getUser().getNickname(), replierName,
                        StringUtils.stripHtml(commentReceiverData.getContent()));
            } else {
                mTvComment.setVisibility(View.GONE);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.listitem_message_info, parent, false);
            return view;
        }

        @Override
        public void onClick(View v) {
            MessageEntity.FromDataEntity data = message.getFromData();
            // The container passes only the source id to subject detail. Other clicks need
            // receiver data to open its comment thread.
            if (v.getId() == R.id.ll_container) {
                SubjectDetailActivity.start(activity, data.getId());
            } else if (message.getReceiverData() != null) {
                CommentReplysActivity.start(activity, message.getReceiverData().getId());
            }
        }
    }

    /**
     * Row for view type 5, which comes from source type 4. It uses the info row's layout and shows
     * the same title, content, cover and comment line.
     */
    class PraiseMePKVH
            implements View.OnClickListener, ItemViewFactory {

        @BindView(R.id.iv_avatar) ImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;

        private MessageEntity message;

        @Override
        public void bindViewData(int adapterPosition, Object viewData, int type) {
            bindMessage(adapterPosition, (MessageEntity) viewData, type);
        }

        @Override
        public void initView(View itemView, int type) {
            ButterKnife.bind(this, itemView);
            mLlContainer.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        public void bindMessage(int adapterPosition, MessageEntity messageEntity,
                int type) {
            // Kept because onClick reads the source id and receiver data of the message bound
            // last.
            this.message = messageEntity;

            MessageEntity.FromDataEntity data = messageEntity.getFromData();
            UserEntity user = messageEntity.getSenderData().getUser();
            imageLoader.loadCircle(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(messageEntity.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());

            mTvReplyContent.setText("赞了这条评论");

            MessageEntity.ReceiverDataEntity commentReceiverData = messageEntity.getReceiverData();
            mTvTitle.setText(data.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(data.getUgcContent()));
            mTvReply.setVisibility(View.GONE);

            if (StringUtils.isEmpty((CharSequence) data.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(data.getUgcCover(), mIvIcon);
            }

            // Shows the comment line only when the receiver has a reply user, and otherwise hides
            // it so a reused row shows nothing stale.
            if (commentReceiverData != null && commentReceiverData.getReplyUser() != null) {
                UserEntity replier = commentReceiverData.getReplyUser();
                String replierName = replier != null ? replier.getNickname() : "";
                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(commentReceiverData.getUser().getNickname(), replierName,
                        StringUtils.stripHtml(commentReceiverData.getContent()));
            } else {
                mTvComment.setVisibility(View.GONE);
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            View view = inflater.inflate(R.layout.listitem_message_info, parent, false);
            return view;
        }

        /**
         * The container opens PK detail by source id. Any other click opens the comment thread by
         * receiver id when receiver data exists.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_container) {
                PKDetailActivity.start(activity, message.getFromData().getId());
            } else if (message.getReceiverData() != null) {
                String pkCommentId = message.getReceiverData().getId();
                CommentReplysActivity.start(activity, pkCommentId);
            }
        }
    }

    /**
     * Fills the empty state with this screen's own subtitle string and image whenever it is passed
     * one.
     */
    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        emptyView.setViceEmptyTitle(getString(R.string.my_praise_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_my_praise_empty);
        return true;
    }
}
