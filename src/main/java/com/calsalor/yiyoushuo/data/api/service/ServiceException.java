package com.calsalor.yiyoushuo.data.api.service;

/**
 * A reply whose envelope code is not 0, or that could not be read; the message is the server's
 * "msg".
 */
public class ServiceException extends RuntimeException {

    private final int code;

    public ServiceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
