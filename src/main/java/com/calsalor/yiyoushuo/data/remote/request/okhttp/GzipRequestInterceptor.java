/*
 * Compresses outgoing request bodies with gzip as they are written. It rebuilds the request with a
 * Content-Encoding header and a wrapper body that streams the original through a GzipSink.
 */
package com.calsalor.yiyoushuo.data.remote.request.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Sends request bodies gzip-compressed. Requests without a body, or that already carry a
 * "Content-Encoding" header, pass through unchanged.
 */
final class GzipRequestInterceptor implements Interceptor {
    @Override public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        if (originalRequest.body() == null
                || originalRequest.header("Content-Encoding") != null) {
            return chain.proceed(originalRequest);
        }

        // The method is kept; only the body and the Content-Encoding header change.
        Request compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method(), gzipBody(originalRequest.body()))
                .build();
        return chain.proceed(compressedRequest);
    }

    private RequestBody gzipBody(final RequestBody body) {
        return new RequestBody() {
            @Override public MediaType contentType() {
                return body.contentType();
            }

            @Override public long contentLength() {
                // The compressed size is unknown until the body has been written, so -1 is
                // reported and OkHttp sends the body without a fixed Content-Length.
                return -1;
            }

            @Override public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing the gzip sink finishes the deflate stream and writes the gzip trailer;
                // without it the server would receive a truncated body.
                gzipSink.close();
            }
        };
    }
}
