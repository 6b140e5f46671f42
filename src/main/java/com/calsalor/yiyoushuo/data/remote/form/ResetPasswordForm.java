/*
 * Collects phone, new password and verification code through setters. It emits them as request
 * parameters.
 */
package com.calsalor.yiyoushuo.data.remote.form;

import com.calsalor.yiyoushuo.data.remote.request.RequestParams;

/**
 * 重设密码
 */

public class ResetPasswordForm {
    private String phone;
    private String password;
    private String verificationCode;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Yields exactly the same keys and order as RegisterForm.toRequestParams. A null field is kept
     * here and only filtered out by the API signing step.
     */
    public RequestParams toRequestParams() {
        RequestParams params = new RequestParams();
        params.put("verification_code", verificationCode);
        params.put("password", password);
        params.put("phone", phone);
        return params;
    }
}
