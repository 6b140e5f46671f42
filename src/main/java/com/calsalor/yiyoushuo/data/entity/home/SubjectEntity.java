/*
 * Serializable bean holding a subject's String id and cover, both null until set; the accessors do
 * no checks.
 */
package com.calsalor.yiyoushuo.data.entity.home;

import com.calsalor.yiyoushuo.data.entity.IEntry;

public class SubjectEntity implements IEntry {

    private String id;
    private String cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
