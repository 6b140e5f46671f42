/*
 * Installs a process-wide handler for uncaught exceptions. It writes the crash to a log file, then
 * lets the previous default handler finish, or kills the process when there was none.
 */
package com.calsalor.yiyoushuo.component.crash;

import android.content.Context;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private CrashLogWriter crashLogWriter;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static void install(Context context) {
        CrashHandler crashHandler = new CrashHandler();
        // The previous handler must be read before it is replaced; read afterwards it would be
        // this handler itself, and the call would recurse.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (this.crashLogWriter == null) {
            crashLogWriter = new CrashLogWriter();
        }
        crashLogWriter.writeCrashLog(e);
        if (this.defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
