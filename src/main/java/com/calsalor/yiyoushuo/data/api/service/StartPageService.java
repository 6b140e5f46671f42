/*
 * Requests the start page image for a given size through a lazily created singleton, passing the
 * result through BaseService's transform.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.StartPageData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The start page image.
 */
public class StartPageService extends BaseService {

    private StartPageApi api = RetrofitFactory.getInstance().create(StartPageApi.class);

    private StartPageService() {
    }

    private static class SingletonHolder {
        private static StartPageService INSTANCE = new StartPageService();
    }

    public static StartPageService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * width and height go out unchanged as query parameters, so the caller chooses the size;
     * nothing is cached here and each call builds a new request.
     */
    public Observable<StartPageData> getStartPage(int width, int height) {
        return transform(api.fetchStartPage(width, height));
    }

    interface StartPageApi {
        @GET("startPage")
        Observable<StartPageData> fetchStartPage(@Query("width") int width, @Query("height") int height);
    }
}
