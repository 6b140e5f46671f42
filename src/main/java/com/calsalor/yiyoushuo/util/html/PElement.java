package com.calsalor.yiyoushuo.util.html;

/**
 * A paragraph: its styled text (links stay in it as spans) and the width its callers measure for
 * it.
 */
public class PElement implements IHtmlElement {

    private final CharSequence text;
    private int width;

    public PElement(CharSequence text) {
        this.text = text;
    }

    public CharSequence getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
