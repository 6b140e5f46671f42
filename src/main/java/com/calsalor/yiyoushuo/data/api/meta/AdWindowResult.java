package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * The ad window shown at start: its image and the link it opens.
 */
public class AdWindowResult implements Serializable {

    private long id;
    private String image;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
