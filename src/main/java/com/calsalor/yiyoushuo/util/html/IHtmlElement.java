package com.calsalor.yiyoushuo.util.html;

/**
 * One piece of a comment's or post's HTML as HtmlParser splits it: a paragraph (PElement), an
 * image (ImgElement) or a link (LinkTextElement).
 */
public interface IHtmlElement {
}
