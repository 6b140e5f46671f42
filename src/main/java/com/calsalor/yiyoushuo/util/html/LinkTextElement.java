package com.calsalor.yiyoushuo.util.html;

/**
 * A link of the HTML, the element HtmlParser.collectLinkText collects.
 */
public class LinkTextElement implements IHtmlElement {
}
