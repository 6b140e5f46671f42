/*
 * Holds one gift code and its password as two strings, the same pair GiftResult carries; both stay
 * null until their setters run.
 */
package com.calsalor.yiyoushuo.data.api.meta;

import java.io.Serializable;

/**
 * One received gift code with its password.
 */
public class Redeem implements Serializable {

    private String redeemCode;
    private String redeemPsw;

    public String getRedeemCode() {
        return redeemCode;
    }

    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    public String getRedeemPsw() {
        return redeemPsw;
    }

    public void setRedeemPsw(String redeemPsw) {
        this.redeemPsw = redeemPsw;
    }
}
