/*
 * Singleton that maps six per-game calls onto a Retrofit proxy and wraps each in transform, so
 * requests run on the io scheduler. Each method passes its arguments straight through as query
 * parameters, with no checks.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.GamePostList;
import com.calsalor.yiyoushuo.data.api.meta.GamePostTopList;
import com.calsalor.yiyoushuo.data.api.meta.HotGuideList;
import com.calsalor.yiyoushuo.data.api.meta.TypeTagListEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The posts and guides of one game.
 */
public class GameApiService extends BaseService {

    private GamePostApi api = RetrofitFactory.getInstance().create(GamePostApi.class);

    private GameApiService() {
    }

    /**
     * Lazy holder: the instance and its proxy are created on the first getInstance call.
     */
    private static class SingletonHolder {
        private static GameApiService INSTANCE = new GameApiService();
    }

    public static GameApiService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<GamePostList> getGamePosts(long gameId) {
        return transform(api.fetchGamePosts(gameId));
    }

    /**
     * Top posts use their own reply type, GamePostTopList, unlike the three list calls that return
     * GamePostList.
     */
    public Observable<GamePostTopList> getTopPosts(long gameId) {
        return transform(api.fetchTopPosts(gameId));
    }

    /**
     * All four values are primitives, so each is always sent; for gameId 5, page 2, sortType 1 and
     * lastTopicId 0 the request is gamePostList?gameId=5&page=2&sortType=1&lastTopicId=0.
     */
    public Observable<GamePostList> getPostList(long gameId, int page, int sortType, long lastTopicId) {
        return transform(api.fetchPostList(gameId, page, sortType, lastTopicId));
    }

    public Observable<TypeTagListEntity> getTypeTags(long gameId) {
        return transform(api.fetchTypeTags(gameId));
    }

    public Observable<HotGuideList> getHotGuideList(long gameId) {
        return transform(api.fetchHotGuideList(gameId));
    }

    /**
     * Same shape as getPostList, but the last query parameter is guideId and the endpoint is
     * guidePostList; both return GamePostList.
     */
    public Observable<GamePostList> getGuidePostList(long gameId, int page, int sortType, long guideId) {
        return transform(api.fetchGuidePostList(gameId, page, sortType, guideId));
    }

    interface GamePostApi {
        @GET("gamePosts")
        Observable<GamePostList> fetchGamePosts(@Query("gameId") long gameId);

        @GET("topPosts")
        Observable<GamePostTopList> fetchTopPosts(@Query("gameId") long gameId);

        @GET("gamePostList")
        Observable<GamePostList> fetchPostList(@Query("gameId") long gameId, @Query("page") int page, @Query("sortType") int sortType, @Query("lastTopicId") long lastTopicId);

        @GET("typeTags")
        Observable<TypeTagListEntity> fetchTypeTags(@Query("gameId") long gameId);

        @GET("hotGuideList")
        Observable<HotGuideList> fetchHotGuideList(@Query("gameId") long gameId);

        @GET("guidePostList")
        Observable<GamePostList> fetchGuidePostList(@Query("gameId") long gameId, @Query("page") int page, @Query("sortType") int sortType, @Query("guideId") long guideId);
    }
}
