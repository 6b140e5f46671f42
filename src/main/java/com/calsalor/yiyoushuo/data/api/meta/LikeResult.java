/*
 * Wraps the single doTaskData object of a response, bound by fastjson to that key; the field is
 * null when the key is absent.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LikeResult implements Serializable {
    private DoTaskData doTaskData;

    @JSONField(name = "doTaskData")
    public DoTaskData getDoTaskData() {
        return doTaskData;
    }

    @JSONField(name = "doTaskData")
    public void setDoTaskData(DoTaskData doTaskData) {
        this.doTaskData = doTaskData;
    }
}
