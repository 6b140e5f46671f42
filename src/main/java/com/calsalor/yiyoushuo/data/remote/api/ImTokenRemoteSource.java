/*
 * Requests the IM token setting with a single GET to ApiEndpoints.imTokenUrl, decodes the reply as
 * ImTokenEntry, and forwards the async flag and callback unchanged.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import com.calsalor.yiyoushuo.data.entity.ImTokenEntry;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class ImTokenRemoteSource implements SettingApi {

    @Override
    public ApiResponse updateSetting(boolean async, boolean force, RequestCallback callback) {
        // The force flag is sent as an integer, so true becomes force=1 and false becomes force=0.
        return ApiRequester.get(
                async,
                ApiEndpoints.imTokenUrl,
                RequestParams.of("force", force ? 1 : 0),
                ImTokenEntry.class,
                callback);
    }


}
