/*
 * Unchecked, so it is thrown without a throws clause; it carries only a message.
 */
package com.calsalor.yiyoushuo.app.exception;

/**
 * 应用内部的非受检异常，表示调用方违反了约定
 */
public class AppException extends RuntimeException {

    public AppException(String message) {
        super(message);
    }
}
