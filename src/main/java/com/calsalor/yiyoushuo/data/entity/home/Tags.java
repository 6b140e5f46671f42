/*
 * Serializable wrapper around one list of TagEntity, null until set; the getter returns the list
 * itself.
 */
package com.calsalor.yiyoushuo.data.entity.home;

import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

public class Tags implements IEntry {

    private List<TagEntity> tags;

    public List<TagEntity> getTags() {
        return tags;
    }

    public void setTags(List<TagEntity> tags) {
        this.tags = tags;
    }
}
