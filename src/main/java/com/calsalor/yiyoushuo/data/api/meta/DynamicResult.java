/*
 * Wraps the list of DynamicData that DynamicService.getDynamicList emits as one batch of the
 * dynamic feed.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicResult implements Serializable {

    private ArrayList<DynamicData> list;

    public ArrayList<DynamicData> getList() {
        return list;
    }

    public void setList(ArrayList<DynamicData> list) {
        this.list = list;
    }
}
