/*
 * Builds paged user lists, a single user's profile and post list, and a follow action, each as a
 * request through ApiRequester. The fans and follow lists add targetUID only when it is non-empty,
 * so an empty id sends the request without that key. The discover list never sends one. Lists are
 * paged by page and count, the post list by page alone, and every method forwards the async flag
 * and callback unchanged.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.util.StringUtils;

public class UserRemoteSource implements UserListApi {

    @Override
    public ApiResponse<UserListItemEntity[]> getUserListByKey(boolean async, String targetUid, int currPage, int pageCount, @Nullable RequestCallback<UserListItemEntity[]> callback) {
        // currPage and pageCount go out as page and count without conversion, so the server sees
        // the caller's own page numbering.
        RequestParams params = RequestParams.of("page", currPage);
        params.put("count", pageCount);
        // When the id is empty, the key is skipped and the request carries only page and count.
        if (StringUtils.isNotEmpty((CharSequence) targetUid)) {
            params.put("targetUID", targetUid);
        }
        return ApiRequester.get(async, ApiEndpoints.fansUsersUrl, params,
                UserListItemEntity[].class, callback);
    }

    @Override
    public ApiResponse<UserListItemEntity[]> getFollowList(boolean async, String targetUid,
                                                           int currPage, int pageCount,
                                                           @Nullable RequestCallback<UserListItemEntity[]> callback) {
        RequestParams params = RequestParams.of("page", currPage);
        params.put("count", pageCount);
        if (StringUtils.isNotEmpty((CharSequence) targetUid)) {
            params.put("targetUID", targetUid);
        }
        // These are the same parameters as getUserListByKey. Only the endpoint differs:
        // followUsersUrl instead of fansUsersUrl.
        return ApiRequester.get(async, ApiEndpoints.followUsersUrl,
                params, UserListItemEntity[].class, callback);
    }

    @Override
    public ApiResponse<UserListItemEntity[]> getUserList(boolean async, int currPage, int pageCount, @Nullable RequestCallback<UserListItemEntity[]> callback) {
        RequestParams params = RequestParams.of("page", currPage);
        params.put("count", pageCount);
        return ApiRequester.get(async, ApiEndpoints.discoverMoreUsersUrl,
                params, UserListItemEntity[].class, callback);
    }

    @Override
    public ApiResponse<UserListItemEntity> getUserListItem(boolean async, String targetUid,
                                                           @Nullable RequestCallback<UserListItemEntity> callback) {
        // Despite the getter name, this sends a POST via post2 to followUserUrl and decodes the
        // reply as one UserListItemEntity.
        RequestParams params = RequestParams.of("targetUID", targetUid);
        return ApiRequester.post2(async, ApiEndpoints.followUserUrl, params, UserListItemEntity.class, callback);
    }

    @Override
    public ApiResponse<UserInfoEntity> getUserInfo(boolean async, String targetUid, @Nullable RequestCallback<UserInfoEntity> callback) {
        // Here targetUID is sent unconditionally, even when empty, unlike the list calls that
        // guard it.
        RequestParams params = RequestParams.of("targetUID", targetUid);
        return ApiRequester.get(async, ApiEndpoints.userinfoUrl, params, UserInfoEntity.class, callback);
    }

    @Override
    public ApiResponse<TribePostEntry[]> getUserTribePosts(boolean async, String targetUid, int page, @Nullable RequestCallback<TribePostEntry[]> callback) {
        // The post list sends no count, so this request does not set the page size. targetUID is
        // again added only when non-empty.
        RequestParams params = RequestParams.of("page", page);
        if (StringUtils.isNotEmpty((CharSequence) targetUid)) {
            params.put("targetUID", targetUid);
        }
        return ApiRequester.get(async,
                ApiEndpoints.myPublishPostsUrl,
                params,
                TribePostEntry[].class,
                callback);
    }

}
