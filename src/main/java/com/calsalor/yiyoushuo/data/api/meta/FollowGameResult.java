/*
 * Wraps the single doTaskData object a follow-game response carries, read by fastjson under that
 * key; it is null when the response leaves the key out.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FollowGameResult implements Serializable {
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
