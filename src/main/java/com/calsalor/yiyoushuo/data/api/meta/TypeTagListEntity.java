/*
 * Wraps the list of TypeTagEntity post types that GameApiService.getTypeTags emits for one game.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;
import java.util.List;

public class TypeTagListEntity implements Serializable {

    private List<TypeTagEntity> list;

    public List<TypeTagEntity> getList() {
        return list;
    }

    public void setList(List<TypeTagEntity> list) {
        this.list = list;
    }
}
