package com.calsalor.yiyoushuo.app.b;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers around the default EventBus instance.
 */
public class EventBusHelper {

    public static void post(Object event) {
        // A null event is dropped here and never reaches post.
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }

    public static void postSticky(Object event) {
        if (event != null) {
            EventBus.getDefault().postSticky(event);
        }
    }

    public static void register(Context context) {
        // register runs only when isRegistered returns false for this context, so repeated calls
        // register the context once.
        if (!EventBus.getDefault().isRegistered(context)) {
            EventBus.getDefault().register(context);
        }
    }

    public static void register(Fragment fragment) {
        EventBus eventBus = EventBus.getDefault();
        // Same guard as the Context overload: register runs only when isRegistered returns false.
        if (!eventBus.isRegistered(fragment)) {
            eventBus.register(fragment);
        }
    }

    public static void unregister(Context context) {
        EventBus.getDefault().unregister(context);
    }

    public static void unregister(Fragment fragment) {
        EventBus.getDefault().unregister(fragment);
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
