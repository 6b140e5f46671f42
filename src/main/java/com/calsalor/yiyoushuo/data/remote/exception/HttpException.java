package com.calsalor.yiyoushuo.data.remote.exception;

import okhttp3.Response;

public class HttpException extends NetException {
    /**
     * HTTP status code.
     */
    private final int statusCode;
    /**
     * HTTP status message.
     */
    private final String statusMessage;
    /**
     * HTTP response for this exception.
     */
    private final transient Response response;

    private static String buildMessage(Response response) {
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        return "HTTP "+response.code() +" "+response.message();
    }

    public HttpException(Response response) {
        super(buildMessage(response));
        this.statusCode = response.code();
        this.statusMessage = response.message();
        this.response = response;
    }

    /** HTTP status code. */
    public int code() {
        return statusCode;
    }

    /** HTTP status message. */
    public String message() {
        return statusMessage;
    }

    /** The full HTTP response. This may be null if the exception was serialized. */
    public Response response() {
        return response;
    }
}
