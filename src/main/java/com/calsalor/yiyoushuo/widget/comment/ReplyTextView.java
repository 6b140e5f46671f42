/*
 * Builds one spannable text from up to three parts, colours each name with its own
 * CommentNameSpan, and sets the result on the view. For example, 'A', 'B', 'hi' give 'A 回复 @B: hi'
 * with 'A' and '@B' coloured.
 */
package com.calsalor.yiyoushuo.widget.comment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ixingfei.helper.ftxd.R;

/**
 * Shows a quoted comment as "name 回复 @replyName: content", the names coloured.
 */
public class ReplyTextView extends AppCompatTextView {

    public ReplyTextView(Context context) {
        super(context);
    }

    public ReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReplyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty replyName leaves out the "回复 @replyName" part.
     */
    public void setContent(String name, String replyName, String content) {
        int color = ContextCompat.getColor(getContext(), R.color.comment_name);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(name)) {
            builder.append(colored(name, color));
        }
        if (!TextUtils.isEmpty(replyName)) {
            builder.append(" 回复 ");
            builder.append(colored("@" + replyName, color));
        }
        // The separator is always added, so an empty name gives text starting with ': ', and null
        // content leaves it ending there.
        builder.append(": ");
        if (content != null) {
            builder.append(content);
        }
        setText(builder);
    }

    /**
     * A new span object per name, since one span instance can cover only one range of a text.
     */
    private static CharSequence colored(String text, int color) {
        SpannableString span = new SpannableString(text);
        // Exclusive at both ends, so text appended after the name does not take on its colour.
        span.setSpan(new CommentNameSpan(color), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
