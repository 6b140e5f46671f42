/*
 * Maps each user-account operation to one ApiRequester call against a fixed ApiEndpoints URL.
 * Login and profile methods take a form object and send the RequestParams it builds itself, while
 * the other methods build their params here or send none. The class holds no state, and xx and the
 * callback pass through unchanged.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.user.CenterEntity;
import com.calsalor.yiyoushuo.data.entity.user.MyCoinEntry;
import com.calsalor.yiyoushuo.data.entity.user.MyLevelEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.entity.user.WeeklyExpRankEntry;
import com.calsalor.yiyoushuo.data.remote.call.ApiEndpoints;
import com.calsalor.yiyoushuo.data.remote.call.ApiRequester;
import com.calsalor.yiyoushuo.data.remote.form.PhoneLoginForm;
import com.calsalor.yiyoushuo.data.remote.form.ThirdPartyLoginForm;
import com.calsalor.yiyoushuo.data.remote.form.UserProfileForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.RequestParams;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class UserServiceImpl implements UserCenterApi {
    @Override
    public ApiResponse<UserEntity> updateUser(boolean xx, PhoneLoginForm form, @Nullable RequestCallback<UserEntity> callback) {
        // The form decides which fields are sent, so adding a login field means changing
        // PhoneLoginForm, not this method.
        RequestParams params = form.toRequestParams();
        return ApiRequester.post2(xx, ApiEndpoints.phoneLoginUrl, params, UserEntity.class,
                callback);
    }

    @Override
    public ApiResponse<UserEntity> updateUserProfile(boolean xx, ThirdPartyLoginForm form, @Nullable RequestCallback<UserEntity> callback) {
        // Same shape as updateUser, but the form is built by ThirdPartyLoginForm and posted to the
        // social login endpoint.
        RequestParams params = form.toRequestParams();
        return ApiRequester.post2(xx, ApiEndpoints.socialLoginUrl, params, UserEntity.class,
                callback);
    }

    @Override
    public ApiResponse<UserEntity> getCurrentUser(boolean xx, @Nullable RequestCallback<UserEntity> callback) {
        // An empty RequestParams is posted to the logout endpoint and the reply is read as a
        // UserEntity.
        RequestParams params = new RequestParams();
        return ApiRequester.post2(xx, ApiEndpoints.logoutUrl, params, UserEntity.class,
                callback);
    }

    @Override
    public ApiResponse<UserEntity> refreshUser(boolean xx, @Nullable RequestCallback<UserEntity> callback ) {
        // Posts no parameters, so the refresh relies only on whatever ApiRequester attaches to
        // every request.
        RequestParams params = new RequestParams();
        return ApiRequester.post2(xx, ApiEndpoints.refreshTokenUrl, params, UserEntity.class,
                callback);
    }

    @Override
    public ApiResponse<UserEntity> getUserById(boolean xx, String targetUID, @Nullable RequestCallback<UserEntity> callback) {
        // The user to look up is sent as targetUID, the same key getTribeItemsByKey uses.
        RequestParams params = RequestParams.of("targetUID", targetUID);
        return ApiRequester.get(xx, ApiEndpoints.userinfoUrl, params, UserEntity.class, callback);
    }


    @Override
    public ApiResponse<UserEntity> updateUserSettings(boolean xx, UserProfileForm form, @Nullable RequestCallback<UserEntity> callback) {
        // The fields are built by UserProfileForm and posted to the update-userinfo endpoint, and
        // the reply is read as a UserEntity.
        RequestParams params = form.toRequestParams();
        return ApiRequester.post2(xx, ApiEndpoints.updateUserinfoUrl, params, UserEntity.class, callback);
    }

    @Override
    public ApiResponse<CenterEntity> getUserCenter(boolean xx, @Nullable RequestCallback<CenterEntity> callback) {
        // null is passed instead of an empty RequestParams, so these GETs carry no query
        // parameters built here.
        return ApiRequester.get(xx, ApiEndpoints.myHomeUrl, null, CenterEntity.class, callback);
    }

    @Override
    public ApiResponse<MyLevelEntry> getUserLevel(boolean xx, @Nullable RequestCallback<CenterEntity> callback) {
        // The reply is read as MyLevelEntry even though the callback is typed for CenterEntity.
        return ApiRequester.get(xx, ApiEndpoints.myLevelUrl, null, MyLevelEntry.class, callback);
    }

    @Override
    public ApiResponse<MyCoinEntry> getUserCoins(boolean xx, @Nullable RequestCallback<CenterEntity> callback) {
        return ApiRequester.get(xx, ApiEndpoints.myCoinUrl, null, MyCoinEntry.class, callback);
    }

    @Override
    public ApiResponse<WeeklyExpRankEntry> getWeeklyExpRank(boolean xx, int page, @Nullable RequestCallback<WeeklyExpRankEntry> callback) {
        // Only page is sent, and the weekly ranking comes back as one WeeklyExpRankEntry.
        return ApiRequester.get(xx, ApiEndpoints.weekExpRankingListUrl, RequestParams.of("page", page), WeeklyExpRankEntry.class, callback);
    }
}
