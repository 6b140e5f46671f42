/*
 * Describes one video: id, cover, length, url and cover width and height. Each value is read and
 * written through a getter/setter pair whose @JSONField name matches the field.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class VideoData implements Serializable {
    private long id;
    private String cover;
    /**
     * Length is a String, kept as text as sent; code that does arithmetic on it must parse it
     * first.
     */
    private String length;
    private String url;
    /**
     * Cover size as ints; both stay 0 when the keys are missing, so a caller computing width /
     * height must check coverHeight for 0 first, since integer division by 0 throws.
     */
    private int coverWidth;
    private int coverHeight;

    @JSONField(name = "coverWidth")
    public int getCoverWidth() {
        return coverWidth;
    }

    @JSONField(name = "coverWidth")
    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    @JSONField(name = "coverHeight")
    public int getCoverHeight() {
        return coverHeight;
    }

    @JSONField(name = "coverHeight")
    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    @JSONField(name = "id")
    public long getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(long id) {
        this.id = id;
    }

    @JSONField(name = "cover")
    public String getCover() {
        return cover;
    }

    @JSONField(name = "cover")
    public void setCover(String cover) {
        this.cover = cover;
    }

    @JSONField(name = "length")
    public String getLength() {
        return length;
    }

    @JSONField(name = "length")
    public void setLength(String length) {
        this.length = length;
    }

    @JSONField(name = "url")
    public String getUrl() {
        // Returns the URL string as stored; it is neither checked nor normalised here.
        return url;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }
}
