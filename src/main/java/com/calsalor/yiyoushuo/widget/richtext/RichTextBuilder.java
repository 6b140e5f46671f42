/*
 * Parses HTML with Html.fromHtml, then swaps each URLSpan for a ClickableSpan over the same range,
 * so link taps go to the listener instead of opening directly. setText installs the movement
 * method those spans need in order to receive taps.
 */
package com.calsalor.yiyoushuo.widget.richtext;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Turns an HTML text into a styled text whose links (a tags) report their taps to a
 * LinkClickListener.
 */
public final class RichTextBuilder {

    private RichTextBuilder() {
    }

    @SuppressWarnings("deprecation")
    public static SpannableStringBuilder build(String html, final LinkClickListener listener) {
        // Newlines become <br/> because the HTML parser folds them into spaces; a null html throws
        // here.
        Spanned spanned = Html.fromHtml(html.replace("\n", "<br/>"));
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        // getSpans returns an array, so removing and adding spans inside the loop does not disturb
        // the iteration.
        for (URLSpan urlSpan : builder.getSpans(0, builder.length(), URLSpan.class)) {
            final String url = urlSpan.getURL();
            int start = builder.getSpanStart(urlSpan);
            int end = builder.getSpanEnd(urlSpan);
            // The old flags are kept so the new span behaves the same at its edges.
            int flags = builder.getSpanFlags(urlSpan);
            builder.removeSpan(urlSpan);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(url);
                    }
                }
            }, start, end, flags);
        }
        return builder;
    }

    /**
     * Shows the text and lets its links take taps.
     */
    public static void setText(TextView textView, CharSequence text) {
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
