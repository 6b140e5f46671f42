/*
 * Serves two parameterless GET calls through a lazily created singleton; each result passes
 * through BaseService's transform before reaching the caller.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.HotTopicResult;
import com.calsalor.yyslibrary.domain.banner.BannerResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * The hot topics of the tribe home and the banner of the recommend tab.
 */
public class HotTopicService extends BaseService {

    /**
     * Created together with the singleton on the first getInstance call, reusing the one Retrofit
     * from RetrofitFactory.
     */
    private HotTopicApi api = RetrofitFactory.getInstance().create(HotTopicApi.class);

    private HotTopicService() {
    }

    private static class SingletonHolder {
        private static HotTopicService INSTANCE = new HotTopicService();
    }

    public static HotTopicService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<HotTopicResult> getHotTopics() {
        return transform(api.fetchHotTopics());
    }

    /**
     * BannerResult comes from the library module, so this reply is parsed into that shared model
     * rather than one from this package.
     */
    public Observable<BannerResult> getBanner() {
        return transform(api.fetchBanner());
    }

    interface HotTopicApi {
        @GET("hotTopics")
        Observable<HotTopicResult> fetchHotTopics();

        @GET("banner")
        Observable<BannerResult> fetchBanner();
    }
}
