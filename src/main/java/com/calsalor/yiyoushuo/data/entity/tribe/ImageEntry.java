/*
 * Keeps a url plus an int width and height, set and read through plain accessors.
 */
package com.calsalor.yiyoushuo.data.entity.tribe;

import com.calsalor.yiyoushuo.data.entity.IEntry;

/**
 * An uploaded image.
 */
public class ImageEntry implements IEntry {

    private String url;
    /**
     * Both dimensions start at 0 until set, so a ratio taken before then divides by zero.
     */
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public void setHeight(int height) {
        this.height = height;
    }
}
