/*
 * Pairs a url with a cover, both plain Strings stored and returned as set with no checks; each is
 * null until its setter runs.
 */
package com.calsalor.yiyoushuo.data.entity.info;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class VideoEntity implements IEntry {

    private String url;
    private String cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
