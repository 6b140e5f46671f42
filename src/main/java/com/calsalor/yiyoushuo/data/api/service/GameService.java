/*
 * Wraps the game endpoints of one Retrofit interface behind a lazily created singleton, and passes
 * each call's Observable through BaseService's transform before returning it. Each public method
 * maps its arguments one to one onto a GameApi method, so several pairs of public methods send
 * identical requests.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.FollowGameResult;
import com.calsalor.yiyoushuo.data.api.meta.GameBaseResult;
import com.calsalor.yiyoushuo.data.api.meta.GameDetailResult;
import com.calsalor.yiyoushuo.data.api.meta.GameTips;
import com.calsalor.yiyoushuo.data.api.meta.MyGameResult;
import com.calsalor.yiyoushuo.data.api.meta.ShareResult;
import com.calsalor.yiyoushuo.data.api.meta.SubjectGameResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Game base info, detail, tips, following, booking and sharing of one game.
 */
public class GameService extends BaseService {

    /**
     * Built when the singleton is first created, so the first getInstance call here also creates
     * the shared Retrofit if no other service has done so yet.
     */
    private GameApi api = RetrofitFactory.getInstance().create(GameApi.class);

    private GameService() {
    }

    /**
     * Holder idiom: the JVM initialises this class, and with it the instance, only on the first
     * getInstance call, and class initialisation is thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        private static GameService INSTANCE = new GameService();
    }

    public static GameService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<GameBaseResult> getGameBase(long gameId) {
        return transform(api.fetchGameBase(gameId));
    }

    /**
     * Sends the same gameBaseInfo request as getGameBase.
     */
    public Observable<GameBaseResult> getGameBaseInfo(long gameId) {
        return transform(api.fetchGameBase(gameId));
    }

    public Observable<GameDetailResult> getGameDetail(long gameId) {
        return transform(api.fetchGameDetail(gameId));
    }

    public Observable<GameTips> getGameTips(long gameId) {
        return transform(api.fetchGameTips(gameId));
    }

    /**
     * Posts to followGame with only the game id; the request carries no wanted state, so whether
     * it follows or unfollows is decided by the server.
     */
    public Observable<FollowGameResult> toggleFollow(long gameId) {
        return transform(api.postFollowGame(gameId));
    }

    /**
     * Same followGame post as toggleFollow.
     */
    public Observable<FollowGameResult> followGame(long gameId) {
        return transform(api.postFollowGame(gameId));
    }

    public Observable<MyGameResult> getFollowedGames(int page) {
        return transform(api.fetchFollowedGames(page));
    }

    public Observable<ShareResult> getShareInfo(long gameId) {
        return transform(api.fetchShareInfo(gameId));
    }

    public Observable<SubjectGameResult> bookGame(long gameId) {
        return transform(api.postBookGame(gameId));
    }

    /**
     * Same bookGame post as bookGame.
     */
    public Observable<SubjectGameResult> orderGame(long gameId) {
        return transform(api.postBookGame(gameId));
    }

    /**
     * Paths are relative to the base URL set in RetrofitFactory; every id travels as a query
     * parameter, even on the POST methods, so the POSTs carry an empty body.
     */
    interface GameApi {
        @GET("gameBaseInfo")
        Observable<GameBaseResult> fetchGameBase(@Query("gameId") long gameId);

        @GET("gameDetail")
        Observable<GameDetailResult> fetchGameDetail(@Query("gameId") long gameId);

        @GET("gameTips")
        Observable<GameTips> fetchGameTips(@Query("gameId") long gameId);

        @POST("followGame")
        Observable<FollowGameResult> postFollowGame(@Query("gameId") long gameId);

        @GET("myGames")
        Observable<MyGameResult> fetchFollowedGames(@Query("page") int page);

        @GET("gameShare")
        Observable<ShareResult> fetchShareInfo(@Query("gameId") long gameId);

        @POST("bookGame")
        Observable<SubjectGameResult> postBookGame(@Query("gameId") long gameId);
    }
}
