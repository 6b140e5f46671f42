package com.calsalor.yiyoushuo;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Run by Surefire around the tests. Before each test it clears the process-wide crash handler: the
 * app and Bugly install theirs at start and chain to the one found; left over from an earlier test,
 * or reached by a thread an earlier test left, that chain reaches Bugly's last resort, which ends
 * the test JVM. Before each test class it names the class, so that StandInServer.shared() starts
 * the class from the seed's state.
 */
public class TestIsolation extends RunListener {

    @Override
    public void testSuiteStarted(Description description) {
        if (description.getTestClass() != null) {
            System.setProperty("standin.testClass", description.getClassName());
        }
    }

    @Override
    public void testStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler(null);
        // the threads that earlier tests' apps left running (the ladder's timers never stop) die
        // alone, printed, and not through the handlers that this test's app installs
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread != Thread.currentThread() && thread.getUncaughtExceptionHandler() == thread.getThreadGroup()) {
                thread.setUncaughtExceptionHandler((t, e) -> e.printStackTrace());
            }
        }
    }
}
