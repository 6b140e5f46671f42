package com.calsalor.yiyoushuo.data.entity.message;

import com.calsalor.yiyoushuo.data.entity.IEntry;

/**
 * A pushed message: type picks the page it opens, objectId what it shows.
 */
public class PushMessageEntity implements IEntry {

    private int type;
    private String objectId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
}
