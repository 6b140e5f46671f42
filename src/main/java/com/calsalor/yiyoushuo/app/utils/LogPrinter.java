/*
 * Logging contract with five level methods, each taking a tag, a message and arguments for that
 * message.
 */
package com.calsalor.yiyoushuo.app.utils;

/**
 * 日志输出接口
 */
public interface LogPrinter {
    void verbose(String tag, String msg, Object... args);
    void debug(String tag, String msg, Object... args);
    void info(String tag, String msg, Object... args);
    void warn(String tag, String msg, Object... args);
    void error(String tag, String msg, Object... args);
}
