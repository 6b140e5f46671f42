/*
 * Declares the parse contract that turns an HttpResponse into an ApiResponse for a target class,
 * and hands out one shared parser, created lazily as a JsonResponseParser on first request.
 */
package com.calsalor.yiyoushuo.data.remote.parse;

import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.HttpResponse;

public abstract class ResponseParser {

    private static ResponseParser instance;

    public static ResponseParser getDefault() {
        return getInstance();
    }

    public static ResponseParser getInstance() {
        if(instance == null) {
            // The lock is taken only while instance is still null, and the second check stops two
            // threads that both passed the first check from each creating a parser.
            synchronized (ResponseParser.class) {
                if (instance == null) {
                    instance = new JsonResponseParser();
                }
            }
        }
        return instance;
    }

    public abstract ApiResponse parse(HttpResponse httpResponse, Class<?> clazz);
}
