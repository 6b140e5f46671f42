/*
 * Holds a phone number and a verification code for a code-based login. It turns them into request
 * parameters.
 */
package com.calsalor.yiyoushuo.data.remote.form;

import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

public class PhoneLoginForm {
    //手机号
    private String phone;
    //验证码
    private String verificationCode;

    public PhoneLoginForm(String phone, String verificationCode) {
        this.phone = phone;
        this.verificationCode = verificationCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        // The wire key is verification_code in snake case, not the field name. RegisterForm and
        // ResetPasswordForm use the same key for their code.
        params.put("verification_code", verificationCode);
        return params;
    }
}
