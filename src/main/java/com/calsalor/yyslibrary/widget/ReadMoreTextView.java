/*
 * Shortens any text over TRIM_LENGTH characters as it is set, and lets a tap on the appended label
 * reach the callback. The span reads the callback field at tap time, not when the text is set, so
 * setCallback may be called before or after setText. Null text, or text of TRIM_LENGTH characters
 * or fewer, is passed on unchanged.
 */
package com.calsalor.yyslibrary.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import com.calsalor.yyslibrary.R;

/**
 * Text view that cuts a long text after TRIM_LENGTH characters and ends it with a "全文" link;
 * a tap on the link is reported to the ReadMoreCallback.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_LENGTH = 100;

    public interface ReadMoreCallback {
        void onTrimClick();
    }

    private ReadMoreCallback callback;

    public ReadMoreTextView(Context context) {
        super(context);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(ReadMoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Exactly 100 characters stays whole; 101 characters become the first 100, an ellipsis and
        // the label.
        if (text == null || text.length() <= TRIM_LENGTH) {
            super.setText(text, type);
            return;
        }
        SpannableString label = new SpannableString(getContext().getString(R.string.read_more_label));
        label.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (callback != null) {
                    callback.onTrimClick();
                }
            }
        }, 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder trimmed = new SpannableStringBuilder(text, 0, TRIM_LENGTH);
        trimmed.append("…").append(label);
        // Without LinkMovementMethod the ClickableSpan gets no taps; nothing here unsets it when
        // shorter text is set later.
        setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer type keeps the clickable span in the text the view stores.
        super.setText(trimmed, BufferType.SPANNABLE);
    }
}
