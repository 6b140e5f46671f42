/*
 * Renders an HTML string into a TextView, treating null as empty and choosing the Html.fromHtml
 * overload by API level.
 */
package com.calsalor.yiyoushuo.util;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

public class HtmlUtils {
    public static void setHtmlText(TextView textView, String text) {

        text = text == null ? "" : text;
        // The flags overload exists from API 24; compact mode separates block elements with single
        // line breaks.
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(text));
        }
    }

}
