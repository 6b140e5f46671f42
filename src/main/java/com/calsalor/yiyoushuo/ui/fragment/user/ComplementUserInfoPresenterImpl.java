/*
 * Sends a profile update built from nickname, gender and avatar to the user center API and routes
 * the reply back to the view. On success the returned user gets the current login token, is posted
 * on the default EventBus and stored in UserManager, and then the view is asked for capture
 * permission. On failure the server's error message is shown.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import android.support.v4.app.Fragment;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.b.CurrentUserEvent;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserCenterApi;
import com.calsalor.yiyoushuo.data.remote.form.UserProfileForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class ComplementUserInfoPresenterImpl implements ComplementUserInfoContract.ComplementUserInfoPresenter {

    private static final String TAG = "ComplementUserInfoPresenter";

    private UserCenterApi userRemoteService;

    private ComplementUserInfoContract.ComplementUserInfoView view;

    public ComplementUserInfoPresenterImpl(ComplementUserInfoContract.ComplementUserInfoView view, UserCenterApi userRemoteService) {
        this.userRemoteService = userRemoteService;
        this.view = view;
    }

    @Override
    public void complementInfo(String nickname, int gender, File avatar) {

        // A null or nonexistent avatar is only logged; the form is still built and sent with the
        // file exactly as given.
        if (!(avatar != null && avatar.exists())) {
            Logger.getPrinter().debug(TAG, "avatar file is not exist");
        }

        UserProfileForm form = new UserProfileForm();
        form.setAvatar(avatar);
        form.setNickname(nickname);
        form.setGender(gender);

        // The view is cast to Fragment for RequestCallback, so any view passed to the constructor
        // must be a Fragment or this throws ClassCastException.
        userRemoteService.updateUserSettings(true, form, new RequestCallback<UserEntity>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<UserEntity> apiResponse) {
                UserEntity user = apiResponse.getData();
                // 返回的用户信息沿用当前登录的token
                user.setToken(UserManager.getInstance().getToken());
                EventBus.getDefault().post(new CurrentUserEvent(user));
                UserManager.getInstance().saveUser(user);
                // Runs last, after the event is posted and the user is saved, so the next step
                // starts with the new profile already stored.
                view.requestCapturePermission();
            }

            @Override
            public void onFailure(ApiResponse<UserEntity> apiResponse) {
                view.showError(apiResponse.getErrorMsg());
            }
        });
    }
}
