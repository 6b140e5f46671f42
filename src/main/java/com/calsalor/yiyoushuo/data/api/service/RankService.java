/*
 * Fetches one page of the game rankings through a lazily created singleton, passing the Observable
 * through BaseService's transform.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.RankList;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The game rankings.
 */
public class RankService extends BaseService {

    private RankApi api = RetrofitFactory.getInstance().create(RankApi.class);

    private RankService() {
    }

    private static class SingletonHolder {
        private static RankService INSTANCE = new RankService();
    }

    public static RankService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * page and type are sent unchanged as query parameters; this method does not check their
     * ranges.
     */
    public Observable<RankList> getRankList(int page, int type) {
        return transform(api.fetchRankList(page, type));
    }

    interface RankApi {
        @GET("rankList")
        Observable<RankList> fetchRankList(@Query("page") int page, @Query("type") int type);
    }
}
