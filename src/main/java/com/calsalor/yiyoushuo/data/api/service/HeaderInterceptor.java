/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed set of headers read fresh
 * from app state on every call, then hands it down the chain. The login check runs per request, so
 * userId and token appear or drop out as the login state changes, without rebuilding the client.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.framework.runtime.ChannelManager;
import com.calsalor.yiyoushuo.framework.runtime.DeviceIdStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common parameters as headers to every request: device, gw, channel, version,
 * identifier, and userId and token while a user is logged in.
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // header() replaces any value already set under the same name rather than adding a second
        // one.
        builder.header("device", "1");
        builder.header("gw", "1");
        addHeader(builder, "channel", ChannelManager.getChannel());
        addHeader(builder, "version", AppEnvironment.versionName);
        addHeader(builder, "identifier", DeviceIdStore.getDeviceId());
        UserManager userManager = UserManager.getInstance();
        if (userManager.isLoggedIn()) {
            addHeader(builder, "userId", userManager.getUserId());
            addHeader(builder, "token", userManager.getToken());
        }
        return chain.proceed(builder.build());
    }

    /**
     * Skips null and empty values, so an unknown channel or device id leaves the header out
     * instead of sending it blank.
     */
    private static void addHeader(Request.Builder builder, String name, String value) {
        if (value != null && !value.isEmpty()) {
            builder.header(name, value);
        }
    }
}
