package com.calsalor.yiyoushuo.data.api.service;

import com.alibaba.fastjson.JSON;
import com.calsalor.yiyoushuo.data.api.meta.DownloadCompleteResult;

import io.reactivex.w;

import java.util.Map;

import retrofit2.a.t;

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

    /**
     * params becomes one fastjson JSON string sent as the single "param" value. url goes out as
     * "name", not as a path.
     */
    public w<Object> track(String url, Map<String, Object> params) {
        return transform(api.fetchTracking(url, JSON.toJSONString(params)));
    }

    public w<DownloadCompleteResult> getDownloadComplete(long gameId) {
        // This call always sends type 0. gameId travels under the key "id", not "gameId".
        return transform(api.fetchDownloadComplete(0, gameId));
    }

    interface DownloadTrackingApi {

        @retrofit2.a.f(a = "tracking")
        w<Object> fetchTracking(@t(a = "name") String name, @t(a = "param") String param);

        @retrofit2.a.f(a = "downloadComplete")
        w<DownloadCompleteResult> fetchDownloadComplete(@t(a = "type") int type, @t(a = "id") long gameId);
    }
}
