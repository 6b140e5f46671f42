/*
 * Holds an image's url with its float width and height, each bound by fastjson to the JSON key of
 * the same name.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ImageData implements Serializable {
    private String url;
    /**
     * Width and height are floats that default to 0 when absent, so any ratio computed from them
     * needs a zero check on height.
     */
    private float width;
    private float height;

    @JSONField(name = "url")
    public String getUrl() {
        return url;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }


    @JSONField(name = "width")
    public float getWidth() {
        return width;
    }

    @JSONField(name = "width")
    public void setWidth(float width) {
        this.width = width;
    }


    @JSONField(name = "height")
    public float getHeight() {
        return height;
    }

    @JSONField(name = "height")
    public void setHeight(float height) {
        this.height = height;
    }
}
