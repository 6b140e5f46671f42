/*
 * Shows one comment and its replies in a single list. Row 0 is the comment itself, row 1 shows the
 * reply count, and each later row is one reply from the list given to the superclass.
 * getItemViewType picks the row kind from the position, getLayoutId maps that kind to a layout,
 * and getReply shifts positions by two to index the reply list. Binding runs through convert into
 * bindReply, which dispatches on the holder's view type. Clicks go to shared listeners that read
 * their data from view tags set during binding, and they forward reply, like and profile requests
 * to the presenter when one is set.
 */
package com.calsalor.yiyoushuo.business.comment.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalor.yiyoushuo.activity.UserHomeActivity;
import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.app.utils.image.ImageLoaderFactory;
import com.calsalor.yiyoushuo.business.comment.CommentReplyContract.CommentReplyPresenter;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.calsalor.yiyoushuo.widget.comment.CommentClickableSpan;
import com.calsalor.yiyoushuo.widget.recyclerview.BaseViewHolder;
import com.calsalor.yiyoushuo.widget.recyclerview.TypedListAdapter;
import com.calsalor.yyslibrary.image.ImageLoader;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

/**
 * 单条评论的回复
 */
public class CommentReplyAdapter extends TypedListAdapter {

    /**
     * Row kinds returned by getItemViewType. Every position from 2 upward is TYPE_REPLY.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_COUNT = 2;
    private static final int TYPE_REPLY = 3;

    /**
     * Receives reply, like and profile requests. Each call on it is preceded by a null check, so a
     * null listener simply turns those actions off.
     */
    private CommentReplyPresenter listener;
    /**
     * The comment being replied to. It feeds the header row, the count row and the commentId of
     * every CommentConfig built here.
     */
    private CommentItemEntity comment;
    /**
     * Created lazily in bindReply from the context of the first bound view.
     */
    private ImageLoader imageLoader;

    /**
     * Colour given to the clickable user mention spans in reply text.
     */
    private int textColor = Color.parseColor("#333333");

    // 根据position来获取对应的数据
    @Override
    protected Object getItem(int position, int viewType) {
        // Header and count rows get null here. Only reply rows map to an entry of the list.
        return getReply(position, viewType);
    }

    public CommentReplyAdapter(CommentItemEntity comment, List<CommentReplyEntity> replies,
                               CommentReplyPresenter listener) {
        super(replies);
        this.comment = comment;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The first two positions are fixed rows, whatever the list holds. With 3 replies,
        // positions 0 and 1 are header and count, and positions 2 to 4 are replies.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_COUNT;
        } else {
            return TYPE_REPLY;
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        if (viewType == TYPE_HEADER) {
            return R.layout.listitem_comment_reply_header;
        } else if (viewType == TYPE_COUNT) {
            return R.layout.listitem_comment_reply_count;
        } else {
            return R.layout.listitem_comment_reply;
        }
    }

    protected CommentReplyEntity getReply(int position, int viewType) {
        CommentReplyEntity reply = null;
        if (viewType == TYPE_REPLY) {
            // Positions are offset by the two fixed rows, so position 4 reads reply index 2.
            reply = (CommentReplyEntity)super.getItem(position - 2, viewType);
        }
        return reply;
    }

    @Override
    public int getItemCount() {
        // Both fixed rows are always counted, so an empty reply list still yields 2 rows.
        return super.getItemCount() + 2;
    }

    @Override
    public void convert(BaseViewHolder holder, Object entry, int pos) {
        // entry is null for header and count rows. Casting null is allowed, and only the reply
        // branch dereferences it.
        CommentReplyEntity reply = (CommentReplyEntity)entry;
        bindReply(holder, reply, pos);
    }

    public void bindReply(BaseViewHolder holder, final CommentReplyEntity reply, final int pos) {
        if (imageLoader == null) {
            // The cast requires the item view's context to be an Activity.
            imageLoader = ImageLoaderFactory.create((Activity) holder.getItemView().getContext());
        }
        if (holder.getItemViewType() == TYPE_HEADER) {
            bindHeader(holder);
        } else if (holder.getItemViewType() == TYPE_REPLY){
            bindReplyContent(holder, reply, pos);
        } else {
            // The count row hides itself when there are no replies. Otherwise its number comes
            // from the comment's stored reply count, not from the size of the list.
            if (items.isEmpty()) {
                holder.getItemView().setVisibility(View.GONE);
            } else {
                holder.getItemView().setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_comment_count, String.valueOf(comment.getReplyCount()));
            }
        }
    }

    private void bindReplyContent(final BaseViewHolder holder, final CommentReplyEntity reply, final int pos) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The mention prefix is added only when the reply names a replied-to user. Otherwise the
        // text is just the reply content.
        if (!StringUtils.isEmpty((CharSequence) reply.getReplyUser())) {
            sb.append(""+"回复 ");
            sb.append(buildUserSpan(reply.getReplyUser(), reply.getReplyUser()));
            sb.append(": ");
        }
        sb.append(reply.getContent());
        ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
        imageLoader.loadCircle(reply.getUser().getAvatar(), avatar);
        ViewHelper.setGenderIcon((ImageView) holder.getView(R.id.iv_gender), reply.getUser().getGender());
        // The reply's user is stored under R.id.tag_id so that the shared userClickListener can
        // open that user's home page.
        avatar.setTag(R.id.tag_id, reply.getUser());
        avatar.setOnClickListener(userClickListener);
        holder.setText(R.id.tv_name, reply.getUser().getNickname())
                .setText(R.id.tv_time, reply.getTime())
                .setText(R.id.tv_content, sb);
        TextView levelView = (TextView) holder.getView(R.id.tv_user_level);
        ViewHelper.setVipLevelBadge(levelView, reply.getUser().getLevel());
        // A fresh config per bind, kept on the content view, lets one shared listener hand over
        // the tapped reply's ids. replyPosition takes the pos given to convert.
        CommentConfig config = new CommentConfig();
        config.commentId = comment.getId();
        config.replyPosition = pos;
        config.toReplyName = reply.getUser().getNickname();
        config.toReplyId = reply.getId();
        holder.getView(R.id.tv_content).setTag(config);
        holder.getView(R.id.tv_content).setOnClickListener(replyClickListener);
    }

    /**
     * The header loads a blurred avatar and strips HTML from the comment text. The praise view
     * carries the comment entity as its tag so likeClickListener can update it.
     */
    private void bindHeader(BaseViewHolder holder) {
        ImageView avatar = (ImageView) holder.getView(R.id.iv_avatar);
        imageLoader.loadBlur(comment.getUser().getAvatar(), avatar);
        avatar.setTag(R.id.tag_id, comment.getUser());
        avatar.setOnClickListener(userClickListener);
        holder.setText(R.id.tv_name, comment.getUser().getNickname())
                .setText(R.id.tv_time, comment.getTime())
                .setText(R.id.tv_content, StringUtils.stripHtml(comment.getContent()));
        TextView levelView = (TextView) holder.getView(R.id.tv_user_level);
        ViewHelper.setVipLevelBadge(levelView, comment.getUser().getLevel());
        TextView praise = (TextView) holder.getView(R.id.tv_praise);
        praise.setSelected(comment.isLike());
        ViewHelper.setLikeCount(praise, comment.getLikeCount());
        ViewHelper.setGenderIcon((ImageView) holder.getView(R.id.iv_gender), comment.getUser().getGender());
        praise.setTag(comment);
        praise.setOnClickListener(likeClickListener);
        // Tapping anywhere on the header row asks the presenter to start a reply to the comment
        // itself.
        holder.getItemView().setOnClickListener(headerClickListener);
    }


    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Only commentId and toReplyName are set, so toReplyId keeps its empty default and
                // replyPosition stays 0.
                CommentConfig config = new CommentConfig();
                config.commentId = comment.getId();
                config.toReplyName = comment.getUser().getNickname();
                listener.requestCommentConfig(config);
            }
        }
    };

    private View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the tag set in bindReplyContent or bindHeader. A view without that tag
            // would yield null here.
            UserEntity user = (UserEntity)v.getTag(R.id.tag_id);
            UserHomeActivity.start(v.getContext(), user.getUserId());
        }
    };

    private View.OnClickListener replyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the CommentConfig stored on the content view by bindReplyContent for this row.
            CommentConfig config = (CommentConfig)v.getTag();
            if (listener != null) {
                listener.requestCommentConfig(config);
            }
        }
    };

    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The selected state stands for the current like, and the UI and entity are updated
            // before the presenter is told. Example: not liked with 5 likes becomes selected with
            // 6.
            boolean isLiked = v.isSelected();
            v.setSelected(!isLiked);
            TextView praiseView = (TextView)v;
            CommentItemEntity comment = (CommentItemEntity)v.getTag();
            comment.setLike(!isLiked);
            if (!isLiked) {
                comment.setLikeCount(comment.getLikeCount() + 1);
            } else {
                comment.setLikeCount(comment.getLikeCount() - 1);
            }
            ViewHelper.setLikeCount(praiseView, comment.getLikeCount());
            if (listener != null) {
                listener.likeComment(comment.getId());
            }
        }
    };


    /**
     * Builds the text "@" plus name, with the whole range clickable. The span is exclusive at both
     * ends, so text typed next to it is not included. A tap passes userId to openUserProfile.
     */
    private SpannableString buildUserSpan(String name, final String userId) {
        SpannableString span = new SpannableString("@"+name);
        CommentClickableSpan userSpan = new CommentClickableSpan(textColor) {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.openUserProfile(userId);
                }
            }
        };
        span.setSpan(userSpan, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

}
