/*
 * Checked exception carrying a message and the cause it wraps.
 */
package com.calsalor.yiyoushuo.app.exception;

/**
 * 主动上报给崩溃平台的异常，带上说明和原始异常
 */
public class ReportException extends Exception {

    public ReportException(String message, Throwable cause) {
        super(message, cause);
    }
}
