/*
 * Runs the login logic behind SNSLoginView: platform login through UMShareAPI, sending SMS codes
 * with a 60-second countdown, and phone login, each ending in a remote request. A successful
 * platform authorization flows through authListener, a per-platform form builder and
 * postThirdPartyLogin, while a phone login goes straight to updateUser. Both success paths hand
 * the user to UserManager, report it through saveLoginResult, then close the view. The countdown
 * state (verifyTimer, countingDown, sendCodeDisposables) lives here and cancelCountdown tears it
 * down.
 */
package com.calsalor.yiyoushuo.business.login;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calsalor.yiyoushuo.app.core.UserManager;
import com.calsalor.yiyoushuo.app.comment.ActionTracker;
import com.calsalor.yiyoushuo.app.utils.CountDownTimer;
import com.calsalor.yiyoushuo.app.utils.Logger;
import com.calsalor.yiyoushuo.data.api.service.AccountService;
import com.calsalor.yiyoushuo.data.entity.user.UserEntity;
import com.calsalor.yiyoushuo.data.remote.api.UserCenterApi;
import com.calsalor.yiyoushuo.data.remote.form.PhoneLoginForm;
import com.calsalor.yiyoushuo.data.remote.form.ThirdPartyLoginForm;
import com.calsalor.yiyoushuo.data.remote.request.ApiResponse;
import com.calsalor.yiyoushuo.data.remote.request.async.RequestCallback;
import com.calsalor.yiyoushuo.util.StringUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.galrifen.commom.ladder.LadderClient;
import com.galrifen.commom.ladder.UserLoginType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

public class SNSLoginPresenterImpl implements SNSLoginContract.SNSLoginPresenter {

    private static final String LOG_TAG = "SNSLoginPresenter";

    private UMShareAPI shareApi;
    private UserCenterApi remoteApi;
    /**
     * The view must also be a Fragment, because loginWithPlatform and both request callbacks cast
     * it.
     */
    private SNSLoginContract.SNSLoginView view;

    public SNSLoginPresenterImpl(SNSLoginContract.SNSLoginView view, UserCenterApi excutor,
            UMShareAPI shareApi) {
        this.view = view;
        this.remoteApi = excutor;
        this.shareApi = shareApi;
    }

    @Override
    public void loginWithPlatform(SHARE_MEDIA shareMedia) {
        // The share SDK authorizes against the fragment's activity; that activity is null before
        // attachment or after detachment, and then the request is skipped with a log.
        FragmentActivity activity = ((Fragment) view).getActivity();
        if (activity == null) {
            Logger.getPrinter().error(LOG_TAG, "activity is null");
        } else {
            shareApi.getPlatformInfo(activity, shareMedia, authListener);
        }
    }

    @Override
    public void loginWithPhone(String phone, String verifyCode) {
        // Empty input only logs and returns, and the view is not notified; SNSLoginFragment
        // enables confirm only when both fields are filled.
        if (StringUtils.isEmpty(phone) || StringUtils.isEmpty(verifyCode)) {
            Logger.error(LOG_TAG, "phone or pwd is empty");
            return;
        }

        PhoneLoginForm form = new PhoneLoginForm(phone, verifyCode);

        remoteApi.updateUser(true, form, new RequestCallback<UserEntity>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<UserEntity> rsp) {
                UserEntity entity = rsp.getData();
                UserManager.getInstance().onLoginSuccess(entity);
                // The server marks a new user with 1; any other value is treated as a returning
                // user.
                boolean isNewUser = entity.isNewUser() == 1;

                // Platform code 0 maps to UserLoginType.SYSTEM_DEFAULT in saveLoginResult.
                saveLoginResult(entity, 0);
                view.onLoginSuccess(isNewUser);
            }

            @Override
            public void onFailure(ApiResponse rsp) {
                view.showError(rsp.getErrorMsg());
            }
        });
    }

    @Override
    public void sendVerifyCode(String phone) {
        // Results arrive on the main thread, so the timer is created and started there and the
        // view updates run on the UI thread. The subscription is kept so cancelCountdown can drop
        // a request still in flight.
        sendCodeDisposables.add(AccountService.getInstance().requestVerificationCode(phone).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (verifyTimer == null) {
                                    // 60 000 ms in all, ticking every 1 000 ms. The timer is built
                                    // once and restarted on later sends until cancelCountdown
                                    // clears it.
                                    verifyTimer = new CountDownTimer(60 * 1000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            Logger.info("ferris", "count 1");
                                            // Integer division floors the remaining time: 42 500
                                            // ms shows as "42 s".
                                            int seconds = (int) (millisUntilFinished / 1000);
                                            view.showCountdown(seconds + " s");
                                            // countingDown becomes true in onTick, not at start;
                                            // telPhoneChange reads it to keep the code button
                                            // disabled.
                                            countingDown = true;
                                        }

                                        @Override
                                        public void onFinish() {
                                            Logger.info("ferris", "count 2");
                                            view.resetVerifyCodeButton();
                                            countingDown = false;
                                        }
                                    };
                                }
                                verifyTimer.start();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any request error is shown with its message, and the code button
                                // is enabled again.
                                view.showSendCodeError(throwable.getMessage());
                            }
                        }

                ));
    }

    // ********************************* 验证码 ****************************** //
    private CountDownTimer verifyTimer;
    private boolean countingDown;
    private final CompositeDisposable sendCodeDisposables = new CompositeDisposable();

    @Override
    public boolean isCountingDown() {
        return countingDown;
    }

    @Override
    public void cancelCountdown() {
        // clear disposes the pending send without closing the container, so sendVerifyCode can
        // still add to it later.
        sendCodeDisposables.clear();
        if (verifyTimer != null) {
            verifyTimer.cancel();
            countingDown = false;
            // Nulling the timer makes the next successful send build a new one.
            verifyTimer = null;
        }
    }

    /**
     * The share SDK delivers these callbacks; the view's showToast posts itself to the UI thread.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA shareMedia, int action, Map<String, String> data) {
            Logger.getPrinter().debug(LOG_TAG, "auth success");

            ThirdPartyLoginForm form = null;
            // Only QQ, WEIXIN and SINA have builders; any other platform, or empty auth data,
            // leaves form null and shows a failure toast.
            if (SHARE_MEDIA.QQ == shareMedia) {
                form = buildQqForm(data);
            } else if (SHARE_MEDIA.WEIXIN == shareMedia) {
                form = buildWechatForm(data);
            } else if (SHARE_MEDIA.SINA == shareMedia) {
                form = buildWeiboForm(data);
            }

            if (form != null) {
                postThirdPartyLogin(form);
            } else {
                view.showToast("授权获取信息失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, int action, Throwable throwable) {
            Logger.getPrinter()
                    .debug(LOG_TAG, "auth error" + throwable.getMessage() + ">>");
            view.showToast("获取授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia, int action) {
            Logger.getPrinter().debug(LOG_TAG, "auth cancel");
            view.showToast("获取授权取消");
        }
    };

    private void postThirdPartyLogin(final ThirdPartyLoginForm form) {
        if (form == null) {
            Logger.error(LOG_TAG, "post form is null");
            return;
        }

        // On success the view is only dismissed; unlike phone login, a new user is not sent on to
        // complete the profile.
        remoteApi.updateUserProfile(true, form, new RequestCallback<UserEntity>((Fragment) view) {
            @Override
            public void onSuccess(ApiResponse<UserEntity> rsp) {
                UserEntity userEntity = rsp.getData();
                UserManager.getInstance().onLoginSuccess(userEntity);

                // The form type (1, 2 or 3) also serves as the platform code for tracking.
                saveLoginResult(userEntity, form.getType());
                view.dismissView();
            }

            @Override
            public void onFailure(ApiResponse<UserEntity> rsp) {
                view.showToast(rsp.getErrorMsg());
            }
        });
    }

    private void saveLoginResult(UserEntity entity, int platformCode) {
        // Maps the platform code: 1 to SNS_WECHAT, 2 to SNS_QQ, 3 to SNS_WEIBO, and anything else,
        // such as 0 from phone login, to SYSTEM_DEFAULT. It then reports the login to
        // ActionTracker and to LadderClient with the user id, new-user flag and creation time.
        UserLoginType loginType = UserLoginType.SYSTEM_DEFAULT;
        if (platformCode == 1) {
            loginType = UserLoginType.SNS_WECHAT;
        } else if (platformCode == 2) {
            loginType = UserLoginType.SNS_QQ;
        } else if (platformCode == 3) {
            loginType = UserLoginType.SNS_WEIBO;
        }

        ActionTracker.trackLogin(platformCode);
        LadderClient.getInstance()
                .reportLogin(entity.getUserId(), entity.isNewUser() == 1, loginType,
                        entity.getCreateTime());
    }

    @Nullable
    private ThirdPartyLoginForm buildWeiboForm(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        Logger.info("ferris", "weibo login, focus uid:" + data.get("uid"));

        ThirdPartyLoginForm form = new ThirdPartyLoginForm();
        // 微博是3
        form.setType(3);
        form.setOpenId(data.get("uid"));
        form.setAccessToken(data.get("access_token"));
        form.setNickname(data.get("screen_name"));
        form.setHeadImgUrl(data.get("profile_image_url"));

        // Gender becomes 1 for "m", 2 for "f" and 0 for anything else, including a missing value.
        int gender = 0;
        String genderStr = data.get("gender");
        if ("m".equals(genderStr)) {
            gender = 1;
        } else if ("f".equals(genderStr)) {
            gender = 2;
        }
        form.setGender(gender);
        return form;
    }

    @Nullable
    private ThirdPartyLoginForm buildWechatForm(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        Logger.info("ferris", "wechat login, focus unionid:" + data.get("unionid"));

        ThirdPartyLoginForm form = new ThirdPartyLoginForm();
        // 微信是1
        form.setType(1);
        // For this platform the unionid value, not uid, is sent as the open id.
        form.setOpenId(data.get("unionid"));
        form.setAccessToken(data.get("access_token"));
        form.setNickname(data.get("screen_name"));
        form.setHeadImgUrl(data.get("profile_image_url"));
        int gender = 0;
        String genderStr = data.get("gender");
        // The gender string is parsed as a number, so "2" gives 2, and a missing or non-numeric
        // value falls back to 0.
        try {
            gender = Integer.valueOf(genderStr);
        } catch (NumberFormatException | NullPointerException e) {
            gender = 0;
        }
        form.setGender(gender);
        return form;
    }

    @Nullable
    private ThirdPartyLoginForm buildQqForm(Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        Logger.info("ferris", "qq login, focus uid:" + data.get("uid"));

        ThirdPartyLoginForm form = new ThirdPartyLoginForm();
        // qq 是2
        form.setType(2);
        form.setOpenId(data.get("uid"));
        form.setAccessToken(data.get("access_token"));
        form.setNickname(data.get("screen_name"));

        form.setHeadImgUrl(data.get("profile_image_url"));
        int gender = 0;
        String genderStr = data.get("gender");
        // Here gender arrives as the Chinese words for male and female, which map to 1 and 2;
        // anything else gives 0.
        if ("男".equals(genderStr)) {
            gender = 1;
        } else if ("女".equals(genderStr)) {
            gender = 2;
        }
        form.setGender(gender);
        return form;
    }
}
