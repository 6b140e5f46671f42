/*
 * Wraps the account endpoints for phone login, verification-code requests and phone binding behind
 * one lazily created instance. Each public method calls the matching Retrofit method on the proxy
 * and returns the resulting Observable after passing it through the inherited transform.
 */
package com.calsalor.yiyoushuo.data.api.service;

import com.calsalor.yiyoushuo.data.api.meta.UserInfoResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class AccountService extends BaseService {

    /**
     * Built once per instance from RetrofitFactory's shared Retrofit, so every call goes through
     * the same proxy.
     */
    private AccountApi api = RetrofitFactory.getInstance().create(AccountApi.class);

    private AccountService() {
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static AccountService INSTANCE = new AccountService();
    }

    public static AccountService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public Observable<UserInfoResult> loginByPhone(String phone, String verificationCode) {
        return transform(api.postPhoneLogin(phone, verificationCode));
    }

    public Observable<Object> requestVerificationCode(String phone) {
        return transform(api.fetchVerificationCode(phone));
    }
    public Observable<Object> bindPhone(String phone, String verificationCode) {
        return transform(api.fetchBindPhone(phone, verificationCode));
    }
    interface AccountApi {

        @GET("verificationCode")
        Observable<Object> fetchVerificationCode(@Query("phone") String phone);

        /**
         * POST, yet both values travel as query parameters, not as a body; note the key here is
         * "verification_code" while bindPhone sends "verificationCode".
         */
        @POST("phoneLogin")
        Observable<UserInfoResult> postPhoneLogin(@Query("phone") String phone, @Query("verification_code") String verificationCode);
        @GET("bindPhone")
        Observable<Object> fetchBindPhone(@Query("phone") String phone, @Query("verificationCode")String verificationCode);
    }
}
