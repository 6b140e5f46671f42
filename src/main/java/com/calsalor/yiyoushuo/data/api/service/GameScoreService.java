package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.MyGameScore;

import io.reactivex.w;

import retrofit2.a.t;

/**
 * Singleton over GameScoreApi. The JVM initializes SingletonHolder once, on the first
 * getInstance() call, so the Retrofit proxy is built lazily.
 */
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

    public w<MyGameScore> getGameScore(long gameId) {
        return transform(api.fetchGameScore(gameId));
    }

    interface GameScoreApi {

        @retrofit2.a.f(a = "myGameScore")
        w<MyGameScore> fetchGameScore(@t(a = "gameId") long gameId);
    }
}
