/*
 * Holds the task reward, if any, that came with a finished download; doTaskData stays null until
 * set.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

public class DownloadCompleteResult implements Serializable {

    private DoTaskData doTaskData;

    public DoTaskData getDoTaskData() {
        return doTaskData;
    }

    public void setDoTaskData(DoTaskData doTaskData) {
        this.doTaskData = doTaskData;
    }
}
