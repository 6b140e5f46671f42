/*
 * Holds the parts of a share: the link url, a title, the body content and an icon, all plain
 * strings that stay null until set.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

public class ShareResult implements Serializable {

    /**
     * url is the shared link; no check of its form happens here.
     */
    private String url;
    private String title;
    private String content;
    private String icon;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
