package com.calsalor.yiyoushuo.app.b;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Static wrappers around the default EventBus instance.
 */
public class EventBusHelper {

    public static void post(Object event) {
        // A null event is dropped here and never reaches d.
        if (event != null) {
            EventBus.getDefault().d(event);
        }
    }

    public static void postSticky(Object event) {
        if (event != null) {
            EventBus.getDefault().f(event);
        }
    }

    public static void register(Context context) {
        // a runs only when b returns false for this context, so repeated calls pass the context to
        // a once.
        if (!EventBus.getDefault().b(context)) {
            EventBus.getDefault().a(context);
        }
    }

    public static void register(Fragment fragment) {
        EventBus eventBus = EventBus.getDefault();
        // Same guard as the Context overload: a runs only when b returns false.
        if (!eventBus.b(fragment)) {
            eventBus.a(fragment);
        }
    }

    public static void unregister(Context context) {
        EventBus.getDefault().c(context);
    }

    public static void unregister(Fragment fragment) {
        EventBus.getDefault().c(fragment);
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}
