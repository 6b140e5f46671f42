/*
 * Turns an HTML string into a flat list of display elements for the direct children of the body.
 * Paragraph, plain element and text nodes become PElement items holding Android-styled text, and
 * img nodes become ImgElement items with their size parsed from attributes. Image tags are removed
 * from styled text by toSpanned, so images show only as their own items. Each item is appended to
 * the one shared result list in document order.
 */
package com.calsalor.yiyoushuo.util.html;

import android.text.Html;

import com.calsalor.yiyoushuo.util.ListUtils;
import com.calsalor.yiyoushuo.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class HtmlParser {
    private static String ANCHOR_OPEN_TAG = "<a";
    private static String ANCHOR_CLOSE_TAG = "</a>";
    private static String HREF_ATTR = "href";

    /**
     * Returns null for null or empty input. Otherwise it returns a list, possibly empty, of
     * elements built from the nodes of doc.body() in document order.
     */
    public static List<IHtmlElement> parseHtml(String html) {
        // Stays null for null or empty input; otherwise the list is created even when the body has
        // no children.
        List<IHtmlElement> result = null;
        if (!StringUtils.isEmpty(html)) {
            Document doc = Jsoup.parse(html);
            Node body = doc.body();
            result = new ArrayList<>();
            // The return value of parseNodes is not used, because it adds straight into result.
            parseNodes(body, result);
        }

        return result;
    }

    /**
     * Walks only the direct children of node without recursing, so markup nested deeper is kept
     * only as styled text. Returns the same list it was given, or null when node has no children.
     */
    private static List<IHtmlElement> parseNodes(Node node, List<IHtmlElement> result) {
        List<Node> childNodes = node.childNodes();
        if (childNodes != null && !childNodes.isEmpty()) {
            int count = childNodes.size();
            for (int i = 0; i != count; i++) {
                Node childNode = childNodes.get(i);
                String tagName = childNode.nodeName();
                if (tagName.equalsIgnoreCase("p")) {
                    List<Node> dataNodes = childNode.childNodes();
                    // Inner HTML of the p, without its own tag; a p with empty inner HTML adds
                    // nothing.
                    String content = ((Element) childNode).html();
                    if (!StringUtils.isEmpty(content)) {
                        if (ListUtils.isEmpty(dataNodes)) {
                            result.add(new PElement(toSpanned(content)));
                        } else {
                            // Only img nodes that are direct children of the p become image items,
                            // and they are added before the paragraph text. An image nested deeper
                            // is stripped from the text and does not become an item.
                            for (Node dataNode : dataNodes) {
                                if (dataNode.nodeName().equalsIgnoreCase("img")) {
                                    addImageElement(dataNode, result);
                                }
                            }

                            result.add(new PElement(toSpanned(content)));
                        }
                    }
                } else if (tagName.equalsIgnoreCase("img")) {
                    addImageElement(childNode, result);
                } else if (childNode instanceof Element) {
                    // Uses inner HTML, so the element's own tag and its attributes are dropped and
                    // only its content is styled.
                    result.add(new PElement(toSpanned(((Element) childNode).html())));
                } else if (childNode instanceof TextNode) {
                    TextNode dataNode = (TextNode) childNode;
                    result.add(new PElement(toSpanned(dataNode.text())));
                } else {
                    // Any other node kind, such as a comment, is passed through as its outer HTML.
                    result.add(new PElement(toSpanned(childNode.outerHtml())));
                }
            }

            return result;
        } else {
            return null;
        }
    }

    private static void addImageElement(Node node, List<IHtmlElement> result) {
        String url = node.attr("src");
        String width = node.attr("width");
        String height = node.attr("height");
        // A size such as "120.5" becomes the float 120.5 and is truncated to 120. The 0.0f default
        // is used when the attribute can't be read as a number.
        result.add(new ImgElement(url, (int) StringUtils.toFloatOrDefault(width, 0.0f), (int) StringUtils.toFloatOrDefault(height, 0.0f)));
    }

    private static CharSequence toSpanned(String text) {
        // Removes each <img ...> tag before Html.fromHtml, so images are not rendered inside the
        // styled text.
        return Html.fromHtml(text.replaceAll("<img[^>]+>", ""));
    }

    public static String stripTags(String html) {
        // Works on the raw string. Everything from a '<' to the next '>' is dropped, and entities
        // such as &amp; are left as they are.
        return html.replaceAll("</?[^>]+>", "");
    }

    public static void collectLinkText(String html, List<LinkTextElement> result) {
        int leftBound = html.indexOf(ANCHOR_OPEN_TAG);
        int rightBount = html.indexOf(ANCHOR_CLOSE_TAG);
        if (leftBound == -1 || rightBount <= leftBound) {
            return;
        }
        if (leftBound >= html.length() - ANCHOR_OPEN_TAG.length() - ANCHOR_CLOSE_TAG.length()) {
            return;
        }
        int hrefAttrIndex = html.indexOf(HREF_ATTR);
        if (hrefAttrIndex <= leftBound || hrefAttrIndex >= html.length() - 1) {
            return;
        }

    }
}
