/*
 * An OkHttp interceptor that logs through the given Logger before and after passing the request
 * down the chain; at level NONE it only proceeds. BASIC logs the request line and the response
 * status, url and time; HEADERS adds both header sets; BODY adds the request body's size and the
 * whole response body.
 */
package com.galrifen.commom.ladder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * 打印 http 请求与响应的日志，级别越高打印的内容越多
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    /**
     * Volatile, so a level set from another thread applies to the next intercept.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor(Logger logger) {
        this.logger = logger;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        logger.log("--> " + request.method() + " " + request.url());
        if (level != Level.BASIC) {
            logger.log(request.headers().toString());
        }
        // The body is gzip data here, so only its size is logged.
        if (level == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            // The body is written into a buffer only to count its bytes; only that count is
            // logged.
            request.body().writeTo(buffer);
            logger.log("--> END " + request.method() + " (" + buffer.size() + "-byte body)");
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        logger.log("<-- " + response.code() + " " + response.message() + " " + response.request().url()
                + " (" + tookMs + "ms)");
        if (level != Level.BASIC) {
            logger.log(response.headers().toString());
        }
        if (level == Level.BODY && response.body() != null) {
            // peekBody copies up to the given byte count without consuming the response, so the
            // caller can still read the body; with Long.MAX_VALUE the whole body is held in
            // memory.
            logger.log(response.peekBody(Long.MAX_VALUE).string());
        }
        return response;
    }
}
