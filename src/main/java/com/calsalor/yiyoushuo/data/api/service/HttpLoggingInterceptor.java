/*
 * OkHttp interceptor that writes a request line, optional headers, and a reply line with status
 * and elapsed time to the debug log. The level starts at NONE, so nothing is logged until setLevel
 * is called.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.app.utils.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its reply at the chosen level: the lines, or the lines and headers.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS
    }

    private static final String TAG = "OKHTTP";
    /**
     * volatile so that a level set from one thread is seen by requests running on other threads.
     */
    private volatile Level level = Level.NONE;

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE the request passes straight through, with no timing and no log lines.
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Logger.debug(TAG, "--> " + request.method() + " " + request.url());
        if (level == Level.HEADERS) {
            Logger.debug(TAG, request.headers().toString());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds to whole milliseconds with truncation: 2,499,999 ns is logged as 2ms.
        long tookMs = (System.nanoTime() - start) / 1000000;
        Logger.debug(TAG, "<-- " + response.code() + " " + response.request().url() + " (" + tookMs + "ms)");
        if (level == Level.HEADERS) {
            Logger.debug(TAG, response.headers().toString());
        }
        return response;
    }
}
