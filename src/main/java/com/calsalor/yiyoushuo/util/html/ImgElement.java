package com.calsalor.yiyoushuo.util.html;

/**
 * An image: its url and the width and height its tag gives (0 when the tag gives none).
 */
public class ImgElement implements IHtmlElement {

    private final String imgUrl;
    private int width;
    private final int height;

    public ImgElement(String imgUrl, int width, int height) {
        this.imgUrl = imgUrl;
        this.width = width;
        this.height = height;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }
}
