/*
 * Implements the user-info presenter over a UserListApi. fetchUserInfo hands back the API's
 * response as its return value. followUser sends a request with a callback and passes either the
 * returned state or the error message to the view.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.entity.user.UserListItemEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserListApi;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;

public class UserInfoPresenterImpl implements UserInfoContract.UserInfoPresenter {

    private UserListApi api;
    private UserInfoContract.UserInfoView view;

    public UserInfoPresenterImpl(UserListApi api, UserInfoContract.UserInfoView view) {
        this.api = api;
        this.view = view;
    }

    @Override
    public ApiResponse<UserInfoEntity> fetchUserInfo(String userId) {
        // No callback is passed, so callers get the result only through the returned response.
        return api.getUserInfo(false, userId, null);
    }

    @Override
    public void followUser(String userId) {

        // The callback is built with the view's fragment.
        api.getUserListItem(true, userId, new RequestCallback<UserListItemEntity>(view.getFragment()) {
            @Override
            public void onSuccess(ApiResponse<UserListItemEntity> response) {
                // The view gets the state reported in the server response, not a value toggled
                // locally.
                view.addLoadFlag(response.getData().getState());
            }

            @Override
            public void onFailure(ApiResponse<UserListItemEntity> response) {
                view.showError(response.getErrorMsg());
            }
        });

    }

}
