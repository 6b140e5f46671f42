/*
 * Tests how HtmlParser turns a comment's HTML into a list of paragraph and picture elements,
 * keeping link and style spans on the paragraph text.
 */
package com.calsalor.yiyoushuo.util.html;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;

import com.calsalor.yiyoushuo.app.TestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How a comment's HTML is split into the rows of the comment pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class HtmlParserTest {

    @Test
    public void splitsParagraphsImagesLinksAndLooseText() {
        // Traced: the linked paragraph gives one PElement, the captioned one gives an ImgElement
        // then a PElement, the empty one gives nothing, then come the bare picture, the loose text
        // and the div, so 6 elements in all.
        List<IHtmlElement> elements = HtmlParser.parseHtml(
                "<p>看 <a href=\"http://x.cn/a\">这里</a></p>"
                        + "<p><img src=\"http://x.cn/1.png\" width=\"120.7\" height=\"80\"/>图注</p>"
                        + "<p></p>"
                        + "<img src=\"http://x.cn/2.png\">"
                        + "尾巴"
                        + "<div><b>粗 <i>斜</i></b></div>");

        assertEquals(6, elements.size());
        Spanned link = (Spanned) ((PElement) elements.get(0)).getText();
        assertEquals("看 这里", link.toString());
        URLSpan[] urls = link.getSpans(0, link.length(), URLSpan.class);
        assertEquals("http://x.cn/a", urls[0].getURL());
        assertEquals("这里", link.subSequence(link.getSpanStart(urls[0]), link.getSpanEnd(urls[0])).toString());

        // a paragraph's pictures come before its text, which keeps no trace of them
        ImgElement picture = (ImgElement) elements.get(1);
        assertEquals("http://x.cn/1.png", picture.getImgUrl());
        // The width 120.7 becomes 120, so the fraction is dropped.
        assertEquals(120, picture.getWidth());
        assertEquals(80, picture.getHeight());
        assertEquals("图注", ((PElement) elements.get(2)).getText().toString());

        // the empty paragraph adds nothing; a picture without size has 0 x 0
        ImgElement bare = (ImgElement) elements.get(3);
        assertEquals("http://x.cn/2.png", bare.getImgUrl());
        assertEquals(0, bare.getWidth());
        assertEquals("尾巴", ((PElement) elements.get(4)).getText().toString());

        // nested tags stay styled inside one paragraph
        Spanned nested = (Spanned) ((PElement) elements.get(5)).getText();
        assertEquals("粗 斜", nested.toString());
        // Both b and i leave a StyleSpan on the text, so at least two are found.
        assertTrue(nested.getSpans(0, nested.length(), StyleSpan.class).length >= 2);
    }

    @Test
    public void noHtmlGivesNoElements() {
        // Empty and null input give null, while an empty paragraph gives an empty list, so callers
        // have to handle both.
        assertNull(HtmlParser.parseHtml(""));
        assertNull(HtmlParser.parseHtml(null));
        assertTrue(HtmlParser.parseHtml("<p></p>").isEmpty());
    }
}
