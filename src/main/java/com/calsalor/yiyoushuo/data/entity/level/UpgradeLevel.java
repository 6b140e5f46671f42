/*
 * Carries an int objectId, an int type and a TaskRewardEntry value, each read and written through
 * a plain accessor.
 */
package com.calsalor.yiyoushuo.data.entity.level;

import com.calsalor.yiyoushuo.data.entity.IEntry;
import com.calsalor.yiyoushuo.data.entity.user.TaskRewardEntry;

/**
 * A level upgrade pushed to the user.
 */
public class UpgradeLevel implements IEntry {

    private int objectId;
    private int type;
    /**
     * Held by reference: getValue hands back the same TaskRewardEntry object that was set, so
     * changes made to it show through here; null until set.
     */
    private TaskRewardEntry value;

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TaskRewardEntry getValue() {
        return value;
    }

    public void setValue(TaskRewardEntry value) {
        this.value = value;
    }
}
