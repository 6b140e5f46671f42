package com.calsalor.yiyoushuo.app.event;

/**
 * Posted on the EventBus by UserManager.logout after the stored user is cleared.
 */
public class LogoutEvent {
}
