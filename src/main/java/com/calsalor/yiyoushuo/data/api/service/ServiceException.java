package com.calsalor.yiyoushuo.data.api.service;

/**
 * A reply whose envelope code is not 0, or that could not be read (code 999); msg is the
 * server's "msg".
 */
public class ServiceException extends RuntimeException {

    public final int code;
    public final String msg;

    public ServiceException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }
}
