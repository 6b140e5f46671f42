/*
 * Holds an id and a cover image reference as a String; the cover is kept as given, with no loading
 * here.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

public class SubjectData implements Serializable {

    private long id;
    private String cover;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
