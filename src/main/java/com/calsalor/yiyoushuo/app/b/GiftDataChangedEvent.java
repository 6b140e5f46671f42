/*
 * Stores the given GiftList.GiftData as BaseEvent data, so getData returns it as an Object that
 * needs a cast.
 */
package com.calsalor.yiyoushuo.app.b;

import com.calsalor.yiyoushuo.data.api.meta.GiftList;

public class GiftDataChangedEvent extends BaseEvent{

    public static final String EVENT_TYPE = "type_gift_data_changed";

    public GiftDataChangedEvent(String key, GiftList.GiftData giftData) {
        super(key, giftData);
    }
}
