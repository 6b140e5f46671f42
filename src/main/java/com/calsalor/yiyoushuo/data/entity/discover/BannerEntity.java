package com.calsalor.yiyoushuo.data.entity.discover;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class BannerEntity implements IEntry {

    private String cover;
    private String url;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
