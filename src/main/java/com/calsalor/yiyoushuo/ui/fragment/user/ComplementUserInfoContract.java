/*
 * Declares the view and presenter roles for finishing a user's profile: the presenter takes a
 * nickname, a gender code and an optional avatar file, and the view shows error text or asks for
 * capture permission.
 */
package com.calsalor.yiyoushuo.ui.fragment.user;

import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentComponent;

import java.io.File;

public interface ComplementUserInfoContract {

    interface ComplementUserInfoView extends FragmentComponent {

        void showError(String msg);

        void requestCapturePermission();
    }

    interface ComplementUserInfoPresenter extends BasePresenter {

        /**
         * 完善用户信息
         *
         * @param nickname 昵称
         * @param gender   性别
         * @param avatar   头像，可以为空
         */
        void complementInfo(String nickname, int gender, File avatar);
    }
}
