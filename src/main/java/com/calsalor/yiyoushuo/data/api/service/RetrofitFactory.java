/*
 * Lazily builds, once per process, the Retrofit that every service's API interface is created
 * from, using double-checked locking. Its OkHttp client gives connect, read and write a 10-second
 * timeout each and adds the header interceptor to every request.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.converter.FastJsonConverterFactory;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit of the services: the API base URL, the common parameters as headers, the
 * envelope unwrapped by the FastJson converter, and calls as RxJava 2 Observables.
 */
public final class RetrofitFactory {

    /**
     * volatile makes the fully built Retrofit visible to other threads before they can see a
     * non-null reference, which the unlocked first check relies on.
     */
    private static volatile Retrofit instance;

    private RetrofitFactory() {
    }

    public static Retrofit getInstance() {
        if (instance == null) {
            synchronized (RetrofitFactory.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two instances.
                if (instance == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .addInterceptor(new HeaderInterceptor())
                            .build();
                    instance = new Retrofit.Builder()
                            .baseUrl(ApiEndpoints.buildBaseUrl())
                            .client(client)
                            .addConverterFactory(FastJsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return instance;
    }
}
