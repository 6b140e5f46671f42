/*
 * Declares the user-center calls: the current user, a user by id, a refresh, the center summary,
 * level and coin data, and the weekly experience ranking paged by offset. It also has three
 * updates that each send a different form and yield a UserEntity.
 */
package com.calsalor.yiyoushuo.data.remote.api;

import android.support.annotation.Nullable;

import com.calsalor.yiyoushuo.data.entity.user.CenterEntity;
import com.calsalor.yiyoushuo.data.entity.user.MyCoinEntry;
import com.calsalor.yiyoushuo.data.entity.user.MyLevelEntry;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.entity.user.WeeklyExpRankEntry;
import com.calsalor.yiyoushuo.data.remote.form.PhoneLoginForm;
import com.calsalor.yiyoushuo.data.remote.form.ThirdPartyLoginForm;
import com.calsalor.yiyoushuo.data.remote.form.UserProfileForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public interface UserCenterApi {

    ApiResponse<WeeklyExpRankEntry> getWeeklyExpRank(boolean async, int offset, @Nullable RequestCallback<WeeklyExpRankEntry> callback);

    /**
     * The three update calls each send a different form. updateUser sends a PhoneLoginForm,
     * updateUserProfile a ThirdPartyLoginForm and updateUserSettings a UserProfileForm, so the
     * form type, not the method name, decides what is sent.
     */
    ApiResponse<UserEntity> updateUser(boolean async, PhoneLoginForm form, @Nullable RequestCallback<UserEntity> callback);

    ApiResponse<UserEntity> updateUserProfile(boolean async, ThirdPartyLoginForm form, @Nullable RequestCallback<UserEntity> callback);

    ApiResponse<UserEntity> updateUserSettings(boolean async, UserProfileForm form, @Nullable RequestCallback<UserEntity> callback);

    ApiResponse<UserEntity> getCurrentUser(boolean async, @Nullable RequestCallback<UserEntity> callback);

    ApiResponse<UserEntity> getUserById(boolean async, String id, @Nullable RequestCallback<UserEntity> callback);

    ApiResponse<UserEntity> refreshUser(boolean async, @Nullable RequestCallback<UserEntity> callback);

    ApiResponse<CenterEntity> getUserCenter(boolean async, @Nullable RequestCallback<CenterEntity> callback);

    /**
     * getUserLevel and getUserCoins return MyLevelEntry and MyCoinEntry, while both of their
     * callbacks are typed to CenterEntity.
     */
    ApiResponse<MyLevelEntry> getUserLevel(boolean async, @Nullable RequestCallback<CenterEntity> callback);

    ApiResponse<MyCoinEntry> getUserCoins(boolean async, @Nullable RequestCallback<CenterEntity> callback);
}
