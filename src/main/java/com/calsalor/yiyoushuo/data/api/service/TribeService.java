/*
 * Serves three tribe requests, view history, home and detail, through one Retrofit proxy held by a
 * lazily created singleton. Each public method forwards its arguments unchanged to the matching
 * interface method and returns the Observable after the inherited transform.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.TribeDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.TribeList;
import com.calsalor.yiyoushuo.data.api.meta.TribeResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class TribeService extends BaseService {

    private TribeApi api = RetrofitFactory.getInstance().create(TribeApi.class);

    private TribeService() {
    }

    private static class SingletonHolder {
        private static TribeService INSTANCE = new TribeService();
    }

    public static TribeService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Both arguments go straight into the "page" and "count" queries; no range check is made here,
     * so paging limits are left to the server.
     */
    public Observable<TribeList> getTribeViewHistory(int page, int count) {
        return transform(api.fetchTribeViewHistory(page, count));
    }

    /**
     * option is sent as-is in the "option" query; this class gives it no fixed set of values.
     */
    public Observable<TribeResult> getTribeHome(int page, int option) {
        return transform(api.fetchTribeHome(page, option));
    }

    /**
     * 部落详情
     *
     * @param tribeId 部落ID
     * @return 部落详情
     */
    public Observable<TribeDetailResult> getTribeDetail(long tribeId) {
        return transform(api.fetchTribeDetail(tribeId));
    }

    interface TribeApi {

        /**
         * 部落浏览记录
         *
         * @param page  页码
         * @param count 每页的个数
         * @return 浏览过的部落列表
         */
        @GET("tribeViewHistory")
        Observable<TribeList> fetchTribeViewHistory(@Query("page") int page, @Query("count") int count);

        /**
         * 部落首页
         */
        @GET("tribeHome")
        Observable<TribeResult> fetchTribeHome(@Query("page") int page, @Query("option") int option);

        /**
         * 部落详情
         *
         * @param tribeId 部落ID
         * @return 部落详情
         */
        @GET("tribeDetail")
        Observable<TribeDetailResult> fetchTribeDetail(@Query("tribeId") long tribeId);
    }
}
