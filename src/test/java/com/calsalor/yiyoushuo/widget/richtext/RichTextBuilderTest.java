/*
 * Checks that RichTextBuilder turns an HTML-like string into plain text with one clickable span
 * per anchor. Tapping a span hands its URL to the listener when shouldHandle accepts it, and
 * otherwise opens it with an ACTION_VIEW intent, which Robolectric records on the application.
 */
package com.calsalor.yiyoushuo.widget.richtext;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichTextBuilderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void linkTapGoesToListenerOrBrowser() {
        final List<String> handled = new ArrayList<>();
        LinkClickListener listener = new LinkClickListener() {
            @Override
            protected void onLinkClick(String url) {
                handled.add(url);
            }

            @Override
            protected boolean shouldHandle(String url) {
                return url.startsWith("yys://");
            }

            @Override
            protected Context getContext() {
                return app;
            }
        };
        SpannableStringBuilder text = RichTextBuilder.build(
                "<font color=\"#999999\">礼包: </font>去<a href=\"yys://game/5479\">游戏</a>或<a href=\"http://example.com/a\">官网</a>",
                listener);
        // Tags are dropped and only their text stays, so each anchor leaves its link words in
        // place.
        assertEquals("礼包: 去游戏或官网", text.toString());

        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("游戏", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        TextView view = new TextView(app);
        // After both spans are clicked in order, handled should hold one URL and the application
        // one started activity; the second span is the http link.
        links[0].onClick(view);
        links[1].onClick(view);

        assertEquals(1, handled.size());
        assertEquals("yys://game/5479", handled.get(0));
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/a", browser.getDataString());
    }
}
