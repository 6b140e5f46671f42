package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.UserInfoResult;

import io.reactivex.w;

import retrofit2.a.t;

/**
 * Lazy singleton; the AccountApi proxy is created on the first getInstance() call.
 */
public class AccountService extends BaseService {

    private AccountApi api = RetrofitFactory.getInstance().create(AccountApi.class);

    private AccountService() {
    }

    private static class SingletonHolder {
        private static AccountService INSTANCE = new AccountService();
    }

    public static AccountService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Login sends the code under "verification_code", while bindPhone uses "verificationCode".
     * Each key must stay as written for its own endpoint.
     */
    public w<UserInfoResult> loginByPhone(String phone, String verificationCode) {
        return transform(api.postPhoneLogin(phone, verificationCode));
    }

    public w<Object> requestVerificationCode(String phone) {
        return transform(api.fetchVerificationCode(phone));
    }
    public w<Object> bindPhone(String phone, String verificationCode) {
        return transform(api.fetchBindPhone(phone, verificationCode));
    }
    interface AccountApi {

        @retrofit2.a.f(a = "verificationCode")
        w<Object> fetchVerificationCode(@t(a = "phone") String phone);

        @retrofit2.a.o(a = "phoneLogin")
        w<UserInfoResult> postPhoneLogin(@t(a = "phone") String phone, @t(a = "verification_code") String verificationCode);
        @retrofit2.a.f(a = "bindPhone")
        w<Object> fetchBindPhone(@t(a = "phone") String phone, @t(a ="verificationCode")String verificationCode);
    }
}
