package com.calsalor.yiyoushuo.business.infoflow.dynamicTab;

import com.calsalor.yiyoushuo.data.api.meta.DynamicResult;
import com.calsalor.yiyoushuo.data.api.service.BaseService;
import com.calsalor.yiyoushuo.data.api.service.RetrofitFactory;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The dynamic feed of the home: one batch of the followed games' posts outside the id bounds
 * already shown, at most limit of them.
 */
public class DynamicService extends BaseService {

    private DynamicApi api = RetrofitFactory.getInstance().create(DynamicApi.class);

    private DynamicService() {
    }

    private static class SingletonHolder {
        private static DynamicService INSTANCE = new DynamicService();
    }

    public static DynamicService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<DynamicResult> getDynamicList(DynamicDataHelper.WrapperParam param) {
        return transform(api.fetchDynamicList(param.getMinId(), param.getMaxId(), param.getLimit()));
    }

    interface DynamicApi {
        @GET("dynamicList")
        Observable<DynamicResult> fetchDynamicList(@Query("minId") long minId, @Query("maxId") long maxId, @Query("limit") int limit);
    }
}
