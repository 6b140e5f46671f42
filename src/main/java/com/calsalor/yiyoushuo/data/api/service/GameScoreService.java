/*
 * Fetches the current user's score for one game through a Retrofit proxy held by a lazily created
 * singleton, returning the Observable after the inherited transform.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.MyGameScore;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class GameScoreService extends BaseService {

    private GameScoreApi api = RetrofitFactory.getInstance().create(GameScoreApi.class);

    private GameScoreService() {
    }

    private static class SingletonHolder {
        private static GameScoreService INSTANCE = new GameScoreService();
    }

    public static GameScoreService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * gameId is passed through unchanged as the "gameId" query parameter.
     */
    public Observable<MyGameScore> getGameScore(long gameId) {
        return transform(api.fetchGameScore(gameId));
    }

    interface GameScoreApi {

        @GET("myGameScore")
        Observable<MyGameScore> fetchGameScore(@Query("gameId") long gameId);
    }
}
