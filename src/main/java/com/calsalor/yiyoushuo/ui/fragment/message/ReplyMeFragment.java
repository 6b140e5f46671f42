/*
 * Pages MessageEntity items in through MessageApi.getMessages and shows each as one of six row
 * holders. getItemViewType derives a view type from the source's type and, for unlisted types,
 * from whether receiver data exists, and createViewHolder maps it back to a holder. Every holder
 * fills the same sender header, then a block for its source, and keeps the bound message for
 * onClick. Clicks open the source's detail screen, the comment thread, or QuickReplyActivity
 * through replyToComment or replyToUser. messageApi and imageLoader are built in onCreate and
 * shared by loadData and every holder, so both need onCreate first.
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

import com.calsalor.yiyoushuo.activity.PKDetailActivity;
import com.calsalor.yiyoushuo.activity.PicInfoDetailActivity;
import com.calsalor.yiyoushuo.activity.PostDetailActivity;
import com.calsalor.yiyoushuo.activity.SubjectDetailActivity;
import com.calsalor.yiyoushuo.activity.VideoInfoDetailActivity;
import com.calsalor.yiyoushuo.app.comment.SourceTypeMapper;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.QuickReplyActivity;
import com.calsalor.yiyoushuo.business.comment.RichCommentDetailActivity;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import io.techery.properratingbar.ProperRatingBar;

/**
 * <p> 回复我的 </p>
 */
public class ReplyMeFragment extends RecycleViewFragment<MessageEntity, BasePresenter> {
    /**
     * Created in onCreate and used by loadData, so no page can be requested before onCreate has
     * run.
     */
    private MessageApi messageApi;
    /**
     * Built in onCreate from this fragment and used by every holder's bindData for avatars, icons
     * and covers, so a bind before onCreate would hit null.
     */
    private ImageLoader2 imageLoader;
    
    /**
     * Builds the fragment with arg_load_on_start set to true in its arguments. Nothing else is
     * passed, so every instance is configured the same.
     */
    public static ReplyMeFragment newInstance() {
        ReplyMeFragment fragment = new ReplyMeFragment();
        Bundle extras = new Bundle();
        extras.putBoolean("arg_load_on_start", true);
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The base onCreate runs first, and then the API source and the image loader are built.
        // ImageLoaderFactory.with(this) ties the loader to this fragment.
        super.onCreate(savedInstanceState);
        messageApi = new MessageRemoteSource();
        imageLoader = ImageLoaderFactory.with(this);
    }

    /**
     * Only page changes between calls; the other values passed to getMessages are fixed here.
     */
    @Override
    protected ApiResponse loadData(boolean refresh, int startIndex, int page) throws NetException {
        // refresh and startIndex are ignored. Any NetException from getMessages passes straight
        // out, as the throws clause allows.
        return messageApi.getMessages(false, 1, page, null);
    }

    @Override
    protected ItemViewFactory createViewHolder(int viewType) {
        // View types map as 0 to game, 1 to info, 2 to subject, 3 to post and 5 to PK. Any other
        // value, in practice 4 from getItemViewType, falls to ReplyMePostCommentVH. A new view
        // type needs its own branch before that catch-all, or it gets the post-comment holder.
        return viewType == 0 ? new ReplyMeGameVH() : viewType == 1 ? new ReplyMeInfoVH() : viewType == 3 ? 
                new ReplyMePostVH() : viewType == 2 ? new ReplyMeSubjectVH() : viewType == 5 ? 
                new ReplyMePKVH() : new ReplyMePostCommentVH();
    }

    @Override
    protected int getItemViewType(int position, MessageEntity data) {
        // The starting 1 is overwritten on every path of the switch, so it never reaches the
        // return.
        int type = 1;
        // getFromData must not be null here. Source type 4 maps to view type 5, which leaves 4
        // free for post comments. For example, a PK source of type 4 yields 5 and gets
        // ReplyMePKVH.
        switch (data.getFromData().getType()) {
            case 0:
                // 游戏评论
                type = 0;
                break;
            case 1:
                // 资讯评论
                type = 1;
                break;
            case 2:
                // 专题
                type = 2;
                break;
            case 4:
                // PK
                type = 5;
                break;
            default:
                // Any other source type, such as 3, splits on receiver data. With none it yields
                // 3, a ReplyMePostVH with no quoted comment. With receiver data present it yields
                // 4, a ReplyMePostCommentVH that can show the quote.
                type = data.getReceiverData() == null ? 3 : 4;
                break;
        }
        return type;
    }

    class ReplyMeGameVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.tv_game) TextView mTvGame;
        @BindView(R.id.tv_tag) TextView mTvTag;
        @BindView(R.id.prb_grade) ProperRatingBar mPrbGrade;
        @BindView(R.id.tv_grade) TextView mTvGrade;
        @BindView(R.id.tv_desc) TextView mTvDesc;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;
        /**
         * The last message bound to this row. onClick reads it, so a click acts on whatever
         * bindData set most recently.
         */
        private MessageEntity message;
        /**
         * The pixel value of 6dp, computed once in initView and passed to loadWithResId for the
         * game icon.
         */
        private int radiusPx;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            // The cast assumes only MessageEntity items reach this holder; anything else throws
            // ClassCastException.
            bindData(position, (MessageEntity) data ,viewType);
        }

        @Override
        public void initView(View view, int position) {
            // Fills the @BindView fields from the row, which the listener setup below needs.
            ButterKnife.bind(this, view);
            // Three views share this listener: the container, the reply label and the row itself.
            // onClick tells them apart by id, and the row's own id lands in the final else.
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
            radiusPx = ScreenUtils.dp2px(6.0F);
        }

        public void bindData(int position, MessageEntity data, int viewType) {
            // Stored first so that onClick uses the message shown. senderData and its user must be
            // non-null, since their getters are called without checks.
            message = data;
            MessageEntity.FromDataEntity fromData = data.getFromData();
            MessageEntity.SenderDataEntity senderData = data.getSenderData();
            UserEntity user = senderData.getUser();

            // Every header field comes from the sender's user, with loadRounded drawing the
            // avatar.
            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(data.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());
            // The sender's text goes through StringUtils.stripHtml before display, as do the other
            // rich texts in these rows.
            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = data.getReceiverData();

            mTvGame.setText(fromData.getGameName());
            // The label and the stars come from the same score but differ. For 4.7, the label is
            // formatFixedDecimal of the score with 1, followed by 分, while the (int) cast hands
            // setRating 4, dropping the fraction.
            mTvGrade.setText(NumberUtils.formatFixedDecimal(fromData.getGameScore(), 1) + "分");
            mTvTag.setText(fromData.getMainTag());
            mPrbGrade.setRating((int) fromData.getGameScore());
            mTvDesc.setText(StringUtils.stripHtml(fromData.getGameRcommendReason()));
            // Both branches set visibility so that, if these views are bound again, a hidden or
            // shown state left by earlier data does not carry over.
            if (StringUtils.isEmpty((CharSequence) fromData.getGameIcon())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadWithResId(fromData.getGameIcon(), mIvIcon, radiusPx);
            }

            // The quote is shown only when receiverData and its reply user both exist.
            // receiverData.getUser() is then used without a check, so it must be present too. The
            // first nickname passed is the receiver's author and the second is the user they
            // replied to.
            if (receiverData == null || receiverData.getReplyUser() == null) {
                mTvComment.setVisibility(View.GONE);
            } else {
                UserEntity replyUser = receiverData.getReplyUser();
                String nicknameReplyUser = "";
                if (replyUser != null) {
                    nicknameReplyUser = replyUser.getNickname();
                }
                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(
                        receiverData.getUser().getNickname(),
                        nicknameReplyUser,
                        StringUtils.stripHtml(receiverData.getContent())
                );
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            // parent supplies only layout params, because attachToRoot is false and the row is not
            // attached here.
            return inflater.inflate(R.layout.listitem_message_game, parent, false);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_container) {
                // The source id is a String parsed to long, so a non-numeric id throws
                // NumberFormatException on this path.
                GameDetailActivity.launch(activity, Long.parseLong(message.getFromData().getId()), 16);
            } else if (id == R.id.tv_reply) {
                replyToComment(message);
            } else {
                // Any other view, in practice the row root, opens the comment detail. It passes
                // the receiver's id, or 0 when there is none, then the source id and
                // SourceTypeMapper's code for the source type. Both ids go through Long.parseLong.
                RichCommentDetailActivity.start(activity,
                        message.getReceiverData() == null ? 0 : 
                                Long.parseLong(message.getReceiverData().getId()),
                        Long.parseLong(message.getFromData().getId()),
                        SourceTypeMapper.toCode(message.getFromData().getType())
                );
            }
        }
    }

    /**
     * Row for an info source, inflated from listitem_message_info. It shows the header, the info's
     * title, its stripped body and a blurred cover, plus the quoted comment under the same rule as
     * the game row. Tapping the container picks the detail screen by style.
     */
    class ReplyMeInfoVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        
        
        /**
         * Set by bindData and read by onClick, which takes fromData from it before branching.
         */
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (MessageEntity) data ,viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            // As in the game row, the root view is also a click target and falls through to the
            // comment-detail branch.
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity data, int viewType) {
            message = data;
            MessageEntity.FromDataEntity fromData = data.getFromData();
            MessageEntity.SenderDataEntity senderData = data.getSenderData();
            UserEntity user = senderData.getUser();

            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(data.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());
            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = data.getReceiverData();

            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));
            // An empty cover URL hides the image. Otherwise loadBlur draws it, unlike the game
            // row's radius-based icon load.
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            // Same rule as the game row: a receiver without a reply user shows no quote.
            if (receiverData == null || receiverData.getReplyUser() == null) {
                mTvComment.setVisibility(View.GONE);
            } else {
                UserEntity replyUser = receiverData.getReplyUser();
                String nicknameReplyUser = "";
                if (replyUser != null) {
                    nicknameReplyUser = replyUser.getNickname();
                }
                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(
                        receiverData.getUser().getNickname(),
                        nicknameReplyUser,
                        StringUtils.stripHtml(receiverData.getContent())
                );
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            MessageEntity.FromDataEntity fromData = message.getFromData();
            if (id == R.id.ll_container) {
                // Style 2 opens the video screen and style 3 the picture screen, both with the raw
                // String id. Any other style makes the tap do nothing.
                if (fromData.getStyle() == 2) {
                    VideoInfoDetailActivity.start(activity, message.getFromData().getId(), 16);
                } else if (fromData.getStyle() ==  3) {
                    PicInfoDetailActivity.start(activity, message.getFromData().getId(), 16);
                }
            } else if (id == R.id.tv_reply) {
                replyToComment(message);
            } else {
                // The type code comes from the fromData read at the top, the same object as
                // message.getFromData().
                RichCommentDetailActivity.start(activity,
                        message.getReceiverData() == null ? 0 : 
                                Long.parseLong(message.getReceiverData().getId()),
                        Long.parseLong(message.getFromData().getId()),
                        SourceTypeMapper.toCode(fromData.getType())
                );
            }
        }
    }

    /**
     * Row for a subject source of type 2. It binds exactly like ReplyMeInfoVH and uses the same
     * listitem_message_info layout; only the container's target, SubjectDetailActivity, differs.
     */
    class ReplyMeSubjectVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (MessageEntity) data ,viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity data, int viewType) {
            message = data;
            MessageEntity.FromDataEntity fromData = data.getFromData();
            MessageEntity.SenderDataEntity senderData = data.getSenderData();
            UserEntity user = senderData.getUser();

            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(data.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());
            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = data.getReceiverData();

            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));
            // Cover handling matches ReplyMeInfoVH, so a subject without a cover collapses the
            // image.
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            // Once a reply user exists, receiverData.getUser() must also be non-null for the quote
            // below.
            if (receiverData == null || receiverData.getReplyUser() == null) {
                mTvComment.setVisibility(View.GONE);
            } else {
                UserEntity replyUser = receiverData.getReplyUser();
                String nicknameReplyUser = "";
                if (replyUser != null) {
                    nicknameReplyUser = replyUser.getNickname();
                }
                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(
                        receiverData.getUser().getNickname(),
                        nicknameReplyUser,
                        StringUtils.stripHtml(receiverData.getContent())
                );
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_container) {
                // Takes the id as a String, so unlike the game row no parsing happens on this
                // path.
                SubjectDetailActivity.start(activity, message.getFromData().getId());
            } else if (id == R.id.tv_reply) {
                replyToComment(message);
            } else {
                RichCommentDetailActivity.start(activity,
                        message.getReceiverData() == null ? 0 : 
                                Long.parseLong(message.getReceiverData().getId()),
                        Long.parseLong(message.getFromData().getId()),
                        SourceTypeMapper.toCode(message.getFromData().getType())
                );
            }
        }
    }
    
    /**
     * Row for a post with no receiver data, view type 3, inflated from listitem_message_post. It
     * has no quoted-comment view, matching its binding, so bindData has no receiver block.
     */
    class ReplyMePostVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (MessageEntity) data ,viewType);
        }

        @Override
        public void initView(View view, int position) {
            // Same listener setup as the other rows, so the root and the container both reach the
            // else branch in onClick.
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity data, int viewType) {
            message = data;
            MessageEntity.FromDataEntity fromData = data.getFromData();
            MessageEntity.SenderDataEntity senderData = data.getSenderData();
            UserEntity user = senderData.getUser();

            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(data.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());
            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            mTvTitle.setText(fromData.getUgcTitle());
            // This row fills only the title, body and cover, with no receiver lookup at all.
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));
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
            int id = v.getId();
            // Only the reply label is singled out. It calls replyToUser directly, which is where
            // replyToComment would fall back anyway, since this row appears only without receiver
            // data. The container and the row root both open PostDetailActivity, passing 9 where
            // the comment rows pass 16.
            if (id == R.id.tv_reply) {
                replyToUser(message);
            } else {
                PostDetailActivity.start(activity, message.getFromData().getId(), 9);
            }
        }
    }
    
    /**
     * Row for a post that carries receiver data, view type 4. It shares listitem_message_info and
     * the info row's binding steps, and shows the quoted comment when a reply user is present.
     */
    class ReplyMePostCommentVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (MessageEntity) data ,viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity data, int viewType) {
            message = data;
            MessageEntity.FromDataEntity fromData = data.getFromData();
            MessageEntity.SenderDataEntity senderData = data.getSenderData();
            UserEntity user = senderData.getUser();

            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(data.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());
            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = data.getReceiverData();

            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            // receiverData is non-null for every message routed here, but the quote is still
            // hidden when it has no reply user.
            if (receiverData == null || receiverData.getReplyUser() == null) {
                mTvComment.setVisibility(View.GONE);
            } else {
                UserEntity replyUser = receiverData.getReplyUser();
                String nicknameReplyUser = "";
                if (replyUser != null) {
                    nicknameReplyUser = replyUser.getNickname();
                }
                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(
                        receiverData.getUser().getNickname(),
                        nicknameReplyUser,
                        StringUtils.stripHtml(receiverData.getContent())
                );
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            MessageEntity.FromDataEntity fromData = message.getFromData();
            if (id == R.id.ll_container) {
                // Opens the post with 16 as the last argument, where ReplyMePostVH uses 9 for the
                // same screen.
                PostDetailActivity.start(activity, fromData.getId(), 16);
            } else if (id == R.id.tv_reply) {
                replyToComment(message);
            } else {
                // getItemViewType gives 4 only when receiver data exists, so the 0 fallback is not
                // expected for messages routed to this holder.
                RichCommentDetailActivity.start(activity,
                        message.getReceiverData() == null ? 0 : 
                                Long.parseLong(message.getReceiverData().getId()),
                        Long.parseLong(message.getFromData().getId()),
                        SourceTypeMapper.toCode(fromData.getType())
                );
            }
        }
    }

    /**
     * Row for a PK source, type 4 mapped to view type 5. It has the same fields, layout and bind
     * steps as ReplyMeInfoVH, with the container opening PKDetailActivity.
     */
    class ReplyMePKVH implements View.OnClickListener, ItemViewFactory {
        @BindView(R.id.iv_avatar) QMUIRadiusImageView mIvAvatar;
        @BindView(R.id.tv_name) TextView mTvName;
        @BindView(R.id.tv_user_level) TextView mTvUserLevel;
        @BindView(R.id.tv_time) TextView mTvTime;
        @BindView(R.id.tv_reply) TextView mTvReply;
        @BindView(R.id.tv_reply_content) TextView mTvReplyContent;
        @BindView(R.id.iv_icon) ImageView mIvIcon;
        @BindView(R.id.iv_gender) ImageView mIvGender;
        @BindView(R.id.tv_comment) ReplyTextView mTvComment;
        @BindView(R.id.tv_title) TextView mTvTitle;
        @BindView(R.id.tv_content) TextView mTvContent;
        @BindView(R.id.ll_container) LinearLayout mLlContainer;
        private MessageEntity message;

        @Override
        public void bindViewData(int position, Object data, int viewType) {
            bindData(position, (MessageEntity) data ,viewType);
        }

        @Override
        public void initView(View view, int position) {
            ButterKnife.bind(this, view);
            mLlContainer.setOnClickListener(this);
            view.setOnClickListener(this);
            mTvReply.setOnClickListener(this);
        }

        public void bindData(int position, MessageEntity data, int viewType) {
            message = data;
            MessageEntity.FromDataEntity fromData = data.getFromData();
            MessageEntity.SenderDataEntity senderData = data.getSenderData();
            UserEntity user = senderData.getUser();

            imageLoader.loadRounded(user.getAvatar(), mIvAvatar);
            mTvName.setText(user.getNickname());
            ViewHelper.setGenderIcon(mIvGender, user.getGender());
            mTvTime.setText(data.getTime());
            ViewHelper.setVipLevelBadge(mTvUserLevel, user.getLevel());
            mTvReplyContent.setText(StringUtils.stripHtml(senderData.getContent()));

            MessageEntity.ReceiverDataEntity receiverData = data.getReceiverData();

            mTvTitle.setText(fromData.getUgcTitle());
            mTvContent.setText(StringUtils.stripHtml(fromData.getUgcContent()));
            // PK rows reuse the ugc fields for the title, the body and the blurred cover.
            if (StringUtils.isEmpty((CharSequence) fromData.getUgcCover())) {
                mIvIcon.setVisibility(View.GONE);
            } else {
                mIvIcon.setVisibility(View.VISIBLE);
                imageLoader.loadBlur(fromData.getUgcCover(), mIvIcon);
            }

            if (receiverData == null || receiverData.getReplyUser() == null) {
                mTvComment.setVisibility(View.GONE);
            } else {
                UserEntity replyUser = receiverData.getReplyUser();
                String nicknameReplyUser = "";
                if (replyUser != null) {
                    nicknameReplyUser = replyUser.getNickname();
                }
                mTvComment.setVisibility(View.VISIBLE);
                mTvComment.setContent(
                        receiverData.getUser().getNickname(),
                        nicknameReplyUser,
                        StringUtils.stripHtml(receiverData.getContent())
                );
            }
        }

        @Override
        public View createView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.listitem_message_info, parent, false);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_container) {
                PKDetailActivity.start(activity, message.getFromData().getId());
            } else if (id == R.id.tv_reply) {
                replyToComment(message);
            } else {
                RichCommentDetailActivity.start(activity,
                        message.getReceiverData() == null ? 0 : 
                                Long.parseLong(message.getReceiverData().getId()),
                        Long.parseLong(message.getFromData().getId()),
                        SourceTypeMapper.toCode(message.getFromData().getType())
                );
            }
        }
    }
    
    /**
     * Reply inside an existing thread. commentId is the receiver's comment and toReplyId is the
     * sender's entry, so the sender is the one addressed. Without receiver data, whose id names
     * the thread, it falls back to replyToUser.
     */
    private void replyToComment(MessageEntity message) {
        // Checked first because commentId below comes from the receiver's id. Without receiver
        // data, the sender's entry serves as the comment instead.
        if (message.getReceiverData() == null) {
            replyToUser(message);
            return;
        }
        // The config tells QuickReplyActivity which thread, whom and which source. The receiver's
        // id becomes commentId, the sender's nickname and id form the reply target, and the source
        // id becomes targetId. The source type is mapped by SourceTypeMapper, as in the detail
        // links.
        CommentConfig config = new CommentConfig();
        config.commentId = message.getReceiverData().getId();
        config.toReplyName = message.getSenderData().getUser().getNickname();
        config.toReplyId = message.getSenderData().getId();
        config.targetId = message.getFromData().getId();
        QuickReplyActivity.start(activity, config,
                SourceTypeMapper.toCode(message.getFromData().getType()));
    }

    /**
     * Starts a reply using the sender's own entry as the comment. commentId takes the sender's id
     * and no toReplyId is set, so the reply goes to that entry rather than into a receiver's
     * thread. It is reached from ReplyMePostVH's reply label and from replyToComment when receiver
     * data is missing.
     */
    private void replyToUser(MessageEntity message) {
        CommentConfig config = new CommentConfig();
        config.toReplyName = message.getSenderData().getUser().getNickname();
        config.commentId = message.getSenderData().getId();
        config.targetId = message.getFromData().getId();
        // The type code is derived the same way as in replyToComment, so both paths hand
        // QuickReplyActivity the same code for one message.
        QuickReplyActivity.start(activity, config,
                SourceTypeMapper.toCode(message.getFromData().getType()));
    }

    @Override
    protected boolean handleEmptyView(EmptyStateView emptyView) {
        // Sets only the secondary title and the image of the supplied empty view, then returns
        // true.
        emptyView.setViceEmptyTitle(getString(R.string.my_answer_empty_tip));
        emptyView.setEmptyImage(R.drawable.img_my_anwser_empty);
        return true;
    }
}
