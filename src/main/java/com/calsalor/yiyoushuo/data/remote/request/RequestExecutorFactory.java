/*
 * Creates OkHttpRequester instances with a log printer, a directory path and optionally a proxy.
 */
package com.calsalor.yiyoushuo.data.remote.request;

import com.calsalor.yiyoushuo.app.core.AppEnvironment;
import com.calsalor.yiyoushuo.app.utils.LogPrinter;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.data.remote.request.okhttp.OkHttpRequester;

import java.net.InetSocketAddress;

public class RequestExecutorFactory {

    public static RequestExecutor createDefault() {
        // Reads AppEnvironment.cacheDir, so that must be set before the first call or this throws
        // NullPointerException.
        return new OkHttpRequester(Logger.getPrinter(),AppEnvironment.cacheDir.getAbsolutePath());
    }

    public static RequestExecutor create(LogPrinter printer,String path) {
        return new OkHttpRequester(printer, path);
    }

    /**
     * Same as the two-argument form but routes traffic through the given proxy address.
     */
    public static RequestExecutor create(LogPrinter printer,String path, InetSocketAddress proxy) {
        return new OkHttpRequester(printer, path, proxy);
    }
}
