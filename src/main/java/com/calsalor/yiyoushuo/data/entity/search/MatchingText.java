/*
 * Wraps a list of suggestion strings, read from and written to JSON under the key suggests through
 * the annotated getter and setter.
 */
package com.calsalor.yiyoushuo.data.entity.search;

import com.alibaba.fastjson.annotation.JSONField;
import com.calsalor.yiyoushuo.data.entity.IEntry;

import java.util.List;

public class MatchingText implements IEntry {
    private List<String> list;

    @JSONField(name = "suggests")
    public List<String> getList() {
        return list;
    }

    @JSONField(name = "suggests")
    public void setList(List<String> list) {
        this.list = list;
    }
}
