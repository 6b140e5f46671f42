/*
 * Defines the two sides of the login dialog. SNSLoginView is what the presenter calls back to
 * update the screen, and SNSLoginPresenter is what the view calls on user actions. A phone login
 * first calls sendVerifyCode, whose countdown is reported through showCountdown and ended by
 * resetVerifyCodeButton, then calls loginWithPhone. SNSLoginFragment calls cancelCountdown when it
 * is destroyed.
 */
package com.calsalor.yiyoushuo.business.login;

import com.calsalor.yiyoushuo.ui.fragment.BasePresenter;
import com.calsalor.yiyoushuo.ui.fragment.FragmentComponent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface SNSLoginContract {

    interface SNSLoginView extends FragmentComponent {

        void dismissView();

        void showToast(String msg);

        void onLoginSuccess(boolean isNewUser);

        void showError(String errorMsg);

        void showSendCodeError(String errorMsg);

        void showCountdown(String seconds);

        void resetVerifyCodeButton();
    }

    interface SNSLoginPresenter extends BasePresenter {

        void loginWithPlatform(SHARE_MEDIA shareMedia);

        /**
         * 请求手机验证码
         *
         * @param phone 手机号
         */
        void sendVerifyCode(String phone);

        /**
         * 使用手机号登录
         *
         * @param phone      手机号
         * @param verifyCode 短信验证码
         */
        void loginWithPhone(String phone, String verifyCode);

        /**
         * 返回当前是否在倒计时状态
         *
         * @return true 倒计时
         */
        boolean isCountingDown();

        /**
         * 取消倒计时动作
         */
        void cancelCountdown();

    }
}
