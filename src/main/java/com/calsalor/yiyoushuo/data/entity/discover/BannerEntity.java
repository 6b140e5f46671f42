/*
 * Serializable bean holding only a banner's cover string, null until set.
 */
package com.calsalor.yiyoushuo.data.entity.discover;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class BannerEntity implements IEntry {

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
