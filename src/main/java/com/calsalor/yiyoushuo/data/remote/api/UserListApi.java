/*
 * Declares the user list calls: paged lists of all users, of users matching a key and of a follow
 * list for an id. It also fetches one list item or one user's info by id, and a user's tribe
 * posts.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.entity.tribe.TribePostEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface UserListApi {

    /**
     * getUserList, getUserListByKey and getFollowList page by offset and limit; getUserTribePosts
     * pages by offset only.
     */
    ApiResponse<UserListItemEntity[]> getUserList(boolean async, int offset, int limit, @Nullable RequestCallback<UserListItemEntity[]> callback);

    ApiResponse<UserListItemEntity[]> getUserListByKey(boolean async, String key, int offset, int limit, @Nullable RequestCallback<UserListItemEntity[]> callback);

    ApiResponse<TribePostEntry[]> getUserTribePosts(boolean async, String id, int offset, @Nullable RequestCallback<TribePostEntry[]> callback);

    /**
     * Unlike the list calls, getUserListItem and getUserInfo take just an id and return a single
     * entity.
     */
    ApiResponse<UserListItemEntity> getUserListItem(boolean async, String id, @Nullable RequestCallback<UserListItemEntity> callback);

    ApiResponse<UserListItemEntity[]> getFollowList(boolean async, String id, int offset, int limit, @Nullable RequestCallback<UserListItemEntity[]> callback);

    ApiResponse<UserInfoEntity> getUserInfo(boolean async, String id, @Nullable RequestCallback<UserInfoEntity> callback);
}
