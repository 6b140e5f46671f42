/*
 * Installs a process-wide uncaught-exception handler that first calls the client's stop, which
 * triggers an upload, and then passes the exception to the default handler that was set before, so
 * that handler's crash behavior is kept.
 */
package com.galrifen.commom.ladder;

import android.content.Context;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {

    private UncaughtExceptionHandler previousHandler;

    public static void install(Context context) {
        CrashHandler handler = new CrashHandler();
        handler.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        LadderClient.getInstance().stop();

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
