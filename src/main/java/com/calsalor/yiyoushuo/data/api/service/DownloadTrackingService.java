/*
 * Reports tracking events and requests download-complete data through one shared Retrofit proxy,
 * held by a lazily created singleton. Each public method builds the request parameters, calls the
 * proxy and returns the Observable after the inherited transform.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.data.api.meta.DownloadCompleteResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class DownloadTrackingService extends BaseService {

    private DownloadTrackingApi api = RetrofitFactory.getInstance().create(DownloadTrackingApi.class);

    private DownloadTrackingService() {
    }

    private static class SingletonHolder {
        private static DownloadTrackingService INSTANCE = new DownloadTrackingService();
    }

    public static DownloadTrackingService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<Object> track(String url, Map<String, Object> params) {
        // The whole map becomes one fastjson string in the "param" query, and url is sent under
        // the key "name", e.g. {a=1} goes as param={"a":1}.
        return transform(api.fetchTracking(url, JSON.toJSONString(params)));
    }

    public Observable<DownloadCompleteResult> getDownloadComplete(long gameId) {
        // The "type" query is always sent as 0 from here.
        return transform(api.fetchDownloadComplete(0, gameId));
    }

    interface DownloadTrackingApi {

        @GET("tracking")
        Observable<Object> fetchTracking(@Query("name") String name, @Query("param") String param);

        @GET("downloadComplete")
        Observable<DownloadCompleteResult> fetchDownloadComplete(@Query("type") int type, @Query("id") long gameId);
    }
}
