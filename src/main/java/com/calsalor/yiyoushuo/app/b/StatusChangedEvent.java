/*
 * BaseEvent that keeps a timestamp, boxed as Long, in data, alongside a following flag set at
 * construction.
 */
package com.calsalor.yiyoushuo.app.b;

public class StatusChangedEvent extends BaseEvent{

    public static final String EVENT_TYPE = "event_follow_status_changed";
    public boolean isFollowing() {
        return this.following;
    }

    public long getTimestamp() {
        // Unboxes data, so this throws ClassCastException if setData later stored a non-Long, or
        // NullPointerException if it stored null.
        return (Long) getData();
    }

    private boolean following = false;
    public StatusChangedEvent(String key, long timestamp,boolean following) {
        super(key, Long.valueOf(timestamp));
        this.following = following;
    }
}
