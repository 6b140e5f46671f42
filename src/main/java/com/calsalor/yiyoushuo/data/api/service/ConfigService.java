/*
 * Singleton that asks the server for the download module flag and emits it on the io scheduler
 * through BaseService.transform.
 */
package com.calsalor.yiyoushuo.data.api.service;


import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Server-side switches of the app.
 */
public class ConfigService extends BaseService {

    private ConfigApi api = RetrofitFactory.getInstance().create(ConfigApi.class);

    private ConfigService() {
    }

    private static class SingletonHolder {
        private static ConfigService INSTANCE = new ConfigService();
    }

    public static ConfigService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The body is typed as Object, so callers must cast or inspect whatever the converter
     * produced.
     */
    public Observable<Object> getDownloadModuleFlag() {
        return transform(api.fetchDownloadModuleFlag());
    }

    interface ConfigApi {
        @GET("downloadModuleFlag")
        Observable<Object> fetchDownloadModuleFlag();
    }
}
