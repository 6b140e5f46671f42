package com.calsalor.yiyoushuo.data.api.service;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the Retrofit services: each call runs on the io scheduler, and callers pick the thread
 * they observe on.
 */
public abstract class BaseService {

    protected <T> Observable<T> transform(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io());
    }
}
