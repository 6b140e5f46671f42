/*
 * Serializable wrapper around one list of GameItemEntity; the list is null until set and the
 * getter returns it without copying.
 */
package com.calsalor.yiyoushuo.data.entity.game;

import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

public class GameItems implements IEntry {

    private List<GameItemEntity> list;

    public List<GameItemEntity> getList() {
        return list;
    }

    public void setList(List<GameItemEntity> list) {
        this.list = list;
    }
}
