/*
 * Page-level event whose base name is always "event", with its own event name kept apart for
 * LadderTracker to send as action. Each new instance starts with empty page and cat parameters.
 * Every put goes through putParam and returns PageEvent for chaining.
 */
package com.galrifen.commom.ladder.event;

/**
 * 页面事件跟踪
 *
 */
public class PageEvent extends Event {

    private String eventName;

    @Override
    public PageEvent put(String key, Number value) {
        return putParam(key, value);
    }

    @Override
    public PageEvent put(String key, String value) {
        return putParam(key, value);
    }

    protected PageEvent(String eventName) {
        super("event");
        this.eventName = eventName;
        setPage("");
        setCategory("");
    }

    public static PageEvent create(String eventName) {
        return new PageEvent(eventName);
    }

    /**
     * 获取当前页面埋点
     */
    public String getEventName() {
        return eventName;
    }

    /**
     * 添加当前页面名称
     */
    public PageEvent setPage(String page) {
        putParam("page", page);
        return this;
    }

    /**
     * 添加当前页面的类型
     */
    public PageEvent setCategory(String category) {
        putParam("cat", category);
        return this;
    }

    /**
     * 设置当前页面的数据，值为Number
     */
    public PageEvent putParam(String key, Number value) {
        // super.put reaches Event's version; calling put here would loop back through this class's
        // override.
        super.put(key, value);
        return this;
    }

    /**
     * 设置当前页面的数据，值为String
     */
    public PageEvent putParam(String key, String value) {
        super.put(key, value);
        return this;
    }
}
