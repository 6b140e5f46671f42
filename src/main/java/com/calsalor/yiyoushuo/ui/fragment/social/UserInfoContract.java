/*
 * Declares the contracts for a user-info screen: the presenter returns user info as an ApiResponse
 * and sends follow requests, and the view receives either a state value through addLoadFlag or an
 * error message.
 */
package com.calsalor.yiyoushuo.ui.fragment.social;

import com.calsalor.yiyoushuo.data.entity.social.UserInfoEntity;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentHost;

public interface UserInfoContract {

    public interface UserInfoView extends FragmentHost {

        void addLoadFlag(int loadFlag);

        void showError(String errorMsg);

    }

    public interface UserInfoPresenter extends BasePresenter {

        public ApiResponse<UserInfoEntity> fetchUserInfo(String userId);

        void followUser(String userId);
    }

}
