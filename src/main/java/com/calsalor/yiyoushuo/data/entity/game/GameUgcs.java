/*
 * Serializable wrapper around one list of UgcEntity, null until set; the getter returns that list
 * itself, not a copy.
 */
package com.calsalor.yiyoushuo.data.entity.game;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.info.UgcEntity;

import java.util.List;

public class GameUgcs implements IEntry {

    private List<UgcEntity> list;

    public List<UgcEntity> getList() {
        return list;
    }

    public void setList(List<UgcEntity> list) {
        this.list = list;
    }
}
