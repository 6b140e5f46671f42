/*
 * Vertical list of reply lines, rebuilt from a comment entity on each setDatas call. It adds one
 * TextView per reply sent with the comment, then a 'more' line when the comment's reply count is
 * higher than that number. Taps on reply lines and on the 'more' line go to the single
 * ItemClickListener. The listener is read at tap time, so it may be set before or after setDatas.
 */
package com.calsalor.yiyoushuo.widget.comment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsalor.yiyoushuo.app.utils.ViewHelper;
import com.calsalor.yiyoushuo.business.comment.config.CommentConfig;
import com.calsalor.yiyoushuo.data.entity.comment.CommentItemEntity;
import com.calsalor.yiyoushuo.data.entity.comment.CommentReplyEntity;
import com.ixingfei.helper.ftxd.R;

import java.util.List;

/**
 * The replies shown under a comment, one line each ("name 回复 @name: content"), and a last line
 * "查看全部N条回复" when the comment has more replies than were sent with it.
 */
public class CommentReplyLinear extends LinearLayout {

    public interface ItemClickListener {
        /**
         * A reply line was tapped; comment is the comment the replies belong to.
         */
        void onItemClick(View view, CommentItemEntity comment);

        /**
         * The "all replies" line was tapped; config.commentId is the comment's id.
         */
        void onReplyClick(View view, CommentConfig config);
    }

    private ItemClickListener itemClickListener;

    public CommentReplyLinear(Context context) {
        this(context, null);
    }

    public CommentReplyLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDatas(final CommentItemEntity comment) {
        // Clears the previous comment's lines so a reused view does not stack old replies under
        // new ones.
        removeAllViews();
        int color = ContextCompat.getColor(getContext(), R.color.comment_name);
        List<CommentReplyEntity> replies = comment.getReplyComments();
        // A null reply list counts as zero shown, so a comment with replyCount 3 and no list gets
        // only the 'more' line.
        int shown = replies == null ? 0 : replies.size();
        for (int i = 0; i < shown; i++) {
            TextView line = createLine();
            ViewHelper.setCommentText(line, color, replies.get(i));
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, comment);
                    }
                }
            });
            addView(line);
        }
        // Example: replyCount 5 with 2 replies sent gives two reply lines and '查看全部5条回复'; when
        // every reply is sent, no 'more' line is added.
        if (comment.getReplyCount() > shown) {
            TextView more = createLine();
            // Overrides the default black from createLine with the name colour.
            more.setTextColor(color);
            more.setText(String.format("查看全部%s条回复", comment.getReplyCount()));
            more.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // A fresh config per tap, carrying only the comment's id.
                        CommentConfig config = new CommentConfig();
                        config.commentId = comment.getId();
                        itemClickListener.onReplyClick(v, config);
                    }
                }
            });
            addView(more);
        }
    }

    private TextView createLine() {
        TextView line = new TextView(getContext());
        // Only vertical padding, so lines sit flush with the layout's left edge.
        int padding = getResources().getDimensionPixelSize(R.dimen.comment_reply_line_padding);
        line.setPadding(0, padding, 0, padding);
        line.setTextColor(ContextCompat.getColor(getContext(), R.color.new_text_black));
        return line;
    }
}
