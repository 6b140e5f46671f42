/*
 * Exposes the gift booking and gift receiving posts through a lazily created singleton, each
 * passed through BaseService's transform before it is returned.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.GiftResult;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Game gifts: booking one and receiving its code.
 */
public class GiftService extends BaseService {

    private GiftApi api = RetrofitFactory.getInstance().create(GiftApi.class);

    private GiftService() {
    }

    private static class SingletonHolder {
        private static GiftService INSTANCE = new GiftService();
    }

    public static GiftService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Typed as Object, so the reply is handed on without a specific model class.
     */
    public Observable<Object> bookGift(long giftId) {
        return transform(api.postBookGift(giftId));
    }

    /**
     * referInfo is sent as a query parameter; Retrofit leaves out a query parameter whose value is
     * null, so a null referInfo sends only giftId.
     */
    public Observable<GiftResult> achieveGift(long giftId, String referInfo) {
        return transform(api.postAchieveGift(giftId, referInfo));
    }

    interface GiftApi {
        @POST("bookGift")
        Observable<Object> postBookGift(@Query("giftId") long giftId);

        @POST("achieveGift")
        Observable<GiftResult> postAchieveGift(@Query("giftId") long giftId, @Query("referInfo") String referInfo);
    }
}
