/*
 * Requests the ad window through a lazily created singleton, passing the Observable through
 * BaseService's transform before returning it.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.AdWindowResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The ad window shown at start.
 */
public class WindowAdService extends BaseService {

    private WindowAdApi api = RetrofitFactory.getInstance().create(WindowAdApi.class);

    private WindowAdService() {
    }

    private static class SingletonHolder {
        private static WindowAdService INSTANCE = new WindowAdService();
    }

    public static WindowAdService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Both values go out unchanged as query parameters; lastAdId is not remembered here, so the
     * caller must keep it and pass it on each call.
     */
    public Observable<AdWindowResult> requestAdWindow(int source, long lastAdId) {
        return transform(api.fetchAdWindow(source, lastAdId));
    }

    interface WindowAdApi {
        @GET("adWindow")
        Observable<AdWindowResult> fetchAdWindow(@Query("source") int source, @Query("lastAdId") long lastAdId);
    }
}
