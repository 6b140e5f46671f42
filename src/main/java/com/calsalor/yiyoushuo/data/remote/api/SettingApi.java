package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface SettingApi {
    /**
     * The only parameters are async and isClearCache.
     */
    ApiResponse updateSetting(boolean async, boolean isClearCache, RequestCallback callback);
}
