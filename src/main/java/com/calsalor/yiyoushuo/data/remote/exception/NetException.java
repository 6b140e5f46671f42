package com.calsalor.yiyoushuo.data.remote.exception;

/**
 * A request that did not reach the server or whose reply could not be read.
 */
public class NetException extends Exception {

    public NetException(String message) {
        super(message);
    }

    public NetException(Throwable cause) {
        super(cause);
    }

    public NetException(String message, Throwable cause) {
        super(message, cause);
    }
}
