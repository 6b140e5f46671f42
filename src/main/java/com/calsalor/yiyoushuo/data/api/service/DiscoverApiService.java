/*
 * Singleton over a Retrofit proxy for two discover endpoints; each call is wrapped by transform so
 * the request subscribes on the io scheduler.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.DiscoverHomeResult;
import com.calsalor.yiyoushuo.data.api.meta.RecGameResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The discover home and the recommended games.
 */
public class DiscoverApiService extends BaseService {

    private DiscoverApiApi api = RetrofitFactory.getInstance().create(DiscoverApiApi.class);

    private DiscoverApiService() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance and its Retrofit
     * proxy are built lazily and only once.
     */
    private static class SingletonHolder {
        private static DiscoverApiService INSTANCE = new DiscoverApiService();
    }

    public static DiscoverApiService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<DiscoverHomeResult> getHomeData() {
        return transform(api.fetchHomeData());
    }

    public Observable<RecGameResult> getRecGames(int page) {
        return transform(api.fetchRecGames(page));
    }

    interface DiscoverApiApi {
        /**
         * No leading slash, so Retrofit resolves v2/discoverHome against the base URL's path.
         */
        @GET("v2/discoverHome")
        Observable<DiscoverHomeResult> fetchHomeData();

        @GET("recGames")
        Observable<RecGameResult> fetchRecGames(@Query("page") int page);
    }
}
